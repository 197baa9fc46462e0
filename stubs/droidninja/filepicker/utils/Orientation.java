// Stand-in for the file picker's screen orientation choice.
package droidninja.filepicker.utils;

import android.content.pm.ActivityInfo;

public enum Orientation {
    /**
     * Only UNSPECIFIED here; the library's Orientation also has PORTRAIT_ONLY and LANDSCAPE_ONLY.
     */
    UNSPECIFIED(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

    public final int orientation;

    Orientation(int orientation) {
        this.orientation = orientation;
    }
}

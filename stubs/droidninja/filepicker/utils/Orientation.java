// Stand-in for the file picker's screen orientation choice.
package droidninja.filepicker.utils;

import android.content.pm.ActivityInfo;

public enum g {
    UNSPECIFIED(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

    public final int orientation;

    g(int orientation) {
        this.orientation = orientation;
    }
}

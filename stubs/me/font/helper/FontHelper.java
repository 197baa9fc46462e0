// Stand-in for the font helper; the font applier me.a.a.a_2 does the work.
package me.font.helper;

import android.app.Activity;
import android.content.Context;

public class FontHelper extends me.a.a.a_2 {
    public FontHelper(Context context) {
        super(context);
    }

    public void applyFont(Activity activity, String assetPath, boolean laterViews) {
        a(activity, assetPath, laterViews);
    }
}

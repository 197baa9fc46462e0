// Stand-in for the font applier (Calligrapher): sets an asset typeface on every TextView of an activity.
package me.anwarshahriar.calligrapher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Calligrapher {
    private final Context context;

    public Calligrapher(Context context) {
        this.context = context;
    }

    /** With laterViews, views added to the activity afterwards get the typeface too. */
    public void setFont(Activity activity, String assetPath, boolean laterViews) {
        final Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
        final View root = activity.getWindow().getDecorView();
        apply(root, typeface);
        if (laterViews) root.getViewTreeObserver().addOnGlobalLayoutListener(() -> apply(root, typeface));
    }

    private static void apply(View view, Typeface typeface) {
        if (view instanceof TextView) {
            // setTypeface lays the view out again only when the typeface changes
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) apply(group.getChildAt(i), typeface);
        }
    }
}

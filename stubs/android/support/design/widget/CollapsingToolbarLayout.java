// Stand-in for the design library's CollapsingToolbarLayout: a FrameLayout whose title takes the place
// of its Toolbar's (the Toolbar shows it, whatever else titles the toolbar).
package android.support.design.widget;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CollapsingToolbarLayout extends FrameLayout {
    private CharSequence title;

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence text) {
        title = text;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Toolbar) ((Toolbar) getChildAt(i)).setTitle(text);
        }
    }
}

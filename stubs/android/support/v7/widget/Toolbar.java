// Stand-in for the support library's Toolbar: the platform Toolbar.
package android.support.v7.widget;

import android.content.Context;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // In a CollapsingToolbarLayout with a title, that title shows in the toolbar's place.
    @Override
    public void setTitle(CharSequence title) {
        // The real Toolbar shows the title it is given, whatever its parent is.
        CharSequence collapsing = getParent() instanceof CollapsingToolbarLayout ? ((CollapsingToolbarLayout) getParent()).getTitle() : null;
        super.setTitle(collapsing != null ? collapsing : title);
    }
}

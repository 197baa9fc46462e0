// Stand-in for the design library's CoordinatorLayout: a FrameLayout.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Child behaviors and anchors do nothing here, unlike in the library's CoordinatorLayout.
 */
public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

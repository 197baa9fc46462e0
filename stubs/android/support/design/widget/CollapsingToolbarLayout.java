// Stand-in for the design library's CollapsingToolbarLayout: a FrameLayout showing its title at the bottom.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CollapsingToolbarLayout extends FrameLayout {
    private TextView title;

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(CharSequence text) {
        if (title == null) {
            title = new TextView(getContext());
            title.setTextAppearance(android.R.style.TextAppearance_Material_Headline);
            title.setPadding(32, 16, 32, 16);
            addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        }
        title.setText(text);
    }
}

// Stand-in for the support library's AppCompatImageView: an ImageView.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AppCompatImageView extends ImageView {
    public AppCompatImageView(Context context, AttributeSet attrs) {
        // app:srcCompat and tint attributes are ignored here, unlike AppCompatImageView.
        super(context, attrs);
    }
}

// Stand-in for CircularImageView: the same circular ImageView as the CircleImageView stand-in.
package com.mikhaellopez.circularimageview;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircularImageView extends CircleImageView {
    public CircularImageView(Context context, AttributeSet attrs) {
        // Border and shadow attributes go unread here; the library's CircularImageView draws both
        // from them.
        super(context, attrs);
    }
}

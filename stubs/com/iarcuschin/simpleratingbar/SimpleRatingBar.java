// Stand-in for SimpleRatingBar: the platform RatingBar shows the stars and setRating.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * The library's SimpleRatingBar is a View that draws its own stars; this one subclasses the
 * platform RatingBar.
 */
public class SimpleRatingBar extends RatingBar {
    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * An ImageView whose width comes from the parent's measure spec and whose height keeps the
 * drawable's aspect ratio. When no drawable is set, it falls back to normal measuring.
 */
package com.brilatra.ace.Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ProportionalImageView extends ImageView
{

    public ProportionalImageView( Context context )
    {

        super( context );
    }

    public ProportionalImageView( Context context, AttributeSet attrs )
    {

        super( context, attrs );
    }

    public ProportionalImageView( Context context, AttributeSet attrs, int defStyle )
    {

        super( context, attrs, defStyle );
    }

    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
    {

        final Drawable drawable = getDrawable();

        if ( drawable != null ) {
            // The spec's size is used whatever its mode.
            final int width = MeasureSpec.getSize( widthMeasureSpec );
            // Integer math: a 400x300 drawable at 1080 px wide gives 1080*300/400 = 810 px.
            final int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            setMeasuredDimension( width, height );
        } else {
            super.onMeasure( widthMeasureSpec, heightMeasureSpec );
        }
    }
}

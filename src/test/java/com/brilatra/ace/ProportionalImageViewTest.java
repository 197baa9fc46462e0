/*
 * Checks that ProportionalImageView keeps the exact width it is given and takes its height from
 * the drawable's aspect ratio. With no drawable, it falls back to ordinary measuring.
 */
package com.brilatra.ace;

import android.graphics.drawable.ShapeDrawable;
import android.view.View.MeasureSpec;

import com.brilatra.ace.Utils.ProportionalImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ProportionalImageViewTest {

    @Test
    public void heightFollowsDrawableRatioElsePlainMeasure() {
        ProportionalImageView view = new ProportionalImageView(RuntimeEnvironment.getApplication());
        int width = MeasureSpec.makeMeasureSpec(601, MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY);
        view.measure(width, height);
        assertEquals(601, view.getMeasuredWidth());
        // With no drawable, the exact height of 50 is kept.
        assertEquals(50, view.getMeasuredHeight());

        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setIntrinsicWidth(400);
        drawable.setIntrinsicHeight(200);
        view.setImageDrawable(drawable);
        view.measure(width, height);
        assertEquals(601, view.getMeasuredWidth());
        // The height is 601 × 200 / 400 = 300.5. The test expects 300, so the fraction is dropped,
        // and the exact height spec of 50 is ignored.
        assertEquals(300, view.getMeasuredHeight());
    }
}

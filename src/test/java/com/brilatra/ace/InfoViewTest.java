/*
 * Tests InfoView built in code. Attributes set its title, message, retry button text and button
 * color, and a retry listener runs once per click. Without attributes, the layout's own defaults
 * stay in place, and a click with no listener must not throw.
 */
package com.brilatra.ace;

import android.app.Activity;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.marcoscg.infoview.InfoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class InfoViewTest {

    private Activity activity;

    @Before
    public void setUp() {
        // Each test gets a fresh started activity to serve as the context for the views.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private String text(InfoView view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void xmlAttributesShownAndRetryFires() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.iv_title, "No connection")
                .addAttribute(R.attr.iv_message, "Check your network")
                .addAttribute(R.attr.iv_buttonText, "Retry")
                .addAttribute(R.attr.iv_buttonTextColor, "#ff0000")
                .build();
        InfoView view = new InfoView(activity, attrs);
        assertEquals("No connection", text(view, R.id.iv_title));
        assertEquals("Check your network", text(view, R.id.iv_message));
        Button button = view.findViewById(R.id.iv_try_again);
        assertEquals("Retry", button.getText().toString());
        // "#ff0000" has no alpha digits, so it is read as fully opaque red, 0xffff0000.
        assertEquals(0xffff0000, button.getCurrentTextColor());

        // A one-element array lets the lambda count calls, because a captured local int must be
        // effectively final.
        int[] retries = {0};
        view.setTryAgainListener(() -> retries[0]++);
        button.performClick();
        assertEquals(1, retries[0]);
    }

    @Test
    public void missingAttributesKeepLayoutsAndNoListenerIsSafe() {
        // A view built with no attributes gives the layout's default button color to compare
        // against.
        InfoView plain = new InfoView(activity);
        Button layoutButton = plain.findViewById(R.id.iv_try_again);
        InfoView view = new InfoView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.iv_title, "Empty").build());
        Button button = view.findViewById(R.id.iv_try_again);
        assertEquals(layoutButton.getCurrentTextColor(), button.getCurrentTextColor());
        assertEquals("Try again", button.getText().toString());
        assertNotNull(((ImageView) view.findViewById(R.id.iv_image)).getDrawable());
        // No listener was set, so this click passing without an exception is part of what is
        // checked.
        button.performClick();
        assertEquals("Nothing to show", text(plain, R.id.iv_title));
    }
}

/*
 * Walks the service-guide stepper from its first step to its last. At each step it compares the
 * shown title and text with the matching entries of the two string arrays, and checks the one
 * navigation button's label. That label reads "Next" until the final step, where it becomes
 * "Complete". It then checks that pressing "Complete" leaves the last step on screen and does not
 * finish the activity.
 */
package com.brilatra.ace;

import android.widget.Button;
import android.widget.TextView;

import com.brilatra.ace.Activities.ServiceGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ServiceGuideTest {

    @Test
    public void stepsShowProcessTitlesAndTextsUpToComplete() {
        ServiceGuideActivity activity = Robolectric.buildActivity(ServiceGuideActivity.class).setup().get();
        String[] titles = activity.getResources().getStringArray(R.array.process_titles);
        String[] texts = activity.getResources().getStringArray(R.array.process_text);
        // The button is looked up once by its starting label. The same instance is clicked
        // throughout, so its label must change in place; with a single step it starts as
        // "Complete".
        Button next = (Button) TestSupport.findByText(activity.findViewById(R.id.stepperLayout), titles.length == 1 ? "Complete" : "Next");
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) activity.findViewById(R.id.step_title)).getText().toString());
            assertEquals(texts[i], ((TextView) activity.findViewById(R.id.step_text)).getText().toString());
            assertEquals(i == titles.length - 1 ? "Complete" : "Next", next.getText().toString());
            next.performClick();
        }
        // After the click on "Complete" the last step stays displayed, so the loop's final click
        // does not move past the end.
        assertEquals(titles[titles.length - 1], ((TextView) activity.findViewById(R.id.step_title)).getText().toString());
        assertFalse(activity.isFinishing());
    }
}

/*
 * Drives RxAppIntro's get-started slide under Robolectric and checks what activation leaves
 * behind: the activity it opens, Realm rows, shared preferences and the texts ReportsActivity then
 * shows. A second activation with another number checks that the first member's rows are replaced,
 * and a separate test covers blank and unknown numbers.
 */
package com.brilatra.ace;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brilatra.ace.Activities.ReportsActivity;
import com.brilatra.ace.Activities.RxAppIntro;
import com.brilatra.ace.model.Claim;
import com.brilatra.ace.model.Place;
import com.brilatra.ace.model.Prescription;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {
    private Application app;
    private RxAppIntro intro;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        TestSupport.putBoolean("user_policy", true);
        // SharedPreferences has no double type, so each coordinate is stored as its bit pattern
        // from doubleToLongBits in a file named like its key; the in_patient_limit check reads a
        // value back the same way with longBitsToDouble.
        app.getSharedPreferences("agentMapLatitude", 0).edit().putLong("agentMapLatitude", Double.doubleToLongBits(5.6037)).commit();
        app.getSharedPreferences("agentMapLongitude", 0).edit().putLong("agentMapLongitude", Double.doubleToLongBits(-0.1870)).commit();
        intro = Robolectric.buildActivity(RxAppIntro.class).setup().get();
        // Drops intents queued while the intro was being set up, so started() returns only what a
        // click caused.
        shadowOf(app).clearNextStartedActivities();
    }

    private void getStarted(String memberNo) {
        ((EditText) intro.findViewById(R.id.member_number_input)).setText(memberNo);
        intro.findViewById(R.id.get_started_button).performClick();
    }

    private Intent started() throws Exception {
        // Waits for a queued start before taking it, since the click's effect can arrive after
        // performClick returns; taking it empties the queue for the next activation.
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void memberNumberLoadsStoreAndSettingsThenOpensDashboardAndReports() throws Exception {
        getStarted("AMI-1001");
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(intro.isFinishing());
        Realm realm = Realm.getDefaultInstance();
        assertEquals(3, realm.where(Prescription.class).findAll().size());
        assertEquals(5, realm.where(Claim.class).findAll().size());
        Place hospital = realm.where(Place.class).equalTo("name", "FAC-001").findAll().get(0);
        // A 0.02 tolerance accepts any longitude from 3.35 to 3.39.
        assertEquals(3.37, hospital.getLongitude(), 0.02);
        assertEquals("Bronze", hospital.getEntries().get(0).getUrl());
        assertEquals("2027-06-30", TestSupport.getString("policy_end_date"));
        assertEquals(10000, Double.longBitsToDouble(app.getSharedPreferences("in_patient_limit", 0).getLong("in_patient_limit", 0)), 0);
        assertTrue(app.getSharedPreferences("nationwide_member_activated", 0).getBoolean("nationwide_member_activated", false));

        ReportsActivity reports = Robolectric.buildActivity(ReportsActivity.class).setup().get();
        assertEquals("Kwame Asante", ((TextView) reports.findViewById(R.id.account_spinner)).getText().toString());
        assertEquals("Total: GHC 1,445.00", ((TextView) reports.findViewById(R.id.total_expense)).getText().toString());

        getStarted("AMI-2001");
        started();
        assertEquals(2, realm.where(Prescription.class).findAll().size());
        // No row with rxNumber AMI-1001 remains, so the first member's rows were removed, not kept
        // beside the two new ones.
        assertEquals(0, realm.where(Prescription.class).equalTo("rxNumber", "AMI-1001").findAll().size());
    }

    @Test
    public void emptyOrUnknownNumberStaysOnTheSlideWithItsMessage() throws Exception {
        // A lone space must count as empty, leaving an error on the field.
        getStarted(" ");
        assertEquals("Enter your member number", ((EditText) intro.findViewById(R.id.member_number_input)).getError().toString());
        getStarted("AMI-9999");
        TestSupport.waitFor(() -> "No member with this number".equals(ShadowToast.getTextOfLatestToast()));
        // Checked once the toast is up, so the unknown number's lookup is over and a start it
        // caused would already be queued.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(intro.isFinishing());
    }
}

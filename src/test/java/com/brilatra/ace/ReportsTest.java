/*
 * Checks the reports screen against stored data: member limits, claims and referrals are seeded
 * into the store and preferences before the activity is built. The test then reads back the
 * expense labels, the progress arcs, the pie chart labels and the recent-claim card. It does this
 * first for the default member, then after switching member, then after narrowing the date range.
 * A second test calls the percentage and policy-start helpers directly with worked inputs. Every
 * seeded value is chosen so the asserted totals and percentages can be traced by hand.
 */
package com.brilatra.ace;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.brilatra.ace.Activities.ReportsActivity;
import com.brilatra.ace.model.Claim;
import com.brilatra.ace.model.Prescription;
import com.brilatra.ace.model.Referral;
import com.intrusoft.scatter.PieChart;
import com.intrusoft.scatter.ChartData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;


import static com.brilatra.ace.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    private ReportsActivity activity;

    /**
     * Parses with the default time zone, so the result is local midnight; the same helper builds
     * seeded claim dates and the expected policy-start dates, which keeps both sides comparable.
     */
    static Date day(String text) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd").parse(text);
    }

    /**
     * Each limit is written as the raw bits of a double, stored as a long in a preferences file
     * named after its own key; 1000 becomes a long whose bits decode back to exactly 1000.0.
     */
    static void putLimit(String key, double value) {
        RuntimeEnvironment.getApplication().getSharedPreferences(key, 0).edit()
                .putLong(key, Double.doubleToRawLongBits(value)).commit();
    }

    @Before
    public void setUp() throws Exception {
        // Clearing all three stores first makes every asserted sum come only from the rows seeded
        // below.
        TestSupport.clearStore(Claim.class, Referral.class, Prescription.class);
        TestSupport.putString("member_no", "M1");
        TestSupport.putString("policy_end_date", "2025-06-30");
        // These two limits drive the arcs: in-patient spending is divided by 1000 and out-patient
        // spending by 400.
        putLimit("in_patient_limit", 1000);
        putLimit("out_patient_limit", 400);
        // The spinner label is built from form and strength, not from ndcCode. This row therefore
        // shows as a two-word name even though its ndcCode has three words.
        row(Prescription.class, "rxNumber", "M2", "form", "Ama", "strength", "Owusu", "ndcCode", "Ama Serwaa Owusu");
        row(Prescription.class, "rxNumber", "M1", "form", "Kofi", "strength", "Mensah", "ndcCode", "Kofi Mensah");
        row(Prescription.class, "rxNumber", "M3", "form", "Yaw", "strength", "Boateng", "ndcCode", "Yaw Boateng");
        // Only this M1 claim and the matching M2 claim carry date, facility, reference, provider
        // and authCode, which feed the recent-claim card.
        row(Claim.class, "memberNo", "M1", "typeOfVisit", "In-Patient", "claimDate", day("2024-01-10"), "sumOfClaims", "250",
                "date", "10 Jan 2024", "facilityName", "City General", "reference", "Kofi", "provider", "Mensah", "authCode", "AUTH-1");
        row(Claim.class, "memberNo", "M1", "typeOfVisit", "Out-Patient", "claimDate", day("2024-02-01"), "sumOfClaims", "100");
        // Falls before the default window. The end date 2025-06-30 gives a start of 2023-06-30, so
        // these 999 are left out of every M1 total.
        row(Claim.class, "memberNo", "M1", "typeOfVisit", "In-Patient", "claimDate", day("2022-01-01"), "sumOfClaims", "999");
        row(Claim.class, "memberNo", "M2", "typeOfVisit", "In-Patient", "claimDate", day("2024-03-05"), "sumOfClaims", "500",
                "date", "5 Mar 2024", "facilityName", "Korle Clinic", "reference", "Ama", "provider", "Owusu", "authCode", "AUTH-2");
        row(Claim.class, "memberNo", "M2", "typeOfVisit", "Out-Patient", "claimDate", day("2025-01-10"), "sumOfClaims", "40");
        row(Referral.class, "memberNo", "M1", "referralReason", "Drugs", "referralDate", day("2024-01-10"), "urgency", "60");
        row(Referral.class, "memberNo", "M1", "referralReason", "Laboratory", "referralDate", day("2024-01-10"), "urgency", "30");
        row(Referral.class, "memberNo", "M1", "referralReason", "Administrative", "referralDate", day("2024-02-01"), "urgency", "10");
        // Dated 2022 and therefore outside the window, so its 500 never reaches the Dental label
        // or the slices.
        row(Referral.class, "memberNo", "M1", "referralReason", "Dental", "referralDate", day("2022-05-05"), "urgency", "500");
        row(Referral.class, "memberNo", "M2", "referralReason", "Optical", "referralDate", day("2024-03-05"), "urgency", "80");
        row(Referral.class, "memberNo", "M2", "referralReason", "Medical", "referralDate", day("2025-01-10"), "urgency", "20");
        // setup() takes the activity through create, start and resume, so the labels are already
        // filled when the test reads them.
        activity = Robolectric.buildActivity(ReportsActivity.class).setup().get();
    }

    private String text(int id) {
        // String.valueOf keeps a null text from throwing; it yields "null" instead.
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    /**
     * The arcs expose their percentages only through content descriptions, so both are joined with
     * a space for a single comparison.
     */
    private String arcs() {
        return activity.findViewById(R.id.inpatient_progress).getContentDescription() + " "
                + activity.findViewById(R.id.outpatient_progress).getContentDescription();
    }

    /**
     * PieChart keeps its slices in a private field and ChartData keeps its label privately, so
     * reflection reads the label of each slice in chart order.
     */
    private List<String> slices() throws Exception {
        Field data = PieChart.class.getDeclaredField("slices");
        Field label = ChartData.class.getDeclaredField("label");
        data.setAccessible(true);
        label.setAccessible(true);
        List<String> out = new ArrayList<>();
        for (Object s : (List<?>) data.get(activity.findViewById(R.id.item_service_summary))) out.add((String) label.get(s));
        return out;
    }

    /**
     * Opens the spinner's popup and clicks the row at the given position, the way a user would, so
     * the activity's selection listener runs.
     */
    private void chooseMember(int position) {
        activity.findViewById(R.id.account_spinner).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView().performItemClick(null, position, position);
    }

    /**
     * Idling before the lookup lets the posted dialog show. Idling after OK lets the date callback
     * finish, and in a range that callback may open the next picker.
     */
    private void pick(int year, int month, int day) {
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportSumsMemberSwitchAndDateRange() throws Exception {
        assertEquals("Kofi Mensah", text(R.id.account_spinner));
        // In-patient is the single 250 claim dated 2024; the 999 claim from 2022 is outside the
        // window.
        assertEquals("In-Patient Expense: GHC 250.00", text(R.id.in_patient_expense));
        assertEquals("Out-Patient Expense: GHC 100.00", text(R.id.out_patient_expense));
        assertEquals("Total: GHC 350.00", text(R.id.total_expense));
        // 250 of 1000 is 25 percent and 100 of 400 is 25 percent.
        assertEquals("25% 25%", arcs());
        // Referral urgencies sum to 60 + 30 + 10 = 100, so slices 1 to 3 read 10, 60 and 30
        // percent. This shows the order Administrative, Drugs, Lab for the first three slots.
        assertEquals(Arrays.asList("10%", "60%", "30%", "0%", "0%", "0%"), slices());
        // A zero amount formats as ".00" with no leading digit, as the Dental label shows.
        assertEquals("Drugs : GHC 60.00 Lab : GHC 30.00 Administrative : GHC 10.00 Dental : GHC .00",
                text(R.id.drugs) + " " + text(R.id.lab) + " " + text(R.id.administrative) + " " + text(R.id.dental));
        // The visit-type view shows the claim's authCode, and the name is reference and provider
        // joined by a space.
        assertEquals("Kofi Mensah|City General|AUTH-1|GHC 250.00|10 Jan 2024", text(R.id.recent_member_name) + "|"
                + text(R.id.recent_facility) + "|" + text(R.id.recent_visit_type) + "|" + text(R.id.recent_claim_amount) + "|" + text(R.id.recent_claim_date));

        chooseMember(1);
        assertEquals("Ama Owusu", text(R.id.account_spinner));
        // For M2 the total is 500 in-patient plus 40 out-patient.
        assertEquals("Total: GHC 540.00", text(R.id.total_expense));
        // 500 of 1000 gives 50 percent and 40 of 400 gives 10 percent.
        assertEquals("50% 10%", arcs());
        // Urgencies 80 and 20 sum to 100; Medical's 20 fills slot 4 and Optical's 80 fills slot 5.
        assertEquals(Arrays.asList("0%", "0%", "0%", "20%", "80%", "0%"), slices());
        assertEquals("Ama Owusu|Korle Clinic|GHC 500.00", text(R.id.recent_member_name) + "|" + text(R.id.recent_facility) + "|" + text(R.id.recent_claim_amount));

        // One click opens the start picker; confirming it leads to the end picker, so the two pick
        // calls set start and end in turn.
        activity.findViewById(R.id.date_range_button).performClick();
        // DatePicker months count from zero, so 0 is January and 11 below is December.
        pick(2024, 0, 1);
        pick(2024, 11, 31);
        // Unlike the day helper's format, the label and the stored start date do not pad month or
        // day.
        assertEquals("Report from 2024-1-1 to 2024-12-31", text(R.id.date_range_button));
        assertEquals("2024-1-1", TestSupport.getString("sync_start_date"));
        // The 40 out-patient claim is dated 2025-01-10, after the chosen end, so it drops out and
        // the out-patient arc falls to 0.
        assertEquals("Out-Patient Expense: GHC .00", text(R.id.out_patient_expense));
        assertEquals("Total: GHC 500.00", text(R.id.total_expense));
        assertEquals("50% 0%", arcs());
        // Only the Optical referral of 2024-03-05 is left, so it holds the whole chart.
        assertEquals(Arrays.asList("0%", "0%", "0%", "0%", "100%", "0%"), slices());

        // Position 2 is the member with no claims or referrals; the custom date range is still in
        // force.
        chooseMember(2);
        assertEquals("Total: GHC .00", text(R.id.total_expense));
        // With nothing to chart, the first slice label reads 100 percent and the rest read 0.
        assertEquals(Arrays.asList("100%", "0%", "0%", "0%", "0%", "0%"), slices());
        // The recent-claim card is emptied rather than left showing the previous member.
        assertEquals("||", text(R.id.recent_member_name) + "|" + text(R.id.recent_facility) + "|" + text(R.id.recent_claim_amount));
    }

    @Test
    public void percentageAndPolicyStartRules() throws Exception {
        assertEquals(25, activity.percentOf(250, 1000));
        // 125 of 1000 is 12.5, which comes out as 13, so halves round up; 2 of 3 is 66.67, which
        // gives 67.
        assertEquals(13, activity.percentOf(125, 1000));
        assertEquals(67, activity.percentOf(2, 3));
        // A zero limit returns -1 instead of dividing by zero.
        assertEquals(-1, activity.percentOf(5, 0));

        assertEquals(day("2023-06-30"), ReportsActivity.getPolicyStartDate(day("2025-06-30")));
        // Going back two years from a leap day lands on the last day of February, 2022-02-28.
        assertEquals(day("2022-02-28"), ReportsActivity.getPolicyStartDate(day("2024-02-29")));
        // The time of day is dropped, so an end at 14:35 still gives a midnight start.
        assertEquals(day("2023-06-30"), ReportsActivity.getPolicyStartDate(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2025-06-30 14:35")));
    }
}

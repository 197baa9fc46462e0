/*
 * Follows a dependent from the dependents list to that member's claims and then to one claim's
 * treatment items. It also checks the adapters' formatting rules in isolation: amount rounding,
 * initials versus photo, and when the dose line is hidden, including after a view is reused. Rows
 * are seeded into cleared stores, and follow moves between screens by rebuilding each started
 * intent into its activity. DAY and follow are shared with ClaimsAuthorisationTest.
 */
package com.brilatra.ace;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brilatra.ace.Activities.MyDependentsActivity;
import com.brilatra.ace.Activities.ViewClaimsActivity;
import com.brilatra.ace.Activities.ViewClaimsDetailActivity;
import com.brilatra.ace.adapters.AuthClaimsAdapter;
import com.brilatra.ace.adapters.ClaimsAdapter;
import com.brilatra.ace.adapters.ClaimsAdapter2;
import com.brilatra.ace.adapters.MembersAdapter;
import com.brilatra.ace.adapters.TreatmentAdapter;
import com.brilatra.ace.model.Claim;
import com.brilatra.ace.model.PlanDetails;
import com.brilatra.ace.model.Referral;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.function.Function;


import static com.brilatra.ace.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DependentClaimsTest {
    /**
     * Two claim and referral dates exactly one day apart (the difference is 86,400,000 ms). Items
     * are matched to a claim by member and by these dates.
     */
    static final Date DAY = new Date(1741132800000L), OTHER_DAY = new Date(1741219200000L);

    /** Starts the activity the given one started last. */
    static <A extends Activity> A follow(Activity from, Class<A> expected) {
        // Reading the intent consumes it, and building the activity from it passes its extras
        // along.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Before
    public void seed() {
        // Empties all three stores these tests read, so seeded rows never mix across tests.
        TestSupport.clearStore(PlanDetails.class, Claim.class, Referral.class);
    }

    @Test
    public void dependentToClaimsToItems() {
        // planName, planCode and planStatus hold the name, member number and relationship. An
        // empty planPeriod means there is no photo path, so the row shows initials.
        row(PlanDetails.class, "planName", "Kofi Mensah", "planCode", "M-101", "planStatus", "Son", "planPeriod", "");
        // C-1 and C-3 belong to M-101 on different days, while C-2 belongs to another member. Of
        // the three referrals, only the one for M-101 on DAY matches C-1.
        row(Claim.class, "claimNo", "C-1", "memberNo", "M-101", "claimDate", DAY, "date", "05/03/2025",
                "sumOfClaims", "120.5", "facilityName", "Ridge Hospital");
        row(Claim.class, "claimNo", "C-2", "memberNo", "M-102", "claimDate", DAY, "date", "05/03/2025",
                "sumOfClaims", "40", "facilityName", "Korle Bu");
        row(Claim.class, "claimNo", "C-3", "memberNo", "M-101", "claimDate", OTHER_DAY, "date", "06/03/2025",
                "sumOfClaims", "15", "facilityName", "Nyaho Clinic");
        row(Referral.class, "memberNo", "M-101", "referralDate", DAY, "specialty", "Paracetamol",
                "referralReason", "Pharmacy", "providerName", "2", "urgency", "10.00", "notes", "twice daily");
        row(Referral.class, "memberNo", "M-101", "referralDate", OTHER_DAY, "specialty", "X-ray");
        row(Referral.class, "memberNo", "M-102", "referralDate", DAY, "specialty", "Dressing");

        MyDependentsActivity dependents = Robolectric.buildActivity(MyDependentsActivity.class).setup().get();
        ViewGroup list = dependents.findViewById(R.id.list_recyclerview);
        assertEquals(1, list.getChildCount());
        View member = list.getChildAt(0);
        assertEquals("Kofi Mensah", text(member, R.id.member_name));
        assertEquals("M-101", text(member, R.id.member_number));
        assertEquals("Son", text(member, R.id.member_relationship));
        // The initials go into icon1's content description, and the photo view stays INVISIBLE
        // when there is no path.
        assertEquals("KM", member.findViewById(R.id.icon1).getContentDescription());
        assertEquals(View.INVISIBLE, member.findViewById(R.id.icon).getVisibility());
        member.performClick();
        // The click saves the member's number and name for the claims screen, which shows the name
        // as its toolbar subtitle.
        assertEquals("M-101", TestSupport.getString("claim_member_no"));
        assertEquals("Kofi Mensah", TestSupport.getString("claim_member_name"));

        ViewClaimsActivity claims = follow(dependents, ViewClaimsActivity.class);
        assertEquals("Kofi Mensah", ((android.widget.Toolbar) claims.findViewById(R.id.toolbar)).getSubtitle());
        list = claims.findViewById(R.id.list_recyclerview);
        // Only M-101's two claims are listed, C-1 before C-3, and "120.5" is shown as "GHC
        // 120.50".
        assertEquals(2, list.getChildCount());
        View claim = list.getChildAt(0);
        assertEquals("Ridge Hospital", text(claim, R.id.facility_name));
        assertEquals("C-1", text(claim, R.id.claim_number));
        assertEquals("05/03/2025", text(claim, R.id.claim_date));
        assertEquals("GHC 120.50", text(claim, R.id.sum_of_claims));
        assertEquals("C-3", text(list.getChildAt(1), R.id.claim_number));
        claim.performClick();
        assertEquals("C-1", TestSupport.getString("process_claim_number"));

        ViewClaimsDetailActivity detail = follow(claims, ViewClaimsDetailActivity.class);
        assertEquals("Ridge Hospital", text(detail.getWindow().getDecorView(), R.id.claim_detail_facility));
        assertEquals("C-1", text(detail.getWindow().getDecorView(), R.id.claim_detail_number));
        assertEquals("05/03/2025", text(detail.getWindow().getDecorView(), R.id.claim_detail_date));
        assertEquals("GHC 120.50", text(detail.getWindow().getDecorView(), R.id.claim_detail_sum));
        list = detail.findViewById(R.id.list_recyclerview);
        // Only the referral for M-101 on DAY, the date of C-1, is listed.
        assertEquals(1, list.getChildCount());
        View item = list.getChildAt(0);
        assertEquals("Paracetamol", text(item, R.id.item));
        // referralReason gets " service" appended, providerName becomes the quantity, urgency the
        // price, and notes the visible dose.
        assertEquals("Pharmacy service", text(item, R.id.item_service));
        assertEquals("Qty: 2", text(item, R.id.item_quantity));
        assertEquals("Price: GHC 10.00", text(item, R.id.price));
        assertEquals("twice daily", text(item, R.id.item_dose));
        assertEquals(View.VISIBLE, item.findViewById(R.id.item_dose).getVisibility());
    }

    @Test
    public void adapterFormattingRules() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AuthClaimsAdapter auth = new AuthClaimsAdapter(activity, new ArrayList<>(), 0);
        // Both formatAmount variants round to two decimals: "99.999" carries up to "100.00",
        // "0.125" rounds half up to "0.13", and "250" gains ".00". Text that is not a number
        // throws NumberFormatException instead of being caught.
        for (Function<String, String> format : Arrays.<Function<String, String>>asList(ClaimsAdapter2::formatAmount, auth::formatAmount)) {
            assertEquals("100.00", format.apply("99.999"));
            assertEquals("0.13", format.apply("0.125"));
            assertEquals("250.00", format.apply("250"));
            assertThrows(NumberFormatException.class, () -> format.apply("n/a"));
        }

        // A real 8×8 PNG in the cache dir gives MembersAdapter an image file to load from a
        // planPeriod path.
        File picture = new File(activity.getCacheDir(), "member.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<PlanDetails> members = new ArrayList<>();
        // The literal "null" in planStatus and planPeriod counts as missing, so the relationship
        // text is empty and the row falls back to initials. A three-word name gives the first
        // letters of its first two words.
        members.add(row(PlanDetails.class, "planName", "Efua Ama Mensah", "planCode", "M-102", "planStatus", "null", "planPeriod", "null"));
        members.add(row(PlanDetails.class, "planName", "Yaw Mensah", "planCode", "M-103", "planStatus", "Son", "planPeriod", picture.getPath()));
        ViewGroup list = bind(activity, new MembersAdapter(activity, members, 0));
        View letters = list.getChildAt(0), photo = list.getChildAt(1);
        assertEquals("", text(letters, R.id.member_relationship));
        assertEquals("EA", letters.findViewById(R.id.icon1).getContentDescription());
        assertEquals(View.INVISIBLE, letters.findViewById(R.id.icon).getVisibility());
        // With a readable picture path, the photo view is visible and holds a drawable.
        assertEquals(View.VISIBLE, photo.findViewById(R.id.icon).getVisibility());
        assertNotNull(((ImageView) photo.findViewById(R.id.icon)).getDrawable());
        // Reusing the initials row's view for the photo row must make the photo view visible
        // again.
        assertEquals(View.VISIBLE, rebound(new MembersAdapter(activity, members, 0), 0, 1).findViewById(R.id.icon).getVisibility());

        ArrayList<Referral> items = new ArrayList<>();
        // Notes of null, the string "null" and empty all count as no dose; only "twice daily"
        // counts as a dose.
        for (String notes : new String[]{null, "null", "", "twice daily"}) {
            items.add(row(Referral.class, "specialty", "Gauze", "notes", notes, "city", "Approved"));
        }
        // Both adapters follow the same rule: the dose view is GONE for the first three items.
        // Rebinding the dose row's view to item 0 must hide the dose again.
        for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[]{new TreatmentAdapter(activity, items, 0), new ClaimsAdapter(activity, items, 0)}) {
            ViewGroup rows = bind(activity, adapter);
            for (int i = 0; i < 3; i++) {
                assertEquals(View.GONE, rows.getChildAt(i).findViewById(R.id.item_dose).getVisibility());
            }
            assertEquals(View.GONE, rebound(adapter, 3, 0).findViewById(R.id.item_dose).getVisibility());
        }
    }

    /**
     * Attaches the adapter to a fresh RecyclerView. The LinearLayoutManager is needed because a
     * RecyclerView lays out no children without a layout manager.
     */
    private static ViewGroup bind(Activity activity, RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        return list;
    }
}

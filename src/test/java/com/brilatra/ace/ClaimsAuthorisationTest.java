/*
 * Checks the claims-authorisation screen. The saved member's claims are split into a Pending tab
 * (no auth code) and a Done tab (auth code set), and each tab shows its own pager page. Tapping a
 * claim opens a detail screen listing the treatment items stored for it. seed fixes the member
 * number and rows before each test, and the detail step goes through DependentClaimsTest.follow.
 */
package com.brilatra.ace;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilatra.ace.Activities.ClaimsAuthorisationActivity;
import com.brilatra.ace.Activities.ViewAuthClaimsDetailActivity;
import com.brilatra.ace.model.Claim;
import com.brilatra.ace.model.Referral;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.brilatra.ace.DependentClaimsTest.DAY;
import static com.brilatra.ace.DependentClaimsTest.follow;
import static com.brilatra.ace.TestSupport.row;
import static com.brilatra.ace.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClaimsAuthorisationTest {

    @Before
    public void seed() {
        TestSupport.clearStore(Claim.class, Referral.class);
        TestSupport.putString("member_no", "M-100");
        // Member M-100 owns A-1 with an empty auth code and A-2 with none, both expected on
        // Pending, and A-3 with AUTH77, expected on Done. A-4 and A-5 belong to M-200 and must
        // appear on neither tab.
        row(Claim.class, "claimNo", "A-1", "memberNo", "M-100", "authCode", "", "sumOfClaims", "80", "facilityName", "Ridge Hospital");
        row(Claim.class, "claimNo", "A-2", "memberNo", "M-100", "sumOfClaims", "12.5", "facilityName", "Nyaho Clinic");
        row(Claim.class, "claimNo", "A-3", "memberNo", "M-100", "authCode", "AUTH77", "claimDate", DAY, "date", "05/03/2025",
                "sumOfClaims", "300", "facilityName", "Korle Bu");
        row(Claim.class, "claimNo", "A-4", "memberNo", "M-200", "authCode", "", "sumOfClaims", "5", "facilityName", "Other");
        row(Claim.class, "claimNo", "A-5", "memberNo", "M-200", "authCode", "AUTH9", "sumOfClaims", "5", "facilityName", "Other");
        // This referral matches A-3 by member and by date, since both use DAY. Its urgency and
        // city fields supply the price and status that the detail row shows.
        row(Referral.class, "memberNo", "M-100", "referralDate", DAY, "specialty", "Scan",
                "referralReason", "Imaging", "providerName", "1", "urgency", "300", "city", "Approved");
    }

    /** The list of the page the pager shows. */
    private static ViewGroup shownPage(ViewGroup pager) {
        // Returns the single visible page. The assert fails if a second visible page turns up, and
        // null is returned when no page is visible.
        ViewGroup shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertEquals(null, shown);
                shown = (ViewGroup) pager.getChildAt(i);
            }
        }
        return shown;
    }

    @Test
    public void pendingAndDoneTabsAndDetail() {
        ClaimsAuthorisationActivity activity = Robolectric.buildActivity(ClaimsAuthorisationActivity.class).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.daily_schedules_tabs);
        ViewGroup pager = activity.findViewById(R.id.claims_authorisation_viewpager);
        assertEquals(2, tabs.getChildCount());
        assertEquals("Pending", ((TextView) tabs.getChildAt(0)).getText());
        assertEquals("Done", ((TextView) tabs.getChildAt(1)).getText());

        ViewGroup pending = shownPage(pager);
        assertEquals(2, pending.getChildCount());
        assertEquals("A-1", text(pending.getChildAt(0), R.id.claim_number));
        // An amount of "80" is shown with the currency prefix and two decimals.
        assertEquals("GHC 80.00", text(pending.getChildAt(0), R.id.sum_of_claims));
        assertEquals("A-2", text(pending.getChildAt(1), R.id.claim_number));

        tabs.getChildAt(1).performClick();
        // The tab switch is posted, so the looper must run before the visible page changes.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewGroup done = shownPage(pager);
        assertEquals(1, done.getChildCount());
        View claim = done.getChildAt(0);
        assertEquals("A-3", text(claim, R.id.claim_number));
        assertEquals("Korle Bu", text(claim, R.id.facility_name));
        tabs.getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Going back to Pending shows the very same page object, so pages are kept rather than
        // rebuilt.
        assertEquals(pending, shownPage(pager));

        // The Done page's claim view is still clickable after the switch back. The click saves its
        // number under process_claim_number and starts the detail screen.
        claim.performClick();
        assertEquals("A-3", TestSupport.getString("process_claim_number"));
        ViewAuthClaimsDetailActivity detail = follow(activity, ViewAuthClaimsDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        assertEquals("A-3", text(screen, R.id.claim_detail_number));
        assertEquals("Korle Bu", text(screen, R.id.claim_detail_facility));
        assertEquals("GHC 300.00", text(screen, R.id.claim_detail_sum));
        ViewGroup items = detail.findViewById(R.id.list_recyclerview);
        assertEquals(1, items.getChildCount());
        assertEquals("Scan", text(items.getChildAt(0), R.id.item));
        assertEquals("Approved", text(items.getChildAt(0), R.id.item_status));
        assertEquals("Price: GHC 300", text(items.getChildAt(0), R.id.price));
    }
}

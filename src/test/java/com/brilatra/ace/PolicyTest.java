/*
 * Checks the policy screen built from stored Realm rows. Prescription rows become member cards,
 * and MemberInfo rows become benefit rows. The seeded values show how fields map to views, such as
 * rxNumber to member number, ndcCode to full name and daysSupply to option. The benefit status
 * color is checked on a fresh bind and again on a row view that is reused.
 */
package com.brilatra.ace;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.brilatra.ace.Activities.MyPolicyActivity;
import com.brilatra.ace.adapters.BenefitAdapter;
import com.brilatra.ace.model.MemberInfo;
import com.brilatra.ace.model.Prescription;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import io.realm.Realm;

import static com.brilatra.ace.TestSupport.rebound;
import static com.brilatra.ace.TestSupport.row;
import static com.brilatra.ace.TestSupport.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PolicyTest {

    @Before
    public void seed() {
        // Both tables are emptied first, so the screen shows exactly the two cards and two benefit
        // rows seeded here.
        TestSupport.clearStore(Prescription.class, MemberInfo.class);
        // row takes alternating field names and values. Here refills holds the employer, status
        // the effective date, indication the birth date and writtenDate the expiry date.
        row(Prescription.class, "rxNumber", "M-100", "ndcCode", "Ama Mensah", "daysSupply", "PREMIER",
                "refills", "Acme Ltd", "status", "01/01/2025", "indication", "02/02/1990", "writtenDate", "31/12/2025");
        row(Prescription.class, "rxNumber", "M-101", "ndcCode", "Kofi Mensah", "daysSupply", "essential",
                "refills", "Acme Ltd", "status", "01/01/2025", "indication", "03/04/2015", "writtenDate", "31/12/2025");
        row(MemberInfo.class, "memberNo", "M-100", "memberType", "Principal", "memberName", "NC");
        row(MemberInfo.class, "memberNo", "M-101", "memberType", "Dependent", "memberName", "AC");
    }

    @Test
    public void cardsAndBenefitsFromStoredRows() {
        MyPolicyActivity activity = Robolectric.buildActivity(MyPolicyActivity.class).setup().get();
        ViewGroup cards = activity.findViewById(R.id.ecard_recyclerview);
        assertEquals(2, cards.getChildCount());
        ViewGroup first = (ViewGroup) cards.getChildAt(0);
        assertEquals("Ama Mensah", text(first, R.id.member_fullname));
        assertEquals("M-100", text(first, R.id.member_number));
        assertEquals("PREMIER", text(first, R.id.member_option));
        assertEquals("Acme Ltd", text(first, R.id.employer_name));
        assertEquals("01/01/2025", text(first, R.id.effective_date));
        assertEquals("02/02/1990", text(first, R.id.member_birthdate));
        assertEquals("31/12/2025", text(first, R.id.expiry_date));
        assertEquals("Swipe up", text(first, R.id.gesture_text));
        // The gesture hint depends on the card's position: the first card says "Swipe up" and the
        // later one says "Swipe down".
        assertEquals("Swipe down", text(cards.getChildAt(1), R.id.gesture_text));

        ViewGroup benefits = activity.findViewById(R.id.benefit_recyclerview);
        assertEquals(2, benefits.getChildCount());
        ViewGroup nc = (ViewGroup) benefits.getChildAt(0), other = (ViewGroup) benefits.getChildAt(1);
        assertEquals("M-100", text(nc, R.id.member_benefit));
        assertEquals("Principal", text(nc, R.id.member_limit));
        assertEquals("M", nc.findViewById(R.id.icon).getContentDescription());
        // The member named "NC" gets the red status and the "AC" member gets green.
        assertEquals(activity.getColor(R.color.red_A200), ((ColorDrawable) nc.findViewById(R.id.benefit_status).getBackground()).getColor());
        assertEquals(activity.getColor(R.color.green_700), ((ColorDrawable) other.findViewById(R.id.benefit_status).getBackground()).getColor());
        assertEquals("Dependent", text(other, R.id.member_limit));

        // A row view bound first to position 0, which is red, is then rebound to position 1 and
        // must turn green. So the color has to be set on every bind and not left over from the
        // earlier one.
        ArrayList<MemberInfo> infos = new ArrayList<>(Realm.getDefaultInstance().where(MemberInfo.class).findAll());
        View reused = rebound(new BenefitAdapter(activity, infos, 0), 0, 1);
        assertEquals(activity.getColor(R.color.green_700), ((ColorDrawable) reused.findViewById(R.id.benefit_status).getBackground()).getColor());
    }
}

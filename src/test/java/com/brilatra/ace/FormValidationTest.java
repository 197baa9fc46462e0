/*
 * Drives the refund and add-dependent screens through saves that break one rule at a time, and
 * checks the message each rule gives. It also checks that a refused save stores nothing and opens
 * nothing. The refund form is checked for its empty start, its phone rule and the receipt dialog's
 * item rule. The dependent form then goes from a missing date of birth, to a cleared phone number,
 * to a missing pre-existing condition, and each step fixes the previous fault.
 */
package com.brilatra.ace;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.brilatra.ace.Activities.AddDependentActivity;
import com.brilatra.ace.Activities.SubmitRefundActivity;
import com.brilatra.ace.model.Prescription;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.brilatra.ace.SubmitRefundTest.latest;
import static com.brilatra.ace.SubmitRefundTest.pickDate;
import static com.brilatra.ace.SubmitRefundTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class FormValidationTest {

    /**
     * Returns the error on a text field, or null when there is none, so the test can check both
     * that a rule fired and that it was cleared.
     */
    private static CharSequence error(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getError();
    }

    @Test
    public void requiredFieldRulesOfRefundAndDependentForms() {
        // With no Prescription rows stored, the account and member number fields are expected to
        // start empty.
        TestSupport.clearStore(Prescription.class);
        SubmitRefundActivity refund = Robolectric.buildActivity(SubmitRefundActivity.class).setup().get();
        assertEquals("", ((TextView) refund.findViewById(R.id.account_spinner)).getText().toString());
        assertEquals("", ((TextView) refund.findViewById(R.id.member_number)).getText().toString());
        refund.findViewById(R.id.save_refund_button).performClick();
        assertEquals("Phone number required", error(refund, R.id.member_phone_number).toString());
        refund.findViewById(R.id.add_receipt).performClick();
        ((EditText) latest().findViewById(R.id.item_description)).setText("Drugs");
        // Only a description is filled in, so the confirm must be refused with a toast, no new
        // receipt row and no "item_description" preference.
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("An item must be specified", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((android.view.ViewGroup) refund.findViewById(R.id.created_task_recyclerview)).getChildCount());
        assertNull(TestSupport.getString("item_description"));

        AddDependentActivity dependent = Robolectric.buildActivity(AddDependentActivity.class).setup().get();
        ((EditText) dependent.findViewById(R.id.input_surname)).setText("Owusu");
        ((EditText) dependent.findViewById(R.id.textInput_othername)).setText("Ama");
        ((EditText) dependent.findViewById(R.id.input_sex)).setText("Female");
        ((EditText) dependent.findViewById(R.id.input_phone_number1)).setText("0244000100");
        dependent.findViewById(R.id.save_details_button).performClick();
        assertEquals("All required fields must be entered", ShadowToast.getTextOfLatestToast());
        assertEquals("Select date of birth", error(dependent, R.id.input_date_of_birth).toString());
        // The phone was filled in, so only the missing date of birth may carry an error.
        assertNull(error(dependent, R.id.input_phone_number1));

        // Supplying the date and blanking the phone shows that the next save clears the old
        // surname and date errors and flags only the phone.
        pickDate(dependent, R.id.input_date_of_birth, 2015, 2, 3);
        ((EditText) dependent.findViewById(R.id.input_phone_number1)).setText("");
        dependent.findViewById(R.id.save_details_button).performClick();
        assertEquals("Phone number required", error(dependent, R.id.input_phone_number1).toString());
        assertNull(error(dependent, R.id.input_surname));
        assertNull(error(dependent, R.id.input_date_of_birth));

        ((EditText) dependent.findViewById(R.id.input_phone_number1)).setText("0244000100");
        // The latest dialog is the date picker opened by pickDate; a save with no condition chosen
        // must not open another dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        // Resetting toasts makes sure the asserted message comes from this save and not from the
        // earlier one.
        ShadowToast.reset();
        dependent.findViewById(R.id.save_details_button).performClick();
        assertEquals("At least one pre-existing condition must be selected", ShadowToast.getTextOfLatestToast());
        assertSame(picker, ShadowDialog.getLatestDialog());
    }
}

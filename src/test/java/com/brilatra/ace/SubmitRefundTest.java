/*
 * Tests the refund form against stored member records. Members are seeded as Prescription rows
 * whose rxNumber, form, strength and pharmacyPhone supply the number, names and phone shown in the
 * form. Static helpers drive dialogs by pressing buttons and idling the main looper;
 * confirmAndWait waits for the dialog that follows the confirmation. The tests cover member
 * selection, receipt items kept in preferences, required-field errors, a repeated submission being
 * refused, and photo attachments that need storage permission.
 */
package com.brilatra.ace;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brilatra.ace.Activities.SubmitRefundActivity;
import com.brilatra.ace.model.Prescription;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubmitRefundTest {

    private ActivityController<SubmitRefundActivity> controller;
    private SubmitRefundActivity activity;

    @Before
    public void setUp() throws Exception {
        // The store is cleared and the members are written inside a single transaction before the
        // activity is built, so the spinner is filled from exactly these two rows.
        TestSupport.server();
        TestSupport.clearStore(Prescription.class);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        member(realm, "M002", "Kofi", "Boateng", "0244000002");
        member(realm, "M001", "Ama", "Mensah", "0244000001");
        realm.commitTransaction();
        // The number and phone fields start from this member_no, M002, even though the spinner's
        // first label is M001's name.
        TestSupport.putString("member_no", "M002");
        controller = Robolectric.buildActivity(SubmitRefundActivity.class).setup();
        activity = controller.get();
    }

    /**
     * ndcCode is filled as "surname, other names" and the phone goes into pharmacyPhone. The
     * spinner label seen in the first test is other names then surname.
     */
    static void member(Realm realm, String number, String otherNames, String surname, String phone) {
        Prescription p = realm.createObject(Prescription.class);
        p.setRxNumber(number);
        p.setForm(otherNames);
        p.setStrength(surname);
        p.setNdcCode(surname + ", " + otherNames);
        p.setPharmacyPhone(phone);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Idling after the click lets the listener's posted work, such as showing the next dialog,
     * finish before the caller looks.
     */
    static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Month is zero-based, so 0 means January; the chosen date is shown zero-padded, as in
     * "2024-01-05".
     */
    static void pickDate(Activity activity, int buttonId, int year, int month, int day) {
        activity.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        press(picker, DialogInterface.BUTTON_POSITIVE);
    }

    /** Confirms the "Are you sure?" question and waits for the answer's dialog. */
    static AlertDialog confirmAndWait(Activity activity, int saveId) throws InterruptedException {
        activity.findViewById(saveId).performClick();
        final AlertDialog question = latest();
        assertEquals("Are you sure?", shadowOf(question).getTitle().toString());
        press(question, DialogInterface.BUTTON_POSITIVE);
        // The question is compared by identity. The wait ends only when a different dialog, the
        // outcome of submitting, has become the latest one.
        TestSupport.waitFor(() -> latest() != question);
        return latest();
    }

    /**
     * Fills the add-receipt dialog and confirms it; an empty reason is accepted, as the second
     * item in the delete test shows.
     */
    private void addItem(String description, String amount, String reason) {
        activity.findViewById(R.id.add_receipt).performClick();
        AlertDialog dialog = latest();
        ((EditText) dialog.findViewById(R.id.item_description)).setText(description);
        ((EditText) dialog.findViewById(R.id.claim_amount)).setText(amount);
        ((EditText) dialog.findViewById(R.id.reason)).setText(reason);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void memberSpinnerAndDetailsComeFromStoredMembers() {
        // The spinner shows M001's name while the fields still show M002 from member_no; they
        // agree only after an item is picked.
        assertEquals("Ama Mensah", text(R.id.account_spinner));
        assertEquals("M002", text(R.id.member_number));
        assertEquals("0244000002", text(R.id.member_phone_number));
        activity.findViewById(R.id.account_spinner).performClick();
        assertEquals(2, ShadowListPopupWindow.getLatestListPopupWindow().getListView().getCount());
        // Choosing row 0 replaces the number and phone with M001's values.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);
        assertEquals("M001", text(R.id.member_number));
        assertEquals("0244000001", text(R.id.member_phone_number));
    }

    @Test
    public void receiptItemsAreAddedAndDeleted() {
        addItem("Consultation", "50", "Fever");
        addItem("Drugs", "20", "");
        ViewGroup list = activity.findViewById(R.id.created_task_recyclerview);
        assertEquals(2, list.getChildCount());
        assertEquals("Consultation", ((TextView) list.getChildAt(0).findViewById(R.id.receipt_description)).getText().toString());
        // The amount is shown with a "ghs" suffix.
        assertEquals("50ghs", ((TextView) list.getChildAt(0).findViewById(R.id.receipt_amount)).getText().toString());
        assertEquals("Fever", ((TextView) list.getChildAt(0).findViewById(R.id.receipt_reason)).getText().toString());
        // Amounts and descriptions are also kept in preferences, joined by "@@" in insertion
        // order.
        assertEquals("50@@20", TestSupport.getString("item_amount"));
        assertEquals("Consultation@@Drugs", TestSupport.getString("item_description"));

        list.getChildAt(0).findViewById(R.id.delete_image).performClick();
        assertEquals(1, list.getChildCount());
        assertEquals("Drugs", ((TextView) list.getChildAt(0).findViewById(R.id.receipt_description)).getText().toString());
        // After a delete the stored receipt_list holds only the remaining item.
        String stored = TestSupport.getString("receipt_list");
        assertTrue(stored, stored.contains("Drugs") && !stored.contains("Consultation"));

        // Destroying the activity resets receipt_list to "[]" and removes both joined strings, so
        // a new form starts empty.
        controller.pause().stop().destroy();
        assertEquals("[]", TestSupport.getString("receipt_list"));
        assertNull(TestSupport.getString("item_amount"));
        assertNull(TestSupport.getString("item_description"));
    }

    @Test
    public void requiredFieldsAreFlagged() {
        // Clearing the prefilled member number makes that field fail along with the account name,
        // account number and receipt number, which start empty.
        type(R.id.member_number, "");
        activity.findViewById(R.id.save_refund_button).performClick();
        assertEquals("All required fields must be entered", ShadowToast.getTextOfLatestToast());
        assertEquals("Membership number required", ((EditText) activity.findViewById(R.id.member_number)).getError().toString());
        assertEquals("Bank account name", ((EditText) activity.findViewById(R.id.account_name)).getError().toString());
        assertEquals("Account number required", ((EditText) activity.findViewById(R.id.account_number)).getError().toString());
        assertEquals("Receipt number", ((EditText) activity.findViewById(R.id.receipt_number)).getError().toString());
        // The phone number is not among the required fields, so it carries no error.
        assertNull(((EditText) activity.findViewById(R.id.member_phone_number)).getError());
        // Validation fails before the confirmation question, so no dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refundIsSubmittedOnceAndSameReceiptAgainIsRefused() throws Exception {
        pickDate(activity, R.id.input_receipt_date, 2024, 0, 5);
        assertEquals("2024-01-05", text(R.id.input_receipt_date));
        addItem("Consultation", "50", "Fever");
        type(R.id.account_name, "Kofi Boateng");
        type(R.id.account_number, "0555000000");
        // A receipt number made from nanoTime keeps the first submission new on every run; the
        // second submission with the same number is then refused.
        type(R.id.receipt_number, "R-" + System.nanoTime());
        assertEquals("Refund submitted successfully", shadowOf(confirmAndWait(activity, R.id.save_refund_button)).getMessage().toString());
        assertEquals("Receipt already submtted", shadowOf(confirmAndWait(activity, R.id.save_refund_button)).getMessage().toString());
    }

    @Test
    public void attachmentsNeedStorageAndComeFromThePicker() throws Exception {
        activity.findViewById(R.id.attach_receipt_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without storage permission the attach button only shows the denial toast and starts no
        // picker.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Permission Denied\n"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.attach_receipt_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is started for a result, and the result must come back under this request
        // code.
        assertEquals(233, picker.requestCode);
        ArrayList<String> photos = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File file = new File(activity.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file gets real JPEG bytes from an 8 by 8 bitmap, so it exists and can be
                // decoded.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            photos.add(file.getPath());
        }
        // A path with no file behind it is put between the two real ones. Two stored entries then
        // show that the missing file is skipped, not that processing stops at it.
        photos.add(1, new File(activity.getCacheDir(), "deleted.jpg").getPath());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        ViewGroup grid = activity.findViewById(R.id.recyclerview);
        assertEquals(3, ((ViewGroup) grid.getChildAt(0)).getChildCount());
        // Attachments are stored as one string joined by "@@@"; only the two existing files are
        // kept, and both entries are non-empty.
        String[] attached = TestSupport.getString("attachment_list").split("@@@");
        assertEquals(2, attached.length);
        assertTrue(attached[0].length() > 0 && attached[1].length() > 0);
    }
}

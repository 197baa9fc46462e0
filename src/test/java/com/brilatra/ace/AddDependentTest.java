/*
 * Exercises AddDependentActivity under Robolectric after TestSupport.server(), with one seeded
 * Prescription row and the member_no and principal_id preferences in place before the activity is
 * built. setUp holds each test until a member_new_id preference and the Note and Member rows have
 * appeared. The tests then work list dialogs through choose and chooseConditions, the date and
 * photo pickers and the save button, using pickDate, press, latest and confirmAndWait from
 * SubmitRefundTest. The last test swaps api.host for an in-process HttpServer to see exactly what
 * a save posts.
 */
package com.brilatra.ace;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brilatra.ace.Activities.AddDependentActivity;
import com.brilatra.ace.model.Member;
import com.brilatra.ace.model.Note;
import com.brilatra.ace.model.Prescription;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import io.realm.Realm;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static com.brilatra.ace.TestSupport.*;
import static com.brilatra.ace.SubmitRefundTest.confirmAndWait;
import static com.brilatra.ace.SubmitRefundTest.latest;
import static com.brilatra.ace.SubmitRefundTest.pickDate;
import static com.brilatra.ace.SubmitRefundTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddDependentTest {

    private AddDependentActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        // Clearing these classes first makes the counts awaited below start from zero, not from an
        // earlier test's rows.
        TestSupport.clearStore(Prescription.class, Note.class, Member.class);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // One Prescription row whose rxNumber and quantity equal the member_no and principal_id
        // stored below, M100 and P100.
        Prescription p = realm.createObject(Prescription.class);
        p.setRxNumber("M100");
        p.setQuantity("P100");
        p.setStrength("Owusu");
        p.setForm("Yaw");
        realm.commitTransaction();
        TestSupport.putString("member_no", "M100");
        TestSupport.putString("principal_id", "P100");
        activity = Robolectric.buildActivity(AddDependentActivity.class).setup().get();
        // Waits for a member_new_id preference, five Note rows and three Member rows; five and
        // three are also the sizes the condition and plan dialogs are expected to show.
        TestSupport.waitFor(() -> TestSupport.getString("member_new_id") != null
                && realm.where(Note.class).findAll().size() == 5 && realm.where(Member.class).findAll().size() == 3);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private EditText edit(int id) {
        return activity.findViewById(id);
    }

    /** Opens a list dialog from the field and taps the items at the given positions. */
    static ListView choose(Activity activity, int field, int... positions) {
        activity.findViewById(field).performClick();
        ListView list = latest().getListView();
        // Each tap passes a row view built by the adapter, with the position doubling as the item
        // id.
        for (int p : positions) list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
        // Idling lets the dialog's click handling and anything it posts run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * The tests read the chosen conditions after the positive button, so this helper presses it
     * once the picks are made.
     */
    private void chooseConditions(int... positions) {
        choose(activity, R.id.input_conditions, positions);
        press(latest(), DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void principalPostedAndServerListsFillTheDialogs() {
        assertTrue(TestSupport.getString("member_new_id").matches("\\d+"));
        assertEquals("P100", text(R.id.principal_id));

        ListView conditions = choose(activity, R.id.input_conditions, 1, 2);
        assertEquals(5, conditions.getCount());
        assertEquals("Asthma", conditions.getItemAtPosition(1).toString());
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        // Positions 1 and 2 give lines numbered 1: and 2:, indexes stored as position plus one
        // joined by @@ (2@@3) and names joined by @@@.
        assertEquals("1: Asthma\n2: Diabetes", text(R.id.pre_conditions_text));
        assertEquals("2@@3", TestSupport.getString("pre_conditions_index"));
        assertEquals("Asthma@@@Diabetes", TestSupport.getString("pre_conditions_list"));

        ListView plans = choose(activity, R.id.inputHealthPlan, 1);
        assertEquals("Bronze", plans.getItemAtPosition(0).toString());
        assertEquals(3, plans.getCount());
        // A single-choice pick sets the field's text straight away with no button pressed:
        // position 1 gives Silver.
        assertEquals("Silver", text(R.id.inputHealthPlan));
    }

    @Test
    public void genderDateAndPhotoPickers() {
        choose(activity, R.id.input_sex, 1);
        assertEquals("Female", text(R.id.input_sex));
        pickDate(activity, R.id.input_date_of_birth, 1990, 4, 17);
        // Months are zero-based as in DatePicker, so month 4 shows as 05.
        assertEquals("1990-05-17", text(R.id.input_date_of_birth));

        Object before = ((ImageView) activity.findViewById(R.id.profile_picture)).getDrawable();
        activity.findViewById(R.id.pick_photo_fab).performClick();
        View camera = findByText(latest().getWindow().getDecorView(), "Take Photo");
        camera.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        // The reply carries a 40×40 bitmap in the data extra, the form an ACTION_IMAGE_CAPTURE
        // answer takes when no output file was given.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(TestSupport.getString("dependent_profile_picture_string"));
        // assertNotSame compares identity, so the ImageView must hold a new drawable object.
        assertNotSame(before, ((ImageView) activity.findViewById(R.id.profile_picture)).getDrawable());
    }

    @Test
    public void validationThenAnswers200And100And300() throws Exception {
        // With every field empty the save is refused with a toast and each required field, the
        // date Button included, carries an error.
        activity.findViewById(R.id.save_details_button).performClick();
        assertEquals("All required fields must be entered", ShadowToast.getTextOfLatestToast());
        assertEquals("Surname required", edit(R.id.input_surname).getError().toString());
        assertEquals("Othernames required", edit(R.id.textInput_othername).getError().toString());
        assertEquals("Phone number required", edit(R.id.input_phone_number1).getError().toString());
        assertEquals("Gender required", edit(R.id.input_sex).getError().toString());
        assertEquals("Select date of birth", ((Button) activity.findViewById(R.id.input_date_of_birth)).getError().toString());

        // The nanoTime suffix makes the surname new on each run, so the first save cannot clash
        // with a dependent added by an earlier run.
        edit(R.id.input_surname).setText("Owusu" + System.nanoTime());
        edit(R.id.textInput_othername).setText("Ama");
        edit(R.id.input_phone_number1).setText("0244000100");
        choose(activity, R.id.input_sex, 1);
        pickDate(activity, R.id.input_date_of_birth, 2015, 2, 3);
        chooseConditions(0);
        AlertDialog answer = confirmAndWait(activity, R.id.save_details_button);
        assertEquals("Dependent Successfully Added ", shadowOf(answer).getTitle().toString());
        assertEquals("Awaiting HR approval", shadowOf(answer).getMessage().toString());
        assertEquals("Dependent already exist with the same name and date of birth",
                shadowOf(confirmAndWait(activity, R.id.save_details_button)).getTitle().toString());
        // Without principal_id and with a new other name the save is expected to get the
        // unknown-error title.
        TestSupport.putString("principal_id", null);
        edit(R.id.textInput_othername).setText("Kwame");
        assertEquals("Could not add dependent,error unknown",
                shadowOf(confirmAndWait(activity, R.id.save_details_button)).getTitle().toString());
    }

    @Test
    public void aPhotoStoredByAnEarlierScreenIsNotSent() throws Exception {
        // A picture string left in preferences by an earlier screen must not go out with this
        // dependent.
        TestSupport.putString("dependent_profile_picture_string", "EARLIER-PHOTO");
        StringBuilder posted = new StringBuilder();
        // Port 0 lets the system pick a free port; the handler records each request body and
        // always answers STATUSCODE 200.
        HttpServer capture = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        capture.createContext("/", exchange -> {
            posted.append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"STATUSCODE\":\"200\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        capture.start();
        String host = System.getProperty("api.host");
        // The previous api.host is put back in finally, so later tests see the earlier address
        // even if an assertion here fails.
        System.setProperty("api.host", "http://127.0.0.1:" + capture.getAddress().getPort());
        try {
            edit(R.id.input_surname).setText("Owusu");
            edit(R.id.textInput_othername).setText("Esi");
            edit(R.id.input_phone_number1).setText("0244000100");
            choose(activity, R.id.input_sex, 1);
            pickDate(activity, R.id.input_date_of_birth, 2016, 2, 3);
            chooseConditions(0);
            assertEquals("Dependent Successfully Added ", shadowOf(confirmAndWait(activity, R.id.save_details_button)).getTitle().toString());
        } finally {
            System.setProperty("api.host", host);
            capture.stop(0);
        }
        // In the form-encoded body, DEPENDENT_PICTURE= followed directly by & means the field went
        // out empty; the body doubles as the failure message.
        assertTrue(posted.toString(), posted.toString().contains("SURNAME=Owusu") && posted.toString().contains("DEPENDENT_PICTURE=&"));
    }
}

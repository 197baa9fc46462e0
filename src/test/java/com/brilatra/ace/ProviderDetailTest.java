/*
 * Checks the provider detail screen, which reads its data from preferences and from the Place row
 * whose name is PROVIDER. The checks cover the shown fields, the review count and average, the
 * plan list, the map launch, the two-step call permission flow and rating submission. Ratings go
 * to the local API server, and the test polls the server until the new total appears. The expected
 * values are taken relative to what the server held before, so ratings left by earlier runs don't
 * matter.
 */
package com.brilatra.ace;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brilatra.ace.Activities.FindProviderDetailActivity;
import com.brilatra.ace.model.Attachment;
import com.brilatra.ace.model.Place;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmList;

import static com.brilatra.ace.TestSupport.*;
import static com.brilatra.ace.ProviderTest.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProviderDetailTest {
    /**
     * Used as the Place name, as the provider and facility id preferences, and as the key for the
     * server's ratings.
     */
    private static final String PROVIDER = "P1-detail";
    private FindProviderDetailActivity activity;

    /**
     * Writes the int into a preference file named after its own key, which is the layout
     * rated_total is read from.
     */
    private static void putInt(String key, int value) {
        RuntimeEnvironment.getApplication().getSharedPreferences(key, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /**
     * Each call builds a new started activity, so it reads whatever preferences and rows are
     * stored at that moment.
     */
    private static FindProviderDetailActivity open() {
        return Robolectric.buildActivity(FindProviderDetailActivity.class).setup().get();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.clearStore(Place.class, Attachment.class);
        Realm realm = Realm.getDefaultInstance();
        // createObject must run inside a Realm transaction. The plan names go into each
        // Attachment's url and are then linked through the Place's entries list.
        realm.beginTransaction();
        RealmList<Attachment> plans = new RealmList<>();
        for (String name : new String[]{"Gold", "NC"}) {
            Attachment plan = realm.createObject(Attachment.class);
            plan.setUrl(name);
            plans.add(plan);
        }
        realm.commitTransaction();
        row(Place.class, "name", PROVIDER, "title", "City General", "entries", plans);
        String[] prefs = {"provider_id", PROVIDER, "facility_id", PROVIDER, "facility_name", "City General", "facility_type", "Hospital",
                "facility_region", "Greater Accra", "facility_area", "Osu", "physical_address", "12 Ring Road", "postal_address", "PO Box 1",
                "contact_one", "0302000001", "contact_two", "0302000002", "facility_photo", "", "facility_coordinate", "5.6,-0.18"};
        // The array holds alternating keys and values, so the loop steps by two.
        for (int i = 0; i < prefs.length; i += 2) TestSupport.putString(prefs[i], prefs[i + 1]);
        putInt("rated_total", 4);
        RuntimeEnvironment.getApplication().getSharedPreferences("average_rates", 0).edit().putFloat("average_rates", 4.25f).commit();
        // The activity is opened last so it loads the seeded preferences and rows.
        activity = open();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private TextView shown(String text) {
        // Dialog and message text is searched for among the views under the main content.
        return findByText(activity.findViewById(R.id.ms_detail_main_content), text);
    }

    private void locateAndConfirm() {
        activity.findViewById(R.id.locate_button).performClick();
        assertNotNull(shown("Get location on Map?"));
        shown("OK").performClick();
    }

    /** Asks the API server stand-in for the provider's stored rating. */
    private static JSONObject stored() throws Exception {
        // Sends a fetch_ratings request for PROVIDER to the host in the api.host system property.
        // setDoOutput makes HttpURLConnection send a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.host") + "/mobile_api/ami/provider_api_rating.php").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The body is written and its stream closed before the response is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(new JSONObject().put("provider_id", PROVIDER).put("query_method", "fetch_ratings").toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    private void rate(int stars) {
        activity.findViewById(R.id.rate_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate City General", shadowOf(dialog).getTitle().toString());
        // The star count goes to the first RatingBar found in the dialog's view tree.
        first(dialog.getWindow().getDecorView(), RatingBar.class).setRating(stars);
        confirm(dialog);
    }

    private static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fieldsReviewsPlansAndMap() throws Exception {
        assertEquals("City General|Hospital|Greater Accra|Osu|12 Ring Road|PO Box 1|0302000001|0302000002",
                String.join("|", text(R.id.f_name), text(R.id.f_type), text(R.id.f_region), text(R.id.f_area),
                        text(R.id.f_physical_address), text(R.id.f_postal_address), text(R.id.f_contact_one), text(R.id.f_contact_two)));
        // Four ratings give the plural "reviews", and the average shown is the stored float.
        assertEquals("4 reviews|4.25", text(R.id.reviews) + "|" + text(R.id.rating_value));
        ViewGroup plans = activity.findViewById(R.id.provider_plans_recyclerview);
        List<String> shownPlans = new ArrayList<>();
        for (int i = 0; i < plans.getChildCount(); i++) shownPlans.add(((TextView) plans.getChildAt(i).findViewById(R.id.provider_plan)).getText().toString());
        // Plans appear in the order they were linked in setUp.
        assertEquals(Arrays.asList("Gold", "NC"), shownPlans);

        locateAndConfirm();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The geo point and the query both carry the stored coordinate, and the intent is aimed at
        // the maps app's package.
        assertEquals("geo:5.6,-0.18?q=5.6,-0.18", map.getDataString());
        assertEquals("com.google.android.apps.maps", map.getComponent().getPackageName());

        // With an empty coordinate, confirming starts nothing and shows a message instead.
        TestSupport.putString("facility_coordinate", "");
        locateAndConfirm();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(shown("map coordinates not available"));

        // A total of one must give the singular "review". The activity is reopened so it rereads
        // the preference.
        putInt("rated_total", 1);
        activity = open();
        assertEquals("1 review", text(R.id.reviews));

        // Comparing the count of open Realm instances around a full create-to-destroy cycle checks
        // that the screen closes every instance it opens.
        int openRealms = TestSupport.openRealms();
        Robolectric.buildActivity(FindProviderDetailActivity.class).setup().pause().stop().destroy();
        assertEquals(openRealms, TestSupport.openRealms());
    }

    @Test
    public void callAsksPermissionThenDials() {
        activity.findViewById(R.id.f_contact_one).performClick();
        // Without the permission, calling goes through a confirm dialog and then a rationale
        // dialog before the permission request.
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Call 0302000001", shadowOf(ask).getTitle().toString());
        confirm(ask);
        AlertDialog why = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("To call a Provider, you need to permit Calling", shadowOf(why).getMessage().toString());
        confirm(why);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // Empty permission and result arrays count as a denial and show a message.
        activity.onRequestPermissionsResult(123, new String[0], new int[0]);
        assertNotNull(shown("Phone call permission denied"));

        // Once CALL_PHONE is granted, the same confirm leads straight to an ACTION_CALL intent
        // with no rationale dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.f_contact_two).performClick();
        confirm((AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0302000002", call.getDataString());
    }

    @Test
    public void ratingsUpdateStoredSums() throws Exception {
        JSONObject before = stored();
        int sum = before.getInt("rated_sum"), total = before.getInt("rated_total");

        rate(4);
        assertNotNull(shown("You gave it 4 stars"));
        // The rating is sent asynchronously, so the test waits until the server's total rises by
        // one before it reads the sum.
        waitForTotal(total + 1);
        JSONObject after = stored();
        assertEquals(sum + 4, after.getInt("rated_sum"));
        // For example, a sum of 10 over 3 ratings becomes (10 + 4) / 4 = 3.5.
        assertEquals((sum + 4.0) / (total + 1), after.getDouble("average_rates"), 1e-9);

        rate(2);
        // A two-star rating shows a different message from a four-star one.
        assertNotNull(shown("Low starred at :2"));
        waitForTotal(total + 2);
        assertEquals(sum + 6, stored().getInt("rated_sum"));
    }

    /**
     * The wait condition cannot throw checked exceptions, so a failed request is rethrown as an
     * AssertionError, which ends the test.
     */
    private static void waitForTotal(int total) throws InterruptedException {
        TestSupport.waitFor(() -> {
            try {
                return stored().getInt("rated_total") == total;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}

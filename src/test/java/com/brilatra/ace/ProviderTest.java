/*
 * Checks the provider list screen built from stored Place rows. The test covers which rows are
 * listed and in what order, how distances are shown, tapping a row, search filtering from the
 * options menu, voice input and the back button. Tapping copies the row's fields into preferences
 * for the detail screen, including the rating totals. The first helper is also used by other tests
 * to find a view of a given type in a dialog or search view.
 */
package com.brilatra.ace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brilatra.ace.Activities.FindProviderDetailActivity;
import com.brilatra.ace.Activities.ProviderActivity;
import com.brilatra.ace.adapters.FacilityAdapter;
import com.brilatra.ace.model.Place;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;


import static com.brilatra.ace.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProviderTest {
    private ProviderActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.clearStore(Place.class);
        // Place fields hold listing data under other names: country is the type, category is the
        // area, longitude is the distance in miles and latitude is the rating, as the row checks
        // below confirm.
        row(Place.class, "title", "Korle Bu Care", "country", "Clinic", "region", "Greater Accra", "category", "Korle Bu",
                "longitude", 12.46, "name", "P2", "timeZone", "");
        row(Place.class, "title", "Adum Pharmacy", "country", "Pharmacy", "region", "Ashanti", "category", "Adum",
                "longitude", 20000.0, "name", "P3", "timeZone", "");
        // Here phone and email hold the physical and postal addresses, city and label the two
        // contacts, imageUrl the coordinate, and visitCount and priority the rating sum and total.
        row(Place.class, "title", "City General", "country", "Hospital", "region", "Greater Accra", "category", "Osu",
                "longitude", 3.0, "latitude", 4.25, "name", "P1", "memo", "obj-1", "postalCode", "GA-1", "timeZone", "",
                "phone", "12 Ring Road", "email", "PO Box 1", "city", "0302000001", "label", "0302000002",
                "imageUrl", "5.6,-0.18", "visitCount", 17, "priority", 4);
        row(Place.class, "title", "Achimota Lab", "country", "Diagnostic", "region", "Greater Accra", "category", "Achimota",
                "longitude", 0.0, "name", "P4", "timeZone", "");
        activity = Robolectric.buildActivity(ProviderActivity.class).setup().get();
    }

    /** The first view of the given class under root, depth first. */
    static <T extends View> T first(View root, Class<T> cls) {
        // The root is checked before its children, so the search is pre-order and returns null
        // when nothing matches.
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    private ViewGroup rows() {
        return activity.findViewById(R.id.pl_recyclerview);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows().getChildCount(); i++) {
            names.add(((TextView) rows().getChildAt(i).findViewById(R.id.facility_name)).getText().toString());
        }
        return names;
    }

    private static String pref(String key) {
        return TestSupport.getString(key);
    }

    @Test
    public void listSearchVoiceBackAndTap() {
        // At first only City General (3.0) and Korle Bu Care (12.46) are listed, nearest first.
        // The rows with distance 0.0 and 20000.0 show up only through search.
        assertEquals(Arrays.asList("City General", "Korle Bu Care"), names());
        View row = rows().getChildAt(0);
        assertEquals("3 miles away|4.25|Hospital|Osu", ((TextView) row.findViewById(R.id.provider_distance_text)).getText()
                + "|" + ((TextView) row.findViewById(R.id.rating_value)).getText() + "|" + ((TextView) row.findViewById(R.id.facility_type)).getText()
                + "|" + ((TextView) row.findViewById(R.id.facility_area)).getText());
        // A distance of 12.46 is shown rounded to one decimal place, as "12.5".
        assertEquals("12.5 miles away", ((TextView) rows().getChildAt(1).findViewById(R.id.provider_distance_text)).getText().toString());
        Realm realm = Realm.getDefaultInstance();
        ArrayList<Place> places = new ArrayList<>(Arrays.asList(realm.where(Place.class).equalTo("name", "P1").findAll().get(0),
                realm.where(Place.class).equalTo("name", "P4").findAll().get(0)));
        // A row view bound first to P1 and then to P4, whose distance is 0.0, must end with empty
        // distance text, so a stale distance is cleared.
        assertEquals("", text(rebound(new FacilityAdapter(activity, places, 0, realm), 0, 1), R.id.provider_distance_text));

        row.performClick();
        assertEquals(FindProviderDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Tapping City General stores its fields for the detail screen, with memo as the object
        // id, name as both provider and facility id, and postalCode as the zone.
        assertEquals("obj-1|P1|P1|City General|Hospital|Greater Accra|Osu|GA-1|12 Ring Road|PO Box 1|0302000001|0302000002|5.6,-0.18",
                String.join("|", pref("facility_object_id"), pref("provider_id"), pref("facility_id"), pref("facility_name"),
                        pref("facility_type"), pref("facility_region"), pref("facility_area"), pref("facility_zone"),
                        pref("physical_address"), pref("postal_address"), pref("contact_one"), pref("contact_two"), pref("facility_coordinate")));
        Context app = RuntimeEnvironment.getApplication();
        // visitCount 17, priority 4 and latitude 4.25 become rated_sum, rated_total and
        // average_rates, each in its own preference file named after its key.
        assertEquals(17, app.getSharedPreferences("rated_sum", 0).getInt("rated_sum", 0));
        assertEquals(4, app.getSharedPreferences("rated_total", 0).getInt("rated_total", 0));
        assertEquals(4.25f, app.getSharedPreferences("average_rates", 0).getFloat("average_rates", 0), 0);

        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        ((RoboMenuItem) menu.findItem(R.id.action_search)).click();
        // Idling the main looper lets the menu click's posted work run, so the search view is
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
        View search = activity.findViewById(R.id.search_view);
        assertEquals(View.VISIBLE, search.getVisibility());
        EditText query = first(search, EditText.class);
        // Matching ignores case and covers type, name and region. "HOSPITAL" finds the Hospital
        // type, "adum" finds Adum Pharmacy even though its distance kept it off the first list,
        // and "Accra" finds all three Greater Accra rows.
        query.setText("HOSPITAL");
        assertEquals(Arrays.asList("City General"), names());
        query.setText("adum");
        assertEquals(Arrays.asList("Adum Pharmacy"), names());
        query.setText("Accra");
        assertEquals(Arrays.asList("Achimota Lab", "City General", "Korle Bu Care"), names());

        ArrayList<String> spoken = new ArrayList<>(Arrays.asList("korle"));
        // A voice result arrives under request code 9999, and its first phrase becomes the query
        // and filters the list.
        shadowOf(activity).callOnActivityResult(9999, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, spoken));
        assertEquals("korle", query.getText().toString());
        assertEquals(Arrays.asList("Korle Bu Care"), names());
        // An empty spoken phrase leaves the previous query in place.
        spoken.set(0, "");
        shadowOf(activity).callOnActivityResult(9999, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, spoken));
        assertEquals("korle", query.getText().toString());

        // The first back press only hides the search view; the second finishes the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, search.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

/*
 * Drives the news screen against an in-memory back end and the local Realm store. The tests cover
 * which rows are listed and in what order, the offline fallback, the empty-feed message, the
 * detail and share flow, and the publisher access-code check. Each test seeds rows through post
 * (back end) and store (Realm) before building the activity, and setUp empties both stores first
 * so rows never carry over between tests. titles and shown read what actually ended up on screen.
 */
package com.brilatra.ace;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.backendless.Backendless;
import com.brilatra.ace.Activities.BlogActivity;
import com.brilatra.ace.Activities.BlogDetailActivity;
import com.brilatra.ace.adapters.NewsAdapter;
import com.brilatra.ace.model.Visit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlogTest {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000. The long factor makes the day
     * arithmetic in post and store long rather than int.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Before
    public void setUp() throws Exception {
        // Removes the Visit rows that store() and the fetch write to Realm, so no test sees the
        // previous test's list.
        TestSupport.clearStore(Visit.class);
        // The back end's rows live in the static TABLES map on Backendless, which is reached by
        // reflection and cleared. Because the map is static, it would otherwise outlive each test.
        Field tables = Backendless.class.getDeclaredField("TABLES");
        tables.setAccessible(true);
        ((Map<?, ?>) tables.get(null)).clear();
    }

    /**
     * Saves one back-end row in the Visit table, packing a news post into Visit's fields. outcome
     * carries the id, reason the title, diagnosis the body (the title plus " article") and
     * insCompanyCode the audience. The tests expect rows for "AMI" and "all" to be listed and rows
     * for "OTHER" to be left out.
     */
    private static void post(String id, String title, String company, long daysAgo) {
        Map<String, Object> row = new HashMap<>();
        row.put("outcome", id);
        row.put("reason", title);
        row.put("diagnosis", title + " article");
        row.put("insCompanyCode", company);
        row.put("location", "Accra");
        // dischargedAt is an hour older than created. With daysAgo 2 it lies 2 days and 1 hour
        // back, which the list shows as "2 ds ago", so the extra hour keeps the value past the
        // whole-day mark.
        row.put("dischargedAt", new Date(System.currentTimeMillis() - daysAgo * DAY - 3600000));
        row.put("created", new Date(System.currentTimeMillis() - daysAgo * DAY));
        Backendless.Data.of(Visit.class).save(row);
    }

    /**
     * Writes a Visit straight into the local Realm store, as a row kept from an earlier fetch
     * would be; Realm only allows createObject inside a write transaction. Only reason and a
     * dischargedAt 3 days and 1 hour back are set, which the offline test expects to see as "3 ds
     * ago".
     */
    private static void store(String title) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Visit visit = realm.createObject(Visit.class);
        visit.setReason(title);
        visit.setDischargedAt(new Date(System.currentTimeMillis() - 3 * DAY - 3600000));
        realm.commitTransaction();
    }

    /**
     * Reads the news_title text of the RecyclerView's attached children only, so it reports what
     * was laid out rather than how many items the adapter holds.
     */
    private static List<String> titles(BlogActivity activity) {
        RecyclerView list = activity.findViewById(R.id.filla_recyclerview);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.news_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Counts the TextViews under view whose text matches exactly, recursing through every
     * ViewGroup. A matching view returns 1 at once, so each one counts once.
     */
    private static int shown(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return 1;
        int n = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += shown(((ViewGroup) view).getChildAt(i), text);
        }
        return n;
    }

    private static BlogActivity open() throws Exception {
        BlogActivity activity = Robolectric.buildActivity(BlogActivity.class).setup().get();
        // The pbLoading spinner turning INVISIBLE is the sign the tests use that loading has
        // finished and the list is filled.
        TestSupport.waitFor(() -> activity.findViewById(R.id.pbLoading).getVisibility() == View.INVISIBLE);
        return activity;
    }

    @Test
    public void fetchShowsAmiAndAllRowsNewestFirstThenDetailShares() throws Exception {
        // Seeds one stored-only row, an AMI post 2 days old, and OTHER and all posts 1 day old
        // each.
        store("Stored earlier");
        post("ami0001x", "Older AMI news", "AMI", 2);
        post("oth0001x", "Other insurer news", "OTHER", 1);
        post("all0001x", "News for all", "all", 1);
        BlogActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.filla_recyclerview);
        // Only the all and AMI posts appear, newest first; the OTHER post and the stored row are
        // left out once the fetch succeeds.
        assertEquals(List.of("News for all", "Older AMI news"), titles(activity));
        assertEquals("2 ds ago", ((TextView) list.getChildAt(1).findViewById(R.id.news_time)).getText().toString());
        // The first Visit in Realm now has the posted location, which store() never sets, so
        // fetched rows were written into the local store.
        assertEquals("Accra", Realm.getDefaultInstance().where(Visit.class).findAll().get(0).getLocation());

        list.getChildAt(1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BlogDetailActivity.class.getName(), next.getComponent().getClassName());
        BlogDetailActivity detail = Robolectric.buildActivity(BlogDetailActivity.class, next).setup().get();
        assertEquals("Older AMI news", ((TextView) detail.findViewById(R.id.news_post_title)).getText().toString());
        assertEquals("Older AMI news article", ((TextView) detail.findViewById(R.id.news_text)).getText().toString());

        detail.findViewById(R.id.share_fab).performClick();
        // The share button starts a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT, so
        // the test unwraps it before checking.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Older AMI news", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the body, then a blank line, then the app's store link.
        assertEquals("Older AMI news article\n\nhttps://play.google.com/store/apps/details?id=com.brilatra.ace",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("ami0001.jpg", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
    }

    @Test
    public void offlineShowsStoredList() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the posted row must not show and
        // the list comes from Realm alone.
        shadowOf(cm).setActiveNetworkInfo(null);
        post("ami0001x", "Fetched news", "AMI", 1);
        store("Stored news");
        BlogActivity activity = Robolectric.buildActivity(BlogActivity.class).setup().get();
        // This test does not wait on the spinner; running the main looper's pending tasks is
        // enough here to fill the list.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("Stored news"), titles(activity));
        RecyclerView list = activity.findViewById(R.id.filla_recyclerview);
        assertEquals("3 ds ago", ((TextView) list.getChildAt(0).findViewById(R.id.news_time)).getText().toString());

        Visit pictured = new Visit(), plain = new Visit();
        pictured.setProvider("android.resource://com.brilatra.ace/drawable/image_placeholder");
        pictured.setAdmittedAt(new Date());
        plain.setAdmittedAt(new Date());
        // The view bound for the pictured item at position 0 is reused for the plain item at
        // position 1. That reuse must leave no image behind, so a recycled row never shows the
        // previous item's picture.
        View reused = TestSupport.rebound(new NewsAdapter(activity, new ArrayList<>(List.of(pictured, plain)), 0), 0, 1);
        assertNull(((ImageView) reused.findViewById(R.id.news_image)).getDrawable());
    }

    @Test
    public void emptyBackEndSaysNoNewsFeed() throws Exception {
        // Only an OTHER post exists, so the fetch yields nothing for this user, even though Realm
        // still holds a stored row.
        post("oth0001x", "Other insurer news", "OTHER", 1);
        store("Stored news");
        BlogActivity activity = open();
        // The empty-feed message appears exactly once, and the stored row is not shown in its
        // place.
        assertEquals(1, shown(activity.getWindow().getDecorView(), "No news feed"));
        assertEquals(List.of(), titles(activity));
    }

    @Test
    public void onlyTheSavedAccessCodePasses() throws Exception {
        TestSupport.putString("accessCode", "4321");
        BlogActivity activity = open();
        View root = activity.getWindow().getDecorView();
        // Tries a wrong code and then the saved "4321", each through a fresh dialog opened from
        // send_nugget_fab. Idling after each click lets the result reach the screen.
        for (String code : new String[]{"1111", "4321"}) {
            activity.findViewById(R.id.send_nugget_fab).performClick();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals("Confirm Access Code", shadowOf(dialog).getTitle().toString());
            ((EditText) shadowOf(dialog).getView()).setText(code);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // Both attempts together leave exactly one denial message, so the wrong code produced it
        // and the matching code added none.
        assertEquals(1, shown(root, "Write access denied. You are not a publisher"));
    }
}

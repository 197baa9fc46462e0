package com.brilatra.ace;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.brilatra.ace.Activities.NewsActivity;
import com.brilatra.ace.Activities.RssDetailActivity;
import com.brilatra.ace.adapters.RssAdapter;
import com.brilatra.ace.model.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.brilatra.ace.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    @Test
    public void feedFromServerListedAndTapOpensLinkInDetail() throws Exception {
        // Starts the local server that the feed is fetched from; the links it returns point at
        // localhost:8089.
        TestSupport.server();
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.news_recyclerview);
        // The feed loads off the main thread, so the test waits for rows to appear before it
        // counts them.
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        assertEquals(3, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("Free blood pressure checks", text(row, R.id.title_text));
        assertEquals("Partner clinics check members' blood pressure at no charge this month.", text(row, R.id.description_text));
        assertEquals("Tue, 10 Jun 2025 09:00:00 GMT", text(row, R.id.pubDate_text));
        // Once the feed has loaded, the progress indicator must be hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.pbLoading).getVisibility());

        row.performClick();
        assertEquals("http://localhost:8089/news/2", TestSupport.getString("rss_link"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RssDetailActivity.class.getName(), next.getComponent().getClassName());
        // Building the detail activity from the captured intent gives it the same launch the tap
        // asked for.
        RssDetailActivity detail = Robolectric.buildActivity(RssDetailActivity.class, next).setup().get();
        assertEquals("http://localhost:8089/news/2", shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void tapAddsHttpOnlyToLinksWithoutScheme() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each item here is a Provider, with its link stored in the address field.
        List<Provider> items = new ArrayList<>();
        for (String link : new String[]{"example.org/a", "https://example.org/b"}) {
            Provider p = new Provider();
            p.setProviderName("News");
            p.setAddress(link);
            items.add(p);
        }
        RecyclerView list = new RecyclerView(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RssAdapter(activity, items));
        list.getChildAt(0).performClick();
        assertEquals("http://example.org/a", TestSupport.getString("rss_link"));
        list.getChildAt(1).performClick();
        assertEquals("https://example.org/b", TestSupport.getString("rss_link"));
    }
}

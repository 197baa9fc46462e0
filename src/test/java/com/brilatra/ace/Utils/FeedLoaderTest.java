/*
 * Exercises FeedLoader two ways: parsing a fixed RSS document through an overridden
 * downloadDocument, and a real execute against an unreachable URL. The first checks which elements
 * become Provider rows and how item children map onto Provider fields. The second checks that a
 * failed download leaves no items and no list rows, with the progress bar hidden.
 */
package com.brilatra.ace.Utils;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.brilatra.ace.TestSupport;
import com.brilatra.ace.model.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FeedLoaderTest {

    @Test
    public void parseMapsItemFieldsAndSkipsOtherChildren() throws Exception {
        // The document mixes in a comment, whitespace, a channel title, an image title and an
        // upper-case ITEM; the two expected items show that only item elements are read, in any
        // letter case.
        String xml = "<rss><!-- news -->\n<channel><title>Channel</title><link>c</link>"
                + "<item><title>T1</title><description>D1</description><pubDate>P1</pubDate><link>L1</link><guid>G</guid></item>"
                + "<image><title>Logo</title></image><ITEM><Title>T2</Title></ITEM></channel>\n</rss>";
        final Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        FeedLoader loader = new FeedLoader(RuntimeEnvironment.getApplication(), null, null, null) {
            @Override
            public Document downloadDocument() {
                return doc;
            }
        };
        loader.fetchFeed();
        assertEquals(2, loader.items.size());
        Provider first = loader.items.get(0);
        assertEquals("T1", first.getProviderName());
        // The mapping under test: description goes into phone, pubDate into email and link into
        // address.
        assertEquals("D1", first.getPhone());
        assertEquals("P1", first.getEmail());
        assertEquals("L1", first.getAddress());
        assertEquals("T2", loader.items.get(1).getProviderName());
        // The second item has no link, so its address stays null.
        assertNull(loader.items.get(1).getAddress());
    }

    @Test
    public void failedDownloadShowsEmptyListAndHidesProgress() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ProgressBar progress = new ProgressBar(activity);
        FeedLoader loader = new FeedLoader(activity, list, "http://localhost:1/news_feed.xml", progress);
        // The empty Void array is passed as the varargs array itself.
        loader.execute((Object[]) new Void[0]);
        TestSupport.waitFor(() -> progress.getVisibility() == View.INVISIBLE);
        assertEquals(0, loader.items.size());
        assertEquals(0, list.getChildCount());
    }
}

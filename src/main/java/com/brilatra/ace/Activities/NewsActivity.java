/*
 * Starts a FeedLoader task with the news list, the news_feed_url string resource and the pbLoading
 * progress bar, and leaves the loading to it. No layout manager or adapter is set here.
 */
package com.brilatra.ace.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ProgressBar;

import com.brilatra.ace.R;
import com.brilatra.ace.Utils.FeedLoader;

/**
 * Health news read from the RSS feed at news_feed_url.
 */
public class NewsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Health News");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RecyclerView list = (RecyclerView) findViewById(R.id.news_recyclerview);
        // The progress bar is handed to FeedLoader together with the list; this activity never
        // shows or hides it itself.
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.pbLoading);
        new FeedLoader(this, list, getString(R.string.news_feed_url), progressBar).execute((Object[]) new Void[0]); // doInBackground casts its params to Void[]
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes this screen.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

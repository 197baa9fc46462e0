/*
 * Opens a web page in a WebView and shows a progress bar while pages load. The page address is
 * read from the "rss_link" preference file. onCreate sets up zoom, wide viewport and JavaScript,
 * then installs ProgressWebViewClient before loading that address. The client shows the bar when a
 * page starts and hides it on commit or finish. Links tapped in the page load in the same WebView
 * instead of being passed to another app.
 */
package com.brilatra.ace.Activities;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.brilatra.ace.R;

public class RssDetailActivity extends AppCompatActivity {

    private WebView webView; // Declaring Webview

    /**
     * Each key is stored in its own preference file named after the key. Returns null when nothing
     * was saved under the key.
     */
    public String getStringPref(String key) {
        SharedPreferences pref = getSharedPreferences(key, MODE_PRIVATE);
        return pref.getString(key, null);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Health News");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.webView = (WebView)this.findViewById(R.id.webview);
        this.webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        // The client is installed before loadUrl so that the first page's onPageStarted already
        // shows the progress bar.
        this.webView.setWebViewClient(new ProgressWebViewClient());
        this.webView.loadUrl(getStringPref("rss_link"));

    }

    private class ProgressWebViewClient extends WebViewClient {
        final ProgressBar progressBar;

        public ProgressWebViewClient() {
            super();
            // The bar is looked up when the client is built, so the client has to be created after
            // setContentView has inflated the layout that holds pbLoading.
            this.progressBar = (ProgressBar)RssDetailActivity.this.findViewById(R.id.pbLoading);
        }
        @Override
        public void onPageCommitVisible (WebView view, String url) {
            super.onPageCommitVisible(view, url);
            // On API 23 and up this hides the bar as soon as the new content is drawn, which is
            // earlier than onPageFinished. Older devices rely on onPageFinished.
            this.progressBar.setVisibility(View.INVISIBLE);
        } /*api 23*/

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            RssDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Hiding an already hidden bar is harmless, so running this after
                    // onPageCommitVisible has no visible effect.
                    ProgressWebViewClient.this.progressBar.setVisibility(View.INVISIBLE);

                }
            });
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            this.progressBar.setVisibility(View.VISIBLE);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Loading the URL here and returning true keeps every navigation inside this WebView.
            // This overload serves API 24 and up.
            view.loadUrl(request.getUrl().toString());
            return true;
        } /*api 24*/

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The String overload covers devices below API 24, which never call the
            // WebResourceRequest version.
            view.loadUrl(url);
            return true; // then it is not handled by default action
        }
    }
}

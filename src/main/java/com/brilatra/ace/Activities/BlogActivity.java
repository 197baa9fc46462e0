/*
 * Shows a list of Visit records cached in the Realm database and refreshes that cache from
 * Backendless. onCreate opens a Realm write, calls fetchNews, binds the list and shows whatever is
 * already stored through refreshNewsList. When the server answers, the callback replaces every
 * stored Visit inside that write, commits, and rebuilds the list from storage. Pull-to-refresh
 * repeats fetchNews, and the floating button asks for an access code that is compared with one
 * kept in shared preferences. newsItems is the one list that both the refresh path and each
 * adapter work on.
 */
package com.brilatra.ace.Activities;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.backendless.persistence.DataQueryBuilder;
import com.backendless.persistence.local.UserIdStorageFactory;
import com.backendless.persistence.local.UserTokenStorageFactory;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.brilatra.ace.R;
import com.brilatra.ace.adapters.NewsAdapter;
import com.brilatra.ace.model.Visit;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class BlogActivity extends AppCompatActivity  {

 RecyclerView recyclerView;

 RecyclerView.LayoutManager layoutManager;
 /**
  * Replaced by a new NewsAdapter on every refreshNewsList call; onCreate installs the first one,
  * which the fetch callback notifies.
  */
 RecyclerView.Adapter adapter;
 CoordinatorLayout mainContent;
 FloatingActionButton sendFab;

 private MaterialRefreshLayout refreshLayout;

 /**
  * Unmanaged copies of the stored Visit rows that the adapter shows; refreshNewsList clears and
  * refills it, and the fetch callback clears it first.
  */
 private ArrayList<Visit> newsItems;

 /**
  * Default Realm instance taken in onCreate and shared by the cache-reading and fetch paths on the
  * same thread.
  */
 Realm realm;


 /**
  * The comparison is exact and case-sensitive, so an entry of "abc" against a stored "ABC" gets
  * the denial snackbar.
  */
 private void verifyAccessCode(String accessCode){
  String savedAccessCode = getAccessCode();
  if (accessCode.equals(savedAccessCode)){

  } else showMessage("Write access denied. You are not a publisher");
 }

 /**
  * True whenever any default network exists, even one without internet access;
  * getActiveNetworkInfo returns null only when no network is active.
  */
 private boolean isNetworkAvailable(){
  ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
  NetworkInfo info = connectivityManager.getActiveNetworkInfo();
  return !(info == null);
 }

 /**
  * The snackbar is anchored to mainContent, so onCreate must set that view before any call; with a
  * null action listener no action button is shown.
  */
 public void showMessage(String message){
  Snackbar.make(mainContent,message, Snackbar.LENGTH_LONG)
          .setDuration(Snackbar.LENGTH_LONG)
          .setAction("Action", null).show();
 }
 /**
  * Rebuilds the display from storage: each stored Visit is copied field by field into a new
  * unmanaged Visit, so newsItems holds plain objects rather than live Realm rows. Called after
  * each successful fetch and once from onCreate to show the cache. Example: with 4 stored rows,
  * newsItems ends with 4 items.
  */
 public void refreshNewsList(){

  newsItems.clear();

  RealmResults<Visit> nuggets = realm.where(Visit.class).findAll();
  for (int i = 0; i < nuggets.size(); i++) {
   Visit newsItem = new Visit();
   newsItem.setOutcome(nuggets.get(i).getOutcome());
   newsItem.setReason(nuggets.get(i).getReason());
   newsItem.setDiagnosis(nuggets.get(i).getDiagnosis());
   newsItem.setProvider(nuggets.get(i).getProvider());
   newsItem.setLocation(nuggets.get(i).getLocation());
   newsItem.setAdmittedAt(nuggets.get(i).getDischargedAt());
   newsItem.setDischargedAt(nuggets.get(i).getDischargedAt());
   newsItems.add(newsItem);
  }
  // setAdapter swaps out the previous adapter and redraws from the refilled newsItems.
  adapter = new NewsAdapter(getApplicationContext(),newsItems,0);
  adapter.notifyDataSetChanged();
  recyclerView.setAdapter(adapter);
 }

 /**
  * Reads key "accessCode" from a private preferences file of the same name; the literal default
  * comes back when nothing was saved.
  */
 public String getAccessCode(){
  SharedPreferences sharedPreferences = getSharedPreferences("accessCode",MODE_PRIVATE);
  return sharedPreferences.getString("accessCode","YOUR_ACCESS_CODE");
 }

 /**
  * Offline, this only cancels a write still open from onCreate: no message is shown and the list
  * stays as loaded from storage.
  * Online, it requests at most 99 records, newest first, for insCompanyCode 'AMI' or 'all'.
  */
 public void fetchNews(){
  if (isNetworkAvailable() == true){
   // The spinner is shown for the request and hidden again in both callbacks.
   final ProgressBar progressBar = (ProgressBar) findViewById(R.id.pbLoading);
   progressBar.setVisibility(View.VISIBLE);
   DataQueryBuilder dataQueryBuilder = DataQueryBuilder.create();
   dataQueryBuilder.setWhereClause("insCompanyCode = 'AMI' OR insCompanyCode = 'all'");
   dataQueryBuilder.setPageSize(99);
   dataQueryBuilder.addSortBy("created desc");
   Backendless.Data.of(Visit.class).find(dataQueryBuilder, new AsyncCallback<List<Visit>>() {
    @Override
    public void handleResponse(List<Visit> foundNews) {
     onNewsLoaded(foundNews);
    }
    // Replaces the whole cache. It opens a write if none is pending, deletes every stored Visit,
    // creates one managed Visit per server record, commits, and then refreshNewsList reads storage
    // back. Example: 3 cached rows and 5 found records leave 5 rows stored and 5 items shown.
    public void onNewsLoaded(List<Visit> foundNews){
     progressBar.setVisibility(View.INVISIBLE);
     // Cleared before the notify below, so the list shows empty until refreshNewsList refills it.
     newsItems.clear();
     // The write opened in onCreate may still be pending; starting a nested transaction on the
     // same thread throws, hence the check.
     if (!realm.isInTransaction()){
      realm.beginTransaction();
     }
     RealmResults<Visit> nuggets = realm.where(Visit.class).findAll();
     if (nuggets.size() > 0){
      // deleteAllFromRealm and createObject both need an open write, which is why they follow the
      // begin.
      nuggets.deleteAllFromRealm();
     }
     for (int i = 0; i < foundNews.size(); i++) {
      Visit newsItem = realm.createObject(Visit.class);
      newsItem.setOutcome(foundNews.get(i).getOutcome());
      newsItem.setReason(foundNews.get(i).getReason());
      newsItem.setDiagnosis(foundNews.get(i).getDiagnosis());
      newsItem.setProvider(foundNews.get(i).getProvider());
      newsItem.setLocation(foundNews.get(i).getLocation());
      newsItem.setAdmittedAt(foundNews.get(i).getDischargedAt());
      newsItem.setDischargedAt(foundNews.get(i).getDischargedAt());
      System.out.println("Nugget title tag = " + foundNews.get(i).getReason());
     }
     adapter.notifyDataSetChanged();
     // An empty result still empties the cache; the message is only extra feedback.
     if (foundNews.size() == 0){
      showMessage("No news feed");
     }
     // The deletions and new rows are committed together, so readers see either the old set or the
     // new one, never a mix.
     if (realm.isInTransaction()){
      realm.commitTransaction();
     }
     if (realm.isInTransaction()){
      realm.cancelTransaction();
     }
     refreshNewsList();
    }
    @Override
    public void handleFault(BackendlessFault backendlessFault) {
     // On failure the spinner is hidden and a write still open from onCreate is cancelled. No
     // message is shown and the current list stays.
     progressBar.setVisibility(View.INVISIBLE);
     if (realm.isInTransaction()){
      realm.cancelTransaction();
     }
    }
   });
  } else if (realm.isInTransaction()){
   realm.cancelTransaction();
  }
 }

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_blog_layout);
  Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
  toolbar.setTitle("Health News Channel");
  setSupportActionBar(toolbar);
  getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  mainContent = (CoordinatorLayout) findViewById(R.id.nugget_main_content);
  sendFab = (FloatingActionButton) findViewById(R.id.send_nugget_fab);
  // The write opened here stays pending until the fetch callback commits or cancels it, or until
  // fetchNews cancels it when offline. refreshNewsList reads on this thread while it is open.
  realm = Realm.getDefaultInstance();
  if (!realm.isInTransaction()){
   realm.beginTransaction();
  }
  new me.anwarshahriar.calligrapher.Calligrapher(this).setFont(BlogActivity.this,"fonts/open-sans/OpenSans-Regular.ttf",true);
  String user_token = UserTokenStorageFactory.instance().getStorage().get();
  String user_id = UserIdStorageFactory.instance().getStorage().get();
  newsItems = new ArrayList<>();
  newsItems.clear();
  // Runs before the list is bound; with a network its result arrives later through the callback.
  fetchNews();
  refreshLayout = (MaterialRefreshLayout) findViewById(R.id.refresh);
  // Load-more is switched off, leaving only pull-down refresh.
  refreshLayout.setLoadMore(false);
  refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
   @Override
   public void onRefresh(final MaterialRefreshLayout materialRefreshLayout){
    // materialRefreshLayout.finishRefresh() runs after a fixed 4000 ms, regardless of when the fetch
    // completes.
    fetchNews();
    materialRefreshLayout.postDelayed(new Runnable() {
     @Override
     public void run() {
      materialRefreshLayout.finishRefresh();
     }
    }, 4000);
   }
   @Override
   public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout){
    Toast.makeText(BlogActivity.this, "load more", Toast.LENGTH_LONG).show();
    materialRefreshLayout.postDelayed(new Runnable() {
     @Override
     public void run() {
      materialRefreshLayout.finishRefreshLoadMore();
     }
    }, 3000);

   }
   @Override
   public void onfinish() {

   }
  });
  recyclerView = (RecyclerView) findViewById(R.id.filla_recyclerview);
  recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(this));
  // This first adapter wraps the still-empty newsItems, and refreshNewsList right after replaces
  // it with one holding the cached rows.
  adapter = new NewsAdapter(getApplicationContext(), newsItems, 0);
  adapter.notifyDataSetChanged();
  recyclerView.setAdapter(adapter);
  refreshNewsList();
  // The dialog passes whatever text is entered to verifyAccessCode.
  sendFab.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    new MaterialDialog.Builder(BlogActivity.this)
            .title("Confirm Access Code")
            .content("Enter your access-code to be verified as a publisher")
            .inputType(16)
            .input("00000000", null, new MaterialDialog.InputCallback() {
             @Override
             public void onInput(MaterialDialog dialog, CharSequence input) {
              verifyAccessCode(input.toString());
             }
            }).positiveText("VERIFY").theme(Theme.LIGHT)
            .show();
   }
  });
 }

 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
  // The up arrow finishes this activity, returning to whichever screen started it.
  if (item.getItemId() == android.R.id.home){
   finish();
  }
  return super.onOptionsItemSelected(item);
 }
}

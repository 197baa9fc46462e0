/*
 * Hosts a pending tab and a done tab, each a fragment, in a view pager tied to a tab layout. A
 * default Realm instance is held from onCreate until onDestroy closes it. A Handler task first
 * runs 15 s after a resume, then logs and reposts itself every 45 s until onStop removes it.
 */
package com.brilatra.ace.Activities;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ProgressBar;

import com.brilatra.ace.R;
import com.brilatra.ace.device.AuthorisationListFragment;
import com.brilatra.ace.device.ClaimAuthorisationListFragment;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ClaimsAuthorisationActivity extends AppCompatActivity {
 CoordinatorLayout mainLayout;

 /**
  * Created in onCreate, before onResume first posts to it.
  */
 Handler handler;
 private Realm realm;

 /**
  * Reposts itself, so one post keeps it running. Timeline: a resume at 0 s gives runs at 15 s, 60
  * s, 105 s and so on. Each onResume posts another chain, and only onStop's removeCallbacks drops
  * every pending post of this Runnable.
  */
 private Runnable periodicTask = new Runnable() {
  @Override
  public void run() {
   Log.e("Handlers", "Calls");
   System.out.println("Handler started running...");
   handler.postDelayed(periodicTask, 45000L);
  }
 };

 /**
  * Tab order follows the addFragment calls: position 0 is "Pending", position 1 is "Done".
  */
 private void setupViewPager(ViewPager viewPager){
  TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
  adapter.addFragment(new AuthorisationListFragment(), "Pending");
  adapter.addFragment(new ClaimAuthorisationListFragment(), "Done");
  viewPager.setAdapter(adapter);
 }

 /**
  * Check if user is online
  */
 private boolean isNetworkAvailable(){
  ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
  NetworkInfo info = connectivityManager.getActiveNetworkInfo();
  return !(info == null);
 }
 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_claim_authorisation_layout);

  Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
  toolbar.setTitle("Claims Authorisation");
  setSupportActionBar(toolbar);
  getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  mainLayout = (CoordinatorLayout) findViewById(R.id.daily_schedules_main_content);
  new me.anwarshahriar.calligrapher.Calligrapher(this).setFont(ClaimsAuthorisationActivity.this,"fonts/open-sans/OpenSans-Regular.ttf",true);
  realm = Realm.getDefaultInstance();
  handler = new Handler();
  ViewPager viewPager = (ViewPager) findViewById(R.id.claims_authorisation_viewpager);
  // The pager is set up only if the layout has one; setupWithViewPager below is still called
  // either way.
  if (viewPager != null){
   setupViewPager(viewPager);
  }
  TabLayout tabLayout = (TabLayout) findViewById(R.id.daily_schedules_tabs);
  tabLayout.setupWithViewPager(viewPager);
  if (isNetworkAvailable() == true){
   final ProgressBar progressBar = (ProgressBar) findViewById(R.id.pbLoading);
  }
 }
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
  if (item.getItemId() == android.R.id.home){
   // Goes to the parent activity declared in the manifest and finishes this one; it throws
   // IllegalArgumentException if no parent is declared.
   NavUtils.navigateUpFromSameTask(this);
  }
  return super.onOptionsItemSelected(item);
 }

 @Override
 protected void onRestart() {
  super.onRestart();
 }

 @Override
 protected void onResume() {
  super.onResume();
  handler.postDelayed(periodicTask, 15000L);
 }

 @Override
 protected void onStop() {
  super.onStop();
  handler.removeCallbacks(periodicTask);
 }

 @Override
 protected void onDestroy() {
  super.onDestroy();
  // Closes the instance taken by getDefaultInstance in onCreate; each instance obtained must be
  // closed once.
  realm.close();
 }

 /**
  * Keeps fragments and titles in two parallel lists that only addFragment fills, so index i of
  * each belongs to the same tab. FragmentPagerAdapter calls getItem only when no fragment for that
  * position is already in the FragmentManager. After the activity is recreated, the restored
  * fragment is shown instead of the list entry.
  */
 static class TabPagerAdapter extends FragmentPagerAdapter{
  private final List<Fragment> fragments = new ArrayList<>();
  private final List<String> titles = new ArrayList<>();

  public TabPagerAdapter(FragmentManager fm) {
   super(fm);
  }
  @Override
  public Fragment getItem(int position) {
   return fragments.get(position);
  }

  public void addFragment(Fragment fragment, String title){
   fragments.add(fragment);
   titles.add(title);
  }
  @Override
  public int getCount() {
   return fragments.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
   return titles.get(position);
  }
 }
}

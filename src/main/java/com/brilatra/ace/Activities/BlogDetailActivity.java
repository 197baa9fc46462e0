/*
 * Displays one news article. Its title, body, author, photo URL and id are read from shared
 * preferences, each key kept in a preferences file named after that key. onCreate fills the text
 * views, loads the photo with Glide and wires the share button. That button builds an image file
 * name from the stored id and passes a send intent carrying the image, title and article text to a
 * chooser.
 */
package com.brilatra.ace.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.brilatra.ace.R;

import java.io.File;

public class BlogDetailActivity extends AppCompatActivity  {

 CoordinatorLayout mainContent;
 TextView titleView;
 TextView bodyView;
 TextView authorView;
 FloatingActionButton shareFab;

 private void shareImage(String imageName) {
  File dir = new File(Environment.getExternalStorageDirectory() + "");
  File file = new File(dir.getPath()+ File.separator + "Appleeye" + File.separator +imageName);

  Uri yourUri;
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
   // Use the compat library to get a uri compatible with other applications
   yourUri = FileProvider.getUriForFile(this, "com.demmak.appleeye.file_provider", file);
  } else {
   yourUri = Uri.fromFile(file);
  }


  System.out.println("Image uri: "+yourUri);
  Intent share = new Intent(Intent.ACTION_SEND);
  share.setType("image/*");
  // Lets the receiving app open the content URI; setFlags replaces any flags set earlier.
  share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
  share.putExtra(Intent.EXTRA_STREAM, yourUri);
  share.putExtra(Intent.EXTRA_SUBJECT, getStoredString("filla_news_title"));
  // The shared text is the stored article, a blank line, then a store listing URL built from this
  // app's package name.
  String sharedText = getStoredString("filla_news_article")+"\n"+"\n"+"https://play.google.com/store/apps/details?id="+getPackageName();
  share.putExtra(Intent.EXTRA_TEXT, sharedText);
  startActivity(Intent.createChooser(share, "Share via Whatsapp or more"));
 }

 /**
  * The stored URL is loaded asynchronously and centre-cropped to fill the backdrop; an unset key
  * passes null to Glide.
  */
 private void loadBackdropImage(){
  ImageView backdropView = (ImageView) findViewById(R.id.filla_detail_backdrop);
  RequestOptions requestOptions = new RequestOptions()
          .centerCrop();
  com.bumptech.glide.Glide.with(BlogDetailActivity.this)
          .load(getStoredString("filla_news_photo"))
          .apply(requestOptions)
          .into(backdropView);

 }

 /**
  * Mode 0 is MODE_PRIVATE; the result is null when the key was never stored.
  */
 public String getStoredString(String key){
  SharedPreferences sharedPreferences = getSharedPreferences(key,0);
  return sharedPreferences.getString(key,null);
 }
 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_blog_detail_layout);
  getIntent();
  Toolbar toolbar = findViewById(R.id.filla_detail_toolbar);
  toolbar.setTitle("News");
  setSupportActionBar(toolbar);
  new me.anwarshahriar.calligrapher.Calligrapher(this).setFont(BlogDetailActivity.this,"fonts/open-sans/OpenSans-Regular.ttf",true);
  getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  mainContent = (CoordinatorLayout) findViewById(R.id.filla_detail_main_content);
  titleView = (TextView) findViewById(R.id.news_post_title);
  bodyView = (TextView) findViewById(R.id.news_text);
  authorView = (TextView) findViewById(R.id.news_author);
  shareFab = (FloatingActionButton) findViewById(R.id.share_fab);
  titleView.setText(getStoredString("filla_news_title"));
  bodyView.setText(getStoredString("filla_news_article"));
  authorView.setText(getStoredString("filla_news_author"));
  loadBackdropImage();
  shareFab.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    // Takes the first seven characters of the stored id, e.g. "a1b2c3d4e5" gives "a1b2c3d.jpg". An
    // id shorter than seven characters throws StringIndexOutOfBoundsException, and an unset id
    // throws NullPointerException.
    String imageName = getStoredString("filla_news_id").substring(0,7)
            +".jpg";
    shareImage(imageName);
   }
  });
 }

 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
  if (item.getItemId() == android.R.id.home){
   // Up acts exactly like Back.
   onBackPressed();
  }
  return super.onOptionsItemSelected(item);
 }
}

/*
 * Sets up the whole process before any activity runs. attachBaseContext installs MultiDex, so
 * secondary dex files load before onCreate. onCreate then starts push notifications with received
 * and opened handlers and connects the Backendless client. It also gives Realm a default
 * configuration, starts the networking library and the app initializer, and enables a crash
 * reporter that emails reports.
 */
package com.brilatra.ace.Activities;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.backendless.Backendless;
import com.onesignal.OneSignal;
import com.brilatra.ace.Receivers.NotificationOpenHandler;
import com.brilatra.ace.Receivers.NotificationReceivedHandler;
import com.brilatra.ace.Utils.AppInitializer;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class DefaultApplication extends Application  {

 @Override
 protected void attachBaseContext(Context base) {
  super.attachBaseContext(base);
  MultiDex.install(this);
 }
 @Override
 public void onCreate() {
  super.onCreate();

  OneSignal.startInit(this)
          .setNotificationReceivedHandler(new NotificationReceivedHandler(this))
          .setNotificationOpenedHandler(new NotificationOpenHandler(this))
          .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
          .init();

  String APPLICATION_ID = "YOUR_BACKENDLESS_APP_ID";
  String API_KEY = "YOUR_BACKENDLESS_API_KEY";
  Backendless.initApp(this, APPLICATION_ID, API_KEY);
  Realm.init(this);
  // deleteRealmIfMigrationNeeded wipes the local database instead of migrating when the schema
  // changes, so cached rows are lost after such an upgrade.
  RealmConfiguration realmConfig =
          new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded()
                  .build();
  // Realm.init must come before this, and both must run before any activity calls
  // getDefaultInstance.
  Realm.setDefaultConfiguration(realmConfig);
  com.androidnetworking.AndroidNetworking.initialize(this);
  AppInitializer.initialize(getApplicationContext());

  com.devs.acr.AutoErrorReporter.get(this)
          .setEmailAddresses(new String[]{"crashes@developer.example"})
          .setEmailSubject("AMI auto App Crash Report")
          .start();
 }
}

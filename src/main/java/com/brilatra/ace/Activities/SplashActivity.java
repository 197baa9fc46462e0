/*
 * Chooses the first screen on a background thread. If this is the first start, the policy is not
 * accepted, or the member is not activated, it opens RxAppIntro and records that the first start
 * has happened. Otherwise it opens MainActivity, either after a five-second wait on a second
 * thread or at once with the task cleared. "firstStart" and "isSplashEnabled" live in the default
 * preferences. "user_policy" and "nationwide_member_activated" each live in a file named after the
 * key.
 */
package com.brilatra.ace.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.brilatra.ace.MainActivity;
import com.brilatra.ace.R;

public class SplashActivity extends AppCompatActivity {
    /**
     * Writes to a preference file named after the key, which matches the layout getBooleanPref
     * reads.
     */
    void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences pref = context.getSharedPreferences(key, MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Returns false for a key that was never saved. A missing "user_policy" or activation flag
     * therefore sends the user to the intro.
     */
    public boolean getBooleanPref(String key) {
        SharedPreferences pref = getSharedPreferences(key, MODE_PRIVATE);
        return pref.getBoolean(key, false); //will return false if it doesnt find the key in shared preferences
    }

    public void startAppFlow() {
        Thread myThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // check if its the first run, if start the onboarding screen
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                // Any one condition is enough. Example: firstStart false, user_policy true and
                // nationwide_member_activated false still opens RxAppIntro.
                if (prefs.getBoolean("firstStart", true) || !getBooleanPref("user_policy") || !getBooleanPref("nationwide_member_activated")) {
                    Intent firstStartActivity = new Intent(SplashActivity.this, RxAppIntro.class);
                    SplashActivity.this.startActivity(firstStartActivity);
                    //save the first time
                    SharedPreferences.Editor editor = prefs.edit();
                    // firstStart is cleared only on this branch, so a later launch still goes to
                    // the intro if one of the other flags stays false.
                    editor.putBoolean("firstStart", false);
                    editor.apply();
                }
                else
                {
                        //check if we need to show the splash screen
                        boolean isSplashEnabled = PreferenceManager.getDefaultSharedPreferences(SplashActivity.this)
                                .getBoolean("isSplashEnabled",  true);

                        if (isSplashEnabled) {
                            final Thread splashThread = new Thread() {
                                @Override
                                public void run() {
                                    try {
                                        try {
                                            // An interrupted sleep is only logged, and the finally
                                            // block still moves on to MainActivity.
                                            sleep(5000); //sleep 5 seconds
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    } finally {
                                        // In finally, so MainActivity opens and the splash closes
                                        // even if the wait ends early.
                                        Intent whereToNext = new Intent(SplashActivity.this, MainActivity.class);
                                        SplashActivity.this.startActivity(whereToNext);
                                        finish();
                                    }
                                }
                            };
                            splashThread.start();
                            // Returning skips the finish call below. Otherwise the splash would
                            // close before the five-second wait ended, and the delayed thread
                            // finishes it itself.
                            return;
                        } else {
                            //we do not need to show the splash activity. Show the first activity here
                            Intent i = new Intent(SplashActivity.this, MainActivity.class);
                            // Clearing the task means Back from MainActivity does not return to
                            // the splash.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            SplashActivity.this.startActivity(i);
                        }
                 }
                // Reached on the intro branch and the no-splash branch, both of which have already
                // started their next activity.
                SplashActivity.this.finish();
            }
        });
        // The checks and the delayed thread run off the UI thread, so onCreate returns at once and
        // the splash layout can be drawn.
        myThread.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_layout);

        startAppFlow();
    }

}

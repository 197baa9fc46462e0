/*
 * Runs the first-run intro on top of the AppIntro library. init saves the OneSignal player id and
 * adds three intro slides only while "user_policy" is false. The device activation slide is always
 * added last. init then checks the Play Store for an update and starts a location lookup: through
 * the permission request on API 23 and up, or directly on older versions. Each location fix stores
 * latitude, longitude and a geocoded address in preference files, one file per key. The activity
 * finishes itself in onStop and stops its tracker in onDestroy.
 */
package com.brilatra.ace.Activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gun0912.tedpermission.TedPermission;
import com.onesignal.OneSignal;
import com.brilatra.ace.MainActivity;
import com.brilatra.ace.R;
import com.brilatra.ace.device.DeviceActivationFragment;
import com.brilatra.ace.device.IntroFragment;
import com.brilatra.ace.device.TermsIntroFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RxAppIntro extends com.github.paolorotolo.appintro.AppIntro {



    /**
     * Holds at most one running tracker. fetchLocation replaces it and onDestroy stops it. The
     * field stays null until a tracker is created.
     */
    location.tracking.helper.LocationHelper locationTracker;
    private final int permissionRequestCode = 123;

    /**
     * SharedPreferences has no double type, so the value is stored as its raw long bits. Readers
     * must convert back with Double.longBitsToDouble. Each key gets its own preference file named
     * after the key.
     */
    private void saveDouble(Context context, String key, double value) {
        SharedPreferences pref = context.getSharedPreferences(key, MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, Double.doubleToLongBits(value));
        editor.apply();
    }

    /**
     * Uses the same one-file-per-key layout as saveDouble, so a reader must open the file with the
     * same name as the key.
     */
    private void saveString(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(key, MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * CLEAR_TASK together with NEW_TASK removes the existing task. As a result, Back from
     * MainActivity does not return to the intro.
     */
    private void launchMainActivity() {
        Intent intent = new Intent(RxAppIntro.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * On a grant it starts the location lookup. On a denial it shows an error toast listing the
     * names of the denied permissions.
     */
    com.gun0912.tedpermission.PermissionListener permissionListener = new com.gun0912.tedpermission.PermissionListener() {
        @Override
        public void onPermissionGranted() {
            Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
            fetchLocation(getApplicationContext());
        }

        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
            es.dmoral.toasty.Toasty.error(getApplicationContext(), "Permission Denied\n" + deniedPermissions.toString());
        }
    };

    /**
     * Asks for the two location permissions plus storage and camera in one request. The result
     * arrives in permissionListener, which is the only path from here to fetchLocation.
     */
    private void requestPermissions(){
        TedPermission.with(getApplicationContext())
                .setPermissionListener(permissionListener)
                .setDeniedMessage("If you reject permission,you might have wrong locations of health facilities\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .check();
    }

    /**
     * Returns true whenever the system reports an active network. The connection state of that
     * network is not checked.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Uses only the first geocoder match. Gives "state city country" without the parts it lacks,
     * or "" when there is no match or the lookup throws.
     */
    public String getAddressFromLocation(Location l) {
        String addressString = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        try {
           // Asks for at most one match.
           List<Address> addresses = geocoder.getFromLocation(l.getLatitude(), l.getLongitude(), 1);
           if (addresses != null && addresses.size() > 0) {

                String address = addresses.get(0).getAddressLine(0);
                String city = addresses.get(0).getLocality();
                String state = addresses.get(0).getAdminArea();
                String country = addresses.get(0).getCountryName();
                String postalCode = addresses.get(0).getPostalCode();
                String knownName = addresses.get(0).getFeatureName();


                // A part the geocoder does not know is left out.
                for (String part : new String[]{state, city, country}) {
                    // trim drops the leading space added before the first part. Example: state
                    // null, city "Abuja", country "Nigeria" gives "" then "Abuja" then "Abuja
                    // Nigeria".
                    if (part != null)
                        addressString = (addressString + " " + part).trim();
                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        }


        return  addressString;
    }

    public void fetchLocation(Context c) {
        // Without a network this returns at once, without requesting permissions or starting
        // tracking.
        if (isNetworkAvailable() ) {
            // Permission is requested only when both fine and coarse location are missing. Holding
            // either one is enough to go on.
            if (ContextCompat.checkSelfPermission(c, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(c, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions();
                // After a grant, permissionListener calls fetchLocation again, and that call
                // reaches the tracker setup.
                return;
            }

            // The builder values ask for updates 1000 ms and 1 meter apart.
            location.tracking.helper.LocationRequest configuration = new location.tracking.helper.LocationRequest()
                    .useGps(true)
                    .useNetwork(true)
                    .usePassive(true)
                    .setTimeBetweenUpdates(1000L)
                    .setMetersBetweenUpdates(1.0f);

            // Each fix saves latitude, longitude and the geocoded address to their own preference
            // files. A tracker started by an earlier call stops first.
            if (locationTracker != null) {
                locationTracker.stop();
            }
            locationTracker = new location.tracking.helper.LocationHelper(c, configuration) {
                @Override
                public void onLocationChanged(Location location) {
                    //store the values in sharedpreferences
                    saveDouble(RxAppIntro.this,"agentMapLatitude",location.getLatitude());
                    // Each fix overwrites the previous coordinates under "agentMapLatitude" and
                    // "agentMapLongitude".
                    saveDouble(RxAppIntro.this,"agentMapLongitude",location.getLongitude());


                    //get the address
                    String address = getAddressFromLocation(location);
                    //now store it in shared preferences
                    saveString(RxAppIntro.this, "mapAddress", address);

                }

                @Override
                public void onTimeout() {
                    // A timeout is only printed; nothing is retried here.
                    System.out.println("Location timeout");
                }
            };

            locationTracker.start();

        }
    }


    //This Function reads a boolean shared preference stored under its own name
    //if it does not exist, then it returns false
    public boolean getBooleanPref(String key) {
        // Reads from the same one-file-per-key layout that SplashActivity uses, so both read the
        // same "user_policy" value.
        SharedPreferences pref = getApplicationContext().getSharedPreferences(key, MODE_PRIVATE);
        return pref.getBoolean(key, false); //will return false if it doesnt find the key in shared preferences
    }


    @Override
    public void  init(Bundle savedInstanceState) {

        // The handler saves userId under "member_player_id" only when registrationId is non-null.
        // The user id is logged either way.
        OneSignal.idsAvailable( new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                Log.d("debug", "User:" + userId);
                if (registrationId != null) {
                    Log.d("debug", "registrationId:" + registrationId);
                    saveString(getApplicationContext(), "member_player_id", userId);
                }
            }
        });
        //load the intro screens only if the user policy has not been accepted yet
        if (this.getBooleanPref("user_policy") == false) {
            //welcome to ACE screen
            addSlide(TermsIntroFragment.newInstance("Welcome to\nACE Medical Insurance", "By using this application, you agree to our Terms of Service and Privacy Policy", R.drawable.splash_logo, Color.parseColor("#ffffff")));
            //track medical claims screen
            addSlide(IntroFragment.newInstance("Track Medical Claims", "Access up-to date records of your medical claims utilization and that of your dependents all from this mobile device\n", R.drawable.intro_smartphone, Color.parseColor("#00BCD4")));
            addSlide(IntroFragment.newInstance("Claims Utilisation Alerts", "Get notified of all claims utilisation and any other important health information\n", R.drawable.intro_alerts, Color.parseColor("#757575")));
        }

        // Added in every case, so a user who has already accepted the policy sees only this slide.
        addSlide(DeviceActivationFragment.newInstance());

        showSkipButton(true);
        b(false);
        showStatusBar(false);
        setProgressButtonEnabled(true);

        // Applies the Open Sans font to the activity's views after the slides have been added.
        me.anwarshahriar.calligrapher.Calligrapher instance = new me.anwarshahriar.calligrapher.Calligrapher(this);
        instance.setFont(this, "fonts/open-sans/OpenSans-Regular.ttf", true);

        // Runs before the permission request. Both calls do nothing visible when there is no
        // network.
        checkForUpdates();

        // From API 23 location access is granted at runtime, so the request comes first and its
        // grant callback fetches the location. Below that, permissions are granted at install and
        // the lookup starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions();
        } else
            fetchLocation(this);
    }

    /**
     * Takes a View as a click handler does. It opens MainActivity and closes the intro.
     */
    public void getStarted(View v){
        //launch the Main Activity
        launchMainActivity();
    }

    /**
     * Done and Skip presses do nothing here. The intro is left through getStarted, the update
     * dialog's Exit button, or onStop.
     */
    @Override
    public void onDonePressed() {
    }
    @Override
    public void onSkipPressed() {
    }
    @Override
    public void onSlideChanged() {
    }

    public  void checkForUpdates(){
        // Without a network no update check is made.
        if (isNetworkAvailable()) {
            com.github.javiersantos.appupdater.AppUpdaterUtils appUpdater = new com.github.javiersantos.appupdater.AppUpdaterUtils(this)
                    .setUpdateFrom(com.github.javiersantos.appupdater.enums.UpdateFrom.GOOGLE_PLAY)
                    .withListener( new com.github.javiersantos.appupdater.AppUpdaterUtils.UpdateListener() {
                               @Override
                               public void onFailed(com.github.javiersantos.appupdater.enums.AppUpdaterError error) {
                                   Log.d("AppUpdater", "Something went wrong");
                               }

                               @Override
                               public void onSuccess(final com.github.javiersantos.appupdater.objects.Update update, Boolean isUpdateAvailable) {
                                   Log.d("AppUpdater", update.getLatestVersion() + ", " + update.getUrlToDownload() + ", " + Boolean.toString(isUpdateAvailable));
                                   // The dialog cannot be cancelled, so the user has to pick
                                   // either Update or Exit.
                                   if (isUpdateAvailable) {
                                       new com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog.Builder(RxAppIntro.this)
                                               .setTitle("App Update available")
                                               .setDescription("Check out the latest version("+ update.getLatestVersion() +") available of ACE Medical App! \n\n -New features\n -Minor bug fixes")
                                               .setStyle(com.github.javiersantos.materialstyleddialogs.enums.Style.HEADER_WITH_TITLE)
                                               .setHeaderColor(R.color.green_700)
                                               .withIconAnimation(true)
                                               .setCancelable(false)
                                               .autoDismiss(true)
                                               .setPositiveText("Update App now?")
                                               .setNegativeText("Exit App?")
                                               .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                   @Override
                                                   public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                                                       // The market: link opens the Play Store app. If no
                                                       // app handles it, ActivityNotFoundException leads to
                                                       // opening the update's download URL instead.
                                                       try {
                                                           startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brilatra.ace")));
                                                       } catch (ActivityNotFoundException anfe) {
                                                           startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUrlToDownload().toString())));
                                                       }
                                                   }
                                               })

                                               .onNegative( new MaterialDialog.SingleButtonCallback() {
                                                   @Override
                                                   public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                                                       // Exit only finishes the intro activity.
                                                       RxAppIntro.this.finish();
                                                   }
                                               })
                                               .show();
                                   }

                               }
                           }
                    );
            appUpdater.start();
        }
    }



    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on every stop means the intro is destroyed once it leaves the screen, for
        // example when the Play Store is opened from the update dialog.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates so fixes are not saved after the activity is gone. The field is
        // null when no tracker was ever started.
        if (locationTracker != null) {
            locationTracker.stop();
        }
    }

}

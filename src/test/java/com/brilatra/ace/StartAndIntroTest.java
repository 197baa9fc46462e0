/*
 * Tests the launch flow and the intro screen. The splash screen routes to the intro or to the main
 * screen depending on stored flags. The intro's slide count depends on the policy flag, and it
 * saves a push id, asks for permissions and records a geocoded location fix. It also shows an
 * update dialog only when online and a newer version is set. A shadow Geocoder gives a fixed
 * address for any coordinates, and the started() helper consumes launched intents one at a time,
 * so each check sees its own launch.
 */
package com.brilatra.ace;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilatra.ace.Activities.RxAppIntro;
import com.brilatra.ace.Activities.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartAndIntroTest.GeocoderAnswer.class)
public class StartAndIntroTest {

    /** Answers every reverse lookup with one Lagos address (the app makes its own Geocoder). */
    @Implements(Geocoder.class)
    public static class GeocoderAnswer {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Latitude, longitude and max are ignored; the app later joins the admin area,
            // locality and country with spaces into the saved address.
            Address a = new Address(Locale.US);
            a.setAdminArea("Lagos");
            a.setLocality("Ikeja");
            a.setCountryName("Nigeria");
            return Collections.singletonList(a);
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The update check reads this property, so clearing it stops the newer-version value from
        // leaking into other tests.
        System.clearProperty("appupdater.latest");
    }

    private Intent started() throws Exception {
        // Launches can happen asynchronously, so this waits until one is recorded. get then
        // removes it from the queue, so the next call returns the following launch.
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Depth-first search for the first TextView whose text is made only of filled and hollow
     * circles, which the tests use as the slide indicator; returns null if none is found.
     */
    private static String dots(View v) {
        if (v instanceof TextView && ((TextView) v).getText().toString().matches("[\u25CF\u25CB]+"))
            return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String d = dots(((ViewGroup) v).getChildAt(i));
                if (d != null) return d;
            }
        return null;
    }

    @Test
    public void launchOpensIntroUntilActivatedThenMain() throws Exception {
        SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(app);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(RxAppIntro.class.getName(), started().getComponent().getClassName());
        // The first launch clears firstStart in the default preferences and finishes the splash,
        // so going back does not return to it.
        TestSupport.waitFor(() -> !defaults.getBoolean("firstStart", true) && splash.isFinishing());

        TestSupport.putBoolean("user_policy", true);
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Accepting the policy alone still routes to the intro; member activation is also needed
        // for the main screen.
        assertEquals(RxAppIntro.class.getName(), started().getComponent().getClassName());
        TestSupport.waitFor(again::isFinishing);

        TestSupport.putBoolean("nationwide_member_activated", true);
        // With the splash delay turned off, the route to the main screen is taken during setup.
        defaults.edit().putBoolean("isSplashEnabled", false).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent main = started();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // CLEAR_TASK makes the main screen the root, so the launch screens are removed from the
        // back stack.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void introSlidesFollowPolicyFlagAndSavePushId() throws Exception {
        RxAppIntro intro = Robolectric.buildActivity(RxAppIntro.class).setup().get();
        // The push id arrives asynchronously, hence the wait before it is checked for being
        // non-empty.
        TestSupport.waitFor(() -> TestSupport.getString("member_player_id") != null);
        assertFalse(TestSupport.getString("member_player_id").isEmpty());
        // Four circles with the first filled mean four slides, with the first one current, when
        // the policy is not yet accepted.
        assertEquals("\u25CF\u25CB\u25CB\u25CB", dots(intro.getWindow().getDecorView()));
        assertEquals("Welcome to\nACE Medical Insurance",
                ((TextView) intro.findViewById(R.id.intro_title)).getText().toString());
        assertNull(intro.findViewById(R.id.get_started_button));
        // No permissions are granted here, so the denial toast shows, no location-related dialog
        // opens and no latitude is stored.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Permission Denied"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(app.getSharedPreferences("agentMapLatitude", Context.MODE_PRIVATE).contains("agentMapLatitude"));

        TestSupport.putBoolean("user_policy", true);
        RxAppIntro returning = Robolectric.buildActivity(RxAppIntro.class).setup().get();
        // Once the policy is accepted a single slide is shown, and the get-started button appears.
        assertEquals("\u25CF", dots(returning.getWindow().getDecorView()));
        assertNotNull(returning.findViewById(R.id.get_started_button));
    }

    @Test
    public void grantedLocationFixIsSavedWithGeocodedAddress() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActivityController<RxAppIntro> intro = Robolectric.buildActivity(RxAppIntro.class).setup();
        // The grant toast is shown after the intro has checked permissions, so location updates
        // are requested only after it.
        TestSupport.waitFor(() -> "Permission Granted".equals(ShadowToast.getTextOfLatestToast()));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(6.6018);
        fix.setLongitude(3.3515);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        TestSupport.waitFor(() -> TestSupport.getString("mapAddress") != null);
        assertEquals("Lagos Ikeja Nigeria", TestSupport.getString("mapAddress"));
        // Coordinates are stored as raw double bits in preferences files named after their keys.
        // Decoding them with a delta of 0 demands an exact round trip of 6.6018.
        assertEquals(6.6018, Double.longBitsToDouble(app.getSharedPreferences("agentMapLatitude", Context.MODE_PRIVATE)
                .getLong("agentMapLatitude", 0)), 0);
        assertEquals(3.3515, Double.longBitsToDouble(app.getSharedPreferences("agentMapLongitude", Context.MODE_PRIVATE)
                .getLong("agentMapLongitude", 0)), 0);

        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        intro.pause().stop().destroy();
        // Destroying the activity removes its location listener, so no update reaches a dead
        // screen.
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void updateDialogOnlyOnlineWhenNewerVersionAndExitClosesIntro() throws Exception {
        System.setProperty("appupdater.latest", "1.1");
        // With no active network the update check does not show a dialog, even after the main
        // looper has been idled.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(RxAppIntro.class).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                        android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        android.net.NetworkInfo.State.CONNECTED));
        // On a connected network a fresh intro is built, and the update dialog arrives
        // asynchronously.
        RxAppIntro intro = Robolectric.buildActivity(RxAppIntro.class).setup().get();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("App Update available", shadowOf(dialog).getTitle().toString());
        // The message names the newer version from the system property, 1.1.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("latest version(1.1)"));
        assertEquals("Update App now?", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The negative button finishes the intro, so the user cannot continue while declining the
        // update.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.waitFor(intro::isFinishing);
    }
}

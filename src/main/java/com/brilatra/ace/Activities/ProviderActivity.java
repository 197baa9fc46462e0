/*
 * Displays health facilities stored in Realm as a searchable list and can ask for location access.
 * onCreate opens the default Realm, copies Place records into the facilities list and binds it to
 * a FacilityAdapter in the RecyclerView. Every change to the search text runs searchFacilities,
 * which refills that same list from a case-insensitive query and binds a new adapter. Location
 * goes through requestLocation, which hands off to requestLocationPermission when neither location
 * permission is granted; onRequestPermissionsResult calls requestLocation again once access is
 * given. The Realm instance and any started LocationHelper live until onDestroy, which stops the
 * helper and closes the Realm.
 */
package com.brilatra.ace.Activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import location.tracking.helper.LocationHelper;
import location.tracking.helper.LocationRequest;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.brilatra.ace.R;
import com.brilatra.ace.adapters.FacilityAdapter;
import com.brilatra.ace.model.Place;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import me.anwarshahriar.calligrapher.Calligrapher;

import java.util.ArrayList;

/**
 * Shows a list of health service providers.
 */
public class ProviderActivity extends AppCompatActivity
{
    /**
     * Backing list for each FacilityAdapter; onCreate and searchFacilities clear and refill this
     * same instance before binding a new adapter to it.
     */
    ArrayList<Place> facilities;
    RecyclerView facilityList;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter facilityAdapter;
    CoordinatorLayout mainContent;
    MaterialSearchView searchView;
    /**
     * Null until requestLocation gets past its network and permission checks; onDestroy tests for
     * null before stopping it.
     */
    LocationHelper locationHelper;

    /**
     * Tag for the location permission request; onRequestPermissionsResult handles only results
     * carrying this code and passes every other code to the superclass.
     */
    private final int permissionRequestCode = 123;
    /**
     * Opened in onCreate and closed in onDestroy; the adapters are also given this instance, so it
     * must stay open while the list is shown.
     */
    private Realm realm;

    /**
     * Shows a dialog with OK and Cancel buttons to the user
     *
     * @param message Message to the UI
     * @param okListener Listener that handles the OK button click
     */
    private void showRationaleDialog(String message, DialogInterface.OnClickListener okListener)
    {
        // The Cancel button has no listener, so cancelling just dismisses the dialog and no
        // permission request is made.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * The flag goes into a private preferences file whose name is also used as the key. commit
     * writes synchronously and returns whether the write succeeded, a result onCreate does not
     * use.
     */
    private boolean saveAgentActivated(boolean isActivated){

        SharedPreferences sharedPreferences = getSharedPreferences("nationwide_rx_agent", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putBoolean("nationwide_rx_agent", isActivated);

        return editor.commit();
    }

    /**
     * Reads the flag from a preferences file keyed by its own name, giving false when nothing has
     * been stored.
     */
    public boolean isTaskAdmin(){

        SharedPreferences sharedPreferences = getSharedPreferences("rx_task_admin", Context.MODE_PRIVATE);

        return sharedPreferences.getBoolean("rx_task_admin", false);

    }
    /**
     * Asks for the coarse location permission, showing an explanation dialog first when no rationale is expected
     */
    private void requestLocationPermission()
    {
        //Check if we already have the permissions
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            // When the platform reports that no rationale is needed, the explanation dialog is
            // shown first and the system request is made only after the user taps OK. When a
            // rationale is expected, the request goes straight to the system. Either way the
            // outcome comes back through onRequestPermissionsResult.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION))
            {
                String message = "For easy access to your Provider, you need to allow access to your location";

                DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        //Request for location permissions
                        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, permissionRequestCode);
                    }
                };

                showRationaleDialog(message, okListener);

            }
            else
            {
                //Request for location permissions
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, permissionRequestCode);
            }
        }
        else
        {
            //We already have permission, therefore request location
            requestLocation(this);
        }
    }

    /**
     * Check if there is an active network for the app
     *
     * @return True if there is connectivity
     */
    private boolean isNetworkAvailable() {
        // Any non-null active NetworkInfo counts as available, whatever its connection state; with
        // no active network the getter returns null and this reports false.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Requests the location of the phone
     *
     * @param context Context
     */
    public void requestLocation(Context context)
    {
        // Without a network nothing is requested and no message is shown.
        if (isNetworkAvailable())
        {
            //First check if we already have the permission to use location services
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                // The check above lets the request go ahead if either fine or coarse location is
                // granted. Here it returns right after asking; once the user grants access,
                // onRequestPermissionsResult calls requestLocation again, which then passes this
                // check.
                requestLocationPermission();
                return;
            }

            //Instantiate a new location request
            LocationRequest locationRequest = new LocationRequest().useGps(true).useNetwork(true).usePassive(true).setTimeout((60 * 1000L)).setAccuracy(1000f);
            //Create an instance of location helper
            locationHelper = new LocationHelper(context, locationRequest)
            {
                @Override
                public void onLocationChanged(Location location)
                {
                }

                @Override
                public void onTimeout()
                {
                    System.out.println("Location timeout");
                }
            };

            // The request enables GPS, network and passive providers, gives up after 60 * 1000 =
            // 60000 ms and asks for an accuracy of 1000. On timeout the helper only prints a
            // message.
            locationHelper.start();
        }
    }

    /**
     * Only the first grant result is checked because this code is used for a single permission. An
     * empty array, which Android delivers when the request is interrupted, is treated as a denial
     * and shows the snackbar.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        //If this is our location permission request
        if (requestCode == permissionRequestCode)
        {
            //If user grants us this permission
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                //We can request for location
                requestLocation(this);
            }
            else
            {
                //The user didn't grant us the permission
                showSnackbar("Access to location denied");
            }
        }
        else
        {
            //If this is not our permission request
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Queries the database for facilities matching the search text
     *
     * @param query The query string
     */
    public void searchFacilities(String query)
    {
        // Clears the shared list first so each keystroke replaces the previous results instead of
        // appending to them.
        facilities.clear();

        // Matches places whose title, country, region or category contains the query, ignoring
        // case. The group keeps the four alternatives together, distinct keeps one record per
        // title, and the result is ordered by title.
        RealmResults<Place> placeResults = realm.where(Place.class).beginGroup().contains("title", query, Case.INSENSITIVE).or().contains("country", query, Case.INSENSITIVE).or().contains("region", query, Case.INSENSITIVE).or().contains("category", query, Case.INSENSITIVE).endGroup().distinct("title").sort("title");

        for (int i = 0; i < placeResults.size(); i++)
        {
            // Each hit is copied field by field into a Place built with new, so the list holds its
            // own objects rather than the query's results.
            Place facility = new Place();
            facility.setTitle(placeResults.get(i).getTitle());
            facility.setCountry(placeResults.get(i).getCountry());
            facility.setRegion(placeResults.get(i).getRegion());
            facility.setNotes(placeResults.get(i).getNotes());
            facility.setTimeZone(placeResults.get(i).getTimeZone());
            facility.setPostalCode(placeResults.get(i).getPostalCode());
            facility.setCategory(placeResults.get(i).getCategory());
            facility.setDescription(placeResults.get(i).getDescription());
            facility.setName(placeResults.get(i).getName());
            facility.setStreet(placeResults.get(i).getStreet());
            facility.setPhone(placeResults.get(i).getPhone());
            facility.setEmail(placeResults.get(i).getEmail());
            facility.setCity(placeResults.get(i).getCity());
            facility.setLabel(placeResults.get(i).getLabel());
            facility.setAddress(placeResults.get(i).getAddress());
            facility.setImageUrl(placeResults.get(i).getImageUrl());
            facility.setVisitCount(placeResults.get(i).getVisitCount());
            facility.setPriority(placeResults.get(i).getPriority());
            facility.setLatitude(placeResults.get(i).getLatitude());
            facility.setLongitude(placeResults.get(i).getLongitude());

            facilities.add(facility);
        }

        // The RecyclerView lookup, layout manager and adapter are rebuilt on every call; the new
        // adapter wraps the refilled facilities list with 0 as its third argument and the open
        // Realm.
        facilityList = (RecyclerView) findViewById(R.id.pl_recyclerview);

        layoutManager = new LinearLayoutManager(this);
        facilityList.setLayoutManager(layoutManager);

        facilityAdapter = new FacilityAdapter(this, facilities, 0, realm);

        facilityAdapter.notifyDataSetChanged();
        facilityList.setAdapter(facilityAdapter);
    }

    /**
     * Displays a snackbar on the UI
     *
     * @param snackbarText Message for the UI
     */
    public void showSnackbar(String snackbarText)
    {
        // Anchored to the coordinator layout found in onCreate, so this must not run before
        // onCreate has set mainContent; the action label has no listener.
        Snackbar.make(mainContent, snackbarText, Snackbar.LENGTH_LONG).setAction("Action", null).show();
    }

    /**
     * For voice search of facilities
     *
     * @param requestCode Request code
     * @param resultCode  Result code
     * @param data        Additional data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // 9999 is the request code this handler expects for speech recognition results; any other
        // code, or a result that is not RESULT_OK, goes to the superclass.
        if (requestCode == 9999 && resultCode == RESULT_OK)
        {

            final ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (matches != null && matches.size() > 0)
            {
                // RecognizerIntent lists matches with the most likely first, so only that one is
                // used; false places the text in the search box without submitting it.
                String searchWrd = matches.get(0);
                if (!TextUtils.isEmpty(searchWrd))
                {
                    searchView.setQuery(searchWrd, false);
                }
            }

            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * For use when the back button is pressed and search is open. Closes the search.
     */
    @Override
    public void onBackPressed()
    {
        // Back closes an open search box instead of leaving the activity.
        if (searchView.isSearchOpen())
        {
            searchView.closeSearch();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_provider_layout);
        //Set up the toolbar for action bar functionality
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Health Service Providers");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mainContent = (CoordinatorLayout) findViewById(R.id.provider_main_content);

        searchView = (MaterialSearchView) findViewById(R.id.search_view);
        new Calligrapher(this).setFont(this, "fonts/open-sans/OpenSans-Regular.ttf", true);

        // Opened here and closed in onDestroy; every query and adapter below depends on it.
        realm = Realm.getDefaultInstance();

        facilities = new ArrayList<Place>();

        // Marks the agent flag as active each time this screen is created.
        saveAgentActivated(true);

        boolean isTaskAdmin = isTaskAdmin();

        // Clear existing places
        facilities.clear();

        //Here we retrieve facilities with a distance between 0.01 and 10,000, sorted by distance
        RealmResults<Place> placeResults = realm.where(Place.class).between("longitude", 0.01, 10000.0).distinct("title").sort("longitude", Sort.ASCENDING);

        // The query above keeps places whose longitude lies between 0.01 and 10000, ends included,
        // one per title, ordered by ascending longitude, so a place at longitude 0 or below is not
        // listed. Each result is copied into a new Place, memo included.
        for (int i = 0; i < placeResults.size(); i++) {

            Place facility = new Place();

            facility.setMemo(placeResults.get(i).getMemo());
            facility.setTitle(placeResults.get(i).getTitle());
            facility.setCountry(placeResults.get(i).getCountry());
            facility.setRegion(placeResults.get(i).getRegion());
            facility.setNotes(placeResults.get(i).getNotes());
            facility.setTimeZone(placeResults.get(i).getTimeZone());
            facility.setPostalCode(placeResults.get(i).getPostalCode());
            facility.setCategory(placeResults.get(i).getCategory());
            facility.setDescription(placeResults.get(i).getDescription());
            facility.setName(placeResults.get(i).getName());
            facility.setStreet(placeResults.get(i).getStreet());
            facility.setPhone(placeResults.get(i).getPhone());
            facility.setEmail(placeResults.get(i).getEmail());
            facility.setCity(placeResults.get(i).getCity());
            facility.setLabel(placeResults.get(i).getLabel());
            facility.setAddress(placeResults.get(i).getAddress());
            facility.setImageUrl(placeResults.get(i).getImageUrl());
            facility.setLongitude(placeResults.get(i).getLongitude());
            facility.setVisitCount(placeResults.get(i).getVisitCount());
            facility.setPriority(placeResults.get(i).getPriority());
            facility.setLatitude(placeResults.get(i).getLatitude());


            facilities.add(facility);
        }


        // Same binding steps as searchFacilities, giving the initial list before any search text
        // is typed.
        facilityList = (RecyclerView) findViewById(R.id.pl_recyclerview);

        layoutManager = new LinearLayoutManager(this);
        facilityList.setLayoutManager(layoutManager);

        facilityAdapter = new FacilityAdapter(this, facilities, 0, realm);

        facilityAdapter.notifyDataSetChanged();
        facilityList.setAdapter(facilityAdapter);

        //Configure the look and feel of the search view
        searchView.setVoiceSearch(false);
        // The cursor drawable and ellipsizing only change how the search box looks.
        searchView.setCursorDrawable(R.drawable.custom_cursor);
        searchView.setEllipsize(true);
        // Every change of search text reruns searchFacilities, so the list follows the text as it
        // is typed.
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText)
            {
                searchFacilities(newText);
                return false;
            }
        });

        // Both callbacks are empty, so opening or closing the search box triggers no reload.
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener()
        {
            @Override
            public void onSearchViewShown()
            {
            }

            @Override
            public void onSearchViewClosed()
            {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The menu must be inflated before its search item can be found and attached to the search
        // view.
        getMenuInflater().inflate(R.menu.provider_menu, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        searchView.setMenuItem(item);

        return true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // locationHelper is set only once requestLocation reaches the point of starting it, hence
        // the null check.
        if (locationHelper != null)
        {
            locationHelper.stop();
        }
        // Closes the Realm opened in onCreate; adapters still holding it must not use it after
        // this.
        realm.close();
    }
}

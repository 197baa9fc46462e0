/*
 * Shows one health facility's details, reading each displayed value from SharedPreferences and its
 * plan attachments from the Realm Place whose name equals the stored provider_id. onCreate binds
 * and fills the views, then wires the controls. The locate controls confirm through a Snackbar and
 * then open the stored coordinate in a maps app. The first two contacts confirm through a dialog
 * and then place a call, asking for CALL_PHONE on API 23 and up when it is missing. The rate
 * button opens a five-star dialog whose two listener callbacks both lead to submitRating, which
 * reads the provider's totals from the server, adds the new rating and writes back sum, count and
 * average.
 */
package com.brilatra.ace.Activities;

import angtrim.com.fivestarslibrary.ReviewListener;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.brilatra.ace.R;
import com.brilatra.ace.adapters.ProviderPlanAdapter;
import com.brilatra.ace.model.Place;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FindProviderDetailActivity extends AppCompatActivity implements angtrim.com.fivestarslibrary.NegativeReviewListener, ReviewListener {

    Button locateButton, rateButton;

    //Recycler View stuff
    RecyclerView plansRecyclerView;
    /**
     * Plan attachments taken from the matching Realm Place in onCreate; it stays empty when no
     * Place matches, and the adapter is built over it.
     */
    ArrayList<com.brilatra.ace.model.Attachment> plans;
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;


    /**
     * Request code for the CALL_PHONE request; onRequestPermissionsResult matches it through the
     * literal 123, so the two values must change together.
     */
    private final int requestCode = 123;

    //instance of the database class.
    Realm realm;

    FloatingActionButton locateFab;
    CoordinatorLayout mainContent;
    /**
     * ratedTotal, ratedSum and averageRates are written in submitRating's first response callback
     * and read back to build the second request, so they carry state between the two network
     * calls.
     */
    int ratedTotal;
    int ratedSum;
    double averageRates;

    TextView facilityName;
    TextView facilityType;
    TextView facilityArea, facilityRegion;
    TextView physicalAddress, postalAddress, contactOne, contactTwo, contactThree;
    TextView ratingValue;
    TextView reviews;
    SimpleRatingBar ratingBar;


    /**
     * OK runs the given callback and Cancel only dismisses, so the callback holds the whole
     * follow-up action.
     */
    private void showDialog(String message, DialogInterface.OnClickListener callBackF) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setMessage(message)
                .setPositiveButton("OK", callBackF)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Loads the image stored under facility_photo, fitted and resized to 264 by 264, showing the
     * facility-type letter icon until it arrives.
     */
    private void loadBackdrop() {

        final ImageView imageView = (ImageView) findViewById(R.id.ms_detail_backdrop);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().fitCenter().placeholder( getFacilityIconRes( getStringPref( "facility_type" ) ) ).override( 264, 264);
        com.bumptech.glide.Glide.with( this ).load(getStringPref( "facility_photo" )).apply( options ).into(imageView);
    }

    /**
     * Uses the Activity's own permission calls, which exist only from API 23, so callProvider
     * calls this only inside its SDK check.
     */
    private void requestCallPermission() {
        //first step we check if the permission has been granted
        int permissionCheck = checkSelfPermission(Manifest.permission.CALL_PHONE);

        //if not granted, just request da permission
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

            // When the rationale flag is false, an explanation dialog is shown and the request is
            // made only if the user presses OK; when it is true, the request is made at once
            // below.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {

                showDialog("To call a Provider, you need to permit Calling", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, requestCode);
                    }
                });


                // Stops here so the request is not made twice, once now and once from the dialog.
                return;

            }

            //we here?! lets ask for permission
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, requestCode);

        }
    }

    /**
     * True when any active network exists; this does not test whether that network actually
     * reaches the server.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (activeNetworkInfo != null) {
            // An active network is present.
            isAvailable = true;
        }
        return isAvailable;
    }

    public double divide(int a, int b) {

        // Casting a before dividing keeps the fraction, so 19 and 5 give 3.8 rather than 3; a b of
        // 0 gives Infinity, or NaN when a is also 0.
        return ((double) a / b);
    }

    /**
     * Adds each attachment to a plain ArrayList in list order, giving the adapter a java.util
     * list.
     */
    public ArrayList<com.brilatra.ace.model.Attachment> toPlanList(Realm realm, RealmList<com.brilatra.ace.model.Attachment> attachments) {


        ArrayList<com.brilatra.ace.model.Attachment> planList = new ArrayList<>();

        for (int i = 0; i < attachments.size(); i++) {

            com.brilatra.ace.model.Attachment plan = attachments.get(i);
            planList.add(plan);
        }

        return planList;
    }

    public void setAverageRates(double averageRates) {
        this.averageRates = averageRates;
    }

    /**
     * Listener callback from the five-star dialog; like onReview, it reports the stars and then
     * sends them to submitRating.
     */
    @Override
    public void onNegativeReview(int rate) {

        showMessage("Low starred at :" + rate);

        submitRating( rate );
    }

    /**
     * A null or empty number does nothing. With CALL_PHONE granted it dials at once. Without it,
     * on API 23 and up it only asks for permission, and the result handler starts no call, so the
     * user taps the contact again after granting.
     */
    public void callProvider(Context mContext, String phone) {
        //check for valid contact
        if (phone == null || phone.isEmpty())
            return;

        int permissionCheck = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.CALL_PHONE);

        if (permissionCheck == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            try {
                Intent calll = new Intent(Intent.ACTION_CALL);
                // ACTION_CALL with a tel: URI places the call directly instead of opening the
                // dialer.
                calll.setData(Uri.parse("tel:" + phone));
                startActivity(calll);
            } catch (ActivityNotFoundException e) {
                // No app handles ACTION_CALL, so the failure is shown instead of crashing.
                showMessage("Call failed, please try again later!");
            }
            return;
        }


        //above appversion 23

        if (Build.VERSION.SDK_INT >= 23) {

            requestCallPermission();

        }
    }

    public void rateProvider(String name) {
        // Opens the five-star dialog titled with the facility name, not forced and shown straight
        // away; this activity is registered as both its negative-review listener and its review
        // listener.
        new angtrim.com.fivestarslibrary.FiveStarsDialog(FindProviderDetailActivity.this, "feedback@mail.example").setTitle("Rate " + name).setRateText("What is your impression about " + name + "?").setForceMode(false).c( getStringPref( "facility_id" ) ).setUpperBound(2).setNegativeReviewListener(FindProviderDetailActivity.this).setReviewListener(FindProviderDetailActivity.this).showAfter(0);

    }

    /**
     * Example: "1.5,2.5" becomes geo:1.5,2.5?q=1.5,2.5, which centres the map and drops a marker
     * at that point.
     */
    public void openMap(String latitude_longitude, String title) {
        //open in Google Maps if installed, else in any map application, else ask the user to install one
        Uri gmmIntentUri = Uri.parse("geo:" + latitude_longitude + "?q=" + latitude_longitude);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Targets one maps package by explicit class first; when it is not installed,
        // startActivity throws and the fallback below runs.
        mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        try {
            startActivity(mapIntent);
        } catch (ActivityNotFoundException ex) {
            try {
                // Same URI without a class name, so any installed app that handles geo URIs may
                // open it.
                Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                startActivity(unrestrictedIntent);
            } catch (ActivityNotFoundException innerEx) {
                // Reached only when no installed app can view a geo URI.
                Toast.makeText(this, "Please install a maps application", Toast.LENGTH_LONG).show();
            }
        }
    }


    //Listeners For Rating

    @Override
    public void onReview(int rate) {
        // Listener callback from the five-star dialog; the stars are shown and then sent to the
        // server.
        showMessage("You gave it " + rate + " stars");

        submitRating( rate );
    }

    public String getStringPref(String key) {
        // Each key is its own preferences file named after the key, and the value is read under
        // that same key inside it, so whatever writes these values must use the same file-per-key
        // layout.
        SharedPreferences Pref = getSharedPreferences(key, MODE_PRIVATE);
        // Returns null when the key was never written; callers such as getFacilityIconRes and the
        // coordinate checks receive that null.
        return Pref.getString(key, null);
    }

    public int getIntPref(String key) {
        SharedPreferences Pref = getSharedPreferences(key, MODE_PRIVATE);
        // An unset key reads as 0, so a facility with no stored count shows "0 reviews".
        return Pref.getInt(key, 0);
    }

    public void setRatedTotal(int ratedTotal) {
        this.ratedTotal = ratedTotal;
    }

    public double getFloatPref(String key) {
        SharedPreferences Pref = getSharedPreferences(key, MODE_PRIVATE);
        // Stored as a float and widened to double; an unset key gives 0.0.
        return Pref.getFloat(key, 0);
    }

    public void setRatedSum(int ratedSum) {
        this.ratedSum = ratedSum;
    }

    /**
     * With no network, nothing is sent and no message is shown.
     */
    public void submitRating(final int rating) {

        if (isNetworkAvailable()) {
            /*
            need to just number up the rating number for the current place and get average
             */

            final JSONObject obj = new JSONObject();

            try {
                obj.put( "provider_id", getStringPref( "provider_id" ));
                // The first request only fetches the provider's current rated_sum and rated_total;
                // the update is sent only once this answer arrives.
                obj.put( "query_method", "fetch_ratings" );

            } catch (JSONException e) {
                e.printStackTrace();
            }

            com.androidnetworking.AndroidNetworking.post("http://ratings.api.example/mobile_api/ami/provider_api_rating.php")
                    .addBodyParameter("REQUEST_METHOD", "POST")
                    .addBodyParameter("METHOD", "PROVIDERAPILIST")
                    .addBodyParameter("RESPONSETYPE", "JSON")
                    .addJSONObjectBody(obj)
                    .setPriority(com.androidnetworking.common.Priority.HIGH)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (response != null) {
                                    // Parses a copy of the response just for the log line; the
                                    // values below are read from response itself.
                                    JSONObject myResponse = new JSONObject(response.toString());
                                    System.out.println("Return JSON String Values : " + myResponse);

                                    // Example: rated_sum 14 and rated_total 4 with a new rating of
                                    // 5 give a sum of 19, a total of 5 and an average of 3.8. With
                                    // rated_total 0 the total becomes 1, so the average equals the
                                    // rating.
                                    setRatedSum( response.getInt( "rated_sum" ) + rating );
                                    setRatedTotal( response.getInt( "rated_total" ) + 1 );

                                    // Goes through the getters, so it reads the values stored just
                                    // above; the two setter calls must stay before this line.
                                    setAverageRates( divide(   getRatedSum(), getRatedTotal() ) );


                                    // The second request carries the recomputed totals back to the
                                    // same endpoint with query_method update_ratings.
                                    JSONObject arr = new JSONObject();

                                    try {
                                        arr.put( "provider_id", getStringPref( "provider_id" ) );
                                        arr.put( "query_method", "update_ratings" );
                                        arr.put( "average_rates", getAverageRates() );
                                        arr.put( "rated_total", getRatedTotal() );
                                        arr.put( "rated_sum", getRatedSum() );
                                    } catch (JSONException e) {
                                        // A failed put leaves that field out of the body, and the
                                        // request is still sent.
                                        e.printStackTrace();
                                    }

                                    // Nested in the first callback so the update is sent only
                                    // after a successful fetch; a failed fetch goes to the outer
                                    // onError and nothing is written.
                                    com.androidnetworking.AndroidNetworking.post("http://ratings.api.example/mobile_api/ami/provider_api_rating.php")
                                            .addBodyParameter("REQUEST_METHOD", "POST")
                                            .addBodyParameter("METHOD", "PROVIDERAPILIST")
                                            .addBodyParameter("RESPONSETYPE", "JSON")
                                            .addJSONObjectBody(arr)
                                            .setPriority(com.androidnetworking.common.Priority.HIGH)
                                            .build()
                                            .getAsJSONObject(new JSONObjectRequestListener() {

                                                // The update's reply is only logged; the screen's
                                                // rating bar and review count are not refreshed from
                                                // it.
                                                @Override
                                                public void onResponse(JSONObject response) {
                                                    try {
                                                        if (response != null) {
                                                            JSONObject myResponse = new JSONObject(response.toString());
                                                            System.out.println("Return JSON String Values : " + myResponse);

                                                        }

                                                    } catch (JSONException je) {
                                                        System.out.println("Return JSON Exceptions on try decode : " + je.getMessage());
                                                    }
                                                }

                                                @Override
                                                public void onError(com.androidnetworking.error.ANError anError) {

                                                    System.out.println("Return JSON Exceptions on response body : " + anError.getErrorBody());

                                                    Log.d("JSONexception", "onError errorDetail : " + anError.getErrorDetail());
                                                    // The same message is used for a failed fetch and a
                                                    // failed update, so the user cannot tell which step
                                                    // failed.
                                                    showMessage("Your rating could not be saved");
                                                }
                                            });

                                }

                            } catch (JSONException je) {
                                System.out.println("Return JSON Exceptions on try decode : " + je.getMessage());
                            }
                        }

                        @Override
                        public void onError(com.androidnetworking.error.ANError anError) {

                            System.out.println("Return JSON Exceptions on response body : " + anError.getErrorBody());

                            Log.d("JSONexception", "onError errorDetail : " + anError.getErrorDetail());
                            showMessage("Your rating could not be saved");
                        }
                    });
        }
    }

    /**
     * Needs mainContent, which is assigned in onCreate; setDuration(5000) replaces LENGTH_LONG,
     * and the action has no listener, so tapping it only dismisses the bar.
     */
    public void showMessage(String message) {
        Snackbar.make(mainContent, message, Snackbar.LENGTH_LONG)
                .setDuration(5000)
                .setAction("Action", null).show();
    }

    /**
     * Matching is case-insensitive because the value is upper-cased first; for example "clinic"
     * becomes CLINIC and gives letter_c_blue.
     */
    int getFacilityIconRes(String caseString) {
        //lets keep friendly with any upper and lower case value
        caseString = caseString.toUpperCase();

        switch (caseString) {
            case "HOSPITAL":
                return R.drawable.letter_h_blue;
            case "CLINIC":
                return R.drawable.letter_c_blue;
            case "DIAGNOSTIC":
                return R.drawable.letter_d_blue;
            case "OPTICAL":
                return R.drawable.letter_o_blue;
            case "PHARMACY":
                return R.drawable.letter_p_blue;
            // Any unknown type falls back to the hospital letter icon.
            default:
                return R.drawable.letter_h_blue;
        }
    }

    public int getRatedTotal() {
        return ratedTotal;
    }

    public int getRatedSum() {
        return ratedSum;
    }

    public double getAverageRates() {
        return averageRates;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before every findViewById below, or those lookups return null.
        setContentView(R.layout.activity_find_provider_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.ms_toolbar);
        toolbar.setTitle(" ");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.ms_detail_collapsing_toolbar);
        collapsingToolbarLayout.setTitle(" ");

        // Opened here and held for the activity's lifetime; onDestroy closes it.
        realm = Realm.getDefaultInstance();

        locateFab = (FloatingActionButton) findViewById(R.id.locate_facility_fab);
        mainContent = (CoordinatorLayout) findViewById(R.id.ms_detail_main_content);

        //Connect fields to the layout.
        facilityName = (TextView) findViewById(R.id.f_name);
        facilityType = (TextView) findViewById(R.id.f_type);
        facilityArea = (TextView) findViewById(R.id.f_area);
        facilityRegion = (TextView) findViewById(R.id.f_region);
        physicalAddress = (TextView) findViewById(R.id.f_physical_address);
        postalAddress = (TextView) findViewById(R.id.f_postal_address);
        contactOne = (TextView) findViewById(R.id.f_contact_one);
        contactTwo = (TextView) findViewById(R.id.f_contact_two);
        contactThree = (TextView) findViewById(R.id.f_contact_three);

        rateButton = (Button) findViewById(R.id.rate_button);
        locateButton = (Button) findViewById(R.id.locate_button);

        ratingValue = (TextView) findViewById(R.id.rating_value);
        reviews = (TextView) findViewById(R.id.reviews);
        ratingBar = (SimpleRatingBar) findViewById(R.id.ratingBar1);

        me.anwarshahriar.calligrapher.Calligrapher calligrapher =  new me.anwarshahriar.calligrapher.Calligrapher(this);
        // Calligrapher applies the font to the whole activity layout, which is why it runs after
        // setContentView.
        calligrapher.setFont(FindProviderDetailActivity.this, "fonts/open-sans/OpenSans-Regular.ttf", true);

        facilityName.setText(getStringPref( "facility_name" ));
        facilityType.setText(getStringPref( "facility_type" ));
        facilityRegion.setText(getStringPref( "facility_region" ));
        facilityArea.setText(getStringPref( "facility_area" ));
        physicalAddress.setText(getStringPref( "physical_address" ));
        postalAddress.setText(getStringPref( "postal_address" ));
        contactOne.setText(getStringPref( "contact_one" ));
        contactTwo.setText(getStringPref( "contact_two" ));
        contactThree.setText(getStringPref( "contact_three" ));

        // Picks singular only for exactly 1, so 0 gives "0 reviews" and 1 gives "1 review".
        if (getIntPref("rated_total") == 1) {
            reviews.setText(Integer.toString(getIntPref("rated_total")) + " review");
        } else {
            reviews.setText(Integer.toString(getIntPref("rated_total")) + " reviews");
        }

        // The stored average drives both the stars and the number shown beside them.
        ratingBar.setRating((float) getFloatPref("average_rates"));

        ratingValue.setText(Double.toString( getFloatPref("average_rates") ));

        //show the facility photo as backdrop
        loadBackdrop();

        plans = new ArrayList<>();
        plans.clear();

        // Looks up the Place whose name equals the stored provider_id; only the first match's
        // entries are used.
        RealmResults<Place> places = realm.where(Place.class).equalTo("name", getStringPref("provider_id")).findAll();
        if( places.size() > 0 ){
            plans = toPlanList(realm, places.get(0).getEntries() );
        }

        plansRecyclerView = (RecyclerView) findViewById( R.id.provider_plans_recyclerview );
        // Fixed size tells RecyclerView that item changes do not resize the list itself.
        plansRecyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this);
        plansRecyclerView.setLayoutManager(layoutManager);

        // The adapter keeps the plans list built above.
        adapter = new ProviderPlanAdapter(this, plans, 0);
        adapter.notifyDataSetChanged();

        plansRecyclerView.setAdapter(adapter);



        // The FAB and locateButton run the same confirm-then-map flow.
        locateFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The map opens only when the user presses OK on the Snackbar within its five
                // seconds.
                Snackbar.make(mainContent, "Get location on Map?", Snackbar.LENGTH_LONG)
                        .setDuration(5000)
                        .setAction("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //check if location is available

                                Toast.makeText(FindProviderDetailActivity.this, "Geo: " + getStringPref("facility_coordinate"), Toast.LENGTH_LONG).show();
                                // Both null and empty coordinates count as missing and show a
                                // message instead of opening the map.
                                if (getStringPref("facility_coordinate") != null && !getStringPref("facility_coordinate").isEmpty()) {

                                    openMap(getStringPref("facility_coordinate"), getStringPref("facility_name"));
                                } else {
                                    showMessage("map coordinates not available");
                                }

                            }
                        }).show();
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only with a network, since submitting a rating needs the
                // server.
                if( isNetworkAvailable() ){
                    rateProvider( getStringPref( "facility_name" ) );
                } else {
                    showMessage( "Internet should be available" );
                }
            }
        });

        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Snackbar.make(mainContent, "Get location on Map?", Snackbar.LENGTH_LONG)
                        .setDuration(5000)
                        .setAction("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //check if location is available

                                Toast.makeText(FindProviderDetailActivity.this, "Geo: " + getStringPref("facility_coordinate"), Toast.LENGTH_LONG).show();

                                if (getStringPref("facility_coordinate") != null && !getStringPref("facility_coordinate").isEmpty()) {
                                    openMap(getStringPref("facility_coordinate"), getStringPref("facility_name"));
                                } else {
                                    showMessage("map coordinates not available");
                                }

                            }
                        }).show();
            }
        });

        // Tapping the first contact asks for confirmation before the call; "Call Now" passes the
        // stored number to callProvider.
        contactOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(FindProviderDetailActivity.this)
                        .title("Call " + getStringPref("contact_one"))
                        .positiveText("Call Now").negativeText("Cancel").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        callProvider(FindProviderDetailActivity.this, getStringPref("contact_one"));

                    }
                }).show();
            }
        });

        // Same confirm-and-call flow for the second stored number.
        contactTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(FindProviderDetailActivity.this)
                        .title("Call " + getStringPref("contact_two"))
                        .positiveText("Call Now").negativeText("Cancel").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        callProvider(FindProviderDetailActivity.this, getStringPref("contact_two"));

                    }
                }).show();
            }
        });

        // The third contact's listener does nothing when tapped.
        contactThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow, enabled in onCreate, acts like the back button; the event is
        // still passed to super.
        if (id == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with Realm.getDefaultInstance in onCreate; the activity holds no other Realm
        // instance.
        realm.close();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // The case literal must equal the requestCode field used when asking for CALL_PHONE.
        switch (requestCode) {
            case 123:
                // An interrupted request gives no results, and counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted
                } else {

                    // permission denied
                    showMessage("Phone call permission denied");
                }
                // A grant only ends here; the call itself happens when the user taps the contact
                // again.
                return;

            // Request codes this activity does not own go to the superclass.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

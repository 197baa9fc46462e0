/*
 * Checks the member number field, then posts the trimmed number and the saved latitude and
 * longitude. A reply with STATUSCODE "200" goes to store. store clears and reloads every model in
 * MODELS from the reply's arrays, then writes its settings to preferences. getStarted is called
 * only after store returns without an exception. A JSON problem or a request failure shows an
 * error toast and leaves the user on this slide.
 */
package com.brilatra.ace.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brilatra.ace.Activities.RxAppIntro;
import com.brilatra.ace.R;
import com.brilatra.ace.model.Claim;
import com.brilatra.ace.model.MemberInfo;
import com.brilatra.ace.model.Place;
import com.brilatra.ace.model.PlanDetails;
import com.brilatra.ace.model.Prescription;
import com.brilatra.ace.model.Referral;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import io.realm.Realm;

/**
 * The last intro slide: activates the member. The member number and the saved location are posted
 * to the server; its answer replaces the member's stored rows and settings, then the intro's
 * getStarted opens the dashboard.
 */
public class DeviceActivationFragment extends Fragment {

    /**
     * The stored models; each comes in the answer under its class name.
     */
    static final Class<?>[] MODELS = {Prescription.class, MemberInfo.class, PlanDetails.class, Claim.class, Referral.class, Place.class};

    public static DeviceActivationFragment newInstance() {
        return new DeviceActivationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_activation, container, false);
        final EditText memberNumber = (EditText) view.findViewById(R.id.member_number_input);
        view.findViewById(R.id.get_started_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only blank input is rejected. The trimmed text is what is sent, so " 123 " posts
                // "123".
                if (memberNumber.getText().toString().trim().isEmpty()) {
                    memberNumber.setError("Enter your member number");
                } else {
                    activate(v, memberNumber.getText().toString().trim());
                }
            }
        });
        return view;
    }

    /**
     * Locations are saved by the intro as long bits; 0 when no fix has come yet.
     */
    double getSavedDouble(String key) {
        return Double.longBitsToDouble(getActivity().getSharedPreferences(key, Context.MODE_PRIVATE).getLong(key, 0));
    }

    void activate(final View button, String memberNo) {
        // Both coordinates are sent as their String.valueOf text. For example, 5.25 posts "5.25",
        // and a missing fix posts "0.0".
        com.androidnetworking.AndroidNetworking.post("https://api.service-host.example/mobile_api/ami/activate_member.php")
                .addBodyParameter("MEMBER_NO", memberNo)
                .addBodyParameter("LATITUDE", String.valueOf(getSavedDouble("agentMapLatitude")))
                .addBodyParameter("LONGITUDE", String.valueOf(getSavedDouble("agentMapLongitude")))
                .setPriority(com.androidnetworking.common.Priority.HIGH)
                .build()
                .getAsJSONObject(new com.androidnetworking.interfaces.JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The fragment may have been detached while the request ran. Without an
                        // activity, the toasts and getStarted cannot run, so the reply is dropped.
                        if (getActivity() == null) return;
                        try {
                            // STATUSCODE is compared as a string; a missing key throws
                            // JSONException, which reaches the catch below.
                            if (!"200".equals(response.getString("STATUSCODE"))) {
                                es.dmoral.toasty.Toasty.error(getActivity(), "No member with this number");
                                return;
                            }
                            // store throws JSONException when an array or the settings object is
                            // missing; the catch then shows the message and getStarted is skipped.
                            store(response);
                        } catch (JSONException e) {
                            es.dmoral.toasty.Toasty.error(getActivity(), "Activation failed: " + e.getMessage());
                            return;
                        }
                        ((RxAppIntro) getActivity()).getStarted(button);
                    }

                    @Override
                    public void onError(com.androidnetworking.error.ANError error) {
                        // Request failures end here; nothing is stored and the user stays on the
                        // slide.
                        if (getActivity() != null) es.dmoral.toasty.Toasty.error(getActivity(), "Activation failed, check your connection");
                    }
                });
    }

    /**
     * Replaces the member's rows in one transaction, then saves each setting in a preferences file
     * named after its key (the two limits as long bits) and marks the member activated.
     */
    void store(JSONObject response) throws JSONException {
        Realm realm = Realm.getDefaultInstance();
        // All model replacements share one transaction, so either every model is reloaded or none
        // is changed.
        realm.beginTransaction();
        try {
            for (Class<?> model : MODELS) {
                // Old rows are deleted before the reply's rows are added, so each model ends up
                // holding exactly the reply's array; an empty array leaves that model empty.
                realm.where(model).findAll().deleteAllFromRealm();
                // getSimpleName gives the JSON key, so Claim reads the array "Claim"; getJSONArray
                // throws when the key is missing.
                realm.createAllFromJson(model, response.getJSONArray(model.getSimpleName()));
            }
        } catch (JSONException | RuntimeException e) {
            // Rolls back the deletions already made for earlier models in this loop, then passes
            // the error on to the caller.
            realm.cancelTransaction();
            throw e;
        }
        realm.commitTransaction();
        // Settings are read after the commit. If "settings" is missing or malformed, the rows are
        // already replaced but the activation flags below are not set.
        JSONObject settings = response.getJSONObject("settings");
        for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
            String key = keys.next();
            SharedPreferences.Editor editor = getActivity().getSharedPreferences(key, Context.MODE_PRIVATE).edit();
            // The two limits are stored as the raw bits of a double inside a long, so a reader
            // must convert them back with longBitsToDouble, as getSavedDouble does for the
            // location. getDouble also accepts numeric strings such as "1500.5".
            if (key.equals("in_patient_limit") || key.equals("out_patient_limit")) {
                editor.putLong(key, Double.doubleToLongBits(settings.getDouble(key)));
            } else {
                // Every other setting is kept as text; getString turns numbers and booleans into
                // their string form.
                editor.putString(key, settings.getString(key));
            }
            // Each key has its own preferences file, so each key needs its own editor and apply.
            editor.apply();
        }
        // Both flags are set only when every row and setting was stored without an exception.
        for (String flag : new String[]{"user_policy", "nationwide_member_activated"}) {
            getActivity().getSharedPreferences(flag, Context.MODE_PRIVATE).edit().putBoolean(flag, true).apply();
        }
    }
}

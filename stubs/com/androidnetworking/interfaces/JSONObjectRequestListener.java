// Stands in for the networking library's JSONObject answer listener (JSONObjectRequestListener).
package com.androidnetworking.interfaces;

import org.json.JSONObject;

import com.androidnetworking.error.ANError;

public interface JSONObjectRequestListener {
    void onResponse(JSONObject response);

    void onError(ANError anError);
}

// Stands in for the networking library's JSONArray answer listener (JSONArrayRequestListener).
package com.androidnetworking.interfaces;

import org.json.JSONArray;

import com.androidnetworking.error.ANError;

public interface JSONArrayRequestListener {
    void onResponse(JSONArray response);

    void onError(ANError anError);
}

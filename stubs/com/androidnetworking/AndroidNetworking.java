// Stands in for the networking library's entry point (AndroidNetworking): starts POST requests.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {
    private AndroidNetworking() {
    }

    // each request opens its own connection, so nothing is shared
    public static void initialize(Context context) {
    }

    // a POST request builder
    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}

// Stands in for the networking library (AndroidNetworking and its POST request): real HTTP POSTs
// over HttpURLConnection on a worker thread, answered on the main thread. The system property
// api.host (e.g. http://127.0.0.1:8089) replaces each URL's scheme, host and port.
package com.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class a_2 {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private JSONObject json;

    private a_2(String url) {
        this.url = url;
    }

    // init: each request opens its own connection, so nothing is shared
    public static void a(Context context) {
    }

    // a POST request builder
    public static a_2 a(String url) {
        return new a_2(url);
    }

    // form parameter (a missing value goes as empty)
    public a_2 a(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    // JSON body; sent instead of the form parameters
    public a_2 a(JSONObject body) {
        json = body;
        return this;
    }

    // priority: every request starts at once on its own thread
    public a_2 a(com.a.b.e_2 priority) {
        return this;
    }

    // build
    public a_2 a() {
        return this;
    }

    public void a(final com.a.f.g listener) {
        send(body -> listener.a(new JSONObject(body)), listener::a);
    }

    public void a(final com.a.f.p listener) {
        send(listener::a, listener::a);
    }

    public void a(final com.a.f.f listener) {
        send(body -> listener.a(new JSONArray(body)), listener::a);
    }

    private interface Answer {
        void a(String body) throws JSONException;
    }

    private void send(final Answer answer, final Consumer<com.a.d.a_2> failure) {
        new Thread(() -> {
            String body = null;
            com.a.d.a_2 error = null;
            try {
                URL target = new URL(url);
                String host = System.getProperty("api.host");
                if (host != null) {
                    target = new URL(host + target.getFile());
                }
                HttpURLConnection connection = (HttpURLConnection) target.openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", json != null
                        ? "application/json; charset=utf-8" : "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write((json != null ? json.toString() : form()).getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                body = in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (code >= 400) {
                    error = new com.a.d.a_2("responseFromServerError", body, "HTTP " + code);
                }
            } catch (IOException e) {
                error = new com.a.d.a_2("connectionError", null, e.toString());
            }
            final String result = body;
            final com.a.d.a_2 fault = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (fault != null) {
                    failure.accept(fault);
                    return;
                }
                try {
                    answer.a(result);
                } catch (JSONException e) {
                    failure.accept(new com.a.d.a_2("parseError", result, e.toString()));
                }
            });
        }).start();
    }

    private String form() throws IOException {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            s.append(s.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return s.toString();
    }
}

// Stands in for the networking library's request (ANRequest and its POST builder): real HTTP POSTs
// over HttpURLConnection on a worker thread, answered on the main thread. The system property
// api.host (e.g. http://127.0.0.1:8089) replaces each URL's scheme, host and port.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;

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

public class ANRequest {
    private final String url;
    private final Map<String, String> params;
    private final JSONObject json;

    private ANRequest(PostRequestBuilder builder) {
        this.url = builder.url;
        this.params = builder.params;
        this.json = builder.json;
    }

    public static class PostRequestBuilder {
        private final String url;
        private final Map<String, String> params = new LinkedHashMap<>();
        private JSONObject json;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        // form parameter (a missing value goes as empty)
        public PostRequestBuilder addBodyParameter(String key, String value) {
            params.put(key, value == null ? "" : value);
            return this;
        }

        // JSON body; sent instead of the form parameters
        public PostRequestBuilder addJSONObjectBody(JSONObject jsonObject) {
            json = jsonObject;
            return this;
        }

        // priority: every request starts at once on its own thread
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        send(body -> listener.onResponse(new JSONObject(body)), listener::onError);
    }

    public void getAsString(final StringRequestListener listener) {
        send(listener::onResponse, listener::onError);
    }

    public void getAsJSONArray(final JSONArrayRequestListener listener) {
        send(body -> listener.onResponse(new JSONArray(body)), listener::onError);
    }

    private interface Answer {
        void accept(String body) throws JSONException;
    }

    private void send(final Answer answer, final Consumer<ANError> failure) {
        new Thread(() -> {
            String body = null;
            ANError error = null;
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
                    error = new ANError("responseFromServerError", body, "HTTP " + code);
                }
            } catch (IOException e) {
                error = new ANError("connectionError", null, e.toString());
            }
            final String result = body;
            final ANError fault = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (fault != null) {
                    failure.accept(fault);
                    return;
                }
                try {
                    answer.accept(result);
                } catch (JSONException e) {
                    failure.accept(new ANError("parseError", result, e.toString()));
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

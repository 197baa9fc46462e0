// Stands in for the app updater (AppUpdater): the store can't be had, so the latest version comes
// from the system property appupdater.latest (unset: the installed versionName, so no update).
package com.github.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.a.a.a.c_2;

import java.net.URL;

public class a_2 {
    public interface b_2 {
        void a(com.github.a.a.a.a_2 error);

        void a(com.github.a.a.b.b_2 update, Boolean isUpdateAvailable);
    }

    private final Context context;
    private c_2 store = c_2.GOOGLE_PLAY;
    private b_2 listener;

    public a_2(Context context) {
        this.context = context;
    }

    public a_2 a(c_2 store) {
        this.store = store;
        return this;
    }

    public a_2 a(b_2 listener) {
        this.listener = listener;
        return this;
    }

    // start: reads the versions now, answers on the main thread
    public void a() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            String installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            com.github.a.a.b.b_2 update = new com.github.a.a.b.b_2(System.getProperty("appupdater.latest", installed),
                    new URL(store.page + context.getPackageName()));
            boolean available = newer(update.a(), installed);
            main.post(() -> listener.a(update, available));
        } catch (Exception e) {
            main.post(() -> listener.a(new com.github.a.a.a.a_2(e)));
        }
    }

    // compares numerically, dotted part by dotted part (a missing part counts as 0)
    static boolean newer(String latest, String installed) {
        String[] l = String.valueOf(latest).split("\\.");
        String[] i = String.valueOf(installed).split("\\.");
        for (int n = 0; n < Math.max(l.length, i.length); n++) {
            long a = n < l.length ? number(l[n]) : 0;
            long b = n < i.length ? number(i[n]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    private static long number(String part) {
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}

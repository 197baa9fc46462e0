// Stands in for the app updater (AppUpdaterUtils): the store can't be had, so the latest version comes
// from the system property appupdater.latest (unset: the installed versionName, so no update).
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.github.javiersantos.appupdater.objects.Update;

import java.net.URL;

public class AppUpdaterUtils {
    public interface UpdateListener {
        void onFailed(AppUpdaterError error);

        void onSuccess(Update update, Boolean isUpdateAvailable);
    }

    private final Context context;
    private UpdateFrom store = UpdateFrom.GOOGLE_PLAY;
    private UpdateListener listener;

    public AppUpdaterUtils(Context context) {
        this.context = context;
    }

    public AppUpdaterUtils setUpdateFrom(UpdateFrom store) {
        this.store = store;
        return this;
    }

    public AppUpdaterUtils withListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    // start: reads the versions now, answers on the main thread
    public void start() {
        // Unlike the library, which fetches the store page over the network in the background,
        // nothing is fetched here: both versions are read at once on the calling thread, and only
        // the answer is posted to the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        try {
            String installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            Update update = new Update(System.getProperty("appupdater.latest", installed),
                    new URL(store.page + context.getPackageName()));
            boolean available = newer(update.getLatestVersion(), installed);
            main.post(() -> listener.onSuccess(update, available));
        } catch (Exception e) {
            main.post(() -> listener.onFailed(new AppUpdaterError(e)));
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

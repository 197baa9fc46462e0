// Stand-in for TedPermission's builder: answers from the permissions already granted.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.ArrayList;

public class d_2 {
    private final Context context;
    private b_2 listener;
    private String deniedMessage;
    private String[] permissions = {};

    private d_2(Context context) {
        this.context = context;
    }

    public static d_2 a(Context context) {
        return new d_2(context);
    }

    public d_2 a(b_2 listener) {
        this.listener = listener;
        return this;
    }

    /** Shown when a permission is missing. */
    public d_2 a(String deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public d_2 a(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void b() {
        final ArrayList<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED && !denied.contains(p)) denied.add(p);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (denied.isEmpty()) {
                listener.a();
            } else {
                if (deniedMessage != null) Toast.makeText(context, deniedMessage, Toast.LENGTH_LONG).show();
                listener.a(denied);
            }
        });
    }
}

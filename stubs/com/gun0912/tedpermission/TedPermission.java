// Stand-in for TedPermission and its builder: answers from the permissions already granted.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.ArrayList;

public class TedPermission {
    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PermissionListener listener;
        private String deniedMessage;
        private String[] permissions = {};

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        /** Shown when a permission is missing. */
        public Builder setDeniedMessage(String deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /**
         * No permission dialog is shown, so a permission not yet granted is reported denied at
         * once; the library asks the user first and shows the denied message in a dialog, not a
         * toast.
         */
        public void check() {
            final ArrayList<String> denied = new ArrayList<>();
            for (String p : permissions) {
                if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED && !denied.contains(p)) denied.add(p);
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (denied.isEmpty()) {
                    listener.onPermissionGranted();
                } else {
                    if (deniedMessage != null) Toast.makeText(context, deniedMessage, Toast.LENGTH_LONG).show();
                    listener.onPermissionDenied(denied);
                }
            });
        }
    }
}

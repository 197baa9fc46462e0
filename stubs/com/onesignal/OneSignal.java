// Stands in for the push SDK (OneSignal): keeps the app's handlers; deliver and open stand for the
// push server; idsAvailable answers with ids made once per install.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class OneSignal {
    public enum OSInFocusDisplayOption {
        Notification
    }

    public interface NotificationReceivedHandler {
        /**
         * Title and body arrive as strings here; OneSignal hands this handler an OSNotification
         * object.
         */
        void notificationReceived(String title, String body);
    }

    public interface NotificationOpenedHandler {
        /**
         * Also strings here, where OneSignal passes an OSNotificationOpenResult.
         */
        void notificationOpened(String title, String body);
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    static Context context;
    static NotificationReceivedHandler receivedHandler;
    static NotificationOpenedHandler openedHandler;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private NotificationReceivedHandler received;
        private NotificationOpenedHandler opened;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            received = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            opened = handler;
            return this;
        }

        // notifications are handed to the handlers whether or not the app is in focus
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            // The option is dropped here, and the enum lacks OneSignal's None and InAppAlert
            // choices.
            return this;
        }

        public void init() {
            OneSignal.context = context.getApplicationContext();
            receivedHandler = received;
            openedHandler = opened;
        }
    }

    // the user and registration ids are made on first use and kept in the app's preferences
    public static void idsAvailable(final IdsAvailableHandler handler) {
        SharedPreferences prefs = context.getSharedPreferences("onesignal", Context.MODE_PRIVATE);
        if (!prefs.contains("user_id")) {
            prefs.edit().putString("user_id", UUID.randomUUID().toString())
                    .putString("registration_id", UUID.randomUUID().toString()).apply();
        }
        final String userId = prefs.getString("user_id", null);
        final String registrationId = prefs.getString("registration_id", null);
        new Handler(Looper.getMainLooper()).post(() -> handler.idsAvailable(userId, registrationId));
    }

    // the push server delivers a notification
    public static void deliver(String title, String body) {
        if (receivedHandler != null) {
            receivedHandler.notificationReceived(title, body);
        }
    }

    // the user opens a notification
    public static void open(String title, String body) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(title, body);
        }
    }
}

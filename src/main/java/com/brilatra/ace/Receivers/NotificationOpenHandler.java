/*
 * Starts NotificationInboxActivity each time OneSignal reports an opened notification; the title
 * and body are ignored.
 */
package com.brilatra.ace.Receivers;

import android.content.Context;
import android.content.Intent;

import com.brilatra.ace.Activities.NotificationInboxActivity;
import com.onesignal.OneSignal;

/**
 * Opening a push shows the notification inbox.
 */
public class NotificationOpenHandler implements OneSignal.NotificationOpenedHandler {

    private final Context context;

    public NotificationOpenHandler(Context context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(String title, String body) {
        Intent intent = new Intent(context, NotificationInboxActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; with the flag, the start works from whatever context was given.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

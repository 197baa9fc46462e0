/*
 * Writes one DateRange row per received push into the default Realm; NotificationInboxActivity
 * later lists these rows.
 */
package com.brilatra.ace.Receivers;

import android.content.Context;

import com.brilatra.ace.model.DateRange;
import com.onesignal.OneSignal;

import io.realm.Realm;

import java.util.Date;

/**
 * Stores each received push as an inbox message: title as description, body as code, received now.
 */
public class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

    public NotificationReceivedHandler(Context context) {
    }

    @Override
    public void notificationReceived(String title, String body) {
        Date now = new Date();
        Realm realm = Realm.getDefaultInstance();
        // createObject needs an open write transaction. The new row and the four fields set below
        // are saved together on commit.
        realm.beginTransaction();
        DateRange message = realm.createObject(DateRange.class);
        message.setDescription(title);
        message.setCode(body);
        // Start and end get the same Date, the moment the push was handled.
        message.setStartDate(now);
        message.setEndDate(now);
        realm.commitTransaction();
    }
}

/*
 * Checks that a delivered push notification is stored and shown as a row in the notification
 * inbox, with its subject and message. It also checks that opening the notification starts the
 * inbox screen as a new task.
 */
package com.brilatra.ace;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilatra.ace.Activities.NotificationInboxActivity;
import com.brilatra.ace.model.DateRange;
import com.onesignal.OneSignal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    @Before
    public void setUp() {
        // Clearing DateRange rows before each test leaves only the message this test delivers, so
        // the count of one holds.
        TestSupport.clearStore(DateRange.class);
    }

    @Test
    public void deliveredPushIsListedAndOpeningItShowsInbox() {
        OneSignal.deliver("Claim approved", "Your claim 42 was approved");
        NotificationInboxActivity inbox = Robolectric.buildActivity(NotificationInboxActivity.class).setup().get();
        ViewGroup list = inbox.findViewById(R.id.list_recyclerview);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Claim approved", ((TextView) row.findViewById(R.id.inbox_message_subject)).getText().toString());
        assertEquals("Your claim 42 was approved", ((TextView) row.findViewById(R.id.inbox_message)).getText().toString());

        OneSignal.open("Claim approved", "Your claim 42 was approved");
        // The open happens outside any activity, so the intent is read from the application. It
        // must carry FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started
        // from a non-activity context.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotificationInboxActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}

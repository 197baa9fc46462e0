/*
 * Checks the contact screen's send button. It starts a plain-text ACTION_SEND email to a single
 * support address, with no target component while nothing is registered to handle it. Once the
 * com.google.android.gm app and another mail app both resolve the intent, the send is aimed at the
 * com.google.android.gm compose activity.
 */
package com.brilatra.ace;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.brilatra.ace.Activities.ContactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    @Test
    public void fabSendsPlainTextEmailToSupportAndPrefersGmail() {
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
        activity.findViewById(R.id.send_message_fab).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertArrayEquals(new String[]{"support@company.example"}, sent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertNull(sent.getComponent());

        ResolveInfo other = info("org.mail", "org.mail.Compose"), gmail = info("com.google.android.gm", "com.google.Compose");
        // Both resolvers are registered for the intent from the first click, so the identical
        // intent from the second click matches them.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(sent, gmail);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(sent, other);
        activity.findViewById(R.id.send_message_fab).performClick();
        assertEquals("com.google.Compose", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds the least ResolveInfo the package manager shadow needs: only the activity's package
     * and class name are set.
     */
    private static ResolveInfo info(String pkg, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = name;
        return info;
    }
}

/*
 * Shows a contact screen whose floating button sends a plain-text email intent to a fixed support
 * address. sendFeedbackEmail lists the activities that can handle that intent. It targets one
 * directly when its package name ends with ".gm" or its class name contains the checked text. The
 * last such match wins; with none, the system resolves the intent as usual.
 */
package com.brilatra.ace.Activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.brilatra.ace.R;

import java.util.List;

public class ContactActivity extends AppCompatActivity {

    FloatingActionButton sendFab;

    public void sendFeedbackEmail() {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{"support@company.example"});

        emailIntent.setType("text/plain");
        PackageManager pm = getPackageManager();
        List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
        ResolveInfo best = null;
        for (ResolveInfo info : matches)
            if (info.activityInfo.packageName.endsWith(".gm") ||
                    info.activityInfo.name.toLowerCase().contains("gmail")) best = info;
        // With an explicit class set the chooser is skipped; without one, Android picks the
        // default handler or asks the user.
        if (best != null)
            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        // Throws ActivityNotFoundException if nothing on the device handles a text/plain send.
        startActivity(emailIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_layout);
        sendFab = (FloatingActionButton) findViewById(R.id.send_message_fab);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Contact Us");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sendFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFeedbackEmail();
            }
        });

    }

}

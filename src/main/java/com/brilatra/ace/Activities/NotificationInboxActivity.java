/*
 * Lists every DateRange row in the default Realm through InboxMessageAdapter. These rows are the
 * push messages that NotificationReceivedHandler stores, and NotificationOpenHandler opens this
 * screen when a push is tapped. The rows are read once, in onCreate.
 */
package com.brilatra.ace.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.brilatra.ace.R;
import com.brilatra.ace.adapters.InboxMessageAdapter;
import com.brilatra.ace.model.DateRange;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * The received push messages, stored as DateRange rows by NotificationReceivedHandler.
 */
public class NotificationInboxActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Notification Inbox");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RecyclerView list = (RecyclerView) findViewById(R.id.list_recyclerview);
        list.setLayoutManager(new LinearLayoutManager(this));
        // No sort is requested, so rows come in the order the Realm returns them; a message that
        // arrives while the screen is open is not added to this list.
        list.setAdapter(new InboxMessageAdapter(this, new ArrayList<>(Realm.getDefaultInstance().where(DateRange.class).findAll()), 0));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes this screen.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Builds the dashboard from six fixed tiles shown by DashboardAdapter, plus an options menu
 * inflated from menu_main. The tiles supply only titles and icons; what a tap opens is decided
 * inside DashboardAdapter. Menu items are mapped to activities in onOptionsItemSelected, which
 * starts the chosen screen and reports the item as handled. Nothing is read from the Realm here.
 */
package com.brilatra.ace;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.brilatra.ace.Activities.AddDependentActivity;
import com.brilatra.ace.Activities.BlogActivity;
import com.brilatra.ace.Activities.ClaimsAuthorisationActivity;
import com.brilatra.ace.Activities.ContactActivity;
import com.brilatra.ace.Activities.ServiceGuideActivity;
import com.brilatra.ace.Activities.SubmitRefundActivity;
import com.brilatra.ace.adapters.DashboardAdapter;
import com.brilatra.ace.model.DashboardItem;

import java.util.ArrayList;

/**
 * The dashboard: one tile per main screen, and an options menu for the other screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Dashboard");
        // No up arrow is enabled here, unlike the screens this dashboard opens.
        setSupportActionBar(toolbar);

        // The order is the one DashboardAdapter's click mapping expects.
        ArrayList<DashboardItem> items = new ArrayList<>();
        items.add(new DashboardItem("My Policy", R.drawable.ic_dashboard_policy));
        items.add(new DashboardItem("My Dependents", R.drawable.ic_dashboard_dependents));
        items.add(new DashboardItem("Health News", R.drawable.ic_dashboard_news));
        items.add(new DashboardItem("Utilisation Reports", R.drawable.ic_dashboard_reports));
        items.add(new DashboardItem("Notification Inbox", R.drawable.ic_dashboard_inbox));
        items.add(new DashboardItem("Health Service Providers", R.drawable.ic_dashboard_providers));

        RecyclerView list = (RecyclerView) findViewById(R.id.list_recyclerview);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Unlike the other list adapters in these screens, DashboardAdapter takes no third
        // argument.
        list.setAdapter(new DashboardAdapter(this, items));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu show.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays null for any item without a case below, for example one added to menu_main alone;
        // that item then goes to the superclass.
        Class<?> screen = null;
        switch (item.getItemId()) {
            case R.id.action_service_guide:
                screen = ServiceGuideActivity.class;
                break;
            case R.id.action_contact:
                screen = ContactActivity.class;
                break;
            case R.id.action_news_channel:
                screen = BlogActivity.class;
                break;
            case R.id.action_claims_authorisation:
                screen = ClaimsAuthorisationActivity.class;
                break;
            case R.id.action_submit_refund:
                screen = SubmitRefundActivity.class;
                break;
            case R.id.action_add_dependent:
                screen = AddDependentActivity.class;
                break;
        }
        // Each mapped item starts its screen on top of the dashboard and returns true so no other
        // handler sees it. For example, action_contact sets screen to ContactActivity, starts it
        // and returns true.
        if (screen != null) {
            startActivity(new Intent(this, screen));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

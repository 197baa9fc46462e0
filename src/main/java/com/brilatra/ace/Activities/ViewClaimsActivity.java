/*
 * Reads the member number and name that MembersAdapter saved in shared preferences. It shows the
 * name as the toolbar subtitle and lists that member's Claim rows through ClaimsAdapter2. These
 * saved values are the only link to the previous screen; no intent extras are read.
 */
package com.brilatra.ace.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.brilatra.ace.R;
import com.brilatra.ace.adapters.ClaimsAdapter2;
import com.brilatra.ace.model.Claim;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * The claims of the member MembersAdapter saved as claim_member_no; a tap opens the claim's items.
 */
public class ViewClaimsActivity extends AppCompatActivity {

    /**
     * Each value has its own preferences file named after its key, as MembersAdapter saves it.
     */
    String getSavedString(String key) {
        // Returns null when nothing was saved under key.
        return getSharedPreferences(key, MODE_PRIVATE).getString(key, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Claims");
        toolbar.setSubtitle(getSavedString("claim_member_name"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RecyclerView list = (RecyclerView) findViewById(R.id.list_recyclerview);
        list.setLayoutManager(new LinearLayoutManager(this));
        // equalTo matches memberNo exactly. When no number was saved, the query compares against
        // null and matches only claims whose memberNo is null.
        list.setAdapter(new ClaimsAdapter2(this, new ArrayList<>(Realm.getDefaultInstance().where(Claim.class)
                .equalTo("memberNo", getSavedString("claim_member_no")).findAll()), 0));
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

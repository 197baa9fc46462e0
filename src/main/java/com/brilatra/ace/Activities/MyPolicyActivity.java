/*
 * Shows two lists on one layout: every stored Prescription row through ECardAdapter and every
 * stored MemberInfo row through BenefitAdapter. Both queries run once in onCreate on a single
 * default Realm instance. Their results are copied into ArrayLists, so the screen shows the rows
 * as they were when it was created.
 */
package com.brilatra.ace.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.brilatra.ace.R;
import com.brilatra.ace.adapters.BenefitAdapter;
import com.brilatra.ace.adapters.ECardAdapter;
import com.brilatra.ace.model.MemberInfo;
import com.brilatra.ace.model.Prescription;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * The policy's e-cards (stored Prescription rows) above its members' benefits (MemberInfo rows).
 */
public class MyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_policy);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("My Policy");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // One Realm instance serves both queries below.
        Realm realm = Realm.getDefaultInstance();
        RecyclerView cards = (RecyclerView) findViewById(R.id.ecard_recyclerview);
        cards.setLayoutManager(new LinearLayoutManager(this));
        // Neither query filters, so every stored row of each model is shown;
        // DeviceActivationFragment replaces these rows when a member is activated.
        cards.setAdapter(new ECardAdapter(this, new ArrayList<>(realm.where(Prescription.class).findAll()), 0));

        RecyclerView benefits = (RecyclerView) findViewById(R.id.benefit_recyclerview);
        benefits.setLayoutManager(new LinearLayoutManager(this));
        benefits.setAdapter(new BenefitAdapter(this, new ArrayList<>(realm.where(MemberInfo.class).findAll()), 0));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes this screen; every other item goes to the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Finds the claim whose number was saved under process_claim_number, fills the header views from
 * it, and lists its items through createAdapter. onCreate calls createAdapter last, after the
 * items are gathered, so subclasses change only which adapter shows them.
 */
package com.brilatra.ace.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.brilatra.ace.R;
import com.brilatra.ace.adapters.ClaimsAdapter2;
import com.brilatra.ace.adapters.TreatmentAdapter;
import com.brilatra.ace.model.Claim;
import com.brilatra.ace.model.Referral;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * The claim saved as process_claim_number, and its items: the member's Referral rows of the claim's
 * date.
 */
public class ViewClaimsDetailActivity extends AppCompatActivity {

    /**
     * Hook that subclasses override; it gets the gathered items, possibly empty, and returns the
     * adapter the list uses.
     */
    RecyclerView.Adapter createAdapter(ArrayList<Referral> items) {
        return new TreatmentAdapter(this, items, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Claim Details");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Realm realm = Realm.getDefaultInstance();
        // A missing preference gives null; equalTo with null then matches only claims that have no
        // claimNo.
        String claimNo = getSharedPreferences("process_claim_number", MODE_PRIVATE).getString("process_claim_number", null);
        RealmResults<Claim> claims = realm.where(Claim.class).equalTo("claimNo", claimNo).findAll();
        // Stays empty unless a claim matches, so createAdapter always gets a list. The items added
        // below are only those whose referralDate equals claimDate exactly, because between
        // includes both ends.
        ArrayList<Referral> items = new ArrayList<>();
        // With no match, the header views keep their layout text and the list is empty.
        if (claims.size() > 0) {
            // If several claims share the number, only the first match is shown. Its sum is stored
            // as text and is shown after "GHC " through ClaimsAdapter2.formatAmount.
            Claim claim = claims.get(0);
            ((TextView) findViewById(R.id.claim_detail_facility)).setText(claim.getFacilityName());
            ((TextView) findViewById(R.id.claim_detail_number)).setText(claim.getClaimNo());
            ((TextView) findViewById(R.id.claim_detail_date)).setText(claim.getDate());
            ((TextView) findViewById(R.id.claim_detail_sum)).setText("GHC " + ClaimsAdapter2.formatAmount(claim.getSumOfClaims()));
            // Between the claim's date and itself: the member's items of that date.
            items.addAll(realm.where(Referral.class).equalTo("memberNo", claim.getMemberNo())
                    .between("referralDate", claim.getClaimDate(), claim.getClaimDate()).findAll());
        }

        RecyclerView list = (RecyclerView) findViewById(R.id.list_recyclerview);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(createAdapter(items));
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

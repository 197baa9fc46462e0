/*
 * Reuses the whole of ViewClaimsDetailActivity's onCreate and replaces only the adapter, so the
 * claim lookup and the item query stay in one place.
 */
package com.brilatra.ace.Activities;

import android.support.v7.widget.RecyclerView;

import com.brilatra.ace.adapters.ClaimsAdapter;
import com.brilatra.ace.model.Referral;

import java.util.ArrayList;

/**
 * The claim screen opened from Claims Authorisation: the same as ViewClaimsDetailActivity, with
 * ClaimsAdapter's rows (they also show each item's status).
 */
public class ViewAuthClaimsDetailActivity extends ViewClaimsDetailActivity {

    @Override
    RecyclerView.Adapter createAdapter(ArrayList<Referral> items) {
        // Called once from the parent's onCreate with the member's Referral rows for the claim's
        // date, which may be empty.
        return new ClaimsAdapter(this, items, 0);
    }
}

/*
 * Lists the Claim rows for the member number saved under member_no, split by whether a claim has
 * an auth code. withAuthCode chooses the side and ClaimAuthorisationListFragment reverses it. The
 * filter runs in Java over the Realm results, and the claims it keeps go to AuthClaimsAdapter.
 */
package com.brilatra.ace.device;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilatra.ace.R;
import com.brilatra.ace.adapters.AuthClaimsAdapter;
import com.brilatra.ace.model.Claim;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * The "Pending" tab: the saved member's claims without an auth code.
 */
public class AuthorisationListFragment extends Fragment {

    /**
     * Whether this tab lists the claims that have an auth code.
     */
    boolean withAuthCode() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        String memberNo = context.getSharedPreferences("member_no", Context.MODE_PRIVATE).getString("member_no", null);
        ArrayList<Claim> claims = new ArrayList<>();
        for (Claim claim : Realm.getDefaultInstance().where(Claim.class).equalTo("memberNo", memberNo).findAll()) {
            String authCode = claim.getAuthCode();
            // An auth code counts only when it is non-null and non-empty. For example, null or ""
            // puts a claim on the Pending tab, and "A12" puts it on Done.
            if ((authCode != null && !authCode.isEmpty()) == withAuthCode()) {
                claims.add(claim);
            }
        }
        // The layout's root is the RecyclerView itself. attachToRoot is false because the fragment
        // manager adds the returned view to container.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_authorisation_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new AuthClaimsAdapter(context, claims, 0));
        return list;
    }
}

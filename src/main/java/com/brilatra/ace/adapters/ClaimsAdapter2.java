/*
 * Lists Claim objects in a RecyclerView and opens ViewClaimsDetailActivity when a row is tapped.
 * The theme background, palette and font are resolved once in the constructor. Rows are inflated
 * from claim_view into ClaimViewHolder and filled in bindClaim with the facility name, claim
 * number, date and "GHC" amount. Before starting the activity, a tap stores that claim's number in
 * shared preferences under process_claim_number.
 */
package com.brilatra.ace.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.ivbaranov.mli.MaterialLetterIcon;
import com.brilatra.ace.Activities.ViewClaimsDetailActivity;
import com.brilatra.ace.R;
import com.brilatra.ace.model.Claim;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ClaimsAdapter2 extends RecyclerView.Adapter {

    private final TypedValue typedValue = new TypedValue();
    /**
     * Static, so every instance draws from the same generator; a row's colour is picked anew on
     * each bind rather than fixed per claim.
     */
    private static final Random random = new Random();
    private int[] colors;
    private int selectableBackground;
    Typeface typeface;
    /**
     * Stored as passed, without copying; item count and binding follow whatever the caller's list
     * holds.
     */
    private List<Claim> claims;
    private int mode;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createClaimViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createClaimViewHolder, so the cast to ClaimViewHolder always
        // matches.
        bindClaim((ClaimViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return claims.size();
    }

    public static class ClaimViewHolder extends RecyclerView.ViewHolder {

        public final MaterialLetterIcon letterIcon;
        public final View itemView;
        public final TextView facilityName;
        public final TextView claimNumber;
        public final TextView claimDate;
        public final TextView sumOfClaims;

        public ClaimViewHolder(View v) {
            super(v);
            itemView = v;
            letterIcon = (MaterialLetterIcon) v.findViewById(R.id.icon);
            facilityName = (TextView) v.findViewById(R.id.facility_name);
            claimNumber = (TextView) v.findViewById(R.id.claim_number);
            claimDate = (TextView) v.findViewById(R.id.claim_date);
            sumOfClaims = (TextView) v.findViewById(R.id.sum_of_claims);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + facilityName.getText();
        }
    }

    public ClaimsAdapter2(Context context, ArrayList<Claim> claims, int mode) {
        // Resolves the selectable-item background attribute through the current theme, following
        // references so resourceId is a usable drawable id.
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        colors = context.getResources().getIntArray(R.array.colors_array);
        selectableBackground = typedValue.resourceId;
        this.claims = claims;
        this.mode = mode;
        // Loading the font from assets once here avoids reading it on every bind.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/open-sans/OpenSans-Regular.ttf");
    }

    public ClaimViewHolder createClaimViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself while still
        // applying the parent's layout params.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.claim_view, parent, false);
        view.setBackgroundResource(selectableBackground);
        return new ClaimViewHolder(view);
    }

    /**
     * Static, so it can format amounts without an adapter instance. BigDecimal.valueOf uses the
     * shortest decimal string of the double, so "1.005" formats as "1.01" under %.2f's half-up
     * rounding. Parsing throws NumberFormatException on non-numeric text and NullPointerException
     * on null, and the separator follows the default locale.
     */
    public static String formatAmount(String number) {
        double amount = Double.parseDouble(number);
        return String.format("%.2f", BigDecimal.valueOf(amount));
    }

    void saveSharedPreference(Context context, String key, String value) {
        // The same string names both the preferences file and the entry inside it; apply makes the
        // value visible in memory before returning.
        SharedPreferences prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void bindClaim(final ClaimViewHolder holder, final int position) {

        final int newMode = mode;

        //show a single initial at a fixed letter size
        if (newMode == 0) {
            holder.letterIcon.setInitials(true);
            holder.letterIcon.setInitialsNumber(1);
            holder.letterIcon.setLetterSize(18);
        }

        //set typeface
        holder.facilityName.setTypeface(typeface);
        holder.claimNumber.setTypeface(typeface);
        holder.claimDate.setTypeface(typeface);
        holder.sumOfClaims.setTypeface(typeface);

        // A palette index from 0 to colors.length minus 1; an empty colour array makes nextInt
        // throw.
        int color = colors[random.nextInt(colors.length)];
        holder.letterIcon.setShapeColor(color);
        holder.facilityName.setText(claims.get(position).getFacilityName());
        holder.claimNumber.setText(claims.get(position).getClaimNo());
        holder.claimDate.setText(claims.get(position).getDate());
        // For a stored sum of "250" this shows "GHC 250.00".
        holder.sumOfClaims.setText("GHC " + formatAmount(claims.get(position).getSumOfClaims()));
        holder.letterIcon.setLetter(claims.get(position).getFacilityName());

        // The click handler reads the claim at the position captured at bind time and saves its
        // number before launching the detail screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Context context = v.getContext();
                Intent intent = new Intent(context, ViewClaimsDetailActivity.class);
                saveSharedPreference(context, "process_claim_number", claims.get(position).getClaimNo());
                context.startActivity(intent);
            }
        });
    }
}

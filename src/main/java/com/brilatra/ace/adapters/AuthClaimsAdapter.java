/*
 * Shows a list of Claim objects in a RecyclerView and opens ViewAuthClaimsDetailActivity when a
 * row is tapped. The constructor resolves the theme's selectable background, the colour palette
 * and the Open Sans font once. onCreateViewHolder inflates claim_view into an AuthClaimViewHolder,
 * and onBindViewHolder fills it from the claim at that position. Before starting the activity, a
 * tap writes that claim's number to shared preferences under process_claim_number.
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
import com.brilatra.ace.Activities.ViewAuthClaimsDetailActivity;
import com.brilatra.ace.R;
import com.brilatra.ace.model.Claim;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AuthClaimsAdapter extends RecyclerView.Adapter {

    /**
     * Scratch holder that resolveAttribute fills in the constructor; only its resourceId is kept,
     * copied into selectableBackground.
     */
    private final TypedValue typedValue = new TypedValue();
    /**
     * One generator shared by every instance; each bind draws a new palette index, so a claim can
     * change colour when its row is rebound after scrolling.
     */
    private static final Random random = new Random();
    private int[] colors;
    private int selectableBackground;
    Typeface typeface;
    /**
     * The list passed to the constructor, kept by reference rather than copied, so getItemCount
     * and bindClaim always read its current contents.
     */
    private List<Claim> claims;
    /**
     * Only the value 0 changes anything, in bindClaim; any other value leaves the letter icon's
     * own settings alone.
     */
    private int mode;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createClaimViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createClaimViewHolder is this adapter's only source of holders,
        // and it always returns an AuthClaimViewHolder.
        bindClaim((AuthClaimViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return claims.size();
    }

    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row needs no further
     * findViewById calls.
     */
    public static class AuthClaimViewHolder extends RecyclerView.ViewHolder {

        public final MaterialLetterIcon letterIcon;
        public final View itemView;
        public final TextView facilityName;
        public final TextView claimNumber;
        public final TextView claimDate;
        public final TextView sumOfClaims;
        public final TextView itemStatus;

        public AuthClaimViewHolder(View v) {
            super(v);
            itemView = v;
            letterIcon = (MaterialLetterIcon) v.findViewById(R.id.icon);
            facilityName = (TextView) v.findViewById(R.id.facility_name);
            claimNumber = (TextView) v.findViewById(R.id.claim_number);
            claimDate = (TextView) v.findViewById(R.id.claim_date);
            sumOfClaims = (TextView) v.findViewById(R.id.sum_of_claims);
            itemStatus = (TextView) v.findViewById(R.id.item_status);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + facilityName.getText();
        }
    }

    public AuthClaimsAdapter(Context context, ArrayList<Claim> claims, int mode) {
        // Passing true resolves references through the theme, so resourceId ends up as a drawable
        // id that setBackgroundResource can use.
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        colors = context.getResources().getIntArray(R.array.colors_array);
        selectableBackground = typedValue.resourceId;
        this.claims = claims;
        this.mode = mode;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/open-sans/OpenSans-Regular.ttf");
    }

    public AuthClaimViewHolder createClaimViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; passing parent still
        // gives the row its layout params.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.claim_view, parent, false);
        view.setBackgroundResource(selectableBackground);
        return new AuthClaimViewHolder(view);
    }

    public String formatAmount(String number) {
        // A numeric string such as "1234.5" becomes "1234.50"; non-numeric text throws
        // NumberFormatException and null throws NullPointerException. The decimal separator
        // follows the default locale, and new BigDecimal keeps the double's exact binary value, so
        // a value like 1.005 rounds down to 1.00.
        double amount = Double.parseDouble(number);
        return String.format("%.2f", new BigDecimal(amount));
    }

    void saveSharedPreference(Context context, String key, String value) {
        // The key serves as both the preferences file name and the entry name, so each key gets
        // its own file; apply updates memory at once and writes to disk in the background.
        SharedPreferences prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void bindClaim(final AuthClaimViewHolder holder, final int position) {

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

        // nextInt(colors.length) picks an index from 0 to length minus 1; an empty palette array
        // would throw IllegalArgumentException here.
        int color = colors[random.nextInt(colors.length)];
        holder.letterIcon.setShapeColor(color);
        holder.facilityName.setText(claims.get(position).getFacilityName());
        holder.claimNumber.setText(claims.get(position).getClaimNo());
        holder.claimDate.setText(claims.get(position).getDate());
        holder.sumOfClaims.setText("GHC " + formatAmount(claims.get(position).getSumOfClaims()));
        holder.letterIcon.setLetter(claims.get(position).getFacilityName());

        // The listener captures the position from this bind; a tap stores that claim's number
        // before starting the activity, so the value is already in the in-memory preferences when
        // the new screen opens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Context context = v.getContext();
                Intent intent = new Intent(context, ViewAuthClaimsDetailActivity.class);
                saveSharedPreference(context, "process_claim_number", claims.get(position).getClaimNo());
                context.startActivity(intent);
            }
        });
    }
}

/*
 * Shows Prescription objects as card rows built from ecard_view in a RecyclerView. The constructor
 * stores the list and loads the palette, theme background and font. bindCard copies prescription
 * fields into the card's text views. Glide then loads a tier background chosen from the
 * days-supply value, and a picture from the pharmacy-name value with a default image on failure. A
 * gesture hint tells the user to swipe up on every card except the last, which says swipe down.
 */
package com.brilatra.ace.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatra.ace.R;
import com.brilatra.ace.model.Prescription;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ECardAdapter extends RecyclerView.Adapter {

    private final TypedValue typedValue = new TypedValue();
    /**
     * Shared by all instances; nothing in bindCard draws from it.
     */
    private static final Random random = new Random();
    private int[] colors;
    private int selectableBackground;
    Typeface typeface;
    private int mode;
    /**
     * Held by reference to the caller's list, so size and contents are read live on every count
     * and bind.
     */
    private List<Prescription> cards;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // createCardViewHolder is the only holder source, so every holder bound here is an
        // ECardViewHolder.
        bindCard((ECardViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Caches the card's two images and eight text views once per inflated row.
     */
    public static class ECardViewHolder extends RecyclerView.ViewHolder {

        public final View itemView;
        public final ImageView memberPicture;
        public final ImageView backgroundImage;
        public final TextView gestureText;
        public final TextView memberOption;
        public final TextView memberFullname;
        public final TextView expiryDate;
        public final TextView memberNumber;
        public final TextView birthdate;
        public final TextView employerName;
        public final TextView effectiveDate;

        public ECardViewHolder(View v) {
            super(v);

            //find the views of ecard_view
            itemView = v;
            backgroundImage = (ImageView) v.findViewById(R.id.card_background_image);
            memberPicture = (ImageView) v.findViewById(R.id.member_pic);
            gestureText = (TextView) v.findViewById(R.id.gesture_text);
            memberOption = (TextView) v.findViewById(R.id.member_option);
            memberFullname = (TextView) v.findViewById(R.id.member_fullname);
            expiryDate = (TextView) v.findViewById(R.id.expiry_date);
            memberNumber = (TextView) v.findViewById(R.id.member_number);
            birthdate = (TextView) v.findViewById(R.id.member_birthdate);
            employerName = (TextView) v.findViewById(R.id.employer_name);
            effectiveDate = (TextView) v.findViewById(R.id.effective_date);
        }

        @Override
        public String toString() {
            // The debug text uses the option view, which bindCard fills from the days-supply
            // value.
            return super.toString() + " '" + memberOption.getText();
        }
    }

    public ECardAdapter(Context context, ArrayList<Prescription> cards, int mode) {
        // Passing true follows theme references so resourceId holds a drawable id.
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        colors = context.getResources().getIntArray(R.array.colors_array);
        selectableBackground = typedValue.resourceId;
        this.cards = cards;
        this.mode = mode;
        // One font object is created per adapter and reused for every card.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/open-sans/OpenSans-Regular.ttf");
    }

    //every plan tier currently uses the same card background
    int getTierDrawable(String planPackage) {
        // Upper-casing makes the match case-insensitive, so "premier" hits the PREMIER case; a
        // null argument throws NullPointerException before the switch.
        switch (planPackage.toUpperCase()) {
            case "PRIVILEGE":
                return R.drawable.mgh_card;
            case "PREMIER":
                return R.drawable.mgh_card;
            case "ESSENTIAL":
                return R.drawable.mgh_card;
            case "EXECUTIVE":
                return R.drawable.mgh_card;
            default:
                return R.drawable.mgh_card;
        }
    }

    public ECardViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ecard_view, parent, false);
        return new ECardViewHolder(view);
    }

    public void bindCard(final ECardViewHolder holder, final int position) {

        final int newMode = mode;

        //set typeface
        holder.memberOption.setTypeface(typeface);
        holder.memberNumber.setTypeface(typeface);
        holder.memberFullname.setTypeface(typeface);
        holder.expiryDate.setTypeface(typeface);
        holder.memberOption.setTypeface(typeface);
        holder.effectiveDate.setTypeface(typeface);
        holder.employerName.setTypeface(typeface);

        //set values
        holder.memberFullname.setText(cards.get(position).getNdcCode());
        holder.expiryDate.setText(cards.get(position).getIndication2());
        holder.memberOption.setText(cards.get(position).getDaysSupply());
        holder.memberNumber.setText(cards.get(position).getRxNumber());
        holder.memberOption.setText(cards.get(position).getDaysSupply());
        holder.employerName.setText(cards.get(position).getRefills());
        holder.effectiveDate.setText(cards.get(position).getStatus());
        holder.birthdate.setText(cards.get(position).getIndication());

        //set background image based on plan tier
        com.bumptech.glide.request.RequestOptions backgroundOptions = new com.bumptech.glide.request.RequestOptions()
                .centerCrop();
        // The days-supply string is passed as the plan tier, and the returned drawable id is
        // loaded with centre crop into the background image.
        com.bumptech.glide.Glide.with(holder.backgroundImage.getContext())
                .load(getTierDrawable(cards.get(position).getDaysSupply()))
                .apply(backgroundOptions)
                .into(holder.backgroundImage);

        // Centre-cropped and resized to 190 by 190 pixels; default_pic replaces the image if the
        // load fails.
        com.bumptech.glide.request.RequestOptions ImageOptions = new com.bumptech.glide.request.RequestOptions()
                .centerCrop()
                .error(R.drawable.default_pic)
                .override(190, 190);

        // The pharmacy name is handed to Glide as the image source, and the request is tied to the
        // background image's context.
        com.bumptech.glide.Glide.with(holder.backgroundImage.getContext())
                .load(cards.get(position).getPharmacyName())
                .apply(ImageOptions)
                .into(holder.memberPicture);

        //swipe down hint on the last card, swipe up hint on the others
        if (position == (cards.size() - 1)) {
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .centerCrop();
            // The icon goes in the left compound-drawable slot; the zeros leave the top, right and
            // bottom slots empty.
            holder.gestureText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gesture_swipe_down_grey600_18dp, 0, 0, 0);
            holder.gestureText.setText("Swipe down");
        } else {
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .centerCrop();
            holder.gestureText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gesture_swipe_up_grey600_18dp, 0, 0, 0);
            holder.gestureText.setText("Swipe up");
        }

        // A tap only fetches the view's context; it starts no screen and saves nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Context context = v.getContext();
            }
        });
    }
}

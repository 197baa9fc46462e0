/*
 * Binds a list of Place records to RecyclerView rows that show a title, category, region, rating,
 * distance and a picture loaded with Glide. RecyclerView calls onCreateViewHolder to inflate a row
 * and onBindViewHolder to fill it, and both hand the work to the helpers below. A tap copies the
 * tapped Place's fields into preferences through saveString, saveInt and saveFloat, one value per
 * preferences file, and then opens FindProviderDetailActivity. The constructor keeps the given
 * list by reference, so getItemCount reports that list's current size.
 */
package com.brilatra.ace.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.brilatra.ace.Activities.FindProviderDetailActivity;
import com.brilatra.ace.R;
import com.brilatra.ace.model.Place;

import io.realm.Realm;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * This adapter associates {@link Place} items with views.
 */
public class FacilityAdapter extends RecyclerView.Adapter<FacilityAdapter.FacilityViewHolder> {
    private final TypedValue typedValue = new TypedValue();
    private int[] colors;
    private int backgroundResId;
    private List<Place> facilities;
    private int kind;
    private static final Random random = new Random();
    Realm realm;

    /**
     * Resolves the theme's selectableItemBackground attribute once into typedValue, so every row
     * created later reuses the same resource id as its background.
     */
    public FacilityAdapter(Context context, ArrayList<Place> facilities_, int kind_, Realm realm_) {
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        this.realm = realm_;
        colors = context.getResources().getIntArray(R.array.colors_array);
        backgroundResId = typedValue.resourceId;
        this.facilities = facilities_;
        this.kind = kind_;
    }

    @Override
    public FacilityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FacilityViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return facilities.size();
    }

    private FacilityViewHolder createHolder(ViewGroup parent, int viewType) {
        // With attachToRoot set to false, RecyclerView attaches the row itself, while the parent
        // still supplies the layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_item_view, parent, false);
        view.setBackgroundResource(backgroundResId);

        return new FacilityViewHolder(view);
    }

    /**
     * Holds a row's views, looked up once per inflated row so that binding does not search the
     * view tree again.
     */
    public static class FacilityViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final ImageView icon;
        public final TextView name;
        public final TextView area;
        public final TextView region;
        public final TextView type;
        public final TextView distance;
        public final TextView ratingValue;
        public final SimpleRatingBar ratingBar;

        public FacilityViewHolder(View view) {
            super(view);
            root = view;
            icon = (ImageView) root.findViewById(R.id.icon);
            name = (TextView) root.findViewById(R.id.facility_name);
            area = (TextView) root.findViewById(R.id.facility_area);
            region = (TextView) root.findViewById(R.id.facility_region);
            type = (TextView) root.findViewById(R.id.facility_type);
            distance = (TextView) root.findViewById(R.id.provider_distance_text);
            ratingValue = (TextView) root.findViewById(R.id.rating_value);
            ratingBar = (SimpleRatingBar) root.findViewById(R.id.ratingBar1);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + name.getText();
        }
    }

    /**
     * Keeps at most one fractional digit and drops a trailing zero, so 3.46 becomes "3.5" and 12.0
     * becomes "12". The decimal separator follows the default locale.
     */
    public static String formatMiles(double miles_) {
        DecimalFormat df = new DecimalFormat("#####.#");
        return df.format(miles_);
    }

    /**
     * Turns null into an empty string so that neither setText nor the stored preferences ever
     * receive null; any other string passes through unchanged.
     */
    String orEmpty(String input) {
        return (input == null) ? "" : input;
    }

    /**
     * Stores the value key under the key item, in a private preferences file that is also named
     * item. Each value therefore lives in its own file, and a reader must open the file with the
     * same name. apply() updates the in-memory copy at once and writes to disk in the background.
     */
    void saveString(Context context, String item, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                item, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(item, key);
        editor.apply();
    }

    /**
     * Uses the same layout as saveString: one private file per key, named after that key.
     */
    void saveInt(Context context, String item, int key) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                item, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(item, key);
        editor.apply();
    }

    /**
     * Narrows the double to float because SharedPreferences has no double type, so digits beyond
     * float precision are lost; a value such as 4.5 is kept exactly.
     */
    void saveFloat(Context context, String item, double key) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                item, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putFloat(item, (float) key);
        editor.apply();
    }

    /**
     * Fills one row from the Place at position, reading each field from the list again rather than
     * caching the item.
     */
    public void bindItem(FacilityViewHolder holder, final int position) {
        final int kind = this.kind;
        holder.name.setText(orEmpty(facilities.get(position).getTitle()));
        holder.area.setText(orEmpty(facilities.get(position).getCategory()));
        holder.region.setText(orEmpty(facilities.get(position).getRegion()));
        holder.type.setText(orEmpty(facilities.get(position).getCountry()));
        // The rating text and the rating bar both take getLatitude(), so a value of 3.5 shows
        // "3.5" and also sets the bar to 3.5.
        holder.ratingValue.setText(orEmpty(String.valueOf(facilities.get(position).getLatitude())));
        holder.ratingBar.setRating((float) facilities.get(position).getLatitude());
        // A getLongitude() of zero or below blanks the distance, which also clears text left over
        // from a recycled row. A positive value goes through formatMiles, so 2.04 shows "2 miles
        // away".
        if (facilities.get(position).getLongitude() > 0) {
            holder.distance.setText(orEmpty(String.valueOf(formatMiles(facilities.get(position).getLongitude()))) + " miles away");
        } else {
            holder.distance.setText("");
        }

        // Without a photo, the type's letter icon is used as placeholder
        com.bumptech.glide.request.RequestOptions requestOptions;
        // An empty value or the literal text "null" from getTimeZone() counts as no photo. Only in
        // that case is a placeholder set, and iconForType picks it from getCountry().
        if (facilities.get(position).getTimeZone().isEmpty() || facilities.get(position).getTimeZone().equals("null") || facilities.get(position).getTimeZone().equals("")) {
            requestOptions = new com.bumptech.glide.request.RequestOptions().fitCenter().placeholder(iconForType(orEmpty(facilities.get(position).getCountry())));
        } else {
            requestOptions = new com.bumptech.glide.request.RequestOptions().fitCenter();
        }

        // Requests the image at 190 by 190 pixels, whatever the ImageView's measured size.
        com.bumptech.glide.request.RequestOptions myOptions = requestOptions.override(190, 190);

        // Glide is bound to the icon view's context, so the request follows that screen's
        // lifecycle. into(holder.icon) replaces any request still pending on a recycled row.
        com.bumptech.glide.Glide.with(holder.icon.getContext()).load(facilities.get(position).getTimeZone()).apply(myOptions).into(holder.icon);

        // The listener captures position as it was at bind time, and it reads the row's values
        // from the list when the tap happens.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Context context = v.getContext();
                // provider_id and facility_id both receive getName(). Each key is written to its
                // own preferences file, as saveString lays out.
                saveString(context, "facility_object_id", orEmpty(facilities.get(position).getMemo()));
                saveString(context, "provider_id", orEmpty(facilities.get(position).getName()));
                saveString(context, "facility_id", orEmpty(facilities.get(position).getName()));
                saveString(context, "facility_name", orEmpty(facilities.get(position).getTitle()));
                saveString(context, "facility_type", orEmpty(facilities.get(position).getCountry()));
                saveString(context, "facility_region", orEmpty(facilities.get(position).getRegion()));
                saveString(context, "facility_area", orEmpty(facilities.get(position).getCategory()));
                saveString(context, "facility_zone", orEmpty(facilities.get(position).getPostalCode()));
                saveString(context, "facility_photo", orEmpty(facilities.get(position).getTimeZone()));
                saveString(context, "physical_address", orEmpty(facilities.get(position).getPhone()));
                saveString(context, "postal_address", orEmpty(facilities.get(position).getEmail()));
                saveString(context, "contact_one", orEmpty(facilities.get(position).getCity()));
                saveString(context, "contact_two", orEmpty(facilities.get(position).getLabel()));
                saveString(context, "facility_coordinate", orEmpty(facilities.get(position).getImageUrl()));
                saveInt(context, "rated_sum", facilities.get(position).getVisitCount());
                saveInt(context, "rated_total", facilities.get(position).getPriority());
                saveFloat(context, "average_rates", facilities.get(position).getLatitude());

                // Every value is written before the activity starts, and apply() has already
                // updated the in-memory preferences, so the new screen can read them straight
                // away.
                context.startActivity(new Intent(context, FindProviderDetailActivity.class));
            }
        });
    }

    /**
     * Maps a type name to a letter drawable, ignoring case, so "clinic" and "Clinic" both give the
     * C icon. Any other name, including an empty string, falls back to the same H icon used for
     * HOSPITAL. The caller passes the value through orEmpty first, so it is never null here.
     */
    int iconForType(String facilityType_) {
        switch (facilityType_.toUpperCase()) {
            case "HOSPITAL":
                return R.drawable.letter_h_blue;
            case "CLINIC":
                return R.drawable.letter_c_blue;
            case "PHARMACY":
                return R.drawable.letter_p_blue;
            case "DIAGNOSTIC":
                return R.drawable.letter_d_blue;
            case "OPTICAL":
                return R.drawable.letter_o_blue;
            default:
                return R.drawable.letter_h_blue;
        }
    }


}

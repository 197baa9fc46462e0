/*
 * Shows Referral items as treatment rows: a lettered icon, an item name, a service line, a
 * quantity, a price and an optional dose note. The constructor loads the selectable background,
 * the color array and the Open Sans font once, and each bind applies the font to all five text
 * views before filling them. The dose line is shown only for a real note and hidden otherwise. The
 * mode decides whether the icon is set to a single initial.
 */
package com.brilatra.ace.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.ivbaranov.mli.MaterialLetterIcon;
import com.brilatra.ace.Activities.ViewClaimsActivity;
import com.brilatra.ace.R;
import com.brilatra.ace.model.Referral;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * This adapter associates {@link Referral} items with views.
 */
public class TreatmentAdapter extends RecyclerView.Adapter<TreatmentAdapter.TreatmentViewHolder> {
    private final TypedValue typedValue = new TypedValue();
    Typeface typeface;
    private int backgroundResId;
    private List<Referral> items;
    private int[] colors;
    private int mode;
    private static final Random random = new Random();

    /**
     * The list is held by reference, and getItemCount reports its current size.
     */
    public TreatmentAdapter(Context context, ArrayList<Referral> items_, int mode_) {
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        colors = context.getResources().getIntArray(R.array.colors_array);
        backgroundResId = typedValue.resourceId;
        this.items = items_;
        this.mode = mode_;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/open-sans/OpenSans-Regular.ttf");
    }

    @Override
    public TreatmentAdapter.TreatmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TreatmentAdapter.TreatmentViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private TreatmentAdapter.TreatmentViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.treatment_view, parent, false);

        view.setBackgroundResource(backgroundResId);

        return new TreatmentAdapter.TreatmentViewHolder(view);
    }

    private void bindItem(TreatmentAdapter.TreatmentViewHolder holder, final int position) {
        // Only mode 0 sets the icon to one initial at size 18; other modes keep the layout's
        // settings.
        if (this.mode == 0) {
            holder.icon.setInitials(true);
            holder.icon.setInitialsNumber(1);
            holder.icon.setLetterSize(18);
        }

        holder.item.setTypeface(typeface);
        holder.service.setTypeface(typeface);
        holder.quantity.setTypeface(typeface);
        holder.price.setTypeface(typeface);
        holder.dose.setTypeface(typeface);

        // A new random color is drawn on each bind, so a row can change color when it is recycled.
        // An empty colors_array would make nextInt throw.
        holder.icon.setShapeColor(colors[random.nextInt(colors.length)]);
        holder.item.setText(items.get(position).getSpecialty());
        // Each value is shown with fixed text around it. A reason of "Lab" gives "Lab service", a
        // provider name of "2" gives "Qty: 2", and an urgency of "40" gives "Price: GHC 40".
        holder.service.setText(items.get(position).getReferralReason() + " service");
        holder.quantity.setText("Qty: " + items.get(position).getProviderName());
        holder.price.setText("Price: GHC " + items.get(position).getUrgency());

        // The icon letter comes from the referral reason, the same value that fills the service
        // line.
        holder.icon.setLetter(items.get(position).getReferralReason());
        // The null test must come first, because equals() and isEmpty() would throw on null. The
        // text "null" and "" are treated like a missing note, and dose is hidden again, as the
        // layout has it.
        if (items.get(position).getNotes() != null && !items.get(position).getNotes().equals("null") && !items.get(position).getNotes().isEmpty()) {
            final Context context = holder.root.getContext();
            // Visibility is set in both branches because holders are recycled: a row that showed a
            // note would otherwise stay VISIBLE for the next item.
            holder.dose.setVisibility(View.VISIBLE);
            holder.dose.setText(items.get(position).getNotes());
        } else {
            holder.dose.setVisibility(View.GONE);
        }

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Context context = v.getContext();
                Intent cardActivity = new Intent(context, ViewClaimsActivity.class);
            }
        });
    }

    /**
     * Looks up all the row's views once per inflated row; toString appends the item text.
     */
    public static class TreatmentViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final MaterialLetterIcon icon;
        public final View statusView;
        public final TextView item;
        public final TextView service;
        public final TextView price;
        public final TextView quantity;
        public final TextView dose;

        public TreatmentViewHolder(View view) {
            super(view);
            this.root = view;
            icon = (MaterialLetterIcon) root.findViewById(R.id.icon);
            statusView = root.findViewById(R.id.benefit_status);
            service = (TextView) root.findViewById(R.id.item_service);
            item = (TextView) root.findViewById(R.id.item);
            price = (TextView) root.findViewById(R.id.price);
            quantity = (TextView) root.findViewById(R.id.item_quantity);
            dose = (TextView) root.findViewById(R.id.item_dose);

        }

        @Override
        public String toString() {
            return super.toString() + " '" + item.getText();
        }
    }
}

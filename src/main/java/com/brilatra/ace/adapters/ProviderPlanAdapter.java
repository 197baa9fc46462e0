/*
 * Lists Attachment items as plan rows, each with a colored letter icon and a text line, both taken
 * from getUrl(). Construction resolves the selectable background, reads the color array and loads
 * the Open Sans font once. Each bind then applies the font, a random color and the text to a
 * recycled row. The mode given at construction decides whether the icon is set to a single
 * initial.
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
import com.brilatra.ace.model.Attachment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * This adapter associates {@link Attachment} items with views.
 */
public class ProviderPlanAdapter extends RecyclerView.Adapter<ProviderPlanAdapter.ProviderPlanViewHolder> {
    private final TypedValue typedValue = new TypedValue();
    Typeface typeface;
    private int backgroundResId;
    private List<Attachment> items;
    private int[] colors;
    private int mode;
    private static final Random random = new Random();

    /**
     * The list is held by reference, so getItemCount reports its current size.
     */
    public ProviderPlanAdapter(Context context, ArrayList<Attachment> items_, int mode_) {
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        colors = context.getResources().getIntArray(R.array.colors_array);
        backgroundResId = typedValue.resourceId;
        this.items = items_;
        this.mode = mode_;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/open-sans/OpenSans-Regular.ttf");
    }

    @Override
    public ProviderPlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ProviderPlanViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private ProviderPlanViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.provider_plan_view, parent, false);

        view.setBackgroundResource(backgroundResId);

        return new ProviderPlanViewHolder(view);
    }

    private void bindItem(ProviderPlanViewHolder holder, final int position) {
        // Only mode 0 sets the icon to one initial at size 18; other modes leave the layout's icon
        // settings in place.
        if (this.mode == 0) {
            holder.icon.setInitials(true);
            holder.icon.setInitialsNumber(1);
            holder.icon.setLetterSize(18);
        }

        holder.plan.setTypeface(typeface);

        // A new random color is picked on each bind, so a row's color can differ after it is
        // recycled. An empty colors_array would make nextInt throw.
        holder.icon.setShapeColor(colors[random.nextInt(colors.length)]);
        holder.plan.setText(items.get(position).getUrl());

        // The letter is drawn from the same getUrl() text that fills the plan line.
        holder.icon.setLetter(items.get(position).getUrl());
        if (items.get(position).getUrl().equals("NC")) {
            holder.root.getContext();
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
     * Finds the icon, status view and plan text once per inflated row; toString appends the plan
     * text.
     */
    public static class ProviderPlanViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final MaterialLetterIcon icon;
        public final View statusView;
        public final TextView plan;

        public ProviderPlanViewHolder(View view) {
            super(view);
            this.root = view;
            icon = (MaterialLetterIcon) root.findViewById(R.id.icon);
            statusView = root.findViewById(R.id.provider_status);
            plan = (TextView) root.findViewById(R.id.provider_plan);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + plan.getText();
        }
    }
}

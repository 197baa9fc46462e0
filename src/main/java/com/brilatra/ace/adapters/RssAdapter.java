/*
 * Shows Provider items as a list with a lettered avatar, a name, a phone line and an email line,
 * and keeps each item's address on its view holder. Tapping a row turns that address into a link
 * that starts with a scheme. The link is stored under "rss_link" in its own private preferences
 * file, and RssDetailActivity is opened. The constructor resolves the selectable background and
 * the avatar color array once for all rows.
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
import android.widget.TextView;

import com.github.ivbaranov.mli.MaterialLetterIcon;
import com.brilatra.ace.Activities.RssDetailActivity;
import com.brilatra.ace.R;
import com.brilatra.ace.model.Provider;

import java.util.List;
import java.util.Random;

/**
 * This adapter associates {@link Provider} items with views.
 */
public class RssAdapter extends RecyclerView.Adapter<RssAdapter.RssViewHolder> {
    private final TypedValue typedValue = new TypedValue();
    private int backgroundResId;
    private List<Provider> rssItems;
    private int[] colors;
    private static final Random random = new Random();

    public RssAdapter(Context context, List<Provider> rssItems_) {
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        colors = context.getResources().getIntArray(R.array.colors_array);
        backgroundResId = typedValue.resourceId;
        this.rssItems = rssItems_;
    }

    @Override
    public RssViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RssViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return (rssItems.size() == 0) ? 0 : rssItems.size();
    }

    private RssViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rss_list_item, parent, false);
        view.setBackgroundResource(backgroundResId);

        return new RssViewHolder(view);
    }

    /**
     * Stores the value key under the key item, in a private preferences file also named item, so a
     * reader has to use that name for both. apply() makes the change visible in memory at once.
     */
    void saveString(Context context, String item, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                item, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(item, key);
        editor.apply();
    }

    public void bindItem(final RssViewHolder holder, final int position) {
        // link is kept on the holder and overwritten on every bind, so a recycled holder never
        // carries the previous item's address.
        holder.link = rssItems.get(position).getAddress();
        holder.title.setText(rssItems.get(position).getProviderName());
        holder.description.setText(rssItems.get(position).getPhone());
        holder.pubDate.setText(rssItems.get(position).getEmail());

        // These settings are applied on every bind, so each row shows one initial at letter size
        // 22.
        holder.avatar.setInitials(true);
        holder.avatar.setInitialsNumber(1);
        holder.avatar.setLetterSize(22);

        // A random color is drawn on each bind, so an avatar's color can change after scrolling;
        // colors_array must not be empty.
        holder.avatar.setShapeColor(colors[random.nextInt(colors.length)]);

        holder.avatar.setLetter(rssItems.get(position).getProviderName());

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Context context = v.getContext();
                // Reads the address from the list again when the tap happens, using the position
                // captured at bind time.
                holder.link = rssItems.get(position).getAddress();

                String str = holder.link;
                if (!str.startsWith("http://") && !str.startsWith("https://")) {
                    str = "http://" + str;
                }

                saveString(context, "rss_link", str);

                context.startActivity(new Intent(context, RssDetailActivity.class));
            }
        });
    }


    public static class RssViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final TextView title;
        public final TextView description;
        public final TextView pubDate;
        /**
         * Unlike the views above, link is a plain mutable field, and bindItem sets it.
         */
        public String link;
        public MaterialLetterIcon avatar;


        public RssViewHolder(View view) {
            super(view);
            this.root = view;
            title = (TextView) root.findViewById(R.id.title_text);
            description = (TextView) root.findViewById(R.id.description_text);
            pubDate = (TextView) root.findViewById(R.id.pubDate_text);
            avatar = (MaterialLetterIcon) root.findViewById(R.id.avatar);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + title.getText();
        }


    }
}

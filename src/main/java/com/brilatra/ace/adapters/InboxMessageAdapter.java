/*
 * Shows DateRange items as inbox rows: a colored letter icon, a subject from getDescription(), a
 * message from getCode() and the text of formatDateRange(). The constructor loads the Open Sans
 * font from assets and resolves the selectable background once, and each bind applies the font to
 * the row's text. The mode passed in decides whether the letter icon is switched to a single
 * initial.
 */
package com.brilatra.ace.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.ivbaranov.mli.MaterialLetterIcon;
import com.brilatra.ace.R;
import com.brilatra.ace.model.DateRange;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * This adapter associates {@link DateRange} items with views.
 */
public class InboxMessageAdapter extends RecyclerView.Adapter<InboxMessageAdapter.InboxMessageViewHolder> {
    private final TypedValue typedValue = new TypedValue();
    Typeface typeface;
    private int backgroundResId;
    private List<DateRange> items;
    private int[] colors;
    private int mode;
    private static final Random random = new Random();

    /**
     * The font is created once here and shared by every row, so binds do not read the asset again.
     */
    public InboxMessageAdapter(Context context, ArrayList<DateRange> items_, int mode_) {
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        colors = context.getResources().getIntArray(R.array.colors_array);
        backgroundResId = typedValue.resourceId;
        this.items = items_;
        this.mode = mode_;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/open-sans/OpenSans-Regular.ttf");
    }

    @Override
    public InboxMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(InboxMessageViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private InboxMessageViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inbox_message_view, parent, false);
        view.setBackgroundResource(backgroundResId);

        return new InboxMessageViewHolder(view);
    }

    private void bindItem(InboxMessageViewHolder holder, final int position) {
        // Only mode 0 sets the icon to a single initial at letter size 18, and any other mode
        // keeps the layout's settings. The mode is fixed for each adapter, so recycled rows never
        // mix the two setups.
        if (this.mode == 0) {
            holder.icon.setInitials(true);
            holder.icon.setInitialsNumber(1);
            holder.icon.setLetterSize(18);
        }

        holder.subject.setTypeface(typeface);
        holder.message.setTypeface(typeface);
        holder.time.setTypeface(typeface);

        // A color is drawn at random on every bind, so a message can change color when it scrolls
        // out of view and back. colors_array must not be empty, because nextInt(0) throws.
        holder.icon.setShapeColor(colors[random.nextInt(colors.length)]);
        holder.subject.setText(items.get(position).getDescription());
        holder.message.setText(items.get(position).getCode());
        holder.time.setText(items.get(position).formatDateRange());

        // The icon's letter comes from the same description that fills the subject line.
        holder.icon.setLetter(items.get(position).getDescription());

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Context context = v.getContext();
            }
        });
    }


    /**
     * Looks up the row's views once per inflated row; toString appends the message text to the
     * base description.
     */
    public static class InboxMessageViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final MaterialLetterIcon icon;
        public final TextView subject;
        public final TextView message;
        public final TextView time;

        public InboxMessageViewHolder(View view) {
            super(view);
            this.root = view;
            icon = (MaterialLetterIcon) root.findViewById(R.id.icon);
            subject = (TextView) root.findViewById(R.id.inbox_message_subject);
            message = (TextView) root.findViewById(R.id.inbox_message);
            time = (TextView) root.findViewById(R.id.msg_inbox_time);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + message.getText();
        }
    }
}

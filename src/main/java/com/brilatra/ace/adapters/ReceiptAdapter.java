/*
 * Shows Credentials items as receipt rows, and lets a row be deleted through its delete icon.
 * Binding puts getPassword() with a "ghs" suffix in the amount field, getUsername() in the
 * description and getToken() in the reason. A delete first removes the item from the shown list
 * through removeAt. It then applies the same removal to the list stored under "receipt_list"
 * through AppInitializer, so the two lists are expected to share the same order.
 */
package com.brilatra.ace.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatra.ace.R;
import com.brilatra.ace.Utils.AppInitializer;
import com.brilatra.ace.model.Credentials;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * This adapter associates {@link Credentials} items with views.
 */
public class ReceiptAdapter extends RecyclerView.Adapter<ReceiptAdapter.ReceiptViewHolder> {
    private static final Random random = new Random();
    Realm realm;
    Typeface typeface;
    public List<Credentials> receipts;
    private int selectedPos;

    public ReceiptAdapter() {
    }


    /**
     * The given list is kept by reference, so removeAt changes the caller's list too.
     */
    public ReceiptAdapter(Context context, List<Credentials> results, Realm realm_) {
        this.realm = realm_;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/open-sans/OpenSans-Regular.ttf");
        receipts = results;
        selectedPos = 0;
    }

    @Override
    public ReceiptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ReceiptViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return receipts.size();
    }

    private ReceiptViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.receipt_item, parent, false);
        return new ReceiptViewHolder(view);
    }

    /**
     * After the removal, notifyItemRemoved animates the gap and notifyItemRangeChanged rebinds the
     * rows from position onward. That rebind gives their delete listeners their new, shifted
     * positions: deleting index 0 of three rows rebinds the remaining two as 0 and 1.
     */
    public void removeAt(int position) {
        receipts.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, receipts.size());
    }

    public void bindItem(ReceiptViewHolder holder, final int position) {
        // The suffix is appended without a space, so a value of "25" shows "25ghs".
        holder.amount.setText(receipts.get(position).getPassword() + "ghs");
        holder.description.setText(receipts.get(position).getUsername());
        holder.reason.setText(receipts.get(position).getToken());

        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured when the row was bound. The shown list changes
                // first, and then the stored list loses its element at that same index before it
                // is saved back.
                removeAt(position);
                // Also remove the receipt from the stored list
                ArrayList<Credentials> credentialsArrayList = AppInitializer.loadList("receipt_list", Credentials.class);
                credentialsArrayList.remove(credentialsArrayList.get(position));
                notifyDataSetChanged();
                AppInitializer.saveList("receipt_list", credentialsArrayList);
            }
        });
    }


    public static class ReceiptViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final TextView amount;
        public final TextView description;
        public final TextView reason;
        public final ImageView deleteIcon;
        public final View timeline;


        public ReceiptViewHolder(View view) {
            super(view);
            this.root = view;
            this.timeline = root.findViewById(R.id.timeline_view);
            amount = (TextView) root.findViewById(R.id.receipt_amount);
            description = (TextView) root.findViewById(R.id.receipt_description);
            reason = (TextView) root.findViewById(R.id.receipt_reason);
            deleteIcon = (ImageView) root.findViewById(R.id.delete_image);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + amount.getText();
        }
    }
}

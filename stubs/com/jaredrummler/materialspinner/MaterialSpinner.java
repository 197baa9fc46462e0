// Stand-in for MaterialSpinner: shows the selected item; a click opens a platform ListPopupWindow of the items.
package com.jaredrummler.materialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public class MaterialSpinner extends TextView {
    private List<Object> items = Arrays.asList();
    private OnItemSelectedListener listener;

    public interface OnItemSelectedListener<T> {
        void onItemSelected(MaterialSpinner view, int position, long id, T item);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showItems();
            }
        });
    }

    @SafeVarargs
    public final <T> void setItems(T... items) {
        this.items = Arrays.<Object>asList(items);
        setText(items.length > 0 ? String.valueOf(items[0]) : "");
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private void showItems() {
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        // Every item is listed, the selected one included, whereas the library's dropdown leaves
        // out the selected item.
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                setText(String.valueOf(items.get(position)));
                if (listener != null) listener.onItemSelected(MaterialSpinner.this, position, id, items.get(position));
            }
        });
        popup.show();
    }
}

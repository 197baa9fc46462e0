// Stands in for the MaterialDialog library's dialog and Builder: a platform AlertDialog does the work.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Wraps an AlertDialog and passes on only show(), unlike the real MaterialDialog, which is itself
 * a Dialog with dismiss, cancel and the rest.
 */
public class MaterialDialog {
    final AlertDialog d;
    View view;

    MaterialDialog(final Builder b) {
        final Context c = b.ctx;
        AlertDialog.Builder a = b.theme == null ? new AlertDialog.Builder(c) : new AlertDialog.Builder(c,
                b.theme == Theme.DARK ? android.R.style.Theme_Material_Dialog_Alert : android.R.style.Theme_Material_Light_Dialog_Alert);
        // When content and items are both given, only the content shows here, because AlertDialog
        // hides its list once it has a message; the real dialog shows the text above the list.
        a.setTitle(b.title).setMessage(b.content).setCancelable(b.cancelable);
        final EditText in = b.inputCallback == null ? null : new EditText(c);
        if (b.layout != 0) {
            view = LayoutInflater.from(c).inflate(b.layout, null);
            if (b.scroll) {
                ScrollView s = new ScrollView(c);
                s.addView(view);
                a.setView(s);
            } else {
                a.setView(view);
            }
        } else if (in != null) {
            in.setHint(b.hint);
            in.setText(b.prefill);
            if (b.inputType != -1) in.setInputType(b.inputType);
            a.setView(in);
        }
        final boolean[] checked = b.items == null ? null : new boolean[b.items.length];
        if (b.multiCallback != null) {
            if (b.selected != null) for (Integer i : b.selected) checked[i] = true;
            a.setMultiChoiceItems(b.items, checked, (x, w, on) -> checked[w] = on);
        } else if (b.items != null) {
            a.setItems(b.items, (x, w) -> {
                ListView l = ((AlertDialog) x).getListView();
                if (b.listCallback != null) b.listCallback.onSelection(this, l.getChildAt(w - l.getFirstVisiblePosition()), w, b.items[w]);
            });
        }
        if (b.positiveText != null) a.setPositiveButton(b.positiveText, (x, w) -> {
            if (b.onPositive != null) b.onPositive.onClick(this, DialogAction.POSITIVE);
            if (b.multiCallback != null) {
                ArrayList<Integer> idx = new ArrayList<>();
                ArrayList<CharSequence> txt = new ArrayList<>();
                for (int i = 0; i < checked.length; i++) if (checked[i]) { idx.add(i); txt.add(b.items[i]); }
                b.multiCallback.onSelection(this, idx.toArray(new Integer[0]), txt.toArray(new CharSequence[0]));
            }
            if (in != null) b.inputCallback.onInput(this, in.getText());
        });
        if (b.negativeText != null) a.setNegativeButton(b.negativeText, (x, w) -> {
            if (b.onNegative != null) b.onNegative.onClick(this, DialogAction.NEGATIVE);
        });
        d = a.create();
    }

    // The custom view given to the builder.
    public View getCustomView() {
        return view;
    }

    public void show() {
        d.show();
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public interface ListCallbackMultiChoice {
        boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text);
    }

    public static class Builder {
        final Context ctx;
        CharSequence title, content, positiveText, negativeText, hint, prefill;
        CharSequence[] items;
        Integer[] selected;
        int layout, inputType = -1;
        boolean scroll, cancelable = true;
        Theme theme;
        SingleButtonCallback onPositive, onNegative;
        InputCallback inputCallback;
        ListCallback listCallback;
        ListCallbackMultiChoice multiCallback;

        public Builder(Context context) {
            ctx = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence positive) {
            positiveText = positive;
            return this;
        }

        public Builder positiveText(int res) {
            return positiveText(ctx.getText(res));
        }

        public Builder negativeText(CharSequence negative) {
            negativeText = negative;
            return this;
        }

        public Builder negativeText(int res) {
            return negativeText(ctx.getText(res));
        }

        // Custom view from a layout, optionally inside a ScrollView.
        public Builder customView(int layout, boolean scroll) {
            this.layout = layout;
            this.scroll = scroll;
            return this;
        }

        public Builder inputType(int type) {
            inputType = type;
            return this;
        }

        // The callback gets the typed text when the positive button is pressed.
        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            this.hint = hint;
            this.prefill = prefill;
            inputCallback = callback;
            return this;
        }

        public Builder items(Collection<?> list) {
            items = new CharSequence[list.size()];
            int i = 0;
            for (Object o : list) items[i++] = String.valueOf(o);
            return this;
        }

        public Builder items(int arrayRes) {
            items = ctx.getResources().getTextArray(arrayRes);
            return this;
        }

        // Called with the tapped item; the dialog closes.
        public Builder itemsCallback(ListCallback callback) {
            listCallback = callback;
            return this;
        }

        // Called with the checked items when the positive button is pressed.
        public Builder itemsCallbackMultiChoice(Integer[] selected, ListCallbackMultiChoice callback) {
            this.selected = selected;
            multiCallback = callback;
            return this;
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}

// Stands in for the styled dialog library's dialog; its builder a_2 hands on to the MaterialDialog stand-in.
package com.github.a.b;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.afollestad.materialdialogs.MaterialDialog;

public class b_2 {
    public static class a_2 {
        private final Context ctx;
        private final MaterialDialog.Builder b;
        private String title;
        private com.github.a.b.a.b_2 style;
        private int color;

        public a_2(Context context) {
            ctx = context;
            b = new MaterialDialog.Builder(context);
        }

        public a_2 a(String title) {
            this.title = title;
            return this;
        }

        public a_2 b(String text) {
            b.content(text);
            return this;
        }

        public a_2 a(com.github.a.b.a.b_2 style) {
            this.style = style;
            return this;
        }

        // Header colour resource.
        public a_2 a(int colorRes) {
            color = colorRes;
            return this;
        }

        // Header icon animation: the platform dialog has no header icon.
        public a_2 a(boolean animate) {
            return this;
        }

        public a_2 b(boolean cancelable) {
            b.cancelable(cancelable);
            return this;
        }

        // Closing on a button press: the platform dialog always does.
        public a_2 c(boolean autoDismiss) {
            return this;
        }

        public a_2 c(String positive) {
            b.positiveText(positive);
            return this;
        }

        public a_2 d(String negative) {
            b.negativeText(negative);
            return this;
        }

        public a_2 a(MaterialDialog.SingleButtonCallback positive) {
            b.onPositive(positive);
            return this;
        }

        public a_2 b(MaterialDialog.SingleButtonCallback negative) {
            b.onNegative(negative);
            return this;
        }

        // Shows the dialog; with a header style the title takes the header colour.
        public void b() {
            SpannableString t = new SpannableString(title);
            if (style == com.github.a.b.a.b_2.HEADER_WITH_TITLE && color != 0)
                t.setSpan(new ForegroundColorSpan(ctx.getColor(color)), 0, t.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            b.title(t).show();
        }
    }
}

// Stands in for the styled dialog library's dialog (MaterialStyledDialog); its Builder hands on to the MaterialDialog stand-in.
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;

public class MaterialStyledDialog {
    public static class Builder {
        private final Context ctx;
        private final MaterialDialog.Builder b;
        private String title;
        private Style style;
        private int color;

        public Builder(Context context) {
            ctx = context;
            b = new MaterialDialog.Builder(context);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String text) {
            b.content(text);
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        // Header colour resource.
        public Builder setHeaderColor(int colorRes) {
            // In the library this colours the header band; here it only tints the title text, and
            // only with HEADER_WITH_TITLE.
            color = colorRes;
            return this;
        }

        // Header icon animation: the platform dialog has no header icon.
        public Builder withIconAnimation(boolean animate) {
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            b.cancelable(cancelable);
            return this;
        }

        // Closing on a button press: the platform dialog always does.
        public Builder autoDismiss(boolean autoDismiss) {
            return this;
        }

        public Builder setPositiveText(String positive) {
            b.positiveText(positive);
            return this;
        }

        public Builder setNegativeText(String negative) {
            b.negativeText(negative);
            return this;
        }

        public Builder onPositive(MaterialDialog.SingleButtonCallback positive) {
            b.onPositive(positive);
            return this;
        }

        public Builder onNegative(MaterialDialog.SingleButtonCallback negative) {
            b.onNegative(negative);
            return this;
        }

        // Shows the dialog; with a header style the title takes the header colour.
        public void show() {
            SpannableString t = new SpannableString(title);
            if (style == Style.HEADER_WITH_TITLE && color != 0)
                t.setSpan(new ForegroundColorSpan(ctx.getColor(color)), 0, t.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            b.title(t).show();
        }
    }
}

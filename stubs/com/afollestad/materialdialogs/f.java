// Stands in for MaterialDialog under its short name: MaterialDialog holds the members, f extends it,
// f.a_2 extends MaterialDialog.Builder, and f.j is the button callback (positive / negative).
package com.afollestad.materialdialogs;

public class f extends MaterialDialog {
    f(MaterialDialog.Builder b) {
        super(b);
    }

    public interface j {
        void a(f dialog, b_2 which);
    }

    public static class a_2 extends MaterialDialog.Builder {
        public a_2(android.content.Context context) {
            super(context);
        }
    }
}

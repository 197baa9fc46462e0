// Stand-in for the styled toast library: error and warning toasts, shown at once as platform Toasts.
package com.f.a;

import android.content.Context;
import android.widget.Toast;

public class b_2 {
    /** Error toast. */
    public static void b(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** Warning toast. */
    public static void c(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

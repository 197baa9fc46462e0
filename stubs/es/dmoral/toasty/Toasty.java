// Stand-in for the styled toast library (Toasty): error and warning toasts, shown at once as platform
// Toasts (the real ones return the Toast for the caller to show).
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {
    /** Error toast. */
    public static void error(Context context, CharSequence message) {
        // Lasts LENGTH_LONG here, where Toasty's two-argument error uses LENGTH_SHORT.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** Warning toast. */
    public static void warning(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

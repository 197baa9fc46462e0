// Stand-in for the support library's NavUtils: navigateUpFromSameTask.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public class NavUtils {
    // Goes up to the manifest's parent activity, if any, and closes this one.
    public static void navigateUpFromSameTask(Activity activity) {
        Intent up = activity.getParentActivityIntent();
        // With no parent this only finishes; the library throws IllegalArgumentException instead.
        if (up != null) activity.startActivity(up.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        activity.finish();
    }
}

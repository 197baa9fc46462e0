// Stand-in for the support library's ViewCompat: l(view) = animate(view).
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static ViewPropertyAnimatorCompat l(View view) {
        return new ViewPropertyAnimatorCompat(view);
    }
}

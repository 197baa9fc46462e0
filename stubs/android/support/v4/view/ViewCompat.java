// Stand-in for the support library's ViewCompat: animate(view).
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static ViewPropertyAnimatorCompat animate(View view) {
        return new ViewPropertyAnimatorCompat(view);
    }
}

// Stand-in for the support library's FragmentActivity: a platform Activity.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private n manager;

    public n getSupportFragmentManager() {
        if (manager == null) manager = new n(getFragmentManager());
        return manager;
    }

    public n f() {
        return getSupportFragmentManager();
    }
}

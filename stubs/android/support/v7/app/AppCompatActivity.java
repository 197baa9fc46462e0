// Stand-in for the support library's AppCompatActivity: toolbars become the platform action bar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar bar;

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        bar = null;
    }

    public ActionBar getSupportActionBar() {
        if (bar == null && getActionBar() != null) bar = new ActionBar(getActionBar());
        return bar;
    }

    // Up from the action bar goes to the manifest parent, as the library's onSupportNavigateUp does.
    @Override
    public boolean onNavigateUp() {
        if (getParentActivityIntent() == null) return false;
        // Unlike the library, this never rebuilds a back stack when going up leaves the task.
        NavUtils.navigateUpFromSameTask(this);
        return true;
    }
}

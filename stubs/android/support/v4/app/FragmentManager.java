// Stand-in for the support library's FragmentManager: wraps the platform one.
package android.support.v4.app;

public class FragmentManager {
    public final android.app.FragmentManager fm;

    public FragmentManager(android.app.FragmentManager fm) {
        this.fm = fm;
    }

    public android.app.FragmentTransaction beginTransaction() {
        return fm.beginTransaction();
    }
}

// Stand-in for the support library's FragmentManager under its short name (type of f()).
package android.support.v4.app;

public class n extends FragmentManager {
    public n(android.app.FragmentManager fm) {
        super(fm);
    }
}

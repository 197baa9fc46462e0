// Stand-in for the support library's FragmentPagerAdapter: a(int) page fragment, b() count, c(int) title.
package android.support.v4.app;

public abstract class r {
    public final FragmentManager fm;

    public r(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract Fragment a(int position);

    public abstract int b();

    public CharSequence c(int position) {
        return null;
    }
}

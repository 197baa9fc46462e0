// Stand-in for the support library's FragmentPagerAdapter: getItem(int) page fragment, getCount() count, getPageTitle(int) title.
package android.support.v4.app;

public abstract class FragmentPagerAdapter {
    public final FragmentManager fm;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }
}

// Stand-in for the support library's ViewPager: shows the adapter's fragment for the current page.
package android.support.v4.view;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private FragmentPagerAdapter adapter;
    private Fragment[] pages;
    private int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Adds every page's fragment to this view once; all but the current one stay hidden.
    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        current = 0;
        if (getId() == NO_ID) setId(generateViewId());
        pages = new Fragment[adapter.getCount()];
        FragmentTransaction t = adapter.fm.beginTransaction();
        // All pages are built here; the library builds them lazily.
        for (int i = 0; i < pages.length; i++) {
            pages[i] = adapter.getItem(i);
            t.add(getId(), pages[i]);
            if (i != current) t.hide(pages[i]);
        }
        t.commit();
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        // Out-of-range items are ignored; the library clamps them to the nearest page.
        if (adapter == null || item == current || item < 0 || item >= pages.length) return;
        adapter.fm.beginTransaction().hide(pages[current]).show(pages[item]).commit();
        current = item;
    }
}

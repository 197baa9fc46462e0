// Stand-in for the design library's TabLayout: one tab per page title; a tab click switches the pager.
package android.support.design.widget;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabLayout extends LinearLayout {
    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setupWithViewPager(final ViewPager pager) {
        removeAllViews();
        if (pager == null || pager.getAdapter() == null) return;
        FragmentPagerAdapter adapter = pager.getAdapter();
        // Tabs are built once, and later page changes made through the pager don't update
        // selection, unlike in the library.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 36, 24, 36);
            tab.setSelected(i == pager.getCurrentItem());
            tab.setOnClickListener(v -> {
                pager.setCurrentItem(page);
                for (int j = 0; j < getChildCount(); j++) getChildAt(j).setSelected(j == page);
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}

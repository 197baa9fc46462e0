// Stand-in for MaterialRefreshLayout: pulling the content down (or up, with load more on) starts a refresh shown by a spinner.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialRefreshLayout extends FrameLayout {
    private MaterialRefreshListener listener;
    private boolean loadMore = true;
    private ProgressBar progress;
    private float downY;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadMore(boolean on) {
        loadMore = on;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    private View content() {
        return getChildAt(0);
    }

    // Claims a vertical drag that the content cannot scroll itself.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullAt(ev.getY() - downY, 8) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && progress == null && listener != null) {
            int pull = pullAt(ev.getY() - downY, 64);
            if (pull != 0) {
                showProgress(pull > 0 ? Gravity.TOP : Gravity.BOTTOM);
                if (pull > 0) listener.onRefresh(this); else listener.onRefreshLoadMore(this);
            }
        }
        return true;
    }

    // 1 for a pull down past the distance (in dp) at the content's top, -1 for a pull up at its bottom with load more on.
    private int pullAt(float dy, int dp) {
        float min = dp * getResources().getDisplayMetrics().density;
        View c = content();
        if (dy > min && (c == null || !c.canScrollVertically(-1))) return 1;
        if (loadMore && -dy > min && (c == null || !c.canScrollVertically(1))) return -1;
        return 0;
    }

    /**
     * A refresh here only adds a plain ProgressBar at the top or bottom; the library draws its own
     * animated header and footer.
     */
    private void showProgress(int gravity) {
        progress = new ProgressBar(getContext());
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_HORIZONTAL));
    }

    private void finish() {
        if (progress != null) removeView(progress);
        progress = null;
        if (listener != null) listener.onfinish();
    }

    // Ends the refresh.
    public void finishRefresh() {
        finish();
    }

    // Ends the load more.
    public void finishRefreshLoadMore() {
        finish();
    }
}

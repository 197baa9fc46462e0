// Stand-in for the support library's RecyclerView: a LinearLayout holding one bound row per
// adapter item (rows of spanCount items for grids), rebuilt on every notify call, that scrolls
// when dragged.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    private Adapter adapter;
    private LayoutManager layout;
    private float touched;
    private boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        refill();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        if (adapter != null) adapter.view = this;
        refill();
    }

    public void setHasFixedSize(boolean fixed) {
    }

    public void setItemAnimator(ItemAnimator animator) {
    }

    // Rows keep their own size along the list, however long it grows, as with the real one.
    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        boolean across = getOrientation() == HORIZONTAL;
        super.measureChildWithMargins(child, across ? free : widthSpec, across ? 0 : widthUsed,
                across ? heightSpec : free, across ? heightUsed : 0);
    }

    // How far the rows reach past the list's end.
    private int range() {
        View last = getChildAt(getChildCount() - 1);
        if (last == null) return 0;
        return Math.max(0, getOrientation() == HORIZONTAL ? last.getRight() + getPaddingRight() - getWidth()
                : last.getBottom() + getPaddingBottom() - getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        boolean across = getOrientation() == HORIZONTAL;
        super.scrollTo(across ? Math.max(0, Math.min(x, range())) : 0, across ? 0 : Math.max(0, Math.min(y, range())));
    }

    // A drag past the touch slop scrolls the list instead of tapping a row.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drag(event);
        return true;
    }

    /**
     * Scrolling stops the moment the finger lifts, unlike the real list, which flings.
     */
    private boolean drag(MotionEvent event) {
        boolean across = getOrientation() == HORIZONTAL;
        float at = across ? event.getX() : event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touched = at;
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (!dragging && range() > 0 && Math.abs(at - touched) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (dragging) {
                int by = (int) (touched - at);
                scrollBy(across ? by : 0, across ? 0 : by);
                touched = at;
            }
        }
        return dragging;
    }

    @SuppressWarnings("unchecked")
    void refill() {
        removeAllViews();
        if (adapter == null || layout == null) return;
        boolean across = layout.horizontal;
        setOrientation(across ? HORIZONTAL : VERTICAL);
        LinearLayout line = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every item gets a new holder and is bound up front, always with viewType 0, unlike
            // the real list, which binds only rows in view, reuses holders and passes
            // getItemViewType(position).
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            View row = holder.itemView;
            if (layout.span <= 1) {
                addView(row);
                continue;
            }
            if (i % layout.span == 0) {
                line = new LinearLayout(getContext());
                line.setOrientation(across ? VERTICAL : HORIZONTAL);
                line.setWeightSum(layout.span);
                addView(line, across ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                        : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            line.addView(row, across ? new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f)
                    : new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        /**
         * Only the list last given this adapter is refreshed, unlike the real adapter, which
         * notifies every list it is attached to.
         */
        RecyclerView view;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (view != null && view.adapter == this) view.refill();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeChanged(int start, int count) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        int span = 1;
        boolean horizontal;
    }

    public abstract static class ItemAnimator {
    }
}

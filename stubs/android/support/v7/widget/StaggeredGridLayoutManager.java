// Stand-in for the support library's StaggeredGridLayoutManager: rows (or columns) of spanCount items.
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS = 2;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        // Items sit in aligned rows here rather than staggered by their sizes.
        span = spanCount;
        horizontal = orientation == HORIZONTAL;
    }

    public void setGapStrategy(int strategy) {
    }
}

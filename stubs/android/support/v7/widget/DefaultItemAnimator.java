// Stand-in for the support library's DefaultItemAnimator (rows appear without animation).
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}

// Stands in for the rating dialog's listener for ratings above the threshold (ReviewListener).
package angtrim.com.fivestarslibrary;

public interface ReviewListener {
    void onReview(int rate);
}

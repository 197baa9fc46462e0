// Stands in for the rating dialog's listener for ratings at or below the threshold (NegativeReviewListener).
package angtrim.com.fivestarslibrary;

public interface NegativeReviewListener {
    void onNegativeReview(int rate);
}

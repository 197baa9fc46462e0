// Stands in for the rating dialog builder (FiveStarsDialog): a platform AlertDialog with a RatingBar and a submit button.
package angtrim.com.fivestarslibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class FiveStarsDialog {
    private final Context ctx;
    private String title, text;
    private boolean cancelable = true;
    private int threshold;
    private NegativeReviewListener low;
    private ReviewListener high;

    // The e-mail address is for feedback when no listener takes low ratings; listeners are always set here.
    public FiveStarsDialog(Context context, String email) {
        ctx = context;
    }

    public FiveStarsDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public FiveStarsDialog setRateText(String text) {
        this.text = text;
        return this;
    }

    // Force mode; the stand-in uses the flag as the dialog's cancelable flag.
    public FiveStarsDialog setForceMode(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    // The rated item's id; the caller's listeners keep the rating themselves. Real name not known, so left short.
    public FiveStarsDialog c(String id) {
        return this;
    }

    // Ratings at or below this go to the NegativeReviewListener, above it to the ReviewListener.
    public FiveStarsDialog setUpperBound(int threshold) {
        this.threshold = threshold;
        return this;
    }

    public FiveStarsDialog setNegativeReviewListener(NegativeReviewListener listener) {
        low = listener;
        return this;
    }

    public FiveStarsDialog setReviewListener(ReviewListener listener) {
        high = listener;
        return this;
    }

    // Shows the dialog now (the argument is a count of launches to wait for; the caller passes 0).
    public void showAfter(int after) {
        LinearLayout box = new LinearLayout(ctx);
        box.setOrientation(LinearLayout.VERTICAL);
        TextView t = new TextView(ctx);
        t.setText(text);
        final RatingBar bar = new RatingBar(ctx);
        bar.setNumStars(5);
        bar.setStepSize(1);
        box.addView(t);
        box.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        new AlertDialog.Builder(ctx).setTitle(title).setView(box).setCancelable(cancelable)
                .setPositiveButton("Submit", (d, w) -> {
                    int rate = (int) bar.getRating();
                    // Unlike the real dialog, a listener that was not set gets no fallback to a
                    // feedback mail or the store page.
                    if (rate <= threshold) low.onNegativeReview(rate);
                    else high.onReview(rate);
                }).show();
    }
}

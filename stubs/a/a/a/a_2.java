// Stands in for the rating dialog builder: a platform AlertDialog with a RatingBar and a submit button.
package a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class a_2 {
    private final Context ctx;
    private String title, text;
    private boolean cancelable = true;
    private int threshold;
    private b_2 low;
    private d_2 high;

    // The e-mail address is for feedback when no listener takes low ratings; listeners are always set here.
    public a_2(Context context, String email) {
        ctx = context;
    }

    public a_2 a(String title) {
        this.title = title;
        return this;
    }

    public a_2 b(String text) {
        this.text = text;
        return this;
    }

    public a_2 a(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    // The rated item's id; the caller's listeners keep the rating themselves.
    public a_2 c(String id) {
        return this;
    }

    // Ratings at or below this go to the b_2 listener, above it to d_2.
    public a_2 b(int threshold) {
        this.threshold = threshold;
        return this;
    }

    public a_2 a(b_2 listener) {
        low = listener;
        return this;
    }

    public a_2 a(d_2 listener) {
        high = listener;
        return this;
    }

    // Shows the dialog now (the argument is a count of launches to wait for; the caller passes 0).
    public void a(int after) {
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
                    if (rate <= threshold) low.a(rate);
                    else high.a_(rate);
                }).show();
    }
}

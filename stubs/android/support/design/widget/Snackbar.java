// Stand-in for the design library's Snackbar: a bar with the text and an action at the bottom of the
// nearest CoordinatorLayout or content frame, removed after its duration.
package android.support.design.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final LinearLayout bar;
    private final Button action;
    private int duration;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        bar = new LinearLayout(parent.getContext());
        bar.setBackgroundColor(0xFF323232);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(48, 24, 24, 24);
        TextView message = new TextView(parent.getContext());
        message.setTextColor(Color.WHITE);
        message.setText(text);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        action = new Button(parent.getContext());
        action.setVisibility(View.GONE);
        bar.addView(action);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = null;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof CoordinatorLayout || (v instanceof FrameLayout && v.getId() == android.R.id.content)) {
                parent = (ViewGroup) v;
                break;
            }
            // The fallback here is the nearest FrameLayout; the library keeps the last one it
            // meets going up.
            if (v instanceof FrameLayout && parent == null) parent = (ViewGroup) v;
        }
        if (parent == null) throw new IllegalArgumentException("No suitable parent found from the given view.");
        return new Snackbar(parent, text, duration);
    }

    public Snackbar setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    // As in the library, a null listener leaves the action hidden.
    public Snackbar setAction(CharSequence text, final View.OnClickListener listener) {
        action.setText(text);
        // Here only a null listener hides the action; the library also hides it for empty text.
        action.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        action.setOnClickListener(listener == null ? null : v -> {
            listener.onClick(v);
            dismiss();
        });
        return this;
    }

    public void show() {
        // The bar is added at once, so bars can stack; the library shows one Snackbar at a time.
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (duration != LENGTH_INDEFINITE)
            bar.postDelayed(this::dismiss, duration == LENGTH_LONG ? 2750 : duration == LENGTH_SHORT ? 1500 : duration);
    }

    private void dismiss() {
        parent.removeView(bar);
    }
}

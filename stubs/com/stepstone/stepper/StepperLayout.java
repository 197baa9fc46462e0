// Stand-in for the stepper library's StepperLayout: shows the adapter's steps one at a time with Back and Next/Complete.
package com.stepstone.stepper;

import android.app.Fragment;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stepstone.stepper.a.a_2;

public class StepperLayout extends LinearLayout {
    private final TextView title;
    private final FrameLayout content;
    private final Button back, next;
    private a_2 adapter;
    private h listener;
    private int current;

    // onCompleted(Complete button), a(error), c(new step position), l() Back on the first step.
    public interface h {
        void onCompleted(View completeButton);

        void a(d_2 error);

        void c(int newStepPosition);

        void l();
    }

    public StepperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setPadding(24, 24, 24, 24);
        addView(title);
        content = new FrameLayout(context);
        content.setId(View.generateViewId());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(context);
        back = new Button(context);
        back.setText("Back");
        next = new Button(context);
        bar.addView(back, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bar);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current == 0) {
                    if (listener != null) listener.l();
                } else {
                    go(current - 1);
                }
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current < adapter.b() - 1) {
                    go(current + 1);
                } else if (listener != null) {
                    listener.onCompleted(v);
                }
            }
        });
    }

    public void setAdapter(a_2 adapter) {
        this.adapter = adapter;
        show(0);
    }

    public void setListener(h listener) {
        this.listener = listener;
    }

    private void go(int position) {
        show(position);
        if (listener != null) listener.c(position);
    }

    private void show(int position) {
        current = position;
        adapter.fm.beginTransaction().replace(content.getId(), (Fragment) adapter.e(position)).commitNow();
        title.setText(adapter.f(position).title + "  " + (position + 1) + "/" + adapter.b());
        next.setText(position == adapter.b() - 1 ? "Complete" : "Next");
    }
}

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

import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;

public class StepperLayout extends LinearLayout {
    private final TextView title;
    private final FrameLayout content;
    private final Button back, next;
    private AbstractFragmentStepAdapter adapter;
    private StepperListener listener;
    private int current;

    // onCompleted(Complete button), onError(error), onStepSelected(new step position), onReturn() Back on the first step.
    public interface StepperListener {
        void onCompleted(View completeButton);

        void onError(VerificationError verificationError);

        void onStepSelected(int newStepPosition);

        void onReturn();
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
                    if (listener != null) listener.onReturn();
                } else {
                    go(current - 1);
                }
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next moves on without asking the step to verify itself, so onError is never
                // called; the library's StepperLayout runs the step's verifyStep first and reports
                // a failure through onError.
                if (current < adapter.getCount() - 1) {
                    go(current + 1);
                } else if (listener != null) {
                    listener.onCompleted(v);
                }
            }
        });
    }

    public void setAdapter(AbstractFragmentStepAdapter adapter) {
        this.adapter = adapter;
        show(0);
    }

    public void setListener(StepperListener listener) {
        this.listener = listener;
    }

    private void go(int position) {
        show(position);
        if (listener != null) listener.onStepSelected(position);
    }

    private void show(int position) {
        current = position;
        // Nothing is called on the shown step here, while the library calls the step's onSelected
        // each time it shows one.
        adapter.fm.beginTransaction().replace(content.getId(), (Fragment) adapter.createStep(position)).commitNow();
        title.setText(adapter.getViewModel(position).title + "  " + (position + 1) + "/" + adapter.getCount());
        next.setText(position == adapter.getCount() - 1 ? "Complete" : "Next");
    }
}

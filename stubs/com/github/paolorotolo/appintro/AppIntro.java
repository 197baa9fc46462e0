// Stand-in for the AppIntro base activity: shows the slides added in b(Bundle) one at a time with Skip, Next and Done.
package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v7.app.c_2;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2 extends c_2 {
    private final List<Fragment> slides = new ArrayList<>();
    private FrameLayout pager;
    private Button skip, next, done;
    private TextView dots;
    private int current;
    private boolean showSkip = true, vibrate, showIndicator = true;

    // The subclass adds its slides and sets the flags here.
    public abstract void b(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pager = new FrameLayout(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        skip = button(bar, "Skip");
        dots = new TextView(this);
        dots.setGravity(android.view.Gravity.CENTER);
        bar.addView(dots, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        next = button(bar, "Next");
        done = button(bar, "Done");
        root.addView(bar);
        setContentView(root);
        b(savedInstanceState);
        show(0);
    }

    private Button button(LinearLayout bar, String text) {
        Button b = new Button(this);
        b.setText(text);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vibrate) ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(20);
                if (v == next) {
                    show(current + 1);
                    n();
                } else if (v == skip) {
                    m();
                    show(slides.size() - 1);
                } else {
                    l();
                }
            }
        });
        bar.addView(b);
        return b;
    }

    private void show(int position) {
        current = position;
        getFragmentManager().beginTransaction().replace(pager.getId(), slides.get(position)).commitNow();
        boolean last = position == slides.size() - 1;
        skip.setVisibility(showSkip && !last ? View.VISIBLE : View.INVISIBLE);
        next.setVisibility(last ? View.GONE : View.VISIBLE);
        done.setVisibility(last ? View.VISIBLE : View.GONE);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < slides.size(); i++) sb.append(i == position ? '\u25CF' : '\u25CB');
        dots.setText(showIndicator ? sb : "");
    }

    // Adds a slide.
    public void b(Fragment slide) {
        slides.add(slide);
    }

    // Skip button shown.
    public void c(boolean on) {
        showSkip = on;
    }

    // Vibrate on button presses.
    public void b(boolean on) {
        vibrate = on;
    }

    // Status bar shown (off: full screen).
    public void e(boolean on) {
        if (on) getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // Progress indicator (dots) shown.
    public void d(boolean on) {
        showIndicator = on;
    }

    // Done pressed.
    public void l() {
    }

    // Skip pressed.
    public void m() {
    }

    // Slide changed.
    public void n() {
    }
}

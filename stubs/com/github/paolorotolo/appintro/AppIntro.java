// Stand-in for the AppIntro base activity: shows the slides added in init(Bundle) one at a time with Skip, Next and Done.
package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro extends AppCompatActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private FrameLayout pager;
    private Button skip, next, done;
    private TextView dots;
    private int current;
    private boolean showSkip = true, vibrate, showIndicator = true;

    // The subclass adds its slides and sets the flags here.
    public abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The library swipes slides in a pager; here each slide replaces the last in one frame, so
        // only the buttons move between slides, and only forward.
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
        init(savedInstanceState);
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
                    onSlideChanged();
                } else if (v == skip) {
                    onSkipPressed();
                    show(slides.size() - 1);
                } else {
                    onDonePressed();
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
    public void addSlide(Fragment slide) {
        slides.add(slide);
    }

    // Skip button shown.
    public void showSkipButton(boolean on) {
        showSkip = on;
    }

    // Vibrate on button presses.
    public void b(boolean on) {
        vibrate = on;
    }

    // Status bar shown (off: full screen).
    public void showStatusBar(boolean on) {
        if (on) getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // Next and Done buttons enabled; this stand-in shows or hides the progress dots with it.
    public void setProgressButtonEnabled(boolean on) {
        showIndicator = on;
    }

    public void onDonePressed() {
    }

    public void onSkipPressed() {
    }

    public void onSlideChanged() {
    }
}

/*
 * Static helpers that make a view visible with an animation. fadeIn raises alpha from 0 to 1 over
 * the given duration. circularReveal grows a circle from a point near the right edge until it
 * reaches the view's larger side. Both report animation start and end to a ViewCondition. fadeIn
 * uses its answers to decide whether to toggle the drawing cache, while circularReveal calls it
 * and does not use the results.
 */
package com.miguelcatalan.materialsearchview.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;

public class AnimationHelper {

    /**
     * Preset durations in milliseconds that callers can pass as a duration; the fields are public
     * and not final.
     */
    public static int shortDuration = 150;
    public static int mediumDuration = 400;
    public static int longDuration = 800;

    /**
     * Visibility and alpha 0 are set before animating, so the view starts transparent. When
     * condition is null no listener is attached and the drawing cache is left alone.
     */
    public static void fadeIn(View view, int duration, final ViewCondition condition) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);

        ViewPropertyAnimatorListener listener = null;

        if (condition != null) {
            listener = new ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationStart(View view) {
                    // The cache is enabled for the animation unless the condition asks to keep its
                    // current state; the end handler releases it the same way.
                    if (!condition.keepCacheOnStart(view)) {
                        view.setDrawingCacheEnabled(true);
                    }
                }

                @Override
                public void onAnimationEnd(View view) {
                    // release the cache when the animation is ended.
                    if (!condition.keepCacheOnEnd(view)) {
                        view.setDrawingCacheEnabled(false);
                    }
                }

                @Override
                public void onAnimationCancel(View view) {
                    // this method by default not handled
                }
            };
        }

        ViewCompat.animate(view)
                .alpha(1.0f)
                .setDuration(duration)
                .setListener(listener);
    }


    /**
     * Needs API 21 for ViewAnimationUtils and a view that is already laid out, because width and
     * height give the centre and radius. condition must not be null, since the listener calls it
     * on every event. Example: a 300×100 px view at density 2 gives x = 300 − 48 = 252, y = 50 and
     * end radius 300.
     */
    @TargetApi(21)
    public static void circularReveal(final View view, final ViewCondition condition) {

        int x = view.getWidth() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, view.getResources().getDisplayMetrics());

        int y = view.getHeight() / 2;

        int endRadius = Math.max(view.getWidth(), view.getHeight());

        Animator animator = ViewAnimationUtils.createCircularReveal(view, x, y, 0, endRadius);
        // Made visible after the animator is created but before it starts, so drawing begins at
        // radius 0.
        view.setVisibility(View.VISIBLE);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                condition.keepCacheOnStart(view);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                condition.keepCacheOnEnd(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                condition.isCancelHandled(view);
            }
        });

        animator.start();
    }

    public interface ViewCondition {
        boolean keepCacheOnStart(View view);

        boolean keepCacheOnEnd(View view);

        boolean isCancelHandled(View view);
    }
}

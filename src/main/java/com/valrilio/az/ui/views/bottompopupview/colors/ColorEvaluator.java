/*
 * Turns a fraction from 0 to 1 into a dim colour, and can animate a target view's background
 * through it. evaluate is the shared mapping. animate runs one ValueAnimator at a time and feeds
 * each frame's value through evaluate.
 */
package com.valrilio.az.ui.views.bottompopupview.colors;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;

import com.valrilio.az.ui.views.bottompopupview.BottomPopup;

/**
 * The dimmed background behind a popup: evaluate(fraction) blends from transparent (0) to the
 * popups' shade (1), and animateShow/animateDismiss fade the target view's background between them.
 */
public class ColorEvaluator {
    public int duration = 300;
    private final View target;
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private ValueAnimator animator;

    public ColorEvaluator() {
        this(null);
    }

    public ColorEvaluator(View target) {
        this.target = target;
    }

    /** The shade: the shared popup background colour at half opacity. */
    private static int shadeColor() {
        // Keeps the RGB of the shared colour and forces alpha to 0x80, whatever alpha it had.
        return (BottomPopup.getBackgroundColor() & 0x00FFFFFF) | 0x80000000;
    }

    public int evaluate(float fraction) {
        // Out-of-range input is clamped, so 1.5 gives the full shade. At 0.5 the alpha comes out
        // at about 0x40.
        float clampedFraction = Math.max(0f, Math.min(1f, fraction));
        return (Integer) argbEvaluator.evaluate(clampedFraction, Color.TRANSPARENT, shadeColor());
    }

    public void prepare() {
        if (target != null) {
            target.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void animateShow() {
        animate(0f, 1f);
    }

    public void animateDismiss() {
        animate(1f, 0f);
    }

    private void animate(float from, float to) {
        if (target == null) {
            return;
        }
        // Cancelling the running animator stops a dismiss fade from racing an unfinished show fade
        // on the same background.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The shade is read on every frame, so a changed shared colour shows up mid-fade.
                target.setBackgroundColor(evaluate((Float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}

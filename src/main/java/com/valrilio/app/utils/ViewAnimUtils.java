package com.valrilio.app.utils;

import android.animation.ObjectAnimator;
import android.view.View;

/** Small view animations. */
public class ViewAnimUtils {

    private ViewAnimUtils() {
    }

    /** A sideways shake of distance px each way over duration ms (not started). */
    public static ObjectAnimator shakeView(View view, int distance, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
                0, -distance, distance, -distance / 2f, distance / 2f, 0);
        animator.setDuration(duration);
        return animator;
    }
}

package com.valrilio.az.ui.views.tip.helper;

import android.animation.ValueAnimator;

/** Helpers for the app's tips and page transitions. */
public class TipHelper {

    private TipHelper() {
    }

    /**
     * True when the system plays no animations (animator duration scale 0, e.g. turned off in the
     * developer or accessibility settings), so a page's exit transition is set before it finishes.
     */
    public static boolean shouldSkipAnimation() {
        return !ValueAnimator.areAnimatorsEnabled();
    }
}

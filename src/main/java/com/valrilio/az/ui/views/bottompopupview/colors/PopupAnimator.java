package com.valrilio.az.ui.views.bottompopupview.colors;

import android.view.View;

/** Show and dismiss animation of a popup's content view. */
public abstract class PopupAnimator {
    public View targetView;
    public int duration = 300;

    public PopupAnimator() {
    }

    public PopupAnimator(View targetView) {
        this.targetView = targetView;
    }

    public PopupAnimator(View targetView, int duration) {
        this.targetView = targetView;
        this.duration = duration;
    }

    /** Puts the target in its start state before the show animation. */
    public abstract void initialize();

    public abstract void animateShow();

    public abstract void animateDismiss();
}

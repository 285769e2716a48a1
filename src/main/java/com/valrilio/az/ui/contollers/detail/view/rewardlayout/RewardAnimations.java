package com.valrilio.az.ui.contollers.detail.view.rewardlayout;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * The animations of the gift (reward) rows: rows slide in from the left, their icon and name
 * bounce once, and the reward guide image pulses.
 */
public final class RewardAnimations {

    private RewardAnimations() {
    }

    /** A row sliding in from the left edge while fading in. */
    public static Animation createEntranceAnimation(Context context) {
        return createSetAnimation(context);
    }

    public static AnimationSet createSetAnimation(Context context) {
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        slide.setDuration(400);
        set.addAnimation(slide);
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(400);
        set.addAnimation(fade);
        set.setInterpolator(new DecelerateInterpolator());
        return set;
    }

    /** The slide-in of a gift row, ending with a short grow of the row. */
    public static AnimationSet createGiftAnimation(Context context) {
        AnimationSet set = createSetAnimation(context);
        ScaleAnimation grow = new ScaleAnimation(1f, 1.05f, 1f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f);
        grow.setStartOffset(400);
        grow.setDuration(150);
        set.addAnimation(grow);
        return set;
    }

    /** The view grows to 1.3 times and back once. */
    public static Animator createBounceAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1f));
        animator.setDuration(300);
        return animator;
    }

    /** The guide image pulses until the animator is cancelled. */
    public static ObjectAnimator createGuideAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.15f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.15f, 1f));
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }
}

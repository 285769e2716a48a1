package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A LottieAnimationView that never lets an animation fault reach the page: drawing errors (for
 * example a bad composition or missing images) are caught and the animation is stopped.
 */
public class SafetyLottieAnimationView extends LottieAnimationView {

    public SafetyLottieAnimationView(Context context) {
        super(context);
    }

    public SafetyLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafetyLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            cancelAnimation();
        }
    }

    @Override
    public void playAnimation() {
        try {
            super.playAnimation();
        } catch (Exception e) {
            cancelAnimation();
        }
    }
}

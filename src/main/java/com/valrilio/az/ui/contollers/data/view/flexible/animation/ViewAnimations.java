/*
 * Static helpers that change a View's size, translation and rotation, either at once from numeric
 * inputs or through property animators. resizeView and applyTransform write new values directly on
 * each call. animateSize animates the width and height to given targets and the X offset back to
 * zero. startRotation starts an endless spin kept in the shared static rotationAnimator, and
 * animateTranslationY cancels that spin before it slides the view vertically. Every method first
 * asks PatchProxy; when the proxy reports the call as supported, the method returns without
 * running its own body.
 */
package com.valrilio.az.ui.contollers.data.view.flexible.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewAnimations {
    /**
     * Holds the animator most recently started by startRotation, so that animateTranslationY can
     * stop it later; it stays null until startRotation runs.
     */
    private static ObjectAnimator rotationAnimator;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void resizeView(final View view, final int baseHeight, final int baseWidth, int diffY, final int baseX) {
        // When the patch proxy handles this call, return at once and skip the local body.
        if (PatchProxy.proxy(new Object[]{view, new Integer(baseHeight), new Integer(baseWidth), new Integer(diffY), new Integer(baseX)}, null, changeQuickRedirect, true, 10349, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null) {
            return;
        }
        // The growth is diffY raised to 0.9, capped at baseX. For example, baseHeight 200, diffY
        // 100 and baseX 50 give 63 extra pixels, and min(250, 263) makes the height 250. A
        // negative diffY gives NaN, which casts to 0, so the height stays at baseHeight.
        int height = Math.min(baseX + baseHeight, baseHeight + (int) Math.pow(diffY, 0.9));
        float ratio = (float) height / baseHeight;
        // The width scales by the same ratio as the height, which keeps the aspect ratio: 250 /
        // 200 = 1.25, so a baseWidth of 400 becomes 500.
        int width = (int) (ratio * baseWidth);
        view.getLayoutParams().height = height;
        view.getLayoutParams().width = width;

        // Half the added width, 50 in the example, is shifted left so the view grows evenly on
        // both sides. Inside a RelativeLayout the shift is 0.
        final int xOff = (width - baseWidth) / 2;
        view.setTranslationX(-(view.getParent() != null && view.getParent() instanceof RelativeLayout ? 0 : xOff));
        // The layout param fields were assigned directly, so a new layout must be requested for
        // the new size to take effect.
        view.requestLayout();
    }

    public static void animateSize(final View view, int targetH, int targetW) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(targetH), new Integer(targetW)}, null, changeQuickRedirect, true, 10350, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null) {
            return;
        }
        ValueAnimator anim = ValueAnimator.ofInt(view.getLayoutParams().height, targetH);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 10354, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The height and width listeners only change the layout params. The layout pass
                // that applies them comes from requestLayout in the translation listener, which
                // runs on the same frames.
                int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = val;
            }
        });
        ValueAnimator widthAnimator = ValueAnimator.ofInt(view.getLayoutParams().width, targetW);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 10355, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = val;
            }
        });
        // The translation is cast to int, so any fractional part of the current offset is dropped
        // before the view animates back to 0.
        ValueAnimator xAnimator = ValueAnimator.ofInt((int) view.getTranslationX(), 0);
        xAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 10356, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                int val = (Integer) valueAnimator.getAnimatedValue();
                view.setTranslationX(val);
                view.requestLayout();
            }
        });

        // All three animators start together and share the 400 ms duration and the
        // fast-out-slow-in curve that is set on the AnimatorSet.
        AnimatorSet set = new AnimatorSet();
        Interpolator interpolator = new FastOutSlowInInterpolator();
        set.setInterpolator(interpolator);
        set.setDuration(400);
        set.play(anim).with(widthAnimator).with(xAnimator);
        set.start();
    }

    public static void applyTransform(View view, final int baseX, int baseY, int diffY) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(baseX), new Integer(baseY), new Integer(diffY)}, null, changeQuickRedirect, true, 10351, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null) {
            return;
        }
        // The same value is used as the rotation in degrees and as the cap on the downward offset.
        // For example, baseX 100 gives 63. A negative baseX gives NaN, which casts to 0.
        int rot = (int) Math.pow(baseX, 0.9);
        // With baseY 30, diffY 40 and rot 63, min(40, 63) = 40, so translationY is -30 + 40 = 10.
        view.setTranslationY(-baseY + Math.min(diffY, rot));
        view.setRotation(rot);
        view.requestLayout();
    }

    public static void startRotation(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 10352, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The spin starts from the current angle, so a view that applyTransform has already
        // rotated turns on from that angle without a jump.
        float start = view.getRotation();
        rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", start, start + 360);
        rotationAnimator.setDuration(1000);
        Interpolator interpolator = new LinearInterpolator();
        rotationAnimator.setInterpolator(interpolator);
        // Each one-second linear turn restarts endlessly until the animator is cancelled.
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.start();
    }

    public static void animateTranslationY(View view, int dY, Animator.AnimatorListener listener) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(dY), listener}, null, changeQuickRedirect, true, 10353, new Class[]{View.class, Integer.TYPE, Animator.AnimatorListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancelling leaves the view at whatever angle the spin had reached.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        // -dY is an absolute target, not an offset from the current translation.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), -dY);
        animator.setDuration(500);
        Interpolator interpolator = new LinearInterpolator();
        animator.setInterpolator(interpolator);
        // The caller's listener receives this animator's start and end events; the end arrives
        // after 500 ms unless the animation is cancelled.
        animator.addListener(listener);
        animator.start();
    }
}

/*
 * Plays a zoom-in animation on one RadarData series drawn by a RadarView, and reports whether
 * animations are running. startAnimation picks the animation by AnimeType and hands off to
 * startZoomAnimation. That method scales the series' value list in place, from zero up to its
 * starting values, and redraws the view on each frame. Running animators are kept in a map keyed
 * by their data; each one removes itself when it ends, and that map is what both isAnimating
 * methods read.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.data.bean.RadarData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 雷达图动画处理类
 */
public class AnimeUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 动画方式：放大or旋转
     */
    public enum AnimeType {
        ZOOM, ROTATE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Held weakly so a running animator does not keep the view alive; the update callback checks
     * it on every frame.
     */
    private WeakReference<RadarView> viewRef;
    /**
     * One animator per animated data series: the entry is added when the animation starts and
     * removed in onAnimationEnd, so an empty map means nothing is animating.
     */
    private HashMap<RadarData, ValueAnimator> animators;

    public AnimeUtil(RadarView view) {
        viewRef = new WeakReference<RadarView>(view);
        animators = new HashMap<RadarData, ValueAnimator>();
    }

    /**
     * 开始动画
     *
     * @param type     动画类型
     * @param duration 时长
     * @param data     对哪块数据进行动画显示
     */
    public void startAnimation(AnimeType type, int duration, RadarData data) {
        // When PatchProxy reports the call as handled (isSupported), the method returns without
        // running its own body; the methods in these files start with this same guard.
        if (PatchProxy.proxy(new Object[]{type, new Integer(duration), data}, this, changeQuickRedirect, false, 9845, new Class[]{AnimeType.class, Integer.TYPE, RadarData.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (type) {
            case ZOOM:
                startZoomAnimation(duration, data);
                break;
            default:
                break;
        }
    }

    /**
     * 是否正在动画
     */
    public boolean isAnimating() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9846, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result = false;
        // Stops at the first started animator. With an empty map the loop never runs and the
        // result stays false.
        for (ValueAnimator animator : animators.values()) {
            result = animator.isStarted();
            if (result) {
                break;
            }
        }
        return result;
    }

    /**
     * 某些数据是否正在动画
     */
    public boolean isAnimating(RadarData data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9847, new Class[]{RadarData.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result = false;
        // Data that was never animated, or whose animation has ended, has no entry and reports
        // false.
        ValueAnimator animator = animators.get(data);
        if (animator != null) {
            result = animator.isStarted();
        }
        return result;
    }

    private void startZoomAnimation(int duration, RadarData data) {
        if (PatchProxy.proxy(new Object[]{new Integer(duration), data}, this, changeQuickRedirect, false, 9848, new Class[]{Integer.TYPE, RadarData.class}, Void.TYPE).isSupported) {
            return;
        }
        // The animated fraction runs from 0 to 1 over the given duration in milliseconds.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        // values is the live list the view draws from, and copy keeps the target values, so each
        // frame scales from the originals instead of compounding: a value of 80 becomes 20 at
        // fraction 0.25 and 80 again at 1.
        final List<Float> values = data.getValue();
        final List<Float> copy = new ArrayList<Float>(values);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 9849, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                RadarView view = viewRef.get();
                // Once the view has been collected, the animation is cancelled;
                // ValueAnimator.cancel also calls onAnimationEnd, which removes the map entry.
                if (view == null) {
                    valueAnimator.cancel();
                } else {
                    float value = Float.parseFloat(animator.getAnimatedValue().toString());
                    for (int i = 0; i < values.size(); i++) {
                        values.set(i, copy.get(i) * value);
                    }
                    view.invalidate();
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9850, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Clears the entry so isAnimating(data) turns false once the values have reached
                // full size.
                animators.remove(data);
            }
        });
        valueAnimator.setDuration(duration).start();
        // A later start for the same data replaces the map entry with the new animator.
        animators.put(data, valueAnimator);
    }
}

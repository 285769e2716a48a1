/*
 * Attaches a child view to a parent and floats it along a path while it turns and fades out, then
 * removes it. The first five views each get a newly built path, cached under keys 1 to 5. Every
 * later view reuses one of those five, picked at random. runningCount is raised when an animation
 * starts, lowered when it ends, and passed to path creation.
 */
package com.valrilio.az.ui.views.heart;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 基于路径的动画
 */
public class PathFloatAnimator extends FloatAnimatorBase {

    final AtomicInteger runningCount = new AtomicInteger(0);
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Never reset, so once it passes five no further paths are built for this animator.
     */
    private int viewCount = 0; // 展示过的数量
    private final HashMap<Integer, Path> paths=new HashMap<>();
    private final Random random = new Random();
    public PathFloatAnimator(AnimationConfig player) {
        super(player);
    }

    @Override
    public void addAndAnimate(View child, final ViewGroup parent) {
        parent.addView(child, new ViewGroup.LayoutParams(player.duration, player.completed));
        viewCount++;
        Path animationPath;
        // 前5条路径新建并缓存，之后随机复用
        if (viewCount>5){
            // The remainder lies in -4..4, so the key is always 1..5; for example nextInt() of -7
            // gives -2, then 2, then key 3.
            animationPath = paths.get(Math.abs(random.nextInt()%5)+1);
        }else {
            animationPath = createPath(runningCount, parent, 2);
            // Keyed by the view's number, so the first five calls fill exactly the keys the random
            // lookup reads.
            paths.put(viewCount,animationPath);
        }
        Animation animation = new PathAnimation(animationPath, getRotation(), parent, child);
        animation.setDuration(player.durationMillis);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                runningCount.incrementAndGet();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted to the main looper instead of being done inside the end
                // callback, so it runs in a later message.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        parent.removeView(child);
                    }
                });
                runningCount.decrementAndGet();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        child.startAnimation(animation);
    }

    /**
     * Maps fraction linearly from start..end onto startValue..endValue, e.g. 0.5 in 0..1 onto
     * 10..20 gives 15; end must differ from start.
     */
    private static float interpolate(double fraction, double start, double end, double startValue, double endValue) {
        return (float) ((fraction - start) / (end - start) * (endValue - startValue) + startValue);
    }

    public static class PathAnimation extends Animation {

        private final PathMeasure pathMeasure;
        private final float pathLength;
        private final View targetView;
        private final float rotationDegrees;

        @SuppressLint("WrongConstant")
        public PathAnimation(Path path, float rotationDegrees, View parent, View targetView) {
            pathMeasure = new PathMeasure(path, false);
            pathLength = pathMeasure.getLength();
            this.targetView = targetView;
            this.rotationDegrees = rotationDegrees;
            parent.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            Matrix matrix = t.getMatrix();
            // Only the translation to the point at that distance is written, e.g. at 0.25 of a
            // path of length 400 the view sits 100 along it.
            pathMeasure.getMatrix(interpolatedTime * pathLength, matrix, PathMeasure.POSITION_MATRIX_FLAG);
            if (interpolatedTime != 0) {
                targetView.setRotation(interpolatedTime * rotationDegrees);
            }
            // Alpha falls linearly from 1 at the start to 0 at the end.
            t.setAlpha(1 - interpolatedTime);
        }
    }
}

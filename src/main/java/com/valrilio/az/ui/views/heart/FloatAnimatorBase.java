package com.valrilio.az.ui.views.heart;

import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the floating-heart animators: adds a heart view to a parent and flies it up along a
 * random double-bend curve from the parent's bottom, with a slight random tilt.
 */
public abstract class FloatAnimatorBase {
    protected final AnimationConfig player;
    private final Random random = new Random();

    public FloatAnimatorBase(AnimationConfig config) {
        this.player = config;
    }

    /** Adds the heart to the parent and starts its flight (removing it when done). */
    public abstract void addAndAnimate(View child, ViewGroup parent);

    /** A random tilt between -25 and 25 degrees. */
    public float getRotation() {
        return random.nextFloat() * 50f - 25f;
    }

    /**
     * A curved path from the start point up the parent: the more flights are running (counter),
     * the longer the path, so hearts spread out.
     */
    public Path createPath(AtomicInteger counter, View parent, int factor) {
        int xRand = Math.max(1, player.xRand);
        int lengthRand = Math.max(1, player.animLengthRand);
        int x = player.xPointFactor + random.nextInt(xRand);
        int x2 = player.xPointFactor + random.nextInt(xRand);
        int y = parent.getHeight() - player.initY;
        int length = counter.intValue() * 15 + player.animLength * factor + random.nextInt(lengthRand);
        int bend = length / Math.max(1, player.bezierFactor);
        int yEnd = y - length;
        int yMid = y - length / 2;
        Path path = new Path();
        path.moveTo(player.initX, y);
        path.cubicTo(player.initX, y - bend, x, yMid + bend, x, yMid);
        path.moveTo(x, yMid);
        path.cubicTo(x, yMid - bend, x2, yEnd + bend, x2, yEnd);
        return path;
    }
}

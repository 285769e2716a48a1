package com.valrilio.az.ui.views.heart;

import android.content.Context;

/**
 * How floating hearts fly: where they start, how far and how wide their curved paths go, how
 * big each heart is and how long a flight lasts. Distances are in pixels.
 */
public class AnimationConfig {
    /** Start point (x from the left, y from the bottom of the parent). */
    public int initX;
    public int initY;
    /** Random sideways spread of the path's bends. */
    public int xRand;
    /** Random extra flight length. */
    public int animLengthRand;
    /** Curviness: the larger, the flatter the bends. */
    public int bezierFactor;
    /** Base sideways offset of the bends. */
    public int xPointFactor;
    /** Base flight length. */
    public int animLength;
    /** Width of each heart view. */
    public int duration;
    /** Height of each heart view. */
    public int completed;
    /** How long one flight lasts, in ms. */
    public int durationMillis;

    public AnimationConfig() {
    }

    /** Sizes for a heart column of about 60dp wide and 250dp tall. */
    public static AnimationConfig defaults(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        AnimationConfig config = new AnimationConfig();
        config.initX = (int) (20 * density);
        config.initY = (int) (25 * density);
        config.xRand = (int) (30 * density);
        config.animLengthRand = (int) (40 * density);
        config.bezierFactor = 6;
        config.xPointFactor = (int) (10 * density);
        config.animLength = (int) (100 * density);
        config.duration = (int) (28 * density);
        config.completed = (int) (28 * density);
        config.durationMillis = 3000;
        return config;
    }
}

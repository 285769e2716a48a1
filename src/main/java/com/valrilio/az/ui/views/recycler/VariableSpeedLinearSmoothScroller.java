package com.valrilio.az.ui.views.recycler;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * A smooth scroller whose speed can be set (speed 1 is the normal speed, 2 twice as fast); with
 * the list's item count set it also speeds up over long distances.
 */
public class VariableSpeedLinearSmoothScroller extends LinearSmoothScroller {

    private float speed = 1f;
    private int itemCount;

    public VariableSpeedLinearSmoothScroller(Context context) {
        super(context);
    }

    public void setSpeed(float speed) {
        this.speed = speed <= 0 ? 1f : speed;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        float base = 25f / displayMetrics.densityDpi;
        float boost = itemCount > 50 ? 2f : 1f;
        return base / (speed * boost);
    }
}

package com.valrilio.az.ui.views.recycler;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/** Smooth-scrolls a list until the target item sits at the top (or start) of the list. */
public class LinearTopSmoothScroller extends LinearSmoothScroller {
    private float millisPerInch = 60f;

    public LinearTopSmoothScroller(Context context) {
        super(context);
    }

    /** Slower (larger) or faster (smaller) scrolling; 25 is the platform default. */
    public void setMillisecondsPerInch(float millisPerInch) {
        this.millisPerInch = millisPerInch;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return millisPerInch / displayMetrics.densityDpi;
    }
}

package com.valrilio.az.ui.views.linear;

import android.content.Context;
import android.util.AttributeSet;

/** Lays out its adapter's item views left to right and rebuilds them when the adapter notifies. */
public class LinearHorizontalLayout<T> extends AdapterLinearLayout<T> {

    public LinearHorizontalLayout(Context context) {
        this(context, null);
    }

    public LinearHorizontalLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearHorizontalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, HORIZONTAL);
    }
}

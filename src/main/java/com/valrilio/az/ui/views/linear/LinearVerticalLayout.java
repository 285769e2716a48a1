package com.valrilio.az.ui.views.linear;

import android.content.Context;
import android.util.AttributeSet;

/** Lays out its adapter's item views top to bottom and rebuilds them when the adapter notifies. */
public class LinearVerticalLayout<T> extends AdapterLinearLayout<T> {

    public LinearVerticalLayout(Context context) {
        this(context, null);
    }

    public LinearVerticalLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearVerticalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, VERTICAL);
    }
}

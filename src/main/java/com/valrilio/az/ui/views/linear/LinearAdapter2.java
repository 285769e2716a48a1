package com.valrilio.az.ui.views.linear;

import android.content.Context;

/**
 * The adapter most linear lists use; it behaves as LinearAdapter (one inflated and bound view per
 * entry, rebuilt on notify).
 */
public class LinearAdapter2<T> extends LinearAdapter<T> {

    public LinearAdapter2(Context context) {
        super(context);
    }
}

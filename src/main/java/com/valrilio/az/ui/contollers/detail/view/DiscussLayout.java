/*
 * Plain LinearLayout subclass that adds no behaviour of its own and only forwards its three
 * constructors to the superclass; the three-argument constructor is marked with a Honeycomb target
 * API.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DiscussLayout extends LinearLayout {

    public DiscussLayout(Context context) {
        super(context);
    }

    public DiscussLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public DiscussLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

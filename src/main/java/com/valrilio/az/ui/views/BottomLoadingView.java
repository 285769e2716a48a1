/*
 * Builds a loading footer in code: a FrameLayout padded 10dp above and below, holding one
 * indeterminate ProgressBar fixed at 24dp square and centred.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** The small spinner shown at the bottom of a list while the next page loads. */
public class BottomLoadingView extends FrameLayout {

    public BottomLoadingView(Context context) {
        this(context, null);
    }

    public BottomLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // Dimensions are dp converted to pixels by display density and rounded, e.g. density 2.75
        // gives 24 × 2.75 = 66 px for the spinner and 27.5 rounded to 28 px of padding.
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        int pad = Math.round(10 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
    }
}

/*
 * A full-size overlay holding one indeterminate spinner centred in it; show and hide only toggle
 * the overlay's own visibility, which is also the loading state that isLoading reports.
 */
package com.valrilio.az.ui.views.cibn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** The buffering indicator over a live TV player: a centred spinner shown while loading. */
public class LoadingView extends FrameLayout {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts hidden, so nothing spins until show() is called.
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isLoading() {
        // Reads the visibility itself, so a direct setVisibility call from outside changes this
        // result too, and INVISIBLE counts as not loading.
        return getVisibility() == VISIBLE;
    }
}

/*
 * Wraps a centred 36dp indeterminate spinner that starts hidden. start, stop and their aliases
 * toggle only the spinner, while showLoading and hideLoading also show or hide the whole layout.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** The loading indicator of pages and dialogs: a spinner that runs between start() and stop(). */
public class PagerLoadingLayout extends FrameLayout {

    private final ProgressBar progressBar;

    public PagerLoadingLayout(Context context) {
        this(context, null);
    }

    public PagerLoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(GONE);
        // At density 3 the spinner is 108 px square.
        int size = Math.round(36 * getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void start() {
        progressBar.setVisibility(VISIBLE);
    }

    public void stop() {
        progressBar.setVisibility(GONE);
    }

    public void startLoading() {
        start();
    }

    public void stopLoading() {
        stop();
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        start();
    }

    public void hideLoading() {
        // The spinner is stopped before the layout is hidden, so isLoading turns false as well.
        stop();
        setVisibility(GONE);
    }

    /**
     * Reports only the spinner's state, so it returns true after start() even while this layout
     * itself is GONE.
     */
    public boolean isLoading() {
        return progressBar.getVisibility() == VISIBLE;
    }
}

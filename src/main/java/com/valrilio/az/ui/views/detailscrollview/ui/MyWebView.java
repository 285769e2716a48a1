/*
 * Extends WebView with a listener that hears only the new vertical scroll position after each
 * change, and with a helper that converts content height to screen pixels.
 */
package com.valrilio.az.ui.views.detailscrollview.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** A WebView that reports its vertical scroll position to an OnScrollChangeListener. */
public class MyWebView extends WebView {

    public interface OnScrollChangeListener {
        void onScrollChanged(int t);
    }

    private OnScrollChangeListener scrollChangeListener;

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after the parent's update, so the listener sees the finished scroll; with no
        // listener nothing is reported.
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChanged(t);
        }
    }

    /** Height of the page content in pixels. */
    public int getContentPixelHeight() {
        // getContentHeight is not in screen pixels, and multiplying by density converts it. For
        // example, 1000 at density 2.5 gives 2500; the cast drops any fraction.
        return (int) (getContentHeight() * getResources().getDisplayMetrics().density);
    }
}

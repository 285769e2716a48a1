package com.valrilio.az.ui.views.news.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.valrilio.az.ui.views.detailscrollview.view.DetailScrollView;

/**
 * The news detail page's scroll view (article over comments, see DetailScrollView), with a
 * ScrollTracker that tells the page once the article has been laid out.
 */
public class Zhibo8DetailScrollView extends DetailScrollView {

    public Zhibo8DetailScrollView(Context context) {
        super(context);
    }

    public Zhibo8DetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Zhibo8DetailScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Watches the page's layout: once the article page has finished loading and the views are
     * laid out, the callback's onLayoutReady runs (again after each refresh).
     */
    /** True while the page is scrolled to its very top (nothing above to scroll back to). */
    public boolean isAtTop() {
        return !canScrollVertically(-1);
    }

    public static class ScrollTracker {

        public interface ScrollCallback {
            void onLayoutReady();
        }

        private final Zhibo8DetailScrollView scrollView;
        private final Zhibo8DetailWebView webView;
        private ScrollCallback callback;
        private boolean started;
        private boolean pageFinished;
        private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                notifyReady();
            }
        };

        public ScrollTracker(Context context, Zhibo8DetailScrollView scrollView, Zhibo8DetailWebView webView) {
            this.scrollView = scrollView;
            this.webView = webView;
        }

        public void setCallback(ScrollCallback callback) {
            this.callback = callback;
        }

        public void start() {
            started = true;
            refresh();
        }

        public void onPageFinished() {
            pageFinished = true;
            refresh();
        }

        /** Waits for the next layout, then tells the callback. */
        public void refresh() {
            if (!started || !pageFinished || scrollView == null) {
                return;
            }
            scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            scrollView.requestLayout();
        }

        private void notifyReady() {
            if (callback != null && webView != null) {
                callback.onLayoutReady();
            }
        }
    }
}

/*
 * Stand-in for the pull-to-refresh fork's NestedScrollWebView: a WebView that reports its
 * vertical drags as nested scrolls, so a collapsing parent moves along with the page.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * On each move, it offers the drag to the nested parent first, lets the WebView scroll the rest,
 * then reports what the page scrolled and what it left over; other events go straight to the
 * WebView.
 */
public class NestedScrollWebView extends WebView {

    private final int[] consumed = new int[2];
    private final int[] offset = new int[2];
    private float lastY;

    public NestedScrollWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE: {
                int dy = Math.round(lastY - event.getY());
                lastY = event.getY();
                if (dispatchNestedPreScroll(0, dy, consumed, offset)) {
                    dy -= consumed[1];
                }
                int before = getScrollY();
                boolean handled = super.onTouchEvent(event);
                int scrolled = getScrollY() - before;
                // For example, a 30 px drag of which the parent takes 10 and the page scrolls 15
                // reports 15 consumed and 5 unconsumed.
                dispatchNestedScroll(0, scrolled, 0, dy - scrolled, offset);
                return handled;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}

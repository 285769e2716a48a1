package com.valrilio.az.ui.views.scroll;

import android.widget.AbsListView;

/**
 * A list scroll listener that also says which way the list moves and when it starts, stops and
 * reaches its top or bottom; subclasses override what they need.
 */
public class OnScrollListenerBase implements AbsListView.OnScrollListener {

    private int lastFirst = -1;
    private int lastTop;
    private boolean scrolling;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE && !scrolling) {
            scrolling = true;
            onScrollStarted();
        } else if (scrollState == SCROLL_STATE_IDLE && scrolling) {
            scrolling = false;
            onScrollEnded();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view.getChildCount() == 0) {
            return;
        }
        int top = view.getChildAt(0).getTop();
        if (lastFirst >= 0) {
            if (firstVisibleItem > lastFirst || (firstVisibleItem == lastFirst && top < lastTop)) {
                onScrollUp();
            } else if (firstVisibleItem < lastFirst || (firstVisibleItem == lastFirst && top > lastTop)) {
                onScrollDown();
            }
        }
        lastFirst = firstVisibleItem;
        lastTop = top;
        if (firstVisibleItem == 0 && top >= view.getPaddingTop()) {
            onTopReached();
        }
        if (firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount > 0) {
            onBottomReached();
        }
    }

    /** The content moved up (the user scrolls towards the end). */
    public void onScrollUp() {
    }

    public void onScrollDown() {
    }

    public void onScrollStarted() {
    }

    public void onScrollEnded() {
    }

    public void onTopReached() {
    }

    public void onBottomReached() {
    }
}

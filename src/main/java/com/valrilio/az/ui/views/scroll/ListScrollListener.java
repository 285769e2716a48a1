package com.valrilio.az.ui.views.scroll;

import android.widget.AbsListView;

/**
 * Tells when a list starts moving (drag or fling) and when it comes to rest, once each.
 */
public abstract class ListScrollListener implements AbsListView.OnScrollListener {
    private boolean scrolling;

    public abstract void onScrollStart();

    public abstract void onScrollStop();

    public boolean isScrolling() {
        return scrolling;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        boolean moving = scrollState != SCROLL_STATE_IDLE;
        if (moving == scrolling) {
            return;
        }
        scrolling = moving;
        if (moving) {
            onScrollStart();
        } else {
            onScrollStop();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}

/*
 * Stand-in for the pull-to-refresh library's OverscrollHelper: when a fling runs the wrapped
 * view past its end, the widget bounces by the overshoot and settles back.
 */
package com.handmark.pulltorefresh.library;

public final class OverscrollHelper {

    static final float DEFAULT_OVERSCROLL_SCALE = 1f;

    private OverscrollHelper() {
    }

    public static void overScrollBy(final PullToRefreshBase<?> view, final int deltaX, final int scrollX,
                                    final int deltaY, final int scrollRange, final boolean isTouchEvent) {
        // This stub ignores scrollX and scrollRange, and the state never becomes OVERSCROLLING.
        // The library compares the scroll position with the range and sets that state.
        if (isTouchEvent || !view.isPullToRefreshOverScrollEnabled() || view.isRefreshing()) {
            return;
        }
        boolean vertical = view.getPullToRefreshScrollDirection() == PullToRefreshBase.Orientation.VERTICAL;
        int delta = vertical ? deltaY : deltaX;
        if (delta == 0) {
            return;
        }
        PullToRefreshBase.Mode mode = view.getMode();
        boolean pastStart = delta < 0 && mode.showHeaderLoadingLayout() && view.isReadyForPullStart();
        boolean pastEnd = delta > 0 && mode.showFooterLoadingLayout() && view.isReadyForPullEnd();
        if (pastStart || pastEnd) {
            int limit = Math.max(view.getHeaderLayout().getContentSize(), 1);
            int overshoot = Math.max(-limit, Math.min(limit, Math.round(delta * DEFAULT_OVERSCROLL_SCALE)));
            view.setHeaderScroll(overshoot);
            view.smoothScrollTo(0);
        }
    }
}

/*
 * Contract for a scrollable inner view of a DetailScrollView: scroll and fling, report scroll
 * metrics, and accept listeners and the outer view.
 */
package com.valrilio.az.ui.views.news;

public interface ScrollContainer {
    void flingBy(int i);

    boolean canScrollVertically(int i);

    int getScrollExtent();

    int getScrollOffset();

    int getScrollRange();

    void scrollBy2(int i);

    void scrollTo2(int i);

    void setMeasuredDimensionEx(int measuredWidth, int measuredHeight);

    void setOnScrollBarShowListener(ShowListener listener);

    void setOnScrollChangeCompatListener(ScrollChangeCompatListener scrollChangeCompatListener);

    void setScrollView(DetailScrollView detailScrollView);

    void stopFling();
}

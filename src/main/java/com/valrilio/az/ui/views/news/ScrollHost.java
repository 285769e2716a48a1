/*
 * Contract like ScrollContainer, with a boolean consumeScroll and a reset method, but no metric
 * getters.
 */
package com.valrilio.az.ui.views.news;

public interface ScrollHost {
    void flingBy(int i);

    boolean canScrollVertically(int i);

    void scrollBy(int i);

    void stopFling();
    boolean consumeScroll(int i);
    void reset();

    void setMeasuredDimensionEx(int measuredWidth, int measuredHeight);

    void setOnScrollBarShowListener(ShowListener listener);

    void setOnScrollChangeCompatListener(ScrollChangeCompatListener scrollChangeCompatListener);

    void setScrollView(DetailScrollView detailScrollView);
}

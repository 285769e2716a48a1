package com.valrilio.app.ui.views.swipeback;

/**
 * 滚动目标
 */
public interface SwipeBackTarget {

    /**
     * 是否在顶部
     */
    boolean isAtTop();

    /**
     * 是否在底部
     */
    boolean isAtBottom();

    /**
     * 滚动范围
     */
    int getScrollRange();

    /**
     * 滚动偏移值
     */
    int getScrollOffset();

    /**
     * 滚动位置
     */
    void getScrollLocation(int[] location);
}

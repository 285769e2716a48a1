package com.valrilio.app.ui.views.swipeback;

/**
 * 滑动宿主对象
 */
public interface SwipeBackHost {

    /**
     * 开始滑动
     */
    void onSwipeBegin();

    /**
     * 是否滚动动画
     */
    boolean isScrollAnimate();

    /**
     * 设置是否可以滑动
     */
    void setSwipeEnabled(boolean enabled);

    /**
     * 是否可以滑动关闭
     */
    boolean isSwipeFinishable();

    /**
     * 获取SwipeBackLayout
     */
    SwipeBackLayout getSwipeLayout();
}

package com.valrilio.az.ui.contollers.data.fragment;

/**
 * 可检查是否滑动到顶部
 */
public interface ReadyCheckable {

    /**
     * 滚动到第一个item
     */
    boolean isReady();
}

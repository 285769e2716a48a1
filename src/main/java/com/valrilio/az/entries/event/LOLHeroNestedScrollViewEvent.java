/*
 * Event carrying a vertical scroll position and a function string, both set by the constructor.
 */
package com.valrilio.az.entries.event;

/**
 * 英雄详情页 nestedScrollView的滑动通知
 */

public class LOLHeroNestedScrollViewEvent {

    public LOLHeroNestedScrollViewEvent(int viewTop,String function ) {
        mViewTop = viewTop;
        mFunction = function;
    }

    // 滑动到的y坐标
    public int mViewTop;
    public String mFunction;
}

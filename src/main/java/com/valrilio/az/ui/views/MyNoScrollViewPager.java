/*
 * A ViewPager with a noScroll flag; when the flag is set, it turns down touch handling and
 * switches pages without animation.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose swiping can be turned off (setNoScroll(true)); pages then change only in code. */
public class MyNoScrollViewPager extends ViewPager {

    private boolean noScroll;

    public MyNoScrollViewPager(Context context) {
        super(context);
    }

    public MyNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false in both touch methods lets the event go to children or parents instead
        // of paging.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Smooth scrolling is used only when swiping is allowed; with noScroll set, the page
        // jumps.
        super.setCurrentItem(item, !noScroll);
    }
}

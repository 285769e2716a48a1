/*
 * Stacks the visible children as one tall column and scrolls the whole column by moving this
 * view's own scrollY. The scroll range is the children's total measured height minus this view's
 * height. Drags go through computeScrollDelta, which clamps them to 0..range. Flings run an
 * OverScroller whose position computeScroll copies into scrollY on each frame until it stops.
 * Before the first measure and layout every height is 0, so the range is 0 and nothing scrolls.
 */
package com.valrilio.az.ui.views.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * Stacks its children top to bottom (typically the article web view above the comment list) and
 * scrolls them as one page: scrollContentBy moves the page within its range, startFling flings it,
 * and computeScrollDelta clamps a drag to what is left to scroll.
 */
public class DetailScrollView extends ViewGroup {

    /**
     * Drives flings; computeScroll reads its position back on each frame.
     */
    private final OverScroller scroller;

    public DetailScrollView(Context context) {
        this(context, null);
    }

    public DetailScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
    }

    /** How far the stacked children reach below the visible area. */
    public int getScrollRange() {
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                total += child.getMeasuredHeight();
            }
        }
        // Clamped at 0 so a column shorter than the view never scrolls; e.g. children 800 and 1200
        // high in a 1000-high view give a range of 1000.
        return Math.max(0, total - getHeight());
    }

    /** The part of delta that can still be scrolled from the current position. */
    public int computeScrollDelta(int delta) {
        // E.g. range 1000, scrollY 900, delta 300: the target clamps to 1000, so 100 is returned;
        // from scrollY 50 a delta of -200 returns -50.
        int target = Math.max(0, Math.min(getScrollY() + delta, getScrollRange()));
        return target - getScrollY();
    }

    public void scrollContentBy(int delta) {
        int d = computeScrollDelta(delta);
        if (d != 0) {
            scrollBy(0, d);
        }
    }

    public void startFling(int velocityY) {
        // Stops any running fling so the new one starts from the current position.
        scroller.forceFinished(true);
        // Bounds the fling to 0..range on Y, with no horizontal movement.
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, getScrollRange());
        postInvalidateOnAnimation();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // A negative direction asks whether content lies above, a positive one whether content
        // lies below.
        return direction < 0 ? getScrollY() > 0 : getScrollY() < getScrollRange();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // MATCH_PARENT children get exactly this view's height and fixed-size children their
            // own size; WRAP_CONTENT children are measured unbounded, so they can grow taller than
            // the view, which is what makes the column scroll.
            int childHeightSpec = lp.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children sit at content coordinates; scrolling shifts them through scrollY without a
            // new layout.
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }
}

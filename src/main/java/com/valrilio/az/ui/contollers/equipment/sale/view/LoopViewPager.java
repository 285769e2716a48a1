/*
 * Turns banner pages on a timer of one posted Runnable. Every change to the loop settings, the
 * adapter, touch state or window attachment calls schedule, which drops any pending turn and posts
 * a new one. A touch does not cancel the timer: the Runnable keeps running and skips the page
 * change while touching is set.
 */
package com.valrilio.az.ui.contollers.equipment.sale.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A banner pager that turns to the next page every loop time (ms) while looping is on and it is
 * on screen, from the last page back to the first. A touch stops the turning until it ends; with
 * touchOutOfParent the parents don't take the swipe. setDefaultIndex gives the page shown when
 * an adapter is set.
 */
public class LoopViewPager extends ViewPager {
    private long loopTime = 3000;
    private boolean loop = true;
    private boolean touchOutOfParent;
    private boolean touching;
    private int defaultIndex;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // A page turns only when there are at least two pages and no finger is down. The
            // Runnable still reschedules itself, so the loop goes on after the touch.
            if (adapter != null && adapter.getCount() > 1 && !touching) {
                // The modulo wraps from the last page to the first. With 3 pages, page 2 goes to
                // page 0, and that jump is made without animation.
                int next = (getCurrentItem() + 1) % adapter.getCount();
                setCurrentItem(next, next != 0);
            }
            schedule();
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoopTime(long loopTime) {
        this.loopTime = loopTime;
        schedule();
    }

    public long getLoopTime() {
        return loopTime;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        schedule();
    }

    public boolean isLoop() {
        return loop;
    }

    public void setTouchOutOfParent(boolean touchOutOfParent) {
        this.touchOutOfParent = touchOutOfParent;
    }

    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // The page set by setDefaultIndex is applied only if it is inside the new adapter's range.
        // Index 0 needs no call because it is already the first page.
        if (adapter != null && defaultIndex > 0 && defaultIndex < adapter.getCount()) {
            setCurrentItem(defaultIndex, false);
        }
        schedule();
    }

    private void schedule() {
        // Removing the pending turn first means at most one turn is ever queued. A loop time of
        // zero or less, or looping off, leaves nothing posted.
        removeCallbacks(turn);
        if (loop && loopTime > 0 && isAttachedToWindow()) {
            postDelayed(turn, loopTime);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            if (touchOutOfParent && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            if (touchOutOfParent && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Rescheduling on release gives a full loop time after the finger lifts before the
            // next turn.
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this removal a queued turn would still be posted while the view is off screen.
        // onAttachedToWindow starts the timer again.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    /**
     * Hears which banner page is showing.
     */
    public interface OnBannerPageListener {
        void onPageSelected(int position);
    }
}

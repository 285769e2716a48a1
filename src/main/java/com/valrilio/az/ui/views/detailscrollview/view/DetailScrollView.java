/*
 * Stacks two children at full size, the article on top and the comment list below. It scrolls its
 * own offset between 0 and the first child's height to pass a vertical drag from one child to the
 * other. onInterceptTouchEvent claims a drag only when takesDrag allows it. onTouchEvent then
 * moves the offset through moveTo and flings with an OverScroller that computeScroll advances each
 * frame. Each offset change goes to the listener, together with whether the list fills the view.
 */
package com.valrilio.az.ui.views.detailscrollview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * The news detail page: an article web view (first child) over the comment list (second child),
 * each as tall as this view. The page scrolls inside the web view until its end, then this view
 * slides the list up (a scroll offset from 0, article shown, to the article's height, list
 * shown), then the list scrolls. The listener hears the offset and when the end is reached.
 */
public class DetailScrollView extends ViewGroup {

    public interface OnChangedListener {
        void onScrollChanged(int t);

        void onScrollToBottom(boolean isScrollToBottom);
    }

    /**
     * Drives flings; it is stopped on each new touch and by every moveTo, so a running fling
     * cannot fight a drag or a jump.
     */
    private final OverScroller scroller;
    private final int touchSlop;
    private OnChangedListener changedListener;
    private boolean detectContentSizeChange;
    private boolean disableScrollOver;
    private float lastY;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    public DetailScrollView(Context context) {
        this(context, null);
    }

    public DetailScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMyOnChangedListener(OnChangedListener listener) {
        this.changedListener = listener;
    }

    /** Whether a change of the article's content height re-lays out the page. */
    public void setEnableDetectContentSizeChange(boolean enable) {
        detectContentSizeChange = enable;
    }

    /** Whether scrolling may run past either end (overscroll glow); off keeps it inside. */
    public void setDisableScrollOver(boolean disable) {
        disableScrollOver = disable;
        setOverScrollMode(disable ? OVER_SCROLL_NEVER : OVER_SCROLL_IF_CONTENT_SCROLLS);
    }

    protected View getWebPart() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    protected View getListPart() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int maxOffset() {
        View web = getWebPart();
        // With fewer than two children there is nothing to slide to, so the range collapses to 0
        // and every move clamps there.
        return web == null || getListPart() == null ? 0 : web.getMeasuredHeight();
    }

    public boolean isListShown() {
        // True for any positive offset, since that pulls part of the list into view.
        return getScrollY() > 0;
    }

    public boolean isListViewShown() {
        return isListShown();
    }

    /** Whether the list fills the view (the article scrolled away). */
    public boolean isScrolledToList() {
        return maxOffset() > 0 && getScrollY() >= maxOffset();
    }

    public boolean isListAtTop() {
        View list = getListPart();
        return list == null || !list.canScrollVertically(-1);
    }

    /** Whether any of the comment list is on screen. */
    public boolean isCommentVisible() {
        return isListShown();
    }

    /**
     * Resets both children before the offset, so the article reappears from its start and the list
     * starts at its top.
     */
    public void scrollToTop() {
        View list = getListPart();
        if (list != null) {
            list.scrollTo(0, 0);
        }
        View web = getWebPart();
        if (web != null) {
            web.scrollTo(0, 0);
        }
        moveTo(0);
    }

    public void scrollToList() {
        moveTo(maxOffset());
    }

    private void moveTo(int y) {
        scroller.forceFinished(true);
        // Clamps to 0..maxOffset; with an article 1800 px tall, moveTo(2000) goes to 1800 and
        // moveTo(-30) goes to 0. Skipping an unchanged offset avoids an extra onScrollChanged.
        int target = Math.max(0, Math.min(y, maxOffset()));
        if (target != getScrollY()) {
            scrollTo(0, target);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (changedListener != null) {
            changedListener.onScrollChanged(t);
            // Sent on every change; it is true only when the list fills the view, and always false
            // with fewer than two children.
            changedListener.onScrollToBottom(maxOffset() > 0 && t >= maxOffset());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Every child gets exactly this view's size, so the article's measured height, and
            // with it maxOffset, equals the view height.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
        // When a size change shrinks the range, the offset is pulled back so the view never sits
        // past the list's top.
        if (getScrollY() > maxOffset()) {
            scrollTo(0, maxOffset());
        }
    }

    /** Whether a drag by dy (positive: finger up) moves this view rather than a child. */
    private boolean takesDrag(float dy) {
        // Example: at offset 0 with the article scrolled to its end, a finger moving up (dy > 0)
        // is taken. At maxOffset with the list at its top, a finger moving down is taken. Between
        // the two ends, any drag is taken.
        int offset = getScrollY();
        if (offset > 0 && offset < maxOffset()) {
            return true;
        }
        View web = getWebPart();
        if (offset == 0 && dy > 0) {
            return getListPart() != null && (web == null || !web.canScrollVertically(1));
        }
        if (offset >= maxOffset() && dy < 0) {
            return isListAtTop() && maxOffset() > 0;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - ev.getY();
                // lastY stays at the down point until a drag is claimed, so the slop is measured
                // from there. Resetting it on claiming lets onTouchEvent start without a jump.
                if (Math.abs(dy) > touchSlop && takesDrag(dy)) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - ev.getY();
                lastY = ev.getY();
                // Finger travel maps one to one to the offset, rounded to whole pixels; moveTo
                // keeps it in range.
                moveTo(getScrollY() + Math.round(dy));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // Velocity is in pixels per second. It is negated because a finger moving up
                // reports a negative y velocity while the offset must grow. The fling is bounded
                // by 0 and maxOffset, and the tracker is recycled after each gesture.
                int velocity = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                scroller.fling(0, getScrollY(), 0, velocity, 0, 0, 0, maxOffset());
                postInvalidateOnAnimation();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Applies the scroller's next position and requests another frame until the fling
            // ends.
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    public boolean isDetectContentSizeChange() {
        return detectContentSizeChange;
    }

    public boolean isDisableScrollOver() {
        return disableScrollOver;
    }
}

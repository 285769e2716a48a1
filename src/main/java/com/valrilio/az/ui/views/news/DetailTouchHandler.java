/*
 * Decides, event by event, whether a vertical gesture on the detail page's inner scrolling view is
 * handled by that view or by the enclosing DetailScrollView. onTouchEvent adds every event to one
 * VelocityTracker and records the raw Y on down. On each move it either returns true so the inner
 * view scrolls itself, or shifts the outer content and sets isDragging. On up it may turn that
 * drag into an outer fling. The handleOverScroll overloads let a fling that reaches the inner
 * view's top carry on in the outer view. The tracker, lastTouchY and isDragging live between
 * calls, so events must arrive in gesture order.
 */
package com.valrilio.az.ui.views.news;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DetailTouchHandler {
    /**
     * While a redirect is installed here and PatchProxy reports it supported, each guarded method
     * returns PatchProxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once a move step has been applied to the outer view, and only then does lifting the
     * finger start an outer fling; it is cleared on up.
     */
    private boolean isDragging = false;
    /**
     * Raw screen Y of the previous event. 0 means no position yet, so the next move adopts its own
     * Y and scrolls by nothing.
     */
    private float lastTouchY;
    /**
     * Inner view whose scroll position decides who takes a move; when null it counts as unable to
     * scroll.
     */
    private android.view.View listView;
    /**
     * Cap, in pixels per second, on the velocity read at finger-up, scaled for the screen by
     * ViewConfiguration.
     */
    private int maxFlingVelocity;
    private DetailScrollView scrollView;
    /**
     * Obtained lazily on the first tracked event and recycled and nulled on up or cancel, so each
     * gesture gets a fresh tracker.
     */
    private VelocityTracker velocityTracker;

    public DetailTouchHandler(DetailScrollView detailScrollView, DetailListView detailListView) {
        this(detailScrollView, (android.view.View) detailListView);
    }

    /** For any inner scrolling view of the detail page (the list or the article web view). */
    public DetailTouchHandler(DetailScrollView detailScrollView, android.view.View innerView) {
        this.scrollView = detailScrollView;
        this.listView = innerView;
        initFlingVelocity(detailScrollView.getContext());
    }

    /** Same as {@link #onTouchEvent}: true lets the inner view handle the event itself. */
    public boolean handleTouchEvent(MotionEvent motionEvent) {
        return onTouchEvent(motionEvent);
    }

    /**
     * Called from the inner view's overScrollBy: when a fling (not a drag) runs into the inner
     * view's top, the outer view carries on with the fling.
     */
    public void handleOverScroll(int deltaY, int scrollY, int scrollRangeY, float velocityY, boolean isTouchEvent) {
        if (scrollY <= 0 && deltaY < 0) {
            fling(deltaY, scrollY, scrollRangeY, velocityY, isTouchEvent);
        }
    }

    /** As above, estimating the fling speed from the scroll step. */
    public void handleOverScroll(int deltaY, int scrollY, int scrollRangeY, boolean isTouchEvent) {
        // Example: deltaY -4 gives a velocity of -200. fling then clamps its size to between 100
        // and 10000 and starts an outer fling of -200. With deltaY -1, the -50 is raised to 100.
        handleOverScroll(deltaY, scrollY, scrollRangeY, deltaY * 50f, isTouchEvent);
    }

    private void initFlingVelocity(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32144, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
    }

    private void trackVelocity(MotionEvent motionEvent) {
        if (PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 32148, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(motionEvent);
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 32145, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Every event, down and cancel included, is added first, so the up branch has the whole
        // gesture to compute from.
        trackVelocity(motionEvent);
        int action = motionEvent.getAction();
        // Action codes are the MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel. Any other
        // action falls through and returns true.
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action == 3) {
                        resetVelocityTracker();
                    }
                } else {
                    float rawY = motionEvent.getRawY();
                    if (this.lastTouchY == 0.0f) {
                        this.lastTouchY = rawY;
                    }
                    // A finger moving up the screen gives a positive raw step: from rawY 500 to
                    // 480 the step is 20, which computeScrollDelta turns into the outer view's
                    // delta.
                    int scrollDelta = this.scrollView.computeScrollDelta((int) (-(rawY - this.lastTouchY)));
                    this.lastTouchY = rawY;
                    // The inner view keeps the move in all but two cases, where the outer view
                    // scrolls instead. One is when the inner view is at its top and the step heads
                    // toward the top. The other is when the outer view is scrolled off its top and
                    // the step heads down the content.
                    if ((canListScrollVertically(-1) || scrollDelta >= 0) && (!this.scrollView.canScrollVertically(-1) || scrollDelta <= 0)) {
                        return true;
                    }
                    this.scrollView.scrollContentBy(scrollDelta);
                    this.isDragging = true;
                    // False tells the caller the inner view must not also scroll for this step.
                    return false;
                }
            } else {
                // The fling goes to the outer view only when the inner view is still at its top
                // and this gesture moved the outer content.
                if (!canListScrollVertically(-1) && this.isDragging) {
                    this.velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
                    // The velocity, for pointer id 0, is in pixels per second and capped at
                    // maxFlingVelocity. It is negated because a downward finger speed means
                    // scrolling toward the top.
                    this.scrollView.startFling(-((int) this.velocityTracker.getYVelocity(0)));
                }
                // Resetting to 0 makes the next gesture's first move start from its own position.
                this.lastTouchY = 0.0f;
                this.isDragging = false;
                resetVelocityTracker();
            }
        } else {
            // Down only records the starting Y; returning true still lets the inner view see it.
            this.lastTouchY = motionEvent.getRawY();
        }
        return true;
    }

    /**
     * Direction -1 asks whether the inner view can still scroll toward its top.
     */
    private boolean canListScrollVertically(int direction) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(direction)}, this, changeQuickRedirect, false, 32146, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        android.view.View detailListView = this.listView;
        if (detailListView != null) {
            return detailListView.canScrollVertically(direction);
        }
        return false;
    }

    public void fling(int direction, int startOffset, int endOffset, float velocityY, boolean consumed) {
        if (PatchProxy.proxy(new Object[]{new Integer(direction), new Integer(startOffset), new Integer(endOffset), new Float(velocityY), new Byte(consumed ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 32147, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Float.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only negative steps not marked as touch-driven start an outer fling. The speed is
        // clamped to 100..10000 and sent negative, toward the top.
        if (direction < 0 && !consumed) {
            this.scrollView.startFling((int) (-Math.min(Math.max(100.0f, Math.abs(velocityY)), 10000.0f)));
        }
    }

    private void resetVelocityTracker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32149, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        VelocityTracker tracker = this.velocityTracker;
        if (tracker != null) {
            tracker.recycle();
            this.velocityTracker = null;
        }
    }
}

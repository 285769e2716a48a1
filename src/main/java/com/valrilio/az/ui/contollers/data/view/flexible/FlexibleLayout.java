/*
 * Once setHeaderView is called, refresh saves the header's height and width after layout. A drag
 * can start only while that saved size is positive. onInterceptTouchEvent decides when to take
 * over a downward drag, and onTouchEvent then resizes the header from the drag distance until
 * release. On release, reset animates the header back to the saved size.
 */
package com.valrilio.az.ui.contollers.data.view.flexible;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.valrilio.az.ui.contollers.data.view.flexible.animation.ViewAnimations;
import com.valrilio.az.ui.contollers.data.view.flexible.listener.ReadyChecker;

/**
 * The data home pages' stretchy header: while the ReadyChecker says the content is at its top, a
 * downward drag enlarges the header view (ViewAnimations.resizeView); on release it animates back
 * to the size it had when the drag began.
 */
public class FlexibleLayout extends FrameLayout {
    /** How far (px) the header may grow beyond its height. */
    private static final int MAX_PULL = 300;

    private ReadyChecker readyChecker;
    private View headerView;
    private int headerHeight;
    private int headerWidth;
    private float downY;
    private boolean dragging;
    /**
     * Only reset writes this field, and it sets it to false.
     */
    private boolean refreshing;
    /**
     * The platform's scaled touch slop. A drag shorter than this stays with the child views.
     */
    private final int touchSlop;

    public FlexibleLayout(Context context) {
        this(context, null);
    }

    public FlexibleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexibleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setReadyChecker(ReadyChecker readyChecker) {
        this.readyChecker = readyChecker;
    }

    public void setReadyListener(ReadyChecker readyChecker) {
        setReadyChecker(readyChecker);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        refresh();
    }

    public void setHeader(View headerView) {
        setHeaderView(headerView);
    }

    public void setHeaderImage(View headerView) {
        setHeaderView(headerView);
    }

    public void setBackgroundListener(View headerView) {
        setHeaderView(headerView);
    }

    /** Re-reads the header's size (after its content changed), unless a drag is going on. */
    public void refresh() {
        if (headerView == null || dragging) {
            return;
        }
        // Posting waits for the header to be laid out, so its size is real. A zero height keeps
        // the earlier size, and the check inside the task skips the update if a drag began before
        // it ran.
        headerView.post(new Runnable() {
            @Override
            public void run() {
                if (!dragging && headerView.getHeight() > 0) {
                    headerHeight = headerView.getHeight();
                    headerWidth = headerView.getWidth();
                }
            }
        });
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Brings the header back to its size. */
    public void reset() {
        refreshing = false;
        // Skipped until a size has been saved, since there is nothing to animate back to.
        if (headerView != null && headerHeight > 0) {
            ViewAnimations.animateSize(headerView, headerHeight, headerWidth);
        }
    }

    public void resetHeader() {
        reset();
    }

    public void finishRefresh() {
        reset();
    }

    public void onLoadComplete() {
        reset();
    }

    private boolean isReady() {
        return readyChecker != null && readyChecker.isReady();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Every gesture starts as not dragging. downY is kept as the origin for all later
                // distances.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The layout takes over only for a downward move past the slop while the content
                // reports ready and the header has a saved size. Upward moves and side moves stay
                // with the children.
                if (headerView != null && headerHeight > 0 && isReady() && ev.getY() - downY > touchSlop) {
                    // Returning true sends the rest of the gesture to onTouchEvent.
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, so the slop is included. For example, a finger 150
                // px below downY gives 150.
                int diffY = (int) (ev.getY() - downY);
                // Moving back above the starting point gives 0, not a negative pull. MAX_PULL is
                // passed as the limit.
                ViewAnimations.resizeView(headerView, headerHeight, headerWidth, Math.max(diffY, 0), MAX_PULL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared before reset, so a later refresh may read the header's size again.
                dragging = false;
                reset();
                return true;
            default:
                // Any other action in a drag is consumed, so the children do not get part of a
                // gesture that this layout has taken.
                return true;
        }
    }
}

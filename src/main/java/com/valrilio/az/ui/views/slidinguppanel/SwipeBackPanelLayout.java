/*
 * Lets a panel's content be dragged to the right and, when released far enough, collapses the
 * nearest SlidingUpPanelLayout above it. onInterceptTouchEvent records the down point and claims
 * the gesture once it qualifies, setting swiping. onTouchEvent then moves the view with the finger
 * and, on release, springs it back and calls closePanel if the drag passed minFlingDistance.
 * swipeBackEnabled gates only the intercept step.
 */
package com.valrilio.az.ui.views.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * The content of a {@link SlidingUpPanelLayout}'s panel that closes the panel on a swipe to the
 * right (a "back" swipe), as long as the swipe is mainly horizontal and starts near the left edge
 * third of the view.
 */
public class SwipeBackPanelLayout extends FrameLayout {
    private final int touchSlop;
    private final float minFlingDistance;
    private float downX;
    private float downY;
    private float downRawX;
    private boolean swiping;
    private boolean swipeBackEnabled = true;

    public SwipeBackPanelLayout(Context context) {
        this(context, null);
    }

    public SwipeBackPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Platform distance a finger may wander before a move counts as a drag; a smaller
        // rightward move never starts a swipe.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 80 dp in pixels, e.g. 240 px at density 3; a drag must pass this distance on release to
        // close the panel.
        minFlingDistance = 80 * context.getResources().getDisplayMetrics().density;
    }

    public void setSwipeBackEnabled(boolean enabled) {
        this.swipeBackEnabled = enabled;
    }

    public boolean isSwipeBackEnabled() {
        return swipeBackEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeBackEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Raw screen X is kept because the view-local X shifts as setTranslationX moves
                // the view under the finger.
                downRawX = ev.getRawX();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Claims the gesture only when it began in the left third and moves right, past
                // the slop and more than twice the vertical travel. With a slop of 8 px, dx 20 and
                // dy 9 qualify (20 > 18), but dx 20 and dy 11 do not.
                if (downX < getWidth() / 3f && dx > touchSlop && dx > Math.abs(dy) * 2) {
                    swiping = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches the intercept did not claim, such as a down that no child consumed, get the
        // normal FrameLayout handling.
        if (!swiping) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Math.max keeps the view from moving left of its rest place when the finger goes
                // back past the start.
                setTranslationX(Math.max(0, ev.getRawX() - downRawX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel never closes, whatever the distance.
                boolean close = ev.getActionMasked() == MotionEvent.ACTION_UP && getTranslationX() > minFlingDistance;
                // The view springs back to 0 in every case, also when the panel is about to
                // collapse.
                animate().translationX(0).setDuration(150).start();
                swiping = false;
                if (close) {
                    closePanel();
                }
                return true;
            default:
                return true;
        }
    }

    private void closePanel() {
        ViewParent parent = getParent();
        // Walks up through any number of ancestors; without a SlidingUpPanelLayout among them the
        // release only springs back.
        while (parent != null && !(parent instanceof SlidingUpPanelLayout)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            ((SlidingUpPanelLayout) parent).setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }
}

/*
 * Extends the app bar behavior to cut flings short. Each nested scroll's target is remembered. A
 * fling step that meets the bar's fully expanded or fully collapsed offset stops that target's
 * non-touch scroll. A new touch on the bar stops the last target's fling before normal touch
 * handling.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The app bar behavior with the fling fixes: a fling of the list that reaches the app bar's
 * fully expanded or collapsed end is stopped there (instead of running on and fighting the next
 * touch), and touching the app bar stops a fling that is still moving the list.
 */
public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
    /**
     * The view that started the latest nested scroll, kept so a touch on the bar can stop its
     * fling; it is replaced at the next nested scroll.
     */
    private View lastNestedTarget;

    public AppBarLayoutBehavior() {
    }

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child,
                                       @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        lastNestedTarget = target;
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Checks the full requested dy, after the parent has already moved the bar for this step.
        stopFlingAtEnd(dy, child, target, type);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
                               @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type, @NonNull int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, type, consumed);
        // Here only the part the list could not take counts, so a fling that is still scrolling
        // the list is not stopped.
        stopFlingAtEnd(dyUnconsumed, child, target, type);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child,
                                         @NonNull MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && lastNestedTarget != null) {
            ViewCompat.stopNestedScroll(lastNestedTarget, ViewCompat.TYPE_NON_TOUCH);
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    private void stopFlingAtEnd(int dy, AppBarLayout child, View target, int type) {
        // Touch-driven scrolls are left alone; only flings (TYPE_NON_TOUCH) are stopped.
        if (type != ViewCompat.TYPE_NON_TOUCH) {
            return;
        }
        int offset = getTopAndBottomOffset();
        // Offset 0 is fully expanded and -totalScrollRange is fully collapsed. For example, with a
        // range of 300 and an offset of -300, a fling step of dy 12 stops, while at offset -150 it
        // carries on.
        if ((dy < 0 && offset == 0) || (dy > 0 && offset == -child.getTotalScrollRange())) {
            ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
        }
    }
}

/*
 * Vertical nested scroll view that lets sideways drags reach its children. It records where each
 * gesture starts. Once a move has gone further across than down and past the touch slop, it
 * declines to intercept, so the child keeps the events. Every other event goes through
 * NestedScrollView's own interception.
 */
package com.valrilio.az.ui.views.count;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

/**
 * A vertical scroll view that leaves mainly horizontal drags to its children (tables and charts
 * that scroll sideways inside the statistics page).
 */
public class SScrollview extends NestedScrollView {
    private final int touchSlop;
    private float downX;
    private float downY;

    public SScrollview(Context context) {
        this(context, null);
    }

    public SScrollview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Slop is in pixels for this display, so a sideways drag must exceed the same physical
        // distance on any screen.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Example with slop 16: a move of dx 30, dy 10 returns false here, and dx 12, dy 2
                // falls through to the normal vertical check.
                if (dx > touchSlop && dx > dy) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

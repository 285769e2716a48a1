/*
 * Decides per gesture, from the drag direction, whether parent views may intercept the touch. On
 * ACTION_DOWN it blocks them and records where the touch started. On each move it blocks them
 * again for horizontal drags and releases them for vertical ones. The list then handles the event
 * as usual.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list inside swipe-back pages: while the user drags it sideways its parents (and the
 * swipe-back gesture) may not take the touch.
 */
public class InterceptSwipeBackRecyclerView extends RecyclerView {

    private float downX;
    private float downY;

    public InterceptSwipeBackRecyclerView(Context context) {
        this(context, null);
    }

    public InterceptSwipeBackRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterceptSwipeBackRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Parents are blocked before any direction is known, so nothing above can take the
                // gesture on its first move.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A tie counts as horizontal: a move of 10 px across and 10 px down keeps the
                // parents blocked.
                boolean horizontal = Math.abs(ev.getX() - downX) >= Math.abs(ev.getY() - downY);
                getParent().requestDisallowInterceptTouchEvent(horizontal);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

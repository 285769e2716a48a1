/*
 * Decides who handles a drag by comparing horizontal and vertical distance from the touch-down
 * point. On ACTION_DOWN the list claims the gesture from its parents. On ACTION_MOVE it gives the
 * gesture back once the drag is clearly vertical. The gesture is claimed again only on the next
 * ACTION_DOWN.
 */
package com.valrilio.az.ui.contollers.equipment.sale.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list inside a vertical one: a sideways drag stays with this list (the parents are
 * asked not to take it) while an up-or-down drag goes out to the parent.
 */
public class OutDispatchRecyclerView extends RecyclerView {
    private final int touchSlop;
    private float downX;
    private float downY;

    public OutDispatchRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public OutDispatchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OutDispatchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This is the system's minimum distance, in pixels, before a movement counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                if (getParent() != null) {
                    // Claiming on ACTION_DOWN keeps the parent from taking a sideways swipe before
                    // the direction is known.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Both conditions must hold. With a slop of 16, a move of dx 5 and dy 30 hands the
                // gesture to the parent, while dx 40 and dy 30 keeps it here.
                if (dy > touchSlop && dy > dx && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

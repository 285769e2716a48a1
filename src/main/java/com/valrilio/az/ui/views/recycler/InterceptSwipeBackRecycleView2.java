package com.valrilio.az.ui.views.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontally scrolling list inside a swipe-back page: while a drag is horizontal and the list
 * can still scroll that way, the parents (and the swipe-back gesture) are kept from taking it;
 * at either end, the drag goes back to the parents.
 */
public class InterceptSwipeBackRecycleView2 extends RecyclerView {
    private final int touchSlop;
    private float downX;
    private float downY;

    public InterceptSwipeBackRecycleView2(Context context) {
        this(context, null);
    }

    public InterceptSwipeBackRecycleView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterceptSwipeBackRecycleView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    boolean horizontal = Math.abs(dx) >= Math.abs(dy);
                    // a drag to the right scrolls toward the start (direction -1)
                    boolean canScroll = horizontal && canScrollHorizontally(dx > 0 ? -1 : 1);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(canScroll);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

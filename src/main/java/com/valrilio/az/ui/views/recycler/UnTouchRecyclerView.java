package com.valrilio.az.ui.views.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that takes no touches of its own, so taps reach the row that holds it. When
 * locked its children get no touches either.
 */
public class UnTouchRecyclerView extends RecyclerView {

    private boolean locked;

    public UnTouchRecyclerView(Context context) {
        this(context, null);
    }

    public UnTouchRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnTouchRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return locked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}

/*
 * Optionally keeps parent views from intercepting touches for the length of each gesture, and
 * stores a user-scroll flag that callers set and read. The three intercept setters all write the
 * same field. The flag is only stored here; nothing in this class sets it or acts on it.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that can keep touches from its parents while the user scrolls it
 * (setInterceptTouch / setInterceptTouchEnabled / setInterceptEnabled) and remembers whether the
 * current scroll was started by the user (setUserScroll / isUserScroll).
 */
public class InterceptTouchRecycleView extends RecyclerView {

    /**
     * Off by default, so the list behaves like a plain RecyclerView until one of the setters turns
     * it on.
     */
    private boolean interceptTouch;
    private boolean userScroll;

    public InterceptTouchRecycleView(Context context) {
        this(context, null);
    }

    public InterceptTouchRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterceptTouchRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInterceptTouch(boolean intercept) {
        this.interceptTouch = intercept;
    }

    /**
     * Same effect as setInterceptTouch; this setter and the next only forward to it.
     */
    public void setInterceptTouchEnabled(boolean intercept) {
        setInterceptTouch(intercept);
    }

    public void setInterceptEnabled(boolean intercept) {
        setInterceptTouch(intercept);
    }

    public void setUserScroll(boolean userScroll) {
        this.userScroll = userScroll;
    }

    public boolean isUserScroll() {
        return userScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Skipped without a parent, because there is nothing to ask.
        if (interceptTouch && getParent() != null) {
            int action = ev.getActionMasked();
            // Parents are blocked for every event except the end of the gesture. UP or CANCEL
            // passes false, which lets them intercept the next gesture again.
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * After each layout it posts a task to its parent. The task takes the view's hit rectangle, grows
 * it by expandSize on every side and installs it as the parent's TouchDelegate. A parent keeps one
 * TouchDelegate, so this replaces any other delegate set on the same parent.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A small image button (such as a close "x") whose touch area reaches further than its bounds:
 * its parent forwards touches within {@link #setExpandSize} pixels around it (12dp by default).
 */
public class ExpandTouchableImageView extends AppCompatImageView {
    private int expandSize;

    public ExpandTouchableImageView(Context context) {
        this(context, null);
    }

    public ExpandTouchableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTouchableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12dp converted to pixels; e.g. at a density of 3 this is 36 pixels.
        expandSize = (int) (12 * getResources().getDisplayMetrics().density);
    }

    public void setExpandSize(int expandSize) {
        // A negative size is clamped to 0, and requestLayout leads to onLayout, which installs a
        // delegate with the new size.
        this.expandSize = Math.max(0, expandSize);
        requestLayout();
    }

    public int getExpandSize() {
        return expandSize;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // When the parent is not a View (for example, the root of a window), no delegate is
        // installed.
        if (!(getParent() instanceof View)) {
            return;
        }
        final View parent = (View) getParent();
        // Posted, so the hit rectangle is read after the current layout pass has finished.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect area = new Rect();
                getHitRect(area);
                // A negative inset grows the rectangle; e.g. a hit rectangle of 0,0,48,48 with a
                // size of 36 becomes -36,-36,84,84.
                area.inset(-expandSize, -expandSize);
                parent.setTouchDelegate(new TouchDelegate(area, ExpandTouchableImageView.this));
            }
        });
    }
}

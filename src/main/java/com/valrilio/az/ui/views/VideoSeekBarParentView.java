/*
 * Makes the whole frame a touch target for a SeekBar inside it: onTouchEvent finds the first
 * SeekBar with a depth-first search of the children, moves each event into the bar's coordinates
 * and hands it to the bar directly.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/**
 * The tall touch area around a thin video seek bar: touches anywhere in it are passed to the seek
 * bar inside, at the same horizontal position.
 */
public class VideoSeekBarParentView extends FrameLayout {

    public VideoSeekBarParentView(Context context) {
        this(context, null);
    }

    public VideoSeekBarParentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSeekBarParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Depth-first in child order; returns the first SeekBar found, or null.
     */
    private SeekBar findSeekBar(View view) {
        if (view instanceof SeekBar) {
            return (SeekBar) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SeekBar found = findSeekBar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        SeekBar seekBar = null;
        // The search runs on each event, so a bar added or replaced later is still found.
        for (int i = 0; i < getChildCount() && seekBar == null; i++) {
            seekBar = findSeekBar(getChildAt(i));
        }
        // Without an enabled bar the frame acts as a plain layout.
        if (seekBar == null || !seekBar.isEnabled()) {
            return super.onTouchEvent(event);
        }
        Rect rect = new Rect();
        seekBar.getHitRect(rect);
        MotionEvent copy = MotionEvent.obtain(event);
        // x is shifted by the left of the bar's hit rect, and y is pinned to the bar's middle, so
        // any height in the frame counts: a touch at x 120 over a rect starting at 20 reaches the
        // bar at x 100.
        copy.setLocation(event.getX() - rect.left, rect.height() / 2f);
        // The copy is recycled after use; the bar's result decides whether this frame keeps the
        // gesture.
        boolean handled = seekBar.onTouchEvent(copy);
        copy.recycle();
        return handled;
    }
}

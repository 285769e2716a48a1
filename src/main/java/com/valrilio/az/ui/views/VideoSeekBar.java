package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The progress bar of the video controllers. Touches anywhere in its height grab the thumb (the
 * visible track is thin); a level-list thumb switches to level 1 while dragged.
 */
public class VideoSeekBar extends AppCompatSeekBar {
    private boolean dragging;

    public VideoSeekBar(Context context) {
        super(context);
    }

    public VideoSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isDragging() {
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setDragging(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setDragging(false);
                break;
            default:
                break;
        }
        // Keep the gesture inside the bar's own height so a touch slightly off the track counts.
        Rect bounds = new Rect();
        getDrawingRect(bounds);
        float y = Math.max(bounds.top, Math.min(event.getY(), bounds.bottom - 1));
        MotionEvent clamped = MotionEvent.obtain(event);
        clamped.setLocation(event.getX(), y);
        boolean handled = super.onTouchEvent(clamped);
        clamped.recycle();
        return handled;
    }

    private void setDragging(boolean dragging) {
        if (this.dragging == dragging) {
            return;
        }
        this.dragging = dragging;
        if (getThumb() != null) {
            // A level-list thumb shows its larger state while dragged.
            getThumb().setLevel(dragging ? 1 : 0);
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(dragging);
        }
    }
}

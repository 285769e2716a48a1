/*
 * Lets the first added child be dragged horizontally between 0 and its own width with
 * ViewDragHelper, reporting the visible fraction on every move. On release the child either
 * settles back to 0 or, flagged as closing, settles off to the right, and onClose fires when it
 * gets there. computeScroll drives the settle animation frame by frame.
 */
package com.valrilio.az.ui.views.bottompopupview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

/**
 * A frame whose content (its first child) can be swiped to the right to close. While it moves the
 * listener gets how much of it is still shown (1 open, 0 gone); released past a third of its width
 * it slides out and onClose() follows, otherwise it slides back.
 */
public class PopupDrawerLayout extends FrameLayout {

    public interface OnCloseListener {
        void onClose();

        void onOpen();

        void onDismissing(float fraction);
    }

    private final ViewDragHelper dragHelper;
    private OnCloseListener listener;
    private View content;
    /**
     * This flag is set by a release that decided to close. It blocks new captures until the close
     * has been reported.
     */
    private boolean closing;

    public PopupDrawerLayout(Context context) {
        this(context, null);
    }

    public PopupDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopupDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return child == content && !closing;
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return child.getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Keeps the content between its open position and fully off to the right, so
                // dragging left past 0 is stopped.
                return Math.max(0, Math.min(left, child.getWidth()));
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                int width = changedView.getWidth();
                if (listener != null && width > 0) {
                    // The fraction is what is still visible, e.g. width 300 and left 150 give 0.5.
                    listener.onDismissing(1f - left / (float) width);
                }
                // The flag is cleared first, so onClose fires once per close. onOpen fires each
                // time the content lands at 0, including when it settles back.
                if (left >= width && width > 0 && closing && listener != null) {
                    closing = false;
                    listener.onClose();
                } else if (left == 0 && listener != null) {
                    listener.onOpen();
                }
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // width / 3 is integer division, so with width 300 a left of 101 closes and 100
                // springs back. A fling faster than 1000 px/s closes at any position.
                boolean close = releasedChild.getLeft() > releasedChild.getWidth() / 3 || xvel > 1000;
                closing = close;
                dragHelper.settleCapturedViewAt(close ? releasedChild.getWidth() : 0, releasedChild.getTop());
                // Invalidating starts the computeScroll loop that moves the view to its settle
                // point.
                invalidate();
            }
        });
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only the first child becomes the draggable content; later children are not tracked.
        if (content == null) {
            content = child;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Claiming every event keeps the drag helper receiving the rest of the gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}

/*
 * Shows and hides every child view together as one group of player controls, and schedules a
 * single delayed hide through the view's own message queue. A down touch on hidden controls
 * reveals them and claims that gesture. A down touch on shown controls restarts the countdown and
 * lets the touch reach the children. Any pending hide is dropped when the view leaves its window.
 */
package com.valrilio.az.ui.views.cibn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The control layer over a live TV player: tapping the picture shows the controls (the layer's
 * children) and they hide again after a few seconds without touches.
 */
public class VideoCtrlView extends FrameLayout {
    private static final long AUTO_HIDE_MS = 4000;

    /**
     * Starts true with the children visible but no hide posted, so the controls stay up until the
     * first touch or a showControls call starts the countdown.
     */
    private boolean controlsShown = true;
    private final Runnable autoHide = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    public VideoCtrlView(Context context) {
        this(context, null);
    }

    public VideoCtrlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoCtrlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isControlsShown() {
        return controlsShown;
    }

    public void showControls() {
        controlsShown = true;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(VISIBLE);
        }
        // Removing first keeps only one pending hide, so each call restarts the full 4000 ms
        // instead of firing at the earlier deadline.
        removeCallbacks(autoHide);
        postDelayed(autoHide, AUTO_HIDE_MS);
    }

    public void hideControls() {
        controlsShown = false;
        removeCallbacks(autoHide);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (controlsShown) {
                removeCallbacks(autoHide);
                postDelayed(autoHide, AUTO_HIDE_MS);
            } else {
                showControls();
                // The children were just made visible, so without claiming the gesture here the
                // same tap would reach the control under the finger.
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoHide);
        super.onDetachedFromWindow();
    }
}

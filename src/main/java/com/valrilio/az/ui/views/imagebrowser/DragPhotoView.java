/*
 * Adds drag-to-dismiss on top of the zoom view's touch handling. The drag applies only at fit
 * scale with a single finger; all other events go to the superclass. A downward move past the
 * touch slop that is more vertical than horizontal starts the drag. The view then follows the
 * finger, shrinks toward 0.7 and reports progress. On release at least one fifth of the height
 * down, the exit listener is told; otherwise the view animates back to rest.
 */
package com.valrilio.az.ui.views.imagebrowser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A zoomable picture ({@link TranslatePhotoView}) that, at fit scale, can be dragged down to
 * leave: it follows the finger, shrinks a little, and on release either springs back or, past
 * a threshold, tells its {@link OnExitListener}.
 */
public class DragPhotoView extends TranslatePhotoView {

    public interface OnExitListener {
        void onExit(DragPhotoView view, float translationX, float translationY);
    }

    public interface OnDragListener {
        /** @param progress 0 at rest, 1 at the exit threshold */
        void onDrag(DragPhotoView view, float progress);
    }

    /**
     * Distance the system counts as a real move, scaled to the screen density.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    private OnExitListener exitListener;
    private OnDragListener dragListener;

    public DragPhotoView(Context context) {
        this(context, null);
    }

    public DragPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnExitListener(OnExitListener listener) {
        this.exitListener = listener;
    }

    public void setOnDragListener(OnDragListener listener) {
        this.dragListener = listener;
    }

    /**
     * One fifth of the height, but at least 1 so the progress division never divides by zero; a
     * 1000 px view exits at 200 px.
     */
    private float exitThreshold() {
        return Math.max(1, getHeight() / 5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When zoomed or with two or more fingers, any drag under way springs back and the
        // superclass handles pan and pinch.
        if (getScale() > 1.01f || event.getPointerCount() > 1) {
            if (dragging) {
                springBack();
            }
            dragging = false;
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because this view's own translation changes
                // during the drag, which would move view-local coordinates under the finger.
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // With a slop of 16, dy = 20 and dx = 5 starts a drag, while dy = 20 and dx = −30
                // does not. The parent is stopped from intercepting so a pager cannot take over
                // the rest of the gesture.
                if (!dragging && dy > touchSlop && dy > Math.abs(dx)) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    // For a 1000 px view, dy = 100 gives progress 0.5 and scale 0.85, and dy = 300
                    // is capped at progress 1 and scale 0.7. Moving above the start point pins
                    // translationY at 0, while X still follows the finger.
                    float progress = Math.min(1f, Math.max(0f, dy) / exitThreshold());
                    setTranslationX(dx);
                    setTranslationY(Math.max(0f, dy));
                    float scale = 1f - 0.3f * progress;
                    setScaleX(scale);
                    setScaleY(scale);
                    if (dragListener != null) {
                        dragListener.onDrag(this, progress);
                    }
                    // Move events are consumed here during a drag, so the superclass does not also
                    // pan or scale.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // CANCEL always springs back, and so does a release without an exit listener.
                    // On exit the view is left translated and scaled as it was.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP
                            && getTranslationY() >= exitThreshold() && exitListener != null) {
                        exitListener.onExit(this, getTranslationX(), getTranslationY());
                    } else {
                        springBack();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void springBack() {
        // The animation runs for 200 ms, but progress 0 is reported at once rather than when the
        // animation ends.
        animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(200).start();
        if (dragListener != null) {
            dragListener.onDrag(this, 0f);
        }
    }
}

/*
 * Turns the platform SeekBar vertical, with progress growing from bottom to top. onMeasure and
 * onSizeChanged hand the base class swapped width and height, and onDraw rotates the canvas so its
 * horizontal drawing fills the tall view. onTouchEvent maps each touch Y through seekToEvent to a
 * progress value. Inside a scrolling container a drag starts only once the finger has moved past
 * touchSlop, and the parent is told not to intercept once seeking begins.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.SeekBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 垂直SeekBar
 */
public class VerticalSeekBar extends SeekBar {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 处于滚动容器的情况，例如ScrollView或RecyclerView等
     */
    private boolean inScrollingContainer = false;

    /**
     * 是否能够Seek，设置此项以确保禁用时不会Seek
     */
    private boolean canSeek = true;

    /**
     * 按下时的Y坐标
     */
    private float lastTouchY;

    /**
     * TouchSlop，触摸系统看到的手势，由于每一种手势由一个或多个运动事件组成，因此它们之间需要一个最小距离，以阻止某些移动事件的效果比其他事件更大。
     */
    private int touchSlop;

    /**
     * True from the start of a drag until ACTION_UP or ACTION_CANCEL; while set, each ACTION_MOVE
     * seeks directly.
     */
    private boolean tracking;

    /**
     * 计算进度时附加的偏移量
     */
    float offset;

    public VerticalSeekBar(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void disallowParentIntercept() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30018, new Class[0], void.class).isSupported) {
            return;
        }
        final ViewParent parent = getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
    }

    public boolean isCanSeek() {
        return canSeek;
    }

    public boolean isInScrollingContainer() {
        return inScrollingContainer;
    }

    void startTracking() {
        tracking = true;
    }

    void stopTracking() {
        tracking = false;
    }

    @Override
    public synchronized void onDraw(Canvas c) {
        if (PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, 30015, new Class[]{Canvas.class}, void.class).isSupported) {
            return;
        }
        // rotate(-90) then translate(-height, 0) maps the base class's point (px, py) to (py,
        // height - px), so its horizontal track runs from the bottom edge at px 0 up to the top at
        // px height.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 30014, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        // The specs are passed swapped so the base class measures a horizontal bar whose length is
        // the view's height, and the result is swapped back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 30013, new Class[]{int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        // The base class receives width and height swapped, matching the rotated frame it draws
        // in.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 30016, new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returning false leaves the event unconsumed, so progress never changes while disabled or
        // when canSeek is false.
        if (!canSeek || !isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Inside a scrolling container ACTION_DOWN only records Y, leaving the parent free
                // to scroll until the slop test below passes.
                if (isInScrollingContainer()) {
                    lastTouchY = event.getY();
                } else {
                    setPressed(true);
                    invalidate();
                    startTracking();
                    seekToEvent(event);
                    disallowParentIntercept();
                    // The current size is passed again, swapped inside onSizeChanged, after each
                    // progress step; the same call follows MOVE, UP and setProgress.
                    onSizeChanged(getWidth(), getHeight(), 0, 0);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    seekToEvent(event);
                } else {
                    final float y = event.getY();
                    // With touchSlop 8 and a down at Y 100, moving to 105 does nothing while 109
                    // starts the drag and seeks.
                    if (Math.abs(y - lastTouchY) > touchSlop) {
                        setPressed(true);
                        invalidate();
                        startTracking();
                        seekToEvent(event);
                        disallowParentIntercept();
                    }
                }
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;

            case MotionEvent.ACTION_UP:
                // A drag ends with a final seek at the lift point. Otherwise, e.g. after a tap
                // inside a scrolling container, tracking is set for one seek only and the pressed
                // state is never set.
                if (tracking) {
                    seekToEvent(event);
                    stopTracking();
                    setPressed(false);
                } else {
                    // 尽管用户没有移动手指，但是仍然能够拖动进度条
                    startTracking();
                    seekToEvent(event);
                    stopTracking();
                }
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
                // Cancel does not seek, so progress stays at the last sought value.
                stopTracking();
                setPressed(false);
                invalidate();
                break;
        }

        // Every action reaching the switch is consumed, including ones it does not handle, so the
        // rest of the gesture keeps coming here.
        return true;
    }

    /**
     * 是否能够Seek
     * @param canSeek
     */
    public void setCanSeek(boolean canSeek) {
        this.canSeek = canSeek;
    }

    /**
     * 处于滚动容器的情况，例如ScrollView或RecyclerView等
     * @param inScrollingContainer
     */
    public void setInScrollingContainer(boolean inScrollingContainer) {
        this.inScrollingContainer = inScrollingContainer;
    }

    @Override
    public synchronized void setProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 30019, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        super.setProgress(progress);
        // Changes made in code re-run the size callback just as touch seeks do.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    private void seekToEvent(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 30017, new Class[]{MotionEvent.class}, void.class).isSupported) {
            return;
        }
        final int totalHeight = getHeight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int usableHeight = totalHeight - paddingTop - paddingBottom;
        final int clickHeight = (int) event.getY(); // positive because of rotate

        float base = 0;
        float progress;
        // On a 200 px view with 10 px top and bottom padding, usableHeight is 180: Y 10 maps to
        // 1.0, Y 100 to 0.5 and Y 190 to 0.0. Y past 190 clamps to 0 and Y under 10 to 1. With max
        // 100, Y 100 gives offset + 50, and the int cast truncates, so 0.995 gives 99.
        if (clickHeight > totalHeight - paddingBottom) {
            progress = 0;
        } else if (clickHeight < paddingTop) {
            progress = 1;
        } else {
            base = offset;
            progress = (float) (usableHeight - clickHeight + paddingTop) / usableHeight;
        }
        setProgress((int) (base + progress * getMax()));
    }
}

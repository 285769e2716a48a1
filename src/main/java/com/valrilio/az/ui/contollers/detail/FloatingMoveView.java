/*
 * Lets a view that lives in its own WindowManager window be dragged across the screen.
 * onInterceptTouchEvent compares raw screen coordinates with the system touch slop and, once
 * movement reaches it, claims the gesture from child views. onTouchEvent then moves the window by
 * each movement step through windowManager. Both handlers share downPoint, so a press must be seen
 * before a move is measured.
 */
package com.valrilio.az.ui.contollers.detail;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FloatingMoveView extends FrameLayout {

    /**
     * Hook read by PatchProxy at the start of each method below: when the proxy reports the call
     * supported, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private WindowManager windowManager;
    /**
     * Press point in raw screen pixels; during a drag it is moved forward after each step so
     * offsets are per-event deltas.
     */
    private Point downPoint;
    private Point lastPoint;
    private boolean isDragging = false;
    private int touchSlop;

    public FloatingMoveView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FloatingMoveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FloatingMoveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FloatingMoveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private int getTouchSlop() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11174, new Class[]{}, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        try {
            return ViewConfiguration.get(getContext()).getScaledTouchSlop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the ViewConfiguration lookup throws, so a fixed 10 pixel slop is used
        // instead.
        return 10;
    }

    public void init(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11173, new Class[]{Context.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Kept so onTouchEvent can reposition this view's window; every constructor calls init, so
        // it is set up together with touchSlop.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        touchSlop = getTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 11175, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint = new Point((int) ev.getRawX(), (int) ev.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                lastPoint = new Point((int) ev.getRawX(), (int) ev.getRawY());
                int offsetX = lastPoint.x - downPoint.x;
                int offsetY = lastPoint.y - downPoint.y;
                // Intercept only once either axis has moved at least touchSlop from the press,
                // e.g. with a slop of 8, a move of (5, 3) stays with the children while (12, 0) is
                // taken.
                if (Math.abs(offsetX) < touchSlop && Math.abs(offsetY) < touchSlop) {
                    return false;
                } else {
                    return true;
                }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 11176, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Assumes the view was added through a WindowManager, so its params carry the window's x
        // and y position.
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint = new Point((int) event.getRawX(), (int) event.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging) {
                    isDragging = true;
                }
                lastPoint = new Point((int) event.getRawX(), (int) event.getRawY());
                int offsetX = lastPoint.x - downPoint.x;
                int offsetY = lastPoint.y - downPoint.y;
                // Example: press at (100, 200), then a move to (110, 195) shifts the window by +10
                // on x and -5 on y.
                layoutParams.x += offsetX;
                layoutParams.y += offsetY;
                windowManager.updateViewLayout(FloatingMoveView.this, layoutParams);
                // Re-anchors on the latest point so the next move adds only its own step; without
                // it each offset would be counted again and the window would overshoot the finger.
                downPoint = lastPoint;
                break;
            case MotionEvent.ACTION_UP:
                isDragging = false;
                break;
        }
        return false;
    }
}

/*
 * Pins a view to its current pixel size while the window's decor view is smaller, and restores its
 * declared layout size once the decor view is back to full size. attach records the decor size and
 * the target's declared width and height, then fixes the target at its measured size.
 * reattachIfSizeKnown then registers a global layout listener, and onGlobalLayout restores the
 * target and unregisters once the decor view is at least as large as recorded in both dimensions.
 * detach only removes the listener.
 */
package com.valrilio.app.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LayoutSizeAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private View decorView;
    private final View targetView; //需要调整大小的view

    /**
     * Decor size captured by attach; set to -1 after a restore, which keeps reattachIfSizeKnown
     * from registering again until attach runs.
     */
    private int previousDecorWidth;
    private int previousDecorHeight;
    /**
     * Declared layout-param width and height from before pinning; these may be the MATCH_PARENT or
     * WRAP_CONTENT constants rather than pixels.
     */
    private int originalViewWidth;
    private int originalViewHeight;

    public LayoutSizeAdjuster(Activity activity, View target) {
        // decorView stays null without an activity or window, and isInvalid then turns every
        // public method into a no-op.
        if (activity != null && activity.getWindow() != null) {
            decorView = activity.getWindow().getDecorView();
        }

        targetView = target;
    }

    private void registerListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33624, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnGlobalLayoutListener(this);
        }
    }

    private boolean isInvalid() {
        return decorView == null || targetView == null;
    }

    private void unregisterListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33625, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.removeOnGlobalLayoutListener(this);
        }
    }

    public void detach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33627, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isInvalid()) {
            return;
        }
        unregisterListener();
    }

    public void attach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33622, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isInvalid()) {
            return;
        }

        int decorWidth = decorView.getWidth();
        int decorHeight = decorView.getHeight();
        // A decor view that has not been laid out reports zero size, so attach records and pins
        // nothing unless it is called after layout.
        if (decorWidth > 0 && decorHeight > 0) {
            previousDecorWidth = decorWidth;
            previousDecorHeight = decorHeight;
            ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
            originalViewWidth = layoutParams.width;
            originalViewHeight = layoutParams.height;
            layoutParams.width = targetView.getWidth();
            layoutParams.height = targetView.getHeight();
            targetView.setLayoutParams(layoutParams);
        }
    }

    public void reattachIfSizeKnown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33623, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isInvalid()) {
            return;
        }
        if (previousDecorWidth > 0 && previousDecorHeight > 0) {
            registerListener();
        }
    }

    @Override
    public void onGlobalLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33626, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isInvalid()) {
            return;
        }

        int decorWidth = decorView.getWidth();
        int decorHeight = decorView.getHeight();
        // Keeps waiting while either dimension is still smaller than recorded. For example, with
        // 1080x1920 recorded, a layout at 1080x1200 returns here, while one at 1080x1920 falls
        // through to the restore.
        if (decorWidth < previousDecorWidth || decorHeight < previousDecorHeight) {
            return;
        }

        previousDecorWidth = -1;
        previousDecorHeight = -1;
        unregisterListener();
        ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        layoutParams.width = originalViewWidth;
        layoutParams.height = originalViewHeight;
        targetView.setLayoutParams(layoutParams);
    }
}

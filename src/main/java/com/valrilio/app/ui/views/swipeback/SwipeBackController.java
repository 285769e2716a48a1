/*
 * Links a SwipeBackTarget to an enclosing SwipeBackLayout found by ActivityUtils.findParent.
 * attach looks the layout up only while none is cached, and only when the target is itself a View,
 * then registers the target; detach unregisters it from the cached layout. If attach runs before
 * the view is in the hierarchy, nothing is found or registered, and a later attach retries the
 * lookup.
 */
package com.valrilio.app.ui.views.swipeback;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.app.utils.ActivityUtils;

/**
 * 滑动目标控制器
 */
public class SwipeBackController {
    public static ChangeQuickRedirect changeQuickRedirect;

    private SwipeBackLayout layout;
    private final SwipeBackTarget target;

    public SwipeBackController(SwipeBackTarget target) {
        this.target = target;
    }

    /**
     * 添加到swipeBackLayout
     */
    public void attach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32718, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (layout == null) {
            SwipeBackTarget swipeBackTarget = target;
            if (swipeBackTarget instanceof View) {
                layout = ActivityUtils.findParent((View) swipeBackTarget, SwipeBackLayout.class);
            }
        }
        if (layout != null) {
            layout.addTarget(target);
        }
    }

    /**
     * 从swipeBackLayout移除
     */
    public void detach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32719, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (layout != null) {
            layout.removeTarget(target);
        }
    }
}

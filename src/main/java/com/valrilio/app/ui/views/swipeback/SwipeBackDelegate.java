/*
 * Keeps the SwipeBackLayout for a SwipeBackActivity. inflateLayout creates it, setupWindow makes
 * the window background transparent and registers the activity as a target with its scroll-animate
 * setting, and findViewById searches inside the layout. inflateLayout must run before setupWindow,
 * which dereferences the layout; until then findViewById and getLayout return null.
 */
package com.valrilio.app.ui.views.swipeback;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;

/**
 * SwipeBackActivity代理类
 */
public class SwipeBackDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;
    //当前activity

    private SwipeBackActivity activity;
    //滑动布局
    private SwipeBackLayout layout;

    public SwipeBackDelegate(SwipeBackActivity activity) {
        this.activity = activity;
    }

    public View findViewById(int id) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(id)}, this, changeQuickRedirect, false, 32723, new Class[]{Integer.TYPE}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        if (layout != null) {
            return layout.findViewById(id);
        }
        return null;
    }

    public void inflateLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32721, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflated with a null parent, so the root gets no parent layout params; each call
        // replaces the previous layout.
        layout = (SwipeBackLayout) LayoutInflater.from(activity).inflate(R.layout.swipeback_layout, null);
    }

    /**
     * 设置window背景透明
     */
    public void setupWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32722, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        activity.getWindow().getDecorView().setBackgroundDrawable(null);
        // Color 0 is fully transparent; the decor view's own background is removed first, so
        // neither layer paints over what lies behind the window.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        //默认添加activity
        layout.addTarget(activity);
        layout.setScrollAnimate(activity.isScrollAnimate());
    }

    public SwipeBackLayout getLayout() {
        return layout;
    }
}

/*
 * Shows and removes floating views in their own overlay windows and checks whether the app may
 * draw such windows. showView builds fresh layout params with createLayoutParams and hands them to
 * addViewSafely, which detaches the view first if it is already attached; removeViewSafely undoes
 * this through the view's own WindowManager. hasOverlayPermission uses the platform setting on API
 * 23 and later and, below that, probes by briefly showing a system-alert dialog. One shared
 * instance is reached through getInstance.
 */
package com.valrilio.az.ui.contollers.detail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;

public class OverlayPermissionHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private OverlayPermissionHelper() {
    }

    /**
     * INSTANCE is created when this holder class is first touched, which happens on the first
     * getInstance call.
     */
    public static class InstanceHolder {
        static OverlayPermissionHelper INSTANCE = new OverlayPermissionHelper();

        private InstanceHolder() {
        }
    }

    public static OverlayPermissionHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public WindowManager.LayoutParams createLayoutParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11180, new Class[0], WindowManager.LayoutParams.class);
        if (result.isSupported) {
            return (WindowManager.LayoutParams) result.result;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.x = 0;
        params.y = 0;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Anchors the window at the top-left corner, so x and y are offsets from there; both start
        // at 0.
        params.gravity = Gravity.LEFT | Gravity.TOP;

        // API 26 and later use TYPE_APPLICATION_OVERLAY because apps can no longer add
        // TYPE_SYSTEM_ALERT windows there; older versions keep TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        params.format = PixelFormat.RGBA_8888;
        // The window never takes key focus and lets touches outside its bounds pass to windows
        // behind it, so the app below stays usable.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        return params;
    }

    public void removeViewSafely(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11183, new Class[]{View.class}, Void.TYPE).isSupported) return;
        try {
            // A view without a parent is treated as not attached and left alone; failures from
            // removeView are printed, not thrown.
            if (view != null && view.getParent() != null) {
                WindowManager windowManager = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
                windowManager.removeView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11181, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        addViewSafely(createLayoutParams(), view);
    }

    public void addViewSafely(WindowManager.LayoutParams params, View view) {
        if (PatchProxy.proxy(new Object[]{params, view}, this, changeQuickRedirect, false, 11182, new Class[]{WindowManager.LayoutParams.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any failure, such as a missing overlay permission or a null view, is swallowed here, so
        // the view just does not appear.
        try {
            // WindowManager rejects adding a view that is already attached, so an attached view is
            // removed first and showView can be called again to re-add it.
            if (view.getParent() != null) {
                removeViewSafely(view);
            }
            WindowManager windowManager = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(view, params);
        } catch (Exception ignored) {
        }
    }


    public boolean hasOverlayPermission(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11184, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        } else {
            return canShowDialogWindow(context);
        }
    }

    /**
     * Shows a themed dialog as a system-alert window: true if show() succeeds, false on any
     * exception; the finally block dismisses it so the probe leaves nothing on screen.
     */
    public static boolean canShowDialogWindow(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11186, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Dialog dialog = new Dialog(context, R.style.Permission_Theme_Dialog);
        try {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            dialog.show();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Uses the same >= O test as createLayoutParams, so it is true on API 26 itself.
     */
    public boolean isAboveOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public void requestPermission(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11185, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        com.yanzhenjie.permission.b_2.b(context).b().start();
    }
}

/*
 * Static helpers for click throttling, switching an app component on or off through
 * PackageManager, and turning a fraction into degrees. Each method first offers its call to the
 * Robust PatchProxy and returns the patch result when one is supported; otherwise it runs its own
 * body. The click check keeps its last accepted time in one static field, so every caller in the
 * process shares a single throttle window.
 */
package com.valrilio.app.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.FloatRange;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;

public class AppUtils {
    private static final int THROTTLE_MS = 1000;

    private static long lastClickTime = 0L;

    public static ChangeQuickRedirect changeQuickRedirect;

    private AppUtils() {
        throw new IllegalAccessError("can't be instance!");
    }

    public static boolean isFastClick() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 34161, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return isFastClick(1000);
    }

    public static boolean isFastClick(int throttleMs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(throttleMs)}, (Object) null, changeQuickRedirect, true, 34162, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean flag = true;
        long curClickTime = System.currentTimeMillis();
        // Returns false (not a fast click) and records the time only when at least throttleMs has
        // passed. For example, with 1000, clicks at 5000 and 5600 give false then true, and a
        // click at 6000 gives false because 5600 was never recorded.
        if (curClickTime - lastClickTime >= ((long) throttleMs)) {
            lastClickTime = curClickTime;
            flag = false;
        }
        return flag;
    }


    public static void setComponentEnabled(boolean enable, Class componentClass) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : 0), componentClass}, (Object) null, changeQuickRedirect, true, 34163, new Class[]{Boolean.TYPE, Class.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        Context context = App.getContext();
        if (context == null) {
            return;
        }
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            if (packageManager == null) {
                return;
            }
            // Maps enable to PackageManager's COMPONENT_ENABLED_STATE_ENABLED (1) or
            // COMPONENT_ENABLED_STATE_DISABLED (2). The flag 1 passed below is DONT_KILL_APP, so
            // the change does not kill the app.
            int state = enable ? 1 : 2;
            ComponentName componentName = new ComponentName(context, componentClass);
            // Writes only when the current setting differs. Anything PackageManager throws is
            // swallowed, and the call returns quietly.
            if (packageManager.getComponentEnabledSetting(componentName) != state) {
                packageManager.setComponentEnabledSetting(componentName, state, 1);
            }
        } catch (Throwable th) {
        }
    }


    /**
     * 占比转成角度
     *
     * @param fraction 占比所占百分比
     * @return 角度
     */
    public static float toAngle(@FloatRange(from = 0.0d, to = 1.0d) float fraction) {
        // Maps 0..1 to 0..360 degrees, so 0.25 gives 90; values outside the annotated range are
        // not clamped.
        return fraction * 360.0f;
    }
}

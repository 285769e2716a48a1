/*
 * Notch checker that asks a vendor notch utility whether a notch exists and how tall it is. The
 * utility is loaded by reflection through the window's class loader, and the base class's generic
 * checks are used whenever it cannot be loaded or called. Full screen is read from a secure system
 * setting instead of from the window. adaptActivity runs the base setup and then applies the
 * layout helper only when both the notch and full-screen checks pass.
 */
package com.valrilio.az.utils.notch.checker;

import android.app.Activity;
import android.provider.Settings;
import android.view.Window;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.notch.NotchLayoutHelper;
import com.valrilio.az.utils.notch.base.NotchCheckerBase;

public class HuaweiNotchChecker extends NotchCheckerBase {
    public static final int FLAG_NOTCH_SUPPORT = 65536;
    private static final String TAG = "b";
    private static final String NOTCH_STATUS_KEY = "display_notch_status";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.valrilio.az.utils.notch.base.NotchCheckerBase
    public boolean isNotchDevice(Window window) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 35678, new Class[]{Window.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The generic result is computed before the reflective attempt, so every failure inside
        // the try block can return it.
        boolean defaultResult = isDefaultNotchDevice(window);
        // Ask the vendor utility; fall back to the generic check if it is unavailable
        try {
            Class<?> loadClass = window.getContext().getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            // The method is static, so the class object passed as receiver is ignored; a null or
            // non-Boolean result fails on the cast or unboxing and lands in the catch like a
            // missing class.
            return ((Boolean) loadClass.getMethod("hasNotchInScreen").invoke(loadClass)).booleanValue();
        } catch (Throwable th) {
            return defaultResult;
        }
    }

    @Override // com.valrilio.az.utils.notch.base.NotchCheckerBase
    public int getNotchHeight(Window window) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 35679, new Class[]{Window.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A non-notch device reports zero without touching the vendor utility.
        if (!isNotchDevice(window)) {
            return 0;
        }
        // Holds zeros, so each catch branch below ends in the generic height.
        int[] defaultSize = {0, 0};
        int[] notchSize;
        try {
            Class<?> loadClass = window.getContext().getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            notchSize = (int[]) loadClass.getMethod("getNotchSize").invoke(loadClass);
        } catch (ClassNotFoundException e) {
            return defaultSize[1] > 0 ? defaultSize[1] : getDefaultNotchHeight(window);
        } catch (NoSuchMethodException e2) {
            return defaultSize[1] > 0 ? defaultSize[1] : getDefaultNotchHeight(window);
        } catch (Exception e3) {
            return defaultSize[1] > 0 ? defaultSize[1] : getDefaultNotchHeight(window);
        } catch (Throwable th) {
            return defaultSize[1] > 0 ? defaultSize[1] : getDefaultNotchHeight(window);
        }
        // Element 1 of the returned array is taken as the height; a value of 0 or less, e.g.
        // {1080, 0}, falls back to the generic height.
        return notchSize[1] > 0 ? notchSize[1] : getDefaultNotchHeight(window);
    }

    @Override // com.valrilio.az.utils.notch.base.NotchCheckerBase
    public void adaptActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 35680, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.adaptActivity(activity);
        if (isNotchDevice(activity.getWindow()) && isFullScreen(activity)) {
            NotchLayoutHelper.adaptActivity(activity);
        }
    }

    @Override // com.valrilio.az.utils.notch.base.NotchCheckerBase
    public boolean isFullScreen(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 35681, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A missing setting reads as 0, so full screen is reported unless the stored value is
        // exactly 1.
        return Settings.Secure.getInt(activity.getContentResolver(), NOTCH_STATUS_KEY, 0) != 1;
    }
}

/*
 * Notch checker that treats a window as notched when the package manager reports a vendor screen
 * feature or the generic check finds a notch. The height comes from the generic check, with the
 * layout helper's value as a fallback. On API 28 and above full screen comes from the base class;
 * below that, the real screen height is compared with a height saved in settings storage. A nested
 * helper reads system properties by reflection.
 */
package com.valrilio.az.utils.notch.checker;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.notch.NotchLayoutHelper;
import com.valrilio.az.utils.notch.base.NotchCheckerBase;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class OppoNotchChecker extends NotchCheckerBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.valrilio.az.utils.notch.base.NotchCheckerBase
    public boolean isNotchDevice(Window window) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 35687, new Class[]{Window.class}, Boolean.TYPE);
        // A null window is never a notch device; the feature check runs first and, when true,
        // skips the generic one.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : window != null && (window.getContext().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism") || isDefaultNotchDevice(window));
    }

    @Override // com.valrilio.az.utils.notch.base.NotchCheckerBase
    public int getNotchHeight(Window window) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 35688, new Class[]{Window.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A non-notch device reports zero before any height lookup.
        if (!isNotchDevice(window)) {
            return 0;
        }
        int height = getDefaultNotchHeight(window);
        // A generic height of 0 or less is replaced by the layout helper's value for the window's
        // context, e.g. 0 becomes whatever the helper reports, while 90 is kept.
        return height <= 0 ? NotchLayoutHelper.getNotchHeight(window.getContext()) : height;
    }

    @Override // com.valrilio.az.utils.notch.base.NotchCheckerBase
    public void adaptActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 35689, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.adaptActivity(activity);
        if (isNotchDevice(activity.getWindow()) && isFullScreen(activity)) {
            NotchLayoutHelper.adaptActivity(activity);
        }
    }

    @Override // com.valrilio.az.utils.notch.base.NotchCheckerBase
    public boolean isFullScreen(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 35690, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return isDefaultFullScreen(activity);
        }
        // The saved full_screen_height is read with the decor view's current measured height as
        // the default when nothing is stored.
        int storedHeight = LocalStorageProvider.settingsStorage().get("full_screen_height", activity.getWindow().getDecorView().getMeasuredHeight()).intValue();
        // The result is false only on API 17 and above with a real screen shorter than the saved
        // height, e.g. saved 2340 and real 2160 gives false, and real 2340 gives true; below API
        // 17 the answer is always true.
        if ((Build.VERSION.SDK_INT >= 17 && ScreenUtils2.getRealScreenHeight(activity) < storedHeight) != true) {
            return true;
        }
        return false;
    }

    public static class SystemPropertyReader {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Calls SystemProperties.get(key) by reflection on a newly created instance; if any step
         * throws, the initial value is returned unchanged.
         */
        public static String getProperty(String key) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 35691, new Class[]{String.class}, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            String value = "";
            try {
                Class<?> cls = Class.forName("android.os.SystemProperties");
                value = (String) cls.getMethod("get", String.class).invoke(cls.newInstance(), key);
            } catch (Exception unused) {
            }
            return value;
        }
    }
}

/*
 * Notch checker that asks a vendor feature API, loaded by reflection, whether the device has a
 * notch, and uses the base class's generic check when that API cannot be reached. The height comes
 * from the generic check, with the layout helper as a fallback. Full screen uses the base check on
 * API 28 and above; below that, the real screen height is compared with a height saved in settings
 * storage. adaptActivity applies the layout helper only when both checks pass.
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

import java.lang.reflect.Method;

public class VivoNotchChecker extends NotchCheckerBase {
    private static final String TAG = "e";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both reflection fields are written by isNotchDevice on each lookup; a step that throws
     * leaves the fields it had not yet reached holding their earlier values.
     */
    private Class ftFeatureClass;
    private Method isFeatureSupportMethod;

    @Override // com.valrilio.az.utils.notch.base.NotchCheckerBase
    public boolean isNotchDevice(Window window) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 35692, new Class[]{Window.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A null window returns false here, before getContext() or the generic check is reached.
        if (window == null) {
            return false;
        }
        boolean defaultResult = isDefaultNotchDevice(window);
        ClassLoader classLoader = window.getContext().getClassLoader();
        // Ask the vendor feature API; fall back to the generic check if it is unavailable
        try {
            this.ftFeatureClass = classLoader.loadClass("android.util.FtFeature");
            this.isFeatureSupportMethod = this.ftFeatureClass.getMethod("isFeatureSupport", Integer.TYPE);
            // The integer argument is passed as given; a null or non-Boolean reply fails on the
            // cast or unboxing and is caught like a missing API.
            return ((Boolean) this.isFeatureSupportMethod.invoke(this.ftFeatureClass, 32)).booleanValue();
        } catch (Throwable th) {
            return defaultResult;
        }
    }

    @Override // com.valrilio.az.utils.notch.base.NotchCheckerBase
    public int getNotchHeight(Window window) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 35693, new Class[]{Window.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A non-notch device reports zero before any height lookup.
        if (!isNotchDevice(window)) {
            return 0;
        }
        int height = getDefaultNotchHeight(window);
        // A generic height of 0 or less is replaced by the layout helper's value for the window's
        // context; any positive height is returned as is.
        return height <= 0 ? NotchLayoutHelper.getNotchHeight(window.getContext()) : height;
    }

    @Override // com.valrilio.az.utils.notch.base.NotchCheckerBase
    public void adaptActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 35694, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.adaptActivity(activity);
        if (isNotchDevice(activity.getWindow()) && isFullScreen(activity)) {
            NotchLayoutHelper.adaptActivity(activity);
        }
    }

    @Override // com.valrilio.az.utils.notch.base.NotchCheckerBase
    public boolean isFullScreen(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 35695, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return isDefaultFullScreen(activity);
        }
        // The saved full_screen_height is read with the decor view's current measured height as
        // the default when nothing is stored.
        int intValue = LocalStorageProvider.settingsStorage().get("full_screen_height", activity.getWindow().getDecorView().getMeasuredHeight()).intValue();
        // The result is false only on API 17 and above with a real screen shorter than the saved
        // height, e.g. saved 2400 and real 2200 gives false; an equal or taller screen, or any
        // level below 17, gives true.
        if ((Build.VERSION.SDK_INT >= 17 && ScreenUtils2.getRealScreenHeight(activity) < intValue) != true) {
            return true;
        }
        return false;
    }
}

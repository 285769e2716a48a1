/*
 * Notch checker that reads a vendor system property through SystemPropertyManager to detect a
 * notch, falling back to the generic check. The height comes from a framework dimension resource
 * when one exists, and otherwise from the base class's generic height. Full screen is decided by
 * API level and a global setting. adaptActivity runs the base setup and applies the layout helper
 * only when the notch and full-screen checks both pass.
 */
package com.valrilio.az.utils.notch.checker;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.notch.NotchLayoutHelper;
import com.valrilio.az.utils.notch.base.NotchCheckerBase;
import com.valrilio.az.utils.display.property.SystemPropertyManager;

public class XiaomiNotchChecker extends NotchCheckerBase {
    private static final String TAG = "c";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.valrilio.az.utils.notch.base.NotchCheckerBase
    public boolean isNotchDevice(Window window) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 35682, new Class[]{Window.class}, Boolean.TYPE);
        // "1".equals tolerates a null property value, which simply falls through to the generic
        // check.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : "1".equals(SystemPropertyManager.getInstance().get("ro.miui.notch")) || isDefaultNotchDevice(window);
    }

    @Override // com.valrilio.az.utils.notch.base.NotchCheckerBase
    public boolean isFullScreen(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 35686, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return isDefaultFullScreen(activity);
        }
        // From API 17 to 27 a global setting of 1 means not full screen; a read failure is logged
        // and leaves 0, so the result stays true, as it always is below API 17.
        if (Build.VERSION.SDK_INT >= 17) {
            int i = 0;
            try {
                i = Settings.Global.getInt(activity.getContentResolver(), "force_black", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (i == 1) {
                return false;
            }
        }
        return true;
    }

    @Override // com.valrilio.az.utils.notch.base.NotchCheckerBase
    public int getNotchHeight(Window window) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 35683, new Class[]{Window.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (!isNotchDevice(window)) {
            return 0;
        }
        // A null window yields 0 here, before getContext() is reached.
        if (window == null) {
            return 0;
        }
        int readNotchHeight = readNotchHeight(window.getContext());
        // A resource height above 0 wins, e.g. 89 is returned as is; 0 means the resource was
        // missing or unreadable, and the generic height is used.
        return readNotchHeight > 0 ? readNotchHeight : getDefaultNotchHeight(window);
    }

    private int readNotchHeight(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35684, new Class[]{Context.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int i = 0;
        try {
            // getIdentifier returns 0 when the framework has no such dimension, so the guard below
            // skips the lookup and 0 is returned; lookup exceptions are logged and also leave 0.
            int identifier = context.getResources().getIdentifier("notch_height", "dimen", "android");
            if (identifier > 0) {
                i = context.getResources().getDimensionPixelSize(identifier);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    @Override // com.valrilio.az.utils.notch.base.NotchCheckerBase
    public void adaptActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 35685, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.adaptActivity(activity);
        if (isNotchDevice(activity.getWindow()) && isFullScreen(activity)) {
            NotchLayoutHelper.adaptActivity(activity);
        }
    }
}

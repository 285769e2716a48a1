/*
 * Notch checker for devices with no vendor-specific handling. Notch detection and height come
 * straight from the base class's generic checks, and a window counts as full screen when that
 * height is positive. adaptActivity chains these, so the layout helper runs only when the generic
 * check finds a notch and also reports a height above zero. Every method first offers the call to
 * the Robust patch proxy and returns the patched result when one is supported.
 */
package com.valrilio.az.utils.notch.checker;

import android.app.Activity;
import android.view.Window;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.notch.NotchLayoutHelper;
import com.valrilio.az.utils.notch.base.NotchCheckerBase;

public class DefaultNotchChecker extends NotchCheckerBase {
    /**
     * Hook read by every PatchProxy.proxy call in this class; while it holds no patch, each method
     * runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.valrilio.az.utils.notch.base.NotchCheckerBase
    public boolean isNotchDevice(Window window) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 35676, new Class[]{Window.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : isDefaultNotchDevice(window);
    }

    @Override // com.valrilio.az.utils.notch.base.NotchCheckerBase
    public void adaptActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 35673, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Base setup runs before the notch checks, whether or not the layout helper is applied
        // afterwards.
        super.adaptActivity(activity);
        if (isNotchDevice(activity.getWindow()) && isFullScreen(activity)) {
            NotchLayoutHelper.adaptActivity(activity);
        }
    }

    /**
     * Adds nothing beyond the base release apart from the patch hook.
     */
    @Override // com.valrilio.az.utils.notch.base.NotchCheckerBase
    public void releaseActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 35674, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.releaseActivity(activity);
    }

    /**
     * Full screen here means the generic notch height is positive, e.g. a height of 0 gives false
     * and 80 gives true.
     */
    @Override // com.valrilio.az.utils.notch.base.NotchCheckerBase
    public boolean isFullScreen(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 35675, new Class[]{Activity.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : getNotchHeight(activity.getWindow()) > 0;
    }

    @Override // com.valrilio.az.utils.notch.base.NotchCheckerBase
    public int getNotchHeight(Window window) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 35677, new Class[]{Window.class}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : getDefaultNotchHeight(window);
    }
}

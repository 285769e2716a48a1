/*
 * Answers whether a context or activity should be treated as gone before UI work is done on it,
 * using static, stateless checks.
 */
package com.valrilio.app.utils;

import android.app.Activity;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ContextStateUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isContextFinished(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33185, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Any context that is not an Activity, such as an application context, counts as finished.
        // An Activity counts only by isFinishing, not isDestroyed.
        if (context instanceof Activity) {
            return ((Activity) context).isFinishing();
        }
        return true;
    }

    /** No activity, or one that is finishing or destroyed. */
    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}

/*
 * A guide step with no dialog: it calls AppConstants.clearBase on the activity and reports
 * completion right away, so in a GuideChain the next step starts inside this show call.
 */
package com.valrilio.az.ui.contollers.main.guide;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.ui.contollers.common.base.AppConstants;

public class ClearBaseGuide extends GuideStep {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void show(@NonNull Activity activity, @NonNull Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, 21815, new Class[]{Activity.class, Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        AppConstants.clearBase(activity);
        callback.onDone();
    }
}

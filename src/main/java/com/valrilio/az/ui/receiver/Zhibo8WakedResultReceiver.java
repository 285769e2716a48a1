/*
 * Handles the JPush wake-up callback: the superclass handles onWake first, then the wake type is
 * logged at error level under this class's name.
 */
package com.valrilio.az.ui.receiver;

import cn.jpush.android.service.WakedResultReceiver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.utils.log.Logger;

public class Zhibo8WakedResultReceiver extends WakedResultReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onWake(int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 28125, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        super.onWake(type);
        Logger.error("Zhibo8WakedResultReceiver", "拉起类型： " + type);
    }
}

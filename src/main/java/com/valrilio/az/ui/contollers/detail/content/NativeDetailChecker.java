/*
 * Decides whether a detail url is shown natively: the url must be non-empty and contain "native",
 * and the ab_mode switch news_detail_native_show must be on.
 */
package com.valrilio.az.ui.contollers.detail.content;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;

public class NativeDetailChecker {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read once when the class is loaded, so a later config change is not seen by this check.
     */
    private static final boolean nativeShowEnabled = ConfigManager.getConfig().ab_mode.news_detail_native_show;

    public static boolean isNativeDetail(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 12855, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return !TextUtils.isEmpty(url) && url.contains("native") && nativeShowEnabled;
    }
}

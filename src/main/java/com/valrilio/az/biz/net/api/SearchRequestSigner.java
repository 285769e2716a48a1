/*
 * Static helpers that add a time in seconds, and a sign computed from that time, to a search
 * request. The sign can be put on a URL string or into a parameter map. The keyword variants pass
 * the search word to the native helper's e method, while putSignParams passes
 * AppConstants.SIGN_KEY to its c method.
 */
package com.valrilio.az.biz.net.api;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.contollers.common.base.AppConstants;

import java.util.Map;

/**
 * Adds the time and sign parameters to search requests.
 */
public class SearchRequestSigner {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The url must already contain a query string, because the parameters are joined with &. For
     * example, a time of 1000 appends &time=1000&sign=... to the url.
     */
    public static String appendSign(String keyword, @NonNull String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyword, url}, null, changeQuickRedirect, true, 2037,
                new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The same seconds value is used as the time parameter and as the input to the sign, so
        // the two always match.
        long time = System.currentTimeMillis() / 1000L;
        return url + "&time=" + time + "&sign=" + Zhibo8Utils.e(App.getContext(), keyword, time);
    }

    public static void putSignedParams(String keyword, @NonNull Map<String, Object> params) {
        if (PatchProxy.proxy(new Object[]{keyword, params}, null, changeQuickRedirect, true, 2038,
                new Class[]{String.class, Map.class}, void.class).isSupported) {
            return;
        }
        long time = System.currentTimeMillis() / 1000L;
        String sign = Zhibo8Utils.e(App.getContext(), keyword, time);
        params.put("time", time);
        params.put("sign", sign);
    }

    /**
     * Needs no keyword: it signs with the fixed AppConstants.SIGN_KEY through the c method, and
     * puts the same time and sign keys.
     */
    public static void putSignParams(@NonNull Map<String, Object> params) {
        if (PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 2039, new Class[]{Map.class},
                void.class).isSupported) {
            return;
        }
        long time = System.currentTimeMillis() / 1000L;
        String sign = Zhibo8Utils.c(App.getContext(), AppConstants.SIGN_KEY, time);
        params.put("time", time);
        params.put("sign", sign);
    }
}

/*
 * Reads domain strings from the rating section of the config held by ConfigManager. Each public
 * getter goes through getRating, which looks the config up anew on every call, so a later config
 * change shows up on the next call.
 */
package com.valrilio.app.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.Zhibo8Config;

public class DomainConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static Zhibo8Config.Rating getRating() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33925, new Class[0], Zhibo8Config.Rating.class);
        if (proxyResult.isSupported) {
            return (Zhibo8Config.Rating) proxyResult.result;
        }
        Zhibo8Config config = ConfigManager.getConfig();
        Zhibo8Config.Rating rating = config != null ? config.rating : null;
        // When the config or its rating is missing, a new default Rating is built on each call,
        // and the getters below return that object's values.
        return rating == null ? new Zhibo8Config.Rating() : rating;
    }

    public static String getNewsDomain() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33928, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return getRating().getNews_domain();
    }

    public static String getPlDomain() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33927, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return getRating().getPl_domain();
    }

    public static String getDomain2() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33926, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Reads the plain domain field, not the news or pl one.
        return getRating().getDomain();
    }

}

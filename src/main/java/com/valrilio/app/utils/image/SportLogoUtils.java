/*
 * Resolves a logo reference to a full URL. getLogoUrl returns a value that already starts with
 * "http" unchanged. Otherwise it matches the sport string against the constants below and hands
 * the logo to the matching URL builder of the ConfigManager configuration, falling back to the
 * other-sport builder.
 */
package com.valrilio.app.utils.image;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;

public class SportLogoUtils {
    /**
     * Sport identifiers are compared case-sensitively with equals, so "Football" or null matches
     * none of them and takes the other-sport path in getLogoUrl.
     */
    public static final String FOOTBALL = "football";
    public static final String BASKETBALL = "basketball";
    public static final String OTHER = "other";
    public static final String GAME = "game";


    public static ChangeQuickRedirect changeQuickRedirect;

    private static boolean isBasketball(String sport) {
        // If changeQuickRedirect handles the call, its result is returned in place of the body;
        // every method here starts this way.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sport}, null, changeQuickRedirect, true, 35300, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return BASKETBALL.equals(sport);
    }

    private static boolean isFootball(String sport) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sport}, null, changeQuickRedirect, true, 35299, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return FOOTBALL.equals(sport);
    }

    private static boolean isGame(String sport) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sport}, null, changeQuickRedirect, true, 35301, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return GAME.equals(sport);
    }

    private static boolean isUnknownSport(String sport) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sport}, null, changeQuickRedirect, true, 35302, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return TextUtils.isEmpty(sport) || (!isFootball(sport) && !isBasketball(sport));
    }

    public static String getLogoUrl(String logo, String sport) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{logo, sport}, null, changeQuickRedirect, true, 35303, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Covers both http and https prefixes; a null logo skips this check and is passed on to
        // the config builder as null.
        if (logo != null && logo.startsWith("http")) {
            return logo;
        }

        // Example: ("12.png", "basketball") fails the http check and the football test, then
        // returns getNBALogoUrl("12.png"); a null or unrecognised sport, including "other",
        // reaches getOtherLogoUrl.
        if (isFootball(sport)) {
            return ConfigManager.getConfig().getFootBallLogoUrl(logo);
        } else if (isBasketball(sport)) {
            return ConfigManager.getConfig().getNBALogoUrl(logo);
        } else if (isGame(sport)) {
            return ConfigManager.getConfig().getGameLogoUrl(logo);
        } else {
            return ConfigManager.getConfig().getOtherLogoUrl(logo);
        }
    }

}

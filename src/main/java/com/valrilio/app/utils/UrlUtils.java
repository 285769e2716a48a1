package com.valrilio.app.utils;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.Map;

/**
 * Stream and media URLs as they are played: percent-decoded, with the scheme the config asks for
 * (az.utils.http.UrlUtils.normalizeScheme).
 */
public class UrlUtils {

    /**
     * The URL with the scheme the config asks for.
     */
    public static String resolveUrl(String url) {
        return TextUtils.isEmpty(url) ? url : com.valrilio.az.utils.http.UrlUtils.normalizeScheme(url);
    }

    /**
     * The first URL resolved, or the second when the first is empty.
     */
    public static String resolveUrl(String url, String fallback) {
        return resolveUrl(TextUtils.isEmpty(url) ? fallback : url);
    }

    public static String resolve(String url) {
        return resolveUrl(url);
    }

    public static String getRealUrl(String url) {
        return resolveUrl(url);
    }

    public static String normalize(String url) {
        return resolveUrl(url);
    }

    public static String buildUrl(String url, String fallback) {
        return resolveUrl(url, fallback);
    }

    /**
     * A stream URL given percent-encoded, decoded and resolved; "" for an empty one.
     */
    public static String decode(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String decoded = url;
        try {
            if (url.contains("%")) {
                decoded = URLDecoder.decode(url, "UTF-8");
            }
        } catch (Exception ignored) {
        }
        return resolveUrl(decoded);
    }

    public static String decodeUrl(String url) {
        return decode(url);
    }

    public static String parseUrl(String url) {
        return decode(url);
    }

    public static String toPath(String url) {
        return decode(url);
    }

    public static boolean isUrl(String s) {
        return NetworkUtils2.isUrl(s);
    }

    public static String appendParams(String url, Map<String, Object> params) {
        return com.valrilio.az.utils.http.UrlUtils.appendParams(url, params);
    }
}

package com.valrilio.app.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Urls of video streams as the players take them. A stream url is a live or segmented stream
 * (rtmp, rtsp, an m3u8 playlist or an flv stream) rather than a file; stream urls can be reloaded
 * after a failure. Urls without a scheme ("//host/...") get https. An H.265 stream names its codec
 * in the url ("h265" or "hevc"); its H.264 copy has "h264" there.
 */
public class StreamUrlUtils {

    private StreamUrlUtils() {
    }

    public static boolean isStreamUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
        if (scheme.equals("rtmp") || scheme.equals("rtsp")) {
            return true;
        }
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.ROOT);
        return path.endsWith(".m3u8") || path.endsWith(".flv");
    }

    /** The url the player opens: trimmed, with https added to a url without a scheme. */
    public static String resolveUrl(String url) {
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        if (trimmed.startsWith("//")) {
            return "https:" + trimmed;
        }
        return trimmed;
    }

    public static String resolve(String url) {
        return resolveUrl(url);
    }

    public static String parseStreamUrl(String url) {
        return resolveUrl(url);
    }

    public static String prepareUrl(String url) {
        return resolveUrl(url);
    }

    public static String wrap(String url) {
        return resolveUrl(url);
    }

    /** The resolved url, or the fallback when url is empty. */
    public static String convert(String url, String fallback) {
        return TextUtils.isEmpty(url) ? resolveUrl(fallback) : resolveUrl(url);
    }

    /** A failed stream may be opened again; a failed file is not retried. */
    public static boolean canRetry(String url) {
        return isStreamUrl(url);
    }

    public static String getRetryUrl(String url) {
        return resolveUrl(url);
    }

    public static boolean isH265Url(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.contains("h265") || lower.contains("hevc");
    }

    /** The H.264 copy of an H.265 stream url; other urls stay as they are. */
    public static String getH264Url(String url) {
        if (!isH265Url(url)) {
            return url;
        }
        return url.replaceAll("(?i)h265|hevc", "h264");
    }
}

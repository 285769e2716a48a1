/*
 * Helpers for building request URLs. addCommonParams tags app URLs with app, version, device and
 * channel query parameters and moves them to https, with appendParams doing the query-string
 * building. normalizeScheme, using toHttps and toHttp, switches the scheme of the app's own hosts
 * to match the configured protocol, and buildBbsUrl prefixes a path with the bbs domain from
 * config. fetchContentType and fetchContentLength send HEAD requests to read a resource's headers
 * without downloading its body.
 */
package com.valrilio.az.utils.http;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class UrlUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String CHARSET = "UTF-8";
    /**
     * Fifteen seconds in milliseconds, the same value the HEAD helpers pass as a literal connect
     * timeout.
     */
    public static final int CONNECT_TIMEOUT = 15000;
    public static final String HTTPS_PREFIX = "https://";
    public static final String HTTP_PREFIX = "http://";

    public static String fetchContentType(String url) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 34689, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // openConnection does not connect; getContentType sends the HEAD request. Only a connect
        // timeout is set, so reading the response has no explicit limit, and null is returned when
        // the server sends no Content-Type.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setRequestMethod("HEAD");
        String contentType = connection.getContentType();
        connection.disconnect();
        return contentType;
    }

    public static long fetchContentLength(String url) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 34688, new Class[]{String.class}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setRequestMethod("HEAD");
        // HttpURLConnection gives -1 when the header is absent or larger than Integer.MAX_VALUE;
        // the int is then widened to long.
        int contentLength = connection.getContentLength();
        connection.disconnect();
        return contentLength;
    }

    public static String addCommonParams(String origin) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{origin}, null, changeQuickRedirect, true, 34695, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // URLs the parser rejects come back untouched, with no parameters and no scheme change.
        if (!UrlParamParser.shouldAppendParams(origin)) {
            return origin;
        }
        HashMap<String, Object> pairs = new HashMap<>();
        if (origin.endsWith("") || origin.endsWith(".json")) {
            pairs.put("_rand_key", Long.valueOf(System.currentTimeMillis()));
        }
        pairs.put("appname", AppConstants.appName);
        pairs.put("_platform", "android");
        pairs.put("version_code", AppConstants.versionCode);
        pairs.put("version_name", AppConstants.versionName);
        pairs.put("", AppConstants.deviceId);
        pairs.put("", "android");
        pairs.put("market", ConfigManager.getChannel());
        if (AppConstants.debugMode) {
            pairs.put("_debug", 1);
        }
        // HashMap iteration order is not guaranteed, so the order of parameters in the result may
        // vary.
        String withParams = appendParams(origin, pairs);
        HttpUrl url = HttpUrl.parse(withParams);
        // An unparseable result is returned as built and an https URL in OkHttp's canonical form;
        // only a parsed http URL is rebuilt with the https scheme, keeping host, path and query.
        if (url == null || url.isHttps()) {
            return url == null ? withParams : url.toString();
        }
        HttpUrl.Builder builder = url.newBuilder();
        builder.scheme("https");
        return builder.build().toString();
    }

    public static String toHttps(String input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 34694, new Class[]{String.class}, String.class);
        // Only the leading prefix is checked, so an https or other input comes back unchanged;
        // input must not be null.
        return result.isSupported ? (String) result.result : input.startsWith(HTTP_PREFIX) ? input.replace(HTTP_PREFIX, HTTPS_PREFIX) : input;
    }

    public static String toHttp(String input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 34693, new Class[]{String.class}, String.class);
        return result.isSupported ? (String) result.result : input.startsWith(HTTPS_PREFIX) ? input.replace(HTTPS_PREFIX, HTTP_PREFIX) : input;
    }

    public static String normalizeScheme(String url) {
        boolean useHttps = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 34692, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null or empty input returns an empty string rather than null.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains("")) {
            return url;
        }
        // With the configured protocol https, http URLs on the app's domain are upgraded and one
        // mobile host is also remapped; with any other protocol, https URLs on that domain are
        // downgraded to http.
        if (TextUtils.equals("https", ConfigManager.getConfig().connect.protocol)) {
            if (url.startsWith(HTTPS_PREFIX)) {
                return url;
            }
            if (url.contains("http://m.tu.livesite.example/")) {
                return url.replace("http://m.tu.livesite.example/", "https://mtu.livesite.example/");
            }
            // useHttps stays true only for an http URL containing the app's domain text; anything
            // else, such as an ftp URL, is returned as given.
            if (!url.startsWith(HTTP_PREFIX) || (!url.contains("livesite.example") && !url.contains(""))) {
                useHttps = false;
            }
            return useHttps ? toHttps(url) : url;
        } else if (!url.startsWith(HTTPS_PREFIX) || (!url.contains("livesite.example") && !url.contains(""))) {
            return url;
        } else {
            return toHttp(url);
        }
    }

    public static String appendParams(String url, Map<String, Object> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, params}, null, changeQuickRedirect, true, 34690, new Class[]{String.class, Map.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null or empty params leave the URL exactly as passed, without a question mark being
        // added.
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        // Every pair is prefixed with '&' and the final replace turns '?&' into '?'. Example: a
        // with {x=1} becomes a?&x=1 and then a?x=1, while a?y=2 with {x=1} becomes a?y=2&x=1.
        if (builder.indexOf("?") < 0) {
            builder.append('?');
        }
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.append('&');
                builder.append(entry.getKey());
                builder.append('=');
                try {
                    // Only values are URL-encoded as UTF-8 and keys go in raw; String.valueOf
                    // turns a null value into the text null. Java guarantees UTF-8 support, so the
                    // catch is not expected to run; if it did, the pair would end as key= with no
                    // value.
                    builder.append(URLEncoder.encode(String.valueOf(entry.getValue()), CHARSET));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString().replace("?&", "?");
    }

    public static String buildBbsUrl(Context context, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 34691, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A blank configured domain falls back to a built-in host; host and url are joined with no
        // separator.
        String host = ConfigManager.getConfig().bbs.domain;
        if (TextUtils.isEmpty(host)) {
            host = "http://bbs.livesite.example";
        }
        Map<String, Object> params = new HashMap<>();
        // Without a context no parameters are added, so the result is host plus url unchanged.
        if (context != null) {
            params.put("", AppConstants.deviceId);
            params.put("device", "android");
            if (!params.containsKey("version_code")) {
                params.put("version_code", Integer.valueOf(AppPackageUtils.getOwnVersionCode(context)));
            }
        }
        return appendParams(host + url, params);
    }
}

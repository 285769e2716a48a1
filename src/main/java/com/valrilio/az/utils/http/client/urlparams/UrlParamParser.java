package com.valrilio.az.utils.http.client.urlparams;

import android.net.Uri;
import android.text.TextUtils;

import com.valrilio.az.utils.cookie.jar.Cookie2;
import com.valrilio.az.utils.http.client.ServerRedirectInterceptor;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.SSLException;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

/**
 * Reads and rewrites the query of the app's urls and tells which hosts are the app's own: those
 * get the common params, signing and the login cookies.
 */
public class UrlParamParser {

    /** The app's own hosts all end with this suffix. */
    public static final String APP_DOMAIN = ".example";

    private static final Pattern IPV4 = Pattern.compile("^\\d{1,3}(\\.\\d{1,3}){3}$");

    /** Query of url as a map; a key seen twice keeps its last value. Never null. */
    public static HashMap<String, String> parseParams(String url) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }
        int start = url.indexOf('?');
        String query = start >= 0 ? url.substring(start + 1) : (url.contains("=") ? url : "");
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            map.put(decode(key), decode(value));
        }
        return map;
    }

    public static HashMap<String, String> parse(String url) {
        return parseParams(url);
    }

    public static HashMap<String, String> parseUrlParams(String url) {
        return parseParams(url);
    }

    public static HashMap<String, String> getUrlParams(String url) {
        return parseParams(url);
    }

    /** The query of url as a JSON object text, for logs. */
    public static String getQueryParams(String url) {
        return new JSONObject(parseParams(url)).toString();
    }

    /** The fields of a form body as a JSON object text, for logs. */
    public static String getFormParams(FormBody body) {
        HashMap<String, String> map = new HashMap<>();
        if (body != null) {
            for (int i = 0; i < body.size(); i++) {
                map.put(body.name(i), body.value(i));
            }
        }
        return new JSONObject(map).toString();
    }

    /** The url without query or fragment. */
    public static String stripQuery(String url) {
        if (url == null) {
            return null;
        }
        int cut = url.length();
        int q = url.indexOf('?');
        int h = url.indexOf('#');
        if (q >= 0) cut = q;
        if (h >= 0 && h < cut) cut = h;
        return url.substring(0, cut);
    }

    public static String stripParams(String url) {
        return stripQuery(url);
    }

    public static String getBaseUrl(String url) {
        return stripQuery(url);
    }

    public static String normalize(String url) {
        if (url == null) {
            return null;
        }
        String base = stripQuery(url.trim());
        if (base.startsWith("https://")) {
            base = "http://" + base.substring(8);
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }

    public static String normalizeUrl(String url) {
        return normalize(url);
    }

    /** The url without its query and fragment (the form cookies are stored against). */
    public static HttpUrl normalizeUrl(HttpUrl url) {
        if (url == null) {
            return null;
        }
        return url.newBuilder().query(null).fragment(null).build();
    }

    /**
     * The url without its query and fragment ("http://h.example/a/b.htm" for
     * "http://h.example/a/b.htm?x=1"), the form the page routes compare with; "" for none.
     */
    public static String getUrlPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return stripQuery(url);
    }

    /** The path of url ("/a/b.htm" for "http://h.example/a/b.htm?x=1"), or "" when it has none. */
    public static String getPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = Uri.parse(url).getPath();
        return path == null ? "" : path;
    }

    /** Adds key=value to the query; an empty key or value leaves the url as it was. */
    public static String appendParam(String url, String key, Object value) {
        if (url == null || TextUtils.isEmpty(key) || value == null || TextUtils.isEmpty(String.valueOf(value))) {
            return url;
        }
        int hash = url.indexOf('#');
        String fragment = hash >= 0 ? url.substring(hash) : "";
        String head = hash >= 0 ? url.substring(0, hash) : url;
        String sep = head.contains("?") ? (head.endsWith("?") || head.endsWith("&") ? "" : "&") : "?";
        return head + sep + encode(key) + "=" + encode(String.valueOf(value)) + fragment;
    }

    /** Sets key to value: an existing key is replaced in place, a new one is appended. */
    public static String replaceParam(String url, String key, String value) {
        if (url == null || TextUtils.isEmpty(key)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri.getQueryParameter(key) == null) {
            return appendParam(url, key, value);
        }
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (name.equals(key)) {
                builder.appendQueryParameter(name, value == null ? "" : value);
            } else {
                for (String v : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, v);
                }
            }
        }
        return builder.build().toString();
    }

    public static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase(Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static boolean isSupportHttps(String url) {
        return !TextUtils.isEmpty(url) && url.toLowerCase(Locale.US).startsWith("https://");
    }

    public static boolean isHttpsSupported(String url) {
        return isSupportHttps(url);
    }

    /** Local pages: files, assets and data urls. */
    public static boolean isLocal(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase(Locale.US);
        return lower.startsWith("file:") || lower.startsWith("content:") || lower.startsWith("data:")
                || lower.startsWith("about:") || lower.startsWith("javascript:");
    }

    public static boolean isLocalHost(String host) {
        return host != null && ("localhost".equalsIgnoreCase(host) || "127.0.0.1".equals(host) || "::1".equals(host));
    }

    public static boolean isIpAddress(String host) {
        return host != null && (IPV4.matcher(host).matches() || host.contains(":"));
    }

    /** True for the app's own hosts. */
    public static boolean isAppHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String lower = host.toLowerCase(Locale.US);
        if (lower.endsWith(APP_DOMAIN) || lower.equals(APP_DOMAIN.substring(1))) {
            return true;
        }
        // The server every request is pointed at (see HttpClientProvider.setServerUrl) is the app's.
        String server = ServerRedirectInterceptor.getServerUrl();
        return !TextUtils.isEmpty(server) && lower.equals(Uri.parse(server).getHost());
    }

    public static boolean isKnownHost(String host) {
        return isAppHost(host);
    }

    public static boolean shouldAddParams(String host) {
        return isAppHost(host);
    }

    public static boolean isSignedHost(String host) {
        return isAppHost(host);
    }

    public static boolean shouldSign(String host) {
        return isAppHost(host);
    }

    public static boolean shouldAppendParams(String url) {
        return isWebUrl(url) && isAppHost(Uri.parse(url).getHost());
    }

    public static boolean shouldIntercept(String url) {
        return shouldAppendParams(url);
    }

    public static boolean isDomainAllowed(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return false;
        }
        return isAppHost(domain.startsWith(".") ? domain.substring(1) : domain);
    }

    public static boolean isAllowed(HttpUrl url) {
        return url != null && isAppHost(url.host());
    }

    public static boolean isAllowed(String url) {
        return isWebUrl(url) && isAppHost(Uri.parse(url).getHost());
    }

    public static boolean shouldHandleCookies(HttpUrl url) {
        return isAllowed(url);
    }

    /** A cookie without an expiry lasts for the session; one whose time has passed is expired. */
    public static boolean isExpired(Cookie2 cookie) {
        return cookie == null || (cookie.persistent() && cookie.expiresAt() < System.currentTimeMillis());
    }

    /** A server error worth another try on another address. */
    public static boolean isRetryStatus(int code) {
        return code >= 500 && code < 600;
    }

    /** Errors of the connection itself (no answer), as opposed to a bad answer. */
    public static boolean isRequestFailure(Throwable t) {
        return t instanceof IOException;
    }

    /** Errors not worth reporting: the user cancelled, or the device is off line. */
    public static boolean isIgnorableError(Throwable t) {
        if (t == null) {
            return true;
        }
        if (t instanceof UnknownHostException || t instanceof ConnectException) {
            return true;
        }
        if (t instanceof InterruptedIOException && !(t instanceof SocketTimeoutException)) {
            return true;
        }
        String msg = t.getMessage();
        return msg != null && (msg.equalsIgnoreCase("canceled") || msg.equalsIgnoreCase("socket closed"));
    }

    public static boolean isIgnorable(Throwable t) {
        return isIgnorableError(t) && !(t instanceof SSLException);
    }

    public static void cancel(Call call) {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    public static String readBody(ResponseBody body) throws IOException {
        return body == null ? null : body.string();
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}

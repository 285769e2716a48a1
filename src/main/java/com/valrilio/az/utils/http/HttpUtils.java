package com.valrilio.az.utils.http;

import android.content.Context;
import android.webkit.WebSettings;

import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;
import com.valrilio.az.utils.http.request.BaseRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking HTTP helpers: each sends on the calling thread (never the main one) and returns the
 * response body as text, or throws when the request fails or the answer is outside 2xx. GET
 * forms put params in the query string, POST forms send them as a form body; the app's hosts
 * get the common params.
 */
public class HttpUtils {

    private HttpUtils() {
    }

    private static Map<String, Object> copy(Map<String, ?> params) {
        return params == null ? null : new HashMap<String, Object>(params);
    }

    private static String send(BaseRequest request) throws Exception {
        return request.executeString();
    }

    // ---- GET

    public static String get(String url, Map<String, ?> params, Map<String, String> headers) throws Exception {
        return send(HttpClientProvider.newCallBuilder().setUrl(url).setParams(copy(params)).headers(headers));
    }

    public static String get(String url, Map<String, ?> params) throws Exception {
        return get(url, params, null);
    }

    public static String get(String url) throws Exception {
        return get(url, null, null);
    }

    public static String getString(String url, Map<String, ?> params, Map<String, String> headers) throws Exception {
        return get(url, params, headers);
    }

    public static String getString(String url, Map<String, ?> params) throws Exception {
        return get(url, params, null);
    }

    public static String getString(String url) throws Exception {
        return get(url);
    }

    public static String request(String url, Map<String, ?> params, Map<String, String> headers) throws Exception {
        return get(url, params, headers);
    }

    public static String request(String url, Map<String, ?> params) throws Exception {
        return get(url, params, null);
    }

    public static String fetch(String url, Map<String, ?> params) throws Exception {
        return get(url, params, null);
    }

    public static String fetch(String url) throws Exception {
        return get(url);
    }

    public static String fetchWithParams(String url, Map<String, ?> params) throws Exception {
        return get(url, params, null);
    }

    public static String getWithParams(String url, Map<String, ?> params) throws Exception {
        return get(url, params, null);
    }

    public static String loadWithParams(String url, Map<String, ?> params) throws Exception {
        return get(url, params, null);
    }

    public static String requestWithParams(String url, Map<String, ?> params) throws Exception {
        return get(url, params, null);
    }

    public static String fetchString(String url) throws Exception {
        return get(url);
    }

    public static String fetchContent(String url) throws Exception {
        return get(url);
    }

    public static String loadString(String url) throws Exception {
        return get(url);
    }

    public static String getContent(String url) throws Exception {
        return get(url);
    }

    public static String downloadString(String url) throws Exception {
        return get(url);
    }

    public static String doGet(String url) throws Exception {
        return get(url);
    }

    /** GET url, giving up after timeoutMillis for the whole call (0 or less: the usual limits). */
    public static String withTimeout(String url, int timeoutMillis) throws Exception {
        if (timeoutMillis <= 0) {
            return get(url);
        }
        Request request = new Request.Builder().url(url).header("User-Agent", BaseRequest.getUserAgent()).build();
        try (Response response = HttpClientProvider.getClient().newBuilder()
                .callTimeout(timeoutMillis, TimeUnit.MILLISECONDS).build().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            return response.body() == null ? null : response.body().string();
        }
    }

    // ---- POST

    public static String post(String url, Map<String, ?> params, Map<String, String> headers) throws Exception {
        return send(HttpClientProvider.newFormRequest().setUrl(url).setParams(copy(params)).headers(headers));
    }

    public static String post(String url, Map<String, ?> params) throws Exception {
        return post(url, params, null);
    }

    public static String postString(String url, Map<String, ?> params, Map<String, String> headers) throws Exception {
        return post(url, params, headers);
    }

    public static String postForm(String url, Map<String, ?> params) throws Exception {
        return post(url, params, null);
    }

    public static String submit(String url, Map<String, ?> params) throws Exception {
        return post(url, params, null);
    }

    /**
     * The older form with a client of its own: files (when any) go as a multipart upload, else
     * params (when given) as a form POST, else a GET. The request goes through the app's
     * client like every other, so the given one is not used.
     */
    public static String request(org.apache.http.client.HttpClient client, String url, Map<String, String> headers,
                                 Map<String, ?> params, Map<String, java.io.File> files,
                                 ProgressMultipartEntity.ProgressListener listener) throws Exception {
        if (files != null && !files.isEmpty()) {
            return HttpClientProvider.uploadString(url, headers, copy(params), files, listener);
        }
        return params != null ? post(url, params, headers) : get(url, null, headers);
    }

    // ---- errors and headers

    /** The request never got an answer (no network, refused, timed out). */
    public static boolean isNetworkError(Throwable e) {
        return UrlParamParser.isRequestFailure(e);
    }

    public static boolean isIgnorable(Throwable e) {
        return UrlParamParser.isIgnorable(e);
    }

    /** value with every character a header can't carry (outside printable ASCII) percent-encoded. */
    public static String encodeHeaderValue(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : value.toCharArray()) {
            if (c >= 0x20 && c < 0x7f) {
                sb.append(c);
            } else {
                for (byte b : String.valueOf(c).getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
                    sb.append(String.format("%%%02X", b & 0xff));
                }
            }
        }
        return sb.toString();
    }

    /** The device's web view user agent, or the JVM's http.agent when there is none. */
    public static String fetchUserAgent(Context context) {
        String ua = null;
        try {
            ua = WebSettings.getDefaultUserAgent(context);
        } catch (Throwable ignored) {
        }
        if (ua == null || ua.isEmpty()) {
            ua = System.getProperty("http.agent", "");
        }
        return encodeHeaderValue(ua);
    }
}

/*
 * Builds and runs HTTP GET calls through OkHttp, with fluent setters that fill the url, params,
 * headers and tag fields inherited from BaseRequest. buildCall turns that state into a Call: it
 * adds extra params for hosts that UrlParamParser reports as signed, merges the params into the
 * URL with buildUrl, and fills in a User-Agent header. execute2 and enqueue both go through
 * buildCall, and calls come from a copy of the shared client with redirects turned off. The
 * headers map is created and kept on the object, so headers added during a build are still there
 * for later builds.
 */
package com.valrilio.az.utils.http.request;

import android.net.Uri;
import android.text.TextUtils;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.utils.http.okhttp.log.HttpLogManager;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class GetRequest2 extends BaseRequest {
    /**
     * When false, buildCall skips the extra params for signed hosts and sends only the params that
     * were set.
     */
    private boolean hostCheck = true; //是否检查域名

    /**
     * Joins with any existing Cookie header using ';': with "a=1" already set, addCookie("b=2")
     * leaves "a=1;b=2". The header map is created on first use.
     */
    public GetRequest2 addCookie(String cookie) {
        if (headers == null) {
            headers = new HashMap<>();
        }

        if (headers.containsKey("Cookie")) {
            String oldCookie = headers.get("Cookie");
            headers.put("Cookie", oldCookie + ";" + cookie);
        } else {
            headers.put("Cookie", cookie);
        }
        return this;
    }

    public GetRequest2 setUrl(String url) {
        this.url = url;
        return this;
    }

    public GetRequest2 setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    /**
     * Appends the stored session cookie string from ConfigManager through addCookie, so it joins
     * any cookies already added.
     */
    public GetRequest2 addSessionCookie() {
        String sessionCookie = ConfigManager.getCookieString();
        addCookie(sessionCookie);
        return this;
    }

    public GetRequest2 setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    /**
     * Creates an IdentityHashMap on first use, so keys are compared by reference rather than by
     * equals.
     */
    public GetRequest2 addParam(String key, String value) {
        if (params == null) {
            params = new IdentityHashMap<>();
        }
        params.put(key, value);
        return this;
    }

    /**
     * 同步获取请求结果
     */
    @Override
    public Response execute2() throws Exception {
        Call call = buildCall();
        Response response = call.execute();
        // Redirects are not followed, so a 3xx reply also fails isSuccessful (200 to 299) and ends
        // here. The response is logged and closed before the throw, and a returned response is the
        // caller's to close.
        if (!response.isSuccessful()) {
            HttpLogManager.logHttpError(response.code(), response.request(), null);
            response.close();
            throw new NetworkExeption(call.request().url().toString(), response.code());
        }
        return response;
    }

    @Override
    public Call buildCall() throws Exception {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url can not be null !");
        }
        Uri uri = Uri.parse(url);
        String requestUrl = url;
        Map<String, Object> requestParams = params;
        // The added params go only into the local map, and the params field stays as it was set.
        if (hostCheck && UrlParamParser.isSignedHost(uri.getHost())) {
            requestParams = addRequestParams(url, uri.getHost(), requestParams);
        }
        if (requestParams != null && requestParams.size() > 0) {
            // The request is sent to the URL carrying the query, and that is the URL
            // a NetworkExeption reports.
            requestUrl = buildUrl(url, requestParams);
        }
        Request.Builder builder = new Request.Builder().url(requestUrl);
        if (tag != null) {
            builder.tag(tag);
        }
        if (headers == null) {
            headers = new HashMap<>();
        }
        String userAgent = getUserAgent();
        // A User-Agent is added only when none was set and getUserAgent gives a non-empty value,
        // so repeated builds keep the first one.
        if (!headers.containsKey("User-Agent") && !TextUtils.isEmpty(userAgent)) {
            headers.put("User-Agent", userAgent);
        }
        if (headers != null && headers.size() > 0) {
            addHeaders(builder, headers);
        }
        Request request = builder.build();
        // newBuilder gives a client that shares the base client's settings but follows neither
        // HTTP nor HTTPS redirects.
        return HttpClientProvider.getClient().newBuilder()
                        .followRedirects(false)
                        .followSslRedirects(false)
                        .build()
                .newCall(request);
    }

    public GetRequest2 setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public GetRequest2 setHostCheck(boolean hostCheck) {
        this.hostCheck = hostCheck;
        return this;
    }

    @Override
    public Call enqueue(Callback callback) {
        try {
            Call call = buildCall();
            call.enqueue(callback);
            return call;
        } catch (Exception e) {
            // If the call can't be built, onFailure gets a null call and the cause, and
            // null is returned.
            callback.onFailure(null, new IOException(e));
        }
        return null;
    }
}

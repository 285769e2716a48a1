/*
 * Builds and sends HTTP GET requests. The params become the query string, known hosts first get
 * the app's common params, a User-Agent is added when missing, and HttpCallFactory makes the call
 * with this request's cacheMode. execute2 sends on the calling thread and enqueue sends
 * asynchronously. executeAs hands the built call to GuessHelper, which sends it and parses the
 * result. Each send builds a fresh call from the current fields, so setters called between sends
 * take effect.
 */
package com.valrilio.az.utils.http.request;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.okhttp.log.HttpLogManager;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class GetRequest<T> extends BaseRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to HttpCallFactory.newCall2; 0 unless setCacheMode changes it, and
     * BaseRequest.cacheMode(int) does not touch this field.
     */
    private int cacheMode = 0;
    /**
     * When false, buildCall skips the common params even for known hosts.
     */
    private boolean signEnabled = true;

    public GetRequest setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public GetRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public GetRequest setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public GetRequest withDefaultTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34781, new Class[0], GetRequest.class);
        if (result.isSupported) {
            return (GetRequest) result.result;
        }
        addCookie(ConfigManager.getCookieString());
        return this;
    }

    public GetRequest addCookie(String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 34780, new Class[]{String.class}, GetRequest.class);
        if (result.isSupported) {
            return (GetRequest) result.result;
        }
        if (this.headers == null) {
            this.headers = new HashMap();
        }
        // Unlike BaseRequest.addCookie, a present but empty Cookie still gets the separator: ""
        // then "b=2" gives ";b=2".
        if (this.headers.containsKey("Cookie")) {
            String origin = this.headers.get("Cookie");
            this.headers.put("Cookie", origin + ";" + value);
        } else {
            this.headers.put("Cookie", value);
        }
        return this;
    }

    public GetRequest setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public GetRequest addParam(String key, String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 34779, new Class[]{String.class, String.class}, GetRequest.class);
        if (result.isSupported) {
            return (GetRequest) result.result;
        }
        // identity map, so the same key may be added more than once
        if (this.params == null) {
            this.params = new IdentityHashMap();
        }
        this.params.put(key, value);
        return this;
    }

    @Override // com.valrilio.az.utils.http.request.BaseRequest
    public Response execute2() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34783, new Class[0], Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }
        // The call is built first so the error can report its final URL, query params included.
        Call call = buildCall();
        Response response = call.execute();
        if (response.isSuccessful()) {
            return response;
        }
        // Logged and closed before the throw, so the caller only gets the NetworkExeption with the
        // URL and status.
        HttpLogManager.logHttpError(response.code(), response.request(), null);
        response.close();
        throw new NetworkExeption(call.request().url().toString(), response.code());
    }

    @Override // com.valrilio.az.utils.http.request.BaseRequest
    public Call buildCall() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34785, new Class[0], Call.class);
        if (result.isSupported) {
            return (Call) result.result;
        }
        if (TextUtils.isEmpty(this.url)) {
            throw new IllegalArgumentException("url can not be null !");
        }
        // The parsed host decides both whether common params are added and which of them
        // buildParams picks.
        Uri uri = Uri.parse(this.url);
        String requestUrl = this.url;
        Map<String, Object> requestParams = this.params;
        // A non-null this.params is filled in place, so the added params stay on this request;
        // when it is null the new map lives only in this build.
        if (this.signEnabled && UrlParamParser.isKnownHost(uri.getHost())) {
            requestParams = BaseRequest.addRequestParams(this.url, uri.getHost(), requestParams);
        }
        if (requestParams != null && requestParams.size() > 0) {
            // this.url stays as set, so a second buildCall builds the same URL again.
            requestUrl = buildUrl(this.url, requestParams);
        }
        Request.Builder builder = new Request.Builder().url(requestUrl);
        if (this.tag != null) {
            builder.tag(this.tag);
        }
        // The map is created so a User-Agent can be added; a User-Agent the caller set is kept.
        if (this.headers == null) {
            this.headers = new HashMap();
        }
        String userAgent = getUserAgent();
        if (!this.headers.containsKey("User-Agent") && !TextUtils.isEmpty(userAgent)) {
            this.headers.put("User-Agent", userAgent);
        }
        // Skipped only when there are no caller headers and the user agent is empty.
        if (this.headers != null && this.headers.size() > 0) {
            addHeaders(builder, this.headers);
        }
        Request request = builder.build();
        // The cacheMode field, not the cacheMode option, is what HttpCallFactory receives.
        return HttpCallFactory.getInstance().newCall2(this.cacheMode, request);
    }

    public GetRequest setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public GetRequest setSignEnabled(boolean signEnabled) {
        this.signEnabled = signEnabled;
        return this;
    }

    @Override // com.valrilio.az.utils.http.request.BaseRequest
    public Call enqueue(Callback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 34782, new Class[]{Callback.class}, Call.class);
        if (result.isSupported) {
            return (Call) result.result;
        }
        try {
            // Any exception from buildCall, such as an empty url, reaches onFailure with a null
            // call and the exception as an IOException, and null is returned. Callers must handle
            // the null call.
            Call call = buildCall();
            call.enqueue(callback);
            return call;
        } catch (Exception e) {
            callback.onFailure(null, e instanceof IOException ? (IOException) e : new IOException(e));
            return null;
        }
    }

    /**
     * The call is built up front, so an empty url throws here. GuessHelper gets two hooks on that
     * one call: execute sends it, which an OkHttp Call allows only once, and createRequest exposes
     * its Request without sending. The inner execute mirrors execute2, error log and
     * NetworkExeption included.
     */
    public <DATA> DATA executeAs(Class<DATA> cls, GuessHelper.RecordCallback recordCallback) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls, recordCallback}, this, changeQuickRedirect, false, 34784, new Class[]{Class.class, GuessHelper.RecordCallback.class}, Object.class);
        if (result.isSupported) {
            return (DATA) result.result;
        }
        final Call call = buildCall();
        return GuessHelper.fetchAndParse(new GuessHelper.RequestCall() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Response execute() throws Exception {
                PatchProxyResult innerResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34786, new Class[0], Response.class);
                if (innerResult.isSupported) {
                    return (Response) innerResult.result;
                }
                Response response = call.execute();
                if (response.isSuccessful()) {
                    return response;
                }
                HttpLogManager.logHttpError(response.code(), response.request(), null);
                response.close();
                throw new NetworkExeption(call.request().url().toString(), response.code());
            }

            @Override
            public Request createRequest() throws Exception {
                PatchProxyResult innerResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34787, new Class[0], Request.class);
                if (innerResult.isSupported) {
                    return (Request) innerResult.result;
                }
                return call.request();
            }
        }, cls, recordCallback);
    }
}

/*
 * Builds and sends form-encoded HTTP POST requests. buildCall adds the common params for known
 * hosts and signs the params with a time value and a "sign" value computed from them. It then
 * writes every param into a FormBody, adds a User-Agent when missing and takes the call from
 * HttpClientProvider's client. execute2 sends synchronously and enqueue asynchronously; both build
 * from the current fields, which buildCall itself changes by storing the added params back into
 * this.params.
 */
package com.valrilio.az.utils.http.request;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.utils.http.okhttp.log.HttpLogManager;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class PostRequest<T> extends BaseRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When false the common params are skipped, but signParams still runs.
     */
    private boolean signEnabled = true;

    public PostRequest<T> addCookie(String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 34789, new Class[]{String.class}, PostRequest.class);
        if (result.isSupported) {
            return (PostRequest) result.result;
        }
        if (this.headers == null) {
            this.headers = new HashMap();
        }
        // A present but empty Cookie still gets the separator: "" then "b=2" gives ";b=2".
        if (this.headers.containsKey("Cookie")) {
            String origin = this.headers.get("Cookie");
            this.headers.put("Cookie", origin + ";" + value);
        } else {
            this.headers.put("Cookie", value);
        }
        return this;
    }

    public PostRequest<T> setUrl(String url) {
        this.url = url;
        return this;
    }

    public PostRequest<T> setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    // Adds a timestamp and a "sign" computed natively over the sorted, non-empty params
    public void signParams() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34794, new Class[0], Void.TYPE).isSupported && this.params != null) {
            // time goes in before the keys are collected, so it is part of the signed text; each
            // call overwrites it. With null params nothing is added or signed.
            this.params.put("time", Long.valueOf(ConfigManager.getServerTime() / 1000));
            List<String> list = new ArrayList<>();
            list.addAll(this.params.keySet());
            // Sorting gives a fixed order whatever map holds the params: {b=2, a=1} plus time=T
            // signs "a=1&b=2&time=T&key=".
            Collections.sort(list);
            StringBuilder origin = new StringBuilder();
            for (String key : list) {
                // Null values become "" so the form gets an empty field, and like empty strings
                // they stay out of the signed text.
                if (this.params.get(key) == null) {
                    this.params.put(key, "");
                } else if (!TextUtils.isEmpty(this.params.get(key).toString())) {
                    origin.append(key);
                    origin.append("=");
                    origin.append(this.params.get(key));
                    origin.append("&");
                }
            }
            // sign is put in after the text is built, so this call does not sign its own value.
            this.params.put("sign", Zhibo8Utils.c(App.getContext(), origin.append("key=").toString()));
        }
    }

    public PostRequest<T> withDefaultTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34790, new Class[0], PostRequest.class);
        if (result.isSupported) {
            return (PostRequest) result.result;
        }
        addCookie(ConfigManager.getCookieString());
        return this;
    }

    public PostRequest<T> setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public PostRequest<T> addParam(String key, String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 34788, new Class[]{String.class, String.class}, PostRequest.class);
        if (result.isSupported) {
            return (PostRequest) result.result;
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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34792, new Class[0], Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }
        // Unlike GET, the error carries this.url, which holds none of the params.
        Response response = buildCall().execute();
        if (response.isSuccessful()) {
            return response;
        }
        HttpLogManager.logHttpError(response.code(), response.request(), null);
        response.close();
        throw new NetworkExeption(this.url, response.code());
    }

    @Override // com.valrilio.az.utils.http.request.BaseRequest
    public Call buildCall() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34793, new Class[0], Call.class);
        if (result.isSupported) {
            return (Call) result.result;
        }
        if (TextUtils.isEmpty(this.url)) {
            throw new IllegalArgumentException("url can not be null !");
        }
        // The url is used as given; params go only into the form body, not the query string.
        Request.Builder builder = new Request.Builder().url(this.url);
        if (this.tag != null) {
            builder.tag(this.tag);
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        Uri uri = Uri.parse(this.url);
        // The result is stored back, so a null params becomes the new map and signParams then has
        // something to sign.
        if (this.signEnabled && UrlParamParser.isKnownHost(uri.getHost())) {
            this.params = BaseRequest.addRequestParams(this.url, uri.getHost(), this.params);
        }
        // Must come after the common params and before the form body is written, so the sign
        // covers them and is itself sent.
        signParams();
        addFormParams(formBuilder, this.params);
        if (this.headers == null) {
            this.headers = new HashMap();
        }
        String userAgent = getUserAgent();
        if (!this.headers.containsKey("User-Agent") && !TextUtils.isEmpty(userAgent)) {
            this.headers.put("User-Agent", userAgent);
        }
        // Called even with an empty map, which addHeaders ignores.
        addHeaders(builder, this.headers);
        builder.post(formBuilder.build());
        Request request = builder.build();
        // The client comes straight from HttpClientProvider, so no cache mode applies to POST
        // here.
        return HttpClientProvider.getClient().newCall(request);
    }

    public PostRequest<T> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> setSignEnabled(boolean signEnabled) {
        this.signEnabled = signEnabled;
        return this;
    }

    @Override // com.valrilio.az.utils.http.request.BaseRequest
    public Call enqueue(Callback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 34791, new Class[]{Callback.class}, Call.class);
        if (result.isSupported) {
            return (Call) result.result;
        }
        try {
            // As with GET, build failures reach onFailure with a null call and the cause as an
            // IOException, and null is returned.
            Call call = buildCall();
            call.enqueue(callback);
            return call;
        } catch (Exception e) {
            callback.onFailure(null, e instanceof IOException ? (IOException) e : new IOException(e));
            return null;
        }
    }
}

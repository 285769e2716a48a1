/*
 * Builds and runs a form-encoded POST and can parse the JSON reply into a type. buildCall
 * optionally signs the parameters for the URL's host and passes them through encryptParams. It
 * writes the result into a FormBody, adds headers with a default User-Agent, and creates the call
 * on the shared HttpClientProvider client. execute2 runs the call and turns non-2xx responses into
 * NetworkExeption, and parseAs and parseAsType build on execute2. Each non-trivial method first
 * defers to PatchProxy.proxy when that reports a supported result.
 */
package com.valrilio.az.utils.http.request.signed;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.ui.contollers.menu.account.RequestParamsDecryptor;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;
import com.valrilio.az.utils.http.okhttp.log.HttpLogManager;
import com.valrilio.az.utils.http.okhttp.log.ReportLogger;
import com.valrilio.az.utils.http.request.BaseRequest;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class PostRequest extends SignedRequest {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When false, buildCall skips buildSignedParams. encryptParams still follows the inherited
     * signEnabled flag.
     */
    private boolean signRequest = true;

    /**
     * Joins cookies into a single Cookie header with a bare semicolon: a=1 then b=2 gives a=1;b=2.
     * Creates a HashMap for headers if needed.
     */
    public PostRequest addCookie(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 34840, new Class[]{String.class}, PostRequest.class);
        if (proxyResult.isSupported) {
            return (PostRequest) proxyResult.result;
        }
        if (this.headers == null) {
            this.headers = new HashMap();
        }
        if (this.headers.containsKey("Cookie")) {
            String oldvalue = this.headers.get("Cookie");
            this.headers.put("Cookie", oldvalue + ";" + key);
        } else {
            this.headers.put("Cookie", key);
        }
        return this;
    }

    public PostRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public PostRequest addHeader(String key, String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 34839, new Class[]{String.class, String.class}, PostRequest.class);
        if (proxyResult.isSupported) {
            return (PostRequest) proxyResult.result;
        }
        if (this.params == null) {
            this.params = new IdentityHashMap();
        }
        this.params.put(key, value);
        return this;
    }

    public PostRequest setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public PostRequest withDefaultTag() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34841, new Class[0], PostRequest.class);
        if (proxyResult.isSupported) {
            return (PostRequest) proxyResult.result;
        }
        // Goes through addCookie, so the configured cookie string is appended to any Cookie header
        // already present.
        addCookie(ConfigManager.getCookieString());
        return this;
    }

    public PostRequest setSignRequest(boolean signRequest) {
        this.signRequest = signRequest;
        return this;
    }

    /**
     * Logs the failed status and request through HttpLogManager, then closes the response and
     * throws NetworkExeption. A successful response is returned open, for the caller to close.
     */
    @Override
    public Response execute2() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34843, new Class[0], Response.class);
        if (proxyResult.isSupported) {
            return (Response) proxyResult.result;
        }
        Response response = buildCall().execute();
        if (!response.isSuccessful()) {
            HttpLogManager.logHttpError(response.code(), response.request(), null);
            response.close();
            throw new NetworkExeption(this.url, response.code());
        }
        return response;
    }

    public PostRequest setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    @Override
    public Call buildCall() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34846, new Class[0], Call.class);
        if (proxyResult.isSupported) {
            return (Call) proxyResult.result;
        }
        // Null and empty URLs both fail here, before any signing or header work.
        if (TextUtils.isEmpty(this.url)) {
            throw new IllegalArgumentException("url can not be null !");
        }
        Request.Builder requestBuilder = new Request.Builder().url(this.url);
        if (this.tag != null) {
            requestBuilder.tag(this.tag);
        }
        FormBody.Builder builder = new FormBody.Builder();
        Uri uri = Uri.parse(this.url);
        // Signing replaces this.params with the signed map, so building again starts from
        // parameters that are already signed.
        if (this.signRequest && UrlParamParser.shouldSign(uri.getHost())) {
            this.params = buildSignedParams(uri, this.params);
        }
        // Only the map that encryptParams returns reaches the form. With signEnabled on, that map
        // holds just vp and appname.
        Map<String, Object> params = encryptParams(this.params);
        addFormParams(builder, params);
        if (this.headers == null) {
            this.headers = new HashMap();
        }
        String userAgent = BaseRequest.getUserAgent();
        // A caller-set User-Agent is kept. The default is added only when it is absent and
        // non-empty.
        if (!this.headers.containsKey("User-Agent") && !TextUtils.isEmpty(userAgent)) {
            this.headers.put("User-Agent", userAgent);
        }
        addHeaders(requestBuilder, this.headers);
        requestBuilder.post(builder.build());
        Request request = requestBuilder.build();
        // Uses the shared client unchanged, so unlike MultipartRequest this call has no
        // per-request timeouts.
        return HttpClientProvider.getClient().newCall(request);
    }

    public PostRequest setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public Call enqueue(Callback callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 34842, new Class[]{Callback.class}, Call.class);
        if (proxyResult.isSupported) {
            return (Call) proxyResult.result;
        }
        try {
            Call call = buildCall();
            call.enqueue(callback);
            return call;
        } catch (Exception e) {
            // Build errors reach the callback with a null call and the build exception as an
            // IOException, and null is returned. Callbacks must accept a null call.
            callback.onFailure(null, e instanceof IOException ? (IOException) e : new IOException(e));
            return null;
        }
    }

    /**
     * Runs execute2 and reads the whole body as text, which consumes it. The text goes through
     * RequestParamsDecryptor.parseParams and its toString, and GsonUtils then maps that JSON to
     * classOfT. A failure while parsing or mapping is reported with the response and raw body,
     * then rethrown. Failures in execute2 or while reading the body are thrown without that
     * report.
     */
    public <T> T parseAs(Class<T> classOfT) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{classOfT}, this, changeQuickRedirect, false, 34844, new Class[]{Class.class}, Object.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        Response response = execute2();
        String body = response.body().string();
        try {
            return GsonUtils.fromJson(RequestParamsDecryptor.parseParams(body).toString(), classOfT);
        } catch (Exception e) {
            ReportLogger.getInstance().reportException(response, e, body);
            throw e;
        }
    }

    /**
     * Same flow as parseAs, but it takes a reflective Type, so generic targets such as a List of
     * some class can be produced.
     */
    public <T> T parseAsType(Type typeOfT) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{typeOfT}, this, changeQuickRedirect, false, 34845, new Class[]{Type.class}, Object.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        Response response = execute2();
        String body = response.body().string();
        try {
            return GsonUtils.fromJsonType(RequestParamsDecryptor.parseParams(body).toString(), typeOfT);
        } catch (Exception e) {
            ReportLogger.getInstance().reportException(response, e, body);
            throw e;
        }
    }
}

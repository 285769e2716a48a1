/*
 * Builds and runs a form-encoded POST. buildCall checks the URL, merges request parameters for
 * qualifying hosts when signing is on, and lets subclasses add more through prepare. It then fills
 * in a User-Agent if none is set and gets the call from HttpCallFactory using clientIndex.
 * execute2 runs the call synchronously and turns non-success statuses into an exception; enqueue
 * runs it asynchronously and reports build failures to the callback. Setters change the shared
 * url, params, headers and tag fields and return this for chaining.
 */
package com.valrilio.az.utils.http.request;

import android.net.Uri;
import android.text.TextUtils;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.utils.http.okhttp.log.HttpLogManager;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 表单提交请求
 */

public class FormRequest<T> extends BaseRequest {
    private boolean signEnabled=true;
    /**
     * 0 selects the shared default client; any other value selects a per-index client that
     * HttpCallFactory creates once and caches.
     */
    private int clientIndex = 0;


    public FormRequest setClientIndex(int clientIndex) {
        this.clientIndex = clientIndex;
        return this;
    }

    public FormRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public FormRequest setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public FormRequest withDefaultTag() {
        addCookie(ConfigManager.getCookieString());
        return this;
    }



    public FormRequest addCookie(String cookie) {
        if (headers == null) {
            headers = new HashMap<String, String>();

        }
        // Cookies build up in one header joined by ';' with no space, e.g. "a=1" then "b=2" gives
        // "a=1;b=2".
        if (headers.containsKey("Cookie")) {
            String cookies = headers.get("Cookie");
            cookies = cookies + ";" + cookie;
            headers.put("Cookie",cookies);
        } else {
            headers.put("Cookie", cookie);
        }
        return this;
    }

    public FormRequest setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }


    /**
     * 添加params
     */
    public FormRequest addParam(String key, String value) {
        if (params == null) {
            // Keys are compared by identity, so two distinct String objects with equal text are
            // kept as separate entries; a map set through setParams is written into directly.
            params = new IdentityHashMap<>();
        }
        this.params.put(key, value);
        return this;
    }


    /**
     * sync execute
     * @return response
     */
    @Override
    public Response execute2() throws Exception {
        Response response = buildCall().execute();
        if (response.isSuccessful()) {
            return response;
        }
        // Only failures are logged and closed here; a successful response is handed back open for
        // the caller to close.
        HttpLogManager.logHttpError(response.code(), response.request(), null);
        response.close();
        throw new NetworkExeption(url,response.code());
    }

    /**
     *  create the Call instance
     * @return Call
     */
    @Override
    public Call buildCall() throws Exception {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url can not be null !");
        }
        Request.Builder builder = new Request.Builder().url(url);
        if (tag != null) {
            builder.tag(tag);
        }
        FormBody.Builder builder1 = new FormBody.Builder();

        /**
         * 添加基本参数
         */
        Uri uri = Uri.parse(url);
        // With setSignEnabled(false) this merge is skipped whatever the host.
        if (signEnabled){
            if (UrlParamParser.shouldAddParams(uri.getHost())) {
                params = BaseRequest.addRequestParams(url, uri.getHost(), params);
            }
        }
        // Runs after the merge and before the body is built, so parameters a subclass adds here
        // are sent but are not seen by addRequestParams.
        prepare(); // 添加额外的params 子类重写
        addFormParams(builder1, params);

        /**
         * 添加User-Agent
         */
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        String userAgent = BaseRequest.getUserAgent();
        // A caller-supplied User-Agent header wins; the default is added only when none is present
        // and the default is non-empty.
        if (!headers.containsKey("User-Agent") && !TextUtils.isEmpty(userAgent)) {
            headers.put("User-Agent", userAgent);
        }
        addHeaders(builder, headers);
        builder.post(builder1.build());
        Request request = builder.build();
        return HttpCallFactory.getInstance().newCall2(clientIndex,request);
    }

    public FormRequest setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public FormRequest setSignEnabled(boolean signEnabled) {
        this.signEnabled = signEnabled;
        return this;
    }

    public FormRequest prepare() { return this; }

    /**
     * If the call cannot be built, the callback gets onFailure(null, cause) and null is returned,
     * so callbacks must accept a null call.
     */
    @Override
    public Call enqueue(Callback callback) {
        try {
            Call call = buildCall();
            call.enqueue(callback);
            return call;
        } catch (Exception e) {
            // Non-IO exceptions, such as the IllegalArgumentException for an empty URL, are
            // wrapped so they fit the IOException parameter of Callback.onFailure.
            callback.onFailure(null, e instanceof IOException ? (IOException) e : new IOException(e));
            return null;
        }
    }





}

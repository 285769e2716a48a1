/*
 * Builds multipart form POST uploads with OkHttp from form params and file parts, wrapped in a
 * ProgressRequestBody that reports to an optional ProgressListener. buildCall first merges extra
 * params for signed hosts. sign() then adds a time value and a sign value computed over the sorted
 * non-empty params, and buildCall assembles the parts, the headers and a client copy whose
 * timeouts are in minutes. buildCall changes the params and headers fields in place, so the
 * signing results and the added User-Agent stay on the object. execute2 and enqueue both build
 * through buildCall, and enqueue may also adopt its callback as the progress listener.
 */
package com.valrilio.az.utils.http.request;

import android.net.Uri;
import android.text.TextUtils;

import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.utils.http.okhttp.listener.ProgressListener;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.okhttp.progress.ProgressRequestBody;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MultipartRequest2 extends BaseRequest {
    /**
* 设置超时
     */
    private static final int DEFAULT_TIMEOUT_MINUTES = 20;
    /**
     * Receives upload progress from the ProgressRequestBody. It is set by toObservable, or by
     * enqueue when the callback is a ProgressListener.
     */
    private ProgressListener listener;
    /**
     * These timeouts are in minutes, and zero or less means DEFAULT_TIMEOUT_MINUTES.
     */
    private int writeTimeout;
    private int readTimeout;
    private int connectTimeout;
    /**
     * File parts keyed by form field name; when null, no file parts are added.
     */
    private Map<String, File> files;

    /**
     * Joins with an existing Cookie header using ';', and creates the header map if needed.
     */
    public MultipartRequest2 addCookie(String cookie) {
        if (headers == null){
            headers = new HashMap<>();
        }

        if (headers.containsKey("Cookie")){
            String oldCookie = headers.get("Cookie");
            headers.put("Cookie", oldCookie + ";" + cookie);
        }else {
            headers.put("Cookie", cookie);
        }
        return this;
    }

    public MultipartRequest2 setUrl(String url) {
        this.url = url;
        return this;
    }

    public MultipartRequest2 setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public MultipartRequest2 setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    /**
     * 加入时间戳，并对排序后的非空参数签名
     */
    public <R extends BaseRequest> R sign() {
        final Map<String, Object> map = params;
        if (map == null) {
            // Without params nothing is added, so the request carries neither time nor sign.
            return self();
        }

        // The time entry goes in before the keys are collected, so it is part of the signed
        // string.
        map.put("time", ConfigManager.getServerTime()/1000);
        final List<String> keys = new ArrayList<>();
        keys.addAll(map.keySet());
        // Example: params {b=2, a=1, c=null, d=""} with time T are sorted to a, b, c, d, time. c
        // is set to "", c and d are left out, and the string becomes "a=1&b=2&time=T&key=".
        Collections.sort(keys);

        StringBuilder value = new StringBuilder();
        for (final String key : keys) {
            // Null values become empty strings, so they are later sent as empty form fields
            // instead of being skipped by addFormParams.
            if (map.get(key)==null) {
                map.put(key, "");
            }else if( !TextUtils.isEmpty(map.get(key).toString())){
                value.append(key).append("=").append(map.get(key)).append("&");
            }
        }
        value.append("key=");
        // The built string, ending in "key=", is handed to Zhibo8Utils.c with the app context, and
        // the returned value is stored under sign.
        String signValue = Zhibo8Utils.c(App.getContext(), value.toString());
        map.put("sign", signValue);
        return self();
    }

    public MultipartRequest2 addSessionCookie() {
        String sessionCookie = ConfigManager.getCookieString();
        addCookie(sessionCookie);

        return this;
    }

    /**
     * 添加上传文件
     */

    @Override
    public <R extends BaseRequest> R files(Map<String, File> files) {
        // The map is stored both in BaseRequest and in this class's files field, which is the one
        // addFileParts reads.
        super.files(files);
        setFiles(files);
        return self();
    }
    public MultipartRequest2 setFiles(Map<String, File> files) {
        this.files = files;
        return this;
    }

    /**
     * 添加请求头
     */
    public MultipartRequest2 addHeader(String key, String value) {
        if (headers == null){
            // Unlike addCookie, this creates an IdentityHashMap, so header keys are compared by
            // reference.
            headers = new IdentityHashMap<>();
        }
        headers.put(key, value);
        return this;
    }

    public MultipartRequest2 addParam(String key, String value) {
        if (params == null){
            params = new IdentityHashMap<>();
        }
        params.put(key, value);
        return this;
    }

    public MultipartRequest2 setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    @Override
    public Response execute2() throws Exception {
        Response response = buildCall().execute();
        if (!response.isSuccessful()) {
            int httpCode = 404;
            if (response != null) {
                httpCode = response.code();
            }
            response.close();
            // The reported URL is the url field as set, because this class never changes it.
            throw new NetworkExeption(url, httpCode);
        }

        return response;
    }

    public MultipartRequest2 setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    @Override
    public Call buildCall() throws Exception {

        // The url is parsed without an emptiness check, and the result of addRequestParams
        // replaces the params field.
        Uri uri = Uri.parse(url);
        if (UrlParamParser.isSignedHost(uri.getHost())){
            params = BaseRequest.addRequestParams(url, uri.getHost(), params);
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Order matters here. sign() runs after the signed-host params are merged, so the
        // signature covers them, and before addFormParams, so time and sign are sent as form
        // fields.
        sign();
        addFormParams(builder, params);
        addFileParts(builder, files);

        if (headers == null){
            headers = new HashMap<>();
        }
        String userAgent = getUserAgent();
        if (!headers.containsKey("User-Agent") && !TextUtils.isEmpty(userAgent)){
            headers.put("User-Agent", userAgent);
        }

        Request.Builder builder2 = new Request.Builder();
        addHeaders(builder2, headers);

        // The listener is captured as it stands now, so one set after buildCall does not reach
        // this body.
        ProgressRequestBody requestBody = new ProgressRequestBody(builder.build(), listener);
        Request request = builder2.url(url).post(requestBody).build();

        // Each timeout falls back to DEFAULT_TIMEOUT_MINUTES when its field is zero or negative.
        // For example, setReadTimeout(3) gives a 3 minute read timeout while connect and write
        // stay at 20 minutes.
        OkHttpClient.Builder b = HttpClientProvider.getClient().newBuilder();

        //新建client，设置超时时长（分钟）
        if (connectTimeout > 0) {
            b.connectTimeout(connectTimeout, TimeUnit.MINUTES);
        } else {
            b.connectTimeout(DEFAULT_TIMEOUT_MINUTES, TimeUnit.MINUTES);

        }
        if (writeTimeout > 0) {
            b.writeTimeout(writeTimeout, TimeUnit.MINUTES);
        } else {
            b.writeTimeout(DEFAULT_TIMEOUT_MINUTES, TimeUnit.MINUTES);
        }

        if (readTimeout > 0) {
            b.readTimeout(readTimeout, TimeUnit.MINUTES);
        } else {
            b.readTimeout(DEFAULT_TIMEOUT_MINUTES, TimeUnit.MINUTES);
        }
        return b
                .build()
                .newCall(request);
    }

    public MultipartRequest2 setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public MultipartRequest2 setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    /**
     * Only stores the listener and returns this.
     */
    public MultipartRequest2 toObservable(ProgressListener listener) {
        this.listener = listener;

        return this;
    }

    @Override
    public Call enqueue(Callback callback) {
        try {
            // This must come before buildCall, because the request body captures the listener when
            // it is built.
            if (callback instanceof ProgressListener){
                this.listener = (ProgressListener) callback;
            }
            Call call = buildCall();
            call.enqueue(callback);
            return call;
        } catch (Exception e) {
            // If the call can't be built, onFailure gets a null call and the cause as an
            // IOException, and null is returned.
            callback.onFailure(null, e instanceof IOException ? (IOException) e : new IOException(e));
        }

        return null;
    }

    private static void addFormParams(MultipartBody.Builder builder, Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return;
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value != null) {
                // Values are sent as their String.valueOf text, and null entries are skipped.
                builder.addFormDataPart(key, String.valueOf(value));
            }
        }
    }

    /**
     * Each entry becomes a part named by its key. The file name is URL-encoded as UTF-8, so "my
     * photo.png" is sent as "my+photo.png".
     */
    private static void addFileParts(MultipartBody.Builder builder, Map<String, File>... files) {
        if (files == null) {
            throw new IllegalArgumentException("File can not be null");
        }
        for (int i = 0, length = files.length; i < length; i++) {
            Map<String, File> fileMap = files[i];
            // A null map is skipped, so a request without files sends only form fields.
            if (fileMap == null) {
                continue;
            }
            for (Map.Entry<String, File> entry : fileMap.entrySet()) {
                String key = entry.getKey();
                File file = entry.getValue();
                String fileName = file.getName();
                try {
                    fileName = URLEncoder.encode(fileName, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // The MIME type is guessed from the encoded name. Encoding keeps letters, digits
                // and '.', so "a b.png" still ends in .png for the lookup.
                RequestBody requestBody = RequestBody.create(MediaType.parse(guessMimeType(fileName)), file);
                Headers headers = Headers.of("Content-Disposition", "form-data; name=\"" + key + "\"; filename=\"" + fileName + "\"");
                builder.addPart(headers, requestBody);
            }
        }
    }

    /**
     * 尝试根据文件名获取mimeType，获取不到时使用application/octet-stream
     */
    private static String guessMimeType(String filename) {
        // Looks the name up in the platform's file-name map from java.net.URLConnection.
        String contentTypeFor = URLConnection.getFileNameMap().getContentTypeFor(filename);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }
}

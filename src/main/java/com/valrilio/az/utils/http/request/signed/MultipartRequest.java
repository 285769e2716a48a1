/*
 * Builds and runs a multipart/form-data POST from the request's parameters, files and bitmaps.
 * Fluent setters fill fields or inherited state. buildCall then optionally signs the parameters
 * for the URL's host, passes them through encryptParams, and adds each result as a form field. It
 * appends file and bitmap parts, fills in a User-Agent header, and wraps the body so upload
 * progress reaches the listener. The call runs on a client derived from the shared
 * HttpClientProvider client, with per-request timeouts in minutes. Each non-trivial method first
 * asks PatchProxy.proxy and, if the result is supported, returns that result instead of running
 * its own body.
 */
package com.valrilio.az.utils.http.request.signed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;
import com.valrilio.az.utils.http.okhttp.listener.ProgressListener;
import com.valrilio.az.utils.http.okhttp.progress.ProgressRequestBody;
import com.valrilio.az.utils.http.request.BaseRequest;
import com.valrilio.az.utils.http.request.BitmapRequestBody;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.IdentityHashMap;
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

public class MultipartRequest extends SignedRequest {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int DEFAULT_TIMEOUT_MINUTES = 20;
    /**
     * Part name to bitmap. Null bitmaps are skipped when the body is built, and each part's
     * filename is the key plus .jpg.
     */
    private Map<String, Bitmap> bitmaps;
    /**
     * Connect timeout in minutes. Zero or negative makes buildCall use 20 minutes; readTimeout and
     * writeTimeout follow the same rule.
     */
    private int connectTimeout;
    private Map<String, File> files;
    /**
     * Receives upload progress through ProgressRequestBody and may be null. enqueue replaces it
     * when the callback is itself a ProgressListener.
     */
    private ProgressListener progressListener;
    private int readTimeout;
    private int writeTimeout;
    /**
     * When false, buildCall skips buildSignedParams even for hosts that shouldSign accepts. It is
     * separate from the inherited signEnabled flag, which only governs encryptParams.
     */
    private boolean signRequest = true;

    /**
     * Appends to a single Cookie header, joined by a semicolon with no space: with a=1 present,
     * addCookie("b=2") gives a=1;b=2. Creates a HashMap for headers when none exists.
     */
    public MultipartRequest addCookie(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 34848, new Class[]{String.class}, MultipartRequest.class);
        if (proxyResult.isSupported) {
            return (MultipartRequest) proxyResult.result;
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

    public MultipartRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public MultipartRequest setBitmaps(Map<String, Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        return this;
    }

    /**
     * Creates an IdentityHashMap on first use, so keys are compared by reference: two equal but
     * distinct String objects are kept as two entries. A map set earlier through setParams is used
     * as it is.
     */
    public MultipartRequest addParam(String key, String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 34847, new Class[]{String.class, String.class}, MultipartRequest.class);
        if (proxyResult.isSupported) {
            return (MultipartRequest) proxyResult.result;
        }
        if (this.params == null) {
            this.params = new IdentityHashMap();
        }
        this.params.put(key, value);
        return this;
    }

    /**
     * Goes through addCookie, so the configured cookie string is appended to any Cookie header
     * already set.
     */
    public MultipartRequest withDefaultTag() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34849, new Class[0], MultipartRequest.class);
        if (proxyResult.isSupported) {
            return (MultipartRequest) proxyResult.result;
        }
        addCookie(ConfigManager.getCookieString());
        return this;
    }

    public MultipartRequest setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public MultipartRequest setSignRequest(boolean signRequest) {
        this.signRequest = signRequest;
        return this;
    }

    /**
     * Unlike addCookie, which creates a HashMap, this creates an IdentityHashMap when headers is
     * null, so equal keys held in distinct String objects are stored separately.
     */
    public MultipartRequest addHeader(String key, String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 34850, new Class[]{String.class, String.class}, MultipartRequest.class);
        if (proxyResult.isSupported) {
            return (MultipartRequest) proxyResult.result;
        }
        if (this.headers == null) {
            this.headers = new IdentityHashMap();
        }
        this.headers.put(key, value);
        return this;
    }

    public MultipartRequest setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public MultipartRequest setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    /**
     * Runs the call synchronously. Any non-2xx status closes the response and throws
     * NetworkExeption with the URL and code, so a response returned here is successful and still
     * open for the caller to read and close.
     */
    @Override
    public Response execute2() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34851, new Class[0], Response.class);
        if (proxyResult.isSupported) {
            return (Response) proxyResult.result;
        }
        Response response = buildCall().execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new NetworkExeption(this.url, response.code());
        }
        return response;
    }


    /**
     * Passes the map to the base class and also stores it in this class's own field, which
     * addFiles reads when the body is built.
     */
    @Override
    public <R extends BaseRequest> R files(Map<String, File> files) {
        super.files(files);
        setFiles(files);
        return self();
    }
    public MultipartRequest setFiles(Map<String, File> files) {
        this.files = files;
        return this;
    }

    public MultipartRequest setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    @Override
    public Call buildCall() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34853, new Class[0], Call.class);
        if (proxyResult.isSupported) {
            return (Call) proxyResult.result;
        }
        Uri uri = Uri.parse(this.url);
        // Signing replaces this.params with the signed map, so a second buildCall starts from
        // parameters that are already signed.
        if (this.signRequest && UrlParamParser.shouldSign(uri.getHost())) {
            this.params = buildSignedParams(uri, this.params);
        }
        // Form fields come from this result, not from this.params. With signEnabled on, the result
        // holds only vp and appname; a null input becomes an empty map.
        Map<String, Object> params = encryptParams(this.params);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        addParams(builder, params);
        // this.files is wrapped in a one-element varargs array, so a null map arrives as an array
        // holding null and is skipped instead of triggering the IllegalArgumentException.
        addFiles(builder, this.files);
        addBitmaps(builder, this.bitmaps);
        if (this.headers == null) {
            this.headers = new HashMap();
        }
        String userAgent = BaseRequest.getUserAgent();
        // A User-Agent the caller set wins. The default is added only when it is absent and
        // non-empty.
        if (!this.headers.containsKey("User-Agent") && !TextUtils.isEmpty(userAgent)) {
            this.headers.put("User-Agent", userAgent);
        }
        Request.Builder requestBuilder = new Request.Builder();
        addHeaders(requestBuilder, this.headers);
        // The listener is captured here, so setProgressListener or enqueue must run before this
        // point to take effect.
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(builder.build(), this.progressListener);
        Request request = requestBuilder.url(this.url).post(progressRequestBody).build();
        // newBuilder derives a client from the shared one, so the timeouts below apply only to
        // this call.
        OkHttpClient.Builder newBuilder = HttpClientProvider.getClient().newBuilder();
        // Timeouts are in minutes: setConnectTimeout(5) gives 5 minutes, and setConnectTimeout(0)
        // falls back to 20.
        if (this.connectTimeout > 0) {
            newBuilder.connectTimeout(this.connectTimeout, TimeUnit.MINUTES);
        } else {
            newBuilder.connectTimeout(20L, TimeUnit.MINUTES);
        }
        int writeTimeoutMinutes = this.writeTimeout;
        if (writeTimeoutMinutes > 0) {
            newBuilder.writeTimeout(writeTimeoutMinutes, TimeUnit.MINUTES);
        } else {
            newBuilder.writeTimeout(20L, TimeUnit.MINUTES);
        }
        int readTimeoutMinutes = this.readTimeout;
        if (readTimeoutMinutes > 0) {
            newBuilder.readTimeout(readTimeoutMinutes, TimeUnit.MINUTES);
        } else {
            newBuilder.readTimeout(20L, TimeUnit.MINUTES);
        }
        final OkHttpClient client1 = newBuilder.build();
        return client1.newCall(request);
    }

    public MultipartRequest setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Adds each entry as a plain form field, converting values with String.valueOf: a null value
     * is sent as the text null and an Integer 3 as 3. A null or empty map adds nothing.
     */
    private static void addParams(MultipartBody.Builder builder, Map<String, Object> params) {
        if (!PatchProxy.proxy(new Object[]{builder, params}, null, changeQuickRedirect, true, 34854, new Class[]{MultipartBody.Builder.class, Map.class}, Void.TYPE).isSupported && params != null && !params.isEmpty()) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String key = entry.getKey();
                String valueStr = String.valueOf(entry.getValue());
                builder.addFormDataPart(key, valueStr);
            }
        }
    }

    public MultipartRequest setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public MultipartRequest setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    @Override
    public Call enqueue(Callback callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 34852, new Class[]{Callback.class}, Call.class);
        if (proxyResult.isSupported) {
            return (Call) proxyResult.result;
        }
        try {
            // Must happen before buildCall, which captures the listener in the request body. A
            // callback that is also a ProgressListener overrides one set earlier.
            if (callback instanceof ProgressListener) {
                this.progressListener = (ProgressListener) callback;
            }
            Call call = buildCall();
            call.enqueue(callback);
            return call;
        } catch (Exception e) {
            // Build errors reach the callback with a null call and the cause as an IOException,
            // and null is returned.
            callback.onFailure(null, e instanceof IOException ? (IOException) e : new IOException(e));
            return null;
        }
    }

    /**
     * Adds one part per entry across every map given and skips null maps; only a null array
     * throws. Each value must be a non-null File, since getName is called on it.
     */
    @SafeVarargs
    private static void addFiles(MultipartBody.Builder builder, Map<String, File>... files) {
        if (!PatchProxy.proxy(new Object[]{builder, files}, null, changeQuickRedirect, true, 34855, new Class[]{MultipartBody.Builder.class, Map[].class}, Void.TYPE).isSupported) {
            if (files == null) {
                throw new IllegalArgumentException("File can not be null");
            }
            for (Map<String, File> file : files) {
                if (file != null) {
                    for (Map.Entry<String, File> entry : file.entrySet()) {
                        String key = entry.getKey();
                        File file2 = entry.getValue();
                        String name = file2.getName();
                        try {
                            // URL encoding turns spaces into + and escapes reserved characters, so
                            // my photo.png becomes my+photo.png. If the charset is rejected, the
                            // raw name is kept.
                            name = URLEncoder.encode(name, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // The MIME type is guessed from the encoded name, so only its extension
                        // matters. The File itself becomes the part body.
                        RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(name)), file2);
                        Headers headers = Headers.of("Content-Disposition", "form-data; name=\"" + key + "\"; filename=\"" + name + "\"");
                        builder.addPart(headers, fileBody);
                    }
                }
            }
        }
    }

    /**
     * Adds one part per non-null bitmap, with a URL-encoded filename of key plus .jpg: key avatar
     * gives avatar.jpg. A null builder or map adds nothing.
     */
    private void addBitmaps(MultipartBody.Builder builder, Map<String, Bitmap> bitmaps) throws UnsupportedEncodingException {
        if (!PatchProxy.proxy(new Object[]{builder, bitmaps}, this, changeQuickRedirect, false, 34857, new Class[]{MultipartBody.Builder.class, Map.class}, Void.TYPE).isSupported) {
            if (builder != null && bitmaps != null) {
                for (Map.Entry<String, Bitmap> entry : bitmaps.entrySet()) {
                    String key = entry.getKey();
                    Bitmap value = entry.getValue();
                    if (value != null) {
                        String fileName = key + ".jpg";
                        BitmapRequestBody fileBody = new BitmapRequestBody(value);
                        Headers headers = Headers.of("Content-Disposition", "form-data; name=\"" + key + "\"; filename=\"" + URLEncoder.encode(fileName, "utf-8") + "\"");
                        builder.addPart(headers, fileBody);
                    }
                }
            }
        }
    }

    /**
     * Looks the name up in URLConnection's file-name map, which goes by extension. An unknown or
     * missing extension gives application/octet-stream.
     */
    private static String guessMimeType(String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 34856, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        return contentTypeFor == null ? "application/octet-stream" : contentTypeFor;
    }
}

/*
 * Builds and runs a multipart/form-data POST carrying string parameters, files and bitmaps.
 * buildCall merges request parameters for qualifying hosts, adds each kind of part and fills in a
 * User-Agent if none is set. It wraps the whole body in a ProgressRequestBody so upload progress
 * reaches the listener, and it builds a per-call client from the shared one with timeouts counted
 * in minutes. execute2 runs the call synchronously and throws on non-success statuses; enqueue
 * runs it asynchronously and can take the callback itself as the progress listener. Setters change
 * shared fields and return this for chaining.
 */
package com.valrilio.az.utils.http.request;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.utils.http.okhttp.listener.ProgressListener;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.okhttp.progress.ProgressRequestBody;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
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

/**
 * multipart/form-data
 * Multipart Request
 * 用来上传多个图片，文件等。
 */

public class MultipartRequest extends BaseRequest {
    private Map<String, File> files;
    private Map<String, Bitmap> bitmaps;
    private ProgressListener listener;

    /**
     * Timeouts are in minutes, not seconds, and 0 or less means DEFAULT_TIMEOUT_MINUTES; for
     * example, setReadTimeout(5) gives a five-minute read timeout and an unset one gives twenty.
     */
    private int connectTimeout;
    private int readTimeout;
    private int writeTimeout;

    private static final int DEFAULT_TIMEOUT_MINUTES = 20;

    public MultipartRequest() {
    }

    public MultipartRequest addCookie(String cookie) {
        if (headers == null) {
            headers = new HashMap<String, String>();

        }
        // Cookies build up in a single header joined by ';', e.g. "a=1" then "b=2" gives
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

    public MultipartRequest setUrl(String url) {
        this.url = url;
        return this;
    }


    /**
     * Stores the map in the base class and also in this class's own files field, because buildCall
     * reads only the local field.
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

    public MultipartRequest addParam(String key, String value) {
        if (params == null) {
            // Identity-keyed, so two distinct String objects with equal text become two separate
            // form parts.
            params = new IdentityHashMap<>();
        }
        this.params.put(key, value);
        return this;
    }


    public MultipartRequest setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public MultipartRequest setBitmaps(Map<String, Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        return this;
    }

    public MultipartRequest addHeader(String name, String value) {
        if (headers == null) {
            headers = new IdentityHashMap<>();
        }
        headers.put(name, value);
        return this;
    }

    public MultipartRequest withDefaultTag() {
        addCookie(ConfigManager.getCookieString());
        return this;
    }

    public MultipartRequest setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }



    /**
     * sync execute
     *
     * @return response
     */
    @Override
    public Response execute2() throws Exception {
        Response response = buildCall().execute();
        if (response.isSuccessful()) {
            return response;
        }
        // The failed response is closed before throwing so its connection is released; successful
        // responses are returned open for the caller to close.
        response.close();
        throw new NetworkExeption(url,response==null ? 404 : response.code());
    }

    public MultipartRequest setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public MultipartRequest setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    /**
     * create the Call instance
     *
     * @return Call
     */
    @Override
    public Call buildCall() throws Exception {
        Uri uri = Uri.parse(url);

        // Unlike FormRequest, there is no switch to turn this merge off; it depends only on the
        // host.
        if (UrlParamParser.shouldAddParams(uri.getHost())) {
            params = BaseRequest.addRequestParams(url, uri.getHost(), params);
        }


        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        // Parts are added in this order: parameters, then files, then bitmaps.
        addParams(builder, params);

        addFiles(builder, files);
        addBitmaps(builder,bitmaps);

        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        String userAgent = BaseRequest.getUserAgent();
        if (!headers.containsKey("User-Agent") && !TextUtils.isEmpty(userAgent)) {
            headers.put("User-Agent", userAgent);
        }
        Request.Builder rqBuilder = new Request.Builder();

        addHeaders(rqBuilder, headers);

        // The progress body captures the listener now, so a listener must be set before buildCall
        // runs.
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(builder.build(), listener);
        Request request = rqBuilder
                .url(url)
                .post(progressRequestBody)
                .build();

        // A new client derived for each call applies the timeouts without changing the shared
        // client.
        OkHttpClient.Builder rb = HttpClientProvider.getClient().newBuilder();

        if (connectTimeout > 0) {
            rb.connectTimeout(connectTimeout, TimeUnit.MINUTES);
        } else {
            rb.connectTimeout(DEFAULT_TIMEOUT_MINUTES, TimeUnit.MINUTES);
        }

        if (writeTimeout > 0) {
            rb.writeTimeout(writeTimeout, TimeUnit.MINUTES);
        } else {
            rb.writeTimeout(DEFAULT_TIMEOUT_MINUTES, TimeUnit.MINUTES);
        }
        if (readTimeout > 0) {
            rb.readTimeout(readTimeout, TimeUnit.MINUTES);
        } else {
            rb.readTimeout(DEFAULT_TIMEOUT_MINUTES, TimeUnit.MINUTES);
        }

        return rb.build().newCall(request);
    }

    public MultipartRequest setTag(Object tag) {
        this.tag = tag;
        return this;
    }


    private static void addParams(MultipartBody.Builder builder, Map<String, Object> params) {
        // Null values are skipped and the rest are sent as String.valueOf(value), e.g. Integer 3
        // becomes "3".
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (value != null) {
                    builder.addFormDataPart(key, String.valueOf(value));
                }
            }
        }
    }

    public MultipartRequest setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public MultipartRequest setListener(ProgressListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public Call enqueue(Callback callback) {
        try {
            // A callback that also implements ProgressListener replaces any listener set earlier;
            // this has to happen before buildCall, which hands the listener to the progress body.
            if (callback instanceof ProgressListener) {
                this.listener = (ProgressListener) callback;
            }
            Call call = buildCall();
            call.enqueue(callback);
            return call;
        } catch (Exception e) {
            // If the call cannot be built, the callback gets onFailure(null, cause) and null is
            // returned.
            callback.onFailure(null, e instanceof IOException ? (IOException) e : new IOException(e));
            return null;
        }
    }


    private void addBitmaps(MultipartBody.Builder builder, Map<String, Bitmap> bitmaps) throws UnsupportedEncodingException {
        if (builder == null || bitmaps == null) {
            return;
        }
        Iterator<Map.Entry<String, Bitmap>> it = bitmaps.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Bitmap> entry = it.next();
            String key = entry.getKey();
            Bitmap value = entry.getValue();
            // Null bitmaps are skipped; each other one becomes a part named by its key with the
            // filename key plus ".jpg", e.g. key "avatar" gives filename "avatar.jpg".
            if (value != null) {
                String name = key+".jpg";
                BitmapRequestBody requestBody = new BitmapRequestBody(value);
                // The filename is URL-encoded in UTF-8, so spaces become '+' and non-ASCII
                // characters become %XX escapes.
                builder.addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"" + key + "\"; " + "filename=\"" + URLEncoder.encode(name, "utf-8") + "\""), requestBody);
            }
        }
    }

        private static void addFiles(MultipartBody.Builder builder, Map<String, File>... files) throws UnsupportedEncodingException {
            // buildCall passes one map, so a null files field arrives as an array holding null and
            // is skipped by the check below instead of raising this exception.
            if (files == null) {
                throw new IllegalArgumentException("File can not be null");
            }
            for (int i = 0; i < files.length; i++) {
                Map<String, File> tempFiles = files[i];
                if (tempFiles != null) {
                    Iterator<Map.Entry<String, File>> fileEntryIterator = tempFiles.entrySet().iterator();
                    while (fileEntryIterator.hasNext()) {
                        Map.Entry<String, File> fileEntry = fileEntryIterator.next();
                        String name = fileEntry.getKey();
                        File file = fileEntry.getValue();

                        // Each file's MIME type comes from its name; the part's filename is the
                        // file's own name, URL-encoded, while the form field name is the map key.
                        String fileName = file.getName();

                        RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(fileName)), file);

                        builder.addPart(
                                Headers.of("Content-Disposition", "form-data; name=\"" + name + "\"; " + "filename=\"" + URLEncoder.encode(fileName, "utf-8") + "\""), fileBody);
                    }
                }
            }
        }

        /**
         * Looks the name up in the JDK file-name map and falls back to application/octet-stream
         * when the map has no entry, e.g. for a name without a known extension.
         */
        private static String guessMimeType(String path) {
            FileNameMap fileNameMap = URLConnection.getFileNameMap();
            String contentTypeFor = fileNameMap.getContentTypeFor(path);
            if (contentTypeFor == null) {
                contentTypeFor = "application/octet-stream";
            }
            return contentTypeFor;
        }


    }

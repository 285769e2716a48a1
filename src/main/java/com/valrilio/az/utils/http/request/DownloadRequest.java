/*
 * Downloads a URL with progress reporting. buildCall makes a GET request and a client derived from
 * the shared one. That client's interceptor wraps each response body in a ProgressResponseBody
 * tied to the listener, so progress is reported as the caller reads the body. execute2 runs that
 * call synchronously.
 */
package com.valrilio.az.utils.http.request;

import com.valrilio.az.utils.http.okhttp.listener.ProgressListener;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.okhttp.progress.ProgressResponseBody;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 支持带进度监听数据下载请求的下载
 */
public class DownloadRequest extends BaseRequest {
    private ProgressListener listener;

    /**
     * sync get response
     */
    @Override
    public Response execute2() throws Exception {
       // Returns the response whatever its status code; the caller must check it and close it
       // after reading the body.
       return buildCall().execute();
    }

    @Override
    public Call buildCall() {

        Request request = new Request.Builder()
                .url(url)
                .build();
        OkHttpClient client = HttpClientProvider.getClient()
                .newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The listener field is read here, when the response arrives, so a
                        // listener set after buildCall but before the response still receives
                        // progress.
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(), listener))
                                .build();
                    }
                })
                .build();
        return client.newCall(request);
    }

    public DownloadRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadRequest setListener(ProgressListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public Call enqueue(Callback callback) {
        return null;
    }
}

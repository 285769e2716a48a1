/*
 * OkHttp callback that also receives progress and forwards results to the main thread. Failures
 * become onError. A completed exchange posts the body text to onResponseBody, and its exceptions
 * also go to onError.
 */
package com.valrilio.az.utils.network.callback;

import android.os.Handler;
import android.os.Looper;

import com.valrilio.az.utils.http.okhttp.listener.ProgressListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class ProgressCallback implements ProgressListener, Callback {
    /**
     * Static, so every instance shares one main-thread handler.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onProgress(long downloaded, long total, boolean done) {
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onError(e);
            }
        });
    }


    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read on OkHttp's thread before posting, and the HTTP status is not checked.
        // A read error is thrown out of onResponse rather than passed to onError.
        final String body = response.body().string();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    onResponseBody(body);
                }catch (Exception e) {
                    onError(e);
                }
            }
        });
    }

    public abstract void onError(Exception e);

    public abstract void onResponseBody(String body) throws Exception;
}

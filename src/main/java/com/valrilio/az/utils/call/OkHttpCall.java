/*
 * Runs one request from ApiCallBuilder through OkHttp, either blocking in execute or on OkHttp's
 * threads via enqueue, and wraps every outcome in ApiResponse. Both paths first go through
 * createCall, which allows a single run per instance; clone gives a fresh instance over the same
 * builder. A status outside 2xx becomes a NetworkExeption failure; otherwise the builder's
 * converter turns the response into the body. Cancelling sets a flag and cancels the OkHttp call,
 * and a cancel that comes before the call exists is applied as soon as createCall builds it.
 */
package com.valrilio.az.utils.call;

import androidx.annotation.NonNull;

import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.utils.http.okhttp.ext.exception.HttpException;
import com.valrilio.az.utils.http.okhttp.log.HttpLogManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Http Request call
 *
 * @param <T> call result type
 */
public class OkHttpCall<T> implements ApiCall<T> {

    /**
     * Set by enqueue before anything else, so both its setup failure path and the async callbacks
     * can report to it.
     */
    ApiCallback<T> callback;
    private final ApiCallBuilder<T> builder;

    protected Call call;
    protected boolean executed;
    /**
     * volatile so a cancel from another thread is seen by createCall and isCanceled.
     */
    protected volatile boolean canceled;

    public OkHttpCall(ApiCallBuilder<T> builder) {
        this.builder = builder;
    }

    /**
     * Marks the instance used before building, so a second execute or enqueue throws even if the
     * first build failed.
     */
    private void createCall() throws RuntimeException {
        if (executed) {
            throw HttpException.COMMON("Already executed!");
        }
        executed = true;

        call = builder.newCall();
        // Applies a cancel that arrived before the OkHttp call existed.
        if (canceled) {
            call.cancel();
        }
    }

    @Override
    public void enqueue(ApiCallback<T> callback) {
        this.callback = callback;
        try {
            createCall();
            if (call == null) {
                throw HttpException.COMMON("call is null!");
            }
        } catch (Throwable throwable) {
            // No response exists yet, so it is null; on this path only onFailure runs, not
            // onFinish.
            ApiResponse<T> failure = ApiResponse.failure(false, this.call, null, throwable);
            callback.onFailure(failure);
            return;
        }
        startAsync();
    }

    @Override
    public void cancel() {
        // Setting the flag first means a call created afterwards is cancelled inside createCall.
        this.canceled = true;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public ApiResponse<T> execute() {
        try {
            createCall();
            if (call == null) {
                throw HttpException.COMMON("call is null!");
            }
        } catch (Throwable throwable) {
            ApiResponse<T> failure = ApiResponse.failure(false, this.call, null, throwable);
            return logIfFailed(failure);
        }
        // Setup failures and request failures alike are logged before being returned.
        return logIfFailed(doExecute());
    }

    @Override
    public boolean isCanceled() {
        // The flag covers cancels made through this object; otherwise OkHttp's own state is
        // checked, which also catches a cancel made directly on the OkHttp call.
        if (canceled) {
            return true;
        } else {
            synchronized (this) {
                return call != null && call.isCanceled();
            }
        }
    }

    @Override
    public boolean isExecuted() {
        return executed;
    }

    @Override
    public ApiCallBuilder<T> request() {
        return builder;
    }

    @Override
    public ApiCall<T> clone() {
        // The new instance starts with executed and canceled cleared, so the same request can run
        // again.
        return new OkHttpCall<>(builder);
    }

    private ApiResponse<T> logIfFailed(ApiResponse<T> response) {
        if (response != null && !response.hasNoError()) {
            // Logged with code 0 and no url, since only the throwable is at hand.
            HttpLogManager.logHttpError(0, null, response.getError());
        }
        return response;
    }

    /**
     * onFinish runs after onSuccess returns.
     */
    private void notifySuccess(ApiResponse<T> response) {
        this.callback.onSuccess(response);
        this.callback.onFinish();
    }

    private void notifyFailure(ApiResponse<T> response) {
        HttpLogManager.logHttpError(0, null, response.getError());
        this.callback.onFailure(response);
        this.callback.onFinish();
    }

    /**
     * Blocks on the OkHttp call. A status outside 2xx gives a failure with a NetworkExeption
     * carrying the url and code. Any throwable, from the network or the converter, becomes a
     * failure with no response attached.
     */
    public ApiResponse<T> doExecute() {
        try {
            Response response = this.call.execute();
            String sUrl = response.request().url().url().toString();
            if (isHttpError(response)) {
                return ApiResponse.failure(false, this.call, response, new NetworkExeption(sUrl, response.code()));
            }
            T body = this.builder.getConverter().convert(response);
            return ApiResponse.success(false, body, this.call, response);
        } catch (Throwable throwable) {
            return ApiResponse.failure(false, this.call, null, throwable);
        }
    }

    private boolean isHttpError(Response response) {
        // OkHttp counts only codes 200 through 299 as successful, so for example 404, or a 302
        // that was not followed, is treated as an error.
        return response == null || !response.isSuccessful();
    }

    public void startAsync() {
        this.call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A cancelled call is dropped silently: neither onFailure nor onFinish runs.
                if (!call.isCanceled()) {
                    ApiResponse<T> failure = ApiResponse.failure(false, call, null, e);
                    notifyFailure(failure);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (isHttpError(response)) {
                    String sUrl = response.request().url().url().toString();
                    ApiResponse<T> failure = ApiResponse.failure(false, call, response, new NetworkExeption(sUrl, response.code()));
                    // The error body never reaches a converter, so it is closed here; the finally
                    // closes it even if a callback throws.
                    try {
                        notifyFailure(failure);
                    } finally {
                        response.close();
                    }
                    return;
                }

                try {
                    T body = builder.getConverter().convert(response);
                    ApiResponse<T> success = ApiResponse.success(false, body, call, response);
                    notifySuccess(success);
                } catch (Throwable throwable) {
                    // Conversion errors keep the response attached and are logged by
                    // notifyFailure.
                    ApiResponse<T> failure = ApiResponse.failure(false, call, response, throwable);
                    notifyFailure(failure);
                }
            }
        });
    }
}

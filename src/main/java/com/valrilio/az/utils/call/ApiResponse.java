/*
 * Carries the result of one call: the converted body or an error, plus the OkHttp call and raw
 * response. The static factories fill it. Code, message and headers read through to the response
 * and fall back to -1 or null when no response was received, as with a network failure or a call
 * that never started.
 */
package com.valrilio.az.utils.call;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

/**
 * Call result
 *
 * @param <T> type
 */
public class ApiResponse<T> {

    private boolean successful;
    private T body;
    private Throwable error;
    private Call call;
    private Response response;

    /**
     * successful takes the reload argument as given, not the outcome; the callers in OkHttpCall
     * pass false, so hasNoError is what separates success from failure there.
     */
    public static <T> ApiResponse<T> success(boolean reload, T body, Call call, Response response) {
        ApiResponse<T> result = new ApiResponse<>();
        result.setSuccessful(reload);
        result.setBody(body);
        result.setCall(call);
        result.setResponse(response);
        return result;
    }

    public static <T> ApiResponse<T> failure(boolean reload, Call call, Response response, Throwable throwable) {
        ApiResponse<T> result = new ApiResponse<>();
        result.setSuccessful(reload);
        result.setCall(call);
        result.setResponse(response);
        result.setError(throwable);
        return result;
    }

    public int getCode() {
        if (response == null) {
            return -1;
        }
        return response.code();
    }

    public String getMessage() {
        if (response == null) {
            return null;
        }
        return response.message();
    }

    public Headers getHeaders() {
        if (response == null) {
            return null;
        }
        return response.headers();
    }

    public void setBody(T body) {
        this.body = body;
    }

    public T getBody() {
        return body;
    }

    public Throwable getError() {
        return error;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public Call getCall() {
        return call;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    /**
     * A response built by failure with a null throwable would also report true here.
     */
    public boolean hasNoError() {
        return error == null;
    }
}

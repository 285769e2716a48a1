/*
 * Holds a request source and a response converter, and wraps itself in a new OkHttpCall that a
 * CallAdapter turns into the caller's chosen type.
 */
package com.valrilio.az.utils.call;

import com.valrilio.az.utils.network.core.call.adapter.CallAdapter;
import com.valrilio.az.utils.network.core.call.adapter.CallbackExecutor;
import com.valrilio.az.utils.network.core.call.converter.ResponseConverter;
import com.valrilio.az.utils.http.request.BaseRequest;

import okhttp3.Call;

/**
 * Call factory
 */
public final class ApiCallBuilder<T> {

    private final BaseRequest callFactory; //Request factory
    private ResponseConverter<T> converter; // Response Body turn converter


    public ApiCallBuilder(BaseRequest callFactory) {
        this.callFactory = callFactory;
    }


    public ApiCallBuilder<T> setConverter(ResponseConverter<T> converter) {
        this.converter = converter;
        return this;
    }

    public ResponseConverter<T> getConverter() {
        return converter;
    }

    /**
     * Asks the request for a new OkHttp call; any exception is printed and null is returned, which
     * OkHttpCall then reports as a failure.
     */
    public Call newCall() {
        try {
            return callFactory.buildCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(new OkHttpCall<>(this), null);
    }

    /**
     * Same as adapt, except that the executor is passed on so the adapter can deliver callbacks on
     * it; adapt passes null instead.
     */
    public <E> E adaptWithExecutor(CallAdapter<T, E> adapter, CallbackExecutor executor) {
        return adapter.adapt(new OkHttpCall<>(this), executor);
    }
}

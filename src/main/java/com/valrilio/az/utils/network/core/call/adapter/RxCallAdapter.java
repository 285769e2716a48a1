package com.valrilio.az.utils.network.core.call.adapter;

import com.valrilio.az.utils.call.ApiCall;
import com.valrilio.az.utils.call.ApiResponse;

import io.reactivex.Observable;

/**
 * Runs the call when the Observable is subscribed to and emits its ApiResponse.
 */
public class RxCallAdapter<T> implements CallAdapter<T, Observable<ApiResponse<T>>> {

    @Override
    public Observable<ApiResponse<T>> adapt(final ApiCall<T> call, CallbackExecutor executor) {
        return Observable.fromCallable(call::execute).doOnDispose(call::cancel);
    }
}

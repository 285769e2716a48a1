package com.valrilio.az.utils.network.core.call.adapter;

import com.valrilio.az.utils.call.ApiCall;

/**
 * Wraps an ApiCall into another form (for example an Observable).
 */
public interface CallAdapter<T, E> {
    E adapt(ApiCall<T> call, CallbackExecutor executor);
}

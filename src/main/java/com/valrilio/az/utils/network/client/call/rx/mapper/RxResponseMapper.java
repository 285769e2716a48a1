/*
 * Unwraps an ApiResponse for an Rx chain: a success with a body yields the body. Otherwise the
 * response's error is rethrown, with a non-Exception throwable wrapped in a RuntimeException. A
 * response with neither body nor error fails with its code.
 */
package com.valrilio.az.utils.network.client.call.rx.mapper;

import com.valrilio.az.utils.call.ApiResponse;
import com.valrilio.az.utils.http.okhttp.ext.exception.HttpException;

import io.reactivex.functions.Function;

/**
 * Maps an ApiResponse to its body, or fails the stream with the response's error.
 */
public class RxResponseMapper<T> implements Function<ApiResponse<T>, T> {

    @Override
    public T apply(ApiResponse<T> response) throws Exception {
        if (response.isSuccessful() && response.getBody() != null) {
            return response.getBody();
        }
        Throwable error = response.getError();
        if (error instanceof Exception) {
            throw (Exception) error;
        }
        if (error != null) {
            throw new RuntimeException(error);
        }
        throw HttpException.COMMON("empty response, code " + response.getCode());
    }
}

package com.valrilio.az.utils.network.core.call.converter;

import okhttp3.Response;

/**
 * Turns a successful HTTP response into the body the caller wants.
 */
public interface ResponseConverter<T> {
    T convert(Response response) throws Exception;
}

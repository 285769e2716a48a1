package com.valrilio.az.utils.http.client.convert.json;

import com.alibaba.fastjson.TypeReference;

/**
 * Names the type a JSON response is parsed into: callers write
 * {@code new JsonCallback<BaseMesg<X>>() {}} and the request builder reads the type from it.
 */
public abstract class JsonCallback<T> extends TypeReference<T> {

    protected JsonCallback() {
        super();
    }
}

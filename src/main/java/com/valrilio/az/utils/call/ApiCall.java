/*
 * Contract for one HTTP call that runs once, blocking or async, and can be cancelled or cloned.
 */
package com.valrilio.az.utils.call;

/**
 * calls excute
 */
public interface ApiCall<T> extends Cloneable {
    void enqueue(ApiCallback<T> callback);

    void cancel();

    ApiCall<T> clone();

    ApiResponse<T> execute();

    boolean isCanceled();

    boolean isExecuted();

    ApiCallBuilder<T> request();
}

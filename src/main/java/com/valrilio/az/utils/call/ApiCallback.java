/*
 * Receives an enqueued call's outcome: onSuccess or onFailure, then onFinish once the request has
 * been sent.
 */
package com.valrilio.az.utils.call;

import androidx.annotation.WorkerThread;

/**
 * Task callback
 */
public interface ApiCallback<T> {
    @WorkerThread
    void onSuccess(ApiResponse<T> response);

    @WorkerThread
    void onFailure(ApiResponse<T> response);

    @WorkerThread
    void onFinish();
}

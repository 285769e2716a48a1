/*
 * Extends progress callbacks with request start and response end notices.
 */
package com.valrilio.az.utils.http.okhttp.listener;

public interface RequestStateListener extends ProgressListener {
    void onRequestStart();

    void onResponseEnd(boolean isSuccess);
}

/*
 * Callback that reports one result, as a success flag plus a URL, and a separate completion
 * signal.
 */
package com.valrilio.az.ui.contollers.data.activity;

/**
 * Implementers can receive several onResult calls; onComplete is the separate end-of-work signal.
 */
public interface DataCallback {
    void onResult(boolean success, String url);
    void onComplete();
}

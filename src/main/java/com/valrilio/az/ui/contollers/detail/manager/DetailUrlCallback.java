package com.valrilio.az.ui.contollers.detail.manager;

/**
 * Single-method callback that receives a ready URL as a string.
 */
public interface DetailUrlCallback {
    void onUrlReady(String url);
}

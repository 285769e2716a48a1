/*
 * Generic result callback: onResourceReady receives the loaded resource, and onLoadFailed signals
 * failure without details.
 */
package com.valrilio.app.utils.image;

public interface LoadCallback<T> {
    void onResourceReady(T resource);
    void onLoadFailed();
}

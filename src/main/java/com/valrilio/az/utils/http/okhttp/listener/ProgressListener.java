/*
 * Callback for byte-level progress, and a hook for objects that accept one.
 */
package com.valrilio.az.utils.http.okhttp.listener;

public interface ProgressListener {
    void onProgress(long progress, long total, boolean done);

    interface ProgressAttachable {
        void attachListener(ProgressListener uploadListener);
    }
}

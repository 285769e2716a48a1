/*
 * Adapts a plain ProgressListener to the main-thread callbacks of UIProgressListener while holding
 * it only weakly. Progress goes to any target, but start and end are forwarded only when the
 * target also implements RequestStateListener. The caller must keep its own strong reference to
 * the target, or events stop once it is collected.
 */
package com.valrilio.az.utils.http.okhttp.listener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class WeakProgressListener extends UIProgressListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final WeakReference<ProgressListener> listenerRef;

    public WeakProgressListener(ProgressListener listener) {
        listenerRef = new WeakReference<ProgressListener>(listener);
    }

    @Override
    public void onRequestBegin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35065, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ProgressListener targetListener = listenerRef.get();
        // A plain ProgressListener has no start hook, so nothing happens for it; instanceof is
        // also false for null, which covers a collected target.
        if (targetListener instanceof RequestStateListener) {
            ((RequestStateListener) targetListener).onRequestStart();
        }
    }

    @Override
    public void onProgressUpdate(long curSize, long totalSize, boolean done) {
        if (PatchProxy.proxy(new Object[]{new Long(curSize), new Long(totalSize), new Byte(done ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35064, new Class[]{Long.TYPE, Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ProgressListener targetListener = listenerRef.get();
        // A collected target is skipped; the values pass through unchanged.
        if (targetListener != null) {
            targetListener.onProgress(curSize, totalSize, done);
        }
    }

    @Override
    public void onResponseFinished(boolean isSuccess) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35066, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ProgressListener targetListener = listenerRef.get();
        if (targetListener instanceof RequestStateListener) {
            ((RequestStateListener) targetListener).onResponseEnd(isSuccess);
        }
    }
}

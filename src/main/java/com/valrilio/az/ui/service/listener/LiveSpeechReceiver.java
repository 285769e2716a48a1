/*
 * Receives LiveSpeechCallBack calls as a Binder stub and forwards each one to a
 * SpeechEventListener, doing nothing when that listener is null. onEvent becomes the listener's
 * onPause, while onStart and onStop go to the methods of the same name.
 */
package com.valrilio.az.ui.service.listener;

import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.LiveSpeechCallBack;

public class LiveSpeechReceiver extends LiveSpeechCallBack.Stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; each callback checks it before forwarding.
     */
    private final SpeechEventListener speechListener;

    public LiveSpeechReceiver(SpeechEventListener speechListener) {
        this.speechListener = speechListener;
    }

    @Override
    public void onEvent() throws RemoteException {
        // The remote onEvent is delivered to the listener as onPause.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28388, new Class[0], Void.TYPE).isSupported || this.speechListener == null) {
            return;
        }
        this.speechListener.onPause();
    }

    @Override
    public void onStart() throws RemoteException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28386, new Class[0], Void.TYPE).isSupported || this.speechListener == null) {
            return;
        }
        this.speechListener.onStart();
    }

    @Override
    public void onStop() throws RemoteException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28387, new Class[0], Void.TYPE).isSupported || this.speechListener == null) {
            return;
        }
        this.speechListener.onStop();
    }
}

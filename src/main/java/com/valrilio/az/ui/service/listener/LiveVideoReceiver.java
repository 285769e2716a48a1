/*
 * Receives LiveVideoCallBack calls as a Binder stub and forwards each one to a VideoEventListener,
 * doing nothing when that listener is null. The mapping is not one-to-one by name: onPause becomes
 * onDismiss, onSeek becomes onOpenDetail and onVideoStart becomes onPause, while onResume, onStart
 * and onStop go to the methods of the same name.
 */
package com.valrilio.az.ui.service.listener;

import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.LiveVideoCallBack;

public class LiveVideoReceiver extends LiveVideoCallBack.Stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final VideoEventListener videoListener;

    public LiveVideoReceiver(VideoEventListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public void onPause() throws RemoteException {
        // The remote onPause reaches the listener as onDismiss, not onPause.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28391, new Class[0], Void.TYPE).isSupported || this.videoListener == null) {
            return;
        }
        this.videoListener.onDismiss();
    }

    @Override
    public void onResume() throws RemoteException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28390, new Class[0], Void.TYPE).isSupported || this.videoListener == null) {
            return;
        }
        this.videoListener.onResume();
    }

    @Override
    public void onSeek() throws RemoteException {
        // A seek from the other side is delivered as onOpenDetail.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28392, new Class[0], Void.TYPE).isSupported || this.videoListener == null) {
            return;
        }
        this.videoListener.onOpenDetail();
    }

    @Override
    public void onVideoStart() throws RemoteException {
        // onVideoStart is delivered as the listener's onPause.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28389, new Class[0], Void.TYPE).isSupported || this.videoListener == null) {
            return;
        }
        this.videoListener.onPause();
    }

    @Override
    public void onStart() throws RemoteException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28393, new Class[0], Void.TYPE).isSupported || this.videoListener == null) {
            return;
        }
        this.videoListener.onStart();
    }

    @Override
    public void onStop() throws RemoteException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28394, new Class[0], Void.TYPE).isSupported || this.videoListener == null) {
            return;
        }
        this.videoListener.onStop();
    }
}

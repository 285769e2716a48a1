/*
 * Forwards the ON_DESTROY event of the lifecycle it observes to one optional DestroyListener;
 * nothing happens when no listener is set, and each setDestroyListener call replaces the previous
 * one.
 */
package com.valrilio.az.ui.contollers.live.worldcup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class WorldCupFragmentLifecycleObserve implements LifecycleObserver {
    private DestroyListener destroyListener;
    public void setDestroyListener(DestroyListener destroyListener) {
        this.destroyListener = destroyListener;
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (destroyListener != null) {
            destroyListener.onDestroy();
        }
    }
    public interface DestroyListener {
        void onDestroy();
    }
}

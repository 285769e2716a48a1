/*
 * Implements every PlayerListener callback with an empty body, so a subclass overrides only the
 * events it handles. Being abstract, it is never created directly.
 */
package com.valrilio.az.ui.service.listener;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class PlayerListenerAdapter implements PlayerListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onProgressChanged(float currentTime, float totalTime) {
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void onSizeChanged(int width, int height, boolean orientationChanged, boolean isLandscape) {
    }

    @Override
    public void onMuteChanged(boolean muted) {
    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void onTitleChanged(String title) {
    }

    @Override
    public void onSubtitleChanged(String subtitle) {
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

}

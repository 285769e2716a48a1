/*
 * Declares the detail player's contract: show and hide, start and stop callbacks, mute,
 * orientation and configuration changes, and posting a runnable task.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import android.content.res.Configuration;

public interface DetailPlayerView {

    void onShow();

    void postTask(Runnable task);

    void setMuted(boolean mute);

    void setOrientation(int orientation);

    void onConfigurationChanged(Configuration newConfig);

    void onHide();

    void onStart2();

    void onStop();
}

/*
 * Callbacks that SplashVisibilityTracker broadcasts for foreground, background, pause, resume and
 * stop.
 */
package com.valrilio.az.biz.net.lifecycle;

public interface SplashStateListener {
    void onForeground();

    void onBackground();

    void onPaused();

    void onResumed();

    void onStopped();
}

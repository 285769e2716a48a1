/*
 * Lifecycle hooks to implement: reset, destroy, pause, resume, start, stop.
 */
package com.valrilio.az.ui.contollers.detail.manager;

public interface Lifecycle2{
    void reset();

    void onDestroy();

    void onPause();

    void onResume();

    void onStart();

    void onStop();
}

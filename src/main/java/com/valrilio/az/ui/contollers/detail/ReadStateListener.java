/*
 * Callbacks marking the start, stop and reset of a reading state.
 */
package com.valrilio.az.ui.contollers.detail;

public interface ReadStateListener {
    void onStart();

    void onStop();

    void onReset();
}

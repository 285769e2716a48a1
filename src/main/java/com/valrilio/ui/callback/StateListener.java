/*
 * Receives one flag saying whether the whole state is fine.
 */
package com.valrilio.ui.callback;

public interface StateListener {
    void onStateChanged(boolean everythingOk);
}

/*
 * Timer hooks for start, each tick with a time, and timeout.
 */
package com.valrilio.ui.callback;

public interface TimerCallback {
    void start();

    void onTick(long time);

    void timeout();
}

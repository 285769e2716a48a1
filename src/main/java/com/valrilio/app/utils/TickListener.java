/*
 * Single-method callback that TimeWindowChecker hands to RepeatTimer for its ticks.
 */
package com.valrilio.app.utils;

public interface TickListener {
    void onTick();
}

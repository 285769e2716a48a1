/*
 * Event carrying one long creation time, set by the constructor.
 */
package com.valrilio.az.entries.event;

/**
 * 银币场重置
 */

public class GuessBettingResetEvent {

    public long mCreateTime;

    public GuessBettingResetEvent(long time) {
        mCreateTime = time;
    }
}

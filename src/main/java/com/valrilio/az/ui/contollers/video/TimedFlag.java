/*
 * Pairs a timestamp with an on/off flag in two public, mutable fields.
 */
package com.valrilio.az.ui.contollers.video;

public class TimedFlag {
    public long timestamp;
    public boolean enabled;

    public TimedFlag(long timestamp, boolean enabled) {
        this.timestamp = timestamp;
        this.enabled = enabled;
    }
}

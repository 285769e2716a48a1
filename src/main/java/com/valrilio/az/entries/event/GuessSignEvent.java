/*
 * Event carrying one success flag passed to the constructor.
 */
package com.valrilio.az.entries.event;

/**
 * 用户签到
 */

public class GuessSignEvent {

    public boolean success;

    public GuessSignEvent(boolean b) {
        success = b;
    }
}

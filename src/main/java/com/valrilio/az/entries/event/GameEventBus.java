/*
 * Plain event holding one int currentIndex, set by the constructor.
 */
package com.valrilio.az.entries.event;

public class GameEventBus {

    public GameEventBus(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int currentIndex;
}

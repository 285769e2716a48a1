/*
 * Event carrying one boolean flag, isAll, that the constructor sets.
 */
package com.valrilio.az.entries.event;

public class AllTypeChangeEvent {

    public boolean isAll;

    public AllTypeChangeEvent(boolean isAll) {
        this.isAll = isAll;
    }

}

package com.valrilio.az.ui.contollers.detail;

/**
 * Whether a detail-page event (such as a switch to full screen) is under way; while it is, screen
 * sizes are read from the real display.
 */
public class DetailEventManager {

    private static final DetailEventManager INSTANCE = new DetailEventManager();
    private volatile boolean pendingEvent;

    public static DetailEventManager getInstance() {
        return INSTANCE;
    }

    public boolean isPendingEvent() {
        return pendingEvent;
    }

    public void setPendingEvent(boolean pendingEvent) {
        this.pendingEvent = pendingEvent;
    }
}

/*
 * Holds one process-wide instance, reached through the nested Holder, that keeps the current
 * PendingEvent and the time of the last flush. flushPending stamps that time and then sends the
 * current event. A PendingEvent only sends once this time is non-zero, so no event can report
 * before the first flushPending call.
 */
package com.valrilio.az.ui.contollers.live;

import com.valrilio.app.utils.GuessHelper;

public class EventManager {

    private PendingEvent currentEvent;
    private volatile long lastEventTime;

    public static EventManager getInstance(){
        return Holder.INSTANCE;
    }

    /**
     * Ignores null or already-sent events. Otherwise it attaches the call record and tries to send
     * at once; the send is skipped if flushPending has never run.
     */
    public void dispatch(PendingEvent event, GuessHelper.CallRecord call) {
        if (event != null && !event.sent) {
            event.callback = call;
            event.send();
        }
    }

    public long getLastEventTime() {
        return lastEventTime;
    }

    public void flushPending() {
        // The time is stamped before the send because PendingEvent.canSend and the report both
        // read it.
        lastEventTime = System.currentTimeMillis();
        if (currentEvent != null) {
            currentEvent.send();
        }
    }
    private EventManager(){}
    public PendingEvent getCurrentEvent() {
        return currentEvent;
    }

    public void setCurrentEvent(PendingEvent currentEvent) {
        this.currentEvent = currentEvent;
    }

    public static class Holder{
        public static final EventManager INSTANCE = new EventManager();

        private Holder() {}
    }

}

/*
 * Sends one report per instance through ReportLogger, tagged with an event type and with the
 * EventManager flush time. A report goes out only once a flush time exists, the event has not been
 * sent yet and a call record is attached. Any exception is caught and dropped.
 */
package com.valrilio.az.ui.contollers.live;

import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.okhttp.log.ReportLogger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PendingEvent {
    public static final int EVENT_HOME = 1;
    public static final int EVENT_MAIN = 2;

    protected boolean sent;
    protected GuessHelper.CallRecord callback;

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {

    }

    private final int eventType;

    public PendingEvent(@EventType int eventType) {
        this.eventType = eventType;
    }

    /**
     * All three conditions must hold, so sending before flushPending or before dispatch attaches a
     * callback does nothing.
     */
    public boolean canSend() {
        return EventManager.getInstance().getLastEventTime() != 0
                && !sent && callback != null;
    }

    public void send() {
        try {
            if (canSend()) {
                // The event is marked sent before reporting. If reportHomeEvent throws, it still
                // counts as sent and is never retried, and its callback is kept.
                sent = true;
                ReportLogger.getInstance().reportHomeEvent(callback, eventType,
                        EventManager.getInstance().getLastEventTime());
                // The callback is cleared so that later canSend calls fail even if sent were
                // reset.
                callback = null;
            }
        } catch (Exception ignore) {

        }
    }
}

package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.valrilio.az.entries.live.MatchBean;

/**
 * A team name that blinks (on each tick of the shared timer) for a while after an event such as
 * a goal for that team. Re-binding the same match with the same event keeps the running blink
 * rather than restarting it.
 */
public class TeamNameFlickerTextView extends TimerUpdateTextView {
    /** How many ticks (seconds) a blink lasts. */
    public static final int FLICKER_TICKS = 10;

    private boolean flickering;
    private int ticksLeft;
    private String matchId;
    private String eventType;

    public TeamNameFlickerTextView(Context context) {
        super(context);
    }

    public TeamNameFlickerTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TeamNameFlickerTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param flicker whether this team had the event
     * @param bean    the match, telling a new event from a re-bind of the same one
     */
    public void setFlicker(boolean flicker, MatchBean bean) {
        String id = bean == null ? null : bean.getMatchId();
        String event = bean == null ? null : bean.getEventType();
        boolean sameEvent = flickering && id != null && id.equals(matchId)
                && (event == null ? eventType == null : event.equals(eventType));
        matchId = id;
        eventType = event;
        if (!flicker) {
            stop();
            return;
        }
        if (!sameEvent) {
            flickering = true;
            ticksLeft = FLICKER_TICKS;
        }
    }

    public boolean isFlickering() {
        return flickering;
    }

    private void stop() {
        flickering = false;
        ticksLeft = 0;
        setAlpha(1f);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!flickering) {
            return;
        }
        if (ticksLeft-- <= 0) {
            stop();
            return;
        }
        setAlpha(getAlpha() < 1f ? 1f : 0.2f);
    }
}

/*
 * Receives live match updates as a LiveItem through a single callback, and defines three match
 * phases: 1 before, 2 during and 3 after.
 */
package com.valrilio.az.ui.contollers.detail.score;

import com.valrilio.az.entries.live.LiveItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface MatchStateListener {
    public static final int BEFORE_THE_MATCH = 1;
    public static final int FINISH_THE_MATCH = 3;
    public static final int IN_THE_MATCH = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface MatchStateDef {
    }

    void onMatchUpdate(LiveItem liveItem);
}

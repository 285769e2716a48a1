package com.valrilio.az.entries.live;

import java.io.Serializable;

/**
 * A match's special status as the schedule lists send it (MatchItem.match_status): the status
 * text shown in place of the time (for example a postponement) and whether the match is delayed.
 */
public class MatchStatusInfo implements Serializable {
    private String name;
    private boolean match_delay;

    public String getName() {
        return name;
    }

    public boolean isMatchDelay() {
        return match_delay;
    }
}

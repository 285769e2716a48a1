package com.valrilio.az.ui.contollers.guess2.cell;

import com.valrilio.az.entries.guess.GuessBettingAssistantEntry;

/**
 * What the way list's adapter asks of its owner: whether a pass way can be picked, whether it is
 * picked, and to flip it.
 */
public interface WayChangeHandler {
    void toggleWay(GuessBettingAssistantEntry.WayItem item);

    boolean isWayEnabled(GuessBettingAssistantEntry.WayItem way);

    boolean isWaySelected(GuessBettingAssistantEntry.WayItem way);
}

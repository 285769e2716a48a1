/*
 * Mutable holder pairing a title string with a GuessLiveTimeLineBean timeline, both public and
 * stored unchanged.
 */
package com.valrilio.az.ui.contollers.detail.live.header.guess.cell;

import com.valrilio.az.entries.detail.guesslive.GuessLiveTimeLineBean;

public class TimeLineItem {
    public String title;
    public GuessLiveTimeLineBean timeLine;

    public TimeLineItem(String title, GuessLiveTimeLineBean timeLine) {
        this.title = title;
        this.timeLine = timeLine;
    }
}

/*
 * Per-date summary from DayMapTask: the number of matches that day, whether any is followed, and
 * its entry's index in the match list.
 */
package com.valrilio.az.ui.contollers.detail.view.calendar;

import java.io.Serializable;

public class CalendarObject implements Serializable {
    public int matchNum;
    public boolean isAttention;
    public int section;

    public CalendarObject(int matchNum, boolean isAttention, int section) {
        this.matchNum = matchNum;
        this.isAttention = isAttention;
        this.section = section;
    }
}

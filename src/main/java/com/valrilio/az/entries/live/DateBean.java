/*
 * Serializable holder for one date entry, with four string fields (date, week, detaliDate, stamp)
 * that all start as null.
 */
package com.valrilio.az.entries.live;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class DateBean implements Serializable {
    /**
     * Transient and static, so it is not written when a DateBean is serialized.
     */
    public transient static ChangeQuickRedirect changeQuickRedirect;

    private String date;
    private String week;
    private String detaliDate;
    /**
     * Kept as a String, not a number, so any time arithmetic must parse it first.
     */
    private String stamp;

    public String getDate() {
        return date;
    }

    public String getDetaliDate() {
        return detaliDate;
    }

    public String getStamp() {
        return stamp;
    }

    public String getWeek() {
        return week;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDetaliDate(String detaliDate) {
        this.detaliDate = detaliDate;
    }

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}

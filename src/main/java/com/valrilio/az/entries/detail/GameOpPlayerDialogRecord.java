/*
 * Pairs a code string with a long displayTime. Both are set by the only constructor and can be
 * replaced through setters. With no no-argument constructor, every record is built from both
 * values at once.
 */
package com.valrilio.az.entries.detail;

import com.meituan.robust.ChangeQuickRedirect;

public class GameOpPlayerDialogRecord {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String code;
    private long displayTime;

    public GameOpPlayerDialogRecord(String code, long displayTime) {
        this.code = code;
        this.displayTime = displayTime;
    }

    public String getCode() {
        return code;
    }

    public long getDisplayTime() {
        return displayTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDisplayTime(long displayTime) {
        this.displayTime = displayTime;
    }
}

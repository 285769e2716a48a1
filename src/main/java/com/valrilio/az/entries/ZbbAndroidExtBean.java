/*
 * Plain bean holding two strings, boot_mark and update_mark, each behind a getter and setter with
 * no checks, so either stays null until set.
 */
package com.valrilio.az.entries;

import com.meituan.robust.ChangeQuickRedirect;

public class ZbbAndroidExtBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String boot_mark;
    private String update_mark;

    public String getBoot_mark() {
        return boot_mark;
    }

    public String getUpdate_mark() {
        return update_mark;
    }

    public void setBoot_mark(String boot_mark) {
        this.boot_mark = boot_mark;
    }

    public void setUpdate_mark(String update_mark) {
        this.update_mark = update_mark;
    }
}

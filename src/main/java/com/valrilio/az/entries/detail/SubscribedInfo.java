/*
 * Holds a subscription flag and a text string. The boolean getter is named isIs_subscribed, and
 * is_subscribed is false until it is set.
 */
package com.valrilio.az.entries.detail;

import com.meituan.robust.ChangeQuickRedirect;

public class SubscribedInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String text;
    private boolean is_subscribed;

    public String getText() {
        return text;
    }

    public boolean isIs_subscribed() {
        return is_subscribed;
    }

    public void setIs_subscribed(boolean is_subscribed) {
        this.is_subscribed = is_subscribed;
    }

    public void setText(String text) {
        this.text = text;
    }
}

/*
 * Wraps one is_share string with a plain getter and setter, with no parsing or default.
 */
package com.valrilio.az.entries.space;

public class MediaShareBean {

    private String is_share;

    public String getIs_share() {
        return is_share;
    }

    public void setIs_share(String is_share) {
        this.is_share = is_share;
    }
}

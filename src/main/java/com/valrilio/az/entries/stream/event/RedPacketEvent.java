/*
 * Holds a red packet's id and detail URL behind getters and setters, with no logic beyond storing
 * and returning the two strings.
 */
package com.valrilio.az.entries.stream.event;

import com.meituan.robust.ChangeQuickRedirect;

public class RedPacketEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String red_id;
    private String detail_url;

    public String getDetail_url() {
        return detail_url;
    }

    public String getRed_id() {
        return red_id;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public void setRed_id(String red_id) {
        this.red_id = red_id;
    }
}

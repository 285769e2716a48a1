/*
 * Holds a showneiye switch and a channel name, which are false and null until set.
 */
package com.valrilio.az.entries;

import com.meituan.robust.ChangeQuickRedirect;

public class IgnoreConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * showneiye and channel are independent; nothing in this class ties one to the other or checks
     * either.
     */
    private boolean showneiye;
    private String  channel;

    public boolean isShowneiye () {
        return showneiye;
    }

    public void setShowneiye (boolean showneiye) {
        this.showneiye = showneiye;
    }

    /**
     * 渠道名
     */
    public String getChannel () {
        return channel;
    }

    public void setChannel (String channel) {
        this.channel = channel;
    }
}

package com.valrilio.az.entries.detail.count.kog;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class KOGDataBean implements Serializable {
    public String player;
    public String left_color;

    public String getPlayer() {
        return player;
    }

    public String getLeft_color() {
        return left_color;
    }
}

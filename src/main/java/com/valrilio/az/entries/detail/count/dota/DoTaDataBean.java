/*
 * Holds a left_color string and a player string; it is the element type of the list in
 * DoTaDataResultBean.
 */
package com.valrilio.az.entries.detail.count.dota;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class DoTaDataBean implements Serializable {
    public String left_color;
    public String player;

    public String getLeft_color() {
        return left_color;
    }

    public String getPlayer() {
        return player;
    }
}

/*
 * One ban or pick entry parsed from JSON: an id and an avatar string, read through getters.
 */
package com.valrilio.az.entries.detail.count.game;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class GameBanPickItem implements Serializable {
    public String id;
    public String avatar;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }
}

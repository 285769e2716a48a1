package com.valrilio.az.entries.detail.count.game;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class GameTeamObj implements Serializable {
    public String left;
    public String right;

    public String getLeft() {
        return left;
    }

    public String getRight() {
        return right;
    }
}

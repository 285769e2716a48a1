package com.valrilio.az.entries.detail.count.game;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class GameRedirectObj implements Serializable {
    public String team;
    public String hero;
    public String player;

    public void setTeam(String team) {
        this.team = team;
    }

    public String getTeam() {
        return team;
    }

    public String getHero() {
        return hero;
    }

    public String getPlayer() {
        return player;
    }
}

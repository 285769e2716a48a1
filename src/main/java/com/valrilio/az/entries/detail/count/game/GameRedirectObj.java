package com.valrilio.az.entries.detail.count.game;

import java.io.Serializable;

/**
 * Url prefixes the e-sports data pages link to: append a team, player or hero id.
 */
public class GameRedirectObj implements Serializable {
    public String team;
    public String hero;
    public String player;

    public String getTeam() {
        return team;
    }

    public String getHero() {
        return hero;
    }

    public String getPlayer() {
        return player;
    }

    public void setTeam(String team) {
        this.team = team;
    }
}

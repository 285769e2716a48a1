/*
 * Pairs the two competing teams, left and right, parsed from JSON. Each TeamItem carries a name,
 * id, logo and a win flag, which is false when the JSON omits it.
 */
package com.valrilio.az.entries.detail.count.game;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class GameTeamObj implements Serializable {
    public TeamItem left;
    public TeamItem right;

    public TeamItem getLeft() {
        return left;
    }

    public TeamItem getRight() {
        return right;
    }

    public static class TeamItem implements Serializable {
        public String name;
        public String id;
        public String logo;
        public boolean win;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public boolean isWin() {
            return win;
        }
    }
}

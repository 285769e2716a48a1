/*
 * Holds two lists, all and ha, of ItemBean rows from the server, with each column kept as a
 * string.
 */
package com.valrilio.az.entries.detail.count;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class PreMatchScoreBean implements Serializable {
    public List<ItemBean> all;
    public List<ItemBean> ha;

    public List<ItemBean> getAll() {
        return all;
    }

    public List<ItemBean> getHa() {
        return ha;
    }

    /**
     * One table row whose getters return raw strings, so a caller that sorts by rank compares
     * text, where "10" orders before "9".
     */
    public static class ItemBean implements Serializable {
        public String rank;
        public String team;
        public String games;
        public String wdl;
        public String goal;
        public String point;

        public String getRank() {
            return rank;
        }

        public String getTeam() {
            return team;
        }

        public String getGames() {
            return games;
        }

        public String getWdl() {
            return wdl;
        }

        public String getGoal() {
            return goal;
        }

        public String getPoint() {
            return point;
        }
    }
}

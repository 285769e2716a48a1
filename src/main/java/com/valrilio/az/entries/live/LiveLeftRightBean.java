/*
 * Serializable data for one side of a live match: identity, logo, server, timeouts, score, and
 * lists of scores per period, including game scores with a tiebreak value.
 */
package com.valrilio.az.entries.live;

import java.io.Serializable;
import java.util.List;

public class LiveLeftRightBean implements Serializable{
    public String id;
    public String server;
    public String point;
    public String logo;
    public String timeouts;
    public String name;
    /**
     * Starts as "" rather than null.
     */
    public String score = "";
    public String bonus;
    public List<String> scores;
    public List<String> p_scores;
    public List<GScore> g_scores;

    /**
     * One game score and its tiebreak value.
     */
    public static class GScore implements Serializable {
        public String score;
        public String tiebreak;
    }
}

/*
 * Match score with id, status and teams, each team score an int; MatchScoreBean reads teams 0 and
 * 1.
 */
package com.valrilio.az.entries.platform;

import java.util.List;

public class ScoreBean {

    public String id;
    public String status;
    public String status_key;
    public List<TeamsBean> teams;

    public static class TeamsBean {
        public String id;
        public int score;
    }
}

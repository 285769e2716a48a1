/*
 * Holds a score summary as strings and string arrays: per-team scores and names, header rows,
 * timeouts, team fouls, logos and ids. Each getter returns its field as stored, arrays included,
 * with no copying.
 */
package com.valrilio.az.entries.detail.count.basketball;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class TeamScore implements Serializable {
    /**
     * team1 and team_1, like team2 and team_2, are separate fields, so filling one leaves the
     * other null.
     */
    public String team1;
    public String status;
    public String score2;
    public String score1;
    /**
     * team1_scores and team2_scores are separate arrays, and nothing ties their lengths to header
     * or to each other, so code that walks them by one index should bound it by each array's
     * length.
     */
    public String[] team1_scores;
    public String[] team2_scores;
    public String[] header;
    public String big_score_2;
    public String team_2;
    public String big_score_1;
    public String team_1;
    /**
     * Timeouts and team fouls arrive as strings, so any arithmetic on them needs parsing first.
     */
    public String timeouts_2;
    public String timeouts_1;
    public String team_fouls_2;
    public String team_fouls_1;
    public String team2;
    public String team_2_logo;
    public String team_1_logo;
    public String[] v1_header;
    public String team2Id;
    public String team1Id;

    public String getTeam1() {
        return team1;
    }

    public String getStatus() {
        return status;
    }

    public String getScore2() {
        return score2;
    }

    public String getScore1() {
        return score1;
    }

    public String[] getTeam1_scores() {
        return team1_scores;
    }

    public String[] getTeam2_scores() {
        return team2_scores;
    }

    public String[] getHeader() {
        return header;
    }

    public String getBig_score_2() {
        return big_score_2;
    }

    public String getTeam_2() {
        return team_2;
    }

    public String getBig_score_1() {
        return big_score_1;
    }

    public String getTeam_1() {
        return team_1;
    }

    public String getTimeouts_2() {
        return timeouts_2;
    }

    public String getTimeouts_1() {
        return timeouts_1;
    }

    public String getTeam_fouls_2() {
        return team_fouls_2;
    }

    public String getTeam_fouls_1() {
        return team_fouls_1;
    }

    public String getTeam2() {
        return team2;
    }

    public String getTeam_2_logo() {
        return team_2_logo;
    }

    public String getTeam_1_logo() {
        return team_1_logo;
    }

    public String[] getV1_header() {
        return v1_header;
    }

    public String getTeam2Id() {
        return team2Id;
    }

    public String getTeam1Id() {
        return team1Id;
    }
}

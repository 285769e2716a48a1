/*
 * Describes one match as text fields plus one int, result_status. The getters return fields
 * unchanged, and the class defines no constructor, so until set the strings are null and
 * result_status is 0.
 */
package com.valrilio.az.entries.detail.count;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class TeamMatchBean implements Serializable {
    public String date;
    public String league;
    /**
     * visit_team, home_team, home and away are four separate fields with no link kept between
     * them, so code that reads one pair does not see values placed only in the other.
     */
    public String visit_team;
    public String home_team;
    public String inner_page;
    public String score;
    public String time;
    public String match;
    public String home;
    public String away;
    public String day;
    public String result;
    public String team;
    public String home_logo;
    public String away_logo;
    public int result_status;
    /**
     * The team ids are strings, so comparing them needs equals rather than ==.
     */
    public String home_id;
    public String away_id;

    public String getDate() {
        return date;
    }

    public String getLeague() {
        return league;
    }

    public String getVisit_team() {
        return visit_team;
    }

    public String getHome_team() {
        return home_team;
    }

    public String getInner_page() {
        return inner_page;
    }

    public String getScore() {
        return score;
    }

    public String getTime() {
        return time;
    }

    public String getMatch() {
        return match;
    }

    public String getHome() {
        return home;
    }

    public String getAway() {
        return away;
    }

    public String getDay() {
        return day;
    }

    public String getResult() {
        return result;
    }

    public String getTeam() {
        return team;
    }

    public String getHome_logo() {
        return home_logo;
    }

    public String getAway_logo() {
        return away_logo;
    }

    public int getResult_status() {
        return result_status;
    }

    public String getHome_id() {
        return home_id;
    }

    public String getAway_id() {
        return away_id;
    }
}

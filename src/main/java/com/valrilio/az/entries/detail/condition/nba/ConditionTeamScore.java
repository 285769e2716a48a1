/*
 * Describes one game's team score block: a header row, host and guest Team records, and an Info
 * record with date, time, period text and a numeric status. The getters read through host or guest
 * and return null instead of throwing when that side is missing.
 */
package com.valrilio.az.entries.detail.condition.nba;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ConditionTeamScore {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<String> header;

    public Team host;
    public Team guest;
    public Info info;


    /**
     * This getter and each one below it return null both when the side is absent and when the
     * field itself is null, so callers can't tell those two cases apart.
     */
    public String getGuestId() {
        return guest != null ? guest.id : null;
    }

    public String getGuestLogo() {
        return guest != null ? guest.logo : null;
    }


    public String getGuestName() {
        return guest != null ? guest.name : null;
    }

    public String getGuestScore() {
        return guest != null ? guest.score : null;
    }


    public String getHostId() {
        return host != null ? host.id : null;
    }

    public String getHostLogo() {
        return host != null ? host.logo : null;
    }


    public String getHostName() {
        return host != null ? host.name : null;
    }

    public String getHostScore() {
        return host != null ? host.score : null;
    }


    /**
     * Declared as an inner, non-static class, so each Info instance is tied to an enclosing
     * ConditionTeamScore instance.
     */
    public class Info {

        public String date;
        public String time;
        public String period_cn;
        public int status;

    }

    public static class Team {

        public String score;
        public String name;
        public String id;
        public String logo;
        /**
         * Score values, here and in score, stay as strings, and nothing in this class parses them.
         */
        public List<String> team_scores;

    }
}

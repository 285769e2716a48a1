/*
 * Lists football players for one team, pairing a Team with a name and logo with a list of Player
 * rows. Each Player holds identity strings (name, id, logo and jersey) along with minutes,
 * subtext, rating and vs_url. All are plain strings behind getters and setters, with no parsing or
 * checks. Fields start null, so both team and list can be absent.
 */
package com.valrilio.az.entries.detail.count;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 足球球员对比列表
 */
public class FootballPlayerCompareListBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Team team;
    /**
     * Player rows as stored; setList keeps the caller's list reference rather than copying it.
     */
    private List<Player> list;


    public List<Player> getList() {
        return list;
    }

    public Team getTeam() {
        return team;
    }

    public void setList(List<Player> list) {
        this.list = list;
    }

    public void setTeam(Team team) {
        this.team = team;
    }


    /**
     * Team header for the list, holding only a name and a logo.
     */
    public static class Team {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String name;
        private String logo;

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


    public static class Player {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String name;
        private String id;
        private String logo;
        private String jersey;
        /**
         * minutes and rating stay strings, and nothing in this class parses or formats them.
         */
        private String minutes;
        private String subtext;
        private String rating;
        /**
         * Per-player url string, returned unchanged by getVs_url.
         */
        private String vs_url;



        public String getId() {
            return id;
        }

        public String getJersey() {
            return jersey;
        }

        public String getLogo() {
            return logo;
        }

        public String getMinutes() {
            return minutes;
        }

        public String getName() {
            return name;
        }

        public String getRating() {
            return rating;
        }

        public String getSubtext() {
            return subtext;
        }

        public String getVs_url() {
            return vs_url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJersey(String jersey) {
            this.jersey = jersey;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setMinutes(String minutes) {
            this.minutes = minutes;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public void setSubtext(String subtext) {
            this.subtext = subtext;
        }

        public void setVs_url(String vs_url) {
            this.vs_url = vs_url;
        }

    }

}

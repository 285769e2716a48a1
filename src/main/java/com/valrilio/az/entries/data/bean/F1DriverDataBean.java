/*
 * Holds driver data by season: season_tab lists SeasonTab entries, each with a season label, a top
 * list of F1CommonInfo and a substation list. Each Substation carries logo, name, team, times and
 * track strings, a player_list of Driver rows, a player_info list of F1CommonInfo and a list of
 * item strings. Accessors only store and return references, so any level may be null and each list
 * is shared with whoever set it.
 */
package com.valrilio.az.entries.data.bean;

import java.util.List;

public class F1DriverDataBean {

    private List<SeasonTab> season_tab;

    public List<SeasonTab> getSeason_tab() {
        return season_tab;
    }

    public void setSeason_tab(List<SeasonTab> season_tab) {
        this.season_tab = season_tab;
    }

    public static class SeasonTab {

        private String season;
        private List<Substation> substation;
        private List<F1CommonInfo> top;

        public String getSeason() {
            return season;
        }

        public List<Substation> getSubstation() {
            return substation;
        }

        public List<F1CommonInfo> getTop() {
            return top;
        }

        public void setSeason(String season) {
            this.season = season;
        }

        public void setSubstation(List<Substation> substation) {
            this.substation = substation;
        }

        public void setTop(List<F1CommonInfo> top) {
            this.top = top;
        }
    }

    /**
     * One entry of a season's substation list. All its text fields are unchecked and may be null.
     */
    public static class Substation {

        private String logo;
        private String name;
        private String team;
        private String times;
        private String track;
        private List<Driver> player_list;
        private List<F1CommonInfo> player_info;
        /**
         * Nothing here keeps player_list, player_info and items the same length, so pairing them
         * by index needs a size check.
         */
        private List<String> items;

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getTeam() {
            return team;
        }

        public String getTimes() {
            return times;
        }

        public String getTrack() {
            return track;
        }

        public List<Driver> getPlayer_list() {
            return player_list;
        }

        public List<F1CommonInfo> getPlayer_info() {
            return player_info;
        }

        public List<String> getItems() {
            return items;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTeam(String team) {
            this.team = team;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public void setTrack(String track) {
            this.track = track;
        }

        public void setPlayer_list(List<Driver> player_list) {
            this.player_list = player_list;
        }

        public void setPlayer_info(List<F1CommonInfo> player_info) {
            this.player_info = player_info;
        }

        public void setItems(List<String> items) {
            this.items = items;
        }
    }

    /**
     * Every field is a String, including points, rank and parking, so arithmetic needs parsing.
     * Ordering these fields as text goes wrong once values pass one digit: "10" compares before
     * "9". A null or non-numeric value makes Integer.parseInt throw NumberFormatException, so
     * guard the parse.
     */
    public static class Driver {

        private String points;
        /**
         * Kept exactly as given; no time format is checked here.
         */
        private String time;
        private String avatar;
        private String name;
        private String id;
        private String parking;
        private String rank;

        public String getPoints() {
            return points;
        }

        public String getTime() {
            return time;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getParking() {
            return parking;
        }

        public String getRank() {
            return rank;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setParking(String parking) {
            this.parking = parking;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }
    }
}

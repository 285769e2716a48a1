/*
 * Groups a basketball team's home page into five parts: info, standings, attention, tab and bbs.
 * The info and standings parts are nested here as plain String holders, so numeric use needs
 * parsing and a missing value reads as null. Setters store the given object as is, and getters
 * hand back that same object.
 */
package com.valrilio.az.entries.data.bean;

public class BasketballTeamHomeBean {
    private InfoBean info;
    private StandingsBean standings;
    private AttentionBean attention;
    private TabBean tab;
    private BbsBean bbs;

    public AttentionBean getAttention() {
        return attention;
    }

    public BbsBean getBbs() {
        return bbs;
    }

    public InfoBean getInfo() {
        return info;
    }

    public StandingsBean getStandings() {
        return standings;
    }

    public TabBean getTab() {
        return tab;
    }

    public void setAttention(AttentionBean attention) {
        this.attention = attention;
    }

    public void setBbs(BbsBean bbs) {
        this.bbs = bbs;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setStandings(StandingsBean standings) {
        this.standings = standings;
    }

    public void setTab(TabBean tab) {
        this.tab = tab;
    }

    /**
     * rank is a String, so sorting teams by it compares text: "10" sorts before "9". Parse it to a
     * number before ordering, and guard against null or non-numeric text, which makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static class StandingsBean {

        private String rank;
        private String streak;
        private String standins;
        private String league;
        private String league_id;

        public String getLeague() {
            return league;
        }

        public String getLeague_id() {
            return league_id;
        }

        public String getRank() {
            return rank;
        }

        public String getStandins() {
            return standins;
        }

        public String getStreak() {
            return streak;
        }

        public void setLeague(String league) {
            this.league = league;
        }

        public void setLeague_id(String league_id) {
            this.league_id = league_id;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setStandins(String standins) {
            this.standins = standins;
        }

        public void setStreak(String streak) {
            this.streak = streak;
        }
    }

    /**
     * id is a String, so compare ids with equals, not ==. logo and bg_image are stored unchecked,
     * so an empty or malformed value reaches whatever code loads them.
     */
    public static class InfoBean {

        private String id;
        private String name_en;
        private String name_cn;
        private String short_name;
        private String logo;
        private String bg_image;

        public String getBg_image() {
            return bg_image;
        }

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName_cn() {
            return name_cn;
        }

        public String getName_en() {
            return name_en;
        }

        public String getShort_name() {
            return short_name;
        }

        public void setBg_image(String bg_image) {
            this.bg_image = bg_image;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName_cn(String name_cn) {
            this.name_cn = name_cn;
        }

        public void setName_en(String name_en) {
            this.name_en = name_en;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }
    }
}

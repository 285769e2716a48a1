package com.valrilio.az.entries.data.bean;

import java.util.List;

/** The header of an Olympic player's page: the player info, the page tabs and the events (leagues) to switch between. */
public class OlympicHeadBean {
    public Info info;
    public TabBean tab;
    public LeagueList league_list;

    public static class Info {
        public String name;
        public String name_cn;
        public String name_en;
        public String logo;
        public String bg;
        public String country;
        public String country_logo;
        public String age;
        public String team_id;
        public String team_name;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getBg() {
            return bg;
        }
    }

    /** The events of the player; position is the league_id selected first. */
    public static class LeagueList {
        public String position;
        public List<LeagueItem> list;
    }

    public static class LeagueItem {
        public String league_id;
        public String label;
    }
}

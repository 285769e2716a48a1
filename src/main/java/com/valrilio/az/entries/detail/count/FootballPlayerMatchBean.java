/*
 * Holds one player's figures for a single match: player info, a rating string and a user Rating,
 * important events, two DetailDataItem lists, AreaPoint and ActionPoint lists, and a Match with
 * its qr_url. Fields are public; among them, only rating and the point coordinates also have
 * getters.
 */
package com.valrilio.az.entries.detail.count;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class FootballPlayerMatchBean implements Serializable {
    public String vs_list_url;
    public Rating user_rating;
    public PlayerInfo info;
    public ImportantEvent important_events;
    /**
     * Like types, this holds DetailDataItem, whose two string fields have no getters and are read
     * directly.
     */
    public List<DetailDataItem> list;
    public String rating;
    public String attack_direction;
    public List<AreaPoint> area;
    public List<ActionPoint> act;
    public List<DetailDataItem> types;
    /**
     * An int rather than a boolean, so callers test its numeric value; it is 0 unless set.
     */
    public int is_show_vs;
    public Match match;

    public static class Match implements Serializable {
        public String qr_url;
    }

    public String getRating() {
        return rating;
    }

    public static class ActionPoint implements Serializable {
        public int sx;
        public int sy;
        public int ex;
        public int ey;
        public int x;
        public int y;
        /**
         * An int code with no constants declared here; it is 0 unless set.
         */
        public int type;

        public int getSx() {
            return sx;
        }

        public int getSy() {
            return sy;
        }

        public int getEx() {
            return ex;
        }

        public int getEy() {
            return ey;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public int getType() {
            return type;
        }
    }

    public static class AreaPoint implements Serializable {
        public int transPointX;
        public int transPointY;

        public int getTransPointX() {
            return transPointX;
        }

        public int getTransPointY() {
            return transPointY;
        }
    }

    public static class DetailDataItem implements Serializable {
        public String k;
        public String v;
    }

    public static class ImportantEvent implements Serializable {
        /**
         * An int kept beside the good and bad lists; nothing here ties it to their sizes.
         */
        public int show_num;
        public List<String> good;
        public List<String> bad;
    }

    public static class PlayerInfo implements Serializable {
        public String team;
        public String name;
        public String position;
        public String jersey;
        public String logo;
    }

    public static class Rating implements Serializable {
        /**
         * Score and num_msg are strings, so a caller must parse them before doing any arithmetic.
         */
        public String score;
        public String num_msg;
        public String comment;
        public String stats_id;
    }
}

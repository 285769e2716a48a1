/*
 * Carries a shoe's players page as a tree of serializable holders. Players lists who wears the
 * shoe under a title and a top figure. Each RankData pairs a ranking title with its PlayerRank
 * entries. Every class here has only getters, so the values come from parsing, and this code never
 * changes them afterwards.
 */
package com.valrilio.az.entries.data.bean;

import java.io.Serializable;
import java.util.List;

/** A shoe's players page: the players wearing it (with a top figure) and the rankings among them. */
public class ShoesPlayerBean implements Serializable {
    private Players players;
    private List<RankData> rank_data;

    public Players getPlayers() {
        return players;
    }

    public List<RankData> getRank_data() {
        return rank_data;
    }

    public static class Players implements Serializable {
        private String title;
        /**
         * Typed as PlayerShoesHomeBean.KeyValue, so a change to that class also changes what is
         * read here.
         */
        private PlayerShoesHomeBean.KeyValue top;
        private List<PlayerInfo> list;

        public String getTitle() {
            return title;
        }

        public PlayerShoesHomeBean.KeyValue getTop() {
            return top;
        }

        public List<PlayerInfo> getList() {
            return list;
        }
    }

    /**
     * Extends BaseDataBean, unlike PlayerRank, so a player can be held wherever a BaseDataBean is
     * expected.
     */
    public static class PlayerInfo extends BaseDataBean implements Serializable {
        private String id;
        private String name;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /** One ranking (e.g. by score) with its players in rank order. */
    public static class RankData implements Serializable {
        private String title;
        private List<PlayerRank> list;

        public String getTitle() {
            return title;
        }

        public List<PlayerRank> getList() {
            return list;
        }
    }

    /**
     * Rank and value stay strings as sent, and this code does no sorting, so the order shown is
     * the list's own order.
     */
    public static class PlayerRank implements Serializable {
        private String id;
        private String rank;
        private String name;
        private String avatar;
        private String value;

        public String getId() {
            return id;
        }

        public String getRank() {
            return rank;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getValue() {
            return value;
        }
    }
}

/*
 * Models a two-sided player comparison: left and right PlayerLogoBean headers, desc and sub_desc
 * strings, and a list of PlayerDetailBean entries. Each entry nests a HeroBean with left and right
 * HeroRateBean lists, a PieBean, a DoTaCompareBean list, and left and right PlayerDescBean
 * records. Data therefore flows down from the list into these nested types, and every level is
 * returned by reference.
 */
package com.valrilio.az.entries.detail.count.dota;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class DoTaPlayerBean implements Serializable {
    public PlayerLogoBean left;
    public PlayerLogoBean right;
    public String desc;
    public String sub_desc;
    public List<PlayerDetailBean> list;

    public PlayerLogoBean getLeft() {
        return left;
    }

    public PlayerLogoBean getRight() {
        return right;
    }

    public String getDesc() {
        return desc;
    }

    public String getSub_desc() {
        return sub_desc;
    }

    public List<PlayerDetailBean> getList() {
        return list;
    }

    /**
     * Holds two hero lists, left and right, as separate lists, so their lengths need not match,
     * and a table that pairs them by index should check both sizes.
     */
    public static class HeroBean implements Serializable {
        public String desc;
        public String sub_desc;
        public List<HeroRateBean> left;
        public List<HeroRateBean> right;

        public String getDesc() {
            return desc;
        }

        public String getSub_desc() {
            return sub_desc;
        }

        public List<HeroRateBean> getLeft() {
            return left;
        }

        public List<HeroRateBean> getRight() {
            return right;
        }
    }

    /**
     * Has public fields only and no getters, unlike its sibling classes, so it is read through
     * hero_logo, hero_name and rate directly.
     */
    public static class HeroRateBean implements Serializable {
        /** A hero the player used: its picture, name and the player's win rate with it. */
        public String hero_logo;
        public String hero_name;
        public String rate;
    }

    /**
     * Holds one label with a left and a right string, the same three-string shape as
     * DoTaCompareBean.
     */
    public static class PieBean implements Serializable {
        public String label;
        public String left;
        public String right;

        public String getLabel() {
            return label;
        }

        public String getLeft() {
            return left;
        }

        public String getRight() {
            return right;
        }
    }

    /**
     * Describes one player on a side; player_id is a string, so matching ids needs equals, not ==.
     */
    public static class PlayerDescBean implements Serializable {
        public String player_logo;
        public String player;
        public String kda;
        public String player_id;

        public String getPlayer_logo() {
            return player_logo;
        }

        public String getPlayer() {
            return player;
        }

        public String getKda() {
            return kda;
        }

        public String getPlayer_id() {
            return player_id;
        }
    }

    /**
     * The getters return the nested objects themselves, and an unset section comes back null.
     */
    public static class PlayerDetailBean implements Serializable {
        public HeroBean hero;
        public PieBean pie;
        public List<DoTaCompareBean> compare;
        public PlayerDescBean left;
        public PlayerDescBean right;

        public HeroBean getHero() {
            return hero;
        }

        public PieBean getPie() {
            return pie;
        }

        public List<DoTaCompareBean> getCompare() {
            return compare;
        }

        public PlayerDescBean getLeft() {
            return left;
        }

        public PlayerDescBean getRight() {
            return right;
        }
    }

    public static class PlayerLogoBean implements Serializable {
        public String logo;
        public String name;

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }
    }
}

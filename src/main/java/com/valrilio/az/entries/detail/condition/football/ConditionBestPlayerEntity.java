/*
 * Best-rated-player section for a football match. data holds one PlayerInfo for the home side and
 * one for the away side, link holds a label and tab pair, and name holds the section title. Every
 * class here is Serializable, with private fields and plain accessors, and verify() only checks
 * that data exists.
 */
package com.valrilio.az.entries.detail.condition.football;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.detail.condition.BaseConditionEntity;

import java.io.Serializable;

/**
 * @Title: ConditionBestPlayerEntity
 * @Package com.valrilio.az.entries.detail.condition.football
 */
public class ConditionBestPlayerEntity extends BaseConditionEntity implements Serializable {

    /**
     * This hook is static, so it is not written out when an instance is serialized; the same holds
     * for the hooks in the nested classes.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * data : {"home":{"pic":"xxxxxxxxxx","player_name_cn":"xxxxxx","player_id":"123456","rate":"81","redirect_url":"xxxxxxxxxx"},"away":{"pic":"xxxxxxxxxx","player_name_cn":"xxxxxx","player_id":"123456","rate":"81","redirect_url":"xxxxxxxxxx"}}
     * name : 评分最佳
     */
    private PlayerData data;
    private Link link;
    private String name;

    public PlayerData getData() {
        return data;
    }

    public void setData(PlayerData data) {
        this.data = data;
    }

    public Link getLink() {
        return link;
    }

    public void setLink(Link link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns true once data is present even if both home and away are null, so code that shows a
     * side must still check that side for null.
     */
    @Override
    public boolean verify() {
        return data != null;
    }

    /**
     * A plain label and tab pair with no behaviour; either string may be null when the input
     * leaves it out.
     */
    public static class Link implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String label;
        private String tab;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getTab() {
            return tab;
        }

        public void setTab(String tab) {
            this.tab = tab;
        }
    }

    /**
     * Pairs the home and away picks; each side is a separate PlayerInfo that can be null
     * independently of the other.
     */
    public static class PlayerData implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * home : {"pic":"xxxxxxxxxx","player_name_cn":"xxxxxx","player_id":"123456","rate":"81","redirect_url":"xxxxxxxxxx"}
         * away : {"pic":"xxxxxxxxxx","player_name_cn":"xxxxxx","player_id":"123456","rate":"81","redirect_url":"xxxxxxxxxx"}
         */
        private PlayerInfo home;
        private PlayerInfo away;

        public PlayerInfo getHome() {
            return home;
        }

        public void setHome(PlayerInfo home) {
            this.home = home;
        }

        public PlayerInfo getAway() {
            return away;
        }

        public void setAway(PlayerInfo away) {
            this.away = away;
        }
    }

    /**
     * One player's fields, all stored as strings exactly as received, with no parsing or checks in
     * the setters.
     */
    public static class PlayerInfo implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * pic : xxxxxxxxxx
         * player_name_cn : xxxxxx
         * player_id : 123456
         * rate : 81
         * redirect_url : xxxxxxxxxx
         */

        private String pic;
        private String player_name_cn;
        /**
         * The id is kept as a string, so ids compare as text rather than as numbers.
         */
        private String player_id;
        /**
         * A rating such as "81" stays text, so any numeric use must parse it and handle null or
         * non-numeric values.
         */
        private String rate;
        private String redirect_url;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPlayer_name_cn() {
            return player_name_cn;
        }

        public void setPlayer_name_cn(String player_name_cn) {
            this.player_name_cn = player_name_cn;
        }

        public String getPlayer_id() {
            return player_id;
        }

        public void setPlayer_id(String player_id) {
            this.player_id = player_id;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getRedirect_url() {
            return redirect_url;
        }

        public void setRedirect_url(String redirect_url) {
            this.redirect_url = redirect_url;
        }
    }
}

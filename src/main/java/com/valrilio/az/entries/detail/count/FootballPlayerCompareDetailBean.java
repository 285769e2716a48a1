/*
 * Models a two-player football comparison: a Player block with left and right PlayerInfo, radar
 * rows and a user rating, plus lists of important and other stat rows. Rows share a left/right
 * layout, with optional rate or display strings for each side. All values are strings and none are
 * parsed. Only Other adds logic, choosing display text for each side and falling back to the raw
 * value when none is given. Fields start null, so callers must handle a missing block or list.
 */
package com.valrilio.az.entries.detail.count;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 足球球员对比详情
 */
public class FootballPlayerCompareDetailBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Block for the two compared players, null until setPlayer stores one.
     */
    private Player player;
    /**
     * Main comparison rows, each with a name and a value and rate for each side.
     */
    private List<Important> important;
    /**
     * Further rows whose shown text may differ from the stored value; see getShow_left.
     */
    private List<Other> other;

    public List<Important> getImportant() {
        return important;
    }

    public List<Other> getOther() {
        return other;
    }

    public Player getPlayer() {
        return player;
    }

    public void setImportant(List<Important> important) {
        this.important = important;
    }

    public void setOther(List<Other> other) {
        this.other = other;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    /**
     * Groups the two compared players with their radar rows and rating. All four fields start
     * null.
     */
    public static class Player {
        public static ChangeQuickRedirect changeQuickRedirect;

        private PlayerInfo left;
        private PlayerInfo right;
        private List<Radar> radar;
        /**
         * The field keeps its underscore name, and its accessors follow it as getUser_rating and
         * setUser_rating.
         */
        private UserRating user_rating;

        public PlayerInfo getLeft() {
            return left;
        }

        public List<Radar> getRadar() {
            return radar;
        }

        public PlayerInfo getRight() {
            return right;
        }

        public UserRating getUser_rating() {
            return user_rating;
        }

        public void setLeft(PlayerInfo left) {
            this.left = left;
        }

        public void setRadar(List<Radar> radar) {
            this.radar = radar;
        }

        public void setRight(PlayerInfo right) {
            this.right = right;
        }

        public void setUser_rating(UserRating user_rating) {
            this.user_rating = user_rating;
        }
    }

    /**
     * Identity details for one side: name, jersey, id, player logo and team_logo, all strings.
     */
    public static class PlayerInfo {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String name;
        private String jersey;
        private String id;
        private String logo;
        private String team_logo;

        public String getId() {
            return id;
        }

        public String getJersey() {
            return jersey;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getTeam_logo() {
            return team_logo;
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

        public void setName(String name) {
            this.name = name;
        }

        public void setTeam_logo(String team_logo) {
            this.team_logo = team_logo;
        }
    }

    /**
     * One radar axis: text and subtext label it, left and right hold each side's value, and max
     * sits beside them. All are raw strings with no range check, so left exceeding max is not
     * caught here.
     */
    public static class Radar {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String text;
        private String left;
        private String right;
        private String max;
        private String subtext;

        public String getLeft() {
            return left;
        }

        public String getMax() {
            return max;
        }

        public String getRight() {
            return right;
        }

        public String getSubtext() {
            return subtext;
        }

        public String getText() {
            return text;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public void setRight(String right) {
            this.right = right;
        }

        public void setSubtext(String subtext) {
            this.subtext = subtext;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Rating row for both sides: each side has a value, a rate and a stats id, all under one
     * shared name.
     */
    public static class UserRating {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String name;
        private String left;
        private String left_rate;
        private String left_stats_id;
        private String right;
        private String right_rate;
        private String right_stats_id;

        public String getLeft() {
            return left;
        }

        public String getLeft_rate() {
            return left_rate;
        }

        public String getLeft_stats_id() {
            return left_stats_id;
        }

        public String getName() {
            return name;
        }

        public String getRight() {
            return right;
        }

        public String getRight_rate() {
            return right_rate;
        }

        public String getRight_stats_id() {
            return right_stats_id;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public void setLeft_rate(String left_rate) {
            this.left_rate = left_rate;
        }

        public void setLeft_stats_id(String left_stats_id) {
            this.left_stats_id = left_stats_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRight(String right) {
            this.right = right;
        }

        public void setRight_rate(String right_rate) {
            this.right_rate = right_rate;
        }

        public void setRight_stats_id(String right_stats_id) {
            this.right_stats_id = right_stats_id;
        }
    }

    /**
     * Same layout as UserRating without the stats ids: a name plus a value and a rate for each
     * side.
     */
    public static class Important {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String name;
        private String left;
        private String left_rate;
        private String right;
        private String right_rate;

        public String getLeft() {
            return left;
        }

        public String getLeft_rate() {
            return left_rate;
        }

        public String getName() {
            return name;
        }

        public String getRight() {
            return right;
        }

        public String getRight_rate() {
            return right_rate;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public void setLeft_rate(String left_rate) {
            this.left_rate = left_rate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRight(String right) {
            this.right = right;
        }

        public void setRight_rate(String right_rate) {
            this.right_rate = right_rate;
        }
    }

    /**
     * Row whose shown text can be overridden on each side by show_left and show_right, while left
     * and right keep the raw values.
     */
    public static class Other {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String name;
        private String left;
        private String right;
        private String show_left;
        private String show_right;

        /**
         * Returns the raw left value, whereas getShow_left may substitute display text.
         */
        public String getLeft() {
            return left;
        }

        public String getName() {
            return name;
        }

        public String getRight() {
            return right;
        }

        /**
         * Asks PatchProxy first; a supported patch supplies the string and the fallback below is
         * skipped.
         */
        public String getShow_left() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2458,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Falls back to left when show_left is null or "". With left "12" and show_left "",
            // this returns "12"; with show_left "12 (3)", it returns "12 (3)". If both are null,
            // the result is null.
            if (TextUtils.isEmpty(show_left))
                return left;
            return show_left;
        }

        public String getShow_right() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2459,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Same rule for the right side: a null or empty show_right yields right, which may
            // itself be null.
            if (TextUtils.isEmpty(show_right))
                return right;
            return show_right;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRight(String right) {
            this.right = right;
        }

        /**
         * Setting show_left to "" acts the same as never setting it, since the getter then returns
         * left.
         */
        public void setShow_left(String show_left) {
            this.show_left = show_left;
        }

        public void setShow_right(String show_right) {
            this.show_right = show_right;
        }
    }

}

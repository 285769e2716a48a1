/*
 * Serializable wrapper that pairs a label with a LiveDetailInfo. LiveDetailInfo holds a
 * WinnerInfo, the left and right TeamInfo, and a color string for each side. TeamInfo holds a
 * name, a logo, several short-named string and int fields and a list of TagsBean. Every class here
 * has only getters and setters, so all values are just what a caller or parser stored. The static
 * changeQuickRedirect fields are transient and shared, so they are never part of any instance's
 * data.
 */
package com.valrilio.az.entries.live;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class LiveGame implements Serializable {

    public transient static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setData is called. Readers must check it before going down to match, left or
     * right.
     */
    private LiveDetailInfo data;
    private String label;

    public LiveDetailInfo getData() {
        return data;
    }

    public String getLabel() {
        return label;
    }

    public void setData(LiveDetailInfo data) {
        this.data = data;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Keeps each side's TeamInfo next to its own color string, so left_color belongs with left and
     * right_color with right.
     */
    public static class LiveDetailInfo {
        public transient static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Each of the three object fields here starts null, so code that reads them needs null
         * checks.
         */
        private WinnerInfo match;
        private TeamInfo left;
        private String left_color;
        private TeamInfo right;
        private String right_color;

        public TeamInfo getLeft() {
            return left;
        }

        public String getLeft_color() {
            return left_color;
        }

        public WinnerInfo getMatch() {
            return match;
        }

        public TeamInfo getRight() {
            return right;
        }

        public String getRight_color() {
            return right_color;
        }

        public void setLeft(TeamInfo left) {
            this.left = left;
        }

        public void setLeft_color(String left_color) {
            this.left_color = left_color;
        }

        public void setMatch(WinnerInfo match) {
            this.match = match;
        }

        public void setRight(TeamInfo right) {
            this.right = right;
        }

        public void setRight_color(String right_color) {
            this.right_color = right_color;
        }
    }

    /**
     * Holds team fields as given. No value is checked, trimmed or converted on set.
     */
    public static class TeamInfo {
        public transient static ChangeQuickRedirect changeQuickRedirect;
        private String name;
        private String g;
        private String logo;
        private String lg;
        private String gr;
        /**
         * The four int fields default to 0 when never set, so a missing value and a real 0 read
         * the same.
         */
        private int kh;
        private int kd;
        private int kb;
        private int kt;
        /**
         * Has no initializer, so getTags returns null until setTags is called. The getter returns
         * the stored list itself.
         */
        private List<TagsBean> tags;

        public String getG() {
            return g;
        }

        public String getGr() {
            return gr;
        }

        public int getKb() {
            return kb;
        }

        public int getKd() {
            return kd;
        }

        public int getKh() {
            return kh;
        }

        public int getKt() {
            return kt;
        }

        public String getLg() {
            return lg;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public void setG(String g) {
            this.g = g;
        }

        public void setGr(String gr) {
            this.gr = gr;
        }

        public void setKb(int kb) {
            this.kb = kb;
        }

        public void setKd(int kd) {
            this.kd = kd;
        }

        public void setKh(int kh) {
            this.kh = kh;
        }

        public void setKt(int kt) {
            this.kt = kt;
        }

        public void setLg(String lg) {
            this.lg = lg;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }
    }

    /**
     * time and win are kept as raw strings, with no parsing or formatting done here.
     */
    public static class WinnerInfo {
        public transient static ChangeQuickRedirect changeQuickRedirect;
        private String time;
        private String win;

        public String getTime() {
            return time;
        }

        public String getWin() {
            return win;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setWin(String win) {
            this.win = win;
        }
    }

    /**
     * One tag, made of a type string and a name string, both null until set.
     */
    public static class TagsBean {
        public transient static ChangeQuickRedirect changeQuickRedirect;

        private String type;
        private String name;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}

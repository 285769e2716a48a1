/*
 * Models a ranking table with a title, tips, a mode, a position string, a string list named items,
 * rows in list and optional tabs that each carry their own row list. Each row (LeagueRankItamBean)
 * has a rank, an id, a list of cell strings and an optional ProfileBean. items, list, each row's
 * row list and each Tab's list all start empty, so their getters return non-null until a setter
 * stores null.
 */
package com.valrilio.az.entries.data.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.data.DataTips;

import java.util.ArrayList;
import java.util.List;

/**
 * 联赛积分榜
 */
public class LeagueRankingBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<Tab> tab;
    /**
     * tips here is a list of strings, while each Tab's tips is a DataTips object.
     */
    private List<String> tips;
    private String title;
    /**
     * Initialized empty so getItems and getList can be iterated without a null check. setItems and
     * setList replace the lists rather than their contents.
     */
    private ArrayList<String> items = new ArrayList<>();
    private ArrayList<LeagueRankItamBean> list = new ArrayList<>();
    private String position;
    private String mode;

    public ArrayList<String> getItems() {
        return items;
    }

    public ArrayList<LeagueRankItamBean> getList() {
        return list;
    }

    public String getMode() {
        return mode;
    }

    public String getPosition() {
        return position;
    }

    public List<Tab> getTab() {
        return tab;
    }

    public List<String> getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
    }

    public void setList(ArrayList<LeagueRankItamBean> list) {
        this.list = list;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setTab(List<Tab> tab) {
        this.tab = tab;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Profile attached to a row; all four fields are strings with no defaults.
     */
    public static class ProfileBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String id;
        private String name;
        private String avatar;
        private String team;

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTeam() {
            return team;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTeam(String team) {
            this.team = team;
        }
    }

    public static class LeagueRankItamBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Starts empty, and the getter returns this same list, so a caller's changes alter the row
         * in place.
         */
        private ArrayList<String> row = new ArrayList<>();
        /**
         * rank is a string, so sorting by it compares text unless the caller parses it.
         */
        private String rank;
        private String id;

        public String getId() {
            return id;
        }

        /**
         * profile has no default, so getProfile returns null until setProfile is called.
         */
        public ProfileBean getProfile() {
            return profile;
        }

        private ProfileBean profile;

        public String getRank() {
            return rank;
        }

        public ArrayList<String> getRow() {
            return row;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProfile(ProfileBean profile) {
            this.profile = profile;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setRow(ArrayList<String> row) {
            this.row = row;
        }
    }

    /**
     * One tab of the table with its own key, title, DataTips and row list; its list starts empty
     * like the outer list.
     */
    public static class Tab {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String key;
        private String title;
        private List<LeagueRankItamBean> list = new ArrayList<>();

        private DataTips tips;

        public String getKey() {
            return key;
        }

        public DataTips getTips() {
            return tips;
        }

        public String getTitle() {
            return title;
        }

        public List<LeagueRankItamBean> getList() {
            return list;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setTips(DataTips tips) {
            this.tips = tips;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setList(List<LeagueRankItamBean> list) {
            this.list = list;
        }
    }

}

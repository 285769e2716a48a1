/*
 * Serializable schedule model. Each LPLScheduleBean is one group with an int key, a title and a
 * list of LPLScheduleItemBean entries. Each entry describes one match through an up_team and a
 * down_team TeamInfo, plus strings for time, status, status text, rule, logo, url and title. Every
 * nested type also implements Serializable, because a non-serializable object in any non-null
 * field makes Java serialization throw NotSerializableException. The static changeQuickRedirect
 * fields are not serialized.
 */
package com.valrilio.az.entries.data.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class LPLScheduleBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * key is an int, so a missing value reads as 0 rather than null.
     */
    private int key;
    private String title;
    /**
     * Stays null until setList runs, because no empty default list is created.
     */
    private List<LPLScheduleItemBean> list;

    public int getKey() {
        return key;
    }

    public List<LPLScheduleItemBean> getList() {
        return list;
    }


    public String getTitle() {
        return title;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setList(List<LPLScheduleItemBean> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class LPLScheduleItemBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The two sides of a match. Either may be null, so check before reading name or score.
         */
        private TeamInfo down_team;
        private String rule;
        /**
         * id and url are plain strings, and no format check is made on them here.
         */
        private String id;
        private String time;
        private String logo;
        private TeamInfo up_team;
        private String title;
        /**
         * status holds the raw value and status_text the text beside it; nothing in this class
         * keeps the two in step.
         */
        private String status;
        private String url;
        private String status_text;

        public TeamInfo getDown_team() {
            return down_team;
        }

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getRule() {
            return rule;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_text() {
            return status_text;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public TeamInfo getUp_team() {
            return up_team;
        }

        public String getUrl() {
            return url;
        }

        public void setDown_team(TeamInfo down_team) {
            this.down_team = down_team;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUp_team(TeamInfo up_team) {
            this.up_team = up_team;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    /**
     * One side of a match. score and is_win are strings, so callers must parse them or compare
     * them as text.
     */
    public static class TeamInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String logo;
        private String score;
        private String name;
        private String is_win;

        public String getIs_win() {
            return is_win;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getScore() {
            return score;
        }

        public void setIs_win(String is_win) {
            this.is_win = is_win;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}

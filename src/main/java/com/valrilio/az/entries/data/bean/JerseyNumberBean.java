/*
 * Holds a titled list of jersey-number rows, along with tips and a show-more block. Each row links
 * a number to a team, season, team logo and team id. All fields start null and are filled through
 * the setters.
 */
package com.valrilio.az.entries.data.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

public class JerseyNumberBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String sub_title;
    private String title;
    /**
     * Declared as a concrete ArrayList rather than a List, so setList only accepts an ArrayList.
     */
    private ArrayList<JerseyNumberBean.ListBean> list;

    /**
     * Unlike FootballTrendBean, where tips is a public field, tips here is private and read
     * through getTips.
     */
    private CommonTipsBean tips;
    private ShowMoreBean show_more;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public ShowMoreBean getShow_more() {
        return show_more;
    }

    public String getSub_title() {
        return sub_title;
    }

    public CommonTipsBean getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public void setShow_more(ShowMoreBean show_more) {
        this.show_more = show_more;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTips(CommonTipsBean tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Row entry that extends BaseDataBean and adds only string fields with plain accessors, so
     * number and team_id are text, not integers.
     */
    public static class ListBean extends BaseDataBean{
        public static ChangeQuickRedirect changeQuickRedirect;

        private String number;
        private String team;
        private String season;
        private String team_logo;
        private String team_id;

        public String getNumber() {
            return number;
        }

        public String getSeason() {
            return season;
        }

        public String getTeam() {
            return team;
        }

        public String getTeam_id() {
            return team_id;
        }

        public String getTeam_logo() {
            return team_logo;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setSeason(String season) {
            this.season = season;
        }

        public void setTeam(String team) {
            this.team = team;
        }

        public void setTeam_id(String team_id) {
            this.team_id = team_id;
        }

        public void setTeam_logo(String team_logo) {
            this.team_logo = team_logo;
        }
    }
}

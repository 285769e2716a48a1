/*
 * Holds an honors section: a title, a fame_txt string, a default_show_num count, tips and a list
 * of ListBean entries. Each ListBean extends BaseDataBean and adds an honor, a picture, a season
 * list, a times string and a list of HonorItem details, each with a date, name and date_sub.
 */
package com.valrilio.az.entries.data.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class TeamHonorBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String title;

    private String fame_txt;

    /**
     * Starts at 3 rather than 0, so an instance whose count is never set still reports 3.
     */
    private int default_show_num = 3;

    private CommonTipsBean tips;

    /**
     * Declared as ArrayList rather than List, so setList accepts only an ArrayList. It has no
     * initializer and is null until set.
     */
    private ArrayList<ListBean> list;

    public int getDefault_show_num() {
        return default_show_num;
    }

    public String getFame_txt() {
        return fame_txt;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public CommonTipsBean getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public void setDefault_show_num(int default_show_num) {
        this.default_show_num = default_show_num;
    }

    public void setFame_txt(String fame_txt) {
        this.fame_txt = fame_txt;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public void setTips(CommonTipsBean tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class ListBean extends BaseDataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<HonorItem> detail_list;

        private String honor;
        /**
         * Gson reads this field from the JSON key picture or from logo, and writes it back under
         * picture. If both keys appear, the one read last wins.
         */
        @SerializedName(value = "picture", alternate = {"logo"})
        private String picture;

        private List<String> season;

        private String times;

        public List<HonorItem> getDetail_list() {
            return detail_list;
        }

        public String getHonor() {
            return honor;
        }

        public String getPicture() {
            return picture;
        }

        public List<String> getSeason() {
            return season;
        }

        public String getTimes() {
            return times;
        }

        public void setDetail_list(List<HonorItem> detail_list) {
            this.detail_list = detail_list;
        }

        public void setHonor(String honor) {
            this.honor = honor;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setSeason(List<String> season) {
            this.season = season;
        }

        public void setTimes(String times) {
            this.times = times;
        }
    }

    /**
     * Public fields with no accessors; code reads date, name and date_sub directly.
     */
    public static class HonorItem {
        public String date;
        public String name;
        public String date_sub;
    }
}

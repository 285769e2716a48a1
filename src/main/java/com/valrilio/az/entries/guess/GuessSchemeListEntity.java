/*
 * Holds one page of scheme list data: a list of GuessSaishiEntry items, an optional banner, a
 * title, two Tab lists, and the paging fields page, has_next and last_id. Every field is private
 * behind a plain getter and setter and has no initializer, so each reads null, 0 or false until
 * set. Unlike the entries it holds, this class does not implement Serializable.
 */
package com.valrilio.az.entries.guess;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class GuessSchemeListEntity {


    private GuessLivePopupEntity.GuessLiveBannerEntity banner;

    private int page;
    private boolean has_next;
    private String last_id;
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * A selectable option with a label, a title, a value and an is_default flag; the same type
     * backs both the type list and period_list.
     */
    public static class Tab {

        public static ChangeQuickRedirect changeQuickRedirect;

        private String label;
        private String title;
        /**
         * Primitive boolean, so an option reads as not default unless setIs_default(true) is
         * called.
         */
        private boolean is_default;
        private String value;

        public boolean getIs_default() {
            return is_default;
        }

        public String getLabel() {
            return label;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public void setIs_default(boolean is_default) {
            this.is_default = is_default;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    private List<Tab> type;
    private List<Tab> period_list;
    private String title;
    /**
     * Stored by reference through setList; getList returns that same list, or null before it is
     * set.
     */
    private List<GuessSaishiEntry> list;

    public String getLast_id() {
        return last_id;
    }

    public boolean isHas_next() {
        return has_next;
    }

    public GuessLivePopupEntity.GuessLiveBannerEntity getBanner() {
        return banner;
    }

    public List<GuessSaishiEntry> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public List<Tab> getPeriod_list() {
        return period_list;
    }

    public String getTitle() {
        return title;
    }

    public List<Tab> getType() {
        return type;
    }

    public void setBanner(GuessLivePopupEntity.GuessLiveBannerEntity banner) {
        this.banner = banner;
    }

    public void setHas_next(boolean has_next) {
        this.has_next = has_next;
    }

    public void setLast_id(String last_id) {
        this.last_id = last_id;
    }

    public void setList(List<GuessSaishiEntry> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPeriod_list(List<Tab> period_list) {
        this.period_list = period_list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(List<Tab> type) {
        this.type = type;
    }

}

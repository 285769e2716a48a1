/*
 * Describes a team schedule as a titled set of tabs with a position string. Each tab carries a
 * key, a title and a DataItemObject wrapping a list of ArrayMap2<String, String> values. Accessors
 * only store and return references, so null or empty tabs pass through unchanged.
 */
package com.valrilio.az.entries.data.bean;

import com.valrilio.az.entries.data.DataItemObject;
import com.valrilio.app.utils.ArrayMap2;

import java.util.List;

public class BasketballTeamScheduleBean<T> {

    private String position;
    private String title;
    private List<TabBean> tab;

    public String getPosition() {
        return position;
    }

    public List<TabBean> getTab() {
        return tab;
    }

    public String getTitle() {
        return title;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setTab(List<TabBean> tab) {
        this.tab = tab;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class TabBean<T> {

        private String key;
        private String title;
        /**
         * getList returns this wrapper itself. Callers reach the rows only through it and must
         * check it for null first.
         */
        private DataItemObject<List<ArrayMap2<String, String>>> list;

        public String getKey() {
            return key;
        }

        public DataItemObject<List<ArrayMap2<String, String>>> getList() {
            return list;
        }

        public String getTitle() {
            return title;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setList(DataItemObject<List<ArrayMap2<String, String>>> list) {
            this.list = list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}

/*
 * Holds a bg_color string, a position and a list of ListBean entries. Each entry carries a name,
 * key, mode, filename, api_url and max_count, all stored and returned unchanged.
 */
package com.valrilio.az.entries.data.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class TabBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String bg_color;

    private String position;

    /**
     * No initializer, so getList returns null until setList runs.
     */
    private List<ListBean> list;

    public String getBg_color() {
        return bg_color;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getPosition() {
        return position;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Its fields are public and also have getters and setters, so both forms reach the same value,
     * and a write through one is seen by the other.
     */
    public static class ListBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String name;
        public String key;
        public String mode;
        public String filename;
        public String api_url;
        /**
         * A primitive int, so a ListBean that never had it set reports 0 rather than null.
         */
        public int max_count;

        public String getApi_url() {
            return api_url;
        }

        public String getFilename() {
            return filename;
        }

        public String getKey() {
            return key;
        }

        public int getMax_count() {
            return max_count;
        }

        public String getMode() {
            return mode;
        }

        public String getName() {
            return name;
        }

        public void setApi_url(String api_url) {
            this.api_url = api_url;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setMax_count(int max_count) {
            this.max_count = max_count;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

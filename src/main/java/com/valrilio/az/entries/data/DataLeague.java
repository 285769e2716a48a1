/*
 * One league entry that also serves as a list item through IMultiType: getViewType returns
 * TYPE_HEADER when headerName is non-empty and TYPE_CONTENT otherwise. It carries league info, a
 * list of DataLeagueList entries that can nest further through their data field, and year lists.
 * Every type here implements Serializable. DataYear is non-static, so serializing a DataYear also
 * writes its enclosing DataLeague.
 */
package com.valrilio.az.entries.data;

import android.text.TextUtils;

import com.shizhefei.recyclerview.IMultiType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataLeague implements Serializable, IMultiType {
    public String create_time;
    public String type;
    public String name;
    public String group;
    public String title_url;
    public boolean year_list_inner;
    public int default_p;
    public LeagueInfo league_info;
    public String label;
    public List<DataLeagueList> list;
    public List<DataYear> year_list = new ArrayList<>();
    /**
     * Defaults to -1, outside the valid index range, unlike default_p, which defaults to 0.
     */
    public int position = -1;
    public String headerName;

    /**
     * TYPE_HEADER and TYPE_CONTENT are static but not final; getViewType reads their current
     * values on each call.
     */
    public static int TYPE_HEADER = 1;

    public static int TYPE_CONTENT = 0;

    /**
     * A null or empty headerName gives TYPE_CONTENT (0); any non-empty string, such as "A", gives
     * TYPE_HEADER (1).
     */
    @Override
    public int getViewType() {
        if (TextUtils.isEmpty(headerName)) {
            return TYPE_CONTENT;
        } else {
            return TYPE_HEADER;
        }
    }

    public static class LeagueInfo implements Serializable {
        private String background_img;
        private String logo;
        private String name_cn;
        private String name_en;

        public String getBackground_img() {
            return background_img;
        }

        public String getLogo() {
            return logo;
        }

        public String getName_cn() {
            return name_cn;
        }

        public String getName_en() {
            return name_en;
        }

        public void setBackground_img(String background_img) {
            this.background_img = background_img;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName_cn(String name_cn) {
            this.name_cn = name_cn;
        }

        public void setName_en(String name_en) {
            this.name_en = name_en;
        }
    }

    /**
     * Entries can nest through data, which holds more DataLeagueList objects;
     * select_year_list_postion starts at 0 and year_list starts empty.
     */
    public static class DataLeagueList implements Serializable {
        public String api_url;
        public String name;
        public String type;
        public String model;
        /**
         * Declared as a plain Object, so this class fixes no shape for it and readers must cast
         * it.
         */
        public Object list_info;
        public String url;
        public int top;
        public String rule_url;
        public String anchor;
        public int end;
        public List<DataLeagueList> data;
        public int default_p;
        public int select_year_list_postion = 0;
        public String is_share;
        public List<DataYear> year_list = new ArrayList<>();
        public String list_id;

        /**
         * True only when is_share is exactly "1"; null, "0" or "true" all give false.
         */
        public boolean isCanShare() {
            return TextUtils.equals(is_share, "1");
        }
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing DataLeague, and
     * that object is serialized along with it.
     */
    public class DataYear implements Serializable {
        public String year;
        public String fullYear;
        public String displayYear;
    }
}

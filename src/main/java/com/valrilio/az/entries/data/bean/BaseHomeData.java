/*
 * Serializable home-page payload: a list of bottom entries, a tab and an info object whose type T
 * is InfoBean or a subclass, so callers can carry extra profile fields while keeping the common
 * ones typed. InfoBean holds twelve string fields, all with direct accessors. Because the outer
 * class and InfoBean are Serializable, instances can go through Java serialization, provided the
 * bottom and tab objects can too.
 */
package com.valrilio.az.entries.data.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping members changes it, and data serialized before the change will no longer
 * deserialize.
 */
public class BaseHomeData<T extends BaseHomeData.InfoBean> implements Serializable {
    /**
     * Static, so it is never part of the serialized form.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<BottomBean> bottom;
    private T info;
    private TabBean tab;

    /**
     * Base info type; it is Serializable itself, which makes any T bound to it Serializable too.
     */
    public static class InfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String avatar;
        private String base_str;
        private String bg_url;
        private String flag_url;
        private String id;
        private String name;
        private String name_cn;
        private String name_en;
        /**
         * Kept as a string, not a boolean, so a reader decides which values mean retired.
         */
        private String retired;
        private String short_name;
        private String team_id;
        private String team_name;

        public String getAvatar() {
            return this.avatar;
        }

        public String getBase_str() {
            return this.base_str;
        }

        public String getBg_url() {
            return this.bg_url;
        }

        public String getFlag_url() {
            return this.flag_url;
        }

        public String getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public String getName_cn() {
            return this.name_cn;
        }

        public String getName_en() {
            return this.name_en;
        }

        public String getRetired() {
            return this.retired;
        }

        public String getShort_name() {
            return this.short_name;
        }

        public String getTeam_id() {
            return this.team_id;
        }

        public String getTeam_name() {
            return this.team_name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBase_str(String base_str) {
            this.base_str = base_str;
        }

        public void setBg_url(String bg_url) {
            this.bg_url = bg_url;
        }

        public void setFlag_url(String flag_url) {
            this.flag_url = flag_url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setName_cn(String name_cn) {
            this.name_cn = name_cn;
        }

        public void setName_en(String name_en) {
            this.name_en = name_en;
        }

        public void setRetired(String retired) {
            this.retired = retired;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }

        public void setTeam_id(String team_id) {
            this.team_id = team_id;
        }

        public void setTeam_name(String team_name) {
            this.team_name = team_name;
        }
    }

    public List<BottomBean> getBottom() {
        return this.bottom;
    }

    /**
     * Returns T, so a subclass-typed BaseHomeData hands back its own InfoBean subclass with no
     * cast.
     */
    public T getInfo() {
        return this.info;
    }

    public TabBean getTab() {
        return this.tab;
    }

    public void setBottom(List<BottomBean> bottom) {
        this.bottom = bottom;
    }

    public void setInfo(T info) {
        this.info = info;
    }

    public void setTab(TabBean tab) {
        this.tab = tab;
    }
}

/*
 * Holds a team's base page data behind private fields with getters and setters: info, attention,
 * tab, bbs, ranking and bottom beans. InfoBean's getters for name, full name, logo and background
 * image first ask the Robust PatchProxy whether a loaded patch supplies the result. Otherwise each
 * returns its own field, or a fallback field when its own is null or empty. All other getters and
 * setters read and write fields directly.
 */
package com.valrilio.az.entries.data.lpl;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.data.bean.AttentionBean;
import com.valrilio.az.entries.data.bean.BbsBean;
import com.valrilio.az.entries.data.bean.BottomBean;
import com.valrilio.az.entries.data.bean.TabBean;

import java.io.Serializable;
import java.util.List;

public class LPLTeamBaseInfoBean {

    public static ChangeQuickRedirect changeQuickRedirect;
    private InfoBean info;
    private AttentionBean attention;
    private TabBean tab;
    private BbsBean bbs;
    private RankingBean ranking;
    /**
     * bottom is a list, unlike the single beans beside it, and stays null unless it is set or
     * filled.
     */
    private List<BottomBean> bottom;

    public AttentionBean getAttention() {
        return attention;
    }

    public BbsBean getBbs() {
        return bbs;
    }

    public List<BottomBean> getBottom() {
        return bottom;
    }

    public InfoBean getInfo() {
        return info;
    }

    public RankingBean getRanking() {
        return ranking;
    }

    public TabBean getTab() {
        return tab;
    }

    public void setAttention(AttentionBean attention) {
        this.attention = attention;
    }

    public void setBbs(BbsBean bbs) {
        this.bbs = bbs;
    }

    public void setBottom(List<BottomBean> bottom) {
        this.bottom = bottom;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setRanking(RankingBean ranking) {
        this.ranking = ranking;
    }

    public void setTab(TabBean tab) {
        this.tab = tab;
    }

    /**
     * Serializable so it can go through Java serialization; the static changeQuickRedirect is not
     * part of the serialized state.
     */
    public static class InfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String name;
        private String full_name;
        private String name_cn;
        private String name_en;
        private String logo;
        private String bg_url;
        private String avatar;
        private String bg_image;
        private String id;
        private String type;

        public String getAvatar() {
            return avatar;
        }

        /**
         * Returns bg_image, or bg_url when bg_image is null or empty. For example, bg_image ""
         * with bg_url set yields bg_url, and if both are empty the result is bg_url as it is,
         * which may be null.
         */
        public String getBg_image() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2349,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            if (TextUtils.isEmpty(bg_image)) {
                return bg_url;
            }
            return bg_image;
        }

        /**
         * Raw field with no fallback; getBg_image differs from this only when bg_image is
         * non-empty.
         */
        public String getBg_url() {
            return bg_url;
        }

        /**
         * Prefers full_name and falls back to name_cn when full_name is null or empty, so a team
         * with only name_cn set still gets a name.
         */
        public String getFull_name() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2347,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            if (TextUtils.isEmpty(full_name)) {
                return name_cn;
            }
            return full_name;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns logo, or avatar when logo is null or empty; getAvatar still returns the raw
         * avatar field.
         */
        public String getLogo() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2348,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            if (TextUtils.isEmpty(logo)) {
                return avatar;
            }
            return logo;
        }

        /**
         * Returns name, or name_en when name is null or empty. For example, name null and name_en
         * "X" gives "X", while getName_en always returns the raw field.
         */
        public String getName() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2346,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            if (TextUtils.isEmpty(name)) {
                return name_en;
            }
            return name;
        }

        public String getName_cn() {
            return name_cn;
        }

        public String getName_en() {
            return name_en;
        }

        public String getType() {
            return type;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Setting bg_image to null or an empty string makes getBg_image fall back to bg_url.
         */
        public void setBg_image(String bg_image) {
            this.bg_image = bg_image;
        }

        public void setBg_url(String bg_url) {
            this.bg_url = bg_url;
        }

        /**
         * Clearing full_name makes getFull_name return name_cn.
         */
        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * An empty logo makes getLogo return avatar instead.
         */
        public void setLogo(String logo) {
            this.logo = logo;
        }

        /**
         * An empty name makes getName return name_en instead.
         */
        public void setName(String name) {
            this.name = name;
        }

        public void setName_cn(String name_cn) {
            this.name_cn = name_cn;
        }

        public void setName_en(String name_en) {
            this.name_en = name_en;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * 排名
     */
    public static class RankingBean {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * League, league id, rank and season are all strings, so rank must be parsed before any
         * numeric sorting.
         */
        private String league;
        private String league_id;
        private String rank;
        private String season;

        public String getLeague() {
            return league;
        }

        public String getLeague_id() {
            return league_id;
        }

        public String getRank() {
            return rank;
        }

        public String getSeason() {
            return season;
        }

        public void setLeague(String league) {
            this.league = league;
        }

        public void setLeague_id(String league_id) {
            this.league_id = league_id;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setSeason(String season) {
            this.season = season;
        }
    }
}

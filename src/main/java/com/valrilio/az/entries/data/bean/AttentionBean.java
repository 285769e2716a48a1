/*
 * Holds a follow-status response: an int status, two guide strings and a DataBeanX describing the
 * followed item. Every accessor reads or writes its field directly; the static patch hook is
 * declared but no method routes through it, and unset ints read as 0.
 */
package com.valrilio.az.entries.data.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class AttentionBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setData is called; readers must check it before reaching the nested fields.
     */
    private DataBeanX data;
    /**
     * Kept as a string, so any numeric rate must be parsed by the reader.
     */
    private String fav_guide_rate;
    private String guide_img;
    /**
     * Raw int status; this class maps no values to meanings, and an absent value reads as 0.
     */
    private int status;

    /**
     * Description of one followed item: eight string fields and two ints, focus and main_team.
     */
    public static class DataBeanX {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String alias;
        /**
         * Int rather than boolean, so values other than 0 and 1 pass through unchanged.
         */
        private int focus;
        private String id;
        private String identify;
        private String key;
        private String league;
        private String logo;
        /**
         * Int with default 0; getMain_team returns it raw, with no boolean helper like
         * BasketBallLineupEntry.isNBA.
         */
        private int main_team;
        private String name;
        private String type;

        public String getAlias() {
            return this.alias;
        }

        public int getFocus() {
            return this.focus;
        }

        public String getId() {
            return this.id;
        }

        public String getIdentify() {
            return this.identify;
        }

        public String getKey() {
            return this.key;
        }

        public String getLeague() {
            return this.league;
        }

        public String getLogo() {
            return this.logo;
        }

        public int getMain_team() {
            return this.main_team;
        }

        public String getName() {
            return this.name;
        }

        public String getType() {
            return this.type;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setFocus(int focus) {
            this.focus = focus;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdentify(String identify) {
            this.identify = identify;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setLeague(String league) {
            this.league = league;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setMain_team(int main_team) {
            this.main_team = main_team;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Returns the stored DataBeanX reference, so edits to it change this bean.
     */
    public DataBeanX getData() {
        return this.data;
    }

    public String getFav_guide_rate() {
        return this.fav_guide_rate;
    }

    public String getGuide_img() {
        return this.guide_img;
    }

    public int getStatus() {
        return this.status;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setFav_guide_rate(String fav_guide_rate) {
        this.fav_guide_rate = fav_guide_rate;
    }

    public void setGuide_img(String guide_img) {
        this.guide_img = guide_img;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

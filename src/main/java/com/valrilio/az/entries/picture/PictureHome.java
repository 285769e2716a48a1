/*
 * Bean pairing a status string with a PictureData holder of five PictureList lists, all reached
 * through plain getters and setters. PictureData is an inner non-static class, so each of its
 * instances is tied to an enclosing PictureHome.
 */
package com.valrilio.az.entries.picture;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class PictureHome {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Status is a String, so callers compare text rather than a number.
     */
    private String status;
    private PictureData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Null unless a value has been stored.
     */
    public PictureData getData() {
        return data;
    }

    /**
     * Stores the reference as given, so later changes to that PictureData show through this
     * object.
     */
    public void setData(PictureData data) {
        this.data = data;
    }

    public class PictureData {
        private List<PictureList> nba_jiaodian;
        private List<PictureList> nba_list;
        private List<PictureList> zuqiu_jiaodian;
        private List<PictureList> zuqiu_list;
        private List<PictureList> qita_list;

        /**
         * Each list getter returns the stored list itself, possibly null; nothing here creates an
         * empty default.
         */
        public List<PictureList> getNba_jiaodian() {
            return nba_jiaodian;
        }

        public void setNba_jiaodian(List<PictureList> nba_jiaodian) {
            this.nba_jiaodian = nba_jiaodian;
        }

        public List<PictureList> getNba_list() {
            return nba_list;
        }

        public void setNba_list(List<PictureList> nba_list) {
            this.nba_list = nba_list;
        }

        public List<PictureList> getZuqiu_jiaodian() {
            return zuqiu_jiaodian;
        }

        public void setZuqiu_jiaodian(List<PictureList> zuqiu_jiaodian) {
            this.zuqiu_jiaodian = zuqiu_jiaodian;
        }

        public List<PictureList> getZuqiu_list() {
            return zuqiu_list;
        }

        public void setZuqiu_list(List<PictureList> zuqiu_list) {
            this.zuqiu_list = zuqiu_list;
        }

        public List<PictureList> getQita_list() {
            return qita_list;
        }

        public void setQita_list(List<PictureList> qita_list) {
            this.qita_list = qita_list;
        }
    }
}

/*
 * Wraps one MainRecommendBean for the top navigation behind a getter and setter, and
 * getMainRecommend returns null until a bean is set. The bean keeps its values private and exposes
 * them through accessors, with enable held as a raw string that nothing here interprets.
 */
package com.valrilio.az.entries.config;

public class TopNavConfig {
    private MainRecommendBean main_recommend;

    public MainRecommendBean getMainRecommend() {
        return main_recommend;
    }

    public void setMainRecommend(MainRecommendBean recommend) {
        this.main_recommend = recommend;
    }

    public static class MainRecommendBean {
        private String enable; //开启配置
        private String icon; //icon
        private String icon_night; //icon夜间模式
        private String url; //跳转链接
        /**
         * When not assigned, these primitive flags and the version default to false and 0.
         */
        private boolean wb_enable; //是否启用微播开关
        private boolean notify_flag;
        private int notify_version;
        /**
         * May be null; getTip returns whatever value was last set.
         */
        private BubbleTipBean tip;
        /**
         * Day and night variants are kept as separate strings, in the same way as icon and
         * icon_night.
         */
        private String olympic_icon; //奥运模块icon
        private String olympic_icon_night; //奥运模块icon

        public String getEnable() {
            return enable;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIcon_night() {
            return icon_night;
        }

        public void setIcon_night(String icon_night) {
            this.icon_night = icon_night;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * notify_flag and notify_version are independent values; nothing in this class ties one to
         * the other.
         */
        public boolean isNotify_flag() {
            return notify_flag;
        }

        public void setNotify_flag(boolean notify_flag) {
            this.notify_flag = notify_flag;
        }

        public int getNotify_version() {
            return notify_version;
        }

        public void setNotify_version(int notify_version) {
            this.notify_version = notify_version;
        }

        public void setWb_enable(boolean wb_enable) {
            this.wb_enable = wb_enable;
        }

        public boolean isWb_enable() {
            return wb_enable;
        }

        public BubbleTipBean getTip() {
            return tip;
        }

        public void setTip(BubbleTipBean tip) {
            this.tip = tip;
        }

        public String getOlympic_icon() {
            return olympic_icon;
        }

        public String getOlympic_icon_night() {
            return olympic_icon_night;
        }
    }


}

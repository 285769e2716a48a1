/*
 * Holds the data for an axis-based chart as a nested tree. The outer bean carries a title, a
 * position string, shared tips and a list of tabs. Each TabBean describes one chart with its own
 * title, key and subtitle, a list of Rank options, an AxisBean for each axis and the list of
 * plotted points. Each point (ListBean) carries a round value, a rank value, a logo, a tips list
 * and an optional click_tips block. Every value is a string, so code that draws the chart must
 * parse the numbers itself.
 */
package com.valrilio.az.entries.data.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class FootballTrendBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String position;

    /**
     * Unlike the other outer fields, tips is public and has no getter or setter, so callers read
     * and assign it directly.
     */
    public CommonTipsBean tips;

    private String title;
    /**
     * Stays null until setTab runs, because no default list is created; check it before iterating.
     */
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

    /**
     * Public-field record for one entry of a tab's rank list; it has no accessors and no logic.
     */
    public static class Rank {
        public String key;
        public String name;
        public String rank_page;
    }

    public static class TabBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        private String key;
        private String sub_title;

        private List<Rank> rank;

        /**
         * Both axes use the same AxisBean shape, and either can be null, so read total and
         * interval only after a null check.
         */
        private AxisBean x_axis;
        private AxisBean y_axis;
        private List<ListBean> list;


        public String getKey() {
            return key;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<Rank> getRank() {
            return rank;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getTitle() {
            return title;
        }

        public AxisBean getX_axis() {
            return x_axis;
        }

        public AxisBean getY_axis() {
            return y_axis;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setRank(List<Rank> rank) {
            this.rank = rank;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setX_axis(AxisBean x_axis) {
            this.x_axis = x_axis;
        }

        public void setY_axis(AxisBean y_axis) {
            this.y_axis = y_axis;
        }

        public static class ListBean  {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * With Gson, a JSON key of round, num or x fills this field. If one object holds more
             * than one of these keys, the last one read wins.
             */
            @SerializedName(alternate = {"num","x"},value = "round")
            private String round;
            /**
             * Likewise, rank, value or y fill this field, so one ListBean type serves point lists
             * keyed in any of these three ways.
             */
            @SerializedName(alternate = {"value","y"},value = "rank")
            private String rank;

            private String logo;

            /**
             * Optional detail block that stays null when absent; its other_info list reuses
             * TipsBean.
             */
            private ClickTip click_tips;

            private List<TipsBean> tips;

            public ClickTip getClick_tips() {
                return click_tips;
            }

            public String getLogo() {
                return logo;
            }

            public String getRank() {
                return rank;
            }

            public String getRound() {
                return round;
            }

            public List<TipsBean> getTips() {
                return tips;
            }

            public void setClick_tips(ClickTip click_tips) {
                this.click_tips = click_tips;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            public void setRound(String round) {
                this.round = round;
            }

            public void setTips(List<TipsBean> tips) {
                this.tips = tips;
            }

            /**
             * A key, key1 and value triple, used both for a point's tips list and for
             * ClickTip.other_info.
             */
            public static class TipsBean  {
                public static ChangeQuickRedirect changeQuickRedirect;

                private String key;
                private String key1;
                private String value;

                public String getKey() {
                    return key;
                }

                public String getKey1() {
                    return key1;
                }

                public String getValue() {
                    return value;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public void setKey1(String key1) {
                    this.key1 = key1;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            public static class ClickTip {
                public String then_age;
                public String tran_date;
                public List<TipsBean> other_info;

            }
        }

        /**
         * Axis scale with a total and a list of interval entries, both kept as strings.
         */
        public static class AxisBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String total;
            private List<String> interval;

            public List<String> getInterval() {
                return interval;
            }

            public String getTotal() {
                return total;
            }

            public void setInterval(List<String> interval) {
                this.interval = interval;
            }

            public void setTotal(String total) {
                this.total = total;
            }
        }
    }
}

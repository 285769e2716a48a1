/*
 * Models a user home-page response: status and msg strings, league stats, a chart, and a DataBean
 * holding the profile (UserBean) and per-sport ranking (RankBean). DataBean, its RankBean with
 * three FootballBean slots, and most UserBean strings are created eagerly with empty values. A
 * freshly built object can therefore be read down to those fields without null checks. Other parts
 * start null: league, chart, stat_data and the public UserBean fields. StatData groups a
 * RoundEntry, a NearBean list, a LeagueBean and a ChartBean under one FootballBean. The Gson
 * annotations on LabelsBean accept two JSON key spellings per field.
 */
package com.valrilio.az.entries.guess;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuessHomeEntry {
    /**
     * A static Robust hook field, shared by every instance. None of the accessors in this class
     * route through PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    private String status;

    private LeagueBean league;

    private String msg;

    /**
     * Starts as an empty DataBean, so getData() is non-null on a new object. setData(null) or an
     * explicit JSON null removes that guarantee.
     */
    private DataBean data = new DataBean();

    /**
     * chart and league have no initializer and stay null until set, unlike data.
     */
    private ChartBean chart;

    public ChartBean getChart() {
        return chart;
    }

    public DataBean getData() {
        return data;
    }

    public LeagueBean getLeague() {
        return league;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setChart(ChartBean chart) {
        this.chart = chart;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setLeague(LeagueBean league) {
        this.league = league;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The fixed serialVersionUID keeps Java serialization of stored instances readable only while
     * the fields change in compatible ways.
     */
    public static class LeagueBean implements Serializable {
        private static final long serialVersionUID = 5106229128343980071L;
        public List<String> good_at;
        public List<ListBean> list;

        public static class ListBean implements Serializable {
            private static final long serialVersionUID = -597617627703291094L;
            /**
             * percent is kept as text, so the caller must parse it and handle an empty or
             * non-numeric value.
             */
            public String percent;
            public String name;
            public String near_status;
        }
    }


    /**
     * The same type serves both the top-level chart and StatData.chart, so a change here affects
     * both places.
     */
    public static class ChartBean implements Serializable {
        private static final long serialVersionUID = 1215299239876632507L;

        //胜/平/负占比
        public MzBean mz;
        //让球  
        public MzBean fh;

        /**
         * One type is used for both mz and fh, so the two charts always share the same shape.
         */
        public static class MzBean implements Serializable {
            private static final long serialVersionUID = -1919619191490509040L;
            public List<DBean> d;
            public List<String> h;
            public List<String> v;

            public static class DBean implements Serializable {
                private static final long serialVersionUID = 9179969096700208371L;

                /**
                 * percent and raw are both strings; nothing here checks that they agree.
                 */
                public String percent;
                public String raw;
                public String near_status;

            }
        }
    }

    /**
     * value_v2 holds Value2 items, each with a title and an is_half flag.
     */
    public static class NearBean implements Serializable {
        private static final long serialVersionUID = 1430743136363454803L;
        public String title;
        public String name;

        public List<Value2> value_v2;

    }

    public static class RoundEntry implements Serializable {
        /**
         * RoundEntry, RoundItem and NearBean each keep their own serialVersionUID. Changing one
         * breaks reading of previously serialized objects of that class only.
         */
        private static final long serialVersionUID = 1430743136363454805L;
        public String title;
        public List<RoundItem> list;
    }

    public static class RoundItem implements Serializable {
        private static final long serialVersionUID = 1430743136363454804L;
        public String text;
        public String value;
        /**
         * Two color strings, so a renderer can pick one by theme. Their format is not checked
         * here.
         */
        public String color;
        public String dark_color;
    }

    /**
     * Has no explicit serialVersionUID, so the JVM derives one from the class shape. Adding or
     * removing a field changes it and stops stored instances from deserializing.
     */
    public static class Value2 implements Serializable {
        public String title;
        public boolean is_half;
    }


    /**
     * rank and user are created eagerly, so getRank() and getUser() are non-null until a setter or
     * parser assigns null.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private RankBean rank = new RankBean();
        private UserBean user = new UserBean();

        public RankBean getRank() {
            return rank;
        }

        public UserBean getUser() {
            return user;
        }

        public void setRank(RankBean rank) {
            this.rank = rank;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * All three slots use FootballBean, including basketball and all, and each starts as its
         * own empty instance.
         */
        public static class RankBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private FootballBean basketball = new FootballBean();
            private FootballBean football = new FootballBean();
            private FootballBean all = new FootballBean();

            public FootballBean getAll() {
                return all;
            }

            public FootballBean getBasketball() {
                return basketball;
            }

            public FootballBean getFootball() {
                return football;
            }

            public void setAll(FootballBean all) {
                this.all = all;
            }

            public void setBasketball(FootballBean basketball) {
                this.basketball = basketball;
            }

            public void setFootball(FootballBean football) {
                this.football = football;
            }

            /**
             * Seven of its string fields start as "", labels starts as an empty list, and last_win
             * and stat_data start null.
             */
            public static class FootballBean {

                public static ChangeQuickRedirect changeQuickRedirect;
                private String week = "";
                private String week_back = "";
                private String month = "";
                private String month_back = "";
                private String seven_day = "";
                private String near_status = "";
                private String near_win = "";
                /**
                 * Has no default, unlike its neighbours, so getLast_win() can return null while
                 * the other string getters return "" on a fresh object.
                 */
                private String last_win;
                private List<LabelsBean> labels = new ArrayList<>();
                /**
                 * Public with no accessor. It stays null until the parser or a caller assigns it.
                 */
                public StatData stat_data;

                public List<LabelsBean> getLabels() {
                    return labels;
                }

                public String getLast_win() {
                    return last_win;
                }

                public String getMonth() {
                    return month;
                }

                public String getMonth_back() {
                    return month_back;
                }

                public String getNear_status() {
                    return near_status;
                }

                public String getNear_win() {
                    return near_win;
                }

                public String getSeven_day() {
                    return seven_day;
                }

                public String getWeek() {
                    return week;
                }

                public String getWeek_back() {
                    return week_back;
                }

                public void setLabels(List<LabelsBean> labels) {
                    this.labels = labels;
                }

                public void setLast_win(String last_win) {
                    this.last_win = last_win;
                }

                public void setMonth(String month) {
                    this.month = month;
                }

                public void setMonth_back(String month_back) {
                    this.month_back = month_back;
                }

                public void setNear_status(String near_status) {
                    this.near_status = near_status;
                }

                public void setNear_win(String near_win) {
                    this.near_win = near_win;
                }

                public void setSeven_day(String seven_day) {
                    this.seven_day = seven_day;
                }

                public void setWeek(String week) {
                    this.week = week;
                }

                public void setWeek_back(String week_back) {
                    this.week_back = week_back;
                }

                /**
                 * Under Gson, text is read from "text" or "v" and data from "data" or "t".
                 * Serializing writes "text" and "data".
                 */
                public static class LabelsBean implements Serializable {

                    public static ChangeQuickRedirect changeQuickRedirect;
                    private static final long serialVersionUID = 721522398249596088L;
                    @SerializedName(value = "text", alternate = "v")
                    private String text;
                    @SerializedName(value = "data", alternate = "t")
                    private String data;

                    public String getData() {
                        return data;
                    }

                    public String getText() {
                        return text;
                    }

                    public void setData(String data) {
                        this.data = data;
                    }

                    public void setText(String text) {
                        this.text = text;
                    }
                }
            }
        }

        /**
         * Twelve private strings start as "", tags starts empty and the four booleans start false.
         * The public fields and eva start null.
         */
        public static class UserBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String usercode = "";
            private String logo = "";
            private String logo_tag = "";
            private String username = "";
            /**
             * The counts are strings, so they can be shown as-is but need parsing for arithmetic,
             * and an empty value must be handled.
             */
            private String fans_count = "";
            private String subscribe_count = "";
            private String long_win = "";
            private String pendant_text = "";
            private String pendant_color = "";
            private String pendant_bgcolor = "";
            private String summary = "";
            private String addscheme_url = "";
            /**
             * These public fields have no accessors and start null, so readers must null-check
             * them, unlike the private strings above.
             */
            public String level;
            public String level_text;
            public String vip_text;
            public String set_card_num;
            public String money;
            public String ep_coupon;
            public String ab;
            /**
             * eva has accessors but no default, so getEva() can return null on a fresh object.
             */
            private String eva;
            /**
             * tags starts as an empty list. The separate public t_tag list starts null.
             */
            private List<String> tags = new ArrayList<>();
            private boolean is_expert = false;
            private boolean is_subscribed = false;
            private boolean is_owner = false;
            private boolean is_push = false;

            public List<String> t_tag;

            public String getAddscheme_url() {
                return addscheme_url;
            }

            public String getEva() {
                return eva;
            }

            public String getFans_count() {
                return fans_count;
            }

            public String getLogo() {
                return logo;
            }

            public String getLogo_tag() {
                return logo_tag;
            }

            public String getLong_win() {
                return long_win;
            }

            public String getPendant_bgcolor() {
                return pendant_bgcolor;
            }

            public String getPendant_color() {
                return pendant_color;
            }

            public String getPendant_text() {
                return pendant_text;
            }

            public String getSubscribe_count() {
                return subscribe_count;
            }

            public String getSummary() {
                return summary;
            }

            public List<String> getTags() {
                return tags;
            }

            public String getUsercode() {
                return usercode;
            }

            public String getUsername() {
                return username;
            }

            /**
             * The isIs_ prefix is the JavaBeans form for a boolean property named is_expert.
             * Renaming the field or getter changes the names that callers rely on.
             */
            public boolean isIs_expert() {
                return is_expert;
            }

            public boolean isIs_owner() {
                return is_owner;
            }

            public boolean isIs_push() {
                return is_push;
            }

            public boolean isIs_subscribed() {
                return is_subscribed;
            }

            public void setAddscheme_url(String addscheme_url) {
                this.addscheme_url = addscheme_url;
            }

            public void setEva(String eva) {
                this.eva = eva;
            }

            public void setFans_count(String fans_count) {
                this.fans_count = fans_count;
            }

            public void setIs_expert(boolean is_expert) {
                this.is_expert = is_expert;
            }

            public void setIs_owner(boolean is_owner) {
                this.is_owner = is_owner;
            }

            public void setIs_push(boolean is_push) {
                this.is_push = is_push;
            }

            public void setIs_subscribed(boolean is_subscribed) {
                this.is_subscribed = is_subscribed;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setLogo_tag(String logo_tag) {
                this.logo_tag = logo_tag;
            }

            public void setLong_win(String long_win) {
                this.long_win = long_win;
            }

            public void setPendant_bgcolor(String pendant_bgcolor) {
                this.pendant_bgcolor = pendant_bgcolor;
            }

            public void setPendant_color(String pendant_color) {
                this.pendant_color = pendant_color;
            }

            public void setPendant_text(String pendant_text) {
                this.pendant_text = pendant_text;
            }

            public void setSubscribe_count(String subscribe_count) {
                this.subscribe_count = subscribe_count;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public void setTags(List<String> tags) {
                this.tags = tags;
            }

            public void setUsercode(String usercode) {
                this.usercode = usercode;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }

    /**
     * Reached through FootballBean.stat_data. Its league and chart reuse the same types as the
     * top-level GuessHomeEntry fields.
     */
    public static class StatData implements Serializable {
        private static final long serialVersionUID = 6245122908025311677L;

        public RoundEntry map;   //地图
        public List<NearBean> near;   //近期状态  
        public LeagueBean league;   //擅长联赛
        public ChartBean chart;   //命中率
    }
}

/*
 * Carries the member-only analysis for a match: pre-match good and bad points per side, goal
 * distribution, four forecast blocks, index marks, recommendations, starting line-ups, info
 * entries, tab definitions and probability data. The nested beans are plain field holders, mostly
 * Serializable, filled from JSON. Tab uses a Gson SerializedName so that a JSON key which is a
 * Java keyword can be read. hasProbTab is the one method with logic, and it is guarded by a Robust
 * PatchProxy check before its null-safe test.
 */
package com.valrilio.az.entries.guess;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.detail.chance.ChanceFootballBean;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.index.IndexSameAnalysisBean;

import java.io.Serializable;
import java.util.List;

public class GuessMemberDataEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BeforeInformationBean before_information;
    public GuessMemberScoreLostEntity distribution_data;
    /**
     * The same SpfForecastBean shape is reused for all four forecast kinds, so a change to it
     * affects each of them.
     */
    public SpfForecastBean spf_forecast; //胜平负预测
    public SpfForecastBean rfsf_forecast; //让分胜负预测
    public SpfForecastBean dxq_forecast; //大小球预测
    public SpfForecastBean dxf_forecast; //大小分预测
    public IndexMarkBean index_mark;
    public List<String> recommend;
    public StarterBean starter;
    public List<MatchDataInfoEntry> info;
    public Tab tab;
    public IndexSameAnalysisBean prob;
    public ChanceFootballBean prob_tab;

    public boolean hasProbTab() {
        // Index 2641 and the empty argument arrays name this method to PatchProxy; a patch that
        // supports it supplies the answer instead of the check below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2641, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Each link is checked before it is dereferenced, so a null prob_tab, tab or list gives
        // false. An empty list also gives false, and a list with one entry gives true.
        return prob_tab != null && prob_tab.tab != null && prob_tab.tab.list != null && prob_tab.tab.list.size() > 0;
    }

    public static class Tab implements Serializable {
        private static final long serialVersionUID = -5582483992752154310L;

        /**
         * Gson reads the value from either the key defaultTabKey or the key default, which cannot
         * be a Java field name because it is a keyword. When writing, Gson uses defaultTabKey.
         */
        @SerializedName(alternate = {"default"}, value = "defaultTabKey")
        public String defaultTabKey;

        public List<TabItem> list;
    }

    public static class TabItem implements Serializable {
        private static final long serialVersionUID = -5582483992752154311L;

        public String name;
        public String key;
    }

    public static class TitleBean implements Serializable {
        private static final long serialVersionUID = -5582483992752154300L;
        public String before_info_title;
        public String distribution_title;
        public String index_title;
        public String recommend_title;
        public String scheme_title;
        public String starter_title;
    }

    public static class IndexMarkBean implements Serializable {
        private static final long serialVersionUID = 4855526826532415379L;
        public String title;
        /**
         * Rows of string cells. The inner lists may differ in length, and nothing here checks
         * their shape.
         */
        public List<List<String>> number;
    }

    public static class SchemeBean implements Serializable {
        private static final long serialVersionUID = 5449950940144812601L;
        public String title;
        public String desc;
        public String goal;
        public List<DataBean> number;

        /**
         * A separate class from BeforeInformationBean.DataBean and from
         * GuessMainTypeEntity.DataBean; code outside must qualify it as SchemeBean.DataBean.
         */
        public static class DataBean implements Serializable {
            private static final long serialVersionUID = -2242930219841850333L;
            public String title;
            public String odd;
            public String color;
            public double raw;
        }
    }

    public static class StarterBean implements Serializable {
        private static final long serialVersionUID = -6404264479206771077L;
        public TeamDataBean home;
        public TeamDataBean visit;

        /**
         * home and visit each hold one TeamDataBean, which splits its players into a left and a
         * right PlayerDataBean, each with its own title and member list.
         */
        public static class TeamDataBean implements Serializable {
            private static final long serialVersionUID = -6716935632531959685L;
            public String title;
            public PlayerDataBean left;
            public PlayerDataBean right;

            public static class PlayerDataBean implements Serializable {
                private static final long serialVersionUID = -1477165165842017658L;
                public String title;
                public List<MemberBean> member;

                public static class MemberBean implements Serializable {
                    private static final long serialVersionUID = 1422083752828240192L;
                    public String icon;
                    public String name;
                    public String position;
                    public String number;
                    public String mark;
                }
            }
        }
    }

    public static class BeforeInformationBean implements Serializable {
        private static final long serialVersionUID = -1289885217401594932L;
        public DataBean home;
        public DataBean visit;

        public static class DataBean implements Serializable {
            private static final long serialVersionUID = -472848442908611303L;
            public String title;
            /**
             * good and bad are independent lists of text lines for one side.
             */
            public List<String> good;
            public List<String> bad;
        }
    }

    // 预测
    public static class SpfForecastBean implements Serializable {
        private static final long serialVersionUID = 6741745003972953510L;
        public String title;
        public List<NumberBean> number;

        public static class NumberBean implements Serializable {
            private static final long serialVersionUID = -9029178076174614500L;
            public String title;
            public String subTitle;
            public String color;
            public double raw;
        }
    }
}

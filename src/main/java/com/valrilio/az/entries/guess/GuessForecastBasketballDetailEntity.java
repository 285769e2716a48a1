/*
 * Models the detail of one basketball forecast: match identity and teams, a payment block,
 * analysis sections, features, forecast picks, guide items, a banner and AI analysis rows.
 * compare_3d, analysi_odds and multiple_power share the MapBean row shape, whose left, right and
 * max values sit beside MapDataBean entries. There is no logic; each field is public and starts as
 * null, false or 0 until filled.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

public class GuessForecastBasketballDetailEntity {

    public String league;
    public String league_id;
    public String id;
    public String saishi_id;
    public String match_end;
    public String match_time;
    public GuessTeamEntity right_team;
    public GuessTeamEntity left_team;
    public String num;
    public GuessForecastPayBean p;
    public String hit_tips;
    public String show_time;
    public String url;
    public CompareReverseBean compare_reverse;
    /**
     * "title":"近3次交战比较",
     * "map":[
     * [[],[],[],[]],
     * ]
     */
    public ComparedBean compare_3d;
    /**
     * "title": "赔率预测",
     * "info": "根据以上数据，建议购买大分"
     * "map": [
     * {
     * "desc": "胜/负",
     * "data": [
     * {"desc": "高","ratio": 0.8,"title": "高胜负对决","ratio_percent": "70%"}]
     */
    public AnalysiOddsBean analysi_odds;
    /**
     * "desc": [
     * {"title":"赔率统计","info":"德甲为最优选"},
     * {"title":"赔率分布","info":"投注总额以亿为单位"}
     * ],
     * "table": [
     * ...
     * ],
     * "map": [
     * {
     * "title":"胜负和赔付力",
     * "left_value":10,
     * "ratio":0.53,
     * "max_value":20,
     * "right_value":0
     * "data":[
     * {"title":"勇士","ratio_percent": "80%","desc": "高"}
     * {"title":"爵士","ratio_percent": "70%","desc": "低"}
     * ]
     * }
     * ]
     */
    public MultiplePowerBean multiple_power;
    /**
     * "title": "比分预测",
     * "desc": "",
     * "item": [
     * "3-1",
     * "3-2",
     * "3-3"
     * ],
     * "left": "0",
     * "right": "0",
     * "item_title": "重点关注",
     * "data": [
     * {
     * "title": "胜/负和局",
     * "left_percent": "70%",
     * "left_under": "60%",
     * "desc": "分析利好-胜",
     * "left_map": [
     * 0.89,
     * 0.8,
     * 0.85
     * ],
     * "right_under": "40%",
     * "right_map": [
     * 0.89,
     * 0.8,
     * 0.85
     * ],
     * "right_percent": "65%"
     * }]
     */
    public AnalysiMultipleBean analysi_multiple;
    /**
     * Three levels of string lists with no length limit at any level, so readers must check sizes
     * before indexing.
     */
    public List<List<List<String>>> features;
    public List<ForecastBean> forecast;
    public List<GuessForecastGuideBean> detail_info;
    public GuessLivePopupEntity.GuessLiveBannerEntity banner;
    public List<AnalysiAiBean> analysi_ai;

    /**
     * A real boolean that defaults to false when never set.
     */
    public boolean is_subscribed;

    public String qt_id;


    /**
     * Each row stores both text percentages and float ratios for the left and right side. The two
     * forms are kept separately, and nothing here makes them agree.
     */
    public static class AnalysiAiBean {
        public String left_percent;
        public String title;
        public String right_percent;
        public float right_ratio;
        public String center;
        public String desc;
        public float left_ratio;
    }

    public static class ForecastBean {
        /**
         * An int here, whereas GuessDigitalModelEntity.ListItem keeps hit as a string; it defaults
         * to 0.
         */
        public int hit;
        public String title;
        public String team;
        public String odds;
    }

    /**
     * Shared row shape for compare_3d, analysi_odds and multiple_power. The three float values
     * default to 0.0, so code that divides by max_value must guard against zero.
     */
    public static class MapBean {
        public List<MapDataBean> data;
        public String title;
        public float left_value;
        public float right_value;
        public float max_value;
    }

    /**
     * ratio is a float and ratio_percent is text; they are stored independently.
     */
    public static class MapDataBean{
        public String title;
        public String desc;
        public float ratio;
        public String ratio_percent;
    }

    public static class CompareReverseBean {
        public List<DataBean> data;
        public String desc;

        /**
         * num is a string even when it holds a number.
         */
        public static class DataBean {
            public String info;
            public String title;
            public String num;
        }
    }

    public static class MultiplePowerBean {
        public List<DescBean> desc;
        public List<MapBean> map;
        /**
         * Rows of string cells; row widths are not constrained here.
         */
        public List<List<String>> table;
    }

    public static class DescBean {
        public String info;
        public String title;
    }

    public static class AnalysiMultipleBean {
        public String right;
        public String item_title;
        public List<DataBean> data;
        public String left;
        public List<String> item;

        /**
         * A different class from CompareReverseBean.DataBean despite the same simple name, so
         * imports must name the outer class.
         */
        public static class DataBean {
            public String right_percent;
            public String right_under;
            public String desc;
            public String left_percent;
            public String title;
            public String left_under;
            /**
             * Boxed Float elements can be null, so unboxing them while drawing needs a guard.
             */
            public List<Float> left_map;
            public List<Float> right_map;
        }
    }

    public static class ComparedBean {
        public List<MapBean>map;
        public String title;
        public String info;
    }

    /**
     * The same MapBean rows as ComparedBean, with an info text but no title.
     */
    public static class AnalysiOddsBean {
        public List<MapBean> map;
        public String info;
    }
}

/*
 * Event that names what was bought and where, as a pay type, a page and a match id. The
 * constructor stores all three strings without checking them, so callers are expected to pass the
 * PAY_TYPE_ and PAY_PAGE_ constants declared here.
 */
package com.valrilio.az.entries.event;

/**
 * 用户购买成功刷新页面
 */

public class GuessForecastEvent {

    /**
     * Pay-type values for the type field. Note that PAY_TYPE_POISSON holds "bs", which matches the
     * "page_bs" value of PAY_PAGE_POISSON.
     */
    public static final String PAY_TYPE_ODDS = "odds"; //独家盘路
    public static final String PAY_TYPE_NEWS = "news"; // 独家消息
    public static final String PAY_TYPE_MARGIN = "margin"; //独家实力
    public static final String PAY_TYPE_POISSON = "bs"; //独家比分（原泊松）
    public static final String PAY_TYPE_COLD = "cold"; //独家冷门
    public static final String PAY_TYPE_DIFF = "diff"; //独家分差
    public static final String PAY_TYPE_GUESS_SPREAD = "pDistribute"; //独家扩散
    public static final String PAY_TYPE_BASKETBALL = "ai-basketball"; //篮球预测
    public static final String PAY_TYPE_SINGLE_FORECAST = "zForecast"; //单场预测
    public static final String PAY_TYPE_W_CUP = "wcup"; //世界杯

    /**
     * Page values for the page field. Each is page_ followed by a name, and detail pages add
     * _detail at the end.
     */
    public static final String PAY_PAGE_ODDS = "page_odds";
    public static final String PAY_PAGE_MARGIN = "page_margin";
    public static final String PAY_PAGE_POISSON = "page_bs";
    public static final String PAY_PAGE_POISSON_DETAIL = "page_bs_detail";
    public static final String PAY_PAGE_COLD = "page_cold";
    public static final String PAY_PAGE_DIFF = "page_diff";
    public static final String PAY_PAGE_DIFF_DETAIL = "page_diff_detail";
    public static final String PAY_PAGE_BASKETBALL = "page_basketball";
    public static final String PAY_PAGE_BASKETBALL_DETAIL = "page_basketball_detail";
    public static final String PAY_PAGE_MARGIN_DETAIL = "page_margin_detail";
    public static final String PAY_PAGE_MATCH_DETAIL = "page_match_detail";

    public static final String PAY_PAGE_SINGLE_FORECAST = "page_single_forecast";
    public static final String PAY_PAGE_SINGLE_FORECAST_DETAIL = "page_single_forecast_detail";

    public static final String PAY_PAGE_NEWS = "page_news";


    //页面类型
    public String page;

    //支付类型
    public String type;

    //赛事id
    public String matchId;

    /**
     * Takes type before page, which is the reverse of the order the fields are declared in. Both
     * are Strings, so swapped arguments would still compile.
     */
    public GuessForecastEvent(String type, String page, String matchId) {
        this.type = type;
        this.page = page;
        this.matchId = matchId;
    }
}

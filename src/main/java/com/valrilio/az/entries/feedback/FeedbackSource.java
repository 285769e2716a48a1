/*
 * Lists the string values that identify where feedback was opened from, as the inline labels
 * describe: menus, tabs, web pages, pushes, inner and data pages, live, billing and AI screens.
 * The class holds only constants, and every value is distinct, so each string maps back to exactly
 * one constant.
 */
package com.valrilio.az.entries.feedback;

public class FeedbackSource {
    /**
     * 主菜单
     */
    public static final String TYPE_MENU = "menu";
    /**
     * 赛事页
     */
    public static final String TYPE_ALL_MATCH_TAB = "all_match_tab";
    /**
     * 球队tab
     */
    public static final String TYPE_HOME_TEAM_TAB = "home_team_tab";
    /**
     * 个人中心
     */
    public static final String TYPE_USERCENTER = "usercenter";
    /**
     * H5异常反馈：web_game；其它web页面异常反馈： web_page
     */
    public static final String TYPE_WEB_GAME = "web_game";
    public static final String TYPE_WEB_PAGE = "web_page";
    public static final String TYPE_WEIBA_DETAIL = "weiba_detail";
    /**
     * 推送
     */
    public static final String TYPE_JS_PUSH = "js_push";
    /**
     * A second push value alongside TYPE_JS_PUSH; the two strings differ only in their prefix.
     */
    public static final String TYPE_NATIVE_PUSH = "native_push";
    /**
     * Every value from here through TYPE_GALLERY_INNER ends with the _page suffix.
     */
    public static final String TYPE_NEWS_INNER = "news_inner_page";
    public static final String TYPE_VIDEO_INNER = "video_inner_page";
    public static final String TYPE_SVIDEO_LIST = "svideo_list_page";
    public static final String TYPE_SVIDEO_INNER = "svideo_inner_page";
    public static final String TYPE_VERTICAL_VIDEO = "vertical_video_page";
    public static final String TYPE_COMPREHENSIVE_INNER = "comprehensive_inner_page";
    /**
     * The data-page values come in plain and prefixed forms, for example team_data_page and
     * game_team_data_page, which count as separate sources.
     */
    public static final String TYPE_COACH_DATA = "coach_data_page";
    public static final String TYPE_TEAM_DATA = "team_data_page";
    public static final String TYPE_SHOES_DATA = "shoes_data_page";
    public static final String TYPE_HERO_DATA = "hero_data_page";
    public static final String TYPE_GAME_PLAYER_DATA = "game_player_data_page";
    public static final String TYPE_PLAYER_DATA = "player_data_page";
    public static final String TYPE_PLAYER_SHOES_DATA = "player_shoes_data_page";
    public static final String TYPE_GAME_TEAM_DATA = "game_team_data_page";
    public static final String TYPE_GALLERY_INNER = "gallery_inner_page";
    /**
     * 更多
     */
    public static final String TYPE_OTHER = "other";
    /**
     * 直播页
     */
    public static final String TYPE_BUSINESS_LIVE = "e_business_live";
    /**
     * Unlike most of the constants above, this value and pg_league carry no explanatory label in
     * this class.
     */
    public static final String TYPE_MY_BILL = "my_bill";
    public static final String TYPE_PG_LEAGUE = "pg_league";
    /**
     * ai首页反馈
     */
    public static final String TYPE_AI_HOME = "ai_home";
    /**
     * AI我的训练反馈
     */
    public static final String TYPE_AI_MY_TRAIN = "ai_my_train";
    /**
     * AI研判报告
     */
    public static final String TYPE_AI_TRAIN_REPORT = "ai_train_report";
}

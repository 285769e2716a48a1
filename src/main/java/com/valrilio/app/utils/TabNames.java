package com.valrilio.app.utils;

/**
 * Tab labels used as display text.
 */
public class TabNames {
    // Tab 名称
    public static final String TAB_LIVE = "直播";
    public static final String TAB_NEWS = "新闻";
    public static final String TAB_VIDEO = "视频";
    public static final String TAB_DATA = "数据";
    public static final String TAB_LINEUP = "首发";
    public static final String TAB_COMMENT = "评论";
    public static final String TAB_CHAT = "聊天";
    public static final String TAB_CHAT_ROOM = "聊天室";

    public static final String TAB_ANIMATION = "动图";
    public static final String TAB_REPORT = "战报";
    public static final String TAB_HIGHLIGHTS = "集锦";
    public static final String TAB_REPLAY = "录像";
    public static final String TAB_MATCH_STATUS = "赛况";
    public static final String TAB_HERO = "英雄";
    public static final String TAB_RATING = "评分";
    public static final String TAB_OTHER = "其他";
    public static final String TAB_BONUS = "奖金";

    /**
     * The tabs DetailTabManager's lists name and DetailTabDispatcher.onTabAppend reads under these
     * names: the expert tab is 专家 (DetailTabManager.buildTabId, LiveFragment.TAB_EXPERT), listed as
     * TAB_EP and added (addDetailEpTab) as TAB_GUESS; the forecast tab is the one DetailActivity finds
     * its forecast fragments under (TAB_SLOT_4), the member tab the one vip rows are tagged with
     * (GuessNewFragment, TAB_SLOT_3); the trade tab's fragment names its tab
     * DataGroupForDetailFragment.TAB_TRADE and DrawTabFragment its tab 抽签. The code gives no name
     * for the info and ignored tabs: they stay empty.
     */
    public static final String TAB_EP = "专家";
    public static final String TAB_GUESS = TAB_EP;
    public static final String TAB_PREDICT;
    public static final String TAB_VIP;
    public static final String TAB_INFO = "";
    public static final String TAB_DRAW_LOTS = "抽签";
    public static final String TAB_IGNORED = "";
    public static final String TAB_TRADE = com.valrilio.az.ui.contollers.data.DataGroupForDetailFragment.TAB_TRADE;

    /**
     * The slot labels are assigned once during class initialisation. If getDecodedText throws,
     * TabNames fails to initialise and every access to it fails.
     */
    public static final String TAB_SLOT_1;
    public static final String TAB_SLOT_2;
    public static final String TAB_SLOT_3;
    public static final String TAB_SLOT_4;
    public static final String TAB_SLOT_5;
    public static final String TAB_SLOT_6;
    public static final String TAB_SLOT_7;
    public static final String TAB_SLOT_8;
    static {
        // 以下名称在运行时解码
        TAB_SLOT_1 = LabelDecoder.getDecodedText("5LiT5a62");
        TAB_SLOT_2 = LabelDecoder.getDecodedText("5bm/5ZGK");
        TAB_SLOT_3 = LabelDecoder.getDecodedText("5Lya5ZGY");
        TAB_SLOT_4 = LabelDecoder.getDecodedText("6aKE5rWL");
        TAB_SLOT_5 = LabelDecoder.getDecodedText("5oOF5oql");
        TAB_SLOT_6 = LabelDecoder.getDecodedText("5oq9562+");
        TAB_SLOT_7 = LabelDecoder.getDecodedText("6YCJ56eA");
        TAB_SLOT_8 = LabelDecoder.getDecodedText("5Lqk5piT");
        TAB_PREDICT = TAB_SLOT_4;
        TAB_VIP = TAB_SLOT_3;
    }
}

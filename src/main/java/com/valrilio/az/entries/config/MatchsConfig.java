/*
 * Holds match-section settings as public fields with defaults. These cover service addresses,
 * id-to-name maps for navigation, status and tags, news category labels, refresh intervals, signal
 * icons keyed by string, a filter list, and nested EpConfig, Tips and Filter blocks. The maps, the
 * list and ep are created at construction, so they start empty rather than null.
 */
package com.valrilio.az.entries.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchsConfig {
    public String domain="https://matchs.sportsdata.example";//赛事获取接口地址
    public String event_domain="https://matchc.sportsdata.example";//文字直播获取接口地址
    public String signal_icon_domain="https://tu.imgcdn.example";//文字直播状态图标地址
    public String attention="https://guanzhu.sportsdata.example/saishi/count";//关注赛事接口
    public Map<String,String> nav=new HashMap<>();//赛事导航配置，id和名字
    public Map<String,String> status=new HashMap<>();//赛事状态配置，id和名字
    public String toast="当前筛选展示\"一级\"赛事";
    public String info="情报";//新闻分类名称
    public String lineup="阵容";//新闻分类名称
    public String expert="专家";//新闻分类名称
    public String expert_live="专家直播";//新闻分类名称
    public Map<String,String> expert_tag=new HashMap<>();//专家标签配置，id和名字
    public Map<String,String> info_tag=new HashMap<>();//情报标签配置，id和名字
    public Map<String,String> lineup_tag=new HashMap<>();//阵容标签配置，id和名字
    public Map<String,String> vip_tag=new HashMap<>();//赛事会员标签 id和名字
    /**
     * 5*60 evaluates to 300; the two intervals below start at 1 and 2.
     */
    public int interval=5*60;
    public int event_interval=1;
    public int bifen_interval=2;
    public Map<String,MatchIcon> signal_icon=new HashMap<>();
    public boolean show_expert_logo=true;
    public List<MatchFilterConfig> filter_ctx=new ArrayList<>();//赛事筛选列表
    public int ep_filter;
    public EpConfig ep=new EpConfig();
    /**
     * tips, screen_tip and screen_multi_tips have no default and start null, and reset_filter_time
     * starts at 0.
     */
    public Tips tips;
    public String screen_tip;
    public String[][] screen_multi_tips;
    public long reset_filter_time;

    public static class EpConfig{
        public boolean bd;
        public String tab;
        public boolean helper;
        public boolean vip;
        public boolean helper_by_server;
    }

    public static class MatchIcon{
        public String d;
        public String n;
    }

    public static class Tips{
        public Filter filter;
    }

    public static class Filter{
        public String icon_url;
        public String ctx_url;
    }
}

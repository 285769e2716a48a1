/*
 * Developer and compatibility switches: DNS retry count and spacing, app-open reporting rules with
 * a forbid list, and boolean toggles for casting, chat room, text justify, memory statistics, news
 * styling, short video duration and ads. Most booleans default to false; mmkv_log_653 and
 * ad_again_to_back_next_request_668 default to true.
 */
package com.valrilio.az.entries.config;

public class Dev {

    public int dns_strategy_obtain_times_664 = 10;//单个域名尝试访问次数,默认10次
    public int dns_strategy_obtain_interval_664 = 500;//访问间隔，默认 500ms
    public Dev.OpenApp open_app = new Dev.OpenApp();


    /**
     * App跳转配置
     */
    public static class OpenApp {
        /**
         * 0/null : 上报归因并跳转
         * 1：只上报归因，不跳转，（如果是华为高版本禁止华为主推广渠道跳转）
         * 2：华为高版本禁止所有渠道跳转
         */
        public int report = 0;
        /**
         * 禁止黑名单
         **/
        public Forbid forbid;


    }

    /**
     * Holds three string arrays, each null until set; open_app.forbid itself is null by default.
     */
    public static class Forbid {
        public String[] word;
        public String[] scheme;
        public String[] packname;
    }

    public boolean disable_cast_lg_655;//禁用投屏

    public boolean disable_detail_launch_context_change_661 = false;//（false:启动）（true:不启动）当检测到Detail screen的launch mode 变化时，给一个正常的launchMode

    public boolean disable_chatroom_animation_659;//此值为 true 时关闭聊天室开门/关门动画
    public boolean disable_chatroom_new_cal_664;//此值为 true时，聊天室计算position和 newMessageCount的逻辑不走之前的逻辑了
    public boolean mmkv_log_653 = true;//日志开关，默认 true
    //----界面适配模块开关------

    /**
     * Android 4.4 和4.4 以下版本不兼容Justify的开关
     */
    public boolean close_disable_justify_when_span_in_line_648;

    /**
     * Android 4.4和4.4以下版本使用justify的开关
     */
    public boolean use_old_version_justify_649;

    public boolean disable_get_width_from_text_view_650;

    /**
     * 内存统计开关
     */
    public boolean close_statistic_memory_battery_643;

    public boolean close_news_custom_bold_style_663;
    public boolean disable_short_video_duration_670;

    public boolean ad_again_to_back_next_request_668=true;//开关文章插件视频弹出插屏广告再至后台重回应用插件会多挂载一次


}

/*
 * Groups many independent prompt and feature settings into one object, each held in its own nested
 * class and created eagerly, so every top-level field starts non-null. Switches are kept as
 * strings and read through small helpers that compare with TextUtils.equals against fixed words
 * such as "enable", "every_time" or "show_once"; a null or differently spelled value makes them
 * return false. Nested fields without initializers stay null or zero until assigned.
 */
package com.valrilio.az.entries.config;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TipConfigEntity {
    //版本升级提示
    public TipUpgrade upgrade = new TipUpgrade();
    //实名认证
    public TipRealName real_name = new TipRealName();
    //推送的评分提示
    public TipPushScore push_score = new TipPushScore();
    //猜你喜欢链接
    public GuessScanner guess = new GuessScanner();
    //是否开启系统播报语音
    public SysPushVoice sys_push_voice = new SysPushVoice();
    public Privacy privacy = new Privacy();
    public GuideToast guide_toast = new GuideToast();
    //头条个性化推荐弹窗
    public HeadlineAi headline_ai = new HeadlineAi();
    //改名提示
    public Rename rename = new Rename();
    public AppPush app_push = new AppPush();
    //引导选喜好的球队篮球球队
    public DataGuide data_guide = new DataGuide();
    //关注主播
    public AttentionAnchor attention_anchor = new AttentionAnchor();
    // 猜你喜欢标签
    public PersonalRecommend personal_recommend = new PersonalRecommend();

    /**
     * Reads the enable string of push_score; this works because push_score is created at
     * construction, but reassigning push_score to null would make this throw a
     * NullPointerException.
     */
    public boolean isEnablePushScore() {
        return TextUtils.equals(push_score.enable, "enable");
    }

    public static class DataGuide {
        /**
         * No initializer, so teams is null until assigned, not an empty list.
         */
        public List<String> teams;
    }

    public static class TipUpgrade {
        public String enable; //是否开启提示
        public int interval; //提示间隔天数
        public String title; //弹窗标题
        public String content; //弹窗内容
    }

    public static class TipRealName {
        public String url;
        public String content;
    }

    public static class TipPushScore {
        public String enable;
        public String title;
        public String content;
    }

    public static class SysPushVoice {
        public String enable; //是否开启提示
        public String url; //dc上报地址
        public String pop_content; //弹窗内容
        public String setting_title; //设置页面标题
        public String setting_content; //设置页面内容

        public boolean isEnable() {
            return TextUtils.equals(enable, "enable");
        }
    }

    public static class GuessScanner {
        public String promotion_url = "";
        public String title = "";
        public String content = "";
        /**
         * Unlike the string fields above, my_channel has no default and can be null.
         */
        public MyChannel my_channel;

        public class MyChannel {
            public String recommend_pop;

            /**
             * True only when recommend_pop is exactly "enable"; null and empty values both give
             * false, because the empty check runs before equals.
             */
            public boolean isShowRecommendGuess() {
                return !TextUtils.isEmpty(recommend_pop) && "enable".equals(recommend_pop);
            }
        }
    }

    public static class Privacy {
        public int update_version;
        public String content;
        public String url;
        public String update_url;
        public String detail_url;
        public String enable;
        public String api;
        public int version;
        /**
         * Starts as an empty HashMap, so lookups return null rather than throwing; each string key
         * maps to a name and url pair.
         */
        public Map<String, PrivacyData> operator = new HashMap<>();
        public String basic_pop_url;
        public String quit_url;//隐私协议「不同意并退出」预览地址
    }

    public static class PrivacyData {
        public String name;
        public String url;
    }

    public static class GuideToast {
        public String enable; //是否开启总开关
        public String show_type; //展示类型总开关，
        public String content; //内容
        public String version; //缓存版本号
        public boolean isEnable() {
            return TextUtils.equals(enable, "enable");
        }
        /**
         * show_type selects one of two display modes; a value that matches neither makes both
         * isEveryTime and isShowOnce return false.
         */
        public boolean isEveryTime() {
            return TextUtils.equals(show_type, "every_time");
        }
        public boolean isShowOnce() {
            return TextUtils.equals(show_type, "show_once");
        }
    }

    public static class HeadlineAi {
        /**
         * Title and content share the same default text until they are replaced.
         */
        public String title = "开启智能推荐弹窗";
        public String content = "开启智能推荐弹窗";
        public String cancel_btn = "暂不修改";
        public String confirm_btn = "确认修改";
    }

    public static class Rename {
        public String tip;
    }

    public static class AppPush {
        public String title;
        public String content;
    }

    public static class AttentionAnchor {
        public String title;
        public String content;
    }

    public static class PersonalRecommend {
        public String resume_pop_tip;
        public String close_pop_tip;
    }

}

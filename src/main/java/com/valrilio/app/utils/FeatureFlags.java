/*
 * Exposes boolean switches read from the configuration returned by ConfigManager.getConfig(). Most
 * flags sit in small nested classes whose static final field is computed when that class is first
 * touched. Each such value is read once and kept for the life of the process.
 * isRatingCommentGuideEnabled and isAfterHotTime instead read the configuration on every call.
 * Every check except isSupported first offers the call to PatchProxy.proxy and returns that result
 * when it reports isSupported.
 */
package com.valrilio.app.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.Comment;

/**
 * 功能开关
 */
public class FeatureFlags {

    public static ChangeQuickRedirect changeQuickRedirect;

    /** 给定时间是否晚于评论配置中的热度时间 */
    public static boolean isAfterHotTime(String dateStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dateStr}, null, changeQuickRedirect, true, 33178, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Null or empty input returns false without touching the configuration.
        if (TextUtils.isEmpty(dateStr)) {
            return false;
        }

        try {
            Comment comment = ConfigManager.getConfig().getComment();
            // Both values are compared as plain longs, so hot_time must use the same unit as the
            // parsed date. With hot_time "100", a parsed value of 150 gives true, while a parsed
            // value of 100 gives false.
            long targetTimeStamp = DateTimeUtils.parseDateToSeconds(dateStr);

            // An empty hot_time means there is no threshold, so the method falls through to false.
            // Any exception, such as an unparseable date or a null comment block, is swallowed and
            // also yields false.
            if (!TextUtils.isEmpty(comment.hot_time)) {
                return targetTimeStamp > ParseUtils.parseLongOrDefault(comment.hot_time, 0L);
            }
        } catch (Exception e) {
        }
        return false;
    }

    /*** 是否支持 聊天选项 */
    public static boolean isChatOptionEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33180, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return ChatOptionFlag.enabled;
    }

    /*** 是否禁用短视频时长 */
    public static boolean isShortVideoDurationDisabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33182, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return ShortVideoDurationFlag.enabled;
    }

    /*** 是否支持 评论引导模式 */
    public static boolean isRatingCommentGuideEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33179, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Unlike the holder-backed flags, this value is fetched on each call, so it follows
        // configuration changes.
        return ConfigManager.getConfig().ab_mode.rating_comment_guide;
    }

    /*** 是否显示推荐Banner */
    public static boolean isRecommendBannerEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33183, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return RecommendBannerFlag.enabled;
    }

    /** 是否支持 切后台/广告后续请求 */
    public static boolean isAdRequestNextEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33177, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return AdRequestFlag.enabled;
    }

    /** 是否支持VS模式 */
    public static boolean isVsModeEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33184, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return VsModeFlag.enabled;
    }

    /** 篮球排名风格是否为 3 或 0 */
    public static boolean isBasketballRankingStyleEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33181, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return BasketballRankingFlag.enabled;
    }

    /** 始终返回 true */
    public static boolean isSupported() {
        return true;
    }

    ///// internal implementations

    public static class AdRequestFlag {
        /**
         * Evaluated on the first call to isAdRequestNextEnabled. Whatever getConfig returns at
         * that moment is kept, and later configuration updates are not seen; the other holders
         * below behave the same way.
         */
        private static final boolean enabled = ConfigManager.getConfig().dev.ad_again_to_back_next_request_668;

        private AdRequestFlag() {}
    }

    public static class ChatOptionFlag {
        private static final boolean enabled = ConfigManager.getConfig().ab_mode.chat_option2;

        private ChatOptionFlag() {}
    }

    public static class ShortVideoDurationFlag {
        private static final boolean enabled = ConfigManager.getConfig().dev.disable_short_video_duration_670;

        private ShortVideoDurationFlag() {}
    }

    public static class BasketballRankingFlag {
        private static final boolean enabled = ConfigManager.getConfig().ab_mode.basketball_ranking_style == 3
                || ConfigManager.getConfig().ab_mode.basketball_ranking_style == 0;

        private BasketballRankingFlag() {}
    }

    public static class RecommendBannerFlag {
        private static final boolean enabled = ConfigManager.getConfig().ab_mode.recommend_banner;

        private RecommendBannerFlag() {}
    }

    public static class VsModeFlag {
        /**
         * The sense is inverted: VS mode is enabled when the configured vs value is 0, and any
         * nonzero value turns it off.
         */
        private static final boolean enabled = ConfigManager.getConfig().ctl.fn.vs == 0;

        private VsModeFlag() {}
    }
}

/*
 * Builds settings for the dialog that asks the user to turn on system notifications, with one
 * factory per topic: media, team, match and messages. Each factory reads its pop item from the
 * remote config and copies the item's notice text, title and content into a new Config2. When the
 * item is absent, the factory uses fixed built-in texts instead. All variants except the match one
 * also attach statistics params with a source and share one page name.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.Pop;
import com.valrilio.az.entries.statistics.StatisticsParams;

public class NotificationGuideDialogs {

    /**
     * Page name shared by the media, team and message variants; the match variant uses its own
     * literal instead.
     */
    public static String PUSH_GUIDE_TITLE = "推送引导弹窗";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static OpenSystemNotificationDialogV2.Config2 pushGuideDialog(String from) {
        // When a hot patch redirects this method (isSupported), the patched result is returned and
        // the body below is skipped; the same guard opens each method in this class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{from}, null, changeQuickRedirect, true, 15734,
                new Class[]{String.class}, OpenSystemNotificationDialogV2.Config2.class);
        if (result.isSupported) {
            return (OpenSystemNotificationDialogV2.Config2) result.result;
        }

        // Reads the media item from the remote config; a null item selects the built-in fallback
        // texts below.
        Pop.PopItem tableData = ConfigManager.getConfig().pop.getMedia();

        OpenSystemNotificationDialogV2.Config2 config = new OpenSystemNotificationDialogV2.Config2();

        if (tableData != null) {
            config.setNoticeText(tableData.getText())
                    .setTitle(tableData.getTitle())
                    .setContent(tableData.getContent());
        } else {
            config.setNoticeText("每日要闻速览")
                    .setTitle("开启关注媒体通知")
                    .setContent("第一时间，收到媒体资讯通知");
        }

        // The caller's from value becomes the statistics source, so the same dialog can be told
        // apart by the place it was opened from.
        return config.setStatisticsParams(new StatisticsParams().setFrom(from))
                .setPageName(PUSH_GUIDE_TITLE);
    }

    public static OpenSystemNotificationDialogV2.Config2 teamGuideDialog(String from) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{from}, null, changeQuickRedirect, true, 15732,
                new Class[]{String.class}, OpenSystemNotificationDialogV2.Config2.class);
        if (result.isSupported) {
            return (OpenSystemNotificationDialogV2.Config2) result.result;
        }

        // Same steps as the media factory, but reads the team item and falls back to team texts.
        Pop.PopItem tableData = ConfigManager.getConfig().pop.getTeam();

        OpenSystemNotificationDialogV2.Config2 config = new OpenSystemNotificationDialogV2.Config2();

        if (tableData != null) {
            config.setNoticeText(tableData.getText())
                    .setTitle(tableData.getTitle())
                    .setContent(tableData.getContent());
        } else {
            config.setNoticeText("随时掌握主队动态")
                    .setTitle("开启关注球队通知")
                    .setContent("第一时间，收到关注球队信息");
        }

        return config.setStatisticsParams(new StatisticsParams().setFrom(from))
                .setPageName(PUSH_GUIDE_TITLE);
    }

    public static OpenSystemNotificationDialogV2.Config2 matchGuideDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15735,
                new Class[0], OpenSystemNotificationDialogV2.Config2.class);
        if (result.isSupported) {
            return (OpenSystemNotificationDialogV2.Config2) result.result;
        }

        // Reads the match item; a null item again selects the fixed texts.
        Pop.PopItem tableData = ConfigManager.getConfig().pop.getMatch();

        OpenSystemNotificationDialogV2.Config2 config = new OpenSystemNotificationDialogV2.Config2();

        if (tableData != null) {
            config.setNoticeText(tableData.getText())
                    .setTitle(tableData.getTitle())
                    .setContent(tableData.getContent());
        } else {
            config.setNoticeText("不错过赛程关键事件")
                    .setTitle("开启关注赛程通知")
                    .setContent("第一时间，收到赛程进展通知");
        }

        // Unlike the other three factories, no statistics params are set here, and the page name
        // is a separate literal rather than PUSH_GUIDE_TITLE.
        return config.setPageName("通知引导开启弹窗");
    }

    public static OpenSystemNotificationDialogV2.Config2 msgGuideDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15733,
                new Class[0], OpenSystemNotificationDialogV2.Config2.class);
        if (result.isSupported) {
            return (OpenSystemNotificationDialogV2.Config2) result.result;
        }

        Pop.PopItem tableData = ConfigManager.getConfig().pop.getMsg();

        OpenSystemNotificationDialogV2.Config2 config = new OpenSystemNotificationDialogV2.Config2();

        if (tableData != null) {
            config.setNoticeText(tableData.getText())
                    .setTitle(tableData.getTitle())
                    .setContent(tableData.getContent());
        } else {
            config.setNoticeText("即时与用户互动")
                    .setTitle("开启互动消息推送通知")
                    .setContent("第一时间，收到点赞、评论回复等通知");
        }

        // This factory takes no from argument, so the statistics source is a fixed literal.
        return config.setStatisticsParams(new StatisticsParams().setFrom("消息"))
                .setPageName(PUSH_GUIDE_TITLE);
    }
}

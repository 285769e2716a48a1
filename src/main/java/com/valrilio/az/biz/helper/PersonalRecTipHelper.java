/*
 * Controls the tip bubble offering to turn personalized recommendations back on, using two stored
 * settings: a show flag and a timestamp. updateTipVisibility shows the tip only when the flag is
 * true and more than one hour of server time has passed since the timestamp. closePersonalRecTip
 * clears the flag and stamps the current server time, while setCanShowTip(true) resets both.
 * restorePersonalRec enables the switch, clears the timestamp and cache, refetches config and
 * syncs the switch to the server.
 */
package com.valrilio.az.biz.helper;

import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.live2.TabLabelRegistry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

/**
 * <pre>
 *     desc  : 开始个性化推荐配置气泡相关帮助类
 * </pre>
 */

public class PersonalRecTipHelper {
    private static final String statModule = "个性化开启弹窗";
    public static ChangeQuickRedirect changeQuickRedirect;

    private PersonalRecTipHelper() {
    }

    /**
     * 更新个性化推荐入口提示气泡显隐
     */
    public static void updateTipVisibility(View vTip, String from) {
        if (PatchProxy.proxy(new Object[]{vTip, from}, null, changeQuickRedirect, true, 1129, new Class[]{View.class, String.class}, Void.TYPE).isSupported)
            return;

        long timeInterval = LocalStorageProvider.settingsStorage().get(
                "long_personal_rec_tip", 0L);
        boolean canShow = LocalStorageProvider.settingsStorage().get(
                "boolean_can_personal_rec_tip", true);

        // With the default timestamp 0, any server time above 3,600,000 ms passes; with a
        // timestamp of 10,000,000 the tip stays hidden until server time exceeds 13,600,000.
        boolean validTime = ConfigManager.getServerTime() - timeInterval > 60 * 60 * 1000; //1小时

        if (canShow && validTime) {
            // Returning when the tip is already visible means the show event is reported only when
            // the tip goes from hidden or gone to visible.
            if (vTip.getVisibility() == View.VISIBLE) return;
            vTip.setVisibility(View.VISIBLE);
            StatisticsReporter.onEvent(statModule, "显示弹窗", new StatisticsParams().setFrom(from));
        } else {
            vTip.setVisibility(View.GONE);
        }
    }

    /**
     * 一键恢复个性化开关
     */
    public static void restorePersonalRec(String from) {
        if (PatchProxy.proxy(new Object[]{from}, null, changeQuickRedirect, true, 1130, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        StatisticsReporter.onEvent(statModule, "点击一键恢复", new StatisticsParams().setFrom(from));
        // Each value is committed on its own; the show flag is not touched, so a tip closed
        // earlier stays hidden after a restore.
        LocalStorageProvider.settingsStorage().putAndCommit(
                "setting_string_personal_rec_switch_v2", "enable");
        LocalStorageProvider.settingsStorage().putAndCommit(
                "long_personal_rec_tip", 0L);

        // The tab label cache is cleared before the config refetch and before the server is told
        // the switch is on.
        TabLabelRegistry.clearCache();
        RecommendHelper.refreshConfig();
        RecommendHelper.syncPersonalRecSwitch(true);
    }

    /**
     * 获取关闭弹窗文案
     */
    public static String getClosePopTip() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1132, new Class[0], String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;
        // A null or empty configured text falls back to the built-in sentence.
        String result = ConfigManager.getConfig().tip.personal_recommend.close_pop_tip;

        if (TextUtils.isEmpty(result)) {
            result = "关闭后，将无法根据您的兴趣筛选推荐内容，可能会影响您的阅读体验";
        }
        return result;
    }

    /**
     * 关闭气泡
     */
    public static void closePersonalRecTip(String from) {
        if (PatchProxy.proxy(new Object[]{from}, null, changeQuickRedirect, true, 1131, new Class[]{String.class}, Void.TYPE).isSupported)
            return;

        StatisticsReporter.onEvent(statModule, "点击关闭", new StatisticsParams().setFrom(from));
        // Both keys are written with the single commit that ends this chain; the false flag keeps
        // the tip hidden, whatever time has passed, until setCanShowTip(true).
        LocalStorageProvider.settingsStorage()
                .put("boolean_can_personal_rec_tip", false)
                .putAndCommit("long_personal_rec_tip",
                        ConfigManager.getServerTime());
    }

    /**
     * 获取恢复弹窗文案
     */
    public static String getResumePopTip() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1133, new Class[0], String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;

        String result = ConfigManager.getConfig().tip.personal_recommend.resume_pop_tip;

        if (TextUtils.isEmpty(result)) {
            result = "你已关闭个性化推荐，无法根据你的兴趣运动推荐优质内容";
        }
        return result;
    }

    public static void setCanShowTip(boolean isEnable) {
        if (PatchProxy.proxy(new Object[]{isEnable ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 1134, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        // Enabling resets the timestamp to 0 so the next updateTipVisibility call can show the tip
        // at once; disabling leaves the timestamp unchanged.
        if (isEnable) {
            LocalStorageProvider.settingsStorage()
                    .put("long_personal_rec_tip", 0L)
                    .putAndCommit("boolean_can_personal_rec_tip", true);

        } else {
            LocalStorageProvider.settingsStorage()
                    .putAndCommit("boolean_can_personal_rec_tip", false);
        }
    }
}

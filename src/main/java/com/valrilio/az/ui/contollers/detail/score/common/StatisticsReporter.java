/*
 * Maps each player interaction to a fixed page and event pair and forwards it to Analytics, using
 * trackEvent for page entry, page exit and shows, and trackClick for taps. The static and instance
 * methods read no instance state, so any instance gives the same result. A few methods write into
 * the given StatisticsParams before sending, so the caller's object carries those values
 * afterwards. The scoreboard methods and reportClarityEnter send null params.
 */
package com.valrilio.az.ui.contollers.detail.score.common;

import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.Analytics;

/**
 * Sends player analytics through Analytics. The first argument of each call is the page or
 * dialog name and the second is the event name, so both strings must stay unchanged for reports to
 * match earlier data.
 */
public class StatisticsReporter {

    /**
     * These two are public, so they can be passed as the sourceKey of the methods that take one.
     */
    public static final String playerName = "视频直播播放器";
    public static final String screenSettingDialogName = "画面设置弹窗";
    private static final String qualityDialogName = "选择清晰度蒙版";
    private static final String fullscreenName = "全屏播放";

    /**
     * The screen-setting dialog reports entry and exit as events, and its ratio tap as a click.
     */
    public static void reportScreenSettingExit(StatisticsParams input) {
        Analytics.trackEvent(screenSettingDialogName, "退出页面", input);
    }

    public static void reportScreenSettingEnter(StatisticsParams input) {
        Analytics.trackEvent(screenSettingDialogName, "进入页面", input);
    }

    public static void reportScreenRatioClick(StatisticsParams input) {
        Analytics.trackClick(screenSettingDialogName, "点击画面比例", input);
    }

    /**
     * Static, and tracked as an event, unlike the cast clicks below.
     */
    public static void reportCastStart(StatisticsParams input) {
        Analytics.trackEvent(playerName, "开始尝试投屏", input);
    }

    public void reportSwitchDevice(StatisticsParams input) {
        Analytics.trackClick(playerName, "点击更换设备", input);
    }

    public void reportCastExit(StatisticsParams input) {
        Analytics.trackClick(playerName, "点击退出投屏", input);
    }

    public void reportCastClick(StatisticsParams input) {
        Analytics.trackClick(playerName, "点击投屏", input);
    }

    public void reportCastFailClick(StatisticsParams input) {
        Analytics.trackClick(playerName, "点击投屏失败", input);
    }

    public void reportDanmuInputClick(StatisticsParams input) {
        Analytics.trackClick(playerName, "点击弹幕输入框", input);
    }

    /**
     * Reports the player's clarity button. reportClarityMaskClick sends the same event name under
     * the quality dialog, which keeps the two taps apart in reports.
     */
    public void reportClarityClick(StatisticsParams input) {
        Analytics.trackClick(playerName, "点击清晰度", input);
    }

    public void reportShrinkClick(StatisticsParams input) {
        Analytics.trackClick(playerName, "点击缩屏按钮", input);
    }

    public void reportFullscreenClick(StatisticsParams input) {
        Analytics.trackClick(playerName, "点击全屏按钮", input);
    }

    public void reportClarityMaskClick(StatisticsParams input) {
        Analytics.trackClick(qualityDialogName, "点击清晰度", input);
    }

    /**
     * 弹幕开关事件
     */
    public void reportDanmuToggle(StatisticsParams input, boolean isOn) {
        // isOn chooses between two distinct event names, so on and off are counted separately.
        Analytics.trackClick(playerName, isOn ? "点击弹幕开" : "点击弹幕关", input);
    }

    public void reportPauseClick(StatisticsParams input) {
        Analytics.trackClick(playerName, "点击暂停", input);
    }

    public void reportPlayClick(StatisticsParams input) {
        Analytics.trackClick(playerName, "点击播放", input);
    }

    public void reportShareClick(StatisticsParams input) {
        Analytics.trackClick(playerName, "点击分享", input);
    }

    /**
     * Overwrites filter_type on the caller's params with the screen refresh rate, converted to
     * text by String.valueOf, before sending.
     */
    public void reportFullscreenEnter(StatisticsParams input) {
        input.setFilter_type(String.valueOf(ScreenUtils2.getRefreshRate()));
        Analytics.trackEvent(fullscreenName, "进入页面", input);
    }

    public void reportFullscreenExit(StatisticsParams input) {
        Analytics.trackEvent(fullscreenName, "退出页面", input);
    }

    public void reportMuteClick(StatisticsParams input) {
        Analytics.trackClick(playerName, "点击静音", input);
    }

    public void reportVolumeOnClick(StatisticsParams input) {
        Analytics.trackClick(playerName, "点击开启声音", input);
    }

    /**
     * Sends no params.
     */
    public static void reportScoreboardShow() {
        Analytics.trackEvent(playerName, "计分板展示", null);
    }

    /**
     * Entry event of the quality dialog; its exit is reported by reportClaritySwitch.
     */
    public void reportClarityEnter() {
        Analytics.trackEvent(qualityDialogName, "进入页面", null);
    }

    public static void reportScoreboardExit() {
        Analytics.trackEvent(playerName, "退出计分板", null);
    }

    /**
     * Sets status on the caller's params to one of two values chosen by hasChanged, then sends it
     * as the quality dialog's exit.
     */
    public void reportClaritySwitch(StatisticsParams input, boolean hasChanged) {
        input.setStatus(hasChanged ? "有切换" : "无切换");
        Analytics.trackEvent(qualityDialogName, "退出页面", input);
    }

    /**
     * The page name comes from the caller, so the same event can be counted under different pages.
     */
    public static void reportClickScreenSetting(String sourceKey, StatisticsParams input) {
        Analytics.trackClick(sourceKey, "点击画面设置", input);
    }

    /*
     * Playback-rate (倍速) panel of the players and their share and more buttons. The page name
     * of the rate panel is rateDialogName; the share click is reported under the caller's page.
     */
    private static final String rateDialogName = "倍速弹窗";

    /**
     * The player's rate button. trackRateItemClick sends the same event name under the rate panel
     * when an item in it is picked.
     */
    public static void trackRateClick(StatisticsParams input) {
        Analytics.trackClick(playerName, "点击倍速", input);
    }

    public static void trackRatePanelShow(StatisticsParams input) {
        Analytics.trackEvent(rateDialogName, "进入页面", input);
    }

    public static void trackRatePanelHide(StatisticsParams input) {
        Analytics.trackEvent(rateDialogName, "退出页面", input);
    }

    public static void trackRateItemClick(StatisticsParams input) {
        Analytics.trackClick(rateDialogName, "点击倍速", input);
    }

    /**
     * Like reportClickScreenSetting, this reports under the caller's page and not under playerName
     * as reportShareClick does.
     */
    public static void trackShareClick(String sourceKey, StatisticsParams input) {
        Analytics.trackClick(sourceKey, "点击分享", input);
    }

    public void reportMoreClick(StatisticsParams input) {
        Analytics.trackClick(playerName, "点击更多", input);
    }
}

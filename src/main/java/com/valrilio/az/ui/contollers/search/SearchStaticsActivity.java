/*
 * Reports entry to and exit from the search result page as a pair, using the tracking flag to keep
 * them in step. reportEnter fires once while tracking is true, then clears the flag and records
 * the entry time. reportExit fires only after an entry has been reported; it restores the flag and
 * reports the elapsed time. Subclasses decide which tab names may trigger an entry report.
 */
package com.valrilio.az.ui.contollers.search;

import android.text.TextUtils;

import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.app.utils.StatisticsReporter;

public abstract class SearchStaticsActivity extends SwipeBackActivity {

    /**
     * Holds the source that reportSwitchTab places after the "搜索_" prefix; it stays null until
     * setFrom5 is called.
     */
    protected String from = null;

    public void setFrom5(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    /**
     * Compared with TextUtils.equals, so two nulls count as equal.
     */
    private String defaultTab = "综合";

    public void setDefaultTab(String defaultTab) {
        this.defaultTab = defaultTab;
    }

    public boolean isDefaultTab(String tabName) {
        return TextUtils.equals(tabName, defaultTab);
    }

    /**
     * 上报进入搜索结果页
     *
     * @param resultCount 每个tab的结果数量
     * @param tabName     tab名称
     * @param title       搜索关键词
     * @param subTab      细分版的tab名
     */
    public void reportEnter(int resultCount, String tabName, String title, String subTab) {
        // The tab check comes before the flag check. An invalid tab therefore leaves tracking
        // true, so a later valid tab can still report the entry.
        if (!isTabValid(tabName)) return;
        if (!tracking) return;
        // Clearing the flag makes repeated calls do nothing until reportExit sets it again.
        tracking = false;
        enterTime = System.currentTimeMillis();
        StatisticsParams params = new StatisticsParams();
        params.setFrom("搜索页")
                .setTab(tabName)
                .setNumber(String.valueOf(resultCount))
                .setTitle(title)
                .setSubtab(subTab);
        StatisticsReporter.trackPageEvent(getStatisticsPage(), "进入页面", params);
    }

    public abstract boolean isTabValid(String tabName);

    /**
     * Only meaningful after reportEnter has run; reportExit reads it to compute the duration.
     */
    private long enterTime;
    private boolean tracking = true;

    /**
     * 是否还未上报进入页面
     */
    public boolean isTracking() {
        return tracking;
    }


    /**
     * 退出搜索结果页面
     */
    public void reportExit() {
        // With no reported entry this returns at once; otherwise setting tracking back to true
        // re-arms reportEnter for the next visit.
        if (tracking) return;
        tracking = true;
        long exitTime = System.currentTimeMillis();
        String duration = StatisticsReporter.formatDuration(enterTime, exitTime);
        StatisticsParams params = new StatisticsParams();
        params.setFrom("搜索页")
                .setDuration(duration);
        StatisticsReporter.trackPageEvent(getStatisticsPage(), "退出页面", params);
    }


    /**
     * 搜索结果无数据
     *
     * @param tabName  分tab
     * @param keywords 搜索关键词
     */
    public void reportNoResult(String tabName, String keywords) {
        StatisticsParams params = new StatisticsParams();
        params.setTab(tabName)
                .setTitle(keywords);
        StatisticsReporter.trackPageEvent(getStatisticsPage(), "无结果", params);
    }

    /**
     * 切换tab
     *
     * @param lastTab   上一次在哪个tab页面
     * @param keywords  当前搜索的关键词
     * @param newIndex  新tab的位置
     */
    public void reportSwitchTab(String lastTab, String keywords, int newIndex) {
        StatisticsParams params = new StatisticsParams();
        // The new tab index is written straight to the field, not through a chained setter.
        params.number=String.valueOf(newIndex);
        params.setFrom("搜索_" + from)
                .setTitle(keywords);
        StatisticsReporter.trackEvent(getStatisticsPage(), "切换" + lastTab, params);
    }

    /**
     * Page name used by every event in this class; subclasses can override it.
     */
    public String getStatisticsPage() {
        return "搜索结果页";
    }
}

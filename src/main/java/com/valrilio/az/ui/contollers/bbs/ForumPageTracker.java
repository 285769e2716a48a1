/*
 * Records one forum-channel page visit. enterPage stores from, tab and subtab with a start time
 * and sends the entry report. leavePage sends the exit report with those same values and the
 * elapsed time. enterPage must run first with a non-empty tab, or leavePage returns without
 * reporting.
 */
package com.valrilio.az.ui.contollers.bbs;

import android.text.TextUtils;

import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.app.utils.Analytics.StatisticsReporter;

public class ForumPageTracker {
    private String from;
    private String tab;
    private String subtab;
    private long startTime;

    public void enterPage(String from, String tab, String subtab) {
        this.from = from;
        this.tab = tab;
        this.subtab = subtab;
        startTime = System.currentTimeMillis();
        StatisticsReporter.report("论坛频道", "进入页面", new StatisticsParams().setFrom(this.from).setTab(this.tab).setSubtab(this.subtab));

    }

    public void leavePage() {
        // An empty tab, whether never entered or entered with an empty value, suppresses the exit
        // report.
        if (TextUtils.isEmpty(tab)) {
            return;
        }
        String duration = StatisticsReporter.formatDuration(startTime, System.currentTimeMillis());
        StatisticsReporter.report("论坛频道", "退出页面", new StatisticsParams().setFrom(from).setTab(tab).setSubtab(subtab).setDuration(duration));
    }
}

/*
 * Extends the shared data-group fragment for use inside the detail screen and reports its page
 * enter and exit statistics from the host's match fields. When the host is a DetailActivity, the
 * list also follows that activity's app-bar changes. startStatistics records the start time that
 * stopStatistics turns into a duration, so the two must run in that order. Both methods do nothing
 * when the host is not a DetailActivity, and both skip reporting when the host's from value equals
 * TAB_TRADE.
 */
package com.valrilio.az.ui.contollers.data;

import android.os.Bundle;
import android.text.TextUtils;

import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.app.utils.LayoutUtils;
import com.valrilio.app.utils.StatisticsReporter;

public class DataGroupForDetailFragment extends DataGroupFragment {
    public static final String TAB_TRADE = "交易";

    private DetailActivity detailActivity;
    private long startTime;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        if (getActivity() instanceof DetailActivity) {
            detailActivity = (DetailActivity) getActivity();
            // The pull-to-refresh list is linked only for a DetailActivity host, so detailActivity
            // stays null elsewhere and the statistics methods return early.
            detailActivity.addAppBarLayoutChangedListener(pullToRefreshListView);
        }
        LayoutUtils.applyNormalLayout(getContentView(), LayoutType.DETAIL_FIRST_TAB);
    }

    @Override
    public void startStatistics() {
        if (detailActivity == null) return;
        String from = detailActivity.getFrom();
        // Entries opened from the trade tab are not reported
        if (TextUtils.equals(from, TAB_TRADE)) return;
        // stopStatistics measures duration from this value; on the trade-source return above it
        // keeps its previous value, which is 0 on first use.
        startTime = System.currentTimeMillis();
        StatisticsParams params = new StatisticsParams();
        params.from = from;
        params.home_team = detailActivity.getHostName();
        params.match_id = detailActivity.getMatchId();
        params.tab = TAB_TRADE;
        params.type = detailActivity.getType2();
        params.url = detailActivity.getDetailUrl2();
        params.visit_team = detailActivity.getVisitName();
        StatisticsReporter.trackPage("综合内页", "进入页面", params);
    }

    @Override
    public void stopStatistics() {
        if (detailActivity == null) return;
        // Entries opened from the trade tab send no exit event either
        if (TextUtils.equals(detailActivity.getFrom(), TAB_TRADE)) {
            // The discuss key is set to TAB_TRADE on this early path too, so both exits of the
            // method leave the same key.
            detailActivity.setDiscussKey(TAB_TRADE);
            return;
        }
        long stopTime = System.currentTimeMillis();
        String duration = StatisticsReporter.formatDuration(startTime, stopTime);
        StatisticsParams params = new StatisticsParams();
        params.from = detailActivity.getFrom();
        params.home_team = detailActivity.getHostName();
        params.match_id = detailActivity.getMatchId();
        params.tab = TAB_TRADE;
        params.type = detailActivity.getType2();
        params.url = detailActivity.getDetailUrl2();
        params.visit_team = detailActivity.getVisitName();
        params.duration = duration;
        StatisticsReporter.trackPage("综合内页", "退出页面", params);
        detailActivity.setDiscussKey(TAB_TRADE);
    }

    public void clearTabState() {

    }

    public String getPageName() {
        return "综合内页";
    }
}

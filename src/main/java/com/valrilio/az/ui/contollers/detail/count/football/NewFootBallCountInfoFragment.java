/*
 * Information tab of the football statistics: a fixed type of 2, its own layout, and page enter
 * and exit analytics. Entry is reported only on the first lazy start, and not when the page source
 * equals statsUrl. Exit is reported on each lazy stop unless the activity is finishing. In that
 * case onActivityFinish reports it, but only when the current page key equals statsUrl. Each start
 * resets timestamp, so the exit duration covers the latest visible stretch.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.text.TextUtils;

import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.app.utils.Analytics;

/**
 * 足球的数据统计
 */
public class NewFootBallCountInfoFragment extends NewFootBallCountFragment {

    /**
     * Makes sure the entry event is sent once per fragment instance, however often the tab starts
     * again.
     */
    private boolean firstStart = true;

    @Override
    public int getType() {
        // Fixed at 2, so setType3 has no effect here and the pre-match URL always gets the info
        // suffix.
        return 2;
    }

    private void startStatistics() {
        if (detailActivity == null) {
            return;
        }
        pageUrl = detailActivity.getFrom();
        // No entry event is sent when the page was opened from this same stats page.
        if (TextUtils.equals(pageUrl, statsUrl)) {
            return;
        }

        String viewType = detailActivity.getHeadSectionStyle2();

        Analytics.reportEvent("综合内页", "进入页面",
                new StatisticsParams(matchId, dataUrl, detailActivity.getType2(),
                        pageUrl, team1Name, team2Name, null, statsUrl)
                        .setViewType(viewType).setTag(getTabTitle()));
    }

    private void stopStatistics() {
        // Duration is measured from the timestamp set in the latest onFragmentStartLazy.
        long endTime = System.currentTimeMillis();
        String duration = Analytics.calculateDuration(timestamp, endTime);
        if (detailActivity == null) {
            return;
        }
        pageUrl = detailActivity.getFrom();
        String viewType = detailActivity.getHeadSectionStyle2();

        Analytics.reportEvent("综合内页", "退出页面",
                new StatisticsParams(matchId, dataUrl, detailActivity.getType2(),
                        pageUrl, team1Name, team2Name, duration, statsUrl)
                        .setViewType(viewType));
        // Leaves statsUrl as the activity's discuss key after the exit is reported.
        detailActivity.setDiscussKey(statsUrl);
    }

    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        timestamp = System.currentTimeMillis();
        if (firstStart) {
            startStatistics();
            firstStart = false;
        }
    }

    @Override
    public void onActivityFinish() {
        super.onActivityFinish();
        if (detailActivity != null && TextUtils.equals(detailActivity.getCurrentPageKey(), statsUrl)) {
            stopStatistics();
        }
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Skipped while the activity is finishing, because onActivityFinish sends the exit event
        // then and would otherwise send it twice.
        if (!isActivityFinish()) {
            stopStatistics();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newfootballcount_info;
    }
}

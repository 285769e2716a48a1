/*
 * Hosts the draw-lots detail tab. It polls DrawLotsDataSource through a LoopTaskHelper, turns each
 * successful entry's item list into indicator tabs and child pages, and pushes fresh data to the
 * visible child page through DrawLotsListener. Polling starts in onResumeLazy and stops in
 * onPauseLazy. Each callback either rebuilds the tabs and pager when the tab set differs, or only
 * notifies the current page. Page-level and per-tab enter and exit analytics share timing fields
 * and once-only flags, and the first data callback starts them, so the selected tab name is known
 * before anything is reported.
 */
package com.valrilio.az.ui.contollers.detail.drawlots;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.Analytics.StatisticsReporter;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.live2.DrawLotsDataSource;
import com.valrilio.az.entries.detail.DrawLotsEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.detail.drawlots.DrawLotsFragmentAdapter;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailBaseFragment;
import com.valrilio.az.ui.contollers.detail.index.basketball.TabIndicatorAdapter;
import com.valrilio.az.ui.contollers.detail.index.football.FootballLabelStyle4;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.views.FakeViewPagerWrap;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.ui.views.StatusLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrawTabFragment extends DetailBaseFragment {

    /**
     * Implemented by child pages that want each refreshed entry; notifyCurrentFragment ignores the
     * boolean result.
     */
    public interface DrawLotsListener {
        boolean onDrawLotsChange(DrawLotsEntry entry, int position);
    }

    /**
     * Argument keys read in onCreateViewLazy; missing arguments leave matchId, matchDate and
     * matchDomain null, and those values go straight into DrawLotsDataSource.
     */
    public final static String INTENT_STRING_MATCH_ID = "intent_string_match_id";
    public final static String INTENT_STRING_MATCH_DATE = "intent_string_match_date";
    public final static String INTENT_STRING_MATCH_DOMAIN = "intent_string_match_domain";

    private String matchId;
    private String matchDate;
    private String matchDomain;

    /**
     * Null when the host is not a DetailActivity; every use checks for this and falls back to null
     * report fields.
     */
    private DetailActivity activity;
    private LoopTaskHelper<DrawLotsEntry> loopTaskHelper;

    private ScrollIndicatorView indicatorView;
    private StatusLayoutManager statusView;
    private FootballLabelStyle4 tabAdapter;
    private FakeViewPagerWrap viewPager;
    /**
     * Last successful entry from the poll callback; failed polls do not replace it, so earlier
     * content stays on screen.
     */
    private DrawLotsEntry drawLotsEntry;
    private DrawLotsFragmentAdapter pagerAdapter;
    /**
     * statisticsStarted becomes true on the first data callback; statisticsStopped lets
     * stopStatistics report an exit only once per pause.
     */
    private boolean statisticsStarted;
    private boolean statisticsStopped;

    /**
     * tabEntered stays true once set, so onTabShown sends its enter report only the first time;
     * tabExited allows one exit report per pause.
     */
    private boolean tabEntered;
    private boolean tabExited;
    private long tabEnterTime;

    private long pageEnterTime;
    private String from;
    private String lastTab;
    private String tab;
    /**
     * Tab names that already sent an enter report; repeat visits to the same tab skip it, while
     * exit reports are not filtered.
     */
    private Map<String, Boolean> reportedTabs = new HashMap<>();

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            matchId = bundle.getString(INTENT_STRING_MATCH_ID);
            matchDate = bundle.getString(INTENT_STRING_MATCH_DATE);
            matchDomain = bundle.getString(INTENT_STRING_MATCH_DOMAIN);
        }
        // The layout must be set before initViews looks up its views, and initViews must run
        // before startDataLoop, which uses statusView.
        setContentView(R.layout.layout_detail_draw_lots);
        if (getActivity() instanceof DetailActivity) {
            activity = (DetailActivity) getActivity();
        }

        initViews();
        startDataLoop();
    }

    private void reportTabEnter() {
        tabEnterTime = System.currentTimeMillis();
        // The timer restarts on every call, so the next exit duration counts from here even when
        // the enter report is skipped as a repeat.
        if (!reportedTabs.containsKey(tab)) {
            reportedTabs.put(tab, true);
            // The source is the previously selected tab when there is one, otherwise the page's
            // from value, which onResumeLazy reads from the activity.
            StatisticsReporter.report("综合内页", "进入页面",
                    new StatisticsParams()
                            .setFrom(lastTab == null ? from : lastTab)
                            .setTab(tab)
                            .setType(activity != null ? activity.getMatchType() : null)
                            .setMatchId(matchId));
        }
    }

    private void reportTabExit() {
        // Duration runs from the latest tabEnterTime, set by reportTabEnter or onTabShown, to now.
        String duration = StatisticsReporter.formatDuration(tabEnterTime, System.currentTimeMillis());
        StatisticsReporter.report("综合内页", "退出页面",
                new StatisticsParams()
                        .setFrom(lastTab == null ? from : lastTab)
                        .setTab(tab)
                        .setType(activity != null ? activity.getMatchType() : null)
                        .setMatchId(matchId)
                        .setDuration(duration));
    }

    private void startDataLoop() {
        // Loading stays visible until the first callback shows either content or the empty state.
        statusView.showLoading();
        // The adapter exposes drawLotsEntry as its data and never reports itself empty, so the
        // checks inside notifyDataChanged decide the empty state.
        loopTaskHelper = new LoopTaskHelper<>(new DrawLotsDataSource(matchDomain, matchId, matchDate), new IDataAdapter<DrawLotsEntry>() {
            @Override
            public void notifyDataChanged(DrawLotsEntry newData, boolean isRefresh) {
                if (newData != null && newData.mSuccess) {
                    // A changed tab set means rebuilding the indicator labels and pager pages;
                    // otherwise the existing pages stay and only the visible one gets the new
                    // entry.
                    if (hasTabsChanged(newData)) {
                        drawLotsEntry = newData;

                        if (!CollectionUtils.isEmpty(newData.data.data)) {
                            statusView.showContent();
                            List<String> list = new ArrayList<>();
                            // An out-of-range server position falls back to the first tab:
                            // position 5 with 3 items becomes 0, while position 1 stays 1.
                            int position = newData.data.position < newData.data.data.size() ? newData.data.position : 0;

                            for (DrawLotsEntry.Item item : newData.data.data) {
                                list.add(item.nav);
                            }
                            tabAdapter.setData(list, position);
                            // The pager is reset before the adapter holding the fresh items is
                            // installed, and that adapter is kept in pagerAdapter for
                            // notifyCurrentFragment.
                            viewPager.reset();
                            viewPager.setAdapter(getChildFragmentManager(), pagerAdapter = new DrawLotsFragmentAdapter(getChildFragmentManager(), newData.data.data), false);
                            viewPager.setCurrentItem(position);
                        } else {
                            statusView.showEmpty("暂无数据");
                        }
                    } else {
                        drawLotsEntry = newData;

                        if (!CollectionUtils.isEmpty(newData.data.data)) {
                            statusView.showContent();
                            notifyCurrentFragment();
                        } else {
                            statusView.showEmpty("暂无数据");
                        }
                    }
                } else {
                    // A failed poll shows the empty state only when no successful entry has been
                    // shown yet.
                    if (drawLotsEntry == null || !drawLotsEntry.mSuccess) {
                        statusView.showEmpty("暂无数据");
                    }
                }

                // Statistics start on the first callback whatever its outcome, after the tabs are
                // set, so the selected tab name is available for the reports.
                if (!statisticsStarted) {
                    tab = tabAdapter.getSelectedTab();
                    startStatistics();
                    onTabShown();
                }
            }

            @Override
            public DrawLotsEntry getData() {
                return drawLotsEntry;
            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        });

        // 设置轮询间隔
        loopTaskHelper.setInterval(ConfigManager.getConfig().getMatchData().interval * 1000);
    }
    /**
     * Wires the tab indicator to the pager. A tab tap reports the old tab's exit, moves the pager,
     * shifts tab into lastTab, reports the new tab's entry, then sends the current entry to the
     * newly shown page.
     */
    private void initViews() {
        indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator_view);
        indicatorView.setSplitAuto(false);
        tabAdapter = new FootballLabelStyle4(new ArrayList<String>());
        tabAdapter.setOnTabSelectListener(new TabIndicatorAdapter.TabSelectListener() {
            @Override
            public void onTabSelected(int newIndex) {
                // The exit must be reported before tab is overwritten, so the duration and tab
                // name belong to the tab being left.
                reportTabExit();
                viewPager.setCurrentItem(newIndex);
                lastTab = tab;
                tab = tabAdapter.getSelectedTab();
                reportTabEnter();
                notifyCurrentFragment();
            }
        });
        indicatorView.setAdapter(tabAdapter);
        viewPager = (FakeViewPagerWrap) findViewById(R.id.fl_content);
        statusView = new StatusLayoutManager((View) findViewById(R.id.ll_root));
    }

    /**
     * Called on the first data callback and on later resumes; after the first time it only
     * restarts the tab timer and rearms the exit report.
     */
    private void onTabShown() {
        tabEnterTime = System.currentTimeMillis();
        tabExited = false;
        if (!tabEntered) {
            tabEntered = true;
            reportTabEnter();
        }
    }

    /**
     * Needs an earlier enter, so a pause before the first data callback sends no exit.
     */
    private void onTabHidden() {
        if (!tabExited && tabEntered) {
            tabExited = true;
            reportTabExit();
        }
    }

    /**
     * The page-level enter report is sent once for the fragment's life; later calls only reset the
     * timer and rearm stopStatistics.
     */
    private void startStatistics() {
        pageEnterTime = System.currentTimeMillis();
        statisticsStopped = false;
        if (!statisticsStarted) {
            statisticsStarted = true;
            String type = null, url = null, homeTeam = null, visitTeam = null;
            if (activity != null) {
                type = activity.getMatchType();
                url = activity.getDetailUrl();
                homeTeam = activity.getHostName();
                visitTeam = activity.getVisitName();
            }
            StatisticsReporter.report("综合页面", "进入页面",
                    new StatisticsParams()
                            .setFrom(from)
                            .setTab("抽签")
                            .setType(type)
                            .setUrl(url)
                            .setHome_team(homeTeam)
                            .setVisit_team(visitTeam)
                            .setMatchId(matchId)
                            .setTag(getTabTitle())
                            .setSubtab(tab));
        }
    }

    /**
     * Sends at most one exit per pause, timed from the last startStatistics call, and nothing if
     * statistics never started.
     */
    private void stopStatistics() {
        if (statisticsStarted && !statisticsStopped) {
            statisticsStopped = true;
            String duration = StatisticsReporter.formatDuration(pageEnterTime, System.currentTimeMillis());
            String type = null, url = null, homeTeam = null, visitTeam = null;
            if (activity != null) {
                type = activity.getMatchType();
                url = activity.getDetailUrl();
                homeTeam = activity.getHostName();
                visitTeam = activity.getVisitName();
            }
            StatisticsReporter.report("综合页面", "退出页面",
                    new StatisticsParams()
                            .setFrom(from)
                            .setTab("抽签")
                            .setType(type)
                            .setUrl(url)
                            .setHome_team(homeTeam)
                            .setVisit_team(visitTeam)
                            .setMatchId(matchId)
                            .setDuration(duration)
                            .setSubtab(tab));
        }
    }

    @Nullable
    public DrawLotsEntry getDrawLotsEntry() {
        return drawLotsEntry;
    }

    /**
     * 通知子 Fragment 界面数据已经变化
     */
    public void notifyCurrentFragment() {
        // Nothing happens before the first tab build, since pagerAdapter is null until then.
        if (pagerAdapter != null && viewPager.getCurrentItem() >= 0) {
            Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
            if (fragment instanceof DrawLotsListener) {
                if (drawLotsEntry != null) {
                    ((DrawLotsListener) fragment).onDrawLotsChange(drawLotsEntry, viewPager.getCurrentItem());
                }
            }
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        if (activity != null) {
            from = activity.getFrom();
        }
        // On the first resume statistics have not started, so reporting waits for data; on later
        // resumes both timers restart and the tab exit is rearmed.
        if (statisticsStarted) {
            startStatistics();
            onTabShown();
        }
        // Polling runs only while the fragment is resumed; onPauseLazy stops it.
        loopTaskHelper.startImmediately();
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        // The tab exit is reported before the page exit.
        onTabHidden();
        stopStatistics();
        if (activity != null) {
            activity.setPageTitle("抽签");
        }
        loopTaskHelper.stop();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }

    /**
     * Returns true when there is no previous entry, when the item counts differ, or when any
     * item's type or nav differs at the same index. For example, old [A,B] against new [A,C] gives
     * true, and two empty lists give false.
     */
    private boolean hasTabsChanged(@NonNull DrawLotsEntry newData) {
        if (drawLotsEntry == null) {
            return true;
        }

        int oldSize = ListUtils.size(drawLotsEntry.data.data);
        int newSize = ListUtils.size(newData.data.data);

        if (oldSize != newSize) {
            return true;
        }

        // Both lists are empty here, so there is nothing to compare.
        if (oldSize == 0) {
            return false;
        }

        for (int i = 0; i < newSize; i++) {
            DrawLotsEntry.Item oldItem = drawLotsEntry.data.data.get(i);
            DrawLotsEntry.Item item = newData.data.data.get(i);
            if (!TextUtils.equals(oldItem.type, item.type)
                    || !TextUtils.equals(oldItem.nav, item.nav)) {
                return true;
            }
        }

        return false;
    }
}

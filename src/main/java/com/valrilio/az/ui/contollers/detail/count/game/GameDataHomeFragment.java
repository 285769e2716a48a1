/*
 * Hosts three tabs of match data in a FakeViewPagerWrap filled by GameDataHomeAdapter, and records
 * how long the user spends on the page and on each tab. onCreateViewLazy reads the match
 * arguments, loads team names and the detail URL, builds the tabs, and registers for GameEventBus.
 * initViews opens the third tab when the server time is before the match time, and a GameEventBus
 * event switches to the second tab. Statistics work on two levels that share enterTime, startTime
 * and a group of one-shot flags. startStatistics and stopStatistics report enter and exit of the
 * whole page on resume and pause. onTabEntered and onTabExited report each tab, driven by tab
 * selection and by onPageResumed and onPagePaused.
 */
package com.valrilio.az.ui.contollers.detail.count.game;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.event.GameEventBus;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailBaseFragment;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.count.game.adapter.GameDataHomeAdapter;
import com.valrilio.az.ui.contollers.detail.index.basketball.TabIndicatorAdapter;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.ui.views.FakeViewPagerWrap;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameDataHomeFragment extends DetailBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final static String MATCH_ID_EXTRA = "intent_string_match_id";
    public final static String MATCH_DATE_EXTRA = "intent_string_match_date";
    public final static String DOMAIN_EXTRA = "INTENT_STRING_DOMAIN";

    private String matchId;
    private String matchDate;
    private String domain;
    private FakeViewPagerWrap viewPager;
    private TabIndicatorAdapter tabIndicatorAdapter;
    /**
     * Tab shown first; stays 0 unless the match has not started yet, then becomes 2.
     */
    private int initialTab = 0;
    private String from;
    private String shareUrl;

    private String homeTeam;
    private String visitTeam;
    private String detailUrl;

    /**
     * Title of the tab now shown; previousTab is passed as the from value in tab reports.
     */
    private String currentTab;
    private String previousTab;
    /**
     * Set after the first page enter report so that only one is sent per fragment instance.
     */
    private boolean statsEntered;
    /**
     * Blocks a second page exit report until startStatistics or onTabEntered clears it;
     * onTabExited also sets it.
     */
    private boolean pageExitRecorded;
    /**
     * Makes onPageResumed report a tab enter only on the first resume.
     */
    private boolean tabEnterRecorded;
    /**
     * Cleared on each resume so that each pause reports one tab exit.
     */
    private boolean tabExitRecorded;
    private long enterTime;
    private long startTime;

    private TabIndicatorAdapter.TabSelectListener tabSelectListener = new TabIndicatorAdapter.TabSelectListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onTabSelected(int position) {
            if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 13765, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The old tab's exit is reported before switching, and the new tab's enter after
            // currentTab is updated, so previousTab holds the tab just left.
            onTabExited();
            viewPager.setCurrentItem(position);
            previousTab = currentTab;
            currentTab = tabIndicatorAdapter.getSelectedTab();
            onTabEntered();
            // Position 1 is the second tab, so choosing it also sends a click report.
            if (position == 1) {
                StatisticsReporter.reportClick("内页数据", "点击关键事件", new StatisticsParams().setFrom("数据").setMatchId(matchId).setTab("关键事件").setType("game").setUrl(shareUrl));
            }
        }
    };

    private DetailActivity detailActivity;
    /**
     * Tab titles already reported as entered; each title gets one enter report per fragment
     * instance.
     */
    private Map<String, Boolean> visitedTabs = new HashMap<>();

    private void onTabEntered() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13760, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // enterTime is reset on every entry, even when no report is sent, so the next exit
        // duration covers only the latest stay.
        enterTime = System.currentTimeMillis();
        // Clearing this flag lets the next stopStatistics send a page exit report again.
        pageExitRecorded = false;
        if (!visitedTabs.containsKey(currentTab)) {
            visitedTabs.put(currentTab, true);
            StatisticsReporter.reportPage("内页数据", "进入页面", new StatisticsParams().setFrom(previousTab).setTab(currentTab).setType("game")
                    .setMatchId(matchId).setVisit_team(visitTeam).setHome_team(homeTeam).setUrl(detailUrl));
        }
    }

    private void onTabExited() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Setting this flag here means a stopStatistics call after a tab exit sends no page exit
        // report until the flag is cleared.
        pageExitRecorded = true;
        // Duration from the last tab entry until now, passed on as the seconds text for the exit
        // report.
        String seconds = StatisticsReporter.calcDuration(enterTime, System.currentTimeMillis());
        StatisticsReporter.reportPage("内页数据", "退出页面", new StatisticsParams().setFrom(previousTab).setTab(currentTab).setType("game")
                .setMatchId(matchId).setVisit_team(visitTeam).setHome_team(homeTeam).setDuration(seconds).setUrl(detailUrl));
    }

    private void loadDetailParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13752, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // If no model is found, the team names and detail URL stay null in every report.
        DetailParamsModel model = ManagerLocator.findDetailParams(getContext());
        if (model != null) {
            homeTeam = model.getHostName();
            visitTeam = model.getVisitName();
            detailUrl = model.getDetailParamUrl();
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13753, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setContentView(R.layout.fragment_game_home);
        List<String> tabList = new ArrayList<>();
        tabList.add("数据面板");
        tabList.add("关键事件");
        tabList.add("赛前分析");
        tabIndicatorAdapter = new TabIndicatorAdapter(tabList);
        tabIndicatorAdapter.setOnTabSelectListener(tabSelectListener);

        ScrollIndicatorView indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator_view);
        indicatorView.setAdapter(tabIndicatorAdapter);


        viewPager = (FakeViewPagerWrap) findViewById(R.id.fl_content);
        viewPager.setAdapter(getChildFragmentManager(), new GameDataHomeAdapter(getChildFragmentManager(), matchId, matchDate, domain));

        FragmentActivity activity = getActivity();
        if (activity instanceof DetailActivity) {
            detailActivity = ((DetailActivity) activity);
            DetailParam param = detailActivity.getDetailParam();
            if (param != null) {
                long matchTime = param.getMatchTime();
                // Only a positive match time is compared; when the server time is still before it,
                // the third tab is shown first.
                if (matchTime > 0) {
                    if (ConfigManager.getServerTime() < matchTime) {
                        initialTab = 2;
                        // The selection is posted so that it runs after the current setup
                        // finishes, and both the indicator and the pager are set to the same
                        // index.
                        new Handler().post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13764, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                tabIndicatorAdapter.setSelectedIndex(initialTab);
                                viewPager.setCurrentItem(initialTab);
                            }
                        });
                    }
                }
            }

            from = ((DetailActivity) activity).getFrom();
            shareUrl = ((DetailActivity) activity).getDetailUrl2();
            // The first tab enter report names the page's entry source as where the user came
            // from.
            previousTab = from;
        }
        // currentTab is set right away from initialTab, before the posted selection runs, so the
        // first tab report names the right tab.
        currentTab = tabIndicatorAdapter.getTitle(initialTab);
    }

    private void onPageResumed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // enterTime restarts on each resume, but only the first resume reports a tab enter.
        enterTime = System.currentTimeMillis();
        tabExitRecorded = false;
        if (!tabEnterRecorded) {
            tabEnterRecorded = true;
            onTabEntered();
        }
    }

    private void onPagePaused() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13759, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // tabExitRecorded prevents a second exit report between two resumes.
        if (!tabExitRecorded) {
            tabExitRecorded = true;
            onTabExited();
        }
    }

    /**
     * 开始统计时间
     */
    private void startStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13756, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // startTime restarts on each resume, so each page exit duration covers the latest visible
        // stretch.
        startTime = System.currentTimeMillis();
        pageExitRecorded = false;
        // The page enter report is sent once per fragment instance, with the current tab title
        // attached.
        if (!statsEntered) {
            statsEntered = true;
            StatisticsReporter.reportPage("综合页面", "进入页面", new StatisticsParams().setFrom(from).setTab("数据").setType("game")
                    .setMatchId(matchId).setVisit_team(visitTeam).setHome_team(homeTeam).setUrl(detailUrl).setTag(getTabTitle()));
        }
    }

    private void stopStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13757, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sends nothing when pageExitRecorded is already set, for example by a tab exit since the
        // last resume.
        if (!pageExitRecorded) {
            pageExitRecorded = true;
            String seconds = StatisticsReporter.calcDuration(startTime, System.currentTimeMillis());
            StatisticsReporter.reportPage("综合页面", "退出页面", new StatisticsParams().setFrom(from).setTab("数据").setType("game").setMatchId(matchId)
                    .setVisit_team(visitTeam).setHome_team(homeTeam).setDuration(seconds).setUrl(detailUrl));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void jumpGameEvent(GameEventBus event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 13763, new Class[]{GameEventBus.class}, Void.TYPE).isSupported) {
            return;
        }
        // If the view is not built yet, the event is ignored here; otherwise, after 400 ms, both
        // the indicator and the pager move to the second tab, each null-checked again.
        if (null != viewPager) {
            viewPager.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13766, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (null != tabIndicatorAdapter) {
                        tabIndicatorAdapter.setSelectedIndex(1);
                    }
                    if (null != viewPager) {
                        viewPager.setCurrentItem(1);
                    }
                }
            }, 400);
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13751, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            matchId = bundle.getString(MATCH_ID_EXTRA);
            matchDate = bundle.getString(MATCH_DATE_EXTRA);
            domain = bundle.getString(DOMAIN_EXTRA);
        }

        loadDetailParams();
        // initViews needs matchId, matchDate and domain, so the arguments are read first.
        initViews();

        // Registering after initViews means a sticky jump event delivered now finds viewPager and
        // tabIndicatorAdapter already set.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13762, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13755, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();
        // stopStatistics runs before onPagePaused because the tab exit in onPagePaused sets
        // pageExitRecorded, which would block the page exit report.
        stopStatistics();
        onPagePaused();

        if (detailActivity != null) {
            detailActivity.setDiscussKey("数据");
        }
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13754, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        if (detailActivity != null) {
            // from is read again on each resume so the page report uses the activity's current
            // value.
            from = detailActivity.getFrom();
        }
        startStatistics();
        onPageResumed();
    }
}

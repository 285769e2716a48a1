/*
 * Shows a list of reward entries loaded through a scroll MVC helper with RewardDataSource, shows
 * the data source's tip text under the list, and keeps a betting entry view positioned against the
 * detail activity's app bar. A fragment built by newInstance runs in index mode as a sub page;
 * otherwise the tab comes from the activity's current page key. onCreateViewLazy reads the
 * arguments, registers the app bar offset listener and builds the views. onFragmentStartLazy
 * records the entry time and reports an enter event at most once per instance, and
 * onFragmentStopLazy reports an exit event with the time spent. All reporting is skipped when the
 * host is not a DetailActivity.
 */
package com.valrilio.az.ui.contollers.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.mvc.creator.DataSourceRequestCreator;
import com.valrilio.az.biz.net.detail.RewardDataSource;
import com.valrilio.az.entries.detail.RewardBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.view.reward.RewardDataAdapter;
import com.valrilio.az.ui.contollers.guess2.GuessBettingEntryView;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.app.biz.VendorUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

/**
 * 奖池页
 */

public class RewardFragment extends DetailBaseFragment {
    public static final String TAB_PRIZE = "prize";
    private GuessBettingEntryView bettingEntry;
    private String from;
    /**
     * Base bottom margin of 92dp converted to pixels in initViews; offsetListener adds the app
     * bar's scroll state to it.
     */
    private int bottomMargin;


    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        showBettingEntry();
    }

    /**
     * Only shows the entry, and only outside index mode and for non-special vendors; it never
     * hides it.
     */
    private void showBettingEntry() {
        if (bettingEntry != null && !indexMode && !VendorUtils.isSpecialVendor()) {
            bettingEntry.updateVisibility(true);
        }
    }

    private String url;
    private ListMvcHelper<List<RewardBean>> rewardHelper;
    private RewardDataSource rewardDataSource;
    private TextView bottomText;
    /**
     * Read from extra_params1, which newInstance always sets to true.
     */
    private boolean indexMode;//是否是指数子页面
    private boolean isFootball;
    private String tab;
    private DetailActivity detailActivity;
    private String matchId;
    private String team1Name;
    private String team2Name;
    /**
     * Reset on each start; the exit events measure the duration from this value.
     */
    private long enterTime;
    /**
     * Never reset, so the enter event is sent at most once per fragment instance even across
     * several starts.
     */
    private boolean statisticsSent;

    /**
     * AppBarLayout reports offsets from 0 (expanded) down to minus the total scroll range
     * (collapsed). With a 276px base and a 300px range, the margin is 576px when expanded and
     * 276px when collapsed, so the entry moves down as the bar collapses.
     */
    private final AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            if (bettingEntry != null) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bettingEntry.getLayoutParams();
                params.bottomMargin = bottomMargin + offset + appBarLayout.getTotalScrollRange();
                bettingEntry.setLayoutParams(params);
            }
        }
    };

    /**
     * Arguments are optional; without them url, matchId and tab stay null and both flags false.
     * Outside DetailActivity, detailActivity stays null and the statistics methods return early.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_reward);
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            matchId = bundle.getString("intent_String_matchId");
            tab = bundle.getString("tab");
            team1Name = bundle.getString("intent_string_team1name");
            team2Name = bundle.getString("intent_string_team2name");
            indexMode = bundle.getBoolean("extra_params1");
            isFootball = bundle.getBoolean("extra_params2");
        }
        if (getActivity() instanceof DetailActivity) {
            detailActivity = (DetailActivity) getActivity();
            // Outside index mode the activity's current page key replaces any tab passed in the
            // arguments.
            if (!indexMode) {
                tab = detailActivity.getCurrentPageKey();
            }
            detailActivity.addOffsetListener(offsetListener);
        }
        // Runs after tab is resolved because the betting entry's source label is built from it.
        initViews();
    }

    private void initViews() {
        bettingEntry = (GuessBettingEntryView) findViewById(R.id.guess_betting_entry);
        bottomText = (TextView) findViewById(R.id.tv_bottom);
        bettingEntry.setFrom("综合内页_" + tab);
        bottomMargin = ScreenUtils2.dpToPx(App.getContext(), 92);
        if (isFootball) {
            bettingEntry.setType("football");
        } else {
            bettingEntry.setType("basketball");
        }
        LinearVerticalLayout controller = (LinearVerticalLayout) findViewById(R.id.vertical_layout);
        //创建MvcHelper,需要指定一个实现了IRequestCreator（请求创建器）接口
        rewardHelper = MvcHelperFactory.createScrollHelper((PullToRefreshNestedScrollView) findViewById(R.id.scroll_view));
        rewardHelper.setMvcRequestCreator(new DataSourceRequestCreator<>());
        //====================== 配置数据源 =======================
        rewardDataSource = new RewardDataSource(url);
        rewardHelper.setDataSource(rewardDataSource);
        //====================== 配置视图 =======================
        RewardDataAdapter adapter = new RewardDataAdapter(getContext());
        rewardHelper.setAdapter(adapter);
        //开始刷新
        rewardHelper.refresh();

        // The same adapter drives the vertical layout, so the rows it shows are the data the
        // helper loads.
        controller.setAdapter(adapter);

        rewardHelper.setOnStateChangeListener(new OnRefreshStateChangeListener<List<RewardBean>>() {
            @Override
            public void onStartRefresh(IDataAdapter<List<RewardBean>> dataAdapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter<List<RewardBean>> dataAdapter, List<RewardBean> data) {
                // Each refresh sets the tip or clears it, so a tip from an earlier load does not
                // remain.
                if (rewardDataSource != null && !TextUtils.isEmpty(rewardDataSource.getTip())) {
                    bottomText.setText(rewardDataSource.getTip());
                } else {
                    bottomText.setText("");
                }
            }
        });
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public RewardFragment() {
    }

    /**
     * Always sets index mode to true, so fragments built here report index-page enter and exit
     * events.
     */
    public static RewardFragment newInstance(String tab, String url, String matchId, String team1Name, String team2Name, boolean isFootball) {
        RewardFragment fragment = new RewardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("intent_String_matchId", matchId);
        bundle.putString("tab", tab);
        bundle.putString("intent_string_team1name", team1Name);
        bundle.putString("intent_string_team2name", team2Name);
        bundle.putBoolean("extra_params1", true);
        bundle.putBoolean("extra_params2", isFootball);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (rewardHelper != null) {
            rewardHelper.destory();
        }
    }


    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        enterTime = System.currentTimeMillis();
        if (indexMode) {
            onEnterIndexPage();
            return;
        }
        startStatistics();
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // No exit event is sent while the activity is finishing.
        if (isActivityFinish()) {
            return;
        }
        if (indexMode) {
            onExitIndexPage();
            return;
        }
        stopStatistics();
    }

    /**
     * Sends the activity's current page key as the page and this fragment's tab as the subtab,
     * with the time since enterTime.
     */
    private void onExitIndexPage() {
        long exitTime = System.currentTimeMillis();
        String duration = StatisticsReporter.formatDuration(enterTime, exitTime);
        if (detailActivity == null) {
            return;
        }
        from = detailActivity.getFrom();
        StatisticsParams params = new StatisticsParams(matchId, detailActivity.getParamUrlFor(tab),
                detailActivity.getType2(), from, team1Name, team2Name, duration, detailActivity.getCurrentPageKey())
                .setSubtab(tab);
        StatisticsReporter.onEvent("综合内页", "退出指数子页面", params);
    }

    private void onEnterIndexPage() {
        if (detailActivity == null) {
            return;
        }
        from = detailActivity.getFrom();
        // No enter event is sent when the entry source equals this tab.
        if (TextUtils.equals(from, tab)) {
            return;
        }
        if (!statisticsSent) {
            statisticsSent = true;
            StatisticsParams params = new StatisticsParams(matchId, detailActivity.getParamUrlFor(tab),
                    detailActivity.getType2(), from, team1Name, team2Name, null, detailActivity.getCurrentPageKey())
                    .setSubtab(tab);
            StatisticsReporter.onEvent("综合内页", "进入指数子页面", params);
        }
    }

    /**
     * Called only outside index mode, so the exit-page label is the one used; it also sets the
     * activity's discuss key to this tab.
     */
    private void stopStatistics() {
        long exitTime = System.currentTimeMillis();
        String duration = StatisticsReporter.formatDuration(enterTime, exitTime);
        if (detailActivity == null) {
            return;
        }
        from = detailActivity.getFrom();
        StatisticsParams params = new StatisticsParams(matchId, detailActivity.getParamUrlFor(tab),
                detailActivity.getType2(), from, team1Name, team2Name, duration, tab).setTag(getTabTitle());
        StatisticsReporter.onEvent("综合内页", indexMode ? "退出指数子页面" : "退出页面", params);
        detailActivity.setDiscussKey(tab);
    }

    /**
     * Same rules as onEnterIndexPage, but it sends this fragment's tab as the page and tags the
     * event with the tab title.
     */
    private void startStatistics() {
        if (detailActivity == null) {
            return;
        }
        from = detailActivity.getFrom();
        if (TextUtils.equals(from, tab)) {
            return;
        }
        if (!statisticsSent) {
            statisticsSent = true;
            StatisticsParams params = new StatisticsParams(matchId, detailActivity.getParamUrlFor(tab),
                    detailActivity.getType2(), from, team1Name, team2Name, null, tab).setTag(getTabTitle());
            StatisticsReporter.onEvent("综合内页", indexMode ? "进入指数子页面" : "进入页面", params);
        }
    }

}

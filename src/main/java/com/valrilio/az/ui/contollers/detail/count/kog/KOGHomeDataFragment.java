/*
 * Hosts two child pages, "数据面板" and "赛前分析", in a `FakeViewPagerWrap` switched by a tab indicator;
 * the pager's adapter receives the match arguments. On creation it opens the second page when the
 * match start is still ahead of server time. It tracks the tab the user left (`lastFrom`) and
 * whether the first load is pending. Child fragments read these through `getFromSource` and
 * `getTabTitle` for their statistics.
 */
package com.valrilio.az.ui.contollers.detail.count.kog;

import android.os.Bundle;
import android.text.TextUtils;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailBaseFragment;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.count.kog.adapter.KOGDataHomeAdapter;
import com.valrilio.az.ui.contollers.detail.index.basketball.TabIndicatorAdapter;
import com.valrilio.az.ui.views.FakeViewPagerWrap;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 王者荣耀-数据
 */
public class KOGHomeDataFragment extends DetailBaseFragment {
    public static final String KEY_MATCH_ID = "intent_string_match_id";
    public static final String KEY_MATCH_DATE = "intent_string_match_date";
    public static final String KEY_DOMAIN = "INTENT_STRING_DOMAIN";
    private FakeViewPagerWrap viewPager;
    private TabIndicatorAdapter tabAdapter;
    private String matchId;
    private String tab;
    private String matchInfo;
    private long enterTime;
    private DetailActivity detailActivity;
    private String lastFrom;
    private String matchDate;
    private String domain;
    /**
     * Stays true until a tab is selected or the fragment pauses, and is passed to `getActionLabel`
     * by `getTabTitle`.
     */
    private boolean pendingFirstLoad = true;// 初次加载;


    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            matchId = arguments.getString(KEY_MATCH_ID);
            matchDate = arguments.getString(KEY_MATCH_DATE);
            domain = arguments.getString(KEY_DOMAIN);
        }
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.fragment_kog_game_home);
        List<String> tabs = new ArrayList<>();
        tabs.add("数据面板");
        tabs.add("赛前分析");
        tabAdapter = new TabIndicatorAdapter(tabs);
        tabAdapter.setOnTabSelectListener(tabListener);
        tabAdapter.setTabWidth(ScreenUtils2.dpToPx(App.getContext(), 135));
        ScrollIndicatorView indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator_view);
        indicatorView.setAdapter(tabAdapter);

        viewPager = (FakeViewPagerWrap) findViewById(R.id.fl_content);
        viewPager.setAdapter(getChildFragmentManager(), new KOGDataHomeAdapter(getChildFragmentManager(), matchId, matchDate, domain, "综合内页_数据"), false);

        int currentIndex = 0;
        if (getActivity() instanceof DetailActivity) {
            detailActivity = (DetailActivity) getActivity();
            tab = detailActivity.getCurrentPageKey();
            DetailParam detailParam = detailActivity.getDetailParam();
            if (detailParam != null) {
                long matchTime = detailParam.getMatchTime();
                // A positive match time later than server time selects the pre-match page (index
                // 1); a missing `DetailParam`, or a time of 0, keeps index 0.
                if (matchTime > 0 && ConfigManager.getServerTime() < matchTime) {
                    // 赛前
                    currentIndex = 1;
                }
            }
        }
        // The indicator and the pager get the same index, so the highlighted tab matches the shown
        // page.
        tabAdapter.setSelectedIndex(currentIndex);
        viewPager.setCurrentItem(currentIndex);
    }

    TabIndicatorAdapter.TabSelectListener tabListener = new TabIndicatorAdapter.TabSelectListener() {
        @Override
        public void onTabSelected(int pos) {
            pendingFirstLoad = false;
            // With two tabs, this is the title of the tab being left: position 0 gives "赛前分析". It
            // is set before the page switches, so `getFromSource` already returns it during the
            // switch.
            lastFrom = pos == 0 ? tabAdapter.getTitle(1) : tabAdapter.getTitle(0);
            viewPager.setCurrentItem(pos);
            trackTabClick(pos);
        }
    };

    private void trackTabClick(int pos) {
        if (detailActivity != null) {
            // Event name is "点击" plus the tab title, e.g. position 1 gives "点击赛前分析".
            String event = "点击" + tabAdapter.getTitle(pos);
            lastFrom = pos == 0 ? tabAdapter.getTitle(1) : tabAdapter.getTitle(0);
            StatisticsReporter.trackClick("综合内页", event, createTrackParams(lastFrom));
        }
    }

    /**
     * The subtab is the indicator's currently selected title; `detailActivity` must be non-null,
     * which `trackTabClick` checks.
     */
    private StatisticsParams createTrackParams(String from) {
        return new StatisticsParams()
                .setTab(tab)
                .setFrom(from)
                .setMatchId(matchId)
                .setUrl(detailActivity.getDetailUrl2())
                .setSubtab(tabAdapter.getSelectedTitle())
                .setVisit_team(detailActivity.getVisitName())
                .setHome_team(detailActivity.getHostName())
                .setTag(getTabTitle())
                .setType(detailActivity.getType2());
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        // Pausing ends the first-load state and clears `lastFrom`, so `getFromSource` then falls
        // back to the activity's source.
        pendingFirstLoad = false;
        if (detailActivity != null) {
            detailActivity.setDiscussKey(tab);
        }
        lastFrom = null;
    }

    @Override
    public String getTabTitle() {
        // Null when the host is not a `DetailActivity`.
        return detailActivity != null ? detailActivity.getActionLabel(pendingFirstLoad) : null;
    }

    /**
     * Prefers the tab last left, if set, then the activity's source, else null.
     */
    public String getFromSource() {
        if (!TextUtils.isEmpty(lastFrom)) {
            return lastFrom;
        } else {
            return detailActivity != null ? detailActivity.getFrom() : null;
        }
    }


}

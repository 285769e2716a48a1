/*
 * Shows a match's hero analysis for the home and visiting teams, grouped under labels chosen in a
 * scrolling indicator. initData builds a HeroAnalyseTask from the arguments and hands it, with
 * AnalyseDataAdapter, to a LoopTaskHelper. The loop is started in onStatisticsResume and stopped
 * in onStatisticsPause, so it runs only while the page counts as shown. Each result reaches
 * notifyDataChanged, which picks the status layout, stores the data, fills the indicator and shows
 * the selected entry's left and right teams in two LOLHeroAnalyseCell tables. selectedIndex keeps
 * the user's label choice across refreshes, and the server's default label applies until the user
 * picks one.
 */
package com.valrilio.az.ui.contollers.detail.hero.lol;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.hero.LOLHeroAnalyseObjBean;
import com.valrilio.az.entries.hero.LOLHeroBPInfo;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.hero.lol.adapter.HeroTabListAdapter;
import com.valrilio.az.ui.contollers.detail.hero.lol.cell.LOLHeroAnalyseCell;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.biz.net.hero.HeroAnalyseTask;

import java.util.List;

public class LOLHeroAnalyseFragment extends  BaseLOLHeroFragment implements Indicator.OnItemSelectedListener {

    private String matchId;
    private String matchDate;
    private String domain;

    private ScrollIndicatorView indicatorView;

    private LOLHeroAnalyseCell homeTable;
    private LOLHeroAnalyseCell visitTable;

    private View dividerView;

    private TextView seasonDataView;

    private StatusLayoutManager statusView;

    private LoopTaskHelper<LOLHeroAnalyseObjBean> loopTask;
    private HeroAnalyseTask matchRequest;

    private AnalyseDataAdapter dataAdapter;

    /**
     * The last result that had a non-empty list; it stays null until such data arrives, and that
     * null is what lets the empty state appear.
     */
    private LOLHeroAnalyseObjBean analyseData;
    private View rootView;


    @Override
    public String getSubTab() {
        return "英雄分析";
    }

    /**
     * A value of -1 means no label has been picked yet, so findSelectedIndex falls back to the
     * default label.
     */
    private int selectedIndex = -1;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_lol_hero_analyse);
        initViews();
        bindIndicatorListener();
        initData();
        showLoadingState();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // statusView is null if the lazy view was never created.
        if (statusView != null) {
            statusView.detach();
        }
    }

    @Override
    public void onStatisticsResume() {
        super.onStatisticsResume();
        // Clears the request's code and then runs the loop at once, so data refreshes as soon as
        // the page is shown again rather than after a full interval.
        if (matchRequest != null) {
            matchRequest.clearCode();
        }
        if (loopTask != null) {
            loopTask.startImmediately();
        }
    }





    @Override
    public void onStatisticsPause() {
        super.onStatisticsPause();
        // Polling stops whenever the page is hidden or paused.
        if (loopTask != null) {
            loopTask.stop();
        }
    }


    private void showLoadingState() {
        statusView.showLoading();
    }

    private void bindIndicatorListener() {
        indicatorView.setOnItemSelectListener(this);
    }

    private void initViews() {
        indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator_view);
        rootView  = findViewById(R.id.root_view);
        statusView = new StatusLayoutManager(rootView);
        homeTable = (LOLHeroAnalyseCell) findViewById(R.id.cell_home_table);
        visitTable = (LOLHeroAnalyseCell) findViewById(R.id.cell_visit_table);
        seasonDataView = (TextView) findViewById(R.id.tv_season_data);
        dividerView = findViewById(R.id.view_divider);
    }

    /**
     * True once server time reaches the match time; for example, match time 2000 and server time
     * 2500 give true. It returns false without a DetailActivity host, without a DetailParam, or
     * when the match time is 0 or less.
     */
    private boolean isMatchStarted() {
        if (getActivity() instanceof DetailActivity) {
            DetailParam param = ((DetailActivity) getActivity()).getDetailParam();
            if (param != null) {
                long matchTime = param.getMatchTime();
                if (matchTime > 0) {
                    return ConfigManager.getServerTime() >= matchTime;
                }
            }
        }
        return false;
    }

    private void initData() {
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            matchId = arguments.getString(LOLHeroHomeFragment.MATCH_ID_KEY);
            matchDate = arguments.getString(LOLHeroHomeFragment.MATCH_DATE_KEY);
            domain = arguments.getString(LOLHeroHomeFragment.DOMAIN_KEY);
        }

        dataAdapter = new AnalyseDataAdapter();
        matchRequest = new HeroAnalyseTask(matchId, matchDate);
        loopTask = new LoopTaskHelper<>(matchRequest, dataAdapter);
        // The configured interval is multiplied by 1000 before use, so a configured 5 becomes
        // 5000.
        loopTask.setInterval(ConfigManager.getConfig().getMatchData().interval * 1000);

        // indicatorAdapter is a field initialised with the fragment, so it exists before any data
        // arrives.
        indicatorView.setAdapter(indicatorAdapter);

        statusView.showLoading();
        statusView.setLayoutType(LayoutType.DETAIL_SECOND_TAB);
    }



    /**
     * Needs analyseData with a non-empty list; notifyDataChanged calls this only after checking
     * for that.
     */
    private void applyIndicatorData() {
        List<LOLHeroBPInfo> list = analyseData.getData().getList();
        indicatorAdapter.setDataList(list);
        indicatorView.setCurrentItem(
                findSelectedIndex(list, analyseData.getData().getDefault_label()));
    }

    @Override
    public void onItemSelected(View selectItemView, int select, int preSelect) {
        // Selecting the tab that is already selected does nothing, which avoids reloading both
        // tables.
        if (selectedIndex == select) {
            return;
        }
        selectedIndex = select;
        // selectedIndex is now set, so findBpInfo returns the entry at that position and the
        // default label is not used.
        LOLHeroBPInfo bpInfo = findBpInfo(analyseData.getData().getList(),
                analyseData.getData().getDefault_label());
        updateTeams(bpInfo, true);
    }

    /**
     * With selectedIndex -1, labels [A, B, C] and default B, this returns 1; with a default not in
     * the list it returns 0. Once the user has picked a label, that index is returned unchecked,
     * even if it exceeds the list size.
     */
    private int findSelectedIndex(List<LOLHeroBPInfo> list, String defaultLabel) {
        int idx = selectedIndex;
        if (idx == -1) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(defaultLabel, list.get(i).getLabel())) {
                    return i;
                }
            }
            idx = 0;
        }
        return idx;
    }

    HeroTabListAdapter<LOLHeroBPInfo> indicatorAdapter
            = new HeroTabListAdapter<LOLHeroBPInfo>() {
        @Override
        public String getTabText(int position) {
            return getDataList().get(position).getLabel();

        }
    };

    public class AnalyseDataAdapter implements IDataAdapter<LOLHeroAnalyseObjBean> {

        private AnalyseDataAdapter() {}

        @Override
        public void notifyDataChanged(LOLHeroAnalyseObjBean analyseObjBean, boolean isReload) {
            try {
                // A null result only clears the loading state and keeps whatever is already shown.
                if (analyseObjBean == null) {
                    statusView.showContent();
                    return;
                }

                // The empty state appears only while no earlier data is held. After data has been
                // shown once, an empty refresh shows content and leaves the old tables in place.
                if (dataAdapter!=null && analyseData == null
                        && (analyseObjBean.getData() == null || CollectionUtils.isEmpty(analyseObjBean.getData().getList()))) {
                    // Which empty message appears depends on whether the match time has been
                    // reached.
                    statusView.showEmpty(isMatchStarted() ? "比赛正在准备中\n点击英雄攻略查看更多英雄信息": "暂无数据");
                } else {
                    statusView.showContent();
                }

                // An empty list must not replace analyseData, because applyIndicatorData and
                // updateTeams read its list.
                if (analyseObjBean.getData() == null || CollectionUtils.isEmpty(analyseObjBean.getData().getList())) {
                    return;
                }

                analyseData = analyseObjBean;

                applyIndicatorData();

                LOLHeroBPInfo bpInfo = findBpInfo(analyseData.getData().getList(),
                        analyseData.getData().getDefault_label());
                updateTeams(bpInfo, false);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }

        }

        @Override
        public LOLHeroAnalyseObjBean getData() {
            return analyseData;
        }


        @Override
        public boolean isEmpty() {
            return false;
        }
    }

    /**
     * Uses the same argument keys that initData reads, which are the constants defined in
     * LOLHeroHomeFragment.
     */
    public static LOLHeroAnalyseFragment newInstance(String matchId, String matchDate, String domain) {
        LOLHeroAnalyseFragment fragment = new LOLHeroAnalyseFragment();
        Bundle args = new Bundle();
        args.putString(LOLHeroHomeFragment.MATCH_ID_KEY, matchId);
        args.putString(LOLHeroHomeFragment.MATCH_DATE_KEY, matchDate);
        args.putString(LOLHeroHomeFragment.DOMAIN_KEY, domain);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns null when the list is empty or the index is out of range. For example, a kept
     * selectedIndex of 3 against a refreshed list of 3 entries gives null, and updateTeams then
     * changes nothing.
     */
    public LOLHeroBPInfo findBpInfo(List<LOLHeroBPInfo> bpInfoList, String defaultSeason) {
        if (CollectionUtils.isEmpty(bpInfoList)) {
            return null;
        }

        int idx = findSelectedIndex(bpInfoList, defaultSeason);

        if (idx >= bpInfoList.size()) {
            return null;
        }
        return bpInfoList.get(idx);
    }

    /**
     * autoScroll is true when the user selects a tab and false on data refreshes. A null bpInfo
     * leaves every view as it was.
     */
    private void updateTeams(LOLHeroBPInfo bpInfo, boolean  autoScroll) {
        if (bpInfo != null) {
            seasonDataView.setText(bpInfo.getLabel_sub());
            if (bpInfo.getTeam_left() == null) {
                homeTable.setVisibility(View.GONE);
            } else {
                homeTable.setVisibility(View.VISIBLE);
                homeTable.setUp(bpInfo.getTeam_left(), bpInfo.getTeam_header(),
                        autoScroll, analyseData.getData().getDefault_bp_label());
            }

            // The divider is shown only when the home table is visible.
            dividerView.setVisibility(homeTable.getVisibility() == View.VISIBLE ? View.VISIBLE: View.GONE);

            if (bpInfo.getTeam_right() == null) {
                visitTable.setVisibility(View.GONE);
            } else {
                visitTable.setVisibility(View.VISIBLE);
                visitTable.setUp(bpInfo.getTeam_right(), bpInfo.getTeam_header(),
                        autoScroll, analyseData.getData().getDefault_bp_label());
            }
        }
    }

}

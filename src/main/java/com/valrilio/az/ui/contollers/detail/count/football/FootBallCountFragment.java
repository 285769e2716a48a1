/*
 * A fragment that shows football match statistics: a match-events list, a technical-statistics
 * list and a pre-match view, all inside a status layout that starts in the loading state.
 * applyTotalEntry pushes CountData into both adapters and then loads the pre-match data. The
 * pre-match view reports back through onSuccess or onFailure, and both call refreshState, which
 * shows either the content or an empty page with a retry. onCreateViewLazy must run first, because
 * it assigns the views and adapters that the later methods use.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.football.CountData;
import com.valrilio.az.entries.detail.count.football.FootballTotalEntry;
import com.valrilio.az.ui.contollers.detail.count.BaseCountFragment;
import com.valrilio.az.ui.contollers.detail.count.cell.BasePreMatchView;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.news.RecyclerViewUtils;
import com.valrilio.az.ui.views.recycler.WrapLinearLayoutManager;

public class FootBallCountFragment extends BaseCountFragment implements BasePreMatchView.LoadCallback {
    private FootBallPreMatchView preMatchView;
    private RecyclerView rvTechStatis;
    private RecyclerView rvMatchEvents;
    private boolean matchStarted;
    private ViewGroup groupContainer;
    private StatusLayoutManager stateView;
    private FootballDataEventAdapter eventAdapter;
    private FootballTechAdapter techAdapter;
    private boolean techLoaded;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_footballcount);
        // 初始化数据
        rvMatchEvents = (RecyclerView) findViewById(R.id.rv_match_events);
        // Nested scrolling is turned off, so this list scrolls together with the surrounding page
        // instead of on its own.
        rvMatchEvents.setLayoutManager(new WrapLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvMatchEvents.setNestedScrollingEnabled(false);
        eventAdapter = new FootballDataEventAdapter(getContext(), inflater);
        rvMatchEvents.setAdapter(eventAdapter);
        // 技术统计
        rvTechStatis = (RecyclerView) findViewById(R.id.rv_tech_statis);
        rvTechStatis.setLayoutManager(new WrapLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvTechStatis.setNestedScrollingEnabled(false);
        // The shared pool may keep up to 50 recycled views for each of view types 100 and 101.
        rvTechStatis.getRecycledViewPool().setMaxRecycledViews(100, 50);
        rvTechStatis.getRecycledViewPool().setMaxRecycledViews(101, 50);
        techAdapter = new FootballTechAdapter(getContext());
        rvTechStatis.setAdapter(techAdapter);
        RecyclerViewUtils.disableItemAnimations(rvTechStatis);

        preMatchView = (FootBallPreMatchView) findViewById(R.id.pre_match_view);

        groupContainer = (ViewGroup) findViewById(R.id.layout_container);
        // The status manager wraps the container and keeps the loading view up until refreshState
        // picks content or empty.
        stateView = new StatusLayoutManager(groupContainer);
        stateView.showLoading();
        stateView.setLayoutType(LayoutType.DETAIL_SECOND_TAB);

        // 比赛开始
        if (matchTime <= ConfigManager.getServerTime()) {
            matchStarted = true;
        } else {
            matchStarted = false;
        }

        // A match URL built from matchId is used only when no dataUrl was supplied.
        if (TextUtils.isEmpty(dataUrl)) {
            dataUrl = "https://data.matchsite.example/match/" + matchId + ".html";
        }
        // Registering this fragment routes the end of every pre-match load back into refreshState.
        preMatchView.setCallBack(this);
    }


    /**
     * 判断数据源为空
     */
    private boolean isDataEmpty() {
        // Reports empty only when all three sources are empty: the pre-match view is GONE and both
        // adapters are empty.
        return preMatchView.getVisibility() == View.GONE && eventAdapter.isEmpty() && techAdapter.isEmpty();
    }


    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (null != preMatchView) {
            preMatchView.release();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a configuration change, the header views are bound again onto the status layout.
        bindHeaderViews(stateView);
    }

    /**
     * 加载预测数据
     */
    private void loadPreMatchData() {
        preMatchView.loadData(matchDate, matchId);
    }

    /**
     * 刷新数据状态
     */
    public void refreshState() {
        // The first call starts the pre-match load and returns. The callback then re-enters this
        // method. While a load task is pending, or before stateView exists, the displayed state is
        // left unchanged.
        if (!preMatchView.isLoaded()) {
            loadPreMatchData();
            return;
        }

        if (null == stateView || preMatchView.hasLoadingTask()) {
            return;
        }
        if (isDataEmpty()) {
            // The retry shows loading and calls reloadData. The resulting callback then runs this
            // method again.
            stateView.showEmptyWithAction("暂无数据\n点击刷新",
                    ThemeResolver.getThemeResourceId(getContext(), R.attr.empty),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            stateView.showLoading();
                            adjustContentLayout(stateView.getLoadingView());
                            preMatchView.reloadData(matchDate, matchId);
                        }
                    });
            adjustContentLayout(stateView.getCurrentView());
        } else {
            stateView.showContent();
        }
    }

    /**
     * 设置比赛是否已开始或已结束
     */
    public void setMatchStarted(boolean started) {
        matchStarted = started;
    }

    /**
     * Success and failure are handled the same way. A failed load ends as either empty or content,
     * depending on what the adapters already hold.
     */
    @Override
    public void onSuccess() {
        refreshState();
    }

    @Override
    public void onFailure() {
        refreshState();
    }

    /**
     * 应用数据源
     */
    public void applyTotalEntry(FootballTotalEntry entry) {
        // A null entry or null CountData skips the adapters, but the pre-match load below still
        // runs. Each adapter clears countRefresh before it receives the data.
        if (entry != null) {
            CountData countData = entry.mCountData;
            if (countData != null) {
                if (eventAdapter != null) {
                    entry.countRefresh = false;
                    eventAdapter.notifyDataChanged(countData, false);
                }

                if (techAdapter != null) {
                    entry.countRefresh = false;
                    techAdapter.notifyDataChanged(entry.mCountData, false);
                }
            }
        }
        loadPreMatchData();
    }
}

/*
 * Shows basketball match statistics in a tab: a pre-match panel plus team score, best-in-match,
 * team statistics and player statistics sections, all inflated into one scroll container.
 * initViews must run first; it builds the views and a status manager that starts in the loading
 * state, and registers this fragment as the pre-match callback. bindTotalData fills the sections
 * from a BasketballCount, then starts the pre-match load, whose onSuccess or onFailure callback
 * leads to loadContent. loadContent then shows either the content or an empty state with a retry
 * tap. A count that arrives before the views exist is held in two fields until a later
 * bindTotalData call.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2;

import android.content.res.Configuration;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.basketball.BasketballCount;
import com.valrilio.az.entries.detail.count.basketball.BasketballTotalEntry;
import com.valrilio.az.entries.detail.count.basketball.TeamData;
import com.valrilio.az.entries.detail.count.basketball.TeamScore;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.count.cell.BasePreMatchView;
import com.valrilio.az.ui.contollers.detail.count.nba.BaseNbaCountFragment;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.view.BestInMatchLayout;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.view.NewBasketBallPreMatchView;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.view.PlayerStatisticsLayoutV2;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.view.TeamScoreLayout;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.view.TeamStatisticsLayout;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.ViewLayoutSwitcher;

public class NewNbaCountFragment extends BaseNbaCountFragment implements BasePreMatchView.LoadCallback {
    private LinearLayout scrollLayout;
    private View contentView;
    private NewBasketBallPreMatchView preMatchView;
    private TeamScoreLayout teamScoreLayout;
    private View countContentLayout;
    private BestInMatchLayout bestInMatchLayout;
    private TeamStatisticsLayout teamStatisticsLayout;
    private PlayerStatisticsLayoutV2 playerStatisticsLayout;
    /**
     * Set only when bindTotalData ran before contentView existed and got a non-null count. It is
     * cleared on the next call that finds the views ready.
     */
    private boolean hasPendingData;
    
    /**
     * The count held while hasPendingData is true. It is used only if the next bindTotalData call
     * passes a null count, and it is cleared either way.
     */
    private BasketballCount cachedBasketballCount;

    /**
     * Stays null until initViews runs. loadContent checks for null because a pre-match callback
     * could come in before the manager exists.
     */
    private StatusLayoutManager statusLayoutHelper;

    /**
     * 初始化预赛视图
     */

    private void initPreMatchView() {
        scrollLayout = (LinearLayout) findViewById(R.id.scrollview_linearlayout);
        // Passing true attaches the inflated layout to scrollLayout. The pre-match and statistics
        // views are then looked up inside the returned view.
        contentView = inflater.inflate(R.layout.fragment_count_new, scrollLayout, true);
        preMatchView = contentView.findViewById(R.id.pre_match_view);
        preMatchView.setFitCenter(CbaLabelChecker.isCba(labels));
    }

    /**
     * 查找并初始化所有数据统计相关的视图组件
     */
    private void findCountViews() {
        teamScoreLayout = contentView.findViewById(R.id.team_score_layout);
        countContentLayout = contentView.findViewById(R.id.count_content_layout);
        bestInMatchLayout = contentView.findViewById(R.id.best_layout);
        teamStatisticsLayout = contentView.findViewById(R.id.team_statistics_layout);
        playerStatisticsLayout = contentView.findViewById(R.id.player_statistic_layout);
    }

    /**
     * 所有统计布局是否均处于隐藏状态，用于决定是否展示整个内容区块
     */
    private boolean isAllLayoutsHidden() {
        // All four sections must be GONE. For example, if only teamScoreLayout is VISIBLE, the
        // result is false and the content container stays shown.
        return teamScoreLayout.getVisibility() == View.GONE
                && playerStatisticsLayout.getVisibility() == View.GONE
                && bestInMatchLayout.getVisibility() == View.GONE
                && teamStatisticsLayout.getVisibility() == View.GONE;
    }

    /**
     * 当所有内容模块都不可见且预赛信息也无数据时，进入空态展示
     */
    private boolean isEmptyState() {
        boolean isPreMatchNotExist = preMatchView.getVisibility() == View.GONE;
        return isAllLayoutsHidden() && isPreMatchNotExist;
    }

    /**
     * 绑定预赛参数并触发加载
     */
    private void bindPreMatchData() {
        // A finished load calls back onSuccess or onFailure, and both of those lead to
        // loadContent.
        preMatchView.load(matchDate, matchId);
    }

    /**
     * 同步统计内容容器的可见性，避免空内容占位
     */
    private void updateContentVisibility() {
        // This must run after the sections have set their own visibility, because it reads their
        // current state.
        if (isAllLayoutsHidden()) {
            countContentLayout.setVisibility(View.GONE);
        } else {
            countContentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 基于当前数据状态决定展示加载成功内容或空信息分支
     */
    @Override
    public void loadContent() {
        // Until the pre-match data is loaded, this only starts that load and returns. The callback
        // later re-enters this method, so the empty-or-content choice is made once all data is
        // known.
        if (!preMatchView.isLoaded()) {
            bindPreMatchData();
            return;
        }
        if (statusLayoutHelper == null) {
            return;
        }
        if (isEmptyState()) {
            // 空态下点击重新加载预赛数据
            statusLayoutHelper.showEmptyWithAction("暂无数据\n点击刷新",
                    ThemeResolver.getAttrResource(getContext(), R.attr.empty), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The retry switches back to the loading view and reloads the
                            // pre-match data. The reload's callback comes back here to choose the
                            // final state again.
                            statusLayoutHelper.showLoading();
                            adjustContentLayout(statusLayoutHelper.getLoadingView());
                            preMatchView.reload(matchDate, matchId);
                        }
                    });
            // Runs after showEmptyWithAction so the layout adjustment applies to the empty view
            // that is now shown.
            adjustContentLayout(statusLayoutHelper.getEmptyView());
        } else {
            statusLayoutHelper.showContent();
        }
    }

    /**
     * 初始化 Fragment 的布局、状态管理及加载态
     */
    @Override
    public void initViews() {
        initPreMatchView();
        findCountViews();
        // The status manager switches views inside scrollLayout, so scrollLayout must already be
        // found by initPreMatchView.
        statusLayoutHelper = new StatusLayoutManager(new ViewLayoutSwitcher(scrollLayout));
        statusLayoutHelper.showLoading();
        statusLayoutHelper.setLayoutType(LayoutType.DETAIL_SECOND_TAB);
        // Registered last, after the status manager exists, so a callback arriving from now on
        // finds statusLayoutHelper set.
        this.preMatchView.setCallBack(this);
    }

    /**
     * 配置发生变化时重新绑定状态布局
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        bindHeaderViews(statusLayoutHelper);
    }

    /**
     * Fragment 视图销毁时释放预赛视图占用的资源
     * Releases resources held by the pre-match view when the fragment's view is destroyed
     */
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();

        // The view may never have been created if initViews did not run, hence the null check
        // before release.
        if (preMatchView != null) {
            preMatchView.release();
        }
    }

    /**
     * 预赛加载失败时刷新展示
     */
    @Override
    public void onFailure() {
        loadContent();
    }

    /**
     * 预赛加载成功后刷新展示
     */
    @Override
    public void onSuccess() {
        loadContent();
    }

    @Override
    public void bindTotalData(BasketballTotalEntry basketballTotalEntry, boolean empty) {
        try {
            BasketballCount basketballCount = basketballTotalEntry.mBasketballCount;
            
            // 检查 contentView 是否可用，如果不可用则缓存数据
            if (contentView == null) {                
                // A null count with no views yet is dropped, and any earlier cached count is kept.
                if (basketballCount != null) {
                    hasPendingData = true;
                    cachedBasketballCount = basketballCount;
                }
                return;
            }
            
            // 有缓存的数据时，仅在本次没有传入数据时使用缓存的数据
            if (hasPendingData) {
                hasPendingData = false;
                if (basketballCount == null) {
                    basketballCount = cachedBasketballCount;
                }
                cachedBasketballCount = null;
            }
            
            // The team score is drawn only when team1 is present. The status string falls back to
            // null when there is no teamScore.
            TeamScore ts = basketballCount.teamScore;

            if (ts != null && ts.getTeam1() != null) {
                teamScoreLayout.setScore(ts, match);
            }

            String status = null;
            if (ts != null) {
                status = ts.getStatus();
            }

            TeamData teamData1 = basketballCount.hostTeamData;
            TeamData teamData2 = basketballCount.visitTeamData;

            // Player statistics are refreshed if either side has data, and both sides are passed
            // every time, including a null one.
            if (teamData1 != null) {
                playerStatisticsLayout.updateData(labels, status,
                        match.toLowerCase(), teamData1, teamData2);
            }

            if (teamData2 != null) {
                playerStatisticsLayout.updateData(labels, status,
                        match.toLowerCase(), teamData1, teamData2);
            }

            // The best-in-match section is set VISIBLE only here. A null maxScore leaves its
            // earlier visibility as it was.
            if (basketballCount.maxScore != null) {
                bestInMatchLayout.setVisibility(View.VISIBLE);
                bestInMatchLayout.setData("各项最高统计", basketballCount.left,
                        basketballCount.right, CbaLabelChecker.convertMaxScore(basketballCount.maxScore), matchId, true,
                        CbaLabelChecker.isCba(labels));
            }

            if (basketballCount.totalScore != null) {
                teamStatisticsLayout.setData("球队统计",
                        basketballCount.left, basketballCount.right,
                        CbaLabelChecker.convertTotalScore(basketballCount.totalScore),
                        true);
            }

            // The pre-match load starts only after the statistics are bound. Its callback then
            // judges the empty state against the sections' final visibility.
            bindPreMatchData();
            updateContentVisibility();
        } catch (final Exception e) {
        }

    }
    @Override
    public void applyParams(StatisticsParams params) {
        // 传递统计参数到子视图
        if (bestInMatchLayout != null) {
            // Parameters reach each child only if that child has been created, so a call made
            // before initViews does nothing.
            bestInMatchLayout.onStatistics(params);
        }

        if (preMatchView != null) {
            preMatchView.onStatistics(params);
        }
    }
}

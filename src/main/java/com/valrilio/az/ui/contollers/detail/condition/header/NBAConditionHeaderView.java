/*
 * Builds the basketball match-condition header as a vertical stack of cells and shows or hides
 * each one from a ConditionEntity. init2 must run first. It clears the layout, creates every cell
 * and divider in display order, and hides them all. setUp then checks each part of the response
 * with ConditionEntityUtils.verify, fills the matching cell and toggles visibility. It picks
 * between the original and V2 cells once per call through isNewStyle. The team statistics layout
 * calls back into this view when its see-more entry is tapped.
 */
package com.valrilio.az.ui.contollers.detail.condition.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.valrilio.az.entries.detail.condition.ConditionEntity;
import com.valrilio.az.entries.detail.condition.ConditionEntityUtils;
import com.valrilio.az.entries.detail.condition.nba.ConditionScoreDataEntity;
import com.valrilio.az.ui.contollers.detail.condition.header.cell.BattleReportCell;
import com.valrilio.az.ui.contollers.detail.condition.header.cell.HeaderCell;
import com.valrilio.az.ui.contollers.detail.condition.header.cell.TopicPlayerCell;
import com.valrilio.az.ui.contollers.detail.condition.header.cell.nba.NBAScoreRandCell;
import com.valrilio.az.ui.contollers.detail.condition.header.cell.nba.NBATeamDataCell;
import com.valrilio.az.ui.contollers.detail.condition.header.cell.nba.NBATeamScoreCell;
import com.valrilio.az.ui.contollers.detail.condition.header.cell.nba.NBAVideoCell;
import com.valrilio.az.ui.contollers.detail.condition.header.cell.nba.NbaScoreRandCellV2;
import com.valrilio.az.ui.contollers.detail.condition.header.cell.nba.NbaTeamScoreCellV2;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.CbaLabelChecker;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.view.TeamStatisticsLayout;

/**
 * Registers itself as the statistics layout's see-more listener in init2, so that tap ends in the
 * inherited showMoreData.
 */
public class NBAConditionHeaderView extends BaseConditionHeaderView implements TeamStatisticsLayout.SeeMoreListener {

    private HeaderCell headerCell;
    /**
     * teamScoreCell and teamScoreCellV2 both stay in the layout, and setUp makes at most one of
     * them visible, picked by isNewStyle.
     */
    private NBATeamScoreCell teamScoreCell;
    private NbaTeamScoreCellV2 teamScoreCellV2;
    private NBAVideoCell videoCell;
    private View ratingDivider;
    private View headerDivider;
    /**
     * Same pairing as the score cells: only one of the two rank cells is shown for a given style.
     */
    private NBAScoreRandCell scoreRankCell;
    private NbaScoreRandCellV2 scoreRankCellV2;
    private View scoreRankDivider;
    private NBATeamDataCell teamDataCell;
    private TeamStatisticsLayout teamStatisticsLayout;
    private View teamStatsDivider;
    private BattleReportCell battleReportCell;
    private TopicPlayerCell topicPlayerCell;

    public NBAConditionHeaderView(Context context) {
        super(context);
    }

    public NBAConditionHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private NBATeamScoreCell createTeamScoreCell() {
        NBATeamScoreCell teamScoreCell = new NBATeamScoreCell(getContext());
        addCell(teamScoreCell);
        return teamScoreCell;
    }

    private NbaTeamScoreCellV2 createTeamScoreCellV2() {
        NbaTeamScoreCellV2 cell = new NbaTeamScoreCellV2(getContext());
        addCell(cell);
        return cell;
    }

    private NBAVideoCell createVideoCell() {
        NBAVideoCell videoCell = new NBAVideoCell(getContext());
        addCell(videoCell);
        return videoCell;
    }

    private NBAScoreRandCell createScoreRankCell() {
        NBAScoreRandCell scoreRankCell = new NBAScoreRandCell(getContext());
        addCell(scoreRankCell);
        return scoreRankCell;
    }

    private NbaScoreRandCellV2 createScoreRankCellV2() {
        NbaScoreRandCellV2 cellV2 = new NbaScoreRandCellV2(getContext());
        addCell(cellV2);
        return cellV2;
    }

    private NBATeamDataCell createTeamDataCell() {
        NBATeamDataCell teamDataCell = new NBATeamDataCell(getContext());
        addCell(teamDataCell);
        return teamDataCell;
    }

    /**
     * Unlike the other factories, this adds the layout through addView with the inherited
     * layoutParams rather than through addCell.
     */
    private TeamStatisticsLayout createTeamStatisticsLayout() {
        TeamStatisticsLayout statisticsLayout = new TeamStatisticsLayout(getContext());
        addView(statisticsLayout, layoutParams);
        return statisticsLayout;
    }

    /**
     * The type is set before the cell is added, so it is in place before any later setUp call.
     */
    private TopicPlayerCell createTopicPlayerCell() {
        TopicPlayerCell cell = new TopicPlayerCell(getContext());
        cell.setType("basketball");
        addCell(cell);
        return cell;
    }

    /**
     * Rebuilds the children from scratch, and the creation order below is the on-screen order, so
     * the topic player cell sits between the rating divider and the header divider. Every view
     * starts GONE and only setUp reveals it.
     */
    @Override
    public void init2() {
        setOrientation(LinearLayout.VERTICAL);
        setClickable(false);
        setFocusable(false);
        // Clearing first keeps a repeated init2 call from stacking a second copy of every cell.
        removeAllViews();
        headerCell = createHeaderCell();
        headerCell.setVisibility(GONE);
        teamScoreCell = createTeamScoreCell();
        teamScoreCell.setVisibility(GONE);
        teamScoreCellV2 = createTeamScoreCellV2();
        teamScoreCellV2.setVisibility(GONE);
        videoCell = createVideoCell();
        videoCell.setVisibility(GONE);
        ratingDivider = createDividerView();
        ratingDivider.setVisibility(GONE);
        topicPlayerCell = createTopicPlayerCell();
        topicPlayerCell.setVisibility(GONE);
        headerDivider = createDividerView();
        headerDivider.setVisibility(GONE);
        scoreRankCell = createScoreRankCell();
        scoreRankCell.setVisibility(GONE);
        scoreRankCellV2 = createScoreRankCellV2();
        scoreRankCellV2.setVisibility(GONE);
        scoreRankDivider = createDividerView();
        scoreRankDivider.setVisibility(GONE);
        teamDataCell = createTeamDataCell();
        teamDataCell.setVisibility(GONE);
        teamStatisticsLayout = createTeamStatisticsLayout();
        teamStatisticsLayout.setVisibility(GONE);
        teamStatsDivider = createDividerView();
        teamStatsDivider.setVisibility(GONE);
        battleReportCell = createBattleReportCell();
        battleReportCell.setVisibility(GONE);

        // The statistics layout is shown without its bottom line but with its see-more entry,
        // whose clicks come back to onSeeMoreClick.
        teamStatisticsLayout.setBottomLineVisibility(false);
        teamStatisticsLayout.setSeeMoreVisibility(true);
        teamStatisticsLayout.setOnSeeMoreClickListener(this);
    }

    /**
     * An invalid response returns before anything changes, leaving every cell's previous
     * visibility as it was. Each section below is decided on its own, so one missing field hides
     * only its own cells.
     */
    @Override
    public void setUp(ConditionEntity response) {
        if (!ConditionEntityUtils.verify(response)) return;
        // Read once so that every paired cell in this call follows the same style.
        boolean newStyle = isNewStyle();
        //顶部几个来源
        if (ConditionEntityUtils.verify(response.jijin_channel)) {
            headerCell.setUp(response.jijin_channel);
            headerCell.setVisibility(VISIBLE);
        } else {
            headerCell.setVisibility(GONE);
        }
        //顶部比分
        if (ConditionEntityUtils.verify(response.bifen)) {
            if (newStyle) {
                teamScoreCellV2.setUp(response.bifen);
                teamScoreCellV2.setVisibility(VISIBLE);
                teamScoreCell.setVisibility(GONE);
            } else {
                teamScoreCell.setUp(response.bifen);
                teamScoreCell.setVisibility(VISIBLE);
                teamScoreCellV2.setVisibility(GONE);
            }
        } else {
            teamScoreCell.setVisibility(GONE);
            teamScoreCellV2.setVisibility(GONE);
        }
        //顶部视频
        if (ConditionEntityUtils.verify(response.videos)) {
            videoCell.setUp(response.videos);
            videoCell.setVisibility(VISIBLE);
        } else {
            videoCell.setVisibility(GONE);
        }
        //评分
        if ((ConditionEntityUtils.verify(response.bifen) || ConditionEntityUtils.verify(response.videos)) && ConditionEntityUtils.verify(response.rating)) {
            // Shown only when rating and at least one of bifen or videos are valid. For example, a
            // response with only rating leaves this divider hidden while headerDivider below is
            // shown.
            ratingDivider.setVisibility(VISIBLE);
        } else {
            ratingDivider.setVisibility(GONE);
        }

        if (ConditionEntityUtils.verify(response.bifen) || ConditionEntityUtils.verify(response.videos) || ConditionEntityUtils.verify(response.rating)) {
            // Any one of bifen, videos or rating is enough here, so this divider follows the whole
            // top block.
            headerDivider.setVisibility(VISIBLE);
        } else {
            headerDivider.setVisibility(GONE);
        }
        //积分
        if (ConditionEntityUtils.verify(response.score_rank)) {
            if (newStyle) {
                // The V2 rank cell is shown without scoreRankDivider; only the original cell gets
                // the divider below it.
                scoreRankCellV2.setUp(response.score_rank);
                scoreRankCellV2.setVisibility(VISIBLE);
                scoreRankCell.setVisibility(GONE);
                scoreRankDivider.setVisibility(GONE);
            } else {
                scoreRankCell.setUp(response.score_rank);
                scoreRankCell.setVisibility(VISIBLE);
                scoreRankCellV2.setVisibility(GONE);
                scoreRankDivider.setVisibility(VISIBLE);
            }
        } else {
            scoreRankCell.setVisibility(GONE);
            scoreRankCellV2.setVisibility(GONE);
            scoreRankDivider.setVisibility(GONE);
        }
        //球队数据
        if (newStyle) {
            // With v1_stats_team present, the data still comes from stats_team. Its left and right
            // values and its team data, with labels passed through CbaLabelChecker.convert, go to
            // the statistics layout, and the old team data cell is hidden. If stats_team is null
            // in this branch, no view changes visibility.
            if (response.v1_stats_team != null) {
                ConditionScoreDataEntity statsTeam = response.stats_team;
                if (statsTeam != null) {
                    teamStatisticsLayout.setData("球队统计", statsTeam.left, statsTeam.right, CbaLabelChecker.convert(statsTeam.teamData), false);
                    teamStatsDivider.setVisibility(VISIBLE);
                    teamDataCell.setVisibility(GONE);
                }
            } else {
                // Without v1_stats_team, the new style falls back to the same team data cell logic
                // as the original style.
                if (ConditionEntityUtils.verify(response.stats_team)) {
                    teamDataCell.setUp(response.stats_team);
                    teamDataCell.setVisibility(VISIBLE);
                    teamStatisticsLayout.setVisibility(GONE);
                    teamStatsDivider.setVisibility(VISIBLE);
                } else {
                    teamDataCell.setVisibility(GONE);
                    teamStatisticsLayout.setVisibility(GONE);
                    teamStatsDivider.setVisibility(GONE);
                }
            }
        } else {
            if (ConditionEntityUtils.verify(response.stats_team)) {
                teamDataCell.setUp(response.stats_team);
                teamDataCell.setVisibility(VISIBLE);
                teamStatisticsLayout.setVisibility(GONE);
                teamStatsDivider.setVisibility(VISIBLE);
            } else {
                teamDataCell.setVisibility(GONE);
                teamStatisticsLayout.setVisibility(GONE);
                teamStatsDivider.setVisibility(GONE);
            }
        }

        if (ConditionEntityUtils.verify(response.battle_report)) {
            battleReportCell.setUp(response.battle_report);
            battleReportCell.setVisibility(VISIBLE);
        } else {
            battleReportCell.setVisibility(GONE);
        }
        // The rating section fills the topic player cell, which init2 placed above headerDivider,
        // between the video and rank blocks.
        if (ConditionEntityUtils.verify(response.rating)) {
            topicPlayerCell.setUp(response.rating);
            topicPlayerCell.setVisibility(VISIBLE);
        } else {
            topicPlayerCell.setVisibility(GONE);
        }
    }

    /**
     * Called by teamStatisticsLayout after init2 registered this view; it only hands off to the
     * inherited showMoreData.
     */
    @Override
    public void onSeeMoreClick() {
        showMoreData();
    }
}

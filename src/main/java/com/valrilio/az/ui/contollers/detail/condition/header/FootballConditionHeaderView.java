/*
 * Football condition header that stacks six sections (announcement, match events, topic player
 * ratings, best players, team statistics, battle report) with four dividers between them. init2
 * builds all of them once, hidden, in that display order. setUp then shows each section whose data
 * passes ConditionEntityUtils.verify and derives each divider's visibility from which sections are
 * present. Cells and dividers are held in fields, so later setUp calls only refill them and toggle
 * their visibility.
 */
package com.valrilio.az.ui.contollers.detail.condition.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.valrilio.az.entries.detail.condition.ConditionEntity;
import com.valrilio.az.entries.detail.condition.ConditionEntityUtils;
import com.valrilio.az.ui.contollers.detail.condition.header.cell.BattleReportCell;
import com.valrilio.az.ui.contollers.detail.condition.header.cell.HeaderCell;
import com.valrilio.az.ui.contollers.detail.condition.header.cell.TopicPlayerCell;
import com.valrilio.az.ui.contollers.detail.condition.header.cell.football.FootballCountCell;
import com.valrilio.az.ui.contollers.detail.condition.header.cell.football.FootballEventCell;
import com.valrilio.az.ui.contollers.detail.condition.header.cell.football.FootballPlayerBestCell;

public class FootballConditionHeaderView extends BaseConditionHeaderView {

    /* ===================== 赛事公告 ===================== */

    private HeaderCell headerCell;

    /* ===================== 赛事事件 ===================== */

    private FootballEventCell eventCell;

    /**
     * Divider under the event cell; shown when either the announcement or the events are.
     */
    private View dividerEvent;

    /* ===================== 球队技术统计 ===================== */

    private FootballCountCell countCell;

    /**
     * Divider under the statistics cell; shown exactly when team statistics are.
     */
    private View dividerStatistics;

    /* ===================== 对战报表 ===================== */

    private BattleReportCell battleReportCell;


    /* ===================== 双方最佳 ===================== */

    private View dividerPlayers;

    private FootballPlayerBestCell playerBestCell;


    /* ===================== 话题球员评分 ===================== */

    private View dividerRating;

    private TopicPlayerCell topicPlayerCell;


    public FootballConditionHeaderView(Context context) {
        super(context);
    }

    public FootballConditionHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    private FootballEventCell createEventCell(){
        FootballEventCell cell = new FootballEventCell(getContext());
        addCell(cell);
        return cell;
    }

    private FootballCountCell createCountCell(){
        FootballCountCell cell = new FootballCountCell(getContext());
        addCell(cell);
        return cell;
    }

    private TopicPlayerCell createTopicPlayerCell(){
        TopicPlayerCell cell = new TopicPlayerCell(getContext());
        // Marks the shared topic player cell as football before it is added.
        cell.setType("football");
        addCell(cell);
        return cell;
    }

    private FootballPlayerBestCell createPlayerBestCell(){
        FootballPlayerBestCell cell = new FootballPlayerBestCell(getContext());
        addCell(cell);
        return cell;
    }

    @Override
    public void init2() {
        // Makes the header a plain vertical container that takes no clicks or focus itself.
        setOrientation(VERTICAL);
        setClickable(false);
        setFocusable(false);

        // Clearing first means a repeated init2 rebuilds the sections instead of appending a
        // second set.
        removeAllViews();

        /* ===================== 赛事公告 ===================== */

        headerCell = createHeaderCell();
        // Every section starts hidden, and setUp decides what appears, so a header that never gets
        // valid data stays empty.
        headerCell.setVisibility(View.GONE);

        /* ===================== 赛事事件 ===================== */

        eventCell = createEventCell();
        eventCell.setVisibility(View.GONE);

        dividerEvent = createDividerView();
        dividerEvent.setVisibility(View.GONE);

        /* ===================== 话题球员评分 ===================== */

        topicPlayerCell = createTopicPlayerCell();
        // Though declared after the statistics fields, ratings are placed right after the event
        // divider, ahead of best players and statistics.
        topicPlayerCell.setVisibility(View.GONE);

        dividerRating = createDividerView();
        dividerRating.setVisibility(View.GONE);
        /* ===================== 双方最佳 ===================== */

        playerBestCell = createPlayerBestCell();
        playerBestCell.setVisibility(View.GONE);

        dividerPlayers = createDividerView();
        dividerPlayers.setVisibility(View.GONE);

        /* ===================== 球队技术统计 ===================== */

        countCell = createCountCell();
        countCell.setVisibility(View.GONE);

        dividerStatistics = createDividerView();
        dividerStatistics.setVisibility(View.GONE);

        /* ===================== 对战报表 ===================== */

        battleReportCell = createBattleReportCell();
        battleReportCell.setVisibility(View.GONE);

    }

    @Override
    public void setUp(ConditionEntity entity) {

        // An entity that fails verify leaves every cell and divider as the previous setUp or init2
        // left it.
        if (!ConditionEntityUtils.verify(entity)
        ){
            return;
        }

        boolean visibleHeader = false;

        /* ===================== 赛事公告 ===================== */

        if (ConditionEntityUtils.verify(entity.jijin_channel)){
            headerCell.setUp(entity.jijin_channel);
            headerCell.setVisibility(VISIBLE);
            visibleHeader = true;
        }
        else {
            headerCell.setVisibility(GONE);
        }

        /* ===================== 赛事事件 ===================== */

        if (ConditionEntityUtils.verify(entity.match_event)){

            eventCell.setUp(entity.match_event);
            eventCell.setVisibility(View.VISIBLE);
            // When the announcement is shown, the event cell hides its own title.
            eventCell.setTitleShow(!visibleHeader);
        }
        else {
            eventCell.setVisibility(View.GONE);
        }

        /* ===================== 球队统计数据 ===================== */

        if (ConditionEntityUtils.verify(entity.team_statics)){
            countCell.setUp(entity.team_statics);
            countCell.setVisibility(VISIBLE);
        }
        else {
            countCell.setVisibility(GONE);
        }

        /* ===================== 球队统计数据分割线 ===================== */

        if (ConditionEntityUtils.verify(entity.team_statics)){
            // This divider simply follows the statistics cell's visibility.
            dividerStatistics.setVisibility(VISIBLE);
        }
        else {
            dividerStatistics.setVisibility(GONE);
        }

        /* ===================== 对战战报 ===================== */

        if (ConditionEntityUtils.verify(entity.battle_report)){
            // The battle report is the last section and has no divider after it.
            battleReportCell.setUp(entity.battle_report);
            battleReportCell.setVisibility(VISIBLE);
        }
        else {
            battleReportCell.setVisibility(View.GONE);
        }

        /* ===================== 双方最佳 ===================== */

        if (ConditionEntityUtils.verify(entity.best_player)){
            playerBestCell.setUp(entity.best_player);
            playerBestCell.setVisibility(VISIBLE);
        }
        else {
            playerBestCell.setVisibility(GONE);
        }

        /* ===================== 话题球员评分 ===================== */

        if (ConditionEntityUtils.verify(entity.rating)){
            topicPlayerCell.setUp(entity.rating);
            topicPlayerCell.setVisibility(VISIBLE);
        }
        else {
            topicPlayerCell.setVisibility(GONE);
        }

        /* ===================== 双方最佳分割线 ===================== */

        // 是否显示赛况公告
        boolean viPlayers = ConditionEntityUtils.verify(entity.jijin_channel);
        // 是否显示赛况事件
        viPlayers |= ConditionEntityUtils.verify(entity.match_event);
        // 是否显示话题球员评分
        viPlayers |= ConditionEntityUtils.verify(entity.rating);
        // 是否显示双方最佳
        viPlayers |= ConditionEntityUtils.verify(entity.best_player);

        // This divider sits under best players and shows when any section above it is shown, even
        // if best players is hidden; for example, with only ratings and statistics present it
        // still separates them.
        if (viPlayers){
            dividerPlayers.setVisibility(VISIBLE);
        }
        else {
            dividerPlayers.setVisibility(GONE);
        }

        /* ===================== 赛事公告分割线 ===================== */

        // 是否显示赛况公告
        boolean viEvent = ConditionEntityUtils.verify(entity.jijin_channel);
        // 是否显示赛况事件
        viEvent |= ConditionEntityUtils.verify(entity.match_event);

        // 是否显示赛况公告、赛况事件其中一个
        if (viEvent){
            // It sits right below the events cell, so it shows when the announcement or events are
            // present.
            dividerEvent.setVisibility(VISIBLE);
        }
        else {
            dividerEvent.setVisibility(GONE);
        }

        /* ===================== 话题球员评分分割线 ===================== */

        boolean viRating = ConditionEntityUtils.verify(entity.best_player);
        // Unlike the other dividers this needs both sections: ratings alone leaves it hidden,
        // because dividerPlayers then separates ratings from what follows.
        viRating &= ConditionEntityUtils.verify(entity.rating);

        // 是否显示话题球员评分
        if (viRating){
            dividerRating.setVisibility(VISIBLE);
        }
        else {
            dividerRating.setVisibility(GONE);
        }
    }
}

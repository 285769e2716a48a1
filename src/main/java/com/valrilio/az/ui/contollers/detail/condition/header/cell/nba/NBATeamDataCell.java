/*
 * Builds a vertical cell holding one full-width TeamStatisticsLayout once, at construction. On
 * setUp it hands that layout the fixed heading, both team entries and the converted team data.
 */
package com.valrilio.az.ui.contollers.detail.condition.header.cell.nba;

import android.content.Context;
import android.view.ViewGroup;

import com.valrilio.az.entries.detail.condition.nba.ConditionScoreDataEntity;
import com.valrilio.az.ui.contollers.detail.condition.header.cell.ConditionBaseCell;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.CbaLabelChecker;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.view.TeamStatisticsLayout;

/**
 * The classic-layout team statistics cell of the NBA condition header: both teams' heads and
 * their compared statistics, shown expanded.
 */
public class NBATeamDataCell extends ConditionBaseCell<ConditionScoreDataEntity> {

    private TeamStatisticsLayout statisticsLayout;

    public NBATeamDataCell(Context context) {
        super(context);
        // Runs after the superclass constructor, so the statistics layout exists before any setUp
        // call.
        init2();
    }

    @Override
    public void init2() {
        setOrientation(VERTICAL);
        statisticsLayout = new TeamStatisticsLayout(getContext());
        addView(statisticsLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setUp(ConditionScoreDataEntity entity) {
        // A null entity leaves the layout showing whatever it last held.
        if (entity == null) {
            return;
        }
        statisticsLayout.setData("球队统计", entity.left, entity.right, CbaLabelChecker.convert(entity.teamData), false);
    }
}

package com.valrilio.az.ui.contollers.detail.count.football.cell;

import android.content.Context;
import android.widget.TextView;

import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.ScoringDistributionBean;
import com.valrilio.az.ui.contollers.detail.count.cell.ScoringDistributedCell;

import java.util.List;

/**
 * 进球分布: both teams' goals per 15-minute interval.
 */
public class FootBallScoringDistributedCell extends ScoringDistributedCell<MatchDataInfoEntry<ScoringDistributionBean>> {

    public FootBallScoringDistributedCell(Context context) {
        super(context);
    }

    @Override
    public void setUp(MatchDataInfoEntry<ScoringDistributionBean> entry) {
        if (entry == null || entry.getData() == null) {
            return;
        }
        ScoringDistributionBean data = entry.getData();
        titleView.setText(entry.getNav());
        leftTeamName.setText(data.getHome_name());
        rightTeamName.setText(data.getAway_name());
        leftTotalScore.setText(data.getHome_total());
        rightTotalScore.setText(data.getAway_total());
        fill(leftScoreViews, data.getHome());
        fill(rightScoreViews, data.getAway());
        if (data.getPeriod() != null) {
            fill(priedScoreViews, data.getPeriod());
        }
    }

    private static void fill(List<TextView> views, List<String> values) {
        for (int i = 0; i < views.size(); i++) {
            TextView view = views.get(i);
            if (view != null) {
                view.setText(values != null && i < values.size() ? values.get(i) : "");
            }
        }
    }
}

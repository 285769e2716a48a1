/*
 * Renders a forecast detail that GuessSingleForecastDetailActivity has already loaded. It takes
 * the match id and detail entity from its arguments, then binds and fills four cells: header, pay
 * view, team state and chance. All of this happens in onCreateViewLazy, in the order layout,
 * arguments, view binding, filling.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessModelDetailEntity;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastBottomPayView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessSingleChanceStyle1View;
import com.valrilio.az.ui.contollers.guess2.cell.GuessTeamStateStyleView;
import com.valrilio.az.ui.contollers.guess2.cell.ModelDetailHeaderCell;

public class GuessSinglePassDetailFragment extends LazyFragment {

    private ModelDetailHeaderCell headerCell;

    private String matchId;
    private GuessModelDetailEntity entity;
    private GuessForecastBottomPayView payView;
    private GuessTeamStateStyleView teamStateView;
    private GuessSingleChanceStyle1View chanceView;

    private void readArguments() {
        // Without arguments, matchId and entity stay null and fillViews draws nothing.
        if (getArguments() != null) {
            matchId = getArguments().getString("id");
            entity = (GuessModelDetailEntity) getArguments().getSerializable("obj");
        }
    }

    private void bindViews() {
        headerCell = (ModelDetailHeaderCell) findViewById(R.id.cell_model_header);
        payView = (GuessForecastBottomPayView) findViewById(R.id.cell_pay_view);
        teamStateView = (GuessTeamStateStyleView) findViewById(R.id.fl_team_state);
        chanceView = (GuessSingleChanceStyle1View) findViewById(R.id.fl_chance);
    }

    private void fillViews() {
        // A null entity leaves all four cells in their layout defaults.
        if (entity != null) {
            headerCell.setUp(entity, ModelDetailHeaderCell.FromType.FROM_SIDEBAR_SINGLE_PASS, getPage());
            // This page tag is the value the activity's onPaySuccess matches, so a payment made
            // here triggers the activity's reload.
            payView.setUp(entity.p, matchId, "page_single_forecast_detail", getPage());

            /// 状态 & 机会
            teamStateView.setUp(entity);
            chanceView.setUp(entity);
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Must come before bindViews, because findViewById searches this layout.
        setContentView(R.layout.fragment_single_forecast_detail);

        readArguments();
        bindViews();
        fillViews();
    }

    private String getPage() {
        // Passed to the header and pay cells as the page name.
        return "预测详情";
    }
}

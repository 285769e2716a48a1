/*
 * Fills the title, list and footer inherited from HistoryVsCell from a basketball head-to-head
 * entry. CbaLabelChecker.fillHistoryList turns the entry's matches into CountHistoryVsBean rows, a
 * NewNbaHistoryVsAdapter shows those rows with logos, and bindFooter gets the same rows.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.TeamMatchBean;
import com.valrilio.az.entries.detail.count.basketball.CountHistoryVsBean;
import com.valrilio.az.ui.contollers.detail.count.cell.HistoryVsCell;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.CbaLabelChecker;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter.NewNbaHistoryVsAdapter;

import java.util.ArrayList;

/**
 * 历史交锋 in the new basketball layout: one row per past meeting, with both teams' logos.
 */
public class NewNbaHistoryVsCell extends HistoryVsCell<MatchDataInfoEntry<TeamMatchBean>> {

    public NewNbaHistoryVsCell(Context context) {
        super(context);
    }

    @Override
    public void setUp(MatchDataInfoEntry<TeamMatchBean> data) {
        // A null entry leaves whatever an earlier call showed.
        if (data == null) {
            return;
        }
        titleView.setText(data.getNav());
        ArrayList<CountHistoryVsBean> rows = new ArrayList<>();
        CbaLabelChecker.fillHistoryList(data.getList(), rows, false);
        NewNbaHistoryVsAdapter adapter = new NewNbaHistoryVsAdapter();
        adapter.setShowLogo(true);
        adapter.setHistoryList(rows);
        // Each call installs a fresh layout manager and adapter, so rebinding replaces the old
        // rows instead of adding to them.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        bindFooter(rows, footerView);
    }
}

/*
 * Shows the head-to-head history as a five-column vertical grid. The title comes from the entry's
 * nav text, the rows from its list and the column labels from its header, and the footer is bound
 * from the same list.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.cell;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.TeamMatchBean;
import com.valrilio.az.ui.contollers.detail.count.cell.HistoryVsCell;
import com.valrilio.az.ui.contollers.detail.count.nba.NBAHistoryVsAdapter;

public class NBAHistoryVsCell extends HistoryVsCell<MatchDataInfoEntry<TeamMatchBean>> {


    public NBAHistoryVsCell(Context context) {
        super(context);
    }

    @Override
    public void setUp(MatchDataInfoEntry<TeamMatchBean> data) {
        // A null entry returns before the title, list or footer is touched.
        if (data == null) {
            return;
        }

        titleView.setText(data.getNav());
        // The manager is created first because the adapter also takes it as a constructor
        // argument, alongside the list it is installed on.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5,RecyclerView.VERTICAL,false);
        NBAHistoryVsAdapter nbaHistoryVsAdapter = new NBAHistoryVsAdapter(layoutManager,getContext(), data.getList(),data.getHeader());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(nbaHistoryVsAdapter);
        bindFooter(data.getList(),footerView);
    }
}

/*
 * Shows past head-to-head matches in one grid. setUp sets the title and builds a five-span
 * vertical GridLayoutManager with a FootBallHistoryVsAdapter over the entry's list and header. It
 * then passes the same list to the inherited bindFooter.
 */
package com.valrilio.az.ui.contollers.detail.count.football.cell;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.TeamMatchBean;
import com.valrilio.az.ui.contollers.detail.count.cell.HistoryVsCell;
import com.valrilio.az.ui.contollers.detail.count.football.FootBallHistoryVsAdapter;

public class FootBallHistoryVsCell extends HistoryVsCell<MatchDataInfoEntry<TeamMatchBean>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FootBallHistoryVsCell(Context context) {
        super(context);
    }

    @Override
    public void setUp(MatchDataInfoEntry<TeamMatchBean> matchDataInfoEntry) {
        // A null entry returns early and leaves the previous content in place.
        if (PatchProxy.proxy(new Object[]{matchDataInfoEntry}, this, changeQuickRedirect, false, 13620, new Class[]{MatchDataInfoEntry.class}, Void.TYPE).isSupported || matchDataInfoEntry == null) {
            return;
        }
        this.titleView.setText(matchDataInfoEntry.getNav());
        // A fresh layout manager and adapter are made on every setUp, so nothing from the previous
        // entry is reused.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5, 1, false);
        FootBallHistoryVsAdapter footBallHistoryVsAdapter = new FootBallHistoryVsAdapter(gridLayoutManager, getContext(), matchDataInfoEntry.getList(), matchDataInfoEntry.getHeader());
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(footBallHistoryVsAdapter);
        bindFooter(matchDataInfoEntry.getList(), this.footerView);
    }
}

/*
 * Shows a football pre-match score table in a six-column grid and switches it between the full
 * list and the getHa list when a tab is picked. setUp stores the entry and builds the grid from
 * the full list. onItemSelected rebuilds the grid from the stored entry, so setUp must first have
 * received non-null data.
 */
package com.valrilio.az.ui.contollers.detail.count.football.cell;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.PreMatchScoreBean;
import com.valrilio.az.ui.contollers.detail.count.cell.PreMatchScoreCell;
import com.valrilio.az.ui.contollers.detail.count.football.FootBallPreMatchScoreAdapter;

import java.util.List;

public class FootBallPreMatchScoreCell extends PreMatchScoreCell<MatchDataInfoEntry<PreMatchScoreBean>> {

    public FootBallPreMatchScoreCell(Context context) {
        super(context);
    }

    /**
     * Kept by setUp so tab switches can rebuild the grid later; it stays null until setUp gets an
     * entry with a non-null payload.
     */
    private MatchDataInfoEntry<PreMatchScoreBean> matchData;

    private void refreshGrid(boolean isAll){
        List<PreMatchScoreBean.ItemBean> data = null;
        if(isAll){
            data = matchData.getData().getAll();
        }else{
            data = matchData.getData().getHa();
        }

        // Each switch makes a new layout manager and adapter, and the adapter is given the same
        // manager the list uses.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 6, GridLayoutManager.VERTICAL, false);
        FootBallPreMatchScoreAdapter adapter = new FootBallPreMatchScoreAdapter(layoutManager,getContext(),data,matchData.getHeader());
        contentList.setLayoutManager(layoutManager);
        contentList.setAdapter(adapter);

        updateEmptyView(data,emptyView);
    }


    @Override
    public void onItemSelected(View view, int groupId, int childId) {
        // Group 0 picks the full list and any other group picks getHa; childId plays no part.
        refreshGrid(groupId == 0);
    }

    @Override
    public void setUp(MatchDataInfoEntry<PreMatchScoreBean> data) {
        if (data == null || data.getData() == null) {
            return;
        }
        matchData = data;
        titleView.setText(data.getNav());
        refreshGrid(true);
    }
}

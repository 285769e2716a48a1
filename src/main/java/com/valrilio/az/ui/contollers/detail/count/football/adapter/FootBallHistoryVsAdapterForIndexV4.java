package com.valrilio.az.ui.contollers.detail.count.football.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valrilio.az.entries.detail.count.TeamMatchBean;

import java.util.List;

public class FootBallHistoryVsAdapterForIndexV4 extends BaseFootBallHistoryAdapter {
    public FootBallHistoryVsAdapterForIndexV4(GridLayoutManager mLayoutManager, Context mContext, List<TeamMatchBean> data, List<String> head) {
        super(mLayoutManager, mContext, data, head);
    }

    @Override
    public int getColumnCount() {
        // Column count follows the grid's span count.
        return layoutManager.getSpanCount();
    }

    /**
     * Example: 4 items, 6 columns and span 5 give (4+1)*5 = 25 cells.
     */
    @Override
    public int getItemCount() {
        // one header row plus one row per item, each row capped at the grid's span count
        return (dataList.size()+1) * Math.min(columns.length,layoutManager.getSpanCount());
    }
}

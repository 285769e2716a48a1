package com.valrilio.az.ui.contollers.detail.count.football.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valrilio.az.entries.detail.count.TeamMatchBean;

import java.util.List;

public class FootBallRecentRecordAdapterForIndexV4 extends BaseFootBallRecentRecordAdapter {

    public FootBallRecentRecordAdapterForIndexV4(GridLayoutManager layoutManager, Context context, List<TeamMatchBean> data, List<String> head) {
        super(layoutManager, context, data, head);
    }

    @Override
    public int getColumnCount() {
        // Column count follows the grid's span count.
        return layoutManager.getSpanCount();
    }

    /**
     * Example: 3 items, 6 columns and span 4 give (3+1)*4 = 16 cells.
     */
    @Override
    public int getItemCount() {
        // one header row plus one row per item, each row capped at the grid's span count
        return (dataList.size()+1) * Math.min(columns.length,layoutManager.getSpanCount());
    }
}

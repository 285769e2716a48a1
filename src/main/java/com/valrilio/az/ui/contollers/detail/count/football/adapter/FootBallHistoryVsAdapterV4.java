/*
 * Adds no behavior of its own: it hands the grid manager, context, items and header labels to
 * BaseFootBallHistoryAdapter, which does all the binding.
 */
package com.valrilio.az.ui.contollers.detail.count.football.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valrilio.az.entries.detail.count.TeamMatchBean;

import java.util.List;

public class FootBallHistoryVsAdapterV4 extends BaseFootBallHistoryAdapter {
    public FootBallHistoryVsAdapterV4(GridLayoutManager mLayoutManager, Context mContext, List<TeamMatchBean> data, List<String> head) {
        super(mLayoutManager, mContext, data, head);
    }
}

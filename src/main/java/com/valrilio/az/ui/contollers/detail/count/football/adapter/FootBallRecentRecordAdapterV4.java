/*
 * Adds nothing of its own: construction passes the grid manager, context, items and header labels
 * straight to BaseFootBallRecentRecordAdapter, which handles binding.
 */
package com.valrilio.az.ui.contollers.detail.count.football.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valrilio.az.entries.detail.count.TeamMatchBean;

import java.util.List;

public class FootBallRecentRecordAdapterV4 extends BaseFootBallRecentRecordAdapter {

    public FootBallRecentRecordAdapterV4(GridLayoutManager layoutManager, Context context, List<TeamMatchBean> data, List<String> head) {
        super(layoutManager, context, data, head);
    }
}

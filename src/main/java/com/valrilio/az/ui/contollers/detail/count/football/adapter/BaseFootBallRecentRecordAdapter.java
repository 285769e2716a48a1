package com.valrilio.az.ui.contollers.detail.count.football.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valrilio.az.entries.detail.count.TeamMatchBean;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;

import java.util.List;

/**
 * Table of a team's recent matches; a tapped row opens the match's inner page.
 */
public class BaseFootBallRecentRecordAdapter extends BaseFootBallHistoryAdapter {

    public BaseFootBallRecentRecordAdapter(GridLayoutManager layoutManager, Context context, List<TeamMatchBean> data, List<String> head) {
        super(layoutManager, context, data, head);
    }

    @Override
    public void onItemClick(TeamMatchBean item) {
        super.onItemClick(item);
        if (!WebToAppPage.openLocalPage(getContext(), item.getInner_page())) {
            WebActivity.open(getContext(), item.getInner_page());
        }
    }
}

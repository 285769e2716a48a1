/*
 * A grid adapter for upcoming matches, with four columns: league, date, home team and away team.
 * Server titles replace the default headers only when exactly four are given. A tapped row opens
 * its inner page, in the app if possible and otherwise in a web view.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valrilio.az.entries.detail.count.TeamMatchBean;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.count.TeamBaseAdapter;

import java.util.List;

/**
 * 足球 未来赛事 Adapter
 */
public class FootBallFutureEventsAdapter extends TeamBaseAdapter<TeamMatchBean> {

    /**
     * The given titles are copied over the defaults by position. With any count other than 4, or a
     * null list, setTitles is never called here.
     */
    public FootBallFutureEventsAdapter(GridLayoutManager gridLayoutManager, Context context,
                                       List<TeamMatchBean> list, List<String> titles) {
        super(gridLayoutManager, context, list);
        String[] tempTitles = new String[]{"赛事", "日期", "主队", "客队"};
        if (titles != null && titles.size() == 4) {
            for (int i = 0; i < titles.size(); i++) {
                tempTitles[i] = titles.get(i);
            }
            setTitles(tempTitles);
        }
    }

    /**
     * Always returns a fresh copy of the defaults, whatever titles the constructor received.
     */
    @Override
    public String[] getTitles() {
        return new String[]{"赛事", "日期", "主队", "客队"};
    }

    @Override
    public void bindView(TextView view, int row, int column, TeamMatchBean teamMatchBean) {
        // The switch is on row, not column. Rows 0 to 3 map to league, date, home team and away
        // team. Any other row leaves the view's text untouched, so a reused view keeps its earlier
        // text.
        switch (row) {
            case 1:
                // 时间
                view.setText(teamMatchBean.getDate());
                break;
            case 0:
                // 赛事
                view.setText(teamMatchBean.getLeague());
                break;
            case 3:
                // 客队
                view.setText(teamMatchBean.getVisit_team());
                break;
            case 2:
                // 主队
                view.setText(teamMatchBean.getHome_team());
                break;

        }
    }

    @Override
    public void onItemClick(TeamMatchBean teamMatchBean) {
        super.onItemClick(teamMatchBean);
        // If openLocalPage returns false, the same inner page is opened in WebActivity.
        if (!WebToAppPage.openLocalPage(getContext(), teamMatchBean.getInner_page())) {
            WebActivity.open(getContext(), teamMatchBean.getInner_page());
        }
    }
}

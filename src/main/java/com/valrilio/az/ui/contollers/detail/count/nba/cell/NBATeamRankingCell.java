/*
 * Shows one team's ranking rows, home or away as fixed at construction along with the header
 * labels. setUp picks list item 0 for home or 1 for away and colours the badge to match. It then
 * stores the ranking items, builds a horizontal names grid and calls refreshRankingLayout to build
 * the data grid. Because the items are kept, onConfigurationChanged can rebuild just the data
 * grid, whose layout depends on orientation.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.cell;

import android.content.Context;
import android.content.res.Configuration;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.TeamRankingBean;
import com.valrilio.az.ui.contollers.detail.count.cell.TeamRankingCell;
import com.valrilio.az.ui.contollers.detail.count.nba.NBATeamRankingDataAdapter;
import com.valrilio.az.ui.contollers.detail.count.nba.NBATeamRankingNameAdapter;
import com.valrilio.az.ui.views.image.RoundedBackgroundDrawable;

import java.util.List;

public class NBATeamRankingCell extends TeamRankingCell<MatchDataInfoEntry<TeamRankingBean>> {

    /**
     * Stays null until setUp finds a team; onConfigurationChanged checks this before rebuilding.
     */
    private List<TeamRankingBean.TeamRankingItemBean> rankingItems;

    private List<String> headers;
    /**
     * 如果布尔值为true，表示当前cell为主队，否则为客队
     */
    private boolean isHomeTeam;


    /**
     * The side and the headers are set only here; setUp reads isHomeTeam to choose list index 0 or
     * 1.
     */
    public NBATeamRankingCell(Context context, boolean isTheHomeTeam, List<String> headers) {
        super(context);
        isHomeTeam = isTheHomeTeam;
        this.headers = headers;
    }

    /**
     * 根据屏幕旋转触发切换数据结构的处理
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The non-landscape branch of refreshRankingLayout reads rankingItems.size(), so the
        // rebuild waits until setUp has stored items.
        if (rankingItems == null) {
            return;
        }
        refreshRankingLayout();
    }


    private void refreshRankingLayout() {
        GridLayoutManager mAdapter;
        // An orientation value of 2 gives a ten-column vertical grid. Any other value gives a
        // horizontal grid whose span is the item count plus one, e.g. 4 items give a span of 5.
        if (getResources().getConfiguration().orientation == 2) {
            mAdapter = new GridLayoutManager(getContext(), 10);
        } else {
            mAdapter = new GridLayoutManager(getContext(), rankingItems.size() + 1, RecyclerView.HORIZONTAL, false);
        }

        teamDataList.setLayoutManager(mAdapter);
        // A new adapter is built on each refresh because the adapter takes the newly created
        // manager too.
        NBATeamRankingDataAdapter nBATeamRankingDataAdapter = new NBATeamRankingDataAdapter(mAdapter, getContext(), rankingItems,headers);
        teamDataList.setAdapter(nBATeamRankingDataAdapter);
    }

    @Override
    public void setUp(MatchDataInfoEntry<TeamRankingBean> data) {
        if (data == null) {
            return;
        }

        TeamRankingBean teamRankingBean = null;

        // get runs before setBackground, so an index failure also skips the badge colour. It
        // leaves teamRankingBean null, and the method returns below.
        try {
            // 如果当前队伍为主队
            if (isHomeTeam) {
                teamRankingBean = data.getList().get(0);
                teamTypeView.setBackground(new RoundedBackgroundDrawable(ScreenUtils2.dpToPx(getContext(), 2), getResources().getColor(R.color.color_ed367d)));
            } else {
                // 此时队伍为客队
                teamRankingBean = data.getList().get(1);
                teamTypeView.setBackground(new RoundedBackgroundDrawable(ScreenUtils2.dpToPx(getContext(), 2), getResources().getColor(R.color.color_4891dc)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (teamRankingBean == null) {
            return;
        }
        teamTypeView.setText(teamRankingBean.getPos());
        rankingItems = teamRankingBean.getList();
        teamNameView.setText(teamRankingBean.getName());

        // The names grid is built only here, with a horizontal span of item count plus one; a
        // rotation rebuilds just the data grid.
        GridLayoutManager mAdapter = new GridLayoutManager(getContext(), rankingItems.size() + 1, RecyclerView.HORIZONTAL, false);
        teamNamesList.setLayoutManager(mAdapter);
        NBATeamRankingNameAdapter nBATeamRankingNameAdapter = new NBATeamRankingNameAdapter(mAdapter, getContext(), rankingItems,headers);
        teamNamesList.setAdapter(nBATeamRankingNameAdapter);

        // 刷新界面
        refreshRankingLayout();
    }
}

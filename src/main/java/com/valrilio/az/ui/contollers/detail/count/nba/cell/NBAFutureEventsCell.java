/*
 * Binds a two-team future-events cell. setUp sets the title, then passes the first list item to
 * the home binder and the second to the away binder, each with the entry's shared header list.
 * Each binder sets the team name and logo and builds a four-column grid, handing that same layout
 * manager to its adapter. It then updates the empty view for that side, passing a flag that tells
 * the two sides apart.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.cell;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.TeamDetailInfoBean;
import com.valrilio.az.ui.contollers.detail.count.cell.FutureEventsCell;
import com.valrilio.az.ui.contollers.detail.count.nba.NBAFutureEventsAdapter;

import java.util.List;

public class NBAFutureEventsCell extends FutureEventsCell<MatchDataInfoEntry<TeamDetailInfoBean>> {

    public NBAFutureEventsCell(Context context) {
        super(context);
    }

    @Override
    public void setUp(MatchDataInfoEntry<TeamDetailInfoBean> data) {
        // A null entry returns before any view is touched, so the cell keeps whatever it showed
        // before.
        if (data == null) {
            return;
        }

        titleView.setText(data.getNav());
        // One try block covers both sides. A failure on the home side skips the away side as well,
        // and a list with a single item binds only the home side.
        try {
            TeamDetailInfoBean leftBean = data.getList().get(0);
            bindHomeTeam(leftBean,data.getHeader());

            TeamDetailInfoBean rightBean= data.getList().get(1);
            bindAwayTeam(rightBean,data.getHeader());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     *  设置左侧主队信息
     * @param leftBean
     */
    private void bindHomeTeam(TeamDetailInfoBean leftBean,List<String> headers) {
        firstTeamName.setText(leftBean.getName());
        ImageLoader.loadImage(getContext(),firstTeamLogo, leftBean.getLogo(),(ImageSetting) null);
        // The adapter receives the same GridLayoutManager instance that is installed on the list
        // below.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        NBAFutureEventsAdapter leftInjuryListAdapter = new NBAFutureEventsAdapter(layoutManager,getContext(), leftBean.getList(),headers);
        firstRecyclerView.setLayoutManager(layoutManager);
        firstRecyclerView.setAdapter(leftInjuryListAdapter);
        // The empty state is judged from this team's own list, with NBA_SELF_SCORE_FLAG here and
        // NBA_AWAY_SCORE_FLAG in the away binder.
        updateEmptyView(leftBean.getList(), NBA_SELF_SCORE_FLAG);
    }

    /**
     *  设置右侧客队信息
     * @param rightBean
     */
    private void bindAwayTeam(TeamDetailInfoBean rightBean,List<String> headers) {
        secondTeamName.setText(rightBean.getName());
        ImageLoader.loadImage(getContext(),secondTeamLogo, rightBean.getLogo(),(ImageSetting) null);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        NBAFutureEventsAdapter rightInjuryListAdapter = new NBAFutureEventsAdapter(layoutManager,getContext(), rightBean.getList(),headers);
        secondRecyclerView.setLayoutManager(layoutManager);
        secondRecyclerView.setAdapter(rightInjuryListAdapter);
        updateEmptyView(rightBean.getList(), NBA_AWAY_SCORE_FLAG);
    }
}

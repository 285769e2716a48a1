/*
 * Fills a recent-record cell with three parts: a five-column grid for the home team, another for
 * the away team, and a team-versus table. setUp reads the first two list items for the sides
 * inside one try block. It binds the table outside that block, so the table is still filled when
 * the side lists fail. Each side binder sets the name and icon, installs a new layout manager and
 * adapter, and toggles that side's empty view from the team's list.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.cell;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.TeamDetailInfoBean;
import com.valrilio.az.entries.detail.count.TeamTableDataBean;
import com.valrilio.az.ui.contollers.detail.count.cell.RecentRecordCell;
import com.valrilio.az.ui.contollers.detail.count.nba.NBARecentRecordAdapter;
import com.valrilio.az.ui.contollers.detail.count.nba.NBATeamVsDataAdapter;

import java.util.List;

public class NBARecentRecordCell extends RecentRecordCell<MatchDataInfoEntry<TeamDetailInfoBean>> {

    public NBARecentRecordCell(Context context) {
        super(context);
    }

    @Override
    public void setUp(MatchDataInfoEntry<TeamDetailInfoBean> data) {
        if (data == null) {
            return;
        }
        titleView.setText(data.getNav());
        // With a single list item the home side is bound and the catch skips the away side; with
        // none, neither side is bound.
        try {
            TeamDetailInfoBean leftBean = data.getList().get(0);
            bindHomeTeam(leftBean, data.getHeader());

            TeamDetailInfoBean rightBean = data.getList().get(1);
            bindAwayTeam(rightBean, data.getHeader());
        } catch (Exception e) {
            e.printStackTrace();
        }

        setTeamVsData(data.getTable());

    }

    /**
     * A null table, a null row list or an empty row list hides both the header row and the list,
     * then returns without touching names or icons.
     */
    private void setTeamVsData(TeamTableDataBean teammatch) {
        if (teammatch == null || teammatch.getList() == null || teammatch.getList().isEmpty()) {
            thirdTeamRow.setVisibility(GONE);
            thirdContentList.setVisibility(GONE);
            return;
        }

        // The right and left headers are each set only when present. A missing one leaves its name
        // and icon views as they were, while the rows still load.
        if (teammatch.getRight() != null) {
            thirdRightName.setText(teammatch.getRight().getName());
            ImageLoader.loadImage(getContext(), thirdRightIcon, teammatch.getRight().getLogo(), (ImageSetting) null);
        }

        if (teammatch.getLeft() != null) {
            thirdLeftName.setText(teammatch.getLeft().getName());
            ImageLoader.loadImage(getContext(), thirdLeftIcon, teammatch.getLeft().getLogo(), (ImageSetting) null);
        }

        // Unlike the two side grids, the table uses a plain vertical linear list, and its adapter
        // takes only the rows.
        thirdContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        NBATeamVsDataAdapter nbaTeamVsDataAdapter = new NBATeamVsDataAdapter(teammatch.getList());
        thirdContentList.setAdapter(nbaTeamVsDataAdapter);
    }

    private void bindHomeTeam(TeamDetailInfoBean bean, List<String> headers) {
        firstLeftName.setText(bean.getName());
        ImageLoader.loadImage(getContext(), firstLeftIcon, bean.getLogo(), (ImageSetting) null);

        // Five columns per row, laid out vertically. The adapter below receives this same manager
        // instance.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5, RecyclerView.VERTICAL, false);

        firstContentList.setLayoutManager(layoutManager);
        // 主队战绩
        NBARecentRecordAdapter saCluAdapter = new NBARecentRecordAdapter(layoutManager,getContext(), bean.getList(), headers);
        firstContentList.setAdapter(saCluAdapter);

        // The side's empty view is toggled from the same list that the adapter shows.
        toggleEmptyView(bean.getList(), firstEmptyView);
    }


    private void bindAwayTeam(TeamDetailInfoBean bean, List<String> headers) {
        secondLeftName.setText(bean.getName());
        ImageLoader.loadImage(getContext(), secondLeftIcon, bean.getLogo(), (ImageSetting) null);

        // Mirrors the home binder, using the second set of views.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5, RecyclerView.VERTICAL, false);
        secondContentList.setLayoutManager(layoutManager);

        NBARecentRecordAdapter saCluAdapter = new NBARecentRecordAdapter(layoutManager,getContext(), bean.getList(), headers);
        secondContentList.setAdapter(saCluAdapter);

        toggleEmptyView(bean.getList(), secondEmptyView);
    }
}

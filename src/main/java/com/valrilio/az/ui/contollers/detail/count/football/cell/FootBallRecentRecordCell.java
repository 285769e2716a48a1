/*
 * Fills a recent-record card with two team sections and an optional head-to-head table. setUp sets
 * the title, then binds the first and second entries of the list. Each entry gets its own
 * five-column grid, name, logo and empty-view toggle. Last, it binds the table section, which is
 * hidden unless it has rows, and shows each side's name and logo only when that side is present.
 */
package com.valrilio.az.ui.contollers.detail.count.football.cell;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.TeamDetailInfoBean;
import com.valrilio.az.entries.detail.count.TeamTableDataBean;
import com.valrilio.az.ui.contollers.detail.count.cell.RecentRecordCell;
import com.valrilio.az.ui.contollers.detail.count.football.FootBallRecentRecordAdapter;
import com.valrilio.az.ui.contollers.detail.count.football.FootBallTeamVsDataAdapter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;

import java.util.List;

public class FootBallRecentRecordCell extends RecentRecordCell<MatchDataInfoEntry<TeamDetailInfoBean>> {

    public FootBallRecentRecordCell(Context context) {
        super(context);
    }

    /**
     * Works like bindFirstTeam on the second slot's views. Each team needs its own
     * GridLayoutManager, because one manager cannot be attached to two RecyclerViews.
     */
    private void bindSecondTeam(TeamDetailInfoBean bean, List<String> header) {
        secondLeftName.setText(bean.getName());
        ImageLoader.loadImage(getContext(), secondLeftIcon, bean.getLogo(), (ImageSetting) null);
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false);
        secondContentList.setLayoutManager(layoutManager);
        FootBallRecentRecordAdapter adapter = new FootBallRecentRecordAdapter(layoutManager, getContext(), bean.getList(), header);
        secondContentList.setAdapter(adapter);

        toggleEmptyView(bean.getList(), secondEmptyView);
    }

    private void bindFirstTeam(TeamDetailInfoBean bean, List<String> header) {
        firstLeftName.setText(bean.getName());
        ImageLoader.loadImage(getContext(), firstLeftIcon, bean.getLogo(), (ImageSetting) null);
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false);
        firstContentList.setLayoutManager(layoutManager);
        final FootBallRecentRecordAdapter adapter = new FootBallRecentRecordAdapter(layoutManager, getContext(), bean.getList(), header);
        firstContentList.setAdapter(adapter);

        toggleEmptyView(bean.getList(), firstEmptyView);
    }

    /**
     * A null table, a null row list or an empty one hides both the team row and its list and
     * returns early. Otherwise both are made visible again, which matters when a cell hidden
     * earlier is bound again.
     */
    private void setTeamVsData(TeamTableDataBean bean) {
        if(bean == null || bean.getList() == null || bean.getList().isEmpty()){
            thirdTeamRow.setVisibility(GONE);
            thirdContentList.setVisibility(GONE);
            return ;
        }
        thirdTeamRow.setVisibility(VISIBLE);
        thirdContentList.setVisibility(VISIBLE);

        if (bean.getRight() != null) {
            thirdRightName.setText(bean.getRight().getName());
            ImageLoader.loadImage(getContext(), thirdRightIcon, bean.getRight().getLogo(), (ImageSetting) null);
        }

        if (bean.getLeft() != null) {
            thirdLeftName.setText(bean.getLeft().getName());
            ImageLoader.loadImage(getContext(), thirdLeftIcon, bean.getLeft().getLogo(), (ImageSetting) null);
        }
        // Head-to-head rows use a plain vertical list, not the grid used for the team sections.
        thirdContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        FootBallTeamVsDataAdapter adapter = new FootBallTeamVsDataAdapter(bean.getList());
        thirdContentList.setAdapter(adapter);
    }

    @Override
    public void setUp(MatchDataInfoEntry<TeamDetailInfoBean> data) {
        if (data == null) {
            return;
        }
        titleView.setText(data.getNav());
        // If the list is null or has fewer than two entries, get throws; the error is printed and
        // swallowed. A first team that was already bound stays shown, and the table below is still
        // bound.
        try {
            bindFirstTeam(data.getList().get(0), data.getHeader());
            bindSecondTeam(data.getList().get(1), data.getHeader());
        } catch (Exception e) {
            e.printStackTrace();
        }

        setTeamVsData(data.getTable());

    }
}

/*
 * Shows upcoming fixtures for the two teams of a match. setUp sets the title and then binds list
 * item 0 to the first team's section and item 1 to the second. Each section gets a name, a logo, a
 * 4-column grid backed by FootBallFutureEventsAdapter, and a footer from bindFooter. The entry's
 * header list goes to both grids.
 */
package com.valrilio.az.ui.contollers.detail.count.football.cell;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.TeamDetailInfoBean;
import com.valrilio.az.ui.contollers.detail.count.cell.FutureEventsCell;
import com.valrilio.az.ui.contollers.detail.count.football.FootBallFutureEventsAdapter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;

import java.util.List;

/**
 * 未来赛程
 */
public class FootBallFutureEventsCell extends FutureEventsCell<MatchDataInfoEntry<TeamDetailInfoBean>> {
    public static ChangeQuickRedirect changeQuickRedirect;


    public FootBallFutureEventsCell(Context context) {
        super(context);
    }

    @Override
    public void setUp(MatchDataInfoEntry<TeamDetailInfoBean> bean) {

        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13607, new Class[]{MatchDataInfoEntry.class}, void.class).isSupported) {
             return;
        }

        // 空的情况
        if (bean == null){
            // A null entry leaves both sections as they were.
            return;
        }

        titleView.setText(bean.getNav());
        // Both binds share one try block. With a one-item list, or if the first bind throws, the
        // second section is skipped and keeps its earlier contents.
        try {
            bindFirstTeam(bean.getList().get(0), bean.getHeader());
            bindSecondTeam(bean.getList().get(1), bean.getHeader());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void bindFirstTeam(TeamDetailInfoBean firstTeamBean, List<String> header){

        if (PatchProxy.proxy(new Object[]{firstTeamBean, header}, this, changeQuickRedirect, false, 13608, new Class[]{TeamDetailInfoBean.class, List.class}, void.class).isSupported) {
             return;
        }

        firstTeamName.setText(firstTeamBean.getName());

        // The logo loads with no ImageSetting, unlike the schedule rows, which pass the theme
        // setting.
        ImageLoader.loadImage(getContext(), firstTeamLogo, firstTeamBean.getLogo(), (ImageSetting) null);

        // A LayoutManager can serve only one RecyclerView, so each team builds its own. The
        // manager goes to the adapter as well, before it is attached.
        GridLayoutManager firstLayoutManager = new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false);
        FootBallFutureEventsAdapter
                firstAdapter = new FootBallFutureEventsAdapter(firstLayoutManager,getContext(), firstTeamBean.getList(), header);

        firstRecyclerView.setLayoutManager(firstLayoutManager);
        firstRecyclerView.setAdapter(firstAdapter);

        // The footer is built from the same fixture list that feeds the grid.
        bindFooter(firstTeamBean.getList(), firstFooterView);

    }

    private void bindSecondTeam(TeamDetailInfoBean secondTeamBean, List<String> header){

        if (PatchProxy.proxy(new Object[]{secondTeamBean, header}, this, changeQuickRedirect, false, 13609, new Class[]{TeamDetailInfoBean.class, List.class}, void.class).isSupported) {
             return;
        }

        secondTeamName.setText(secondTeamBean.getName());


        ImageLoader.loadImage(getContext(), secondTeamLogo, secondTeamBean.getLogo(), (ImageSetting) null);


        // This mirrors bindFirstTeam with the second team's views and a separate manager.
        GridLayoutManager secondLayoutManager = new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false);
        FootBallFutureEventsAdapter secondAdapter = new FootBallFutureEventsAdapter(secondLayoutManager,getContext(), secondTeamBean.getList(), header);

        secondRecyclerView.setLayoutManager(secondLayoutManager);
        secondRecyclerView.setAdapter(secondAdapter);

        bindFooter(secondTeamBean.getList(), secondFooterView);

    }



}

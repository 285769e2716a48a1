/*
 * Fills the shared TeamAnalysisCell layout for a football match: setUp puts the entry's getNav
 * text in the title and shows its list through a new FootBallCompareAdapter on contentList.
 */
package com.valrilio.az.ui.contollers.detail.count.football.cell;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.TeamDataVsBean;
import com.valrilio.az.ui.contollers.detail.count.cell.TeamAnalysisCell;
import com.valrilio.az.ui.contollers.detail.count.football.adapter.FootBallCompareAdapter;

public class FootBallAnalysisCell extends TeamAnalysisCell<MatchDataInfoEntry<TeamDataVsBean>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FootBallAnalysisCell(Context context) {
        super(context);
    }

    @Override
    public void setUp(MatchDataInfoEntry<TeamDataVsBean> bean) {

        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13603, new Class[]{MatchDataInfoEntry.class}, void.class).isSupported) {
             return;
        }

        // 空的情况
        if (bean == null){
            // A null entry leaves the cell untouched, including any title and adapter from an
            // earlier setUp.
            return;
        }

        titleView.setText(bean.getNav());

        // A fresh adapter on each call replaces the old one, so the rows reflect only the latest
        // list.
        contentList.setAdapter(new FootBallCompareAdapter(bean.getList()));

    }
}

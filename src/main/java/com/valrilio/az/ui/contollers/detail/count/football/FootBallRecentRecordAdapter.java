/*
 * Fills a five-column grid of a team's recent matches: bindCell splits each TeamMatchBean row into
 * league, date, home team, score and visiting team cells inside the grid that TeamBaseAdapter
 * manages. Tapping a row first lets the base class handle the click. The row's inner page then
 * opens as a native screen, or in WebActivity if no native screen takes it.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.detail.count.TeamMatchBean;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.count.TeamBaseAdapter;

import java.util.List;

public class FootBallRecentRecordAdapter extends TeamBaseAdapter<TeamMatchBean>{
    /**
     * Robust patch hook; each patched method checks it first and returns early when PatchProxy
     * reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
	
    public FootBallRecentRecordAdapter(GridLayoutManager layoutManager, final Context context, List<TeamMatchBean> rowData , List<String> titles) {
        super(layoutManager, context, rowData);

        // The defaults keep the column count at five. Caller titles replace them only when exactly
        // five are given, so a null or wrong-sized list never reaches setColumnTitles.
        String[] resutlTitles = new String[]{"赛事","日期","主队","比分","客队"};
        if (titles != null && titles.size() == 5){
            for (int i = 0; i < titles.size(); i++) {
                resutlTitles[i] = titles.get(i);
            }
            setColumnTitles(resutlTitles);
        }
    }


    @Override
    public String[] getColumnTitles() {
        // These defaults follow the same order as the cases in bindCell, and a new array is built
        // on every call.
        return new String[]{"赛事","日期","主队","比分","客队"};
    }

    @Override
    public void bindCell(TextView tv, int col, int row, TeamMatchBean item) {
        if (PatchProxy.proxy(new Object[]{tv, Integer.valueOf(col), Integer.valueOf(row), item}, this, changeQuickRedirect, false, 13252, new Class[]{TextView.class, int.class, int.class, TeamMatchBean.class}, void.class).isSupported) {
            return;
        }
        // The column index picks the field; a col outside 0 to 4 leaves the TextView's current
        // text unchanged.
        switch (col){
            case 0:
                tv.setText(item.getLeague());
                break;
            case 1:
                tv.setText(item.getDate());
                break;
            case 2:
                tv.setText(item.getHome_team());
                break;
            case 3:
               
                tv.setText(item.getScore());
                break;
            case 4:
                tv.setText(item.getVisit_team());
                break;
        }
    }

    @Override
    public void onItemClick(TeamMatchBean team) {
        if (PatchProxy.proxy(new Object[]{team}, this, changeQuickRedirect, false, 13253, new Class[]{TeamMatchBean.class}, void.class).isSupported) {
            return;
        }
        super.onItemClick(team);
        // A false result means no native page handled the link, so the same inner_page value is
        // loaded in WebActivity instead.
        if (!WebToAppPage.openLocalPage(getContext(), team.getInner_page())) {
            WebActivity.open(getContext(), team.getInner_page());
        }
    }
}

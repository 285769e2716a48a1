/*
 * Table adapter for head-to-head match history built on TeamBaseAdapter, with five columns filled
 * from each TeamMatchBean: league, date, home team, score and visiting team. The constructor may
 * replace the built-in titles with five passed in, and bindCell writes the field for the requested
 * column and sets that cell's horizontal padding. onItemClick opens the match's inner page as an
 * in-app screen when one accepts it, otherwise in WebActivity. Each overridden method first lets
 * PatchProxy handle the call.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.detail.count.TeamMatchBean;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.count.TeamBaseAdapter;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

public class NBAHistoryVsAdapter extends TeamBaseAdapter<TeamMatchBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NBAHistoryVsAdapter(GridLayoutManager gridLayoutManager, Context context, List<TeamMatchBean> list, List<String> list2) {
        super(gridLayoutManager, context, list);
        // Built-in headings, in the same column order bindCell fills, with the score between the
        // two teams.
        String[] strArr = {"赛事", "日期", "主队", "比分", "客队"};
        // Server-provided titles replace the defaults only when all five are given
        if (list2 != null && list2.size() == 5) {
            // Reached only with exactly five titles; any other size, or null, leaves setTitles
            // uncalled here rather than applying part of the list.
            for (int i = 0; i < list2.size(); i++) {
                strArr[i] = list2.get(i);
            }
            setTitles(strArr);
        }
    }

    @Override
    public String[] getDefaultTitles() {
        // A new array is built on every call, so a caller may change the returned array without
        // affecting later calls.
        return new String[]{"赛事", "日期", "主队", "比分", "客队"};
    }

    @Override
    public void bindCell(TextView textView, int column, int row, TeamMatchBean teamMatchBean) {
        Object[] objArr = {textView, new Integer(column), new Integer(row), teamMatchBean};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        boolean isSupport = PatchProxy.proxy(objArr, this, patchRedirect, false, 14179, new Class[]{TextView.class, Integer.TYPE, Integer.TYPE, TeamMatchBean.class}, Void.TYPE).isSupported;
        if (!isSupport) {
            // 5 dp converted to pixels by ScreenUtils2, used as left and right padding for every
            // column except the date.
            int dpToPx = ScreenUtils2.dpToPx(textView.getContext(), 5);
            // Padding is set in every branch, so padding from an earlier binding of the same
            // TextView never carries over; a column outside 0 to 4 keeps both its text and its
            // padding.
            if (column == 0) {
                textView.setText(teamMatchBean.getLeague());
                textView.setPadding(dpToPx, 0, dpToPx, 0);
            } else if (column == 1) {
                textView.setText(teamMatchBean.getDate());
                // The date column gets no padding, leaving it the full cell width.
                textView.setPadding(0, 0, 0, 0);
            } else if (column == 2) {
                textView.setText(teamMatchBean.getHome_team());
                textView.setPadding(dpToPx, 0, dpToPx, 0);
            } else if (column == 3) {
                textView.setText(teamMatchBean.getScore());
                textView.setPadding(dpToPx, 0, dpToPx, 0);
            } else if (column == 4) {
                textView.setText(teamMatchBean.getVisit_team());
                textView.setPadding(dpToPx, 0, dpToPx, 0);
            }
        }
    }

    @Override
    public void onItemClick(TeamMatchBean teamMatchBean) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{teamMatchBean}, this, patchRedirect, false, 14180, new Class[]{TeamMatchBean.class}, Void.TYPE).isSupported) {
            // The base handling runs first, then the page is opened.
            super.onItemClick(teamMatchBean);
            // A false result means no in-app screen accepted the page, so the same inner page
            // value is opened in WebActivity instead.
            if (!WebToAppPage.openLocalPage(getContext(), teamMatchBean.getInner_page())) {
                WebActivity.open(getContext(), teamMatchBean.getInner_page());
            }
        }
    }
}

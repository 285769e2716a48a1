/*
 * Supplies TeamBaseAdapter with the five column titles of a recent-matches table, the text and
 * padding of each cell by column, and the navigation for a tapped match. The base adapter holds
 * the layout manager, context and data list. Headers passed to the constructor replace the default
 * titles only when there are exactly five of them. A tapped match opens its inner_page in an
 * in-app screen when one accepts it, and in WebActivity otherwise.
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

public class NBARecentRecordAdapter extends TeamBaseAdapter<TeamMatchBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Headers are copied position by position into a fresh array, so five entries overwrite every
     * default; a null list or any other count leaves setColumnTitles uncalled.
     */
    public NBARecentRecordAdapter(GridLayoutManager layoutManager, Context context, List<TeamMatchBean> data, List<String> headers) {
        super(layoutManager, context, data);
        String[] headerData = new String[]{"赛事", "日期", "主队", "比分", "客队"};
        if (headers != null && headers.size() == 5) {
            for (int i = 0; i < headers.size(); i++) {
                headerData[i] = headers.get(i);
            }
            setColumnTitles(headerData);
        }
    }

    @Override
    public String[] getColumnTitles() {
        // Builds a new array on each call, holding the same five defaults as the constructor; this
        // method never reads titles given to setColumnTitles.
        return new String[]{"赛事", "日期", "主队", "比分", "客队"};
    }

    @Override
    public void bindCell(TextView textView, int column, int row, TeamMatchBean data) {
        if (PatchProxy.proxy(new Object[]{textView, new Integer(column), new Integer(row), data}, this, changeQuickRedirect, false, 14200, new Class[]{TextView.class, Integer.TYPE, Integer.TYPE, TeamMatchBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // 5dp converted to pixels for the current screen density, recomputed on every bind.
        int padding = ScreenUtils2.dpToPx(textView.getContext(), 5);
        // Padding is set in every column branch, so a view reused for a date cell does not keep
        // another column's horizontal padding; a column above 4 leaves both text and padding
        // unchanged.
        switch (column) {
            case 0:
                textView.setText(data.getLeague());
                textView.setPadding(padding, 0, padding, 0);
                return;
            case 1:
                textView.setText(data.getDate());
                textView.setPadding(0, 0, 0, 0);
                return;
            case 2:
                textView.setText(data.getHome_team());
                textView.setPadding(padding, 0, padding, 0);
                return;
            case 3:
                textView.setText(data.getScore());
                textView.setPadding(padding, 0, padding, 0);
                return;
            case 4:
                textView.setText(data.getVisit_team());
                textView.setPadding(padding, 0, padding, 0);
                return;
            default:
                return;
        }
    }

    @Override
    public void onItemClick(TeamMatchBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 14201, new Class[]{TeamMatchBean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onItemClick(bean);
        // super.onItemClick runs first; when openLocalPage returns false, the same inner_page is
        // opened in WebActivity instead.
        if (!WebToAppPage.openLocalPage(getContext(), bean.getInner_page())) {
            WebActivity.open(getContext(), bean.getInner_page());
        }
    }
}

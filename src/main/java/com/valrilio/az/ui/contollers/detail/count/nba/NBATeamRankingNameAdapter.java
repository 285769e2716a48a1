/*
 * Fills the two name columns of the standings table, a row number and the team name, on top of
 * TeamBaseAdapter. The constructor can take its titles from the first two entries of a
 * twelve-entry header list. setupHolder resets each cell to the text colours captured from the
 * first cell it set up and keeps the cell width between 40dp and 80dp. bindCell then gives only
 * the team-name column a fixed colour.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.count.TeamRankingBean;
import com.valrilio.az.ui.contollers.detail.count.TeamBaseAdapter;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

public class NBATeamRankingNameAdapter extends TeamBaseAdapter<TeamRankingBean.TeamRankingItemBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Text colours read from the first holder that setupHolder handles; captured once and then
     * applied to every cell.
     */
    private ColorStateList defaultTextColors;

    public NBATeamRankingNameAdapter(GridLayoutManager layoutManager, Context context, List<TeamRankingBean.TeamRankingItemBean> data, List<String> headers) {
        super(layoutManager, context, data);
        String[] headerData = new String[]{"排名", "球队"};
        // With twelve headers, headers.size() - 10 is 2, so only entries 0 and 1 are copied; null
        // or any other count keeps the defaults.
        if (headers != null && headers.size() == 12) {
            for (int i = 0; i < headers.size() - 10; i++) {
                headerData[i] = headers.get(i);
            }
            setColumnTitles(headerData);
        }
    }

    @Override
    public String[] getColumnTitles() {
        return new String[]{"排名", "球队"};
    }

    @Override
    public void setupHolder(TeamBaseAdapter.ViewHolder holder, int row, int column) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(row), new Integer(column)}, this, changeQuickRedirect, false, 14205, new Class[]{TeamBaseAdapter.ViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setupHolder(holder, row, column);
        // Recycled cells may hold the team name colour; every cell starts from the default one.
        if (defaultTextColors == null) {
            defaultTextColors = holder.textView.getTextColors();
        }
        holder.textView.setTextColor(defaultTextColors);
        int dpToPx = ScreenUtils2.dpToPx(App.getContext(), 44);
        // The width is kept between 40dp and 80dp, so a long team name is held at the 80dp cap;
        // the height is fixed at 44dp and the width wraps its content.
        holder.textView.setMaxWidth(ScreenUtils2.dpToPx(getContext(), 80));
        holder.textView.setMinWidth(ScreenUtils2.dpToPx(getContext(), 40));
        holder.textView.setLayoutParams(new RecyclerView.LayoutParams(-2, dpToPx));
    }

    @Override
    public void bindCell(TextView textView, int column, int row, TeamRankingBean.TeamRankingItemBean data) {
        if (PatchProxy.proxy(new Object[]{textView, new Integer(column), new Integer(row), data}, this, changeQuickRedirect, false, 14206, new Class[]{TextView.class, Integer.TYPE, Integer.TYPE, TeamRankingBean.TeamRankingItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (column == 0) {
            // Column 0 shows the row argument as given, not a field of data.
            textView.setText(String.valueOf(row));
        } else {
            // Any column other than 0 is treated as the team-name column.
            textView.setTextColor(getContext().getResources().getColor(R.color.color_225b96));
            textView.setText(data.getTeam());
        }
    }
}

/*
 * Renders the identifying columns of the standings table: a rank and a team name for each
 * TeamIntegralItemBean, next to the numbers drawn by FootBallTeamIntegralDataAdapter. Cells are
 * 44dp tall like the data cells and between 40 and 80dp wide.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.count.TeamIntegralBean;
import com.valrilio.az.ui.contollers.detail.count.TeamBaseAdapter;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

public class FootBallTeamIntegralNameAdapter extends TeamBaseAdapter<TeamIntegralBean.TeamIntegralItemBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FootBallTeamIntegralNameAdapter(GridLayoutManager layoutManager, final Context context, List<TeamIntegralBean.TeamIntegralItemBean> rowData) {
        super(layoutManager, context, rowData);
    }


    @Override
    public String[] getColumnTitles() {
        // Unlike the data adapter, the constructor takes no titles, so nothing replaces these two.
        return new String[]{"排名","球队"};
    }

    @Override
    public void styleHolder(ViewHolder holder, int position, int row) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position), Integer.valueOf(row)}, this, changeQuickRedirect, false, 13257, new Class[]{ViewHolder.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        super.styleHolder(holder, position, row);

        int cellHeight = ScreenUtils2.dpToPx(App.getContext(), 44);

        // Capping the width at 80dp keeps a long team name from widening the column past that, and
        // the 40dp minimum keeps short ranks from collapsing it. The 44dp height matches
        // FootBallTeamIntegralDataAdapter so rows of both grids can line up.
        holder.textView.setMaxWidth(ScreenUtils2.dpToPx(getContext(), 80));
        holder.textView.setMinWidth(ScreenUtils2.dpToPx(getContext(), 40));

        holder.textView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, cellHeight
        ));
    }

    @Override
    public void bindCell(TextView tv, int col, int row, TeamIntegralBean.TeamIntegralItemBean item) {
        if (PatchProxy.proxy(new Object[]{tv, Integer.valueOf(col), Integer.valueOf(row), item}, this, changeQuickRedirect, false, 13258, new Class[]{TextView.class, int.class, int.class, TeamIntegralBean.TeamIntegralItemBean.class}, void.class).isSupported) {
            return;
        }
        // The rank is the row index passed in, not a bean field, so it follows list order. Every
        // other column shows the team name in color_225b96.
        if(col == 0){
            tv.setText(String.valueOf(row));
        }else{
            tv.setTextColor(getContext().getResources().getColor(R.color.color_225b96));
            tv.setText(item.getTeam());
        }
    }
}

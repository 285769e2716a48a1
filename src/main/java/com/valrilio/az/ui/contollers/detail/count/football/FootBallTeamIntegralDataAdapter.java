/*
 * Renders the numeric part of a league standings table, with eight cells per TeamIntegralItemBean
 * row in the order of the default titles: played, won, drawn, lost, for, against, difference and
 * points. styleHolder makes every cell 44dp tall and at least 40dp wide, and fills the parent
 * width only when the layout manager is vertical. Rank and team name for the same bean type are
 * drawn by FootBallTeamIntegralNameAdapter.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.count.TeamIntegralBean;
import com.valrilio.az.ui.contollers.detail.count.TeamBaseAdapter;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

public class FootBallTeamIntegralDataAdapter extends TeamBaseAdapter<TeamIntegralBean.TeamIntegralItemBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Field initialisers run after super(...) returns, so getContext() is available here; the
     * width is computed once per adapter rather than on each bind.
     */
    private int cellMinWidth = ScreenUtils2.dpToPx(getContext(), 40);

    public FootBallTeamIntegralDataAdapter(GridLayoutManager layoutManager,
                                           final Context context,
                                           List<TeamIntegralBean.TeamIntegralItemBean> rowData,
                                           List<String> columnTitles) {
        super(layoutManager, context, rowData);

        // Caller titles override the defaults only when exactly eight are supplied; a null or
        // wrong-sized list never reaches setColumnTitles.
        String[] resultTitle = new String[]{"赛","胜","平","负","得","失","净","积分"};
        if (columnTitles != null && columnTitles.size() == 8){
            for (int i=0;i<columnTitles.size();i++){
                resultTitle[i] = columnTitles.get(i);
            }
            setColumnTitles(resultTitle);
        }
    }


    @Override
    public String[] getColumnTitles() {
        return new String[]{"赛","胜","平","负","得","失","净","积分"};
    }

    @Override
    public void styleHolder(ViewHolder holder, int position, int row) {
        // When a Robust patch supports this call, the body is skipped; otherwise base styling runs
        // first and the sizes below override it.
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position), Integer.valueOf(row)}, this, changeQuickRedirect, false, 13255, new Class[]{ViewHolder.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        super.styleHolder(holder, position, row);

        // The height is recomputed from the application context on every bind and is the same for
        // every row.
        int cellHeight = ScreenUtils2.dpToPx(App.getContext(), 44);

        holder.textView.setMinWidth(cellMinWidth);
        // In a horizontal grid, cells wrap their content so wider numbers widen the column, with
        // cellMinWidth as the lower bound. In a vertical grid, each cell stretches to the parent's
        // width instead.
        if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
            holder.textView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, cellHeight
            ));
        } else {
            holder.textView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, cellHeight
            ));
        }
    }

    @Override
    public void bindCell(TextView tv, int col, int row, TeamIntegralBean.TeamIntegralItemBean item) {
        if (PatchProxy.proxy(new Object[]{tv, Integer.valueOf(col), Integer.valueOf(row), item}, this, changeQuickRedirect, false, 13256, new Class[]{TextView.class, int.class, int.class, TeamIntegralBean.TeamIntegralItemBean.class}, void.class).isSupported) {
            return;
        }
        // Columns 0 to 7 map to the bean's getters in the same order as the default titles. Any
        // other col leaves the text as it was.
        switch (col){
            case 0:
                tv.setText(item.getGame());
                break;
            case 1:
                tv.setText(item.getWin());
                break;
            case 2:
                tv.setText(item.getTie());
                break;
            case 3:
                tv.setText(item.getLg());
                break;
            case 4:
                tv.setText(item.getGet());
                break;
            case 5:
                tv.setText(item.getLost());
                break;
            case 6:
                tv.setText(item.getJq());
                break;
            case 7:
                tv.setText(item.getJf());
                break;
        }
    }
}

/*
 * Fills ten statistic columns for each team row of a standings table on top of TeamBaseAdapter,
 * reading TeamRankingItemBean getters in a fixed column order. The constructor can replace the
 * default titles with entries 2 to 11 of a twelve-entry header list. setupHolder gives every cell
 * a 44dp height and a 30dp minimum width. Cell width wraps its content when the layout manager
 * scrolls horizontally and fills the parent otherwise.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.count.TeamRankingBean;
import com.valrilio.az.ui.contollers.detail.count.TeamBaseAdapter;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

public class NBATeamRankingDataAdapter extends TeamBaseAdapter<TeamRankingBean.TeamRankingItemBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Minimum cell width in pixels: 30dp, converted once in the constructor and reused by every
     * setupHolder call.
     */
    private int nameMinWidth;

    public NBATeamRankingDataAdapter(GridLayoutManager layoutManager, Context context, List<TeamRankingBean.TeamRankingItemBean> data, List<String> headers) {
        super(layoutManager, context, data);
        this.nameMinWidth = ScreenUtils2.dpToPx(getContext(), 30);

        // Ten defaults, one for each bindCell column; two of them come from LabelDecoder when the
        // adapter is built.
        String[] headerData = new String[]{"胜", "负", LabelDecoder.getLabel3(), LabelDecoder.getLabel2(), "联盟", "分区", "主场", "客场", "近10场", "连胜连负"};
        // Only a twelve-entry list is used: i runs from 0 to 9 and copies headers.get(i + 2), so
        // entries 0 and 1 are skipped and entries 2 to 11 fill the ten titles.
        if (headers != null && headers.size() == 12) {
            for (int i = 0; i < headers.size() - 2; i++) {
                headerData[i] = headers.get(i + 2);
            }
            setColumnTitles(headerData);
        }
    }

    @Override
    public String[] getColumnTitles() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14204, new Class[0], String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // Built afresh on each call, so the two LabelDecoder titles are read again each time.
        return new String[]{"胜", "负", LabelDecoder.getLabel3(), LabelDecoder.getLabel2(), "联盟", "分区", "主场", "客场", "近10场", "连胜连负"};
    }

    @Override
    public void setupHolder(TeamBaseAdapter.ViewHolder holder, int row, int column) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(row), new Integer(column)}, this, changeQuickRedirect, false, 14202, new Class[]{TeamBaseAdapter.ViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The base setup runs first, and this override then sets size rules on the same text view.
        super.setupHolder(holder, row, column);
        // 44dp cell height in pixels, recomputed on each call.
        int dpToPx = ScreenUtils2.dpToPx(App.getContext(), 44);
        holder.textView.setMinWidth(this.nameMinWidth);
        // Orientation 0 is the horizontal constant: width -2 (WRAP_CONTENT) lets a column size to
        // its text when scrolling sideways, while -1 (MATCH_PARENT) stretches the cell in a
        // vertical layout.
        if (layoutManager.getOrientation() == 0) {
            holder.textView.setLayoutParams(new RecyclerView.LayoutParams(-2, dpToPx));
        } else {
            holder.textView.setLayoutParams(new RecyclerView.LayoutParams(-1, dpToPx));
        }
    }

    @Override
    public void bindCell(TextView textView, int column, int row, TeamRankingBean.TeamRankingItemBean data) {
        if (PatchProxy.proxy(new Object[]{textView, new Integer(column), new Integer(row), data}, this, changeQuickRedirect, false, 14203, new Class[]{TextView.class, Integer.TYPE, Integer.TYPE, TeamRankingBean.TeamRankingItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The column index matches the order of the title array one to one; a column outside 0 to
        // 9 leaves the view's previous text in place.
        switch (column) {
            case 0:
                textView.setText(data.getWin());
                return;
            case 1:
                textView.setText(data.getLose());
                return;
            case 2:
                textView.setText(data.getWin_rate());
                return;
            case 3:
                textView.setText(data.getWin_dif());
                return;
            case 4:
                textView.setText(data.getLianmeng());
                return;
            case 5:
                textView.setText(data.getFenqu());
                return;
            case 6:
                textView.setText(data.getZh());
                return;
            case 7:
                textView.setText(data.getKc());
                return;
            case 8:
                textView.setText(data.getTen());
                return;
            case 9:
                textView.setText(data.getLslf());
                return;
            default:
                return;
        }
    }
}

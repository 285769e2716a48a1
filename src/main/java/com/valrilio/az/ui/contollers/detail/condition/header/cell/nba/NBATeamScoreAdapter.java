/*
 * Supplies the middle grid of per-period scores as three rows (header, host, guest) by columnCount
 * columns, laid out through GridAdapter on a horizontal three-span GridLayoutManager. setData must
 * run first, because it stores the host, guest and header lists and fixes columnCount, which
 * getItemCount multiplies by three. updateColumnWidth then splits the width left beside the name
 * and total columns among the visible columns. onBindCell reads each cell's text from the list
 * that matches its row and falls back to generated period labels in the header row.
 */
package com.valrilio.az.ui.contollers.detail.condition.header.cell.nba;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.condition.nba.ConditionTeamScore;
import com.valrilio.az.ui.views.recycler.GridAdapter;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

// 比分
public class NBATeamScoreAdapter extends GridAdapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 until setData runs with both teams present; getItemCount and updateColumnWidth both
     * read it.
     */
    private int columnCount = 0;
    private ConditionTeamScore scoreData;
    private List<String> guestScores;
    private List<String> hostScores;
    private List<String> headers;

    private int columnWidth;
    private LayoutInflater inflater;
    private int minColumnWidth;
    private boolean showBackground;

    public NBATeamScoreAdapter(GridLayoutManager layoutManager, LayoutInflater inflater,boolean showBackground) {
        super(layoutManager);
        this.inflater = inflater;
        this.minColumnWidth = ScreenUtils2.dpToPx(inflater.getContext(), 30);
        this.showBackground = showBackground;
    }

    public void updateColumnWidth(int headerWidth, int rightWidth, int maxWidth) {
        if (columnCount > 0) {
            // The space left after both side columns is shared by up to four columns; past four
            // the divisor is fixed at 4.6, so about four and a half columns fit and the rest must
            // be scrolled to. E.g. with 620 px free, 4 columns give 155 px each and 6 columns give
            // 620 / 4.6 = 134 px after truncation.
            columnWidth = (int)((maxWidth - headerWidth - rightWidth) / (float) (columnCount > 4 ? 4.6 : columnCount));
        } else {
            columnWidth = 0;
        }
    }

    public int getColumnCount() {
        return columnCount;
    }

    @Override
    public int getItemCount() {
        if (scoreData == null) return 0;
        return columnCount * 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When PatchProxy reports the call as supported, its result is returned in place of the
        // code below; the other methods open with the same guard.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 12730, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        int flag = R.layout.item_condition_nba_score_item;
        switch (viewType) {
            case 0:
                flag = R.layout.item_condition_nba_score_head;
                break;
            case 1:
                break;
            case 2:
                flag = R.layout.item_condition_nba_score_footer;
                break;
        }

        View inflate = inflater.inflate(flag, parent, false);

        if (viewType == 2 && !showBackground)
            inflate.setBackground(null);


        ViewGroup.LayoutParams params = inflate.getLayoutParams();
        // Width is forced to wrap content so the minimum width set in onBindCell decides each
        // cell's width.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        inflate.setLayoutParams(params);
        return new RecyclerView.ViewHolder(inflate) {
        };
    }

    @Override
    public void onBindCell(RecyclerView.ViewHolder holder, int row, int column) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(row), new Integer(column)}, this, changeQuickRedirect, false, 12728, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast means all three score layouts need a TextView root; no cell is made narrower
        // than the 30 dp floor.
        TextView textView = (TextView) holder.itemView;
        if (columnWidth > minColumnWidth) {
            textView.setMinWidth(columnWidth);
        } else {
            textView.setMinWidth(minColumnWidth);
        }
        switch (row) {
            case 0:
                String text = null;

                if (headers != null) {
                    text = getScoreText(headers, column);
                }
                // Header text comes from headers when it is present and non-empty; otherwise
                // columns 0 to 3 read Q1 to Q4 and later columns count from T1, so column 5 shows
                // T2.
                if (!TextUtils.isEmpty(text)) {
                    textView.setText(text);
                } else if (column < 4) {
                    textView.setText("Q" + (column + 1));
                } else {
                    textView.setText("T" + (column - 3));
                }
                break;
            case 1:
                textView.setText(getScoreText(hostScores, column));
                break;
            default:
                textView.setText(getScoreText(guestScores, column));
        }
    }

    private String getScoreText(List<String> data, int column) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, new Integer(column)}, this, changeQuickRedirect, false, 12729, new Class[]{List.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null list or an out-of-range column lands in the catch, so a missing score shows as
        // empty text.
        try {
            return data.get(column);
        } catch (Exception e) {
            return "";
        }
    }

    public void setData(ConditionTeamScore score) {
        if (PatchProxy.proxy(new Object[]{score}, this, changeQuickRedirect, false, 12731, new Class[]{ConditionTeamScore.class}, Void.TYPE).isSupported) {
            return;
        }
        scoreData = score;
        // scoreData is kept even when a team is missing, so getItemCount stops returning 0, while
        // the lists and columnCount from any earlier call stay as they were.
        if (scoreData.host == null || scoreData.guest == null)
            return;
        hostScores = scoreData.host.team_scores;
        guestScores = scoreData.guest.team_scores;
        headers = scoreData.header;
        // Without headers there are at least four columns, extended to the last index from 4 up
        // that has text for either team. E.g. six guest entries, where index 5 is empty for both
        // teams and index 4 holds a score, give five columns. hostScores is read at each guest
        // index, so it must be at least as long as guestScores.
        if (headers == null) {
            // 从第5个开始，计算有值的极限
            int i = guestScores.size() - 1;
            while (i >= 4) {
                if (!TextUtils.isEmpty(guestScores.get(i)) || !TextUtils.isEmpty(hostScores.get(i))) {
                    columnCount = i + 1;
                    break;
                }
                i--;
            }
            if (i < 4)
                columnCount = 4;
        } else
            columnCount = headers.size();
    }

    @Override
    public int getSpanSize(int row, int column) {
        if (row == 0) return 0;
        if (row == 2) return 2;
        return 1;
    }

}

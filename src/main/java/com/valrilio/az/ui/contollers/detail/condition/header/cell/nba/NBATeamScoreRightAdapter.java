/*
 * Fills the right column of the score table with three text rows: a fixed total header, the host's
 * total score and the guest's total score. It reuses the left column's header, item and footer
 * layouts, marks the first position as header and the last as footer, and applies the minimum
 * width the cell sets through setColumnWidth. Rows appear only after setData, and the caller must
 * notify the change.
 */
package com.valrilio.az.ui.contollers.detail.condition.header.cell.nba;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.condition.nba.ConditionTeamScore;
import com.valrilio.az.utils.ScreenUtils2;

public class NBATeamScoreRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ConditionTeamScore scoreData;
    private LayoutInflater inflater;
    /**
     * Minimum row width, 60 dp until setColumnWidth replaces it.
     */
    private int columnWidth;
    private Activity activity;
    private String matchId;
    private boolean showBackground;

    public NBATeamScoreRightAdapter(Activity activity, LayoutInflater inflater, String matchId, boolean showBackground) {
        this.inflater = inflater;
        this.activity = activity;
        this.matchId = matchId;
        this.columnWidth = ScreenUtils2.dpToPx(inflater.getContext(), 60);
        this.showBackground = showBackground;
    }

    public void setData(ConditionTeamScore data) {
        this.scoreData = data;
    }

    /**
     * Takes effect on the next bind, so the caller notifies the adapter after setting it.
     */
    public void setColumnWidth(int width) {
        this.columnWidth = width;
    }

    @Override
    public int getItemCount() {
        // Three rows once data is set and none before, so onBindViewHolder only runs once
        // scoreData is set.
        if (scoreData == null) return 0;
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12744, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (position == 0) return 0;
        if (position == getItemCount() - 1) return 2;
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 12743, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        View itemView;
        switch (viewType) {
            case 0:
                itemView = inflater.inflate(R.layout.item_condition_nba_score_head, parent, false);
                break;
            case 2:
                // Uses the left column's footer and item layouts; the footer loses its background
                // when showBackground is false.
                itemView = inflater.inflate(R.layout.item_condition_nba_left_score_footer, parent, false);
                if (!showBackground)
                    itemView.setBackground(null);
                break;
            case 1:
            default:
                itemView = inflater.inflate(R.layout.item_condition_nba_left_score_item, parent, false);
                break;
        }

        return new RecyclerView.ViewHolder(itemView) {

        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 12742, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TextView name = null;
        View itemView = holder.itemView;
        // A TextView root gets the minimum width directly; any other root must hold a tv_item
        // TextView, and the width is set on the container.
        if (itemView instanceof TextView) {
            name = (TextView) itemView;
            name.setMinWidth(columnWidth);
        } else {
            ViewGroup layout = (ViewGroup) itemView;
            name = (TextView) layout.findViewById(R.id.tv_item);
            layout.setMinimumWidth(columnWidth);
        }
        // Position 0 shows the fixed header label, 1 the host total and any later position the
        // guest total, each read as a string from scoreData.
        switch (position) {
            case 0:
                name.setText("总分");
                break;
            case 1:
                name.setText(scoreData.getHostScore());
                break;
            default:
                name.setText(scoreData.getGuestScore());
        }
    }

}

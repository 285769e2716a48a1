/*
 * Left column of the player statistics table, refreshing only changed rows when new TeamData keeps
 * the same shape. updateData snapshots the inherited state, lets setTeamData replace it, then
 * either diffs row texts from buildCellText or falls back to a full refresh.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.DiffUtil;

import com.valrilio.az.entries.detail.count.basketball.TeamData;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.CbaLabelChecker;

public class PartNotifyPlayerStatisticLeftAdapter extends PlayerStatisticLeftAdapter {

    public PartNotifyPlayerStatisticLeftAdapter(Activity context, LayoutInflater inflater, String teamType) {
        super(context, inflater, teamType);
    }

    /**
     * Text that stands for a row in the diff: row 0 joins the name from
     * CbaLabelChecker.truncate(…, 7) with the logo URL, the total row is a fixed label, other rows
     * use player row - 1 from getOn(), and a missing index, player or TeamData gives "".
     */
    String buildCellText(TeamData teamData, int row) {
        if (teamData == null) {
            return "";
        }
        String text = "";
        if (row == 0) {
            text = CbaLabelChecker.truncate(teamData.getTeam_name_cn(), 7) + teamData.getTeam_logo();
        } else if (this.isTotalRow(row)) {
            text = "总计";
        } else {
            if (teamData.getOn() != null && row - 1 < teamData.getOn().size()) {
                TeamData.PleyerData pleyerData = teamData.getOn().get(row - 1);
                if (pleyerData != null) {
                    text = pleyerData.getString();
                }
            }
        }

        return text;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateData(TeamData teamData, String teamType) {
        // Read before setTeamData overwrites these inherited fields, because the callback builds
        // the old texts from them.
        boolean oldCanZhan = this.hideStarting;
        String oldType = this.teamType;
        int oldItemCount = this.rowCount;
        TeamData oldData = this.data;

        super.setTeamData(teamData, teamType);

        // 行数、显示状态和类型都未变化时才局部刷新
        if (oldItemCount == this.rowCount && oldCanZhan == this.hideStarting && TextUtils.equals(oldType, this.teamType)) {
            //使用diff方式进行刷新
            int newItemCount = this.rowCount;
            TeamData newData = this.data;
            DataPartNotifyCalBack dataPartNotifyCalBack = new DataPartNotifyCalBack() {
                @Override
                public String getOldContent(int position) {
                    return buildCellText(oldData, position);
                }

                @Override
                public String getNewContent(int position) {
                    return buildCellText(newData, position);
                }

                @Override
                public int getOldListSize() {
                    return oldItemCount;
                }

                @Override
                public int getNewListSize() {
                    return newItemCount;
                }
            };

            // DiffUtil receives old and new row texts through the callback, and dispatchUpdatesTo
            // notifies only the rows it finds changed.
            DiffUtil.calculateDiff(dataPartNotifyCalBack).dispatchUpdatesTo(this);
        } else {
            // Reached when row count, hideStarting or type changed, such as 12 rows becoming 13
            // after a player is added.
            notifyDataSetChanged();
        }
    }
}

/*
 * Grid part of the player statistics table, one cell per item, whose text is chosen by column.
 * updateData keeps the previous count, hideStarting and TeamData, replaces them through
 * setTeamData, and diffs cell texts when the count and hideStarting are unchanged, otherwise
 * refreshing everything. getCellValue is the mapping from row and column to a header label, a team
 * total or a player value.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.valrilio.az.entries.detail.count.basketball.TeamData;

public class PartNotifyPlayerStatisticRightAdapter extends PlayerStatisticRightAdapter {


    public PartNotifyPlayerStatisticRightAdapter(GridLayoutManager layoutManager, LayoutInflater layoutInflater, String teamType) {
        super(layoutManager, layoutInflater, teamType);
    }

    /**
     * 构建单元格显示内容
     *
     * @param teamData 队伍数据
     * @param index    单元格坐标
     * @return String类型数据
     */
    String buildCellText(TeamData teamData, int index) {
        // rowOf and columnOf split the flat adapter position into a table row and a stat column.
        int row = rowOf(index);
        int column = columnOf(index);
        TeamData.PleyerData pleyerData = null;
        // Header and total rows read no player, so null is passed on; every other row uses player
        // row - 1 from getOn().
        if (!isHeader(row) && !isTotalRow(row)) {
            pleyerData = teamData.getOn().get(row - 1);
        }
        return getCellValue(row, column, teamData, pleyerData);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateData(TeamData teamData, String typeKey) {
        // Captured before setTeamData replaces the inherited fields; the callback below needs the
        // old data to build the old side of the diff.
        boolean oldCanZhan = this.hideStarting;
        int oldItemCount = this.itemCount;
        TeamData oldData = this.teamData;

        super.setTeamData(teamData, typeKey);

        // 数量和显示状态都未变化时才局部刷新
        if (oldItemCount == this.itemCount && oldCanZhan == this.hideStarting) {
            //使用diff方式进行刷新
            int newItemCount = this.itemCount;
            TeamData newData = this.teamData;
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

            // DiffUtil gets old and new cell texts through the callback over the same item count,
            // and dispatchUpdatesTo notifies just the cells it reports as changed.
            DiffUtil.calculateDiff(dataPartNotifyCalBack).dispatchUpdatesTo(this);
        } else {
            // Reached when the cell count or hideStarting changed; every cell is then rebound.
            notifyDataSetChanged();
        }
    }

    /**
     * 获取单元内容
     *
     * @param row         行数
     * @param column      列数
     * @param teamData    当前队伍信息
     * @param playerData  当前球员数据
     * @return 单元内容
     */
    public String getCellValue(int row, int column, TeamData teamData, TeamData.PleyerData playerData) {
        String cellValue = "";
        switch (column) {
            case 0:
                cellValue = isHeader(row) ? "时间" : (isTotalRow(row) ? teamData.getTotal().minutes : playerData.minutes);
                break;
            case 1:
                cellValue = isHeader(row) ? "得分" : (isTotalRow(row) ? teamData.getTotal().points : playerData.points);
                break;
            case 2:
                cellValue = isHeader(row) ? "篮板" : (isTotalRow(row) ? teamData.getTotal().off_def : playerData.off_def);
                break;
            case 3:
                cellValue = isHeader(row) ? "助攻" : (isTotalRow(row) ? teamData.getTotal().ass : playerData.ass);
                break;
            case 4:
                cellValue = isHeader(row) ? "投篮" : (isTotalRow(row) ? teamData.getTotal().field : playerData.field);
                break;
            case 5:
                cellValue = isHeader(row) ? "3分" : (isTotalRow(row) ? teamData.getTotal().three : playerData.three);
                break;
            case 6:
                cellValue = isHeader(row) ? "罚球" : (isTotalRow(row) ? teamData.getTotal().free : playerData.free);
                break;
            case 7:
                cellValue = isHeader(row) ? "抢断" : (isTotalRow(row) ? teamData.getTotal().ste : playerData.ste);
                break;
            case 8:
                cellValue = isHeader(row) ? "盖帽" : (isTotalRow(row) ? teamData.getTotal().blo : playerData.blo);
                break;
            case 9:
                cellValue = isHeader(row) ? "失误" : (isTotalRow(row) ? teamData.getTotal().turn : playerData.turn);
                break;
            case 10:
                cellValue = isHeader(row) ? "犯规" : (isTotalRow(row) ? teamData.getTotal().fouls : playerData.fouls);
                break;
            case 11:
                cellValue = isHeader(row) ? "前板" : (isTotalRow(row) ? teamData.getTotal().off : playerData.off);
                break;
            case 12:
                cellValue = isHeader(row) ? "后板" : (isTotalRow(row) ? teamData.getTotal().def : playerData.def);
                break;
            case 13:
                cellValue = isHeader(row) ? "+/-" : (isTotalRow(row) ? teamData.getTotal().plusMinus : playerData.plusMinus);
                break;
            case 14:
                cellValue = isHeader(row) ? "被犯规" : (isTotalRow(row) ? teamData.getTotal().fouled : playerData.fouled);
                break;
        }
        return cellValue;
    }


}

/*
 * Supplies the series version of the right-hand player statistics grid: its item layout, a 40 dp
 * first column, a fixed column count, the separator columns and each cell's text. Each column
 * index maps to one statistic, and header rows show a fixed label for that column instead of a
 * player value. getCellValue returns that text, while bindCell writes the same mapping straight
 * into a cell's TextView. Adding or moving a column therefore means editing both switches the same
 * way.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.count.basketball.TeamData;
import com.valrilio.az.utils.ScreenUtils2;

public class PlayerStatistic4SeriesRightAdapter extends PartNotifyPlayerStatisticRightAdapter {

    /**
     * The series layout resource replaces whatever the parent would supply for this grid's items.
     */
    @Override
    public int getItemLayoutRes() {
        return R.layout.item_player_statistic_series_right_head;
    }

    public PlayerStatistic4SeriesRightAdapter(GridLayoutManager gridLayoutManager, LayoutInflater inflater, String type) {
        super(gridLayoutManager, inflater, type);
        // Set after the parent constructor has run, so this 40 dp width, converted to pixels for
        // the screen density, replaces any value the parent assigned.
        this.firstColumnWidth = ScreenUtils2.dpToPx(App.getContext(), 40);
    }

    /**
     * Fixed at 15, whatever number of players teamData holds.
     */
    @Override
    public int getColumnCount() {
        return 15;
    }

    /**
     * Column 0 is a separator, and so is the column whose index equals the number of players in
     * teamData.getOn(), e.g. column 12 when 12 players are listed; teamData must be set before
     * this is called.
     */
    @Override
    public boolean isSeparatorColumn(int columnIndex) {
        return columnIndex == 0 || columnIndex == teamData.getOn().size();
    }

    /**
     * For header rows only the label branch is evaluated, so player may be null there; for any
     * other row player must be non-null or the field read throws.
     */
    @Override
    public String getCellValue(int row, int column, TeamData team, TeamData.PleyerData player) {
        String value;
        switch (column) {
            case 0:
                value = isHeader(row) ? "场次" : player.times;
                break;
            case 1:
                value = isHeader(row) ? "时间" : player.minutes;
                break;
            case 2:
                value = isHeader(row) ? "得分" : player.points;
                break;
            case 3:
                // Column 3 reads player.off_def, a different field from player.off and player.def
                // in columns 12 and 13.
                value = isHeader(row) ? "篮板" : player.off_def;
                break;
            case 4:
                value = isHeader(row) ? "助攻" : player.ass;
                break;
            case 5:
                value = isHeader(row) ? "投篮" : player.field;
                break;
            case 6:
                value = isHeader(row) ? "3分" : player.three;
                break;
            case 7:
                value = isHeader(row) ? "罚球" : player.free;
                break;
            case 8:
                value = isHeader(row) ? "抢断" : player.ste;
                break;
            case 9:
                value = isHeader(row) ? "盖帽" : player.blo;
                break;
            case 10:
                value = isHeader(row) ? "失误" : player.turn;
                break;
            case 11:
                value = isHeader(row) ? "犯规" : player.fouls;
                break;
            case 12:
                value = isHeader(row) ? "前板" : player.off;
                break;
            case 13:
                value = isHeader(row) ? "后板" : player.def;
                break;
            case 14:
                value = isHeader(row) ? "+/-" : player.plusMinus;
                break;
            case 15:
                value = isHeader(row) ? "被犯规" : player.fouled;
                break;
            // A column without a case yields an empty string rather than null.
            default:
                value = "";
                break;
        }

        return value;
    }

    /**
     * Same column mapping as getCellValue, but the text is set on holder.valueText directly, and
     * player is read only for non-header rows.
     */
    @Override
    public void bindCell(int row, int column, PlayerStatisticRightAdapter.ViewHolder holder, TeamData.PleyerData player) {
        // There is no default branch, so a column without a case keeps whatever text the recycled
        // holder had from its previous binding.
        switch (column) {
            case 0:
                if (isHeader(row))
                    holder.valueText.setText("场次");
                else
                    holder.valueText.setText(player.times);
                break;
            case 1:
                if (isHeader(row))
                    holder.valueText.setText("时间");
                else
                    holder.valueText.setText(player.minutes);
                break;
            case 2:
                if (isHeader(row))
                    holder.valueText.setText("得分");
                else
                    holder.valueText.setText(player.points);
                break;
            case 3:
                if (isHeader(row))
                    holder.valueText.setText("篮板");
                else
                    holder.valueText.setText(player.off_def);
                break;
            case 4:
                if (isHeader(row))
                    holder.valueText.setText("助攻");
                else
                    holder.valueText.setText(player.ass);
                break;
            case 5:
                if (isHeader(row))
                    holder.valueText.setText("投篮");
                else
                    holder.valueText.setText(player.field);
                break;
            case 6:
                if (isHeader(row))
                    holder.valueText.setText("3分");
                else
                    holder.valueText.setText(player.three);
                break;
            case 7:
                if (isHeader(row))
                    holder.valueText.setText("罚球");
                else
                    holder.valueText.setText(player.free);
                break;
            case 8:
                if (isHeader(row))
                    holder.valueText.setText("抢断");
                else
                    holder.valueText.setText(player.ste);
                break;
            case 9:
                if (isHeader(row))
                    holder.valueText.setText("盖帽");
                else
                    holder.valueText.setText(player.blo);
                break;
            case 10:
                if (isHeader(row))
                    holder.valueText.setText("失误");
                else
                    holder.valueText.setText(player.turn);
                break;
            case 11:
                if (isHeader(row))
                    holder.valueText.setText("犯规");
                else
                    holder.valueText.setText(player.fouls);
                break;
            case 12:
                if (isHeader(row))
                    holder.valueText.setText("前板");
                else
                    holder.valueText.setText(player.off);
                break;
            case 13:
                if (isHeader(row))
                    holder.valueText.setText("后板");
                else
                    holder.valueText.setText(player.def);
                break;
            case 14:
                if (isHeader(row))
                    holder.valueText.setText("+/-");
                else {
                    holder.valueText.setText(player.plusMinus);
                }
                break;
            case 15:
                if (isHeader(row))
                    holder.valueText.setText("被犯规");
                else
                    holder.valueText.setText(player.fouled);
                break;
        }
    }
}

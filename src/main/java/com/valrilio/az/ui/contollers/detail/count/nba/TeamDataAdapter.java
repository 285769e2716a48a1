/*
 * Turns a TeamData into a grid of text cells with thirteen statistic columns, whose labels form
 * row 0. setTeamData counts the rows (header, players, optional total) and sets the layout
 * manager's span count to that number. GridAdapter then hands each cell to onBindCell as a row and
 * a column. setColumnWidths sizes every cell from the room left beside the name column, never
 * below 48dp. Each cell takes its text from the header table, a player or the total, chosen by its
 * row.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.basketball.TeamData;
import com.valrilio.az.ui.views.recycler.GridAdapter;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * A team's box score beside the player names (PlayerAdapter): the header row, one row per player
 * on the list, then the team total when there is one. The grid runs horizontally, its spans being
 * the rows.
 */
public class TeamDataAdapter extends GridAdapter<RecyclerView.ViewHolder> {
    /**
     * Column order. onBindCell passes each player's fields and the total's fields to value in this
     * same order, so a new column needs an entry here and a field in both calls.
     */
    private static final String[] HEADERS = {"时间", "投篮", "三分", "罚球", "前板", "后板", "篮板", "助攻", "抢断", "盖帽", "失误", "犯规", "得分"};

    private final LayoutInflater inflater;
    private TeamData teamData;
    private int rows;
    private int cellWidth;

    public TeamDataAdapter(GridLayoutManager layoutManager, LayoutInflater inflater, String labels) {
        super(layoutManager);
        this.inflater = inflater;
        this.cellWidth = ScreenUtils2.dpToPx(inflater.getContext(), 48);
    }

    /** nameWidth: the width the name column takes from screenWidth; each cell gets at least 48dp. */
    public void setColumnWidths(int nameWidth, int screenWidth) {
        int min = ScreenUtils2.dpToPx(inflater.getContext(), 48);
        // Uses integer division: with screenWidth 1080 and nameWidth 240, (1080 - 240) / 13 =
        // 64px. If 48dp is more than 64px on the device, the minimum wins.
        cellWidth = Math.max(min, (screenWidth - nameWidth) / HEADERS.length);
    }

    public void setTeamData(TeamData teamData) {
        this.teamData = teamData;
        rows = 0;
        if (teamData != null && teamData.getOn() != null) {
            // Ten players and a total give 10 + 1 + 1 = 12 rows, and 12 * 13 = 156 cells. When the
            // player list is null, rows stays 0 and the span count is left as it was.
            rows = teamData.getOn().size() + 1 + (teamData.getTotal() != null ? 1 : 0);
            getLayoutManager().setSpanCount(Math.max(rows, 1));
        }
    }

    @Override
    public int getItemCount() {
        return rows * HEADERS.length;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setTextSize(12);
        view.setTextColor(ThemeResolver.getThemeColor(view.getContext(), R.attr.text_color_333333_d9ffffff));
        int padding = ScreenUtils2.dpToPx(view.getContext(), 8);
        view.setPadding(0, padding, 0, padding);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindCell(RecyclerView.ViewHolder holder, int row, int column) {
        TextView view = (TextView) holder.itemView;
        view.setWidth(cellWidth);
        // Set both ways on each bind, because a recycled cell may last have been a bold header.
        view.setTypeface(row == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        if (row == 0) {
            view.setText(HEADERS[column]);
        } else if (row <= teamData.getOn().size()) {
            TeamData.PleyerData p = teamData.getOn().get(row - 1);
            view.setText(value(column, p.minutes, p.field, p.three, p.free, p.off, p.def, p.off_def, p.ass, p.ste, p.blo, p.turn, p.fouls, p.points));
        } else {
            TeamData.Total t = teamData.getTotal();
            view.setText(value(column, t.minutes, t.field, t.three, t.free, t.off, t.def, t.off_def, t.ass, t.ste, t.blo, t.turn, t.fouls, t.points));
        }
    }

    private static String value(int column, String... values) {
        // Returns "" for a null field or for a column past the values given.
        return column < values.length && values[column] != null ? values[column] : "";
    }
}

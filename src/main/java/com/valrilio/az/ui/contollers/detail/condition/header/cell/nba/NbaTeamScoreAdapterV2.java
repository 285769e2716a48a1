/*
 * Fills the scrollable middle grid of the team score table, where each column is one period
 * holding three cells: a header label on row 0, the host score on row 1 and the guest score on row
 * 2. setData picks the score lists and the column count from a ConditionTeamScore. getItemCount,
 * the cell width and the header labels all depend on that count, so setData must run before the
 * grid is refreshed. GridAdapter hands each cell's row and column to onBindCell and
 * getCellViewType.
 */
package com.valrilio.az.ui.contollers.detail.condition.header.cell.nba;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.condition.nba.ConditionTeamScore;
import com.valrilio.az.ui.views.recycler.GridAdapter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

public class NbaTeamScoreAdapterV2 extends GridAdapter<NbaTeamScoreAdapterV2.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Space in pixels for the whole middle grid, as the caller passes it in; each column gets a
     * share of it.
     */
    private int width;
    private ConditionTeamScore data;
    private List<String> guestScores;
    private List<String> hostScores;
    private List<String> headers;
    private final int lightTextColor;
    private final int darkTextColor;

    /**
     * Lower bound of 50dp in pixels, used only when there are fewer than five columns.
     */
    private final int minColumnWidth;

    public NbaTeamScoreAdapterV2(GridLayoutManager gridManager, LayoutInflater inflater, int width) {
        super(gridManager);
        this.inflater = inflater;

        this.width = width;
        this.lightTextColor = ThemeResolver.getThemeColor(inflater.getContext(), R.attr.text_color_999fac_73ffffff);
        this.darkTextColor = ThemeResolver.getThemeColor(inflater.getContext(), R.attr.text_color_333333_d9ffffff);

        this.minColumnWidth = ScreenUtils2.dpToPx(inflater.getContext(), 50);
    }

    // with more than 4 columns, 4.5 columns fit the width so that scrolling is hinted
    private int getColumnWidth() {
        if (getColumnCount() < 5) {
            // For example, a 960px width with 4 columns gives the larger of 240px and
            // minColumnWidth, while 6 columns give 960 / 4.5 = 213px each.
            return Math.max(width / 4, minColumnWidth);
        }
        return (int) (1f * width / 4.5f);
    }

    /**
     * Set only by setData and 0 until then, so getItemCount is 0 before any data arrives.
     */
    private int columnCount = 0;

    public int getColumnCount() {
        return columnCount;
    }

    @Override
    public int getItemCount() {
        // There are three cells per column (header, host and guest), so 5 columns give 15 cells.
        return data == null ? 0 : columnCount * 3;
    }

    @Override
    public void onBindCell(ViewHolder holder, int row, int column) {
        final ViewGroup.LayoutParams columnLayoutParams = holder.itemView.getLayoutParams();
        // Each cell is resized when it is bound, because the column width depends on the current
        // column count and that count can change with each setData call.
        columnLayoutParams.width = getColumnWidth();
        holder.itemView.setLayoutParams(columnLayoutParams);

        // row 0
        if (row == 0)
        {
            // header
            holder.scoreText.setTextColor(lightTextColor);
        }
        else
        {
            // host or guest
            holder.scoreText.setTextColor(darkTextColor);
        }

        // row 2
        if (row == 2)
        {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        }

        if (row == 0)
        {
            if (headers != null) {
                holder.scoreText.setText(getScoreText(headers, column));
            } else {
                // Without a header list, the label comes from the column: columns 0 to 3 read Q1
                // to Q4 and later columns read OT1, OT2 and so on, so column 5 gives OT2.
                if (column < 4) {
                    holder.scoreText.setText("Q" + (column + 1));
                } else {
                    holder.scoreText.setText("OT" + (column - 3));
                }
            }
        }
        else if (row == 1)
        {
            holder.scoreText.setText(getScoreText(hostScores, column));
        }
        else
        {
            holder.scoreText.setText(getScoreText(guestScores, column));
        }

        if (row == 0)
        {
            // header
            holder.scoreText.setTextColor(lightTextColor);
        }
        else
        {
            // host or guest
            holder.scoreText.setTextColor(darkTextColor);
        }

        // row 2
        if (row == 2)
        {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns an empty string instead of failing when the list is null or too short, so a missing
     * period shows as a blank cell.
     */
    private String getScoreText(List<String> scores, int position) {
        try {
            return scores.get(position);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public int getCellViewType(int row, int column) {
        // Type 0 is the header row, 1 the host row and 2 the guest row; onCreateViewHolder
        // inflates the same layout for every type.
        if (row == 0)
        {
            return 0;
        }
        else if (row == 2)
        {
            return 2;
        }
        else
        {
            return 1;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_team_score_left, parent, false);
        return new ViewHolder(view);
    }

    public void setData(ConditionTeamScore data) {
        this.data = data;

        // When host or guest is missing, only data is replaced, and the score lists and column
        // count keep their earlier values.
        if (data.host == null || data.guest == null) {
            return;
        }

        guestScores = data.guest.team_scores;
        hostScores = data.host.team_scores;
        headers = data.header;

        if (data.header == null) {
            // In this branch at least four columns show. The loop widens the grid up to the last
            // overtime column where either team has a non-empty score: a guest list of size 7 with
            // index 5 filled and index 6 empty gives columnCount 6. Host entries past the end of
            // the guest list are never checked.
            columnCount = 4;
            // 显示 guests 和 hosts 非空的OT列，其他OT列隐藏掉
            for (int i = guestScores.size() - 1; i >= 4; i--) {
                if (!TextUtils.isEmpty(guestScores.get(i)) || !TextUtils.isEmpty(getScoreText(hostScores, i))) {
                    columnCount = i + 1;
                    break;
                }
            }
        } else {
            // A header list sets the column count by itself, and any score list shorter than it
            // leaves blank cells.
            columnCount = headers.size();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView scoreText;
        private final View bottomLine;

        public ViewHolder(@NonNull View view) {
            super(view);
            scoreText = view.findViewById(R.id.tv_score);
            bottomLine = view.findViewById(R.id.line_bottom);
        }
    }

}

/*
 * Pairs the host and visitor statistics by index into rows of three strings: host value, statistic
 * name, visitor value. The rows are shown as grid cells through GridAdapter's row and column
 * callback. Rows stop at the end of the shorter list, and a map with fewer than two entries leaves
 * the grid empty. Cells are centred TextViews with the theme's text colour and 8dp of vertical
 * padding. Unlike the other count adapters, they are not single-line, so long names can wrap.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.basketball.MaxScore;
import com.valrilio.az.ui.views.recycler.GridAdapter;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 球队统计: one row per statistic - host value, name, visitor value.
 */
public class TotalScoreAdapter extends GridAdapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private final List<String[]> rows = new ArrayList<>();

    public TotalScoreAdapter(GridLayoutManager layoutManager, LayoutInflater inflater) {
        super(layoutManager);
        this.inflater = inflater;
    }

    /** totalScore: each side's statistics (host first), in the same order. */
    public void setTotalScore(ArrayMap2<String, List<MaxScore>> totalScore) {
        rows.clear();
        if (totalScore == null || totalScore.size() < 2) {
            return;
        }
        List<MaxScore> host = totalScore.valueAt(0);
        List<MaxScore> visit = totalScore.valueAt(1);
        for (int i = 0; i < Math.min(host.size(), visit.size()); i++) {
            rows.add(new String[]{host.get(i).points, host.get(i).name, visit.get(i).points});
        }
    }

    @Override
    public int getItemCount() {
        // Each row is three cells, so two statistics give 6 cells.
        return rows.size() * 3;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(12);
        view.setTextColor(ThemeResolver.getThemeColor(view.getContext(), R.attr.text_color_333333_d9ffffff));
        int padding = ScreenUtils2.dpToPx(view.getContext(), 8);
        view.setPadding(0, padding, 0, padding);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * Indexes the stored strings directly, so row must be below rows.size() and column must be 0
     * to 2. Column 1 is the statistic name.
     */
    @Override
    public void onBindCell(RecyclerView.ViewHolder holder, int row, int column) {
        ((TextView) holder.itemView).setText(rows.get(row)[column]);
    }
}

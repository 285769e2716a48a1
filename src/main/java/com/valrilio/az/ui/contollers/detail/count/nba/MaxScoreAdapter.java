/*
 * Flattens the two sides' leader lists into a grid of text cells, seven per statistic. setMaxScore
 * pairs the host and visitor lists by index and stores one seven-string row per pair. getItemCount
 * and onBindViewHolder then read each adapter position as row times seven plus cell. Every cell is
 * the same plain centred TextView, so there is a single view type. Nothing here notifies the
 * RecyclerView, so a caller must refresh it after setMaxScore.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

import android.app.Activity;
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
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 各项最高: seven cells per statistic - host value, host player, host team, statistic, visitor
 * player, visitor team, visitor value (the page's span lookup hides the two team cells).
 */
public class MaxScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Cells per row. Each row array built in setMaxScore must hold exactly this many strings,
     * because onBindViewHolder indexes it with position % CELLS.
     */
    private static final int CELLS = 7;
    private final LayoutInflater inflater;
    private final List<String[]> rows = new ArrayList<>();

    public MaxScoreAdapter(Activity activity, GridLayoutManager layoutManager, LayoutInflater inflater, String match) {
        this.inflater = inflater;
    }

    /** maxScore: each side's leaders (host first), one a statistic, in the same order. */
    public void setMaxScore(ArrayMap2<String, List<MaxScore>> maxScore) {
        rows.clear();
        if (maxScore == null || maxScore.size() < 2) {
            return;
        }
        List<MaxScore> host = maxScore.valueAt(0);
        List<MaxScore> visit = maxScore.valueAt(1);
        // Pairs only up to the shorter list: with 5 host and 4 visitor entries, 4 rows are built
        // and the fifth host entry is dropped.
        for (int i = 0; i < Math.min(host.size(), visit.size()); i++) {
            MaxScore left = host.get(i);
            MaxScore right = visit.get(i);
            rows.add(new String[]{left.points, left.player_name, left.team_name, left.name,
                    right.player_name, right.team_name, right.points});
        }
    }

    @Override
    public int getItemCount() {
        // For example, three statistics give 3 * 7 = 21 cells.
        return rows.size() * CELLS;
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

    /**
     * Position 9 is row 9 / 7 = 1 and cell 9 % 7 = 2, which is the host team name of the second
     * statistic.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(rows.get(position / CELLS)[position % CELLS]);
    }
}

/*
 * Supplies a three-cell text column: the match string, then the two teams of the TeamScore. Its
 * width defaults to 60dp and callers can change it. The width is applied on every bind, so a width
 * set later reaches cells as they are rebound. Until setTeamScore gets a non-null value, the
 * column is empty.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.basketball.TeamScore;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * The fixed left column of the score table, row for row with ScoreAdapter: the header, then team 2
 * and team 1.
 */
public class ScoreLeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private final String match;
    /**
     * While this is null, getItemCount returns 0, so binding only reads it once it has been set.
     */
    private TeamScore teamScore;
    private int columnWidth;

    public ScoreLeftAdapter(Activity activity, LayoutInflater inflater, String match) {
        this.inflater = inflater;
        this.match = match;
        this.columnWidth = ScreenUtils2.dpToPx(activity, 60);
    }

    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }

    public void setTeamScore(TeamScore teamScore) {
        this.teamScore = teamScore;
    }

    @Override
    public int getItemCount() {
        // There are always three rows once a score is set: the header, then the two teams.
        // Positions 1 and 2 read teamScore directly.
        return teamScore == null ? 0 : 3;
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        // Set on each bind because a recycled TextView keeps the width of its last use.
        view.setWidth(columnWidth);
        if (position == 0) {
            view.setText(match);
        } else if (position == 1) {
            view.setText(teamScore.getTeam_2());
        } else {
            view.setText(teamScore.getTeam1());
        }
    }
}

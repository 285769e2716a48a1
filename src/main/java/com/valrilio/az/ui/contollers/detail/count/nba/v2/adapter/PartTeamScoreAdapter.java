/*
 * Keeps the team score grid of TeamScoreAdapter in sync when a new TeamScore arrives, and tells
 * RecyclerView only about cells that changed. setScores ignores input that lacks either team's
 * score array, swaps the new score in through setTeamScore, and falls back to a full refresh when
 * the cell count changes. When the count stays the same, a DiffUtil pass compares each cell by
 * position. It uses rowOf and columnOf from the parent to choose that cell's header, team 2 or
 * team 1 value.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.valrilio.az.entries.detail.count.basketball.TeamScore;

public class PartTeamScoreAdapter extends TeamScoreAdapter {

    public PartTeamScoreAdapter(GridLayoutManager layoutManager, int itemWidth) {
        super(layoutManager, itemWidth);
    }

    /**
     * teamScore must not be null, because its score arrays are read before any other check.
     */
    public void setScores(TeamScore teamScore) {

        if (teamScore.getTeam1_scores() == null || teamScore.getTeam2_scores() == null) {
            return;
        }

        // The old score and the old count are both taken before setTeamScore runs, because the
        // diff callback runs after this.teamScore has been replaced and still needs the previous
        // values.
        final TeamScore oldScore = this.teamScore;
        final int oldCount = getItemCount();
        this.setTeamScore(teamScore);
        final int newCount = getItemCount();

        // A diff only runs when the counts are equal, so each position names the same cell in both
        // grids and no inserts or moves can arise.
        if (oldCount != newCount) {
            notifyDataSetChanged();
            return;
        }


        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldCount;
            }

            @Override
            public int getNewListSize() {
                return newCount;
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return oldItemPosition == newItemPosition;
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                int rowGroup = rowOf(oldItemPosition);
                int columnIndex = columnOf(oldItemPosition);

                String[] oldHeader = oldScore.getV1_header();
                String[] newHeader = PartTeamScoreAdapter.this.teamScore.getV1_header();

                try {
                    // row group 0 is the header, 1 holds team 2's scores, the rest team 1's
                    switch (rowGroup) {
                        case 0: {
                            boolean oldHeaderExists = oldHeader != null && oldHeader.length != 0;
                            boolean headerExists = newHeader != null && newHeader.length != 0;
                            // When both headers are missing the cell is unchanged; if only one is
                            // missing, indexing it throws and the catch reports the cell as
                            // changed.
                            if (!oldHeaderExists && !headerExists) {
                                return true;
                            }
                            return TextUtils.equals(oldHeader[columnIndex], newHeader[columnIndex]);
                        }
                        case 1: {
                            String old1 = getScoreText(oldScore.getTeam2_scores(), columnIndex);
                            String new1 = getScoreText(PartTeamScoreAdapter.this.teamScore.getTeam2_scores(), columnIndex);
                            return TextUtils.equals(old1, new1);
                        }
                        default: {
                            String old1 = getScoreText(oldScore.getTeam1_scores(), columnIndex);
                            String new1 = getScoreText(PartTeamScoreAdapter.this.teamScore.getTeam1_scores(), columnIndex);
                            return TextUtils.equals(old1, new1);
                        }
                    }
                } catch (Exception e) {
                    // Any failure, such as indexing past the end of a header array, marks the cell
                    // as changed so it is rebound rather than left stale.
                    return false;
                }
            }
        }).dispatchUpdatesTo(this);
    }
}

/*
 * Updates the left-hand label column of the team score table, keeping a copy of the previous
 * labels so that a DiffUtil pass can notify only the rows whose text changed.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

public class PartTeamScoreLeftAdapter extends TeamScoreLeftAdapter {

    /**
     * Snapshot of the items from before the latest update; it is cleared and refilled on every
     * updateItems call, and the diff reads it while calculateDiff runs.
     */
    protected final List<String> previousItems = new ArrayList<>();

    public PartTeamScoreLeftAdapter(int itemWidth, int itemHeight, boolean isHalfSesson) {
        super(itemWidth, itemHeight, isHalfSesson);
    }


    /**
     * A null list keeps the current items, so the diff against the snapshot finds no change.
     */
    public void updateItems(@Nullable List<String> items) {
        // The snapshot must be copied before this.items is overwritten, because the callback reads
        // old rows from previousItems and new rows from this.items.
        previousItems.clear();
        previousItems.addAll(this.items);
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }

        final int oldSize = previousItems.size();
        final int newSize = this.items.size();

        DiffUtil.calculateDiff(new DataPartNotifyCalBack() {
            @Override
            public int getOldListSize() {
                return oldSize;
            }

            @Override
            public int getNewListSize() {
                return newSize;
            }

            @Override
            public String getOldContent(int position) {
                return previousItems.get(position);
            }

            @Override
            public String getNewContent(int position) {
                return PartTeamScoreLeftAdapter.this.items.get(position);
            }
        }).dispatchUpdatesTo(this);
    }
}

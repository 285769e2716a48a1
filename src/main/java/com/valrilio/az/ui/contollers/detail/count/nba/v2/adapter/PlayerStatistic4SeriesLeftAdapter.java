/*
 * Series variant of the left player column that moves the divider row.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter;

import android.app.Activity;
import android.view.LayoutInflater;

public class PlayerStatistic4SeriesLeftAdapter extends PartNotifyPlayerStatisticLeftAdapter {

    public PlayerStatistic4SeriesLeftAdapter(Activity activity, LayoutInflater inflater, String type) {
        super(activity, inflater, type);
    }

    /**
     * Matches only the row equal to the player count, e.g. row 12 for 12 players, regardless of
     * hideStarting.
     */
    @Override
    public boolean isStartingRow(int row) {
        return row == data.getOn().size();
    }
}

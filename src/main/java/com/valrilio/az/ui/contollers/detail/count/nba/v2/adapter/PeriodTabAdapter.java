package com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter;

import com.valrilio.az.ui.contollers.data.adapter.StringTabAdapter;

import java.util.List;

/**
 * The period tabs (quarters, overtimes, whole game) of the hot-map page, one text tab each.
 */
public class PeriodTabAdapter extends StringTabAdapter {

    public PeriodTabAdapter(List<String> periods) {
        super(periods);
    }
}

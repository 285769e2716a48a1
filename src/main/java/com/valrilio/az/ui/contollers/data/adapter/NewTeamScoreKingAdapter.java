package com.valrilio.az.ui.contollers.data.adapter;

import com.valrilio.az.entries.data.bean.ScoreKingBean;

/**
 * Score kings of the basketball team page: the same avatar, name, value and stat cells as
 * TeamScoreKingAdapterNew, with its own click listener type.
 */
public class NewTeamScoreKingAdapter extends TeamScoreKingAdapterNew {

    public interface OnScoreKingClickListener {
        void onScoreKingClick(ScoreKingBean bean);
    }

    public void setOnScoreKingClickListener(final OnScoreKingClickListener listener) {
        setClickListener(listener == null ? null : listener::onScoreKingClick);
    }
}

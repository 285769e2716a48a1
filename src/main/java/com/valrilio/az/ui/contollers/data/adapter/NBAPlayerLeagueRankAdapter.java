package com.valrilio.az.ui.contollers.data.adapter;

import com.valrilio.az.entries.data.DataTips;

/**
 * League ranking of players: the same sectioned table as the team ranking (rank, avatar, name,
 * up to three value columns), with the player page's names for its setters.
 */
public class NBAPlayerLeagueRankAdapter extends NBATeamLeagueRankAdapter {

    public interface OnItemClickListener extends OnRankItemClickListener {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        setOnRankItemClickListener(listener);
    }

    /** Header row: whether it shows, whether the tab arrow shows, its title and tips. */
    public void setTabInfo(boolean showHeader, boolean showArrow, String title, DataTips tips) {
        setHeaderInfo(showHeader, showArrow, title, tips);
    }

    /** Highlights the row at index for a few seconds. */
    public void setSelectedPosition(int index) {
        highlightRow(index);
    }
}

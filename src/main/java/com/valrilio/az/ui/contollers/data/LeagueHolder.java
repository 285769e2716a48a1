package com.valrilio.az.ui.contollers.data;

import com.valrilio.az.entries.data.DataLeague;

/**
 * Gets and replaces the held league list value.
 */
public interface LeagueHolder {
    DataLeague.DataLeagueList getLeague();

    void setLeague(DataLeague.DataLeagueList league);
}

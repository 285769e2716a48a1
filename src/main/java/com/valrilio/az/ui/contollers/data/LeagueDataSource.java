package com.valrilio.az.ui.contollers.data;

import com.valrilio.az.entries.data.DataLeague;

/**
 * Holds the selected league and year. The setters replace the current selection.
 */
public interface LeagueDataSource {
    DataLeague getSelectedLeague();

    DataLeague.DataYear getSelectedYear();

    void setSelectedYear(DataLeague.DataYear year);

    void setSelectedLeague(DataLeague league);
}

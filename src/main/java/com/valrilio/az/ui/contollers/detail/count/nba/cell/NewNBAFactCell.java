/*
 * Variant of the pre-match fact cell that hides the whole cell rather than only the title. A null
 * entry, or missing home and away records, sets the cell to GONE. Otherwise it fills the home and
 * away slots from the first two list items, hides the shared facts section and adds a divider.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.cell;

import android.content.Context;

import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.TeamFactBean;
import com.valrilio.az.ui.contollers.detail.count.cell.PreMatchFactCell;

/**
 * 赛前盘口赛果
 */

public class NewNBAFactCell extends PreMatchFactCell<MatchDataInfoEntry<TeamFactBean>> {


    public NewNBAFactCell(Context context) {
        super(context);
    }

    @Override
    public void setUp(MatchDataInfoEntry<TeamFactBean> data) {

        if (data == null) {
            setVisibility(GONE);
            return;
        }
        titleView.setText(data.getNav());

        TeamFactBean homeRecord = null;
        TeamFactBean awayRecord = null;
        // As in the other fact cell, a list with one item keeps the home record and leaves away
        // null, and a null or empty list leaves both null.
        try {
            homeRecord = data.getList().get(0);
            awayRecord = data.getList().get(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only when both records are missing; one missing side still shows, with null passed to
        // its setter.
        if (homeRecord == null && awayRecord == null) {
            setVisibility(GONE);
            return;
        }
        setHomeTeamContent(homeRecord);
        setAwayTeamContent(awayRecord);
        hideBothFact();
        addDivider();
    }
}

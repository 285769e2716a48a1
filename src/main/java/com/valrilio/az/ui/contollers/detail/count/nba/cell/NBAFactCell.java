/*
 * Fills a pre-match fact cell from a match-data entry. The title comes from the entry's nav text,
 * and the first two list items go to the home and away slots. The entry's facts fill the section
 * shared by both teams.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.cell;

import android.content.Context;

import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.TeamFactBean;
import com.valrilio.az.ui.contollers.detail.count.cell.PreMatchFactCell;

/**
 * 赛前盘口赛果
 */

public class NBAFactCell extends PreMatchFactCell<MatchDataInfoEntry<TeamFactBean>> {


    public NBAFactCell(Context context) {
        super(context);
    }

    @Override
    public void setUp(MatchDataInfoEntry<TeamFactBean> data) {
        titleView.setText(data.getNav());

        TeamFactBean homeRecord = null;
        TeamFactBean awayRecord = null;
        // Both reads share one try block. A list with one item keeps the home record and leaves
        // the away record null, while a null or empty list leaves both null.
        try {
            homeRecord = data.getList().get(0);
            awayRecord = data.getList().get(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // hideTitle runs only when both sides are missing. Even then the setters below still run,
        // with null values.
        if (homeRecord == null && awayRecord == null) {
            hideTitle();
        }
        setHomeTeamContent(homeRecord);
        setAwayTeamContent(awayRecord);
        setBothFactContent(data.getFacts());
    }
}

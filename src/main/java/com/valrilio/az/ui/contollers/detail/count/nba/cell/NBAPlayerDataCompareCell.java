/*
 * Shows the player comparison section. setUp ignores a null entry. Otherwise it sets the title
 * from the nav text and gives the entry's compare data to a new adapter on the content list.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.cell;

import android.content.Context;

import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.ui.contollers.detail.count.cell.PlayerDataCompareCell;
import com.valrilio.az.ui.contollers.detail.count.nba.NBAPlayerDataCompareAdapter;

/**
 * NBA - 球员数据比较cell
 */

public class NBAPlayerDataCompareCell extends PlayerDataCompareCell<MatchDataInfoEntry> {

    public NBAPlayerDataCompareCell(Context context) {
        super(context);
    }

    @Override
    public void setUp(MatchDataInfoEntry data) {
        if (data == null) {
            return;
        }
        titleView.setText(data.getNav());
        contentList.setAdapter(new NBAPlayerDataCompareAdapter(data.getCompare()));
    }
}

/*
 * Adapts a GuessLiveQuarterScoreBean to NBATeamScoreCell by wrapping it in a
 * ConditionTeamScoreEntity. The entity's name is empty and its data is the bean, and the base
 * cell's setUp is reused for display.
 */
package com.valrilio.az.ui.contollers.detail.live.header.guess.cell;

import android.content.Context;

import com.valrilio.az.entries.detail.condition.nba.ConditionTeamScoreEntity;
import com.valrilio.az.entries.detail.guesslive.GuessLiveQuarterScoreBean;
import com.valrilio.az.ui.contollers.detail.condition.header.cell.nba.NBATeamScoreCell;

public class LiveBasketballScoreCell extends NBATeamScoreCell {
    public LiveBasketballScoreCell(Context context) {
        // Always passes false to the base constructor; only this single-argument constructor
        // exists.
        super(context, false);
    }

    public void setUp(GuessLiveQuarterScoreBean data) {
        ConditionTeamScoreEntity score = new ConditionTeamScoreEntity();
        score.name = "";
        score.data = data;
        super.setUp(score);
    }
}

package com.valrilio.az.ui.contollers.detail.condition.header.cell.nba;

import android.content.Context;

/**
 * The classic-layout standings cell of the NBA condition header: the same standings table as
 * NbaScoreRandCellV2; the header places it above its own divider.
 */
public class NBAScoreRandCell extends NbaScoreRandCellV2 {

    public NBAScoreRandCell(Context context) {
        super(context);
    }
}

package com.valrilio.az.ui.contollers.detail.count.football.cell;

import android.content.Context;

/**
 * 近期战绩 (recent_v5): the same card and data as FootBallRecentRecordCellV2.
 */
public class FootBallRecentRecordCellV5 extends FootBallRecentRecordCellV2 {

    public FootBallRecentRecordCellV5(Context context) {
        super(context);
    }
}

package com.valrilio.az.ui.contollers.detail.count.football.cell;

import android.content.Context;

/**
 * 近期战绩 (recent_v4): the same card and data as FootBallRecentRecordCellV2.
 */
public class FootBallRecentRecordCellV4 extends FootBallRecentRecordCellV2 {

    public FootBallRecentRecordCellV4(Context context) {
        super(context);
    }
}

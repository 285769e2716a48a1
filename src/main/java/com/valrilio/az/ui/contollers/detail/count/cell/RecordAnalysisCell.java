/*
 * Abstract subtype of BaseMatchCellView that adds only a constructor passing its Context straight
 * to super.
 */
package com.valrilio.az.ui.contollers.detail.count.cell;

import android.content.Context;

public abstract class RecordAnalysisCell extends BaseMatchCellView {


    public RecordAnalysisCell(Context context) {
        super(context);
    }
}

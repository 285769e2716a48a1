/*
 * Empty cell: a LinearLayout with no children whose init2 and setUp do nothing, so any value
 * passed to setUp is ignored.
 */
package com.valrilio.az.ui.contollers.detail.count.cell;

import android.content.Context;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.ui.callback.CellContract;

public class RankingCell extends LinearLayout implements CellContract {

    public static ChangeQuickRedirect changeQuickRedirect;

    public RankingCell(Context context) {
        super(context);
    }

    @Override
    public void init2() {

    }

    @Override
    public void setUp(Object o) {

    }
}

/*
 * Abstract cell on BaseMatchCellView whose initViews override is empty, so it adds no views of its
 * own.
 */
package com.valrilio.az.ui.contollers.detail.count.cell;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class TeamCompareCell<T> extends BaseMatchCellView<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TeamCompareCell(Context context) {
        super(context);
    }

    @Override
    public void initViews() {

    }
}

/*
 * Abstract match cell whose initViews adds a title TextView as its first child and then hands off
 * to initContentView. Whatever initContentView adds therefore sits below the title. titleView is
 * left for subclasses to fill.
 */
package com.valrilio.az.ui.contollers.detail.count.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;

public abstract class MatchTradeCell<T> extends BaseMatchCellView<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected TextView titleView;


    public MatchTradeCell(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13012, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Context context = getContext();
        titleView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_pre_match_title, this, false);
        this.addView(titleView);
        initContentView();
    }
}

/*
 * Abstract cell that lays out a title, a divider and a vertical list, in that order. Subclasses
 * set the title text and give contentList an adapter.
 */
package com.valrilio.az.ui.contollers.detail.count.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.ui.callback.CellContract;

public abstract class PlayerDataCompareCell<T> extends LinearLayout implements CellContract<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected TextView titleView;
    protected RecyclerView contentList;

    public PlayerDataCompareCell(Context context) {
        super(context);
        init2();
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], PlayerDataCompareCell.this, changeQuickRedirect, false, 13013, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        setOrientation(LinearLayout.VERTICAL);

        Context context = getContext();
        titleView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_pre_match_title, this, false);

        contentList = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.item_pre_match_content, this, false);
        // Nested scrolling is off so the list does not join the nested-scroll chain of a scrolling
        // parent.
        contentList.setNestedScrollingEnabled(false);

        // A LinearLayoutManager built from a context defaults to vertical orientation, so rows
        // stack from top to bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        contentList.setLayoutManager(layoutManager);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.addView(titleView, params);
        // Inflated with attachToRoot true, the divider is added at once, between the title added
        // just above and the list added next.
        LayoutInflater.from(context).inflate(R.layout.item_dividing_line_h, this, true);
        this.addView(contentList, params);
    }
}

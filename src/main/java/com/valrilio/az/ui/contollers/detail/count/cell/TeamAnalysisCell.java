/*
 * Abstract cell on BaseMatchCellView whose initViews builds, in order, a title, a dividing line, a
 * header labelled with fixed home and away texts, and a vertical RecyclerView for subclasses to
 * fill.
 */
package com.valrilio.az.ui.contollers.detail.count.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;

public abstract class TeamAnalysisCell<T> extends BaseMatchCellView<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected TextView titleView;
    protected View headerView;
    protected TextView leftNameView;
    protected TextView rightNameView;
    protected RecyclerView contentList;

    public TeamAnalysisCell(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13040, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The three views are inflated detached so inflate returns each layout's root, which the
        // casts need. They are attached by the addView calls at the end.
        titleView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_pre_match_title, this, false);
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_match_sub_bold_title, this, false);

        contentList = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.item_pre_match_content, this, false);

        leftNameView = headerView.findViewById(R.id.tv_left_name);
        rightNameView = headerView.findViewById(R.id.tv_right_name);
        leftNameView.setText("主队");
        rightNameView.setText("客队");

        contentList.setNestedScrollingEnabled(false);
        // A LinearLayoutManager built from a context alone lays items out vertically.
        contentList.setLayoutManager(new LinearLayoutManager(getContext()));
        contentList.setFocusable(false);

        // addView without params keeps the layout params each view got from its XML when inflated
        // with this as root.
        addView(titleView);
        addDividingLine();
        addView(headerView);
        addView(contentList);
    }
}

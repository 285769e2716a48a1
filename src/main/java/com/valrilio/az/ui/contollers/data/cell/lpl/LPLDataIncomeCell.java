/*
 * Builds, in init2, a vertical layout holding one vertical RecyclerView with an
 * LPLDataIncomeAdapter, one row per item. setUp hands the item list to that adapter, or hides the
 * cell when the list is null or empty. setUp uses the adapter that init2 creates, so init2 must
 * run first.
 */
package com.valrilio.az.ui.contollers.data.cell.lpl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.entries.data.lpl.LPLTeamDataBean;
import com.valrilio.az.ui.contollers.data.adapter.lpl.*;
import com.valrilio.ui.callback.BaseViewCell;

import java.util.List;

/** The team's income figures of the data tab, one row per item. */
public class LPLDataIncomeCell extends BaseViewCell<List<LPLTeamDataBean.BaseItemBean>> {
    /**
     * Created once in init2 and reused by every setUp call.
     */
    private LPLDataIncomeAdapter adapter;

    public LPLDataIncomeCell(@NonNull Context context) {
        super(context);
    }

    public LPLDataIncomeCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes a non-nested-scrolling list with the given manager and adapter and appends it to root.
     */
    private RecyclerView addList(LinearLayout root, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(getContext());
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        root.addView(list);
        return list;
    }

    @Override
    public void init2() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        addView(root);
        adapter = new LPLDataIncomeAdapter();
        // A plain vertical list, unlike the grid layout used for the base figures.
        addList(root, new LinearLayoutManager(getContext()), adapter);
    }

    @Override
    public void setUp(List<LPLTeamDataBean.BaseItemBean> value) {
        // A null or empty list hides the cell and leaves the adapter's old data in place.
        if (value == null || value.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        // Shows the cell again in case an earlier empty bind hid it.
        setVisibility(VISIBLE);
        adapter.setDataList(value);
    }
}

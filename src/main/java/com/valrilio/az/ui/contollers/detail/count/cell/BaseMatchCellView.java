package com.valrilio.az.ui.contollers.detail.count.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valrilio.az.R;
import com.valrilio.ui.callback.CellContract;

import java.util.List;

/**
 * Base for a vertical pre-match card: init2 (run from the constructor) sets the orientation and
 * lets the subclass build its children in initViews.
 */
public abstract class BaseMatchCellView<T> extends LinearLayout implements CellContract<T> {

    public BaseMatchCellView(Context context) {
        super(context);
        init2();
    }

    @Override
    public void init2() {
        setOrientation(VERTICAL);
        initViews();
    }

    public abstract void initViews();

    /**
     * Hook for content below the title; empty by default.
     */
    protected void initContentView() {
    }

    /**
     * Appends a horizontal dividing line after the last child.
     */
    public void addDividingLine() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_dividing_line_h, this, true);
    }

    protected boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }
}

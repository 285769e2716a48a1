package com.valrilio.az.ui.contollers.detail.count;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;

/**
 * A TeamBaseAdapter whose columns are the header list the server sent (kept in columns), over the
 * rows in dataList. getCellType tells the column of a cell, e.g. for span sizes.
 */
public class TeamBaseAdapterV2<T> extends TeamBaseAdapter<T> {
    protected final List<T> dataList;
    protected String[] columns;

    public TeamBaseAdapterV2(GridLayoutManager layoutManager, Context context, List<T> data, List<String> head) {
        super(layoutManager, context, data);
        this.dataList = datas;
        this.columns = head != null ? head.toArray(new String[0]) : new String[0];
        this.titles = columns;
    }

    @Override
    public int getColumnCount() {
        return columns.length;
    }

    /** The column of the cell at position. */
    public int getCellType(int position) {
        return getColumnIndex(position);
    }
}

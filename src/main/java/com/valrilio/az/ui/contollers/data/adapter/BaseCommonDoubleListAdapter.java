/*
 * Abstract grid adapter that turns each flat adapter position into a row and a column, based on
 * the GridLayoutManager's orientation and span count. The layout manager must be passed in and is
 * consulted on every call. getItemViewType and onBindViewHolder are final: subclasses choose view
 * types through getViewType(row, column) and draw cells in bindItem with both coordinates already
 * worked out. Items are copied into an internal list that is never replaced.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCommonDoubleListAdapter<E> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<E> items = new ArrayList<>();
    protected GridLayoutManager layoutManager;

    public BaseCommonDoubleListAdapter(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * In horizontal mode the span count is the row count. In vertical mode it rounds up: 7 items
     * with span 3 gives (7 + 2) / 3 = 3 rows.
     */
    public int getRowCount() {
        if (layoutManager.getOrientation() == GridLayoutManager.HORIZONTAL) {
            return layoutManager.getSpanCount();
        } else {
            return (getItemCount() + layoutManager.getSpanCount() - 1) / layoutManager.getSpanCount();
        }
    }

    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * With span 3, position 7 is column 2 in horizontal mode (7 / 3) and column 1 in vertical mode
     * (7 % 3). Any exception, such as division by a zero span, is printed and yields column 0.
     */
    public int getColumn(int position) {
        try {
            if (layoutManager.getOrientation() == GridLayoutManager.HORIZONTAL) {
                return position / getSpanCount();
            } else {
                return position % getSpanCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * This mirrors getColumn: with span 3, position 7 is row 1 when horizontal and row 2 when
     * vertical. On an exception it falls back to 0.
     */
    public int getRow(int position) {
        try {
            if (layoutManager.getOrientation() == GridLayoutManager.HORIZONTAL) {
                return position % getSpanCount();
            } else {
                return position / getSpanCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        return getViewType(getRow(position), getColumn(position));
    }

    /**
     * Default of a single view type; override to vary the cell type by grid coordinates.
     */
    public int getViewType(int row, int column) {
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, position, getRow(position), getColumn(position));
    }

    public abstract void bindItem(RecyclerView.ViewHolder holder, int position, int row, int column);

    /**
     * Null or empty input is ignored and the old items stay shown. Otherwise the contents are
     * copied in, so later changes to the caller's list have no effect.
     */
    public void setItems(List<E> items) {
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    private int getSpanCount() {
        return layoutManager.getSpanCount();
    }

    public int getColumnCount() {
        if (layoutManager.getOrientation() == GridLayoutManager.HORIZONTAL) {
            return layoutManager.getSpanCount();
        } else {
            return getItemCount() / layoutManager.getSpanCount() + 1;
        }
    }

    /**
     * A null row gives an empty string, while a row too short for the column gives "-". For
     * example, body ["a","b"] with column 2 gives "-".
     */
    public String getItemText(List<String> body, int column) {
        if (body == null) {
            return "";
        } else if (body.size() > column) {
            return body.get(column);
        }
        return "-";
    }
}

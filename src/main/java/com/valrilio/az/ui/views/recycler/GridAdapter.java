package com.valrilio.az.ui.views.recycler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter for tables laid out by a GridLayoutManager: each position is a cell with a row and a
 * column. With a horizontal manager the spans are the rows and cells fill column by column; with a
 * vertical one the spans are the columns; each cell takes one span. Subclasses bind cells by row
 * and column (onBindCell or onBindViewHolder(holder, row, column)) and may give each cell's kind
 * (getSpanSize: header 0, body 1, last row 2 ..., which their onCreateViewHolder reads as the view
 * type) or its view type.
 */
public abstract class GridAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final GridLayoutManager layoutManager;

    public GridAdapter(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public Context getContext() {
        return null;
    }

    private boolean horizontal() {
        return layoutManager.getOrientation() == RecyclerView.HORIZONTAL;
    }

    /** Rows of the table. */
    public int getRowCount() {
        if (horizontal()) {
            return layoutManager.getSpanCount();
        }
        int spans = layoutManager.getSpanCount();
        return (getItemCount() + spans - 1) / spans;
    }

    /** Columns of the table. */
    public int getColumnCount() {
        if (!horizontal()) {
            return layoutManager.getSpanCount();
        }
        int spans = layoutManager.getSpanCount();
        return (getItemCount() + spans - 1) / spans;
    }

    public int rowOf(int position) {
        int spans = Math.max(1, layoutManager.getSpanCount());
        return horizontal() ? position % spans : position / spans;
    }

    public int columnOf(int position) {
        int spans = Math.max(1, layoutManager.getSpanCount());
        return horizontal() ? position / spans : position % spans;
    }

    /** Cells in one row of a vertical grid (the manager's span count unless a subclass fixes it). */
    public int getSpanCount() {
        return layoutManager.getSpanCount();
    }

    /** The cell's kind (0 by default), its view type unless getCellViewType says otherwise. */
    public int getSpanSize(int row, int column) {
        return 0;
    }

    public int getCellViewType(int row, int column) {
        return getSpanSize(row, column);
    }

    @Override
    public int getItemViewType(int position) {
        return getCellViewType(rowOf(position), columnOf(position));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, rowOf(position), columnOf(position));
    }

    public void onBindViewHolder(VH holder, int row, int column) {
        onBindCell(holder, row, column);
    }

    public void onBindCell(VH holder, int row, int column) {
    }
}

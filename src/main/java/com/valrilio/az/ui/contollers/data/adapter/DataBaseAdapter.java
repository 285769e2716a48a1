/*
 * Abstract base for grid tables where row 0 holds the headers and each later row holds one item,
 * with one cell per header. A cell position maps to a row and column: for a vertical manager by
 * dividing and taking the remainder by the header count, for a horizontal one through GridAdapter.
 * onBindCell and getCellViewType send header cells to bindTextCell and getHeaderViewType, and data
 * cells to bindItem and getItemViewType. Headers must be set before the count is asked for.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.recycler.GridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *数据适配器
 */
public abstract class DataBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends GridAdapter<VH> {
    private boolean allLoaded;
    protected List<String> headers;
    protected List<T> items;
    private Context context;
    public DataBaseAdapter(GridLayoutManager layoutManager,Context context,List<T> objects,List<String> strings) {
        super(layoutManager);
        this.context=context;
        this.items=objects;
        this.headers=strings;
        // A null list is replaced by an empty one so that getItemCount can call size.
        if (objects == null) {
            items = new ArrayList<>();
        }
    }

    /**
     * These two methods are package-private, so only subclasses in this package can implement
     * them.
     */
    abstract void bindTextCell(VH viewHolder, int row, int column, String text);

    abstract void bindItem(VH viewHolder, int row, int column, T t);

    public abstract int getItemViewType(int row, int column);

    @Override
    public void onBindCell(VH holder, int row, int column) {
        // Any exception from a subclass binder is printed and swallowed, and the cell keeps
        // whatever it showed before.
        try {
            if (isHeaderPosition(row, column)) {
                bindTextCell(holder, row, column, headers.get(column));
            } else {
                // Row 0 is the header, so row 3 shows items.get(2).
                bindItem(holder, row, column, items.get(row - 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCellViewType(int row, int column) {
        if (isHeaderPosition(row, column)) {
            return getHeaderViewType();
        }
        return getItemViewType(row, column);
    }

    public boolean isHeaderPosition(int row, int column) {
        return row == 0;
    }

    public abstract int getHeaderViewType();

    public void setHeaders(List<String> headers) {
        this.headers = headers;
    }

    /**
     * Only stored and returned here.
     */
    public boolean isAllLoaded() {
        return allLoaded;
    }

    public void setAllLoaded(boolean allLoaded) {
        this.allLoaded = allLoaded;
    }

    public Context getContext() {
        return context;
    }

    /**
     *按布局ID创建View（不添加到父布局）
     */
    public View inflateView(int layout, ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(layout, parent, false);
    }

    public void setItems(List<T> items) {
        this.items = items;
        // Causes a full refresh of every cell.
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        // Example: 4 items and 5 headers give 5 rows of 5, which is 25 cells.
        return (items.size() + 1) * headers.size();
    }

    public Object getItemAt(List<?> numbers, int position) {
        // Returns "" for a null or empty list or an out-of-range position instead of throwing;
        // getStringAt does the same and otherwise returns the element's toString.
        if (numbers == null || numbers.isEmpty() || position < 0 || position >= numbers.size()) {
            return "";
        }
        return numbers.get(position);
    }
    public String getStringAt(List<?> numbers, int position) {
        if (numbers == null || numbers.isEmpty() || position < 0 || position >= numbers.size()) {
            return "";
        }
        return numbers.get(position).toString();
    }
    /** Columns of the table: one per header. */
    public int getSpanCount() {
        return headers.size();
    }

    /** With a vertical manager a row holds one cell per header, whatever span each cell takes. */
    @Override
    public int rowOf(int position) {
        if (getLayoutManager().getOrientation() == RecyclerView.HORIZONTAL) {
            return super.rowOf(position);
        }
        // Math.max keeps the division safe when there are no headers. Example: position 12 with 5
        // headers is row 2, column 2.
        return position / Math.max(1, getSpanCount());
    }

    @Override
    public int columnOf(int position) {
        if (getLayoutManager().getOrientation() == RecyclerView.HORIZONTAL) {
            return super.columnOf(position);
        }
        return position % Math.max(1, getSpanCount());
    }

    /**
     * Public alias for rowOf; getColumn does the same for columnOf.
     */
    public int getRow(int position) {
        return rowOf(position);
    }

    public int getColumn(int position) {
        return columnOf(position);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public BaseViewHolder(View itemView) {
            super(itemView);
            // Package-private field that subclasses in this package fill with cell text.
            this.textView = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

}

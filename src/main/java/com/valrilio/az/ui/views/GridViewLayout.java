/*
 * setAdapter hands the grid's observer to the adapter, so the adapter's setData and
 * notifyDataSetChanged call rebuild. rebuild recycles the old holders, removes every cell and
 * inflates, binds and wires a fresh cell for each item, up to numRows × numColumns. Cells are not
 * reused between rebuilds. onMeasure gives each cell exactly the column width and adds up the rows
 * by their tallest cell; onLayout then places the cells row by row.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A non-scrolling grid: the adapter's cells are placed numColumns to a row, each column the same
 * width; numRows (0 = any) limits the rows shown. The cells are rebuilt whenever the adapter's
 * data changes, and taps on a cell go to the OnItemClickListener.
 */
public class GridViewLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(ViewGroup parent, View view, int position);
    }

    /** Holds one cell's view; findViews/initViews run once when it is created. */
    public static class GridItemViewHolder {
        private final Context context;
        private final View itemView;

        public GridItemViewHolder(Context context, View itemView) {
            this.context = context;
            this.itemView = itemView;
            // findViews runs inside this constructor, before a subclass's own field initializers
            // and constructor body have run.
            initViews();
        }

        public Context getContext() {
            return context;
        }

        public View getItemView() {
            return itemView;
        }

        public <V extends View> V findView(int id) {
            return itemView.findViewById(id);
        }

        public void initViews() {
            findViews();
        }

        public void findViews() {
        }

        /** Called when the grid drops the cell. */
        public void onRecycle() {
            // The grid calls onRecycle, which passes straight to the onRecycled hook.
            onRecycled();
        }

        public void onRecycled() {
        }
    }

    /**
     * Supplies the cells. Subclasses name the cell layout (getLayoutResId, getItemLayoutRes or
     * getItemLayoutId) and create/bind holders (createViewHolder/onCreateViewHolder,
     * bindViewHolder/onBindViewHolder); each form falls through to the next.
     */
    public static class GridItemAdapter<T, VH extends GridItemViewHolder> {
        private final Context context;
        private List<T> items;
        /**
         * Set only through setAdapter on a grid; attaching the adapter to a second grid replaces
         * the first grid's observer.
         */
        private Runnable observer;

        public GridItemAdapter(Context context) {
            this(context, null);
        }

        public GridItemAdapter(Context context, List<T> items) {
            this.context = context;
            // A null list becomes a new empty list; a list that is passed in is kept as it is, so
            // changes to it show after notifyDataSetChanged.
            this.items = items == null ? new ArrayList<T>() : items;
        }

        public Context getContext() {
            return context;
        }

        public List<T> getItems() {
            return items;
        }

        public List<T> getDataList() {
            return items;
        }

        public T getItem(int position) {
            return items.get(position);
        }

        public int getCount() {
            return items.size();
        }

        public void setData(List<T> items) {
            this.items = items == null ? new ArrayList<T>() : items;
            notifyDataSetChanged();
        }

        public void notifyDataSetChanged() {
            // With no grid attached, a data change does nothing.
            if (observer != null) {
                observer.run();
            }
        }

        public int getLayoutResId() {
            return getItemLayoutRes();
        }

        public int getItemLayoutRes() {
            return getItemLayoutId();
        }

        public int getItemLayoutId() {
            // rebuild inflates whatever getLayoutResId yields, so a subclass overrides one of the
            // three layout methods to give cells a layout.
            return 0;
        }

        public VH createViewHolder(View itemView) {
            return onCreateViewHolder(itemView);
        }

        @SuppressWarnings("unchecked")
        public VH onCreateViewHolder(View itemView) {
            // The default holder is a plain GridItemViewHolder, cast without a check to VH.
            return (VH) new GridItemViewHolder(itemView.getContext(), itemView);
        }

        public void bindViewHolder(VH holder, int position) {
            onBindViewHolder(holder, position);
        }

        public void onBindViewHolder(VH holder, int position) {
        }

        /**
         * Package-private, so only the grid sets or clears it.
         */
        void setObserver(Runnable observer) {
            this.observer = observer;
        }
    }

    private GridItemAdapter adapter;
    private int numColumns = 4;
    /**
     * 0 means no limit on rows.
     */
    private int numRows;
    private OnItemClickListener onItemClickListener;
    /**
     * The holders of the current cells, in position order, so the next rebuild can recycle them.
     */
    private final List<GridItemViewHolder> holders = new ArrayList<>();
    /**
     * One runnable per grid, handed to the adapter, so data changes rebuild this grid.
     */
    private final Runnable observer = new Runnable() {
        @Override
        public void run() {
            rebuild();
        }
    };

    public GridViewLayout(Context context) {
        this(context, null);
    }

    public GridViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(GridItemAdapter adapter) {
        if (this.adapter != null) {
            // Detaches the old adapter, so its later changes no longer rebuild this grid.
            this.adapter.setObserver(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setObserver(observer);
        }
        rebuild();
    }

    public GridItemAdapter getAdapter() {
        return adapter;
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = Math.max(1, numColumns);
        // The column count changes the number of cells only when rows are limited; otherwise the
        // same cells are laid out again.
        if (numRows > 0) {
            rebuild();
        }
        requestLayout();
    }

    public void setNumRows(int numRows) {
        this.numRows = Math.max(0, numRows);
        rebuild();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        for (GridItemViewHolder holder : holders) {
            // Every holder gets its recycle hook before the list and the views are cleared.
            holder.onRecycle();
        }
        holders.clear();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        if (numRows > 0) {
            // E.g. 10 items with numRows 2 and numColumns 4 give 8 cells.
            count = Math.min(count, numRows * numColumns);
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < count; i++) {
            // Inflated against this grid for its layout params but not attached yet; addView below
            // attaches it.
            View cell = inflater.inflate(adapter.getLayoutResId(), this, false);
            GridItemViewHolder holder = adapter.createViewHolder(cell);
            adapter.bindViewHolder(holder, i);
            // The position is fixed into the click listener; it stays right because any data
            // change rebuilds every cell.
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(GridViewLayout.this, v, position);
                    }
                }
            });
            holders.add(holder);
            addView(cell);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        // Integer division, so spare pixels stay at the right; e.g. 1000 pixels over 3 columns
        // gives cells of 333 and leaves 1 pixel.
        int cellWidth = inner / numColumns;
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // A fixed height is used as it is; any other height is measured unconstrained, so
            // match_parent behaves like wrap_content.
            int hSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), hSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // A row is closed at its last column or at the last child; e.g. 6 cells in 4 columns
            // close rows after cells 3 and 5.
            if (i % numColumns == numColumns - 1 || i == getChildCount() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        // resolveSize keeps the summed height within the parent's height limit.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The same column width as in onMeasure, computed from the actual width.
        int inner = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
        int cellWidth = inner / numColumns;
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int column = i % numColumns;
            int left = getPaddingLeft() + column * cellWidth;
            // Cells sit at the top of their row, so a shorter cell leaves space below it.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // Only a full row moves top down; a part-filled last row needs no move, since nothing
            // follows it.
            if (column == numColumns - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
    }
}

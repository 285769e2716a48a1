package com.valrilio.az.ui.contollers.detail.count;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A statistics table drawn as a grid: a title row, then one row per item, one cell per column.
 * The grid's span count follows the column count. Cells of a data row are bound one by one through
 * bindCell(cell, column, itemIndex, item); a tap on a data cell calls onItemClick(item).
 * Subclasses give the default titles (getTitles, getColumnTitles or getDefaultTitles); titles the
 * server sent are set with setTitles and win over them.
 */
public class TeamBaseAdapter<T> extends RecyclerView.Adapter<TeamBaseAdapter<T>.ViewHolder> {

    protected final GridLayoutManager layoutManager;
    protected final Context context;
    protected final List<T> datas;
    protected String[] titles;

    public TeamBaseAdapter(GridLayoutManager layoutManager, Context context, List<T> datas) {
        this.layoutManager = layoutManager;
        this.context = context;
        this.datas = datas != null ? datas : new ArrayList<T>();
    }

    public Context getContext() {
        return context;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
        applySpanCount();
        notifyDataSetChanged();
    }

    public void setColumnTitles(String[] titles) {
        setTitles(titles);
    }

    /** Titles from the server; an empty or missing list keeps the defaults. */
    public void setHead(List<String> head) {
        if (head != null && !head.isEmpty()) {
            setTitles(head.toArray(new String[0]));
        }
    }

    /** The default titles; by default the column titles. */
    public String[] getTitles() {
        return getColumnTitles();
    }

    public String[] getColumnTitles() {
        return getDefaultTitles();
    }

    public String[] getDefaultTitles() {
        return new String[0];
    }

    /** The titles shown: the ones set, else the defaults. */
    protected String[] shownTitles() {
        String[] shown = titles != null ? titles : getTitles();
        return shown != null ? shown : new String[0];
    }

    public int getColumnCount() {
        return shownTitles().length;
    }

    /** The column of the cell at position (0 when there are no columns). */
    public int getColumnIndex(int position) {
        int columns = getColumnCount();
        return columns == 0 ? 0 : position % columns;
    }

    @Override
    public int getItemCount() {
        int columns = getColumnCount();
        return columns == 0 ? 0 : (datas.size() + 1) * columns;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        applySpanCount();
    }

    /** Makes the grid's span count follow the column count (kept when there are no columns). */
    private void applySpanCount() {
        if (layoutManager != null && getColumnCount() > 0) {
            layoutManager.setSpanCount(getColumnCount());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        TextView textView = new TextView(viewGroup.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                viewGroup.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding * 2, padding, padding * 2);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int columns = getColumnCount();
        int row = position / columns;
        int column = position % columns;
        styleHolder(holder, position, row);
        setupHolder(holder, row, column);
        if (row == 0) {
            String[] shown = shownTitles();
            bindCell(holder.textView, column, 0, column < shown.length ? shown[column] : "");
            holder.itemView.setOnClickListener(null);
            return;
        }
        final T item = datas.get(row - 1);
        if (column == 0) {
            bindItem(item);
        }
        holder.textView.setText("");
        bindCell(holder.textView, column, row - 1, item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(item);
            }
        });
    }

    /** Binds a title cell. */
    public void bindCell(TextView textView, int column, int row, String text) {
        textView.setText(text);
    }

    /** Binds the cell of item in this column; by default through bindView. */
    public void bindCell(TextView textView, int column, int row, T item) {
        bindView(textView, column, row, item);
    }

    public void bindView(TextView textView, int column, int row, T item) {
        fillCell(textView, column, row, item);
    }

    /** Writes the item's value for this column; by default its text. */
    public void fillCell(TextView textView, int column, int row, T item) {
        textView.setText(item != null ? String.valueOf(item) : "");
    }

    /** Styles the cell at position (row 0 is the title row). */
    public void styleHolder(ViewHolder holder, int position, int row) {
    }

    /** Prepares the cell at row and column before it is bound. */
    public void setupHolder(ViewHolder holder, int row, int column) {
    }

    /** The row of item is being bound (called once per row, with its first cell). */
    public void bindItem(T item) {
    }

    /** A data cell of item was tapped. */
    public void onItemClick(T item) {
    }

    /** One cell: the text view inside it (made when the cell's layout has none). */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = findText(itemView);
        }

        private TextView findText(View view) {
            if (view instanceof TextView) {
                return (TextView) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    TextView found = findText(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
                if (view == itemView) {
                    TextView added = new TextView(view.getContext());
                    added.setGravity(Gravity.CENTER);
                    group.addView(added);
                    return added;
                }
            }
            return null;
        }
    }
}

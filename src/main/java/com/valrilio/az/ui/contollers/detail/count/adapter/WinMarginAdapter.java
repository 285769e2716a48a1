/*
 * Lays out the win-margin values as grid cells, one text view each. setData replaces the flat
 * value list and the header width. Each bind sets the text, the weight and the colour from the
 * cell's position and its max field.
 */
package com.valrilio.az.ui.contollers.detail.count.adapter;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.WinMarginBean;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The win-margin table as grid cells, row by row: the first row (columns cells) is the header;
 * a cell whose max is set is highlighted.
 */
public class WinMarginAdapter extends RecyclerView.Adapter<WinMarginAdapter.CellHolder> {
    private final List<WinMarginBean.Value> values = new ArrayList<>();
    /**
     * The number of header cells at the start of the list; nothing here sets a grid span count
     * from it.
     */
    private int columns = 1;

    public void setData(List<WinMarginBean.Value> values, int columns) {
        this.values.clear();
        if (values != null) {
            this.values.addAll(values);
        }
        // Clamped to at least 1, so a zero or negative column count still makes the first cell a
        // header.
        this.columns = Math.max(columns, 1);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(12);
        int padding = ScreenUtils2.dpToPx(parent.getContext(), 8);
        view.setPadding(0, padding, 0, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CellHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CellHolder holder, int position) {
        // A null value shows as an empty, plain cell.
        WinMarginBean.Value value = values.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(value != null ? value.getV() : "");
        // With 3 columns, positions 0, 1 and 2 form the header and are bold.
        boolean header = position < columns;
        boolean max = value != null && value.max > 0;
        // Typeface and colour are set on every bind, because a recycled cell would otherwise keep
        // the look of an earlier header or highlighted cell.
        view.setTypeface(header || max ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        view.setTextColor(ThemeResolver.getThemeColor(view.getContext(),
                max ? R.attr.text_color_f44236_ac3830 : R.attr.text_color_333333_d9ffffff));
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    static class CellHolder extends RecyclerView.ViewHolder {
        CellHolder(TextView itemView) {
            super(itemView);
        }
    }
}

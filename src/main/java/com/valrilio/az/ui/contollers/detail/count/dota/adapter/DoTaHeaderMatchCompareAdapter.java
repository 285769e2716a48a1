/*
 * Shows compare beans as three-column rows, copied into its own list when constructed. compareRow
 * builds a row and bindRow fills it. Both are package-level statics that DoTaPerCompareAdapter
 * also uses, so both adapters depend on the child order: left value, label, right value. A colour
 * of 0 means the text keeps its theme colour.
 */
package com.valrilio.az.ui.contollers.detail.count.dota.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.dota.DoTaCompareBean;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The teams' compared items, one row each: the first value in the first colour, the name, the
 * second value in the second colour.
 */
public class DoTaHeaderMatchCompareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * addAll copies the entries, so later adds or removes on the caller's list do not change what
     * this adapter shows.
     */
    private final List<DoTaCompareBean> items = new ArrayList<>();
    private final int firstColor;
    private final int secondColor;

    public DoTaHeaderMatchCompareAdapter(List<DoTaCompareBean> items, int firstColor, int secondColor) {
        if (items != null) {
            this.items.addAll(items);
        }
        this.firstColor = firstColor;
        this.secondColor = secondColor;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder is an anonymous subclass because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(compareRow(parent)) {
        };
    }

    /** A row of three texts: left value, name, right value. */
    static LinearLayout compareRow(ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = ScreenUtils2.dpToPx(parent.getContext(), 8);
        row.setPadding(padding, padding, padding, padding);
        // RecyclerView.LayoutParams are used because the row is added directly to the
        // RecyclerView.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int[] gravities = {Gravity.LEFT, Gravity.CENTER, Gravity.RIGHT};
        for (int gravity : gravities) {
            TextView text = new TextView(parent.getContext());
            text.setGravity(gravity);
            text.setTextSize(12);
            text.setTextColor(ThemeResolver.getThemeColor(parent.getContext(), R.attr.text_color_333333_d9ffffff));
            // -2 is WRAP_CONTENT; the weights of 1 give three equal columns.
            row.addView(text, new LinearLayout.LayoutParams(0, -2, 1));
        }
        return row;
    }

    static void bindRow(LinearLayout row, DoTaCompareBean bean, int leftColor, int rightColor) {
        // Children 0 and 2 must stay the value columns, matching the order of the gravities in
        // compareRow.
        TextView left = (TextView) row.getChildAt(0);
        TextView right = (TextView) row.getChildAt(2);
        // A null bean blanks all three texts.
        left.setText(bean != null ? bean.getLeft() : "");
        ((TextView) row.getChildAt(1)).setText(bean != null ? bean.getLabel() : "");
        right.setText(bean != null ? bean.getRight() : "");
        // A 0 colour skips the call, so the text keeps whatever colour it last had; that is
        // compareRow's theme colour as long as the adapter never passes a non-zero value for that
        // side.
        if (leftColor != 0) {
            left.setTextColor(leftColor);
        }
        if (rightColor != 0) {
            right.setTextColor(rightColor);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindRow((LinearLayout) holder.itemView, items.get(position), firstColor, secondColor);
    }
}

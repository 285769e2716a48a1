/*
 * Uses the same rows as DoTaHeaderMatchCompareAdapter, through its static compareRow and bindRow.
 * Only the left value is coloured, using a colour string parsed once in the constructor; the right
 * value keeps the theme text colour.
 */
package com.valrilio.az.ui.contollers.detail.count.dota.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.entries.detail.count.dota.DoTaCompareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Two players' compared items, one row each: left value (in the left team's colour), name, right
 * value.
 */
public class DoTaPerCompareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<DoTaCompareBean> items = new ArrayList<>();
    private final int leftColor;

    public DoTaPerCompareAdapter(List<DoTaCompareBean> items, String leftColor) {
        if (items != null) {
            this.items.addAll(items);
        }
        int color = 0;
        try {
            // An empty or null string gives 0, which bindRow treats as no colour. A string that
            // Color.parseColor rejects also leaves 0. A parsed colour that equals 0, such as
            // "#00000000", is ignored the same way.
            color = TextUtils.isEmpty(leftColor) ? 0 : Color.parseColor(leftColor);
        } catch (IllegalArgumentException ignored) {
            // An unreadable colour keeps the text colour.
        }
        this.leftColor = color;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(DoTaHeaderMatchCompareAdapter.compareRow(parent)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The right colour is passed as 0, so the right value keeps the theme colour from
        // compareRow.
        DoTaHeaderMatchCompareAdapter.bindRow((LinearLayout) holder.itemView, items.get(position), leftColor, 0);
    }
}

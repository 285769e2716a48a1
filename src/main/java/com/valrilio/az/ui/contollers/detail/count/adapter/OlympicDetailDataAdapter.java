/*
 * Shows a table of OlympicDetailDataBeanV2 cells in a RecyclerView through HFAdapter. setData
 * replaces the rows and refreshes the list. Every holder is a bare horizontal LinearLayout, and
 * each bind rebuilds that row's cells as new text views.
 */
package com.valrilio.az.ui.contollers.detail.count.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.OlympicDetailDataBeanV2;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The score table, one row per inner list with its cells side by side; the first row is the
 * header.
 */
public class OlympicDetailDataAdapter extends HFAdapter {
    private final List<List<OlympicDetailDataBeanV2>> rows = new ArrayList<>();
    private String sourceId;

    /** sourceId: where the page was opened from, kept with the table. */
    public void setData(List<List<OlympicDetailDataBeanV2>> rows, String sourceId) {
        this.rows.clear();
        if (rows != null) {
            this.rows.addAll(rows);
        }
        this.sourceId = sourceId;
        notifyDataSetChangedHF();
    }

    @Override
    public int getItemCountHF() {
        // One item per inner list, with the header row included.
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        // Holders are reused across rows that may have different cell counts, so the old cells are
        // cleared before the new ones are added.
        row.removeAllViews();
        Context context = row.getContext();
        List<OlympicDetailDataBeanV2> cells = rows.get(position);
        // A null inner list leaves the row with no cells.
        if (cells == null) {
            return;
        }
        int padding = ScreenUtils2.dpToPx(context, 8);
        int color = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
        for (OlympicDetailDataBeanV2 cell : cells) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(12);
            text.setTextColor(color);
            text.setPadding(0, padding, 0, padding);
            // Row 0 is the header, so only its cells are bold.
            text.setTypeface(position == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            text.setText(cell != null ? cell.getText() : "");
            // Zero width with weight 1 splits the row evenly: four cells each take a quarter of
            // the width.
            row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}

/*
 * Lists comparison rows for two sides and leaves all drawing to a cell view in each row. Every
 * bind pushes the adapter-wide left color and the value-only flag into the cell, then hands it
 * that row's comparison entry.
 */
package com.valrilio.az.ui.contollers.detail.count.kog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.kog.KOGDataBean;
import com.valrilio.az.ui.contollers.detail.count.kog.cell.KOGPlayerPerDataCell;

import java.util.List;

/**
 * @描述 对比数据列表适配器
 */
public class KOGPerCompareAdapter extends HFAdapter {
    /**
     * Read live by the count and by binding, since the entries are not copied.
     */
    private List<KOGDataBean.VsCompareBean> compareItems;
    private String leftColor;
    /**
     * Stays false when the two-argument constructor is used.
     */
    private boolean onlyShowValue; // 是否只显示数据值

    public KOGPerCompareAdapter(List<KOGDataBean.VsCompareBean> compareItems, String leftColor) {
        this.compareItems = compareItems;
        this.leftColor = leftColor;
    }

    public KOGPerCompareAdapter(List<KOGDataBean.VsCompareBean> compareItems, String leftColor, boolean onlyShowValue) {
        this.compareItems = compareItems;
        this.leftColor = leftColor;
        this.onlyShowValue = onlyShowValue;
    }

    @Override
    public int getItemCountHF() {
        return compareItems.size();
    }

    @Override
    public void onBindViewHolderHF(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder holder1 = (ViewHolder) holder;
        final KOGDataBean.VsCompareBean data = compareItems.get(position);
        // These are set on every bind because recycled cells keep settings from earlier binds.
        // Both are applied before setUp receives the data.
        holder1.cell.setLeftColor(leftColor);
        holder1.cell.setOnlyShowValue(onlyShowValue);
        holder1.cell.setUp(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(final ViewGroup parent, final int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_kog_per_compare, parent, false);
        return new ViewHolder(view);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        KOGPlayerPerDataCell cell;

        public ViewHolder(View itemView) {
            super(itemView);
            // The view is looked up by the container id, so the layout's cell_container must be a
            // KOGPlayerPerDataCell or this assignment fails with a ClassCastException.
            cell = itemView.findViewById(R.id.cell_container);
        }
    }
}

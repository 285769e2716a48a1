/*
 * Lists label and value pairs from one side of a versus comparison in an HFAdapter-backed
 * RecyclerView. Each row shows an item's label and either its left or right value. The side is
 * fixed once by showLeft, so two adapters over the same list can show the two sides.
 */
package com.valrilio.az.ui.contollers.detail.count.kog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.kog.KOGDataBean;

import java.util.List;

public class KOGVsGameAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The list is stored by reference, not copied, so a null list makes getItemCountHF throw.
     */
    private List<KOGDataBean.VsGameAppDetailItem> items;
    private boolean showLeft; //显示左边的数据

    public KOGVsGameAdapter(List<KOGDataBean.VsGameAppDetailItem> items, boolean showLeft) {
        this.items = items;
        this.showLeft = showLeft;
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14025, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // This counts data rows only.
        return items.size();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 14024, new Class[]{RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewHolder vh = (ViewHolder) viewHolder;
        KOGDataBean.VsGameAppDetailItem item = items.get(i);
        vh.descView.setText(item.getLabel());
        // true shows getLeft and false shows getRight for every row; the choice cannot change
        // after construction.
        vh.numView.setText(showLeft ? item.getLeft() : item.getRight());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 14023, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Inflated against the parent for correct layout params but not attached, because
        // RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_kog_vs_game, parent, false);

        return new ViewHolder(itemView);
    }

    /**
     * Holds the value and label views, looked up once when each row view is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView numView;//数值
        TextView descView;//描述

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            numView = itemView.findViewById(R.id.tv_num);
            descView = itemView.findViewById(R.id.tv_desc);
        }
    }
}

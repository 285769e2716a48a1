/*
 * Runs a single-choice list of IdentifyStatesBean in which only the selected row shows its select
 * mark. The selection is an index kept in the adapter, defaulting to 0; tapping a row changes it
 * and getSelectedItem reads it back. The beans themselves are never modified. Each method defers
 * to a PatchProxy redirect when one handles the call.
 */
package com.valrilio.az.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.identify.IdentifyStatesBean;

import java.util.ArrayList;
import java.util.List;

public class IdentifyStateSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    protected List<IdentifyStatesBean> items = new ArrayList<>();
    /**
     * Index into items of the chosen row; 0 means the first row counts as selected before any tap.
     */
    private int selectedIndex = 0;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ImageView selectView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.tv_state_name);
            this.selectView = itemView.findViewById(R.id.iv_select);
        }
    }

    public IdentifyStateSelectAdapter(List<IdentifyStatesBean> items2) {
        // A null list is accepted: getItemCount then gives 0 and getSelectedItem returns null.
        this.items = items2;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3498, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.items != null ? this.items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 3497, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        IdentifyStatesBean bean = this.items.get(position);
        ViewHolder vh = (ViewHolder) holder;
        vh.nameView.setText(bean.getName());
        // Both branches set visibility, so a recycled row that was selected before loses its mark.
        if (this.selectedIndex == position) {
            vh.selectView.setVisibility(View.VISIBLE);
        } else {
            vh.selectView.setVisibility(View.GONE);
        }
        // The listener captures the position this row was bound at; tapping the row that is
        // already selected does nothing, and any other tap moves the index and rebinds every row
        // so the old mark is hidden.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3500, new Class[]{View.class}, Void.TYPE).isSupported && IdentifyStateSelectAdapter.this.selectedIndex != position) {
                    IdentifyStateSelectAdapter.this.selectedIndex = position;
                    IdentifyStateSelectAdapter.this.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 3496, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        // The context is cached from the first parent and reused for every later inflation.
        if (this.context == null) {
            this.context = parent.getContext();
        }
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_identify_state_select, parent, false));
    }

    /**
     * Returns null for a null or empty list, otherwise the bean at the selected index; for
     * example, tapping the third of three rows sets the index to 2 and returns the third bean.
     */
    public IdentifyStatesBean getSelectedItem() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3499, new Class[0], IdentifyStatesBean.class);
        if (proxy.isSupported) {
            return (IdentifyStatesBean) proxy.result;
        }
        if (this.items == null || this.items.isEmpty()) {
            return null;
        }
        return this.items.get(this.selectedIndex);
    }
}

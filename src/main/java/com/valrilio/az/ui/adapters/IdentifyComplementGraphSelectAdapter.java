/*
 * Runs a multi-select list of ComplementGraphBean in which tapping a row flips that bean's own
 * check flag. The selection lives in the beans rather than in the adapter, so taps change the
 * caller's objects and getCheckedItems reads them back. The checked and unchecked icons are
 * resolved from the theme the first time a holder is created, using the parent's context, and
 * every bind after that uses them. Each method defers to a PatchProxy redirect when one handles
 * the call.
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
import com.valrilio.az.entries.identify.ComplementGraphBean;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

public class IdentifyComplementGraphSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Theme drawable ids that stay 0 until the first onCreateViewHolder; a holder is created
     * before it is bound, so they are set by the time bind reads them.
     */
    private int checkedIcon;
    private Context context;
    /**
     * Replaced by the constructor argument, which may be null; getItemCount then reports 0 rows.
     */
    protected List<ComplementGraphBean> items = new ArrayList<>();
    private int uncheckedIcon;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ImageView selectView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.tv_state_name);
            this.selectView = itemView.findViewById(R.id.iv_select);
        }
    }

    public IdentifyComplementGraphSelectAdapter(List<ComplementGraphBean> items2) {
        this.items = items2;
    }

    /**
     * Returns null when the list is null or empty, but an empty list when items exist and none is
     * checked, so callers must handle both. Order follows items: with three beans of which only
     * the second is checked, the result holds just that bean.
     */
    public List<ComplementGraphBean> getCheckedItems() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3494, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (this.items == null || this.items.isEmpty()) {
            return null;
        }
        List<ComplementGraphBean> checkedItems = new ArrayList<>();
        for (int i = 0; i < this.items.size(); i++) {
            ComplementGraphBean bean = this.items.get(i);
            if (bean.isCheck()) {
                checkedItems.add(bean);
            }
        }
        return checkedItems;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3493, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.items != null ? this.items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 3492, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final ComplementGraphBean item = this.items.get(position);
        ViewHolder vh = (ViewHolder) holder;
        vh.nameView.setText(item.getName());
        // The mark is always visible in this list; only its image changes between checked and
        // unchecked.
        vh.selectView.setVisibility(View.VISIBLE);
        if (item.isCheck()) {
            vh.selectView.setImageResource(this.checkedIcon);
        } else {
            vh.selectView.setImageResource(this.uncheckedIcon);
        }
        // The listener captures the bean rather than the position, so a tap toggles the bean bound
        // at that moment; notifyDataSetChanged then rebinds all rows so the new icon appears.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3495, new Class[]{View.class}, Void.TYPE).isSupported) {
                    item.setCheck(!item.isCheck());
                    IdentifyComplementGraphSelectAdapter.this.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 3491, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        // The context and both icon ids are cached from the first parent only; holders created
        // later reuse that first context for inflation.
        if (this.context == null) {
            this.context = parent.getContext();
            this.checkedIcon = ThemeResolver.getThemeResourceId(this.context, R.attr.identifier_choiced_position);
            this.uncheckedIcon = ThemeResolver.getThemeResourceId(this.context, R.attr.identifier_choice_position);
        }
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_identify_state_select, parent, false));
    }
}

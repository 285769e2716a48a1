/*
 * Lists CommonInfoBean entries as personal-honor rows, showing each entry's value and key.
 * onCreateViewHolder inflates a row from the parent's context, onBindViewHolder copies the entry
 * at the given position into its holder, and getItemCount returns the size of items. Each method
 * first routes through PatchProxy with ids 7953 to 7955, and a supporting patch's result replaces
 * the method body.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.CommonInfoBean;

public class NewPersonalHonorAdapter extends BaseCommonExpandMoreAdapter<CommonInfoBean> {
    /**
     * Patch hook consulted by every method below; with no matching patch, proxy calls report
     * unsupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect,
                false, 7953, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // The row takes the parent's layout params but is not attached here; RecyclerView adds it.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_honor_new, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 7954,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        CommonInfoBean itemBean = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The entry's value goes to the value view and its key to the name view; both are set on
        // every bind so recycled rows are fully overwritten.
        viewHolder.valueView.setText(itemBean.getValue());
        viewHolder.nameView.setText(itemBean.getKey());
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7955, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    /**
     * Caches the two text views at creation time so each bind avoids findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView valueView;
        public TextView nameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            valueView = itemView.findViewById(R.id.tv_value);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}

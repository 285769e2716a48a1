/*
 * Shows a list of KeyValue pairs as rows of the team base-data layout, each row displaying the
 * pair's value and name. onCreateViewHolder inflates the row and records the parent's context,
 * onBindViewHolder fills one row from items at the given position, and getItemCount returns the
 * list's size. Before doing any work, each method hands the call to the Robust patch proxy with
 * ids 7950 to 7952. A patch that supports the id supplies the return value instead of the code
 * below.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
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
import com.valrilio.az.entries.data.bean.KeyValue;

public class NewNbaTeamRadarTopAdapter extends BaseCommonExpandMoreAdapter<KeyValue> {
    /**
     * Shared patch hook for this class; while it holds no patch for a method id, proxy calls
     * report unsupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect,
                false, 7950, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Assigns the parent's context to the field and to the local in one statement; the local
        // feeds the inflater below.
        Context context = this.context = parent.getContext();
        View inflate = LayoutInflater.from(context)
                .inflate(R.layout.item_new_nba_team_base_data, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 7951,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        ViewHolder leaderHolder = (ViewHolder) holder;
        // position is in the range 0 to getItemCount() minus 1, so the list lookup stays inside
        // the list.
        KeyValue keyValue = items.get(position);

        // Both fields are rewritten on each bind, so reused rows show only the current item.
        leaderHolder.valueView.setText(keyValue.value);
        leaderHolder.nameView.setText(keyValue.name);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7952, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    /**
     * Finds the row's views once when the holder is created, so binding does not search the view
     * tree.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView valueView;
        public final TextView nameView;
        public final TextView rankView;

        public ViewHolder(View itemView) {
            super(itemView);
            valueView = itemView.findViewById(R.id.tv_value);
            nameView = itemView.findViewById(R.id.tv_name);
            rankView = itemView.findViewById(R.id.tv_rank);
        }
    }
}

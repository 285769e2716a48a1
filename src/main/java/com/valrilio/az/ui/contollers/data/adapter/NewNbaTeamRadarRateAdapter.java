/*
 * Shows a list of KeyValue pairs as rows of the team-rate layout, each row displaying the pair's
 * value and name. onCreateViewHolder inflates a row and keeps the parent's context in a field.
 * onBindViewHolder copies one item's two strings into the row's holder, and getItemCount reports
 * the size of the inherited items list. Each method first offers the call to the Robust patch
 * proxy under its own id (7947, 7948, 7949). When an installed patch supports that id, the patch's
 * result is used and the body below is skipped.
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

public class NewNbaTeamRadarRateAdapter extends BaseCommonExpandMoreAdapter<KeyValue> {
    /**
     * Patch hook that PatchProxy.proxy reads in every method; while it has no patch for a method
     * id, the proxy reports unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect,
                false, 7947, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // The chained assignment stores the parent's context in the field and also uses it for the
        // inflater on the next line.
        Context context = this.context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the item XML's layout params are applied.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_new_nba_team_base_data_rate, parent,false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 7948,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // The cast holds for every holder built by the unpatched onCreateViewHolder, which always
        // returns this class's ViewHolder.
        ViewHolder rankHolder = (ViewHolder) holder;
        KeyValue keyValue = items.get(position);

        // Both texts are set on every bind, so a recycled row never keeps the text of the item it
        // showed before.
        rankHolder.valueView.setText(keyValue.value);
        rankHolder.nameView.setText(keyValue.name);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7949, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    /**
     * Looks up the row's views once, at creation, so that binding avoids repeated findViewById
     * calls.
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

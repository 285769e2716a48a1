/*
 * Binds name and value pairs into inflated player-total rows. Value text is set to 18sp, except
 * when the first row's value is not numeric, in which case it drops to 14sp.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.RowBean;

public class FootballPlayerTotalAdapter extends BaseCommonExpandMoreAdapter<RowBean> {
    private Context context;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof NormalHolder) {
            NormalHolder itemHolder = (NormalHolder) holder;
            RowBean item = items.get(position);
            itemHolder.valueView.setText(item.getValue());
            itemHolder.nameView.setText(item.getName());
            // Only the first row's size depends on its content. A value such as "12.5" parses and
            // gets 18sp, while "-" or a null value throws and falls back to 14sp. The size is set
            // on every bind, so recycled holders never keep an old size.
            if (position == 0) {
                try {
                    Double.parseDouble(item.getValue());

                    itemHolder.valueView.setTextSize(18f);
                } catch (Exception ex) {
                    itemHolder.valueView.setTextSize(14f);
                }
            } else {
                itemHolder.valueView.setTextSize(18f);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, because RecyclerView
        // attaches it itself; the parent still supplies the row's layout params.
        LayoutInflater inflater = LayoutInflater.from(context = parent.getContext());
        return new NormalHolder(inflater.inflate(R.layout.item_player_total, parent, false));
    }

    public static class NormalHolder extends RecyclerView.ViewHolder {
        public TextView valueView;
        public TextView nameView;

        public NormalHolder(View itemView) {
            super(itemView);

            valueView = itemView.findViewById(R.id.tv_value);
            nameView = itemView.findViewById(R.id.tv_title);
        }
    }
}

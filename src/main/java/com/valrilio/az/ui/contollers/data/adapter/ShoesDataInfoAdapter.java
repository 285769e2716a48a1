/*
 * Shows shoe details as rows with a title from each item's key and a value from its value, one row
 * for every entry in items, with no clicks or extra state.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.PlayerShoesHomeBean;

public class ShoesDataInfoAdapter extends BaseCommonExpandMoreAdapter<PlayerShoesHomeBean.KeyValue> {
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shoes_data_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both texts are written again on every bind, so a reused holder never keeps the previous
        // row's key or value.
        ViewHolder viewHolder = (ViewHolder) holder;
        PlayerShoesHomeBean.KeyValue item = items.get(position);
        viewHolder.valueText.setText(item.getValue());
        viewHolder.titleText.setText(item.getKey());
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView valueText;
        public final TextView titleText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.valueText = itemView.findViewById(R.id.tv_value);
            this.titleText = itemView.findViewById(R.id.tv_title);
        }
    }
}

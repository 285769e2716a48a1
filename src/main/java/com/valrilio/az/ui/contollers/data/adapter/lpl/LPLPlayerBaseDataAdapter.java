/*
 * Shows a player's base statistics as cells, each with a value, a type name and an optional rank
 * line. The rows come from the inherited items field of BaseCommonExpandMoreAdapter, and
 * getItemCount reports its full size. onCreateViewHolder always builds a ViewHolderBaseData, and
 * onBindViewHolder copies the fields of the item at each position into it.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.LPLPlayerDataEntity;
import com.valrilio.az.ui.contollers.data.adapter.BaseCommonExpandMoreAdapter;

public class LPLPlayerBaseDataAdapter extends BaseCommonExpandMoreAdapter<LPLPlayerDataEntity.BaseData>{
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LPLPlayerDataEntity.BaseData item = items.get(position);
        holder.itemView.getContext();
        // The instanceof check guards the cast below; onCreateViewHolder only ever creates
        // ViewHolderBaseData, so every holder made by this adapter passes it.
        if (holder instanceof ViewHolderBaseData) {
            ViewHolderBaseData dataHolder = (ViewHolderBaseData) holder;
            dataHolder.valueText.setText(item.value_text);
            dataHolder.typeText.setText(item.type);
            dataHolder.descText.setText(item.getRankText());
            // An empty or null rank text hides the line with GONE, so the cell collapses instead
            // of keeping a blank gap. VISIBLE has to be set in the other case because recycled
            // holders keep the visibility from their last bind.
            dataHolder.descText.setVisibility(TextUtils.isEmpty(item.getRankText()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolderBaseData(inflater.inflate(R.layout.layout_lpl_player_base_data_item, parent, false));
    }

    public static class ViewHolderBaseData extends RecyclerView.ViewHolder {
        public TextView valueText;
        public TextView typeText;
        public TextView descText;

        public ViewHolderBaseData(View view) {
            super(view);
            valueText = (TextView) view.findViewById(R.id.tv_value);
            typeText = (TextView) view.findViewById(R.id.tv_type_name);
            descText = (TextView) view.findViewById(R.id.tv_des);
        }
    }
}

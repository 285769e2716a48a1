package com.valrilio.az.ui.contollers.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.RecentMatchBean;

import java.util.List;

/**
 * Performance by position: one row per position, its name and its value (the first two cells of
 * the row's list).
 */
public class NewLocationAdapter extends BaseCommonExpandMoreAdapter<RecentMatchBean> {

    /** Entry at position, or "" when the list is null or too short (for column titles). */
    public String getItemAt(List<String> list, int position) {
        if (list == null || position < 0 || position >= list.size()) {
            return "";
        }
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_info, parent, false);
        return new CommonInfoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        List<String> row = items.get(position).getList();
        CommonInfoAdapter.ViewHolder viewHolder = (CommonInfoAdapter.ViewHolder) holder;
        viewHolder.keyView.setText(getItemText(row, 0));
        viewHolder.valueView.setText(getItemText(row, 1));
    }
}

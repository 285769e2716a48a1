/*
 * Mixes two row kinds in the parent's item list. A row whose data2 is set is drawn as a key/value
 * line in a common info holder; any other row falls through to the parent's salary holder. The
 * choice is made per position in getItemViewType and made again in onBindViewHolder by holder
 * class, so the two checks must stay in step.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.CareerContractBean;
import com.valrilio.az.entries.data.bean.CommonInfoBean;

/**
 * Contract section of the player page: contract terms (rows holding a key/value in data2) come
 * first as key/value lines, then salary rows (season, team, salary) as in CareerContractAdapter.
 */
public class NewCareerContractAdapter extends CareerContractAdapter {
    private static final int TYPE_CONTRACT = 1;
    private static final int TYPE_SALARY = 2;

    @Override
    public int getItemViewType(int position) {
        // A non-null data2 alone marks a contract row, and rows show in the order of items.
        return items.get(position).getData2() != null ? TYPE_CONTRACT : TYPE_SALARY;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommonInfoAdapter.ViewHolder) {
            CommonInfoBean info = items.get(position).getData2();
            ((CommonInfoAdapter.ViewHolder) holder).keyView.setText(info.getKey());
            ((CommonInfoAdapter.ViewHolder) holder).valueView.setText(info.getValue());
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CONTRACT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_info, parent, false);
            return new CommonInfoAdapter.ViewHolder(view);
        }
        // Any type other than TYPE_CONTRACT goes to the parent's onCreateViewHolder unchanged.
        return super.onCreateViewHolder(parent, viewType);
    }
}

/*
 * Shows a ranked list of hot forum topics. notifyDataChanged swaps in the given list, and
 * onBindViewHolderHF prints each topic's 1-based rank, colours it by position and shows an
 * optional hot label. A tap hands the topic to the HotTopicCallback set through setClickListener.
 */
package com.valrilio.az.ui.adapters.bbs;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.bbs.FHotTopicItem;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.ui.contollers.bbs.HotTopicCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：<br>
 * 论坛热门话题
 */

public class FTopicHotAdapter extends HFAdapter implements IDataAdapter<List<FHotTopicItem>> {

    /**
     * Replaced by reference in notifyDataChanged, so the caller's list becomes the adapter's list
     * and is the same object getData returns.
     */
    private List<FHotTopicItem> items = new ArrayList<>();
    /**
     * May be null, in which case taps do nothing. It is read at click time, so it can be set after
     * binding.
     */
    private HotTopicCallback clickListener;

    @Override
    public int getItemCountHF() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The rank is 1-based, so position 0 shows "1".
        viewHolder.indexView.setText(String.valueOf(position + 1));
        viewHolder.nameView.setText(items.get(position).getName());
        // The first three ranks each get their own fixed colour resource, and the rest get the
        // theme's secondary text colour. Both branches set a colour because recycled holders keep
        // the old one. Without the else branch, a holder reused from rank 1 for rank 10 would keep
        // the top colour.
        if (position < 3) {
            int color;
            if (position == 0) {
                color = R.color.color_fd502d;
            } else if (position == 1) {
                color = R.color.color_fe7205;
            } else {
                color = R.color.color_f2ab05;
            }
            viewHolder.indexView.setTextColor(getContext().getResources().getColor(color));
        } else {
            viewHolder.indexView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_999fac_73ffffff));
        }

        // Hides the label when v_hot is null or empty. Visibility and text are both reset on every
        // bind for the same recycling reason.
        viewHolder.hotView.setVisibility(TextUtils.isEmpty(items.get(position).getV_hot()) ? View.GONE : View.VISIBLE);
        viewHolder.hotView.setText(items.get(position).getV_hot());
        // Replaces the listener on every bind. It captures the position at bind time and reads the
        // item from items when clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onHotTopicClick(items.get(position));
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.adapter_hot_topic, parent, false));
    }

    @Override
    public void notifyDataChanged(List<FHotTopicItem> data, boolean isRefresh) {
        // isRefresh is ignored: every call replaces the whole list, with no appending.
        items = data;
        notifyDataSetChangedHF();
    }

    @Override
    public List<FHotTopicItem> getData() {
        return items;
    }

    /**
     * A non-static inner class that caches the rank, name and hot-label views of one row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView indexView;
        TextView nameView;
        TextView hotView;

        public ViewHolder(View inflate) {
            super(inflate);
            indexView = (TextView) inflate.findViewById(R.id.tv_index);
            nameView = (TextView) inflate.findViewById(R.id.tv_name);
            hotView = (TextView) inflate.findViewById(R.id.tv_hot);
        }
    }

    public void setClickListener(HotTopicCallback clickListener) {
        this.clickListener = clickListener;
    }
}

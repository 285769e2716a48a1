/*
 * Feeds a RecyclerView grid from DetailDataItem key/value pairs, which come from the pairing
 * constructor or from setData. getItemViewType sorts each item into title or normal, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then fills tv_title, or tv_key
 * and tv_value.
 */
package com.valrilio.az.ui.contollers.detail.count;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.FootballPlayerMatchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A player card's data grid: key/value cells; an item without a value is a title over the whole
 * row (view type TYPE_TITLE).
 */
public class PlayerCardDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_TITLE = 1000;
    public static final int TYPE_NORMAL = 1001;

    private final List<FootballPlayerMatchBean.DetailDataItem> items = new ArrayList<>();
    /**
     * A negative value leaves each cell's padding as inflated; only setData changes it.
     */
    private int verticalPadding = -1;

    public PlayerCardDataAdapter() {
    }

    /** One cell per title, paired with the value at the same index. */
    public PlayerCardDataAdapter(List<String> titles, List<String> values) {
        // Extra entries in the longer list are dropped: three titles and two values give two
        // cells, and a null list gives none.
        int size = Math.min(titles != null ? titles.size() : 0, values != null ? values.size() : 0);
        for (int i = 0; i < size; i++) {
            FootballPlayerMatchBean.DetailDataItem item = new FootballPlayerMatchBean.DetailDataItem();
            item.k = titles.get(i);
            item.v = values.get(i);
            items.add(item);
        }
    }

    /** verticalPadding: top and bottom padding of each cell, in px. */
    public void setData(List<FootballPlayerMatchBean.DetailDataItem> data, int verticalPadding) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        this.verticalPadding = verticalPadding;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        FootballPlayerMatchBean.DetailDataItem item = items.get(position);
        // A null item, or a null or empty value, makes a title row, so a missing item still gets a
        // title cell.
        return item == null || TextUtils.isEmpty(item.v) ? TYPE_TITLE : TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_TITLE ? R.layout.layout_player_card_data_title : R.layout.layout_player_card_data_normal;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the cell's
        // views are looked up by id on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FootballPlayerMatchBean.DetailDataItem item = items.get(position);
        View view = holder.itemView;
        // Only top and bottom padding change; the layout's side padding is kept.
        if (verticalPadding >= 0) {
            view.setPadding(view.getPaddingLeft(), verticalPadding, view.getPaddingRight(), verticalPadding);
        }
        // Asks for the type again so the branch matches the layout inflated for this position; a
        // null item counts as a title and shows empty text.
        if (getItemViewType(position) == TYPE_TITLE) {
            ((TextView) view.findViewById(R.id.tv_title)).setText(item != null ? item.k : "");
        } else {
            ((TextView) view.findViewById(R.id.tv_key)).setText(item.k);
            ((TextView) view.findViewById(R.id.tv_value)).setText(item.v);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

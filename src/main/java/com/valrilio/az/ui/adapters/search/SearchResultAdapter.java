/*
 * Backs a ListView with search result items loaded page by page through the IDataAdapter
 * callbacks. Rows are PlayerTeamViewHolder instances stored in each view's tag, so a recycled view
 * brings its holder back and only bindData runs again.
 */
package com.valrilio.az.ui.adapters.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.entries.search.SearchDataInfo.DataItem;
import com.valrilio.az.ui.adapters.search.viewholder.PlayerTeamViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The team and player results of a search, one row each, drawn by the search-all row for them.
 * A refresh replaces the rows and a further page is appended.
 */
public class SearchResultAdapter extends BaseAdapter implements IDataAdapter<List<DataItem>> {
    private final Context context;
    private final List<DataItem> items = new ArrayList<>();

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DataItem getItem(int position) {
        // Out-of-range positions return null instead of throwing; getView reads the list directly,
        // without this check.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayerTeamViewHolder holder;
        // First use of a row: the holder builds the view and is kept in its tag for later reuse.
        if (convertView == null) {
            holder = new PlayerTeamViewHolder(parent);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (PlayerTeamViewHolder) convertView.getTag();
        }
        // The position is passed with the item for the holder's own use.
        holder.bindData(items.get(position), position);
        return convertView;
    }

    @Override
    public void notifyDataChanged(List<DataItem> data, boolean isRefresh) {
        // A refresh replaces the rows; otherwise the new page is appended after them.
        if (isRefresh) {
            items.clear();
        }
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public List<DataItem> getData() {
        // Returns the live list, not a copy, so changes made by the caller alter the adapter's
        // rows.
        return items;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    /** Drops the rows when the page goes away. */
    public void release() {
        // notifyDataSetChanged makes any attached list drop its rows too.
        items.clear();
        notifyDataSetChanged();
    }
}

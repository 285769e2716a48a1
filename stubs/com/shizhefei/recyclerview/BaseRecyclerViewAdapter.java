/*
 * Stand-in for MVCHelper's BaseRecyclerViewAdapter: an HFAdapter over a list of T whose rows are
 * BaseViewHolders made by doCreateViewHolder.
 */
package com.shizhefei.recyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, VH extends BaseViewHolder> extends HFAdapter {
    private final List<T> dataList = new ArrayList<>();
    private OnItemChildClickListener<T> itemChildClickListener;

    public BaseRecyclerViewAdapter() {
    }

    public BaseRecyclerViewAdapter(List<? extends T> dataList) {
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
    }

    /** Makes the holder of an item of this view type (subclasses may narrow the return type to VH). */
    public abstract BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType);

    /** Runs before each holder is bound to its item. */
    public void beforeBindViewHolder(VH holder, int position) {
    }

    /** The adapter's own list; changes to it show after a notify. */
    public List<T> getDataList() {
        return dataList;
    }

    /** Shows a copy of the given items (null shows none). */
    public void setDataList(List<? extends T> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addDataList(List<? extends T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = dataList.size();
        dataList.addAll(list);
        notifyItemRangeInsertedHF(start, list.size());
    }

    public void setItemChildClickListener(OnItemChildClickListener<T> listener) {
        this.itemChildClickListener = listener;
    }

    public OnItemChildClickListener<T> getItemChildClickListener() {
        return itemChildClickListener;
    }

    @Override
    public int getItemCountHF() {
        return dataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        BaseViewHolder holder = doCreateViewHolder(parent, viewType);
        holder.attach(this);
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        beforeBindViewHolder((VH) holder, position);
        ((BaseViewHolder<Object>) holder).bind(dataList.get(position), position);
    }
}

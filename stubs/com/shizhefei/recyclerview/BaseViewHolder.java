/*
 * Stand-in for MVCHelper's BaseViewHolder: a holder bound to one item of type T. init() runs once,
 * when the holder is made; bindData runs for every item shown. Child views registered with
 * addOnClickListener report clicks to onItemChildClick, which hands them to the adapter's listener.
 */
package com.shizhefei.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private BaseRecyclerViewAdapter adapter;
    private T data;

    public BaseViewHolder(View itemView) {
        super(itemView);
        init();
    }

    public BaseViewHolder(int layoutId, ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /** Finds the holder's views; runs once, from the constructor. */
    public void init() {
    }

    public abstract void bindData(T data, int position);

    public Context getContext() {
        return itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public T getData() {
        return data;
    }

    /** The adapter that made this holder, or null for a holder made elsewhere. */
    public BaseRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    void attach(BaseRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    void bind(T data, int position) {
        this.data = data;
        bindData(data, position);
    }

    /** Binds the item; payloads (may be null) are not used by this holder. */
    public void onBind(T data, int position, java.util.List<Object> payloads) {
        bind(data, position);
    }

    /** Clicks on the child view with this id go to onItemChildClick. */
    public void addOnClickListener(int id) {
        View view = getView(id);
        if (view != null) {
            view.setOnClickListener(v -> onItemChildClick(data, itemPosition(), v));
        }
    }

    /** Long clicks on the child view with this id go to onItemChildLongClick. */
    public void addOnLongClickListener(int id) {
        View view = getView(id);
        if (view != null) {
            view.setOnLongClickListener(v -> onItemChildLongClick(data, itemPosition(), v));
        }
    }

    @SuppressWarnings("unchecked")
    public void onItemChildClick(T data, int position, View view) {
        if (adapter != null && adapter.getItemChildClickListener() != null) {
            adapter.getItemChildClickListener().onItemChildClick(data, position, view);
        }
    }

    @SuppressWarnings("unchecked")
    public boolean onItemChildLongClick(T data, int position, View view) {
        if (adapter != null && adapter.getItemChildClickListener() != null) {
            return adapter.getItemChildClickListener().onItemChildLongClick(data, position, view);
        }
        return false;
    }

    /** The position among the adapter's items (headers not counted). */
    private int itemPosition() {
        int position = getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = getLayoutPosition();
        }
        return adapter != null ? position - adapter.getHeadSize() : position;
    }
}

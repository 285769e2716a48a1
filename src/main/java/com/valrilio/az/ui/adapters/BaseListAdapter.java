package com.valrilio.az.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView list of items E (with header / footer support) fed page by page: a refresh
 * replaces the items, a loaded page is appended. Subclasses bind the rows and report taps
 * through the three listeners.
 */
public abstract class BaseListAdapter<E> extends HFAdapter implements IDataAdapter<List<E>> {

    /**
     * A tap on a row, reported with the tapped view, or (the adapter's form) with the adapter and
     * the row's holder; listeners override the form they need.
     */
    public interface OnItemClickListener<E> {
        void onItemClick(View view, int position, E data);

        default void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder holder, int position, E data) {
            onItemClick(holder == null ? null : holder.itemView, position, data);
        }
    }

    /**
     * A tap on a view inside a row (a button, an avatar ...), reported with the adapter and the
     * row's holder, or with the tapped view.
     */
    public interface OnItemChildClickListener<E> {
        void onItemChildClick(HFAdapter adapter, RecyclerView.ViewHolder holder, int position, E data);

        default void onItemChildClick(View view, int position, E data) {
        }
    }

    /** A long press on a row. */
    public interface OnItemLongClickListener<E> {
        void onItemLongClick(HFAdapter adapter, RecyclerView.ViewHolder holder, int position, E data);
    }

    protected final List<E> items = new ArrayList<>();
    protected OnItemClickListener<E> onItemClickListener;
    protected OnItemChildClickListener<E> onItemChildClickListener;
    protected OnItemLongClickListener<E> onItemLongClickListener;

    public BaseListAdapter() {
        super();
    }

    public BaseListAdapter(boolean needInitHeaderAndFooter) {
        super(needInitHeaderAndFooter);
    }

    public void setOnItemClickListener(OnItemClickListener<E> listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener<E> listener) {
        this.onItemChildClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<E> listener) {
        this.onItemLongClickListener = listener;
    }

    @Override
    public int getItemCountHF() {
        return items.size();
    }

    public E getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public List<E> getItems() {
        return items;
    }

    @Override
    public List<E> getData() {
        return items;
    }

    @Override
    public void notifyDataChanged(List<E> data, boolean isRefresh) {
        if (isRefresh) {
            items.clear();
        }
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChangedHF();
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    /** Removes the item at a position (items only, headers not counted). */
    public E removeItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        E removed = items.remove(position);
        notifyDataSetChangedHF();
        return removed;
    }

    public void clear() {
        items.clear();
        notifyDataSetChangedHF();
    }

    /** Tells the child-click listener about a tap inside the row of a holder. */
    protected void dispatchChildClick(RecyclerView.ViewHolder holder, int position) {
        if (onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(this, holder, position, getItem(position));
        }
    }

    /** Tells the long-click listener about a long press on the row of a holder. */
    protected boolean dispatchLongClick(RecyclerView.ViewHolder holder, int position) {
        if (onItemLongClickListener != null) {
            onItemLongClickListener.onItemLongClick(this, holder, position, getItem(position));
            return true;
        }
        return false;
    }
}

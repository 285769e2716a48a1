/*
 * Base list adapter that keeps its own item list and one row layout. It inflates a row only when
 * no recycled view is given, and hands each row with its item to the subclass's bindItemView.
 * setItems replaces the whole list and refreshes the view. getItem indexes the list directly, so
 * positions must be below the current count.
 */
package com.valrilio.az.ui.adapters.guess;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public abstract class GenericListAdapter<Data> extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Items passed in are added to this list rather than kept by reference, so later additions or
     * removals on the caller's list are not seen until setItems is called again.
     */
    private List<Data> items = new ArrayList<>();
    private LayoutInflater inflater;
    @LayoutRes
    private int layoutRes;

    public GenericListAdapter(@LayoutRes int layoutRes) {
        this(null, layoutRes);
    }

    public GenericListAdapter(List<Data> initItem, @LayoutRes int layoutRes) {
        if (initItem != null) {
            this.items.addAll(initItem);
        }
        this.layoutRes = layoutRes;
    }

    public void setItems(List<Data> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 4614, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.items.clear();
        // A null list clears the adapter and still triggers a refresh, leaving it empty.
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4615, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4616, new Class[]{Integer.TYPE}, Object.class);
        return proxy.isSupported ? proxy.result : this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 4617, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        if (convertView == null) {
            // The inflater is created lazily from the first parent's context and reused for every
            // later row.
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(parent.getContext());
            }
            convertView = this.inflater.inflate(this.layoutRes, parent, false);
        }
        // getItem goes through the same redirect check, so a redirected getItem also changes what
        // is bound.
        bindItemView(convertView, (Data) getItem(position), parent, position);
        return convertView;
    }

    public abstract void bindItemView(@NonNull View view, Data data, ViewGroup viewGroup, int i);
}

package com.valrilio.az.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.mvc.IDataAdapter;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

/**
 * A sectioned ListView adapter (pinned headers) holding a page's data T. Subclasses give the
 * sections and their views; getSelectionText names a section (for the pinned header and index).
 */
public abstract class BaseSectionAdapter<T> extends SectionedBaseAdapter implements IDataAdapter<T> {

    private T data;

    @Override
    public Object getItem(int section, int position) {
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : new View(parent.getContext());
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : new View(parent.getContext());
    }

    /** The title of a section. */
    public String getSelectionText(int section) {
        return "";
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public void notifyDataChanged(T data, boolean isRefresh) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    /** Releases what the adapter holds when its page goes away. */
    public void destroy() {
    }
}

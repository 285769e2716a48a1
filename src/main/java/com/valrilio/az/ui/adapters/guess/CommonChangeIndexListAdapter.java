package com.valrilio.az.ui.adapters.guess;

import com.valrilio.az.entries.guess.UpsetIndexHomeBean;

/**
 * The index-change list: the upset index list's sections and rows, with item taps reported
 * through OnUpsetItemClickListener and sort/filter changes through OnFilterChangeListener.
 */
public class CommonChangeIndexListAdapter extends CommonUpsetIndexListAdapter {
    private OnFilterChangeListener filterChangeListener;

    public void setOnUpsetItemClickListener(final OnUpsetItemClickListener listener) {
        setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(UpsetIndexHomeBean.UpsetItemBean itemBean) {
                listener.onUpsetItemClick(itemBean);
            }
        });
    }

    public void setOnFilterChangeListener(OnFilterChangeListener listener) {
        this.filterChangeListener = listener;
    }

    /** Reports a new sort (by time or not) and lottery-only choice to the filter listener. */
    public void changeFilter(boolean sortByTime, boolean jcOnly) {
        if (filterChangeListener != null) {
            filterChangeListener.applyFilter(sortByTime, jcOnly);
        }
    }

    public interface OnUpsetItemClickListener {
        void onUpsetItemClick(UpsetIndexHomeBean.UpsetItemBean upsetItem);
    }

    public interface OnFilterChangeListener {
        void applyFilter(boolean isSortByTime, boolean isJcFlag);
    }
}

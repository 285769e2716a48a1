/*
 * Refreshes the rows of a ListView that are on screen. It first asks the adapter to rebuild each
 * visible child in place. It falls back to a full data-set notification when that cannot be done.
 * Both paths look through a HeaderViewListAdapter to the adapter it wraps, so lists with header
 * views are handled.
 */
package com.valrilio.ui.adapters.adv;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewRefresher {

    /**
     * 刷新ListView中可见或者受到可见性影响的数据子项
     */
    public static void notifyListViewChanged(ListView viewer) {
        // Only a false result from refreshVisibleViews leads to the heavier notifyDataSetChanged,
        // and only when the adapter is a BaseAdapter.
        if (viewer == null) return;
        ListAdapter adapter = viewer.getAdapter();

        // 先尝试直接刷新可见项
        boolean isNotCacheLoadered = refreshVisibleViews(viewer);
        // 可见项未能刷新时，再通知整个适配器刷新
        if (!isNotCacheLoadered) {
            // This check uses the wrapped adapter when the list has header views.
            if (adapter instanceof HeaderViewListAdapter) {
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            if (adapter != null && adapter instanceof BaseAdapter) {
                ((BaseAdapter) adapter).notifyDataSetChanged();
            }
        }
    }

    /**
     * 刷新ListView中可见的数据子项
     */
    public static boolean refreshVisibleViews(ListView viewer) {
        if (viewer == null) return false;
        ListAdapter adapter = viewer.getAdapter();
        if (adapter == null) return false;
        // getFirstVisiblePosition counts header rows, so the header count is subtracted to turn it
        // into the wrapped adapter's positions.
        int headerViewCount = 0;
        if (adapter instanceof HeaderViewListAdapter) {
            headerViewCount = ((HeaderViewListAdapter) adapter).getHeadersCount();
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // In-place refresh is tried only for AdvItemActions adapters; any other adapter returns
        // false and is refreshed as a whole.
        if (adapter instanceof AdvItemActions) {
            int count = adapter.getCount();
            // Example: with one header and the list scrolled to the top, start is -1, so child 0,
            // the header, is skipped and child 1 maps to position 0.
            int start = viewer.getFirstVisiblePosition() - headerViewCount;
            int visibles = viewer.getChildCount();
            for (int i = 0; i < visibles; i++) {
                try {
                    View convertView = viewer.getChildAt(i);
                    int position = start + i;
                    if (position >= 0 && position < count) {
                        // Each existing child is passed back as convertView so the adapter rebinds
                        // it in place. The returned view is not placed in the list.
                        adapter.getView(position, convertView, viewer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure on any row stops the loop and reports false, so the caller falls
                    // back to a full refresh.
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false for every item, so no item counts as extra.
     */
    public static boolean isSpecialItem(Object item) {
        return false;
    }
}

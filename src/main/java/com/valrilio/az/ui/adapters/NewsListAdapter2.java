/*
 * Keeps the news list as an ArrayList of NewsInfoItem on top of NewsListAdapter. Incoming batches
 * have video news removed, then either replace the list or are appended to it, and the view is
 * refreshed after each batch.
 */
package com.valrilio.az.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;

import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.app.utils.VideoFilter;

import java.util.ArrayList;

public class NewsListAdapter2 extends NewsListAdapter<ArrayList<NewsInfoItem>> {

    public NewsListAdapter2(Activity context, LayoutInflater inflater, String pageSource, boolean needRefresh) {
        super(context, inflater, pageSource, needRefresh);
    }

    public NewsListAdapter2(Activity context) {
        super(context);
    }

    @Override
    public ArrayList<NewsInfoItem> getData() {
        // A null list yields a fresh empty list, so changes made to it never reach the adapter.
        return items == null ? new ArrayList<NewsInfoItem>(0) : items;
    }

    @Override
    public void notifyDataChanged(ArrayList<NewsInfoItem> items, boolean isAttachToTop) {
        // Filtering happens before the clear and append, so removed video news never enters
        // this.items.
        VideoFilter.getInstance().removeVideoNews(items);
        // When replacing the list, the comment and share/up count helpers are also cleared, so
        // counts cached for old items don't carry over.
        if (isAttachToTop) {
            this.items.clear();
            commentCountHelper.clearCountHelpers();
            commentShareUpCountHelper.clearCountHelpers();
        }
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * The list is emptied without a notify call, so callers must refresh the view themselves.
     */
    public void clearData() {
        if (items != null) {
            items.clear();
        }
    }
}

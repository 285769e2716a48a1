/*
 * Stand-in for the pull-to-refresh fork's PullToRefreshListView: a refreshing ListView. As in
 * the fork's other list widgets, a click position handed to the caller's listener leaves out
 * the list's header views.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;

/**
 * Builds its list through InternalListView, whose empty-view calls go to this widget, and wraps
 * the caller's click listener so that positions are counted without header views.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    private AdapterView.OnItemClickListener customListener;

    private final AdapterView.OnItemClickListener headerSkippingListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // With one header view, a tap at position 3 reaches the listener as 2; a tap on a
            // header gives a negative position and is dropped.
            int realPosition = position - ((ListView) parent).getHeaderViewsCount();
            if (realPosition >= 0 && customListener != null) {
                customListener.onItemClick(parent, view, realPosition, id);
            }
        }
    };

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new InternalListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        customListener = listener;
        // A null listener clears the list's listener rather than leaving the wrapper installed.
        super.setOnItemClickListener(listener == null ? null : headerSkippingListener);
    }

    protected class InternalListView extends ListView implements EmptyViewMethodAccessor {

        public InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            PullToRefreshListView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }
    }
}

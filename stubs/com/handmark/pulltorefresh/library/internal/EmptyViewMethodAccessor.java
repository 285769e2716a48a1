/*
 * Stand-in for the pull-to-refresh library's EmptyViewMethodAccessor: lets the refreshing
 * widget hand an empty view to the list it wraps without going round through its own
 * setEmptyView.
 */
package com.handmark.pulltorefresh.library.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {

    void setEmptyViewInternal(View emptyView);

    void setEmptyView(View emptyView);
}

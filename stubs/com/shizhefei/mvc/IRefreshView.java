/* Stand-in for MVCHelper's IRefreshView: the refreshing shell around a list (pull-to-refresh or none). */
package com.shizhefei.mvc;

import android.view.View;

public interface IRefreshView {

    /** The list (RecyclerView, ListView, ...) whose adapter is fed and whose end triggers load more. */
    View getContentView();

    /** The view the loading, empty and failure views take the place of. */
    View getSwitchView();

    void setOnRefreshListener(OnRefreshListener listener);

    void showRefreshComplete();

    void showRefreshing();

    interface OnRefreshListener {
        void onRefresh();
    }
}

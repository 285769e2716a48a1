/*
 * Stand-in for MVCHelper: loads a data source into an IDataAdapter. refresh() loads the first page,
 * loadMore() the next one while the source has more (also when the list is scrolled to its end or the
 * footer is clicked); the state views of the ILoadViewFactory show loading, empty and failure, and the
 * state listeners hear every start and end.
 */
package com.shizhefei.mvc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.shizhefei.mvc.request.CommonMVCRequestCreator;
import com.shizhefei.mvc.request.MVCRequestCall;
import com.shizhefei.mvc.request.MVCRequestCreator;
import com.shizhefei.recyclerview.ConcatWrapperAdapter;
import com.shizhefei.recyclerview.HFAdapter;

import java.util.ArrayList;
import java.util.List;

public class MVCHelper<DATA> {
    private final IRefreshView refreshView;
    private final ILoadViewFactory.ILoadView loadView;
    private final ILoadViewFactory.ILoadMoreView loadMoreView;
    private final View contentView;
    private IDataAdapter<DATA> dataAdapter;
    private ISuperDataSource<DATA> dataSource;
    private MVCRequestCreator<DATA> requestCreator = new CommonMVCRequestCreator<>();
    private RequestCallback current;
    private MVCRequestCall requestCall;
    private boolean hasMoreData = true;
    private boolean autoLoadMore = true;
    private boolean destroyed;
    private boolean footerAdded;
    private long loadDataTime = -1;
    private OnRefreshStateChangeListener<DATA> onRefreshStateChangeListener;
    private OnLoadMoreStateChangeListener<DATA> onLoadMoreStateChangeListener;
    private OnRefreshViewRefreshListener onRefreshViewRefreshListener;
    private final List<AbsListView.OnScrollListener> scrollListeners = new ArrayList<>();

    public MVCHelper(IRefreshView refreshView) {
        this(refreshView, null, null);
    }

    public MVCHelper(IRefreshView refreshView, ILoadViewFactory.ILoadView loadView, ILoadViewFactory.ILoadMoreView loadMoreView) {
        this.refreshView = refreshView;
        this.loadView = loadView;
        this.loadMoreView = loadMoreView;
        this.contentView = refreshView.getContentView();
        if (loadView != null) {
            loadView.init(refreshView.getSwitchView(), v -> refresh());
        }
        refreshView.setOnRefreshListener(() -> {
            if (onRefreshViewRefreshListener != null) {
                onRefreshViewRefreshListener.onRefresh();
            }
            refresh();
        });
        watchScrolling();
    }

    // ---- data ----

    public void setDataSource(ISuperDataSource<DATA> dataSource) {
        this.dataSource = dataSource;
    }

    public ISuperDataSource<DATA> getDataSource() {
        return dataSource;
    }

    /** Also puts a list adapter on the list when it has none, and adds the load-more footer. */
    public void setAdapter(IDataAdapter<DATA> adapter) {
        this.dataAdapter = adapter;
        if (contentView instanceof RecyclerView && adapter instanceof RecyclerView.Adapter) {
            RecyclerView recyclerView = (RecyclerView) contentView;
            if (recyclerView.getAdapter() != adapter) {
                recyclerView.setAdapter((RecyclerView.Adapter<?>) adapter);
            }
        } else if (contentView instanceof RecyclerView && adapter instanceof ConcatWrapperAdapter) {
            RecyclerView recyclerView = (RecyclerView) contentView;
            ConcatAdapter concatAdapter = ((ConcatWrapperAdapter<?>) adapter).getConcatAdapter();
            if (recyclerView.getAdapter() != concatAdapter) {
                recyclerView.setAdapter(concatAdapter);
            }
        } else if (contentView instanceof ListView && adapter instanceof ListAdapter) {
            ListView listView = (ListView) contentView;
            Adapter current = listView.getAdapter();
            if (current != adapter && !(current instanceof android.widget.HeaderViewListAdapter
                    && ((android.widget.HeaderViewListAdapter) current).getWrappedAdapter() == adapter)) {
                listView.setAdapter((ListAdapter) adapter);
            }
        }
        if (loadMoreView != null && !footerAdded) {
            footerAdded = true;
            loadMoreView.init(new FootAdder(), v -> loadMore());
        }
    }

    public IDataAdapter<DATA> getAdapter() {
        return dataAdapter;
    }

    public void setMvcRequestCreator(MVCRequestCreator<DATA> requestCreator) {
        this.requestCreator = requestCreator != null ? requestCreator : new CommonMVCRequestCreator<>();
    }

    // ---- loading ----

    public void refresh() {
        if (destroyed || dataAdapter == null || dataSource == null) {
            return;
        }
        cancelRequest();
        start(true);
    }

    public void loadMore() {
        if (destroyed || dataAdapter == null || dataSource == null || isLoading()) {
            return;
        }
        if (dataAdapter.isEmpty()) {
            refresh();
            return;
        }
        if (!dataSource.hasMore()) {
            return;
        }
        start(false);
    }

    private void start(boolean isRefresh) {
        RequestCallback callback = new RequestCallback(isRefresh);
        current = callback;
        MVCRequestCall call = requestCreator.createMVCRequest(callback, dataSource, isRefresh).request();
        if (current == callback) {
            requestCall = call;
        }
    }

    private void cancelRequest() {
        current = null;
        if (requestCall != null) {
            requestCall.cancel();
            requestCall = null;
        }
    }

    public boolean isLoading() {
        return current != null;
    }

    /** Time of the last successful load (System.currentTimeMillis), -1 before one. */
    public long getLoadDataTime() {
        return loadDataTime;
    }

    public void destory() {
        destroyed = true;
        cancelRequest();
        scrollListeners.clear();
    }

    private class RequestCallback implements ICallback<DATA> {
        private final boolean isRefresh;

        RequestCallback(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        public void onPreExecute() {
            if (current != this || destroyed) {
                return;
            }
            if (isRefresh) {
                if (dataAdapter.isEmpty()) {
                    if (loadView != null) {
                        loadView.showLoading();
                    }
                } else {
                    refreshView.showRefreshing();
                }
                if (onRefreshStateChangeListener != null) {
                    onRefreshStateChangeListener.onStartRefresh(dataAdapter);
                }
            } else {
                if (loadMoreView != null) {
                    loadMoreView.showLoading();
                }
                if (onLoadMoreStateChangeListener != null) {
                    onLoadMoreStateChangeListener.onStartLoadMore(dataAdapter);
                }
            }
        }

        @Override
        public void onPostExecute(Exception exception, DATA data) {
            if (current != this || destroyed) {
                return;
            }
            current = null;
            requestCall = null;
            if (exception == null) {
                loadDataTime = System.currentTimeMillis();
                dataAdapter.notifyDataChanged(data, isRefresh);
                hasMoreData = dataSource.hasMore();
                if (loadView != null) {
                    if (dataAdapter.isEmpty()) {
                        loadView.showEmpty();
                    } else {
                        loadView.restore();
                    }
                }
                if (contentView instanceof AbsListView) {
                    // A list the load view had swapped out heard no data change while detached.
                    contentView.requestLayout();
                }
                if (loadMoreView != null) {
                    if (hasMoreData) {
                        loadMoreView.showNormal();
                    } else {
                        loadMoreView.showNomore();
                    }
                }
            } else if (isRefresh) {
                if (loadView != null) {
                    if (dataAdapter.isEmpty()) {
                        loadView.showFail(exception);
                    } else {
                        loadView.restore();
                    }
                }
            } else if (loadMoreView != null) {
                loadMoreView.showFail(exception);
            }
            if (isRefresh) {
                refreshView.showRefreshComplete();
                if (onRefreshStateChangeListener != null) {
                    onRefreshStateChangeListener.onEndRefresh(dataAdapter, data);
                }
            } else if (onLoadMoreStateChangeListener != null) {
                onLoadMoreStateChangeListener.onEndLoadMore(dataAdapter, data);
            }
        }
    }

    // ---- listeners ----

    public void setOnStateChangeListener(OnStateChangeListener<DATA> listener) {
        this.onRefreshStateChangeListener = listener;
        this.onLoadMoreStateChangeListener = listener;
    }

    public void setOnStateChangeListener(OnRefreshStateChangeListener<DATA> listener) {
        this.onRefreshStateChangeListener = listener;
    }

    public void setOnStateChangeListener(OnLoadMoreStateChangeListener<DATA> listener) {
        this.onLoadMoreStateChangeListener = listener;
    }

    public void setOnRefreshViewRefreshListener(OnRefreshViewRefreshListener listener) {
        this.onRefreshViewRefreshListener = listener;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public boolean isAutoLoadMore() {
        return autoLoadMore;
    }

    /** Hears the list's scrolling; for a RecyclerView the list argument is null. */
    public void addOnScrollListener(AbsListView.OnScrollListener listener) {
        if (listener != null && !scrollListeners.contains(listener)) {
            scrollListeners.add(listener);
        }
    }

    public void removeOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    // ---- views ----

    public View getContentView() {
        return contentView;
    }

    public ILoadViewFactory.ILoadView getLoadView() {
        return loadView;
    }

    public ILoadViewFactory.ILoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    private void onScrolledToEnd() {
        if (autoLoadMore && hasMoreData && dataAdapter != null && !dataAdapter.isEmpty() && !isLoading()) {
            loadMore();
        }
    }

    private void watchScrolling() {
        if (contentView instanceof RecyclerView) {
            ((RecyclerView) contentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // RecyclerView's idle/dragging/settling have the values of AbsListView's states.
                    for (AbsListView.OnScrollListener l : new ArrayList<>(scrollListeners)) {
                        l.onScrollStateChanged(null, newState);
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && isAtEnd(recyclerView)) {
                        onScrolledToEnd();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    int first = firstVisible(recyclerView);
                    int last = lastVisible(recyclerView);
                    int total = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
                    int visible = first < 0 || last < first ? 0 : last - first + 1;
                    for (AbsListView.OnScrollListener l : new ArrayList<>(scrollListeners)) {
                        l.onScroll(null, Math.max(first, 0), visible, total);
                    }
                    if ((dx != 0 || dy != 0) && isAtEnd(recyclerView)) {
                        onScrolledToEnd();
                    }
                }
            });
        } else if (contentView instanceof AbsListView) {
            ((AbsListView) contentView).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    for (AbsListView.OnScrollListener l : new ArrayList<>(scrollListeners)) {
                        l.onScrollStateChanged(view, scrollState);
                    }
                    if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                            && view.getLastVisiblePosition() >= view.getCount() - 1 - footerCount(view)) {
                        onScrolledToEnd();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    for (AbsListView.OnScrollListener l : new ArrayList<>(scrollListeners)) {
                        l.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    }
                }
            });
        }
    }

    private static int footerCount(AbsListView view) {
        return view instanceof ListView ? ((ListView) view).getFooterViewsCount() : 0;
    }

    private static boolean isAtEnd(RecyclerView recyclerView) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        int footers = adapter instanceof HFAdapter ? ((HFAdapter) adapter).getFootSize() : 0;
        return lastVisible(recyclerView) >= adapter.getItemCount() - 1 - footers;
    }

    private static int firstVisible(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int min = -1;
            for (int p : ((StaggeredGridLayoutManager) lm).findFirstVisibleItemPositions(null)) {
                if (p >= 0 && (min < 0 || p < min)) {
                    min = p;
                }
            }
            return min;
        }
        return -1;
    }

    private static int lastVisible(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int max = -1;
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                max = Math.max(max, p);
            }
            return max;
        }
        return -1;
    }

    /** Puts the load-more footer at the end of the list (HFAdapter footers, ListView footers). */
    private class FootAdder implements ILoadViewFactory.FootViewAdder {
        @Override
        public View addFootView(View view) {
            if (contentView instanceof ListView) {
                ((ListView) contentView).addFooterView(view);
            } else if (contentView instanceof RecyclerView) {
                RecyclerView.Adapter<?> adapter = ((RecyclerView) contentView).getAdapter();
                if (adapter instanceof HFAdapter) {
                    ((HFAdapter) adapter).addFooter(view);
                }
            }
            return view;
        }

        @Override
        public View addFootView(int layoutId) {
            ViewGroup parent = contentView instanceof ViewGroup ? (ViewGroup) contentView : null;
            View view = LayoutInflater.from(contentView.getContext()).inflate(layoutId, parent, false);
            return addFootView(view);
        }

        @Override
        public View getContentView() {
            return contentView;
        }
    }
}

package com.valrilio.az.ui.mvc;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.IRefreshView;
import com.shizhefei.mvc.MVCHelper;
import com.valrilio.az.ui.contollers.common.ActionButtonBase;

/**
 * The app's list helper: MVCHelper over a pull-to-refresh view (or a plain list), with the app's
 * state views. It loads its data source into its adapter page by page, shows the loading, empty
 * and failure views in place of the list, and lets the screens set what the empty view says.
 */
public class ListMvcHelper<DATA> extends MVCHelper<DATA> {

    private final View refreshView;
    private final IRefreshView refreshViewAdapter;
    private final ILoadViewFactory.ILoadView stateView;
    private final ILoadViewFactory.ILoadMoreView footer;
    private Object emptyController;

    public ListMvcHelper(View refreshView, IRefreshView refreshViewAdapter, ILoadViewFactory.ILoadView loadView, ILoadViewFactory.ILoadMoreView loadMoreView) {
        super(refreshViewAdapter, loadView, loadMoreView);
        this.refreshView = refreshView;
        this.refreshViewAdapter = refreshViewAdapter;
        this.stateView = loadView;
        this.footer = loadMoreView;
    }

    public ListMvcHelper(View view) {
        this(view, MvcHelperFactory.toRefreshView(view, view), new MvcHelperFactory.LoadingViewFactory(), new MvcHelperFactory.DefaultLoadViewFactory());
    }

    // ---- views

    /** The app's state view, or null when the helper was made with another kind. */
    @Override
    public MvcHelperFactory.LoadingViewFactory getLoadView() {
        return stateView instanceof MvcHelperFactory.LoadingViewFactory ? (MvcHelperFactory.LoadingViewFactory) stateView : null;
    }

    /** The app's footer, or null when the helper was made with another kind. */
    @Override
    public MvcHelperFactory.DefaultLoadViewFactory getLoadMoreView() {
        return footer instanceof MvcHelperFactory.DefaultLoadViewFactory ? (MvcHelperFactory.DefaultLoadViewFactory) footer : null;
    }

    /** The pull-to-refresh view the helper was made with (null when it has none). */
    @SuppressWarnings("unchecked")
    public <V extends PullToRefreshBase<?>> V getRefreshView() {
        return refreshView instanceof PullToRefreshBase ? (V) refreshView : null;
    }

    public <V extends PullToRefreshBase<?>> V getPullToRefresh() {
        return getRefreshView();
    }

    public <V extends PullToRefreshBase<?>> V getPullToRefreshView() {
        return getRefreshView();
    }

    public <V extends PullToRefreshBase<?>> V getPullToRefreshListView() {
        return getRefreshView();
    }

    /** The outermost view of the list (the pull-to-refresh view or the list itself). */
    public View getLayoutView() {
        return refreshViewAdapter.getSwitchView();
    }

    public View getContainerLayout() {
        return getLayoutView();
    }

    public View getRootView() {
        return getLayoutView();
    }

    // ---- states

    public boolean isRefreshing() {
        return isLoading();
    }

    public boolean isLoadingData() {
        return isLoading();
    }

    public boolean isRequesting() {
        return isLoading();
    }

    public boolean isPullRefreshing() {
        return refreshView instanceof PullToRefreshBase && ((PullToRefreshBase<?>) refreshView).isRefreshing();
    }

    /** Refreshes, showing the loading view in place of the list first when showLoading. */
    public void refreshWithLoading(boolean showLoading) {
        if (showLoading && stateView != null) {
            stateView.showLoading();
        }
        refresh();
    }

    public void loadData(boolean showLoading) {
        refreshWithLoading(showLoading);
    }

    /** Refreshes the way a pull does (showing the pull header when there is one). */
    public void autoRefresh(boolean animate) {
        if (animate && refreshView instanceof PullToRefreshBase && !((PullToRefreshBase<?>) refreshView).isRefreshing()) {
            ((PullToRefreshBase<?>) refreshView).setRefreshing(true);
        } else {
            refresh();
        }
    }

    public void pullRefresh(boolean animate) {
        autoRefresh(animate);
    }

    public void startRefresh(boolean animate) {
        autoRefresh(animate);
    }

    public void forceRefresh(boolean showLoading) {
        refreshWithLoading(showLoading);
    }

    public void reload(Object... ignored) {
        refresh();
    }

    // ---- the empty, failure and content views

    private void setEmpty(Object... args) {
        MvcHelperFactory.LoadingViewFactory view = getLoadView();
        if (view != null) {
            view.setEmptyInfo(args);
        }
    }

    private void showEmptyWith(Object... args) {
        MvcHelperFactory.LoadingViewFactory view = getLoadView();
        if (view != null) {
            view.showEmpty(args);
        }
    }

    /**
     * Each of these sets what the empty view shows: the text (first String), an image resource
     * (int), the action's text (second String) and the action (OnClickListener), in any order.
     */
    public void setEmptyView(Object... args) { setEmpty(args); }
    public void setEmptyTip(Object... args) { setEmpty(args); }
    public void setEmptyHint(Object... args) { setEmpty(args); }
    public void setEmptyState(Object... args) { setEmpty(args); }
    public void setEmptyText(Object... args) { setEmpty(args); }
    public void setEmptyConfig(Object... args) { setEmpty(args); }
    public void setEmptyInfo(Object... args) { setEmpty(args); }
    public void setEmptyMessage(Object... args) { setEmpty(args); }
    public void setEmptyContent(Object... args) { setEmpty(args); }
    public void setLoginHint(Object... args) { setEmpty(args); }
    public void setupEmptyView(Object... args) { setEmpty(args); }

    /** Each of these sets what the empty view shows (as above) and shows it. */
    public void showEmpty(Object... args) { showEmptyWith(args); }
    public void showEmptyTip(Object... args) { showEmptyWith(args); }
    public void showEmptyView(Object... args) { showEmptyWith(args); }
    public void showEmptyWithAction(Object... args) { showEmptyWith(args); }
    public void showEmptyWithLogo(Object... args) { showEmptyWith(args); }
    public void showEmptyWithImage(Object... args) { showEmptyWith(args); }
    public void showStateView(Object... args) { showEmptyWith(args); }
    public void showStateMessage(Object... args) { showEmptyWith(args); }
    public void showMessage(Object... args) { showEmptyWith(args); }

    /** Shows the failure view with message (the text of a TipException). */
    public void showErrorView(Object... args) {
        if (stateView != null) {
            String message = null;
            for (Object arg : args) {
                if (arg instanceof CharSequence) {
                    message = arg.toString();
                    break;
                }
            }
            stateView.showFail(new TipException(message));
        }
    }

    public void setErrorView(Object... args) {
        // The failure view always offers a retry; its text comes from the failure.
    }

    /**
     * Another view decides what shows while the list is empty (for example a guide); the app's
     * empty view still comes up when it doesn't.
     */
    public void setEmptyController(Object controller) {
        this.emptyController = controller;
    }

    public Object getEmptyController() {
        return emptyController;
    }

    /** The screen has taken the last load's data in: the list shows again. */
    public void notifyDataHandled() {
        showContent();
    }

    /**
     * The empty view offers the button: a login while logged out, the follow page once logged in
     * (the button's own listener decides when tapped).
     */
    public void setActionButton(ActionButtonBase button) {
        MvcHelperFactory.LoadingViewFactory view = getLoadView();
        if (button != null && button.canShowEmpty(view)) {
            button.setEmptyInfo(view);
        }
    }

    /** Shows the list again in place of a state view. */
    public void showContent() {
        if (stateView != null) {
            stateView.restore();
        }
    }
}

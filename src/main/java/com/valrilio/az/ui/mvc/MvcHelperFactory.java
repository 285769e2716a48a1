package com.valrilio.az.ui.mvc;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.IRefreshView;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.StatusLayoutManager;

/**
 * Builds the app's list helpers: a ListMvcHelper over a pull-to-refresh view (or a plain list or
 * container), with the app's state views: LoadingViewFactory in place of the list while it is
 * loading, empty or failed, and DefaultLoadViewFactory as the list's load-more footer.
 */
public class MvcHelperFactory {

    private MvcHelperFactory() {
    }

    // ---- factories

    public static <DATA> ListMvcHelper<DATA> create(View view) {
        return create(view, view, new LoadingViewFactory(), new DefaultLoadViewFactory());
    }

    public static <DATA> ListMvcHelper<DATA> create(View view, ILoadViewFactory.ILoadView loadView, ILoadViewFactory.ILoadMoreView loadMoreView) {
        return create(view, view, loadView, loadMoreView);
    }

    /**
     * refreshView pulls to refresh (PullToRefreshBase or SwipeRefreshLayout, else none); contentView
     * is the list the data goes into (when refreshView is a PullToRefreshBase, its list is used).
     */
    public static <DATA> ListMvcHelper<DATA> create(View refreshView, View contentView, ILoadViewFactory.ILoadView loadView, ILoadViewFactory.ILoadMoreView loadMoreView) {
        return new ListMvcHelper<>(refreshView, toRefreshView(refreshView, contentView), loadView, loadMoreView);
    }

    public static <DATA> ListMvcHelper<DATA> create(View refreshView, View contentView, ILoadViewFactory.ILoadView loadView) {
        return create(refreshView, contentView, loadView, new DefaultLoadViewFactory());
    }

    public static <DATA> ListMvcHelper<DATA> createHelper(View view) {
        return create(view);
    }

    public static <DATA> ListMvcHelper<DATA> createHelper(View view, ILoadViewFactory.ILoadView loadView, ILoadViewFactory.ILoadMoreView loadMoreView) {
        return create(view, loadView, loadMoreView);
    }

    public static <DATA> ListMvcHelper<DATA> createWithLoadViews(View view, ILoadViewFactory.ILoadView loadView, ILoadViewFactory.ILoadMoreView loadMoreView) {
        return create(view, loadView, loadMoreView);
    }

    public static <DATA> ListMvcHelper<DATA> createListHelper(View view) {
        return create(view);
    }

    public static <DATA> ListMvcHelper<DATA> createListHelper(View view, ILoadViewFactory.ILoadView loadView) {
        return create(view, view, loadView);
    }

    public static <DATA> ListMvcHelper<DATA> createScrollHelper(View view) {
        return create(view);
    }

    public static <DATA> ListMvcHelper<DATA> createRecyclerViewHelper(View view) {
        return create(view);
    }

    public static <DATA> ListMvcHelper<DATA> createForRecyclerView(View view) {
        return create(view);
    }

    public static <DATA> ListMvcHelper<DATA> createPinnedHeaderHelper(View view) {
        return create(view);
    }

    /**
     * A helper over a new pull-to-refresh pinned-header list (or over a layout, when an int layout id is
     * given: its first pull-to-refresh view, else its root). The options may also give the state
     * view (ILoadView), the footer (ILoadMoreView) and the adapter (IDataAdapter); the list's
     * outermost view is getLayoutView(), for the caller to place.
     */
    @SuppressWarnings("unchecked")
    public static <DATA> ListMvcHelper<DATA> create(Context context, Object... options) {
        ILoadViewFactory.ILoadView loadView = null;
        ILoadViewFactory.ILoadMoreView loadMoreView = null;
        IDataAdapter<DATA> adapter = null;
        View view = null;
        if (options != null) {
            for (Object option : options) {
                if (option instanceof ILoadViewFactory.ILoadView && loadView == null) {
                    loadView = (ILoadViewFactory.ILoadView) option;
                } else if (option instanceof ILoadViewFactory.ILoadMoreView && loadMoreView == null) {
                    loadMoreView = (ILoadViewFactory.ILoadMoreView) option;
                } else if (option instanceof IDataAdapter) {
                    adapter = (IDataAdapter<DATA>) option;
                } else if (option instanceof Integer) {
                    View root = LayoutInflater.from(context).inflate((Integer) option, null, false);
                    View ptr = findPullToRefresh(root);
                    if (ptr != null && ptr.getParent() != null) {
                        ((ViewGroup) ptr.getParent()).removeView(ptr); // the caller places it
                    }
                    view = ptr != null ? ptr : root;
                }
            }
        }
        if (view == null) {
            view = new PullToRefreshPinnedHeaderListView(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ListMvcHelper<DATA> helper = create(view, view,
                loadView != null ? loadView : new LoadingViewFactory(),
                loadMoreView != null ? loadMoreView : new DefaultLoadViewFactory());
        if (adapter != null) {
            helper.setAdapter(adapter);
        }
        return helper;
    }

    public static <DATA> ListMvcHelper<DATA> createListHelper(Context context, Object... options) {
        return create(context, options);
    }

    static View findPullToRefresh(View view) {
        if (view instanceof PullToRefreshBase) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findPullToRefresh(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static IRefreshView toRefreshView(View refreshView, View contentView) {
        if (refreshView instanceof PullToRefreshBase) {
            return new PullRefreshView((PullToRefreshBase<View>) refreshView);
        }
        if (refreshView instanceof SwipeRefreshLayout) {
            return new SwipeRefreshView((SwipeRefreshLayout) refreshView, contentView);
        }
        return new PlainRefreshView(contentView);
    }

    // ---- refresh views

    /** A PullToRefreshBase: its list holds the data, a pull refreshes. */
    static class PullRefreshView implements IRefreshView {
        final PullToRefreshBase<View> ptr;
        private boolean quiet;

        PullRefreshView(PullToRefreshBase<View> ptr) {
            this.ptr = ptr;
        }

        @Override
        public View getContentView() {
            return ptr.getRefreshableView();
        }

        @Override
        public View getSwitchView() {
            return ptr;
        }

        @Override
        public void setOnRefreshListener(final OnRefreshListener listener) {
            ptr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<View>() {
                @Override
                public void onRefresh(PullToRefreshBase<View> refreshView) {
                    if (!quiet && listener != null) {
                        listener.onRefresh();
                    }
                }
            });
        }

        @Override
        public void showRefreshComplete() {
            ptr.onRefreshComplete();
        }

        @Override
        public void showRefreshing() {
            // The helper is refreshing already: show it without asking for another refresh.
            quiet = true;
            try {
                ptr.setRefreshing(false);
            } finally {
                quiet = false;
            }
        }
    }

    /** A SwipeRefreshLayout around contentView. */
    static class SwipeRefreshView implements IRefreshView {
        final SwipeRefreshLayout layout;
        final View content;

        SwipeRefreshView(SwipeRefreshLayout layout, View content) {
            this.layout = layout;
            this.content = content == layout && layout.getChildCount() > 0 ? layout.getChildAt(0) : content;
        }

        @Override
        public View getContentView() {
            return content;
        }

        @Override
        public View getSwitchView() {
            return layout;
        }

        @Override
        public void setOnRefreshListener(final OnRefreshListener listener) {
            layout.setOnRefreshListener(listener::onRefresh);
        }

        @Override
        public void showRefreshComplete() {
            layout.setRefreshing(false);
        }

        @Override
        public void showRefreshing() {
            layout.setRefreshing(true);
        }
    }

    /** A list or container with no pull to refresh. */
    static class PlainRefreshView implements IRefreshView {
        final View content;

        PlainRefreshView(View content) {
            this.content = content;
        }

        @Override
        public View getContentView() {
            return content;
        }

        @Override
        public View getSwitchView() {
            return content;
        }

        @Override
        public void setOnRefreshListener(OnRefreshListener listener) {
        }

        @Override
        public void showRefreshComplete() {
        }

        @Override
        public void showRefreshing() {
        }
    }

    // ---- state views

    /** The views a LoadingViewFactory puts in place of the list. */
    public static class StateViewHelper {
        private final LoadingViewFactory factory;

        StateViewHelper(LoadingViewFactory factory) {
            this.factory = factory;
        }

        /** The state view shown now, or null while the list shows. */
        public View getCurrentLayout() {
            StatusLayoutManager manager = factory.statusLayoutManager;
            return manager == null || manager.isContentShown() ? null : manager.getCurrentView();
        }

        public View getCurrentView() {
            StatusLayoutManager manager = factory.statusLayoutManager;
            return manager == null ? factory.switchView : manager.getCurrentView();
        }

        public View getView() {
            return getCurrentView();
        }

        public View getRootView() {
            return getCurrentView();
        }

        public View getEmptyView() {
            StatusLayoutManager manager = factory.statusLayoutManager;
            return manager == null ? null : manager.getStateView();
        }
    }

    /**
     * The state views shown in place of the list, through the app's StatusLayoutManager: loading,
     * empty (text, image and an optional action button, set with setEmptyInfo and its other
     * names; a tap refreshes when there is no action) and failure (with a retry; a TipException
     * shows its own message).
     */
    public static class LoadingViewFactory implements ILoadViewFactory.ILoadView {
        protected StatusLayoutManager statusLayoutManager;
        protected View switchView;
        protected View.OnClickListener onClickRefreshListener;
        private final StateViewHelper helper = new StateViewHelper(this);
        private CharSequence emptyText;
        private int emptyImage;
        private CharSequence actionText;
        private View.OnClickListener action;
        private CharSequence failText;

        @Override
        public void init(View switchView, View.OnClickListener onClickRefreshListener) {
            this.switchView = switchView;
            this.onClickRefreshListener = onClickRefreshListener;
            this.statusLayoutManager = new StatusLayoutManager(switchView);
        }

        public Context getContext() {
            return switchView == null ? null : switchView.getContext();
        }

        public StatusLayoutManager getStatusLayoutManager() {
            return statusLayoutManager;
        }

        public StatusLayoutManager getLoadView() {
            return statusLayoutManager;
        }

        public StateViewHelper getViewHelper() {
            return helper;
        }

        public StateViewHelper getHelper() {
            return helper;
        }

        public StateViewHelper getHolder() {
            return helper;
        }

        public StateViewHelper getViewHolder() {
            return helper;
        }

        public StateViewHelper getEmptyHolder() {
            return helper;
        }

        public StateViewHelper getViewFactory() {
            return helper;
        }

        public View getEmptyView() {
            return helper.getEmptyView();
        }

        /**
         * Sets what the empty view shows; in any order: the text (first String), an image
         * resource (int), the action's text (second String) and the action (OnClickListener).
         */
        public void setEmptyInfo(Object... args) {
            CharSequence text = null;
            CharSequence actText = null;
            int image = 0;
            View.OnClickListener listener = null;
            for (Object arg : args) {
                if (arg instanceof CharSequence) {
                    if (text == null) {
                        text = (CharSequence) arg;
                    } else {
                        actText = (CharSequence) arg;
                    }
                } else if (arg instanceof Integer) {
                    image = (Integer) arg;
                } else if (arg instanceof View.OnClickListener) {
                    listener = (View.OnClickListener) arg;
                }
            }
            this.emptyText = text;
            this.emptyImage = image;
            this.actionText = actText;
            this.action = listener;
        }

        public void setEmptyContent(Object... args) {
            setEmptyInfo(args);
        }

        public void setEmptyInfoWithAction(Object... args) {
            setEmptyInfo(args);
        }

        /** The failure view's text (first String; a TipException's message still wins) and retry action. */
        public void setFailInfo(Object... args) {
            CharSequence text = null;
            for (Object arg : args) {
                if (arg instanceof CharSequence && text == null) {
                    text = (CharSequence) arg;
                    failText = text;
                } else if (arg instanceof View.OnClickListener) {
                    onClickRefreshListener = (View.OnClickListener) arg;
                }
            }
        }

        /** Sets what the empty view shows (see setEmptyInfo) and shows it. */
        public void showEmpty(Object... args) {
            setEmptyInfo(args);
            showEmpty();
        }

        /** Sets the failure view's text and action (see setFailInfo) and shows it. */
        public void showError(Object... args) {
            failText = null;
            setFailInfo(args);
            showFail(null);
        }

        @Override
        public void showLoading() {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
            }
        }

        @Override
        public void showFail(Exception e) {
            if (statusLayoutManager == null) {
                return;
            }
            Context context = getContext();
            CharSequence message = e instanceof TipException && !TextUtils.isEmpty(e.getMessage())
                    ? e.getMessage() : failText != null ? failText : context.getString(R.string.load_data_fail);
            statusLayoutManager.showFailWithRetry(message.toString(), context.getString(R.string.refresh_retry), onClickRefreshListener);
        }

        @Override
        public void showEmpty() {
            if (statusLayoutManager == null) {
                return;
            }
            Context context = getContext();
            String text = emptyText != null ? emptyText.toString() : context.getString(R.string.empty_data);
            if (action != null) {
                statusLayoutManager.showEmptyWithImage(text, emptyImage, null,
                        actionText != null ? actionText.toString() : context.getString(R.string.retry), action);
            } else if (emptyImage != 0) {
                statusLayoutManager.showEmptyWithImage(text, emptyImage, null, null, null);
                View stateView = statusLayoutManager.getStateView();
                if (stateView != null) {
                    stateView.setOnClickListener(onClickRefreshListener);
                }
            } else {
                statusLayoutManager.showEmptyWithClick(text, onClickRefreshListener);
            }
        }

        @Override
        public void restore() {
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
        }
    }

    /** The state views of a detail page (the same views). */
    public static class DetailLoadViewFactory extends LoadingViewFactory {
    }

    /**
     * The list's load-more footer: hidden while there is nothing to say, "loading" while the next
     * page loads, "failed, tap to retry" after a failure; a tap loads the next page.
     */
    public static class DefaultLoadViewFactory implements ILoadViewFactory.ILoadMoreView {
        /** The states setState takes. */
        public static final int STATE_NORMAL = 1;
        public static final int STATE_LOADING = 2;
        public static final int STATE_FAIL = 3;
        public static final int STATE_NOMORE = 4;

        protected TextView footView;
        protected View.OnClickListener onClickLoadMoreListener;
        private CharSequence loadMoreText;
        protected Context context;
        /** The footer's text view (the same view as footView). */
        protected TextView textView;
        /** A thin line above the text; transparent unless a subclass colours it. */
        protected View dividerView;

        @Override
        public void init(ILoadViewFactory.FootViewAdder footViewAdder, View.OnClickListener onClickLoadMoreListener) {
            this.onClickLoadMoreListener = onClickLoadMoreListener;
            Context context = footViewAdder.getContentView().getContext();
            this.context = context;
            footView = new TextView(context);
            textView = footView;
            footView.setGravity(Gravity.CENTER);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            footView.setPadding(pad, pad, pad, pad);
            footView.setOnClickListener(onClickLoadMoreListener);
            LinearLayout footer = new LinearLayout(context);
            footer.setOrientation(LinearLayout.VERTICAL);
            dividerView = new View(context);
            footer.addView(dividerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            footer.addView(footView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footViewAdder.addFootView(footer);
            showNormal();
        }

        private int state;

        /** The STATE_ value last shown (0 before any). */
        public int getState() {
            return state;
        }

        /** Shows one of the STATE_ values; the show methods come through here. */
        public void setState(int state) {
            this.state = state;
            switch (state) {
                case STATE_LOADING:
                    show(footView == null ? null : footView.getContext().getString(R.string.load_data_ing), false);
                    break;
                case STATE_FAIL:
                    if (footView != null) {
                        Context context = footView.getContext();
                        show(context.getString(R.string.load_data_fail) + ", " + context.getString(R.string.click_retry), true);
                    }
                    break;
                case STATE_NOMORE:
                    show(null, false);
                    break;
                default:
                    show(loadMoreText, true);
                    break;
            }
        }

        public void setFooterText(String text) {
            if (footView != null) {
                footView.setText(text);
            }
        }

        /** The text the footer shows while more can be loaded by a tap. */
        public void setLoadMoreText(CharSequence text) {
            this.loadMoreText = text;
            showNormal();
        }

        /** Shows message in the footer; a tap loads the next page. */
        public void showMessage(String message) {
            setLoadMoreText(message);
        }

        /** Shows message as the failure of the next page, with a retry on tap. */
        public void showFailMessage(String message) {
            showFail(new TipException(message));
        }

        /** A text appearance style resource for the footer's text. */
        public void setLoadMoreStyle(int style) {
            if (footView != null && style != 0) {
                footView.setTextAppearance(style);
            }
        }

        public TextView getFootView() {
            return footView;
        }

        private void show(CharSequence text, boolean clickable) {
            if (footView == null) {
                return;
            }
            footView.setText(text);
            footView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            footView.setOnClickListener(clickable ? onClickLoadMoreListener : null);
            footView.setClickable(clickable);
        }

        @Override
        public void showNormal() {
            setState(STATE_NORMAL);
        }

        @Override
        public void showNomore() {
            setState(STATE_NOMORE);
        }

        @Override
        public void showLoading() {
            setState(STATE_LOADING);
        }

        @Override
        public void showFail(Exception e) {
            setState(STATE_FAIL);
            if (footView == null) {
                return;
            }
            Context context = footView.getContext();
            String message = e instanceof TipException && !TextUtils.isEmpty(e.getMessage())
                    ? e.getMessage() : context.getString(R.string.load_data_fail);
            show(message + ", " + context.getString(R.string.click_retry), true);
        }
    }

    /** Footers of other lists (the same footer). */
    public static class LoadMoreViewFactory extends DefaultLoadViewFactory {
    }

    public static class LoadMoreFactory extends DefaultLoadViewFactory {
    }

    /** A footer whose failure state is the one that matters (the same footer). */
    public static class ErrorViewFactory extends DefaultLoadViewFactory {
    }
}

package com.valrilio.az.ui.contollers.detail.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.biz.net.discuss.api.DiscussApi;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.ui.contollers.detail.view.EpHintView;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.recycler.VariableSpeedLinearSmoothScroller;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.DisplayUtils2;
import com.valrilio.app.utils.NetworkUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;

public class ChatRoomFragmentOld extends ChatRoomFragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The list is static, so it is shared by every instance of this fragment and outlives any one
     * of them.
     */
    private static final List<String> disabledRoomIds = new LinkedList<>();

    private RecyclerView mRecyclerView;
    private ChatRoomDataSource dataSource;
    ChatRoomAdapter1 adapter;
    private VariableSpeedLinearSmoothScroller smoothScroller;
    private View newMessageDownTip;
    private TextView newMessageCntView;
    private EpHintView hintView;
    private DiscussHeaderBinder headerBinder;
    private DiscussAssembler discussAssembler;
    private AsyncTask loadTask3;
    private Call discussCall, pendingCall;

    private ListMvcHelper<DetailData> dataAdapter;
    private long lastActiveTime;
    private long lastResumeTime;
    private boolean isPaused = false, hasNewData = false;
    private boolean loading, hasMore;
    private boolean animationEnabled;
    LoadingFooter contentHolder = new LoadingFooter();

    boolean autoScrollPending = false;

    public interface RefreshCallback {
        void onComplete();
    }

    public interface FinishListener {
        void onFinish();
    }

    /**
     * 请求讨论（新数据）
     */
    public class DiscussLoadTask extends AsyncTask<Void, Void, Discuss> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * refresh steers the animate-or-pending decision in applyDiscussList. appendMode is passed
         * to adapter.appendBeans.
         */
        private boolean refresh, appendMode;

        public DiscussLoadTask() {
        }

        public DiscussLoadTask(boolean refresh, boolean appendMode) {
            super();
            this.refresh = refresh;
            this.appendMode = appendMode;
        }

        @Override
        public void onPreExecute() {
            // If a patch takes over this method, the body below is skipped. The same guard opens
            // every method in this file.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12500, new Class[0], void.class).isSupported) {
                return;
            }
            super.onPreExecute();
            // Polling for new data keeps the footer collapsed. Only LoadMoreTask expands it.
            contentHolder.setLoading(false);
        }

        @Override
        public Discuss doInBackground(Void... params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 12501,
                    new Class[]{Void[].class}, Discuss.class);
            if (result.isSupported) {
                return (Discuss) result.result;
            }
            // A detached fragment or no connection yields null, which onPostExecute treats as no
            // new data.
            Context context = getContext();
            if (context == null) return null;
            if (!NetworkUtils2.isConnected(context)) return null;
            try {
                Discuss.Info info;
                try {
                    info = dataSource.fetchInfo();
                } catch (NetworkExeption exeption) {
                    exeption.printStackTrace();
                    // A 404 counts as an empty room. The all-zero info lets the page arithmetic
                    // below run with root_num 0. Any other failure leaves info null.
                    if (exeption.getHttpCode() == 404)
                        info = new Discuss.Info(0, 0, null, 0, 0, 0);
                    else info = null;
                }
                headerBinder.update(info, dataSource.dateKey);

                discussAssembler.loadGrass(info, dataSource.dateKey, isLiveMode());
                // pageno and max_pageno both start at the page derived from root_num. LoadMoreTask
                // later walks pageno up towards max_pageno.
                info.max_pageno = info.pageno = dataSource.toPageIndex(info.root_num);
                Discuss.Info lastInfo = dataSource.lastInfo;
                // A closed room yields an empty list without touching lastInfo, so onPostExecute
                // only refreshes and reschedules.
                if (isCloseRoomRule())
                    return new Discuss(new Discuss.Info(info.root_num, info.all_num, info.all_short_num, info.pageno, info.hot_num, info.gonggao_code), new ArrayList<DiscussBean>(0));
                // Pages are fetched only when root_num has grown past the last seen value and a
                // dateKey exists. Otherwise this falls through to return null.
                if (info.root_num > (lastInfo != null ? lastInfo.root_num : 0)
                        && !TextUtils.isEmpty(dataSource.dateKey)) {
                    // The range runs from the last seen page to the current one, inclusive. For
                    // example, last page 3 and current page 5 load pages 3, 4 and 5. Beans from
                    // page 3 that are already pending or queued are dropped in loadPage. With no
                    // lastInfo the range starts at 0.
                    int begin = Math.min(lastInfo != null ? lastInfo.pageno : 0, info.pageno);
                    int end = Math.max(lastInfo != null ? lastInfo.pageno : 0, info.pageno);
                    Discuss total = new Discuss(new Discuss.Info(info.root_num, info.all_num, info.all_short_num, info.pageno, info.hot_num, info.gonggao_code), new ArrayList<DiscussBean>(0));
                    for (int i = begin; i <= end; i++) {
                        // Pages are fetched against the fresh copy of the counts, not against
                        // lastInfo.
                        Discuss next = loadPage(i, total.getInfo());
                        // One failed page aborts the whole batch, and lastInfo stays unchanged, so
                        // the next poll retries the same range.
                        if (next == null) return null;
                        List<DiscussBean> list = next.getList();
                        if (!list.isEmpty()) total.getList().addAll(list);

                    }
                    // lastInfo advances only after every page in the range has loaded.
                    dataSource.lastInfo = info;
                    return total;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public Discuss loadPage(int pageno, Discuss.Info info) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pageno), info}, this, changeQuickRedirect,
                    false, 12502, new Class[]{int.class, Discuss.Info.class}, Discuss.class);
            if (result.isSupported) {
                return (Discuss) result.result;
            }
            try {
                DiscussApi api = dataSource.getApi();
                // The append flag is read before the fetch and passed to onPageLoaded together
                // with the fetched page.
                boolean append = api != null && api.isAppendMode();
                Discuss discuss;
                try {
                    discuss = dataSource.fetchPage(pageno, info);
                } catch (NetworkExeption exeption) {
                    exeption.printStackTrace();
                    // A missing page becomes an empty Discuss carrying the caller's counts. Any
                    // other network error returns null, which aborts the caller's batch.
                    if (exeption.getHttpCode() == 404)
                        discuss = new Discuss(new Discuss.Info(info.root_num, info.all_num, info.all_short_num, info.pageno, info.hot_num, info.gonggao_code), new ArrayList<DiscussBean>(0));
                    else return null;
                }
                if (api != null) api.onPageLoaded(discuss, pageno, append);
                List<DiscussBean> list = discuss.getList();
                if (list.isEmpty()) return discuss;

                // The page's order is reversed before de-duplication and before the beans are
                // handed to the adapter.
                Collections.reverse(list);
                List<DiscussBean> pendingList = adapter.getPendingList(), queue = adapter.getQueue();
                // De-duplication runs only when a pending list exists. The queue is then read
                // without a null check.
                if (pendingList != null) {
                    Iterator<DiscussBean> itr = list.iterator();

                    // Drop beans that are already shown or still waiting in the queue
                    while (itr.hasNext()) {
                        DiscussBean bean = itr.next();
                        for (int i = 0; i < pendingList.size(); i++) {
                            if (TextUtils.equals(bean.id, pendingList.get(i).id)) {
                                // A locally created pending bean takes over the server's content.
                                // The server copy is then removed so the bean is not shown twice.
                                if (pendingList.get(i).isLocal)
                                    pendingList.get(i).content_v3 = bean.getDiscussContent();

                                itr.remove();
                                break;
                            }
                        }
                        for (int i = 0; i < queue.size(); i++) {
                            if (TextUtils.equals(bean.id, queue.get(i).id)) {
                                itr.remove();
                                break;
                            }
                        }
                    }
                }
                return discuss;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public void applyDiscussList(final List<DiscussBean> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12503, new Class[]{List.class},
                    void.class).isSupported) {
                return;
            }
            // These are snapshots taken before any change. count is compared against the item
            // count inside the refreshAndNotify callback to find how many rows were added.
            final List<DiscussBean> pendingList = adapter.getPendingList();
            final int count = adapter.getItemCountHF();
            boolean isLastItemVisible = isScrolledToBottom(), hasQueued = adapter.hasQueued();
            boolean running = smoothScroller != null && smoothScroller.isRunning();
            // If the previous round followed the bottom and nothing paused in between, keep
            // following. This way a single failed bottom check does not stop auto-scrolling.
            if (!isLastItemVisible && hasNewData && !isPaused) {
                isLastItemVisible = true;
            }
            isPaused = false;
            // hasNewData records whether this round followed the bottom, for the next call.
            hasNewData = isLastItemVisible;
            // Every branch below must end by calling this callback. It refreshes the list, updates
            // the room state and schedules the next poll, so a branch that skips it stops polling.
            final RefreshCallback finishCallback = new RefreshCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onComplete() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12505, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    ChatRoomFragmentOld.this.pushChatRoomData();
                    refreshDiscussList();
                    ChatRoomFragmentOld.this.updateRoomState();
                    scheduleAutoRefresh();
                }
            };

            // Beans animate in directly when the list is at the bottom, something is queued, or
            // the scroller is running. With animation enabled this needs a loaded data source.
            // Without it, a refresh after loading takes the pending path instead.
            if ((isLastItemVisible || hasQueued || running)
                    && (animationEnabled ? dataSource.isLoaded() : !(refresh && dataSource.isLoaded()))) {
                // If no bean belongs to the current room, only the queue is drained, and the list
                // is parked in pending afterwards.
                if (countCurrentRoom(list) > 0)
                    adapter.appendBeans(list, new RefreshCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onComplete() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12506, new Class[0],
                                    void.class).isSupported) {
                                return;
                            }
                            recordResumeTime();
                            scrollToBottom(true);
                            finishCallback.onComplete();
                        }
                    }, appendMode);
                else
                    adapter.drainQueue(new RefreshCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onComplete() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12507, new Class[0],
                                    void.class).isSupported) {
                                return;
                            }

                            scrollToBottom(false);
                            // Added after draining so these beans are not drained in this same
                            // round.
                            pendingList.addAll(list);

                            finishCallback.onComplete();
                        }
                    });

            } else {
                pendingList.addAll(list);
                adapter.refreshAndNotify(new RefreshCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onComplete() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12508, new Class[0],
                                void.class).isSupported) {
                            return;
                        }
                        // For example, 40 items before and 43 after gives 3 new. If the tip
                        // already shows 5, it becomes "8条新消息". The running total lives in the
                        // view's tag and restarts from zero once the tip is GONE.
                        int newCount = adapter.getItemCountHF() - count;
                        if (newCount > 0) {
                            recordResumeTime();

                            int count = 0;
                            if (newMessageDownTip.getVisibility() != View.GONE && newMessageDownTip.getTag() instanceof Integer)
                                count = (Integer) newMessageDownTip.getTag();
                            newMessageDownTip.setVisibility(View.VISIBLE);
                            count += newCount;
                            newMessageDownTip.setTag(count);
                            newMessageCntView.setText(count + "条新消息");
                        }

                        finishCallback.onComplete();
                    }
                });
            }
        }


        @Override
        public void onPostExecute(Discuss result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12504,
                    new Class[]{Discuss.class}, void.class).isSupported) {
                return;
            }
            super.onPostExecute(result);
            // A null or empty result skips applyDiscussList but still refreshes and reschedules.
            if (result != null && result.getList() != null && !result.getList().isEmpty())

                applyDiscussList(result.getList());
            else {
                refreshDiscussList();

                updateRoomState();
                scheduleAutoRefresh();
            }
        }
    }

    public class LoadMoreTask extends DiscussLoadTask {
        public static ChangeQuickRedirect changeQuickRedirect;
        private boolean showLoadView = false;
        private FinishListener finishListener;

        LoadMoreTask() {
            super();
        }

        LoadMoreTask(FinishListener finishListener, boolean showLoadView) {
            super();
            this.finishListener = finishListener;
            this.showLoadView = showLoadView;
        }

        @Override
        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12512, new Class[0], void.class).isSupported) {
                return;
            }
            // The footer expands to 50dp with its loading view shown before the page request
            // starts.
            contentHolder.setLoading(true);
            contentHolder.showLoading();
            if (showLoadView) dataAdapter.getLoadView().showLoading();
        }

        @Override
        public Discuss doInBackground(Void... params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 12511,
                    new Class[]{Void[].class}, Discuss.class);
            if (result.isSupported) {
                return (Discuss) result.result;
            }
            Context context = getContext();
            if (context == null) return null;
            if (!NetworkUtils2.isConnected(context)) return null;

            try {
                // Nothing loads when there is no lastInfo or dateKey, or when pageno has already
                // reached max_pageno.
                if (dataSource == null || dataSource.lastInfo == null ||
                        dataSource.lastInfo.max_pageno == dataSource.lastInfo.pageno || TextUtils.isEmpty(dataSource.dateKey))
                    return null;
                Discuss.Info info = dataSource.lastInfo;
                // This loads one page per run. For example, pageno 2 and max_pageno 5 loads page 3
                // and sets lastInfo.pageno to 3. On failure pageno stays put.
                final int begin = info.pageno, end = info.max_pageno;
                int i = begin;
                Discuss total = new Discuss(new Discuss.Info(info.root_num, info.all_num, info.all_short_num, info.pageno, info.hot_num, info.gonggao_code), new ArrayList<DiscussBean>(0));
                i++;
                if (i <= end) {
                    Discuss next = loadPage(i, total.getInfo());
                    if (next == null) {
                        return null;
                    }
                    List<DiscussBean> list = next.getList();
                    total.getList().addAll(list);
                    // lastInfo is updated in place, so DiscussLoadTask sees the advanced page on
                    // its next range.
                    dataSource.lastInfo.pageno = i;
                }

                return total;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(final Discuss discuss) {
            if (PatchProxy.proxy(new Object[]{discuss}, this, changeQuickRedirect, false, 12513,
                    new Class[]{Discuss.class}, void.class).isSupported) {
                return;
            }

            final List<DiscussBean> pendingList = adapter.getPendingList();
            // Loaded beans go to the pending list only and are never animated in.
            if (discuss != null && pendingList != null && discuss.getList() != null && !discuss.getList().isEmpty())
                pendingList.addAll(discuss.getList());
            // This runs even for a null result, so the footer state, finishListener and load view
            // restore always happen.
            adapter.refreshAndNotify(new RefreshCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onComplete() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12514, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    updateFooterState();

                    if (finishListener != null) {
                        finishListener.onFinish();
                    }
                    if (showLoadView) dataAdapter.getLoadView().restore();
                }
            });


        }
    }

    public class InfoLoadTask extends AsyncTask<Void, Void, Discuss.Info> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private InfoLoadTask() {
        }

        @Override
        public Discuss.Info doInBackground(Void... voids) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{voids}, this, changeQuickRedirect, false, 12509,
                    new Class[]{Void[].class}, Discuss.Info.class);
            if (result.isSupported) {
                return (Discuss.Info) result.result;
            }
            Context context = getContext();
            if (context == null) return null;
            if (!NetworkUtils2.isConnected(context)) return null;

            try {
                Discuss.Info info;
                try {
                    info = dataSource.fetchInfo();
                } catch (
                        NetworkExeption exeption) {
                    exeption.printStackTrace();
                    if (exeption.getHttpCode() == 404)
                        info = new Discuss.Info(0, 0, null, 0, 0, 0);
                    else info = null;
                }
                info.max_pageno = info.pageno = dataSource.toPageIndex(info.root_num);
                // Only max_pageno is copied onto lastInfo. pageno is kept so load-more continues
                // from its current page. A null lastInfo throws here, and the catch below turns
                // that into a null result.
                dataSource.lastInfo.max_pageno = info.max_pageno;
                return info;
            } catch (
                    Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Discuss.Info result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12510,
                    new Class[]{Discuss.Info.class}, void.class).isSupported) {
                return;
            }
            super.onPostExecute(result);
            hasMore = isLastPage();
            updateFooterState();
        }
    }

    /**
     * adding is true from the start of an add animation to its finish. Writes are synchronized on
     * the animator.
     */
    public static class ChatRoomItemAnimator extends DefaultItemAnimator {
        public static ChangeQuickRedirect changeQuickRedirect;

        private boolean adding = false;

        private ChatRoomItemAnimator() {
        }

        @Override
        public void onAddFinished(RecyclerView.ViewHolder item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 12493,
                    new Class[]{RecyclerView.ViewHolder.class}, void.class).isSupported) {
                return;
            }
            super.onAddFinished(item);
            synchronized (this) {
                adding = false;
            }
        }

        @Override
        public void onAddStarting(RecyclerView.ViewHolder item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 12494,
                    new Class[]{RecyclerView.ViewHolder.class}, void.class).isSupported) {
                return;
            }
            super.onAddStarting(item);
            synchronized (this) {
                adding = true;
            }
        }

        public boolean getAdding() {
            return adding;
        }
    }

    /**
     * Each show method re-applies the current loading state (height and loading view visibility)
     * before the default factory changes the display.
     */
    public static class LoadingFooter extends MvcHelperFactory.DefaultLoadViewFactory {
        public static ChangeQuickRedirect changeQuickRedirect;
        boolean loading;

        private LoadingFooter() {
        }

        @Override
        public void showMessage(String msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 12498, new Class[]{String.class},
                    void.class).isSupported) {
                return;
            }
            setLoading(getLoading());
            super.showMessage(msg);
        }

        @Override
        public void showFail(Exception e) {
            if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 12497,
                    new Class[]{Exception.class}, void.class).isSupported) {
                return;
            }
            setLoading(getLoading());
            super.showFail(e);
        }

        @Override
        public void showLoading() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12496, new Class[0], void.class).isSupported) {
                return;
            }
            setLoading(getLoading());
            super.showLoading();
        }

        @Override
        public void showNomore() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12495, new Class[0], void.class).isSupported) {
                return;
            }
            setLoading(getLoading());
            super.showNomore();
        }

        private boolean getLoading() {
            return loading;
        }

        public void setLoading(boolean loading) {
            if (PatchProxy.proxy(new Object[]{new Byte(loading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                    12499, new Class[]{boolean.class}, void.class).isSupported) {
                return;
            }
            this.loading = loading;
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            Context footerContext;
            // With a null context the footer collapses even when loading is true.
            if (loading && (footerContext = context) != null) {
                layoutParams.height = DisplayUtils2.dpToPx(footerContext, 50);
                loadingView.setVisibility(View.VISIBLE);
            } else {
                // When not loading, the footer is collapsed to 1 pixel rather than removed from
                // the list.
                layoutParams.height = 1;
                loadingView.setVisibility(View.GONE);
            }
            contentView.setLayoutParams(layoutParams);
        }
    }

}

package com.valrilio.az.ui.contollers.detail.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.biz.net.api.discuss.DiscussApi;
import com.valrilio.az.ui.contollers.detail.view.EpLiveAddExpertWechatView;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.DisplayUtils2;
import com.valrilio.app.utils.NetworkUtils2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;

public class ChatRoomFragmentNew extends ChatRoomFragment {
    private EpLiveAddExpertWechatView expertWechatView;
    private ChatNoticeManager adapterHelper;
    private ChatGrassLoader dataHelper;
    private ListMvcHelper<DetailData> dataController;
    private TextView titleView;
    private View contentView2;
    private DetailDataSource dataSource;
    private Discuss.ChatRoomNum chatRoomNum;
    ChatRoomAdapter1 adapter;
    private long lastTimeMillis;
    private boolean isActive;
    private ChatRoomBatchScheduler batchScheduler = new ChatRoomBatchScheduler();
    private boolean isDataEmpty = false;
    private boolean isHeaderShown = false;
    ChatLoadingView cardHelper = new ChatLoadingView();
    private static final List<String> pendingIds = new LinkedList<>();
    private AsyncTask<?, ?, ?> loadTask2;
    boolean firstLoad = true;
    boolean firstLoad2 = false;
    Runnable pendingRunnable;
    private boolean hasMore;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RecyclerView recyclerView;
    private Call cancelCall;


    public interface FinishCallback {
        void onFinish();
    }
    public interface ActionCallback {
        void onDone();
    }

    public static class ChatLoadingView extends MvcHelperFactory.DefaultLoadViewFactory {
        boolean loading;

        private ChatLoadingView() {
        }

        @Override
        public void showText(String s) {
            setExpanded(isLoadingMore());
            super.showText(s);
        }

        @Override
        public void showFail(Exception e) {
            setExpanded(isLoadingMore());
            super.showFail(e);
        }

        @Override
        public void showLoading() {
            setExpanded(isLoadingMore());
            super.showLoading();
        }

        @Override
        public void showNomore() {
            setExpanded(isLoadingMore());
            super.showNomore();
        }

        /**
         * Every show* call reapplies the last expand state. The footer is 50dp with its indicator
         * only when expanded and a context is set. Otherwise it is 1px and the indicator is gone.
         */
        public void setExpanded(boolean expand) {
            loading = expand;
            ViewGroup.LayoutParams lp = loadingContainer.getLayoutParams();
            if (expand && context != null) {
                lp.height = DisplayUtils2.dp2px(context, 50);//上拉加载更多的高度
                loadingIndicator.setVisibility(View.VISIBLE);
            } else {
                lp.height = 1;
                loadingIndicator.setVisibility(View.GONE);
            }
            loadingContainer.setLayoutParams(lp);
        }

        private boolean isLoadingMore() {
            return loading;
        }
    }

    public class InfoLoadTask extends AsyncTask<Void, Void, Discuss.Info> {

        private InfoLoadTask() {
        }

        @Override
        public Discuss.Info doInBackground(Void... param) {
            Context context = getContext();
            if (context == null || !NetworkUtils2.isNetworkAvailable(context)) {
                return null;
            }
            try {
                Discuss.Info info;
                try {
                    info = dataSource.fetchInfo();
                } catch (NetworkExeption networkExeption) {
                    networkExeption.printStackTrace();
                    // A 404 counts as an empty room with all counters at zero, not as a failure.
                    if (networkExeption.getHttpCode() == 404) {
                        info = new Discuss.Info(0, 0, null, 0, 0, 0);
                    } else {
                        info = null;
                    }
                }

                    // The page that holds the newest root message becomes both the current and the
                    // max page.
                    info.pageno = dataSource.pageIndexOf(info.root_num);
                    info.max_pageno = info.pageno;

                // Only max_pageno is copied into the shared info. The current pageno there is left
                // alone.
                dataSource.discussInfo.max_pageno = info.max_pageno;

                return info;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Discuss.Info result) {
            super.onPostExecute(result);
            //加载数据完成时
            hasMore = isMaxPage();
            updateLoadMoreState();

        }

    }

    public class DiscussLoadTask extends AsyncTask<Void, Void, Discuss> {

        private boolean refresh;
        private boolean animate;


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Collapses the load-more footer so a plain refresh does not show it.
            cardHelper.setExpanded(false);
        }

        public DiscussLoadTask(boolean refresh, boolean animate) {
            this.refresh = refresh;
            this.animate = animate;
        }

        public DiscussLoadTask() {

        }

        @Override
        public Discuss doInBackground(Void... param) {
            Context context = getContext();
            if (context == null || !NetworkUtils2.isNetworkAvailable(context)) {
                return null;
            }
            try {
                Discuss.Info info;
                try {
                    info = dataSource.fetchInfo();
                } catch (NetworkExeption networkExeption) {
                    networkExeption.printStackTrace();
                    if (networkExeption.getHttpCode() == 404) {
                        info = new Discuss.Info(0, 0, null, 0, 0, 0);
                    } else {
                        info = null;
                    }
                }


                    adapterHelper.update(info, dataSource.roomUrl);
                    dataHelper.loadGrass(info, dataSource.roomUrl, isLiveMode());

                    info.pageno = dataSource.pageIndexOf(info.root_num);
                    info.max_pageno = info.pageno;

                Discuss.Info lastDiscussInfo = dataSource.discussInfo;
                if (shouldShowCloseRoom()) {
                    // A closed room returns the fresh counters with an empty list, so
                    // onPostExecute takes the empty path and keeps the timer running.
                    return new Discuss(new Discuss.Info(info.root_num, info.all_num, info.all_short_num, info.pageno, info.hot_num, info.gonggao_code), new ArrayList<>(0));
                } else if (info.root_num > (lastDiscussInfo != null ? lastDiscussInfo.root_num : 0)) {
                    if (!TextUtils.isEmpty(dataSource.roomUrl)) {
                        int start = Math.min(lastDiscussInfo != null ? lastDiscussInfo.pageno : 0, info.pageno);
                        int last = Math.max(lastDiscussInfo != null ? lastDiscussInfo.pageno : 0, info.pageno);

                        Discuss result = new Discuss(new Discuss.Info(info.root_num, info.all_num, info.all_short_num, info.pageno, info.hot_num, info.gonggao_code), new ArrayList<>(0));
                        // Loads every page from the older of the last known page and the new page
                        // up to the newer one, inclusive. For example, a last page of 3 and a new
                        // page of 5 fetch pages 3, 4 and 5 in that order.
                        while (start <= last) {
                            Discuss loaded = loadPage(start, result.getInfo());
                            // One failed page drops the whole batch. discussInfo stays unchanged,
                            // so the next run asks for the same page range again.
                            if (loaded == null) {
                                return loaded;
                            }
                            List<DiscussBean> loadedList = loaded.getList();
                            if (!loadedList.isEmpty()) {
                                result.getList().addAll(loadedList);
                            }
                            start++;
                        }
                        // The stored info advances only after every page in the range has loaded.
                        dataSource.discussInfo = info;
                        return result;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        public Discuss loadPage(int pageno, Discuss.Info info) {
            try {
                DiscussApi discussCache = dataSource.getDiscussCache();
                // Whether a cache existed is read before the fetch and handed to cachePage
                // together with the page.
                boolean discussExists = discussCache != null ? discussCache.hasCache() : false;
                Discuss discuss;
                try {
                    discuss = dataSource.fetchPage(pageno, info);
                } catch (NetworkExeption networkExeption) {
                    networkExeption.printStackTrace();
                    // A 404 is treated as an empty page built from the given info. It is still
                    // cached. Other network errors return null.
                    if (networkExeption.getHttpCode() == 404) {
                        discuss = new Discuss(new Discuss.Info(info.root_num, info.all_num, info.all_short_num, info.pageno, info.hot_num, info.gonggao_code), new ArrayList<>(0));
                    } else {
                        return null;
                    }
                }
                if (discussCache != null) {
                    discussCache.cachePage(discuss, pageno, discussExists);
                }
                List<DiscussBean> discussEntities = discuss.getList();
                if (discussEntities.isEmpty()) {
                    return discuss;
                }
                // Reverses the fetched list in place, so the returned page and the cached object
                // share the reversed order.
                Collections.reverse(discussEntities);
                List<DiscussBean> involvedList = adapter.getAllDiscuss();
                List<DiscussBean> pendingInvolvedList = adapter.getPendingDiscuss();
                // Drops entries already held by the adapter. A local copy with the same id takes
                // the server content. Ids still in the pending list are dropped as well. The
                // pending check runs only when getAllDiscuss is not null.
                if (involvedList != null) {
                    Iterator<DiscussBean> iterator3 = discussEntities.iterator();
                    while (iterator3.hasNext()) {
                        DiscussBean entity = iterator3.next();
                        for (int k = 0; k < involvedList.size(); k++) {
                            if (!TextUtils.equals(entity.id, involvedList.get(k).id)) {
                                continue;
                            }
                            if (involvedList.get(k).isLocal) {
                                involvedList.get(k).content_v3 = entity.getDiscussContent();
                            }
                            iterator3.remove();
                            break;
                        }
                        for (int k = 0; k < pendingInvolvedList.size(); k++) {
                            if (!TextUtils.equals(entity.id, pendingInvolvedList.get(k).id)) {
                                continue;
                            }
                            iterator3.remove();
                            break;
                        }
                    }
                }
                return discuss;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(Discuss discussData) {
            super.onPostExecute(discussData);
            //加载数据完成时
            if (discussData == null || discussData.getList() == null || discussData.getList().isEmpty()) {
                // Even on failure or an empty result, the list is redrawn and the timed refresh is
                // scheduled again, so polling does not stop.
                refreshDiscussList();
                updateEmptyState();
                //数据变化完成，开始定时刷新
                scheduleRefresh();
                return;
            }
            appendMessages(discussData.getList());

        }


        public void appendMessages(List<DiscussBean> messageList) {
            List<DiscussBean> allDiscuss = adapter.getAllDiscuss();
            // Item count before any change. It is used later to count how many rows this batch
            // inserted.
            int itemCountHF = adapter.getItemCountHF();
            boolean currentHasRoomDiscuss = countRoomDiscuss(messageList) > 0;
            boolean lastItemVisible = isLastItemVisible();
            boolean hasPendingDiscuss = adapter.hasPendingDiscuss();
            // With the header shown and the list not empty, the user counts as being at the
            // bottom. The result is stored in isHeaderShown for the next batch.
            if (!lastItemVisible) {
                //显示头部但列表不为空，视为lastItemVisible为true
                if (isHeaderShown && !isDataEmpty) {
                    lastItemVisible = true;
                }
            }
            isDataEmpty = false;
            isHeaderShown = lastItemVisible;
            ActionCallback callback = new ActionCallback() {
                @Override
                public void onDone() {
                    pushDataToActivity();
                    refreshDiscussList();
                    updateEmptyState();
                    //数据变化完成，开始定时刷新
                    scheduleRefresh();
                }
            };

            boolean visibleVistor = lastItemVisible || hasPendingDiscuss;
            // When the batch scheduler is enabled, the direct-append path needs the data source to
            // be loaded. Otherwise it is skipped only for a refresh after the data has loaded.
            boolean ecTeeTracker = !(refresh && dataSource.isLoaded());
            ecTeeTracker = batchScheduler.isEnabled() ? dataSource.isLoaded() : ecTeeTracker;
            boolean groupValid = visibleVistor && ecTeeTracker;
            if (groupValid) {
                // New room messages are queued with animation and a smooth scroll. Otherwise
                // pending items are drained first, and then the list is appended without
                // animation.
                if (currentHasRoomDiscuss) {
                    adapter.enqueueMessages(messageList, new ActionCallback() {
                        @Override
                        public void onDone() {
                            recordStartTime();
                            scrollToBottom(true);
                            callback.onDone();
                        }
                    }, animate);
                } else {
                    adapter.drainPending(new ActionCallback() {
                        @Override
                        public void onDone() {
                            scrollToBottom(false);
                            allDiscuss.addAll(messageList);//返回的消息列表
                            callback.onDone();
                        }
                    });
                }
            } else {
                allDiscuss.addAll(messageList);
                adapter.refreshData(new ActionCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onDone() {

                        int inserted = adapter.getItemCountHF() - itemCountHF;
                        if (inserted > 0) {
                            recordStartTime();
                            int current = 0;
                            // The counter restarts from 0 whenever the banner is GONE. For
                            // example, a visible tag of 3 plus 2 inserted rows shows "5条新消息".
                            if (contentView2.getVisibility() != View.GONE) {
                                current = contentView2.getTag() instanceof Integer ? (int) contentView2.getTag() : 0;
                            }
                            contentView2.setVisibility(View.VISIBLE);
                            current += inserted;
                            contentView2.setTag(current);
                            titleView.setText(current + "条新消息");
                        }
                        // Every branch ends in callback, so the timed refresh is rescheduled after
                        // each batch.
                        callback.onDone();

                    }
                });
            }
        }
    }

    public class LoadMoreTask extends DiscussLoadTask {
        /*
                   若数据未加载完成，则在返回时加载下一页数据，刷新列表
                 */
        private FinishCallback finishCallback;
        private boolean withLoadView = false;

        LoadMoreTask() {
        }

        LoadMoreTask(FinishCallback finishCallback, boolean withLoadView) {
            this.finishCallback = finishCallback;
            this.withLoadView = withLoadView;
        }

        /**
         * Expands the footer and shows loading. The list's own load view is used too only when
         * withLoadView is set.
         */
        @Override
        public void onPreExecute() {
            cardHelper.setExpanded(true);
            cardHelper.showLoading();
            if (withLoadView) {
                dataController.getLoadView().showLoading();
            }
        }

        @Override
        public Discuss doInBackground(Void... voids) {
            Context context = getContext();
            if (context == null || !NetworkUtils2.isNetworkAvailable(context)) {
                return null;
            }
            try {
                // Runs only when the current page differs from max_pageno and a room URL is set.
                // Otherwise it returns null.
                if (dataSource != null && dataSource.discussInfo != null &&
                        dataSource.discussInfo.max_pageno != dataSource.discussInfo.pageno && !TextUtils.isEmpty(dataSource.roomUrl)) {
                    Discuss.Info discussInfo = dataSource.discussInfo;
                    int curPage = discussInfo.pageno;
                    int maxPage = discussInfo.max_pageno;
                    Discuss result = new Discuss(new Discuss.Info(discussInfo.root_num, discussInfo.all_num, discussInfo.all_short_num, discussInfo.pageno, discussInfo.hot_num, discussInfo.gonggao_code), new ArrayList<>(0));
                    // Loads just the page after the current one. For example, pageno 2 with
                    // max_pageno 4 loads page 3. If the next page is past max_pageno, an empty
                    // result is returned.
                    curPage++;
                    if (curPage <= maxPage) {
                        Discuss loaded = loadPage(curPage, result.getInfo());
                        if (loaded == null) {
                            return loaded;
                        }
                        result.getList().addAll(loaded.getList());

                        // pageno advances only after the page has loaded, so a failed load retries
                        // the same page.
                        dataSource.discussInfo.pageno = curPage;
                    }
                    return result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        public void onPostExecute(Discuss discuss) {
            List<DiscussBean> result = adapter.getAllDiscuss();
            if (discuss != null && result != null && discuss.getList() != null && !discuss.getList().isEmpty()) {
                result.addAll(discuss.getList());
            }
            // The list is refreshed even when nothing loaded. The footer state, the finish
            // callback and the load view are updated only after the refresh completes.
            adapter.refreshData(new ActionCallback() {
                @Override
                public void onDone() {
                    updateLoadMoreState();
                    if (finishCallback != null) {
                        finishCallback.onFinish();
                    }
                    if (withLoadView) {
                        dataController.getLoadView().restore();
                    }
                }
            });
        }

    }
}

/*
 * Shows a match discussion as a chat room: a paged data source reads a message count file and
 * numbered page files over HTTP, the MVC helper loads the newest page first and older pages on
 * pull-to-refresh, and a timer-driven poll fetches whatever pages grew since the last count. The
 * adapter moves messages through three lists. displayList holds every fetched bean, pendingList
 * queues arrivals that are released in small timed batches, and visibleList holds the filtered
 * rows that are actually bound. Rebuilds of visibleList run on a single-thread executor and are
 * committed on the main thread. Polling starts after the first load or on resume, each poll result
 * schedules the next run, and pausing cancels it. Expert notices from ChatNoticeManager appear on
 * the placard view and as enter-notice rows.
 */
package com.valrilio.az.ui.contollers.platform;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.db.dao.BlacklistDao;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.biz.net.api.discuss.DiscussApi;
import com.valrilio.az.entries.config.ChatRoom;
import com.valrilio.az.entries.config.Comment;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.detail.ExpertNoticeInfo;
import com.valrilio.az.entries.detail.SubscribeResult;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.chat.ChatNoticeListener;
import com.valrilio.az.ui.contollers.detail.chat.ChatNoticeManager;
import com.valrilio.az.ui.contollers.detail.PullRefreshModeController;
import com.valrilio.az.ui.contollers.detail.report.ReportLauncher;
import com.valrilio.az.ui.contollers.detail.view.PlacardView;
import com.valrilio.az.ui.contollers.guess2.GuessHomeActivity;
import com.valrilio.az.ui.contollers.mainteam.MainTeamChatRoomPanel;
import com.valrilio.az.ui.contollers.mainteam.TabIndexStore;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.RatioImageView;
import com.valrilio.az.ui.views.UserVerifyLabelView;
import com.valrilio.az.ui.views.ChatMenuPopup;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.az.ui.views.recycler.FastScrollLinearLayoutManager;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.CommentUtils;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.image.open.ImageOpener;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MatchDetailChatRoomFragmentOld extends MatchDetailChatRoomFragment {
    /**
     * Target message passed in the "discuss" argument; when set, the end of the first load locates
     * and highlights it instead of jumping to the bottom.
     */
    DiscussPositionBean pendingPosition = null;

    /**
     * Raw key from the "key" argument; the data source derives its path from it, and the total
     * count is stored under it in the parent TabIndexStore.
     */
    protected String discussKey;
    /**
     * Room handed to the placard when expert notices arrive; its id is fixed to "1" in
     * onCreateViewLazy.
     */
    protected DiscussRoom discussRoom;
    /** Message pages fetched so far; each page request that returns counts once. */
    protected volatile int loadedPages;

    protected PullToRefreshRecylerview refreshLayout;

    private RecyclerView recyclerView;
    private View newDataAlertView;
    private TextView newDataAlertText;
    private PlacardView placardView;

    /**
     * Main-looper handler that carries the poll timer, the delayed resume work and every list
     * commit coming back from the executor.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs every visibleList rebuild (buildList, filterDisplayed) off the main thread, one at a
     * time, so commits reach the main thread in the order they were requested; shut down in
     * onDestroy.
     */
    private ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    private ListMvcHelper<DetailData> mvcHelper;
    private DiscussDataSource dataSource;
    protected ChatRoomAdapter1 adapter;
    /**
     * Bound in onCreateViewLazy and released in onDestroyViewLazy.
     */
    private DownloadHelper serviceBinder;
    private ChatRoomItemAnimator itemAnimator;
    private PullRefreshModeController pullRefreshController;

    private int primaryColor;
    private ChatNoticeManager chatController;
    /**
     * Time of the last refresh that produced new rows; pollRunnable keeps the screen on only while
     * this is less than a minute old.
     */
    private long lastActiveTime;
    /**
     * Latest all_num from the count file, written by fetchCount on whichever thread calls it.
     */
    protected int totalCount = 0;
    //最后收到的专家消息，展示在聊天室
    private List<DiscussBean> expertNotices;

    /**
     * Stays zero until the first pause, which is how onResumeLazy tells the first resume from
     * later ones.
     */
    private long lastPauseTime;
    /**
     * Comment ids reported as deleted by the notice manager; isBlocked hides these rows except
     * from their own author.
     */
    private List<String> blockedIds;
    /**
     * True while a flush runnable is queued on messageHandler. post and postDelayed set it, and it
     * is cleared when the handler dispatches any message or by removeDelayed; scheduleFlush(0)
     * posts only while it is false, so a queued flush is never doubled.
     */
    private boolean posting;
    private String userCode;

    /**
     * Running poll, load-more and count tasks are kept so each can be cancelled before a
     * replacement starts.
     */
    private AsyncTask<?, ?, ?> pollTask;
    private AsyncTask<?, ?, ?> loadMoreTask;
    private AsyncTask countTask;
    /**
     * Set by CountLoadTask from isLastPage() and handed once to the next DiscussLoadTask;
     * pollRunnable resets it right after.
     */
    private boolean reachedLastPage;

    /**
     * Last long-press menu; it is dismissed before programmatic scrolls so it does not float over
     * rows that moved.
     */
    ChatMenuPopup menuPopup;
    /**
     * Whether the list was at the bottom when paused; on resume it decides whether to scroll to
     * the newest row.
     */
    boolean wasAtBottom = false;

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            posting = false;
            super.dispatchMessage(msg);
        }
    };

    /**
     * Panel whose empty state restyles the retry button with the theme color every time it is
     * shown.
     */
    private MainTeamChatRoomPanel panel = new MainTeamChatRoomPanel() {
        @Override
        public void showEmpty() {
            super.showEmpty();
            styleEmptyRetry();
        }
    };

    /**
     * Compares the newest page read going forward (pageno) with the newest page known from the
     * count (max_pageno); false when no count has been read. E.g. pageno 3 and max_pageno 5 leave
     * two newer pages, so reaching the bottom loads page 4.
     */
    private boolean isLastPage() {
        return dataSource != null && dataSource.currentInfo != null && dataSource.currentInfo.max_pageno == dataSource.currentInfo.pageno;
    }

    /**
     * Creates the notice manager and wires its callbacks plus the placard's click, link and
     * visibility listeners; needs placardView to be found first, so it runs at the end of
     * onCreateViewLazy.
     */
    private void bindListeners() {
        chatController = new ChatNoticeManager();
        chatController.addListener(chatRoomListener);
        placardView.setOnPlacardClickListener(placardClickListener);
        placardView.setOnClickListener(noticeClickListener, linkListener);
        placardView.setOnVisibleChanged(placardVisibleListener);
    }

    private boolean isInfoMissing() {
        return dataSource == null || dataSource.currentInfo == null;
    }

    /**
     * Subtracts the footer count from the last visible position and compares the result with the
     * last data index. E.g. 30 rows and one footer: last visible position 30 becomes 29, which
     * equals 30 - 1, so the list counts as at the bottom.
     */
    private boolean isAtBottom() {
        boolean isAtRecyclerBottom = false;
        if (refreshLayout != null && adapter != null) {
            RecyclerView.LayoutManager layoutManager = refreshLayout.getRefreshableView().getLayoutManager();
            int position = -1;
            if (layoutManager instanceof LinearLayoutManager) {
                position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                position = Math.max(0, position);
                position -= adapter.getFootSize();
            }
            isAtRecyclerBottom = position == adapter.getItemCountHF() - 1;
        }
        return isAtRecyclerBottom;
    }

    /**
     * Reads the chat room config on every call, so a config change takes effect with the next
     * notice.
     */
    private boolean isNoticeDisabled() {
        ChatRoom chatRoom = ConfigManager.getConfig().chatroom;
        return !chatRoom.isNoticeEnable();
    }

    /**
     * True once the first load has finished, fewer than 20 rows are visible and newer pages
     * remain; locateDiscuss uses it to keep loading forward until the target has enough rows
     * around it.
     */
    private boolean shouldLoadMore() {
        DetailData data = adapter.getData();
        if (data != null) {
            List<DiscussBean> beans = data.getDiscussBeans();
            return dataSource.isLoaded() && (beans == null || beans.size() < 20) && !isLastPage();
        }
        return false;
    }

    /**
     * Marks adapter and data source unloaded before refreshing, so the data source goes through
     * loadFirst (count plus newest page) and notifyDataChanged clears displayList instead of
     * prepending; setLoaded(false) also resets currentPage to -1.
     */
    private void reloadData() {
        if (adapter != null) {
            adapter.setServerLoaded(false);
        }
        if (dataSource != null) {
            dataSource.setLoaded(false);
        }
        if (mvcHelper != null) {
            mvcHelper.refresh();
        }
    }

    private void dismissMenu() {
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
    }

    /**
     * Smooth variant used when the newest row is close; scrollToBottom jumps instead. Both hide
     * the new-message alert even when the list is empty.
     */
    private void scrollToLatest() {
        int listSize = recyclerView.getAdapter().getItemCount();
        if (listSize > 0) {
            dismissMenu();
            recyclerView.smoothScrollToPosition(listSize - 1);
        }
        newDataAlertView.setVisibility(View.GONE);
    }

    /**
     * Replaces any pending poll with one that runs after the configured interval in seconds; e.g.
     * interval 5 posts pollRunnable 5000 ms later.
     */
    private void schedulePoll() {
        ChatRoom chatRoom = ConfigManager.getConfig().chatroom;
        mainHandler.removeCallbacks(pollRunnable);
        mainHandler.postDelayed(pollRunnable, chatRoom.interval * 1000);
    }

    /**
     * Drops any pending poll and runs one on the next turn of the main loop.
     */
    private void pollNow() {
        mainHandler.removeCallbacks(pollRunnable);
        mainHandler.postDelayed(pollRunnable, 0L);
    }

    /**
     * Turns expert enter notices into list rows: only notices whose room is 1 become beans, with
     * view type 4 so the adapter binds them with NoticeHolder. Returns null when the input is null
     * or the adapter is not created yet, and an empty list when no notice matches.
     */
    public List<DiscussBean> toDiscussBeans(List<ExpertNoticeInfo> noticeInfos) {
        if (noticeInfos == null || adapter == null) {
            return null;
        }
        List<DiscussBean> beans = new ArrayList<>();
        for (int i = 0; i < noticeInfos.size(); i++) {
            ExpertNoticeInfo info = noticeInfos.get(i);
            if (info.getRoom() == 1) {
                DiscussBean bean = new DiscussBean("", "", null, "", "");
                bean.viewType = 4;
                bean.room = String.valueOf(info.getRoom());
                bean.enter_notice = info;
                beans.add(bean);
            }
        }
        return beans;
    }

    /**
     * Acts only after the first load, so the loading view stays until then. isEmpty also counts a
     * list holding a single enter notice as empty.
     */
    private void updateEmptyState() {
        if (dataSource.isLoaded()) {
            if (!adapter.isEmpty()) {
                mvcHelper.getLoadView().restore();
            } else {
                mvcHelper.getLoadView().showEmpty();
            }
        }
    }

    /**
     * Full restart: stops polling and load-more, clears displayList and any queued flush, and
     * commits the empty list. Only the commit's callback starts the reload, and since loadAll goes
     * through the single executor, any rebuild queued earlier is committed before the new data
     * arrives.
     */
    private void refreshFromStart() {
        cancelTasks();
        updatePlacard();
        adapter.getDisplayList().clear();
        adapter.cancelFlush();
        adapter.notifyThen(new CompleteCallback() {
            @Override
            public void onComplete() {
                reloadData();
            }
        });
    }

    /**
     * Looks the retry button up in the empty holder each time, because that view belongs to the
     * load view and can be rebuilt.
     */
    private void styleEmptyRetry() {
        Button button = (Button) mvcHelper.getLoadView().getEmptyHolder().getRootView().
                findViewById(R.id.load_empty_retry_button);
        button.setBackground(null);
        button.setTextColor(primaryColor);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
        if (params != null) {
            params.topMargin = ScreenUtils2.dpToPx(App.getContext(), 2);
            button.requestLayout();
        }
    }

    /**
     * Stamps now as the last active time, which restarts the one-minute keep-screen-on window in
     * pollRunnable.
     */
    private void markRefreshTime() {
        lastActiveTime = System.currentTimeMillis();
    }

    /**
     * Refreshes the placard's notices, or clears it when notices are disabled in config.
     */
    private void updatePlacard() {
        if (placardView != null) {
            if (!isNoticeDisabled()) {
                placardView.updateNotices(false, null);
            } else {
                placardView.clear();
            }
        }
    }

    /**
     * Cancels a count task that is still running before starting another, so only the latest
     * result sets reachedLastPage and schedules the poll.
     */
    private void startCountLoad() {
        if (countTask != null && countTask.getStatus() != AsyncTask.Status.FINISHED) {
            countTask.cancel(true);
        }
        countTask = new CountLoadTask().execute();
    }

    /**
     * Null beans and beans hidden by the deletion list never become visible rows.
     */
    private boolean isShownBean(DiscussBean bean) {
        return bean != null && !isBlocked(bean);
    }

    /**
     * Returns the list size, or 0 for null.
     */
    private int countItems(List<DiscussBean> refreshedData) {
        if (refreshedData == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < refreshedData.size(); i++) {
            count++;
        }
        return count;
    }

    /**
     * On the last page, or before any count, there is nothing newer to page in, so polling
     * resumes. Otherwise the user is viewing older history: the alert is tagged Boolean.TRUE so a
     * tap reloads from the newest page, and the footer is forced open with a prompt to load more.
     */
    private void showNewMessageAlert() {
        if (isLastPage() || isInfoMissing()) {
            schedulePoll();
        } else {
            newDataAlertView.setTag(Boolean.TRUE);
            newDataAlertText.setText("查看最新消息");
            newDataAlertView.setVisibility(View.VISIBLE);
            statusView.setForced(true);
            statusView.showMessage("点击加载更多");
        }
    }

    /**
     * Does nothing before the controller exists in onCreateViewLazy.
     */
    private void setPullToRefreshEnable(boolean enabled) {
        if (pullRefreshController != null) {
            pullRefreshController.setEnabled(enabled);
        }
    }

    @Override
    public ChatRoomAdapter getChatRoomAdapter() {
        return adapter;
    }

    /**
     * Pull-to-refresh, which loads older pages, turns off as soon as the app bar moves and comes
     * back only when it is fully expanded and older pages remain, so the pull gesture does not
     * fight the collapsing header.
     */
    @Override
    public void onAppBarLayoutChange(AppBarLayout layout, int offset) {
        if (Math.abs(offset) > 0) {
            setPullToRefreshEnable(false);
        } else {
            if (dataSource != null && dataSource.hasPreviousPage()) {
                setPullToRefreshEnable(true);
            }
        }
    }

    /**
     * Builds the list, wires scroll and alert handling, and creates the data source from the "key"
     * and "discuss" arguments. No data is loaded here; the first load starts in onResumeLazy
     * through refreshFromStart, because lastPauseTime is still zero.
     */
    @Override
    public void onCreateViewLazy(Bundle paramBundle) {
        super.onCreateViewLazy(paramBundle);

        setContentView(R.layout.fragment_match_detail_chat_room_old);
        Context context = getApplicationContext();

        primaryColor = ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830);

        refreshLayout = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        newDataAlertView = findViewById(R.id.new_data_alert_rlyt);
        newDataAlertText = (TextView) findViewById(R.id.new_data_alert_tv);
        placardView = (PlacardView) findViewById(R.id.placard_view);

        discussKey = getArguments().getString("key");
        serviceBinder = new DownloadHelper(getApplicationContext());
        serviceBinder.doBindService();

        recyclerView = refreshLayout.getRefreshableView();

        itemAnimator = new ChatRoomItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);

        // Exceptions thrown while laying out children are logged and the layout pass is abandoned,
        // so a mismatch between adapter rows and the layout does not crash the screen.
        recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(context) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // When scrolling stops at the bottom and newer pages exist, the next page is loaded; a
        // load-more task that is still running blocks a second one.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE && isAtBottom()) {
                    if (isLastPage()) {
                        newDataAlertView.setVisibility(View.GONE);
                    } else {
                        if (loadMoreTask != null && loadMoreTask.getStatus() != AsyncTask.Status.FINISHED) {
                            return;
                        }
                        loadMoreTask = new NextPageLoadTask().execute();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling up on the last page drops every queued message into the list at once.
                // flushBatch scrolls to the bottom after each batch and flushPending does not, so
                // this stops the timed release from pulling the user away from older rows they
                // scrolled back to read.
                if (isLastPage() && dy < 0) {
                    adapter.flushPending(null);
                }
            }
        });
        newDataAlertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A Boolean tag means showNewMessageAlert set the alert while older pages were
                // shown, so a tap reloads from the newest page. Otherwise the alert counts new
                // messages: within 100 rows of the end the list smooth-scrolls, and farther away
                // it jumps. E.g. last visible 20 of 300 rows is 279 away, so it jumps.
                if (newDataAlertView != null && newDataAlertView.getTag() instanceof Boolean) {
                    newDataAlertView.setTag(null);
                    refreshFromStart();
                } else {
                    RecyclerView.LayoutManager layoutManager = refreshLayout.getRefreshableView().getLayoutManager();
                    int position = -1;
                    if (layoutManager instanceof LinearLayoutManager) {
                        position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        position -= adapter.getFootSize();
                    }
                    if (Math.abs(position - (adapter.getItemCountHF() - 1)) < 100) {
                        scrollToLatest();
                    } else {
                        scrollToBottom(true);
                    }
                }
            }
        });

        // Joins the pull-to-refresh view, the panel that shows loading and empty states, and the
        // footer status view in one helper; the helper then calls the data source and hands its
        // results to the adapter.
        mvcHelper = MvcHelperFactory.create(refreshLayout, panel, statusView);
        mvcHelper.setOnStateChangeListener(refreshStateListener);
        // The empty state offers a button that opens the compose flow on a DiscussCallback
        // activity, or calls showDiscuss, which is empty in this class.
        mvcHelper.setEmptyMessage("此时你说的都是话题",
                ThemeResolver.getThemeResourceId(getActivity(), R.attr.personal_center_message_no),
                "说两句", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() instanceof DiscussCallback) {
                            ((DiscussCallback) getActivity()).onDiscuss(null);
                        } else {
                            showDiscuss((DiscussBean) null);
                        }
                    }
                });

        // Null when the fragment was opened without a target message.
        pendingPosition = (DiscussPositionBean) getArguments().getSerializable("discuss");
        dataSource = new DiscussDataSource(context, discussKey, pendingPosition);
        mvcHelper.setDataSource(dataSource);
        adapter = new ChatRoomAdapter1();
        mvcHelper.setAdapter(adapter);
        adapter.setItemListener(itemListener);

        panel.setChatRoomAdapter(adapter);

        pullRefreshController = new PullRefreshModeController(refreshLayout);

        // Listens for connectivity changes on the host activity; unregistered in onDestroy.
        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        getActivity().registerReceiver(connectivityReceiver, networkFilter);
        discussRoom = new DiscussRoom();
        discussRoom.id = "1";

        bindListeners();
    }

    /**
     * Only warns with a toast when connectivity is lost; each poll and page task checks the
     * network again before requesting.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                if (context != null && !NetworkUtils2.isNetworkAvailable(context)) {
                    ToastUtils.show(getApplicationContext(), "您的网络不给力，请检查网络");
                }
            }
        }
    };

    /**
     * Errors from unregistering are swallowed. Once the executor is shut down, loadAll and
     * loadBatch return without running, so their callbacks never fire.
     */
    @Override
    public void onDestroy() {
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
        try {
            if (connectivityReceiver != null) {
                getActivity().unregisterReceiver(connectivityReceiver);
            }
        } catch (Exception e) {
        }
        cancelTasks();
        singleExecutor.shutdown();
        super.onDestroy();
    }

    /**
     * Drops queued flushes so no batch runs against a destroyed view.
     */
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        serviceBinder.release();
        messageHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
    }

    /**
     * Stops the poll timer and cancels in-flight poll and load-more tasks; a running count task is
     * left alone. Also lets the screen turn off again.
     */
    private void cancelTasks() {
        mainHandler.removeCallbacks(pollRunnable);
        if (pollTask != null && pollTask.getStatus() != AsyncTask.Status.FINISHED) {
            pollTask.cancel(true);
        }
        if (loadMoreTask != null && loadMoreTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadMoreTask.cancel(true);
        }
        if (recyclerView != null) {
            recyclerView.setKeepScreenOn(false);
        }
    }

    /**
     * Records whether the user was at the bottom before all polling stops while the fragment is
     * hidden.
     */
    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        lastPauseTime = System.currentTimeMillis();
        wasAtBottom = isAtBottom();
        cancelTasks();
    }

    /**
     * The first resume loads from scratch. Later resumes wait 200 ms, scroll to the newest row if
     * the list was at the bottom when paused, then read the count; the count task's completion
     * restarts polling.
     */
    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        if (lastPauseTime == 0) {
            refreshFromStart();
        } else {
            if (mainHandler != null) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (wasAtBottom) {
                            scrollToLatest();
                        }
                        startCountLoad();
                    }
                }, 200);
            }
        }
    }

    /**
     * isOper marks a jump that should also close the long-press menu; every caller in this class
     * passes true.
     */
    private void scrollToBottom(boolean isOper) {
        int listSize = recyclerView.getAdapter().getItemCount();
        if (listSize > 0) {
            if (isOper) {
                dismissMenu();
            }
            recyclerView.scrollToPosition(listSize - 1);
        }
        newDataAlertView.setVisibility(View.GONE);
    }

    /**
     * Walks up the parent fragments to the first TabIndexStore and stores the count under
     * discussKey; nothing happens when none is found. fetchCount calls this from task threads as
     * well.
     */
    private void notifyTotalCount(int count) {
        Fragment fragment = getParentFragment();
        TabIndexStore store = null;
        if (fragment instanceof TabIndexStore) {
            store = (TabIndexStore) fragment;
        } else {
            while (fragment != null) {
                fragment = fragment.getParentFragment();
                if (fragment instanceof TabIndexStore) {
                    store = (TabIndexStore) fragment;
                    break;
                }
            }
        }
        if (store != null) {
            store.putIndex(discussKey, count);
        }
    }

    /**
     * Expands the panel while the placard is visible and collapses it otherwise.
     */
    private void setPlacardShown(boolean shown) {
        panel.setExpanded(shown);
    }

    /**
     * Ignores -1. The second call with offset 0 puts the target row at the top edge instead of
     * just scrolling it into view.
     */
    private void scrollToPosition(int pos) {
        if (pos != -1) {
            recyclerView.scrollToPosition(pos);
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
        }
    }

    /**
     * The arguments are read back in onCreateViewLazy under the same two keys.
     */
    public static MatchDetailChatRoomFragmentOld newInstance(String key, DiscussPositionBean position) {
        Bundle bundle = new Bundle();
        MatchDetailChatRoomFragmentOld fragment = new MatchDetailChatRoomFragmentOld();
        bundle.putString("key", key);
        bundle.putSerializable("discuss", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Marks a flush as queued before posting it; see messageHandler.
     */
    public void postDelayed(Runnable runnable, int delay) {
        posting = true;
        messageHandler.postDelayed(runnable, delay);
    }

    public void post(Runnable runnable) {
        posting = true;
        messageHandler.post(runnable);
    }

    /**
     * Clearing posting here lets the next scheduleFlush(0) post a fresh flush.
     */
    public void removeDelayed(Runnable runnable) {
        messageHandler.removeCallbacks(runnable);
        posting = false;
    }

    /**
     * Passes count info and the discuss id to the notice manager; only the manager is checked for
     * null.
     */
    private void updateChatInfo(Discuss.Info info) {
        if (chatController != null) {
            chatController.update(info, dataSource.discussId);
        }
    }

    /**
     * Hides a bean whose id is in the deleted list, unless the current user code is known and
     * equals the bean's m_uid. E.g. with blockedIds ["7"] and userCode "u1", bean 7 by u2 is
     * hidden and bean 7 by u1 stays.
     */
    public boolean isBlocked(DiscussBean bean) {
        return bean != null && !CollectionUtils.isEmpty(blockedIds)
                && (TextUtils.isEmpty(userCode) || !TextUtils.equals(bean.m_uid, userCode))
                && blockedIds.contains(bean.id);
    }

    /**
     * Keeps the view anchored across refreshes. With rows already shown, a refresh inserts an
     * older page above them, so onStartRefresh records the top row's id and onEndRefresh scrolls
     * back to it. On a first load it instead jumps to the target or the bottom and starts polling.
     */
    OnRefreshStateChangeListener refreshStateListener = new OnRefreshStateChangeListener<DetailData>() {

        // Id of the top visible row before a refresh, or empty when there is nothing to restore.
        String anchorId;
        // Set for first loads and automatic retries; when true, the end of the refresh jumps and
        // starts polling.
        boolean jumpPending;
        // Set when a refresh left fewer than 20 rows while an older page exists; the next refresh
        // is then handled like a first load.
        boolean retryRefresh;

        @Override
        public void onEndRefresh(IDataAdapter<DetailData> adapter, DetailData result) {
            DetailData data = adapter.getData();
            if (data != null) {
                List<DiscussBean> beans = data.getDiscussBeans();
                // Fewer than 20 rows after a load, with an older page available, starts another
                // refresh at once. E.g. if the newest page yields 12 rows, the page before it is
                // fetched and prepended, and this repeats until there are 20 rows or page 0 is
                // reached.
                if (dataSource.isLoaded() && (beans == null || beans.size() < 20) && dataSource.hasPreviousPage()) {
                    retryRefresh = true;
                    mvcHelper.refresh();
                    return;
                }
                // Restores the row that was on top before the older rows were inserted above it,
                // and skips the jump below.
                if (!TextUtils.isEmpty(anchorId)) {
                    for (int i = 0; i < beans.size(); i++) {
                        if (TextUtils.equals(beans.get(i).id, anchorId)) {
                            scrollToPosition(i);
                            return;
                        }
                    }
                }
            }
            // Only the first load of a session, or the retry chain it started, jumps and starts
            // polling; the time stamp opens the keep-screen-on window.
            if (jumpPending) {
                jumpPending = false;
                retryRefresh = false;
                if (pendingPosition != null) {
                    locateDiscuss(pendingPosition);
                } else {
                    scrollToBottom(true);
                    pollNow();
                }
                markRefreshTime();
            }
        }

        @Override
        public void onStartRefresh(IDataAdapter<DetailData> adapter) {
            // Any refresh closes a footer that a page load forced open.
            statusView.setForced(false);
            if (retryRefresh) {
                anchorId = "";
                jumpPending = true;
                return;
            }
            DetailData data = adapter.getData();
            if (data != null) {
                List<DiscussBean> beans = data.getDiscussBeans();
                // Non-empty list: the top row becomes the anchor and no jump is planned.
                if (beans != null && !beans.isEmpty()) {
                    anchorId = beans.get(0).id;
                    return;
                }
            }
            anchorId = "";
            // An empty list with nothing loaded is a first load; an empty list after a load
            // neither anchors nor jumps.
            jumpPending = !dataSource.isLoaded();
        }
    };

    /**
     * Callbacks from ChatNoticeManager, which is fed count info by updateChatInfo and by every
     * poll.
     */
    ChatNoticeListener chatRoomListener = new ChatNoticeListener() {
        @Override
        public void onNotice(List<ExpertNoticeInfo> info) {
            if (isNoticeDisabled()) {
                placardView.clear();
            } else {
                placardView.setup(info, discussRoom);
            }
        }

        // Enter notices become type-4 rows and take the same path as polled messages, so they are
        // released in batches or counted by the new-message alert. They are also kept so a later
        // first load appends them after the server's rows.
        @Override
        public void onEnterNotice(List<ExpertNoticeInfo> info) {
            expertNotices = toDiscussBeans(info);
            if (!CollectionUtils.isEmpty(expertNotices)) {
                new DiscussLoadTask(false).applyResult(expertNotices);
            }
        }

        @Override
        public void onSubscribe(SubscribeResult result) {

        }

        // Reads the user code before refiltering so isBlocked can spare the current user's own
        // comments; refreshAll rebuilds visibleList from displayList.
        @Override
        public void onDelete(List<String> commentIds) {
            if (adapter == null) {
                return;
            }
            userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
            blockedIds = commentIds;
            adapter.refreshAll();
        }
    };

    /**
     * The sign_notice tag holds the ExpertNoticeInfo of the tapped placard notice.
     */
    View.OnClickListener noticeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Object object = view.getTag(R.id.sign_notice);
            if (object instanceof ExpertNoticeInfo) {
                ExpertNoticeInfo info = (ExpertNoticeInfo) object;
                openNotice(info);
            }
        }
    };

    /**
     * True for 50 ms after a link opens; row click handlers check it so the same tap is not also
     * handled as a row or image tap.
     */
    boolean linkClicking = false;

    /**
     * Opens an in-app page when the URL maps to one, otherwise a WebActivity; always returns true
     * to mark the link as handled.
     */
    HtmlView.OnLinkClickListener linkListener = new HtmlView.OnLinkClickListener() {

        @Override
        public boolean onLinkClick(HtmlView view, String url) {
            linkClicking = true;
            if (!WebToAppPage.openLocalPage(getActivity(), url)) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("web_parameter", new WebParameter(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            Runnable resetClicking = new Runnable() {
                @Override
                public void run() {
                    linkClicking = false;
                }
            };
            // placard notices pass no view
            if (view != null) {
                view.postDelayed(resetClicking, 50);
            } else {
                mainHandler.postDelayed(resetClicking, 50);
            }
            return true;
        }
    };

    /**
     * Users whose user_style marks them as expert ("1") open their guess home page, others open
     * their user space. A userid of "0" falls back to m_uid.
     */
    ItemListener itemListener = new ItemListener() {
        @Override
        public void onItemClick(View view, DiscussBean bean) {
            boolean is_expert = bean.user_style != null && TextUtils.equals("1", bean.user_style.is_expert);
            String userId = !"0".equals(bean.userid) ? bean.userid : bean.m_uid;
            if (is_expert) {
                GuessHomeActivity.start(getActivity(), "综合内页", userId, false);
            } else {
                CommentUtils.openUserSpace(getActivity(), bean, "综合内页");
            }
        }

        // Builds a two-item menu (reply, report) and shows it centered above the pressed view: x
        // is half the view width minus half the popup width, and y rises by the view height plus
        // the popup height. E.g. a 300 px view and a 200 px popup give x = 150 - 100 = 50.
        @Override
        public void onItemLongClick(View vew, final DiscussBean bean) {
            List<ChatMenuPopup.ChatMenuItem> items = new ArrayList<>(2);
            items.add(new ChatMenuPopup.ChatMenuItem("回复", R.drawable.biz_tie_comment_tool_reply) {
                @Override
                public void onSelect(View v, ChatMenuPopup.ChatMenuItem item) {
                    if (getActivity() instanceof DiscussCallback) {
                        ((DiscussCallback) getActivity()).onDiscuss(bean);
                    } else {
                        showDiscuss(bean);
                    }
                }
            });
            items.add(new ChatMenuPopup.ChatMenuItem("举报", R.drawable.biz_tie_comment_tool_report) {
                @Override
                public void onSelect(View v, ChatMenuPopup.ChatMenuItem item) {
                    ReportLauncher.openForDiscuss(getActivity(), bean);
                }
            });
            Context context = getContext();
            if (context != null) {
                menuPopup = new ChatMenuPopup(context, items, 2);
                showPopupAt(menuPopup, vew, vew.getWidth() / 2 - menuPopup.getWidth() / 2, -vew.getHeight() - menuPopup.getHeight());
            }
        }
    };

    /**
     * Each run fetches once, and the task's completion schedules the next run, so polls never
     * overlap; a poll task still running is cancelled first. While the first load has not
     * succeeded and the network is up, it retries the full load instead of polling.
     */
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // keep the screen on only within a minute of the last new messages
            if (Math.abs(lastActiveTime - System.currentTimeMillis()) >= 60000L) {
                if (recyclerView != null) {
                    recyclerView.setKeepScreenOn(false);
                }
            } else if (recyclerView != null) {
                recyclerView.setKeepScreenOn(true);
            }
            if (pollTask != null && pollTask.getStatus() != AsyncTask.Status.FINISHED) {
                pollTask.cancel(true);
            }
            Context context = getContext();
            if (context != null && NetworkUtils2.isNetworkAvailable(context) && !dataSource.isLoaded()) {
                mvcHelper.refresh();
                return;
            }
            // reachedLastPage is passed to this task only and reset right after.
            pollTask = new DiscussLoadTask(reachedLastPage).execute();
            reachedLastPage = false;
        }
    };

    /**
     * Keeps the panel's expanded state in step with the placard's visibility.
     */
    PlacardView.VisibleChangeListener placardVisibleListener = new PlacardView.VisibleChangeListener() {
        @Override
        public void onVisibleChanged(boolean visible) {
            setPlacardShown(visible);
        }
    };

    /**
     * Footer status view; built at field time because mvcHelper receives it in onCreateViewLazy.
     */
    StatusLoadView statusView = new StatusLoadView();

    /**
     * Tapping the placard itself clears it.
     */
    PlacardView.PlacardClickListener placardClickListener = new PlacardView.PlacardClickListener() {
        @Override
        public void onPlacardClick() {
            placardView.clear();
        }
    };

    /**
     * Ignores notices without a URL, and taps that arrive while a link click is still in its 50 ms
     * window.
     */
    private void openNotice(ExpertNoticeInfo info) {
        if (TextUtils.isEmpty(info.getText_url())) {
            return;
        }
        if (!linkClicking && linkListener != null) {
            linkListener.onLinkClick(null, info.getText_url());
        }
    }

    /**
     * Pages forward until the target has enough rows around it: while shouldLoadMore holds, it
     * loads the next page and calls itself again if pageno advanced. It highlights once no more
     * pages are needed or a load did not move pageno, which also ends the recursion when a fetch
     * fails.
     */
    private void locateDiscuss(final DiscussPositionBean position) {
        if (position == null) {
            return;
        }
        if (shouldLoadMore()) {
            if (loadMoreTask != null && loadMoreTask.getStatus() != AsyncTask.Status.FINISHED) {
                loadMoreTask.cancel(true);
            }
            // -1 stands for no info; the finish check highlights directly whenever info is still
            // missing.
            final int startPage = isInfoMissing() ? -1 : dataSource.currentInfo.pageno;
            loadMoreTask = new NextPageLoadTask(new OnFinishListener() {
                @Override
                public void onFinish() {
                    if (isInfoMissing() || dataSource.currentInfo.pageno == startPage) {
                        adapter.highlightDiscuss(position, position.getId(), null);
                    } else {
                        locateDiscuss(position);
                    }
                }
            }, true).execute();
        } else {
            adapter.highlightDiscuss(position, position.getId(), null);
        }
    }

    /**
     * Converts the anchor's window position into popup coordinates: x is added to the anchor's
     * left edge and y to its bottom edge (top plus height).
     */
    private void showPopupAt(PopupWindow popupWindow, View anchor, int x, int y) {
        if (anchor != null && popupWindow != null) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0]
                    + x, location[1]
                    + anchor.getHeight()
                    + y);
        }
    }

    @Override
    public void showDiscuss(DiscussBean bean) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Predicate for the data source's filters; a match removes the bean from a fetched page.
     */
    public interface MessageFilter {
        boolean matches(DiscussBean bean);
    }

    /**
     * Row callbacks; in onBindViewHolderHF a tap on a plain message also goes to onItemLongClick,
     * which opens the reply and report menu.
     */
    public interface ItemListener {
        void onItemClick(View view, DiscussBean bean);

        void onItemLongClick(View view, DiscussBean bean);
    }

    /**
     * Called after list work completes; it runs on the main thread when it comes from commitList.
     */
    public interface CompleteCallback {
        void onComplete();
    }

    /**
     * Adapter over three lists: displayList holds every fetched or local bean in display order,
     * pendingList queues arrivals for timed release, and visibleList holds the filtered rows that
     * are bound and counted. Rebuilds of visibleList run on singleExecutor and are committed on
     * the main thread under listLock.
     */
    public class ChatRoomAdapter1 extends ChatRoomAdapter {

        private ItemListener itemListener;
        private boolean serverLoaded;
        private long lastNoticeTime;
        private List<DiscussBean> displayList = Collections.synchronizedList(new ArrayList<DiscussBean>());
        private final List<DiscussBean> pendingList = Collections.synchronizedList(new ArrayList<DiscussBean>());
        private final List<DiscussBean> visibleList = Collections.synchronizedList(new ArrayList<DiscussBean>());
        private float fontScale = 1.0f;
        private String highlightId = "";
        boolean highlightActive = false;
        private Lock listLock = new ReentrantLock();
        /**
         * Items moved out of pendingList per flush; recomputed by scheduleFlush(0).
         */
        int batchSize = 1;

        /**
         * Bounds and step for the per-flush delay when many items arrive at once; flushDelay is
         * the delay currently used between flushes.
         */
        int minDelay = 200;
        int delayStep = 50;
        int maxDelay = 400;
        int flushDelay = 200;

        /**
         * One tick of the timed release: move a batch into the list and, while items remain
         * queued, schedule the next tick flushDelay ms later.
         */
        private Runnable flushRunnable = new Runnable() {
            @Override
            public void run() {
                flushBatch(new CompleteCallback() {
                    @Override
                    public void onComplete() {
                        if (!pendingList.isEmpty()) {
                            scheduleFlush(flushDelay);
                        }
                    }
                });
            }
        };

        /**
         * Loads the font scale once; loadFontSize must be called again for a changed setting to
         * apply.
         */
        ChatRoomAdapter1() {
            loadFontSize();
        }

        private void cancelFlush() {
            removeDelayed(flushRunnable);
        }

        /**
         * Starts the timed release at once when something is queued.
         */
        private void flushIfPending() {
            if (pendingList.isEmpty()) {
                return;
            }
            scheduleFlush(0);
        }

        /**
         * The user's own message is queued after any messages already waiting, then the list jumps
         * to the bottom and the empty view is cleared.
         */
        @Override
        public void addLocalDiscuss(DiscussBean bean) {
            enqueueLocal(bean, new CompleteCallback() {
                @Override
                public void onComplete() {
                    scrollToBottom(true);
                    mvcHelper.getLoadView().restore();
                }
            });
        }

        /**
         * Counts only visibleList, so header and footer positions fall outside this range.
         */
        @Override
        public int getItemCountHF() {
            return visibleList.size();
        }

        /**
         * A preset view type wins (4 for enter notices); otherwise a row whose username equals the
         * saved account name uses type 1, the right layout, and every other row type 0. Positions
         * past the list return 0.
         */
        @Override
        public int getItemViewTypeHF(int pos) {
            if (pos < visibleList.size()) {
                DiscussBean item = visibleList.get(pos);
                String currentUserName = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
                if (item.viewType > 0) {
                    return item.viewType;
                }
                if (TextUtils.equals(item.username, currentUserName)) {
                    return 1;
                }
                return 0;
            }
            return 0;
        }

        public void refreshAll() {
            notifyDataSetChangedHF();
        }

        /**
         * A list holding only one enter notice still counts as empty, so the empty view stays
         * until real messages arrive.
         */
        @Override
        public boolean isEmpty() {
            return visibleList.isEmpty() || isUpdating();
        }

        /**
         * Refilters on the calling thread and commits directly, unlike notifyThen, which builds on
         * the executor.
         */
        @Override
        public void notifyDataSetChangedHF() {
            List<DiscussBean> filteredList = filterDisplayed();
            synchronized (visibleList) {
                visibleList.clear();
                visibleList.addAll(filteredList);
                super.notifyDataSetChangedHF();
            }
        }

        /**
         * Holders are recycled, so every setting made for one kind of row is reset for the others:
         * the width goes back to wrap-content and the inline image is hidden before the image
         * branch may change them.
         */
        @Override
        public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int pos) {
            int viewType = getItemViewType(pos);
            if (viewType == 4) {
                NoticeHolder noticeHolder = (NoticeHolder) holder;
                DiscussBean bean = visibleList.get(pos);
                if (bean != null) {
                    bindDiscuss(null, noticeHolder.noticeText, bean);
                }
                return;
            }
            final ChatRoomHolder mHolder = (ChatRoomHolder) holder;
            final DiscussBean bean = visibleList.get(pos);
            int textColor = 0;
            int backgroundColor = 0;
            Context context = getContext();
            boolean bold = false;
            if (context != null) {
                textColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
                backgroundColor = ThemeResolver.getThemeColor(context, R.attr.bg_color_ffffff_252525);
            }
            // Per-message style colors override the theme for the saved day or night setting; a
            // string that Color.parseColor rejects is logged and the theme color stays.
            if (bean.style != null) {
                boolean isNight = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
                if (!isNight) {
                    if (!TextUtils.isEmpty(bean.style.color_day)) {
                        try {
                            textColor = Color.parseColor(bean.style.color_day);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtils.isEmpty(bean.style.bg_color_day)) {
                        try {
                            backgroundColor = Color.parseColor(bean.style.bg_color_day);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(bean.style.color_night)) {
                        try {
                            textColor = Color.parseColor(bean.style.color_night);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtils.isEmpty(bean.style.bg_color_night)) {
                        try {
                            backgroundColor = Color.parseColor(bean.style.bg_color_night);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                bold = bean.style.bold;
            }

            mHolder.contentView.setTextColor(textColor);
            if (mHolder.contentView.getPaint() != null) {
                mHolder.contentView.getPaint().setFakeBoldText(bold);
            }

            // A row is tinted only while highlightActive is set and its id matches highlightId;
            // every other bind resets the background.
            if (!TextUtils.isEmpty(highlightId) && !TextUtils.isEmpty(bean.id) && bean.id.equals(highlightId) && highlightActive) {
                highlightView(mHolder.commentLayout, backgroundColor, true);
            } else {
                highlightView(mHolder.commentLayout, backgroundColor, false);
            }
            mHolder.usernameView.setText(bean.username);
            mHolder.verifyView.setType(bean.u_verified, bean.auth_type);

            // The avatar comes from figureurl, else from an address built from userid; it stays
            // empty when neither is set.
            String avatarUrl = "";
            if (!TextUtils.isEmpty(bean.figureurl)) {
                avatarUrl = bean.figureurl;
            } else if (!TextUtils.isEmpty(bean.userid)) {
                avatarUrl = "http://uc.example/avatar.php?size=small&uid=" + bean.userid;
            }
            ImageLoader.loadImage(mHolder.avatar.getContext(), mHolder.avatar,
                    avatarUrl, ImageLoader.userIconSetting, null, null);


            mHolder.contentView.setScaleTextSize(fontScale);
            // Images and videos are removed from the HTML; images from img_op or img_list are
            // shown separately below the text.
            String filteredHtml = CommentUtils.stripCommentImages(bean.getDiscussContent());
            filteredHtml = CommentUtils.stripCommentVideos(filteredHtml);
            bean.contentSpanned = mHolder.contentView.setHtml(filteredHtml);

            mHolder.timeView.setVisibility(View.VISIBLE);
            // isShowCreateTime is set by markTimeCells during each rebuild.
            if (bean.isShowCreateTime) {
                mHolder.timeView.setText(DateTimeUtils.formatTodayOrTime(bean.createtime));
            } else {
                mHolder.timeView.setVisibility(View.GONE);
            }

            final View.OnClickListener userClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        itemListener.onItemClick(view, bean);
                    }
                }
            };

            ViewGroup.LayoutParams layoutParams = mHolder.commentLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mHolder.commentLayout.setLayoutParams(layoutParams);
            mHolder.opImage.setVisibility(View.GONE);

            // The tap action depends on what the message carries: a text_url opens the link, an
            // img_url opens the image viewer, and a plain message opens the reply and report menu.
            // Each one skips while linkClicking is set, so a link tapped inside the text is not
            // handled twice.
            final View.OnClickListener listener;
            if (!TextUtils.isEmpty(bean.text_url)) {
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!linkClicking && linkListener != null) {
                            linkListener.onLinkClick(mHolder.contentView, bean.text_url);
                        }
                    }
                };
            } else if (!TextUtils.isEmpty(bean.img_url)) {
                String type = ImageOpener.parseType(bean.img_op);

                // Type "6" shows the image inline at full width, using the ratio from img_op when
                // it parses. On Wi-Fi it loads at once; otherwise a placeholder is shown and the
                // real image loads on tap.
                if (TextUtils.equals("6", type)) {
                    int[] size = ImageOpener.parseSize(bean.img_op);
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mHolder.commentLayout.setLayoutParams(layoutParams);
                    if (size != null)
                        mHolder.opImage.setRatio(size[0], size[1], 0);
                    else {
                        LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) mHolder.opImage.getLayoutParams();
                        imageLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        imageLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        mHolder.opImage.setLayoutParams(imageLayoutParams);
                    }
                    mHolder.opImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    mHolder.opImage.setVisibility(View.VISIBLE);

                    Context imageContext = getContext();
                    if (imageContext != null && NetworkUtils2.isWifiConnected(imageContext)) {
                        mHolder.opImage.setOnClickListener(null);
                        mHolder.opImage.setClickable(false);
                        ImageLoader.loadImage(mHolder.opImage.getContext(), mHolder.opImage, bean.img_url, null, null, null);
                    } else {
                        mHolder.opImage.setImageResource(R.drawable.loadimage_small_default);
                        mHolder.opImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImageLoader.loadImage(mHolder.opImage.getContext(), mHolder.opImage, bean.img_url, null, null, null);
                            }
                        });
                    }
                }

                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context context = getContext();
                        if (!linkClicking && context != null) {
                            ImageOpener.OpenRequest openRequest = new ImageOpener.OpenRequest(context, bean.img_url, bean.img_op);
                            ImageOpener.getInstance().open(openRequest);
                        }
                    }
                };
            } else {
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null && !linkClicking) {
                            itemListener.onItemLongClick(mHolder.contentView, bean);
                        }
                    }
                };
            }

            mHolder.usernameView.setOnClickListener(userClickListener);
            mHolder.avatar.setOnClickListener(userClickListener);
            mHolder.commentLayout.setOnClickListener(listener);
            mHolder.contentView.setOnClickListener(listener);

            // Messages with img_list show a separate image block with its own name, verified icon
            // and avatar; only left-side rows (type 0) get a long-press menu on the grid.
            if (bean.img_list != null && bean.img_list.length > 0) {
                mHolder.imageUsername.setText(bean.username);
                if ("1".equals(bean.u_verified)) {
                    mHolder.imageUsername.setCompoundDrawablesWithIntrinsicBounds(null, null, ThemeResolver.getThemeDrawableOrNull(getActivity(), R.attr.iv_user_v), null);
                } else {
                    mHolder.imageUsername.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                ImageLoader.loadImage(mHolder.imageAvatar.getContext(), mHolder.imageAvatar,
                        avatarUrl, ImageLoader.userIconSetting, null, null);
                if (context != null) {
                    RatioUtils.bindImages(context, mHolder.imageGrid,
                            inflater, bean.img_list, bean.id,
                            getItemViewTypeHF(pos) == 0 ? new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    if (itemListener != null) {
                                        itemListener.onItemLongClick(mHolder.imageGrid, bean);
                                    }
                                    return false;
                                }
                            } : null, bean);
                }

                mHolder.imageLayout.setVisibility(View.VISIBLE);
            } else {
                mHolder.imageLayout.setVisibility(View.GONE);
            }
        }

        /**
         * The second parameter holds the view type despite its name: 0 gives the left layout, 4
         * the enter notice, and any other value the right layout.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int pos) {

            if (pos == 0) {
                return new ChatRoomHolder(inflater.inflate(R.layout.item_chat_room_left_old, parent, false));
            } else if (pos == 4) {
                return new NoticeHolder(inflater.inflate(R.layout.item_chat_room_enter_notice_old, parent, false));
            } else {
                return new ChatRoomHolder(inflater.inflate(R.layout.item_chat_room_right_old, parent, false));
            }
        }

        /**
         * Rebuilds visibleList from the whole displayList on the executor, then notifies on the
         * main thread and runs the callback. It calls the parent notify directly because the
         * override would filter again.
         */
        public void notifyThen(final CompleteCallback callback) {
            loadAll(new CompleteCallback() {
                @Override
                public void onComplete() {
                    ChatRoomAdapter1.super.notifyDataSetChangedHF();
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            });
        }

        public List<DiscussBean> getDisplayList() {
            return displayList;
        }

        public List<DiscussBean> getPendingList() {
            return pendingList;
        }

        /**
         * Copies the shown beans out of displayList and recomputes every time cell.
         */
        synchronized List<DiscussBean> filterDisplayed() {
            List<DiscussBean> result = new ArrayList<>();
            for (int index = 0; index < displayList.size(); index++) {
                DiscussBean bean = displayList.get(index);
                if (isShownBean(bean)) {
                    result.add(bean);
                }
            }
            markTimeCells(result, 0);
            return result;
        }

        public boolean hasPending() {
            return !pendingList.isEmpty();
        }

        public boolean isServerLoaded() {
            return serverLoaded;
        }

        /**
         * Wraps visibleList in a new DetailData on each call.
         */
        @Override
        public DetailData getData() {
            DetailData data = new DetailData();
            Discuss discuss = new Discuss();
            discuss.setList(visibleList);
            data.setDiscuss(discuss);
            return data;
        }

        /**
         * The font size setting defaults to 18 and is converted into a scale for the HTML views.
         */
        public void loadFontSize() {
            int fontsize = LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18);
            fontScale = FontSizeUtils.getScale(fontsize);
        }

        /**
         * Posts to the main looper, then swaps the visibleList contents and runs the callback
         * while holding listLock.
         */
        private void commitList(final List<DiscussBean> data, final CompleteCallback callback) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listLock.lock();
                    try {
                        visibleList.clear();
                        visibleList.addAll(data);
                        if (callback != null) {
                            callback.onComplete();
                        }
                    } finally {
                        listLock.unlock();
                    }
                }
            });
        }

        /**
         * Negative delays are ignored, a positive delay posts the next tick, and 0 plans a whole
         * burst. When 200 ms per item would not fit into one poll interval, it takes the first
         * step whose ticks of ceil(n/(step+1)) at 200 + 50·step ms fit into interval·1000 - 100
         * ms, falling back to the last step (400 ms).
         */
        private void scheduleFlush(int delay) {
            if (delay < 0) {
                return;
            }
            if (delay == 0) {
                ChatRoom chatRoom = ConfigManager.getConfig().chatroom;
                int itemCount = countItems(pendingList);
                if (itemCount == 0) {
                    return;
                }
                // E.g. a 5 s interval gives 4900 ms. 10 items take 490 ms each in batches of 1. 40
                // items would be 122 ms, under 200: step 0 needs 40 × 200 = 8000, step 1 needs 20
                // × 250 = 5000, step 2 needs 14 × 300 = 4200, which fits. Ticks = floor(4900/300)
                // = 16, batchSize = ceil(40/16) = 3, so 3 items are added every 300 ms.
                int timeStep = chatRoom.interval * 1000 - 100;          //轮回周期
                flushDelay = timeStep / itemCount;
                if (flushDelay < minDelay) {
                    int stepCount = (int) Math.ceil((maxDelay - minDelay) * 1.0 / delayStep);
                    for (int step = 0; step <= stepCount; step++) {
                        if (step == stepCount ||
                                (int) Math.ceil(itemCount * 1.0 / (step + 1)) * (minDelay + delayStep * step) < timeStep) {
                            delay = (int) Math.floor(timeStep * 1.0 / (minDelay + (step * delayStep)));
                            batchSize = (int) Math.ceil(itemCount * 1.0 / delay);
                            flushDelay = minDelay + step * delayStep;
                            break;
                        }
                    }
                } else {
                    batchSize = 1;
                }
                // If a flush is already queued, only batchSize and flushDelay change, and the
                // queued tick reads the new values when it runs.
                if (!posting) {
                    cancelFlush();
                    post(flushRunnable);
                }
            } else {
                cancelFlush();
                postDelayed(flushRunnable, delay);
            }
        }

        /**
         * Appends the last size beans of displayList to a copy of visibleList. Walking backward
         * while inserting each bean at the same index restores their order: for a, b, c it inserts
         * c, then b before it, then a before b. Hidden beans still count toward size. Time cells
         * are recomputed from the last old row on, so its gap to the first new row is checked.
         */
        synchronized List<DiscussBean> buildList(int size) {
            List<DiscussBean> newList = new ArrayList<>(visibleList.size() + size);
            newList.addAll(visibleList);
            int appendPos = visibleList.size();
            for (int index = displayList.size() - 1, count = 0; index >= 0 && count < size; index--, count++) {
                DiscussBean bean = displayList.get(index);
                if (isShownBean(bean)) {
                    newList.add(appendPos, bean);
                }
            }
            markTimeCells(newList, appendPos - 1);
            return newList;
        }

        /**
         * A null bean only runs the callback. Otherwise every queued item is shown first, then the
         * bean is queued and released by the timer.
         */
        public void enqueueLocal(final DiscussBean bean, final CompleteCallback callback) {
            if (bean == null) {
                if (callback != null) {
                    callback.onComplete();
                }
            } else {
                flushPending(new CompleteCallback() {
                    @Override
                    public void onComplete() {
                        synchronized (pendingList) {
                            pendingList.add(bean);
                        }
                        flushIfPending();
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });
            }
        }

        /**
         * Same as enqueueLocal for a whole list; the callback runs once the list is queued, not
         * when it is shown.
         */
        public void enqueueAll(final List<DiscussBean> list, final CompleteCallback callback) {
            if (list == null) {
                if (callback != null) {
                    callback.onComplete();
                }
            } else {
                flushPending(new CompleteCallback() {
                    @Override
                    public void onComplete() {
                        synchronized (pendingList) {
                            pendingList.addAll(list);
                        }
                        flushIfPending();
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });
            }
        }

        /**
         * Builds the new list on the executor and commits it through commitList, so the callback
         * runs on the main thread.
         */
        public void loadBatch(final CompleteCallback callback, final int addSize) {
            // Shut down in onDestroy; a commit posted before that may still chain here.
            if (singleExecutor.isShutdown()) {
                return;
            }
            singleExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    List<DiscussBean> newList = buildList(addSize);
                    commitList(newList, callback);
                }
            });
        }

        public void loadAll(final CompleteCallback callback) {
            if (singleExecutor.isShutdown()) {
                return;
            }
            singleExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    List<DiscussBean> newList = filterDisplayed();
                    commitList(newList, callback);
                }
            });
        }

        /**
         * Moves up to batchSize items from the head of pendingList into displayList and appends
         * them to visibleList, then notifies and scrolls to the bottom. With an empty queue only
         * the callback runs.
         */
        public void flushBatch(final CompleteCallback callback) {
            if (!pendingList.isEmpty()) {
                final List<DiscussBean> pending = new LinkedList<>();
                int batchCount = 0;
                synchronized (pendingList) {
                    while (!pendingList.isEmpty()) {
                        pending.add(pendingList.remove(0));
                        batchCount++;
                        if (batchCount >= batchSize) {
                            break;
                        }
                    }
                }
                if (!pending.isEmpty()) {
                    displayList.addAll(pending);
                    if (batchCount > 0) {
                        loadBatch(new CompleteCallback() {

                            @Override
                            public void onComplete() {
                                ChatRoomAdapter1.super.notifyDataSetChangedHF();
                                scrollToBottom(true);
                                if (callback != null) {
                                    callback.onComplete();
                                }
                            }
                        }, batchCount);
                        return;
                    }
                }
                notifyThen(callback);
            } else if (callback != null) {
                callback.onComplete();
            }
        }

        /**
         * Cancels the release timer and moves every queued item into displayList at once, then
         * rebuilds the whole list; unlike flushBatch it does not scroll.
         */
        public void flushPending(CompleteCallback callback) {
            cancelFlush();
            List<DiscussBean> rawPending;
            if (!pendingList.isEmpty()) {
                synchronized (pendingList) {
                    rawPending = new ArrayList<>(pendingList);
                    pendingList.clear();
                }
                displayList.addAll(rawPending);
                notifyThen(callback);
            } else {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        }

        /**
         * True only when the list's single row is an enter notice.
         */
        @Override
        public boolean isUpdating() {
            return !CollectionUtils.isEmpty(visibleList) && visibleList.size() == 1 && visibleList.get(0).enter_notice != null;
        }

        public void setItemListener(ItemListener listener) {
            itemListener = listener;
        }

        public void setServerLoaded(boolean serverLoaded) {
            this.serverLoaded = serverLoaded;
        }

        @Override
        public List<DiscussBean> getDiscussList() {
            return visibleList;
        }

        /**
         * Receives each page the data source returns. Before the first server load, displayList is
         * cleared. A refresh page is older than the rows shown, so it goes to the top, and on the
         * first load the kept enter notices are appended after it. Exceptions are logged and the
         * list is left as it is.
         */
        @Override
        public void notifyDataChanged(DetailData data, boolean isRefresh) {
            try {
                if (!isServerLoaded()) {
                    displayList.clear();
                }

                if (isRefresh) {
                    // Pull-to-refresh turns off once page 0 has been loaded, since no older page
                    // exists.
                    if (!dataSource.hasPreviousPage()) {
                        setPullToRefreshEnable(false);
                    }
                    displayList.addAll(0, data.getDiscussBeans());
                    if (!isServerLoaded() && !CollectionUtils.isEmpty(expertNotices)) {
                        this.displayList.addAll(expertNotices);
                    }
                    serverLoaded = true;
                } else {
                    displayList.addAll(data.getDiscussBeans());
                }
                notifyDataSetChangedHF();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Holds a row view and its normal background color for a delayed reset.
         */
        public abstract class HighlightRunnable implements Runnable {
            protected View view;
            protected int backgroundColor;

            HighlightRunnable(View view, int backgroundColor) {
                this.view = view;
                this.backgroundColor = backgroundColor;
            }
        }

        /**
         * Maps null or empty to the text "empty".
         */
        private String orEmpty(String value) {
            return TextUtils.isEmpty(value) ? "empty" : value;
        }

        /**
         * Indexes into visibleList, the rows actually shown. When the id is not found, targetPosition
         * stays 0 and the list scrolls to the top.
         */
        public void highlightDiscuss(DiscussPositionBean position, String id, List<DiscussRoom> rooms) {
            // Searches the visible rows and stops at the first id match. The adapter is not
            // notified here; the tint shows when the matching row is bound during the scroll.
            // showNewMessageAlert then either resumes polling on the last page or shows the
            // view-latest prompt.
            int targetPosition = 0;
            List<DiscussBean> list = visibleList;
            for (int index = 0; index < list.size(); index++) {
                DiscussBean discussBean = list.get(index);
                if (discussBean.id.equals(id)) {
                    highlightId = discussBean.id;
                    highlightActive = true;
                    targetPosition = index;
                    break;
                }
            }

            scrollToPosition(targetPosition);
            showNewMessageAlert();
        }

        /**
         * Sets isShowCreateTime from the end of the list down to startPos: a row shows its time
         * when it is the first row or comes at least time_cell seconds after the row before it.
         * Rows before startPos keep their flags. E.g. with time_cell 300 and times 10:00, 10:02
         * and 10:10, the first and the 10:10 rows show times and the 10:02 row does not.
         */
        private void markTimeCells(List<DiscussBean> list, int startPos) {
            ChatRoom chatRoom = ConfigManager.getConfig().chatroom;
            int timeCellMills = chatRoom.time_cell * 1000;
            List<DiscussBean> timeCells = new ArrayList<>();
            for (int index = list.size() - 1; index >= 0; index--) {
                if (index < startPos) {
                    break;
                }
                DiscussBean bean = list.get(index);
                DiscussBean prevBean = null;
                int prevIndex = index - 1;
                if (prevIndex >= 0 && prevIndex < list.size()) {
                    prevBean = list.get(prevIndex);
                }
                boolean condition;
                if (prevBean != null) {
                    Date createDate = DateTimeUtils.parseDateTime(bean.createtime);
                    Calendar createTime = Calendar.getInstance();
                    createTime.setTime(createDate);
                    Date prevDate = DateTimeUtils.parseDateTime(prevBean.createtime);
                    Calendar prevTime = Calendar.getInstance();
                    prevTime.setTime(prevDate);
                    long spacingMills = Math.abs(createTime.getTimeInMillis() - prevTime.getTimeInMillis());
                    condition = spacingMills >= timeCellMills;
                } else {
                    condition = true;
                }

                // Collected rows always end up hidden, so each row's flag depends only on its own
                // gap to the row before it.
                if (condition) {
                    if (!timeCells.isEmpty()) {
                        for (int timeCellIndex = 0; timeCellIndex < timeCells.size(); timeCellIndex++) {
                            timeCells.get(timeCellIndex).isShowCreateTime = false;
                        }
                        timeCells.clear();
                    }
                    bean.isShowCreateTime = true;
                } else {
                    timeCells.add(bean);
                }
            }
            if (!timeCells.isEmpty()) {
                for (int i = 0; i < timeCells.size(); i++) {
                    timeCells.get(i).isShowCreateTime = false;
                }
                timeCells.clear();
            }
        }

        /**
         * Cancels any reset still pending from an earlier bind of this recycled view. Highlighting
         * tints the GradientDrawable background, schedules the reset 3 s later and keeps it in the
         * view's tag so a later bind can cancel it; otherwise the reset runs at once.
         */
        public void highlightView(View view, int backgroundColor, boolean highlight) {
            if (view != null) {
                HighlightRunnable oldRunnable = (HighlightRunnable) view.getTag();
                if (oldRunnable != null) {
                    view.removeCallbacks(oldRunnable);
                }
                Runnable newRunnable = new HighlightResetRunnable(ChatRoomAdapter1.this, view, backgroundColor);
                if (highlight) {
                    Drawable drawable = view.getBackground();

                    if (drawable instanceof GradientDrawable) {
                        ((GradientDrawable) drawable).setColor(getResources().getColor(R.color.color_1afff200));
                    }
                    view.postDelayed(newRunnable, 3000);
                    view.setTag(newRunnable);
                } else {
                    newRunnable.run();
                }
            }
        }

        /**
         * Binds only enter-notice beans. Colors follow the saved night mode, and an unparsable
         * color is logged while the view keeps its previous one. A tap opens the notice URL in-app
         * or in a WebActivity.
         */
        @Override
        public void bindDiscuss(View view, TextView textView, final DiscussBean bean) {
            final ExpertNoticeInfo notice = bean != null ? bean.enter_notice : null;
            if (notice != null) {
                String bg_color;
                String color;
                if (!AppThemeModeManager.getInstance().isNightModeSaved()) {
                    bg_color = notice.getBg_color();
                    color = notice.getColor();
                } else {
                    bg_color = notice.getBg_color_night();
                    color = notice.getColor_night();
                }
                try {
                    int colorValue = Color.parseColor(color);
                    textView.setTextColor(colorValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    int bgColorValue = Color.parseColor(bg_color);
                    Drawable bgDrawable = new DrawableCreator.Builder().setSolidColor(bgColorValue).setCornersRadius(ScreenUtils2.dpToPx(App.getContext(), 4)).build();
                    textView.setBackgroundDrawable(bgDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                textView.setText(notice.getText());
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(notice.getText_url())) {
                            if (!WebToAppPage.openLocalPage(getActivity(), notice.getText_url())) {
                                WebActivity.open(getActivity(), notice.getText_url());
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * View lookups for a message row; one holder serves both the left and the right layout, so
     * both layouts must contain these ids.
     */
    public class ChatRoomHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView usernameView;
        ScaleHtmlView contentView;
        TextView timeView;
        RelativeLayout imageLayout;
        CircleImageView imageAvatar;
        TextView imageUsername;
        LinearVerticalLayout imageGrid;
        RatioImageView opImage;
        LinearLayout commentLayout;
        UserVerifyLabelView verifyView;

        ChatRoomHolder(View view) {
            super(view);
            this.avatar = (CircleImageView) view.findViewById(R.id.iv_user_pic);
            this.usernameView = (TextView) view.findViewById(R.id.tv_username);
            this.contentView = (ScaleHtmlView) view.findViewById(R.id.tv_comment);
            this.timeView = (TextView) view.findViewById(R.id.tv_time);
            this.imageLayout = (RelativeLayout) view.findViewById(R.id.rl_img);
            this.imageAvatar = (CircleImageView) view.findViewById(R.id.iv_img_user_pic);
            this.imageUsername = (TextView) view.findViewById(R.id.tv_img_username);
            this.imageGrid = (LinearVerticalLayout) view.findViewById(R.id.img_gridView);
            this.opImage = (RatioImageView) view.findViewById(R.id.iv_op_img);
            this.commentLayout = (LinearLayout) view.findViewById(R.id.ll_comment);
            // Links inside the message HTML go through linkListener, which sets linkClicking so
            // the row's own click handlers skip the same tap.
            contentView.setOnClickLinkListener(linkListener);
            this.verifyView = (UserVerifyLabelView) view.findViewById(R.id.iv_user_verify_view);
        }
    }

    /**
     * Holder for enter-notice rows (view type 4); only the notice text view is used.
     */
    public static class NoticeHolder extends RecyclerView.ViewHolder {
        private final TextView noticeText;

        NoticeHolder(View view) {
            super(view);
            noticeText = (TextView) view.findViewById(R.id.tv_notice);
        }
    }

    /**
     * Reads a discussion as a count file plus numbered page files, using two cursors. currentPage
     * is the oldest page loaded; it moves back on pull-to-refresh and is -1 before a load.
     * currentInfo.pageno is the newest page loaded going forward, and max_pageno the newest page
     * known from the count. hasMore is false because the fragment's tasks load newer pages.
     */
    public class DiscussDataSource implements IDataSource<DetailData> {
        public Discuss.Info currentInfo;
        public int currentPage = -1;
        private boolean loaded = false;
        private DiscussPositionBean position = null;
        public String baseUrl = "http://cache.example/json/";

        /**
         * A bean is dropped when any filter matches: a blacklisted author, a blacklisted related
         * uid or its ban flag; an image op of type "5"; or a bean hidden by the deletion list.
         */
        MessageFilter[] filters = new MessageFilter[]{
                new MessageFilter() {
                    @Override
                    public boolean matches(DiscussBean bean) {
                        if (dao != null) {
                            List<String> labels = dao.getLabels();
                            return dao.isBlocked(labels, bean.m_uid) || dao.containsAny(labels, bean.relation_uids) || bean.isBanFilter();
                        }
                        return false;
                    }
                },
                new MessageFilter() {
                    @Override
                    public boolean matches(DiscussBean item) {
                        String type = ImageOpener.parseType(item.img_op);
                        return TextUtils.equals("5", type);
                    }
                },
                new MessageFilter() {
                    @Override
                    public boolean matches(DiscussBean bean) {
                        return !isShownBean(bean);
                    }
                }
        };

        /**
         * Path form of the key with each "-" turned into "/", e.g. "a-b" becomes "a/b"; volatile
         * since task threads read it.
         */
        private volatile String discussId;
        /**
         * Rows per page file, taken from the comment config; pageOf divides by it.
         */
        private int sectionNum;
        private Gson gson;
        private BlacklistDao dao;
        private DiscussApi netHelper;

        /**
         * Replaces the default base address with the chat room domain. The blacklist DAO exists
         * only when a context is given; without it the blacklist filter matches nothing.
         */
        public DiscussDataSource(Context context, String discussKey, DiscussPositionBean position) {
            Comment comment = ConfigManager.getConfig().getComment();
            ChatRoom chatRoom = ConfigManager.getConfig().chatroom;
            if (!TextUtils.isEmpty(discussKey)) {
                this.discussId = discussKey.replaceAll("-", "/");
            }
            sectionNum = comment.section_num;
            this.baseUrl = chatRoom.domain + "/json/";
            gson = new Gson();
            if (context != null) {
                dao = new BlacklistDao(context);
            }
            netHelper = new DiscussApi(discussKey);
            this.position = position;
        }

        /**
         * Adds the current time as a query value so each request address is different. Parses the
         * count, then stores all_num and pushes it to the parent TabIndexStore.
         */
        private Discuss.Info fetchCount() throws Exception {
            StringBuilder builder = new StringBuilder(DiscussDataSource.this.baseUrl);
            builder.append(discussId)
                    .append("_count")
                    .append(".htm")
                    .append("?")
                    .append("abcd=").append(System.currentTimeMillis());
            String countJson = HttpUtils.get(builder.toString());
            Discuss.Info info = gson.fromJson(countJson, Discuss.Info.class);
            if (info != null) {
                totalCount = info.all_num;
                notifyTotalCount(totalCount);
            }
            return info;
        }

        public String getDiscussId() {
            return discussId;
        }

        /**
         * True before any load (-1) and while pages above 0 remain.
         */
        public boolean hasPreviousPage() {
            return currentPage == -1 || currentPage > 0;
        }

        /**
         * Fetches the page before currentPage and moves currentPage to it; at page 0 it returns
         * data with no discuss.
         */
        public DetailData loadPrevious() throws Exception {
            Discuss discuss = null;
            if (currentPage > 0) {
                discuss = fetchPage(currentPage - 1);
                currentPage = discuss.getInfo().pageno;
            }
            return new DetailData(null, null, discuss);
        }

        /**
         * Reads the count, sets pageno and max_pageno to the page of root_num, or pageno to the
         * page of the requested floor when a position was given, then fetches that page. A 404 on
         * the count yields an empty, loaded discussion at page 0; a 404 on the page yields an
         * empty page. The position is used once and then cleared.
         */
        public DetailData loadFirst() throws Exception {
            currentPage = -1;
            try {
                currentInfo = fetchCount();
                // E.g. root_num 45 with 20 rows per page gives page 2; a requested floor of 15
                // then moves pageno to page 0, leaving newer pages to load forward.
                currentInfo.pageno = pageOf(currentInfo.root_num);
                currentInfo.max_pageno = currentInfo.pageno;
                if (position != null) {
                    try {
                        int floor = Integer.parseInt(position.getFloor());
                        currentInfo.pageno = pageOf(floor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (NetworkExeption e) {
                e.printStackTrace();
                if (e.getHttpCode() == 404) {
                    Discuss discuss = new Discuss();
                    discuss.setInfo(new Discuss.Info(0, 0, 0, 0, 0));
                    currentPage = 0;
                    loaded = true;
                    position = null;
                    updateChatInfo(currentInfo);
                    return new DetailData(null, new ArrayList<DiscussBean>(), discuss, null, true);
                }
                throw e;
            }
            updateChatInfo(currentInfo);
            Discuss discuss = null;
            if (!TextUtils.isEmpty(discussId)) {
                try {
                    discuss = fetchPage(currentInfo.pageno);
                    currentPage = currentInfo.pageno;
                } catch (NetworkExeption e) {
                    e.printStackTrace();
                    if (e.getHttpCode() == 404) {
                        discuss = new Discuss(new Discuss.Info(currentInfo.root_num, currentInfo.all_num, currentPage, currentInfo.hot_num, currentInfo.gonggao_code), new ArrayList<DiscussBean>(0));
                        currentPage = currentInfo.pageno;
                    } else throw e;
                }
            }
            loaded = true;
            position = null;
            return new DetailData(null, null, discuss, null, true, currentInfo, discussId);
        }

        public void setDiscussId(String discussKey) {
            if (!TextUtils.isEmpty(discussKey)) {
                this.discussId = discussKey.replaceAll("-", "/");
            }
        }

        /**
         * When not loaded, it resets recording and loads the first page; otherwise it loads the
         * next older page. The page list is reversed before it is returned, and an exception while
         * reversing, such as a null list, is logged.
         */
        @Override
        public DetailData refresh() throws Exception {
            DetailData data;
            if (!isLoaded()) {
                if (netHelper != null) {
                    netHelper.reset();
                }
                data = loadFirst();
                if (netHelper != null) {
                    netHelper.record(data, currentPage, true);
                }
            } else {
                data = loadPrevious();
                if (netHelper != null) {
                    netHelper.record(data, currentPage, false);
                }
            }
            try {
                Collections.reverse(data.getDiscussBeans());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        /**
         * Also resets currentPage to -1, so hasPreviousPage is true until the next load.
         */
        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
            currentPage = -1;
        }

        public boolean isLoaded() {
            return loaded;
        }

        private Discuss fetchPage(int pageIndex) throws Exception {
            return requestPage(pageIndex, currentInfo);
        }

        /**
         * Zero-based page for a one-based count: (count - 1) / sectionNum, never below 0. With 20
         * per page, 20 gives 0, 21 gives 1 and 0 gives 0.
         */
        private int pageOf(int count) {
            int page = (count - 1) / sectionNum;
            if (page <= 0) {
                page = 0;
            }
            return page;
        }

        /**
         * The page file is named after the discuss id, "_" and the page index. The returned
         * Discuss carries the given info's counts with pageIndex as its page number, or zeros when
         * info is null.
         */
        private Discuss requestPage(int pageIndex, Discuss.Info info) throws Exception {
            StringBuilder builder = new StringBuilder(DiscussDataSource.this.baseUrl);
            builder.append(discussId)
                    .append("_")
                    .append(pageIndex)
                    .append(".htm")
                    .append("?")
                    .append("abcd=")
                    .append(System.currentTimeMillis());
            Logger.d("discuss", new Object[]{builder});
            String listJson = HttpUtils.get(builder.toString());
            Type type = new TypeToken<List<DiscussBean>>() {
            }.getType();
            List<DiscussBean> list = gson.fromJson(listJson, type);
            filterList(list);
            loadedPages++;
            Discuss discuss = new Discuss(new Discuss.Info(info != null ? info.root_num : 0, info != null ? info.all_num
                    : 0, pageIndex, info != null ? info.hot_num : 0, info != null ? info.gonggao_code : 0), list);
            return discuss;
        }

        /**
         * Removes beans that match any filter, then applies the same filtering to each bean's
         * children.
         */
        private void filterList(List<DiscussBean> messages) {
            Iterator<DiscussBean> iterator = messages.iterator();
            while (iterator.hasNext()) {
                DiscussBean bean = iterator.next();
                for (MessageFilter filter : filters) {
                    if (filter.matches(bean)) {
                        iterator.remove();
                        break;
                    }
                }
                filterList(bean.children);
            }
        }

        public DiscussApi getNetHelper() {
            return netHelper;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public DetailData loadMore() throws Exception {
            return null;
        }
    }

    /**
     * After a resume, updates only max_pageno on the current info and leaves pageno alone, so
     * isLastPage shows whether newer pages appeared while paused. A 404 counts as an empty
     * discussion.
     */
    public class CountLoadTask extends AsyncTask<Void, Void, Discuss.Info> {
        private CountLoadTask() {
        }

        @Override
        public Discuss.Info doInBackground(Void... voids) {
            Context context = getContext();
            if (context == null || !NetworkUtils2.isNetworkAvailable(context)) {
                return null;
            }

            try {
                Discuss.Info info = null;
                try {
                    info = dataSource.fetchCount();
                } catch (NetworkExeption e) {
                    e.printStackTrace();
                    if (e.getHttpCode() == 404) {
                        info = new Discuss.Info(0, 0, 0, 0, 0);
                    }
                }
                info.pageno = dataSource.pageOf(info.root_num);
                info.max_pageno = info.pageno;
                dataSource.currentInfo.max_pageno = info.max_pageno;
                return info;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs whether or not the count was read, so polling restarts even after a failure.
         */
        @Override
        public void onPostExecute(Discuss.Info info) {
            super.onPostExecute(info);
            reachedLastPage = isLastPage();
            schedulePoll();
        }
    }

    /**
     * One poll: re-reads the count and, when root_num grew, fetches every page from the lower to
     * the higher of the loaded and new page numbers, keeping only messages not already shown or
     * queued. Returns null when offline, when root_num has not grown, when a page fails, or on any
     * exception.
     */
    public class DiscussLoadTask extends AsyncTask<Void, Void, Discuss> {

        private boolean refreshMode;

        public DiscussLoadTask() {

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A poll closes a footer that a page load forced open.
            statusView.setForced(false);
        }

        public DiscussLoadTask(boolean isRefreshMode) {
            refreshMode = isRefreshMode;
        }

        @Override
        public Discuss doInBackground(Void... voids) {

            Context context = getContext();
            if (context == null || !NetworkUtils2.isNetworkAvailable(context)) {
                return null;
            }

            try {
                Discuss discuss = null;
                Discuss.Info info = null;
                try {
                    info = dataSource.fetchCount();

                } catch (NetworkExeption e) {
                    e.printStackTrace();
                    if (e.getHttpCode() == 404) {
                        info = new Discuss.Info(0, 0, 0, 0, 0);
                    }
                }
                // The notice manager receives every count, whether or not it grew.
                chatController.update(info, dataSource.discussId);
                info.pageno = dataSource.pageOf(info.root_num);
                info.max_pageno = info.pageno;
                Discuss.Info currentInfo = dataSource.currentInfo;
                // E.g. loaded pageno 1 (root_num 40) and a new root_num of 45 with 20 per page:
                // pages 1 and 2 are fetched, and fetchPageSafe drops the repeats from page 1.
                if (info.root_num > (currentInfo != null ? currentInfo.root_num : 0) && !TextUtils.isEmpty(dataSource.discussId)) {
                    int nextPage = Math.min(currentInfo != null ? currentInfo.pageno : 0, info.pageno);
                    int lastPage = Math.max(currentInfo != null ? currentInfo.pageno : 0, info.pageno);
                    Discuss.Info newInfo = new Discuss.Info(info.root_num, info.all_num, info.pageno, info.hot_num, info.gonggao_code);
                    discuss = new Discuss(newInfo, new ArrayList<DiscussBean>(0));
                    while (nextPage <= lastPage) {
                        Discuss page = fetchPageSafe(nextPage, discuss.getInfo());
                        if (page == null) {
                            return null;
                        } else {
                            List<DiscussBean> beans = page.getList();
                            if (!beans.isEmpty()) {
                                discuss.getList().addAll(beans);
                            }
                        }
                        nextPage++;
                    }
                    // currentInfo is replaced only after every page has arrived, so a failed poll
                    // asks for the same range next time.
                    dataSource.currentInfo = info;
                }
                return discuss;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Fetches one page and treats a 404 as an empty page; other network errors and exceptions
         * give null. Reverses the list, then drops any bean whose id is already in displayList or
         * pendingList. A local copy of the user's own message receives the server content instead.
         */
        public Discuss fetchPageSafe(int pageIndex, Discuss.Info info) {
            try {
                DiscussApi netApi = dataSource.getNetHelper();
                boolean recording = netApi != null ? netApi.isRecording() : false;
                Discuss discuss = null;
                try {
                    discuss = dataSource.requestPage(pageIndex, info);
                } catch (NetworkExeption e) {
                    e.printStackTrace();
                    if (e.getHttpCode() == 404) {
                        discuss = new Discuss(new Discuss.Info(info.root_num, info.all_num, info.pageno, info.hot_num, info.gonggao_code), new ArrayList<DiscussBean>(0));
                    } else {
                        return null;
                    }
                }
                if (netApi != null) {
                    netApi.recordDiscuss(discuss, pageIndex, recording);
                }
                List<DiscussBean> list = discuss.getList();
                if (list.isEmpty()) {
                    return discuss;
                }
                Collections.reverse(list);
                List<DiscussBean> displayList = adapter.getDisplayList();
                List<DiscussBean> pendingLista = adapter.getPendingList();
                if (displayList != null) {
                    for (Iterator<DiscussBean> iterator = list.iterator(); iterator.hasNext(); ) {
                        DiscussBean item = iterator.next();
                        for (int i = 0; i < displayList.size(); i++) {
                            if (TextUtils.equals(item.id, displayList.get(i).id)) {
                                if (displayList.get(i).isLocal) {
                                    displayList.get(i).content_v3 = item.getDiscussContent();
                                }
                                iterator.remove();
                                break;
                            }
                        }
                        for (int i = 0; i < pendingLista.size(); i++) {
                            if (TextUtils.equals(item.id, pendingLista.get(i).id)) {
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }
                return discuss;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Decides how new rows reach the screen. When the user has scrolled up and nothing is
         * queued or animating, or before the first load, rows go straight into displayList and the
         * alert counts them. Otherwise they are queued for timed release and the list follows to
         * the bottom. Every path ends by updating the empty state and scheduling the next poll.
         */
        public void applyResult(final List<DiscussBean> list) {
            List<DiscussBean> displayList = adapter.getDisplayList();
            final int prevItemCount = adapter.getItemCountHF();
            boolean atBottom = isAtBottom();
            boolean pending = adapter.hasPending();
            boolean adding = itemAnimator.isAdding();
            final CompleteCallback scheduleNext = new CompleteCallback() {
                @Override
                public void onComplete() {
                    refreshMode = false;
                    updateEmptyState();
                    schedulePoll();
                }
            };
            if (!atBottom && !pending && !adding || !dataSource.isLoaded()) {
                displayList.addAll(list);
                adapter.notifyThen(new CompleteCallback() {
                    @Override
                    public void onComplete() {
                        int diff = adapter.getItemCountHF() - prevItemCount;
                        if (diff > 0) {
                            markRefreshTime();
                            int totalNew;
                            // Counts add up across polls while the alert is visible: 3 new rows
                            // and then 2 more show "5条新消息".
                            if (newDataAlertView.getVisibility() != View.GONE && newDataAlertView.getTag() instanceof Integer) {
                                totalNew = (Integer) newDataAlertView.getTag();
                            } else {
                                totalNew = 0;
                            }
                            newDataAlertView.setVisibility(View.VISIBLE);
                            newDataAlertView.setTag(Integer.valueOf(totalNew + diff));
                            newDataAlertText.setText((totalNew + diff) + "条新消息");
                        }
                        scheduleNext.onComplete();
                    }
                });
            } else {
                final int addSize = countItems(list);
                final List<DiscussBean> mergedList = displayList;
                if (addSize > 0) {
                    adapter.enqueueAll(list, new CompleteCallback() {
                        @Override
                        public void onComplete() {
                            markRefreshTime();
                            scrollToBottom(addSize > 0);
                            scheduleNext.onComplete();
                        }
                    });
                } else {
                    // With nothing to add, queued rows are released at once and the empty list is
                    // appended.
                    adapter.flushPending(new CompleteCallback() {
                        @Override
                        public void onComplete() {
                            scrollToBottom(addSize > 0);
                            mergedList.addAll(list);
                            scheduleNext.onComplete();
                        }
                    });
                }
            }
        }

        @Override
        public void onPostExecute(Discuss result) {
            super.onPostExecute(result);
            List<DiscussBean> displayList = adapter.getDisplayList();
            // An empty or failed poll still schedules the next one, so polling continues.
            if (result != null && displayList != null && result.getList() != null && !result.getList().isEmpty()) {
                applyResult(result.getList());
            } else {
                updateEmptyState();
                schedulePoll();
            }
        }
    }

    public interface OnFinishListener {
        void onFinish();
    }

    /**
     * Loads the one page after currentInfo.pageno when it does not pass max_pageno, appends it to
     * the end and advances pageno. Its onPreExecute does not call super, so the footer stays
     * forced open with a loading message.
     */
    public class NextPageLoadTask extends DiscussLoadTask {

        private boolean showLoadingView = false;
        private OnFinishListener finishListener;

        NextPageLoadTask() {
            super();
        }

        @Override
        public void onPreExecute() {
            statusView.setForced(true);
            statusView.showLoading();
            if (showLoadingView) {
                mvcHelper.getLoadView().showLoading();
            }
        }

        NextPageLoadTask(OnFinishListener listener, boolean showLoading) {
            super();
            this.finishListener = listener;
            this.showLoadingView = showLoading;
        }

        @Override
        public Discuss doInBackground(Void... voids) {
            Context context = getContext();
            if (context == null || !NetworkUtils2.isNetworkAvailable(context)) {
                return null;
            }

            try {
                DiscussDataSource dataSource = MatchDetailChatRoomFragmentOld.this.dataSource;
                // Nothing to load without info, on the last page, or without a discuss id.
                if (dataSource == null || dataSource.currentInfo == null || dataSource.currentInfo.max_pageno == dataSource.currentInfo.pageno || TextUtils.isEmpty(dataSource.discussId)) {
                    return null;
                }
                Discuss.Info currentInfo = dataSource.currentInfo;
                int nextPage = currentInfo.pageno;
                int lastPage = currentInfo.max_pageno;
                Discuss.Info info = new Discuss.Info(currentInfo.root_num, currentInfo.all_num, currentInfo.pageno, currentInfo.hot_num, currentInfo.gonggao_code);
                Discuss discuss = new Discuss(info, new ArrayList<DiscussBean>(0));
                nextPage++;
                if (nextPage <= lastPage) {
                    Discuss page = fetchPageSafe(nextPage, discuss.getInfo());
                    if (page == null) {
                        return null;
                    } else {
                        List<DiscussBean> beans = page.getList();
                        discuss.getList().addAll(beans);
                    }
                    dataSource.currentInfo.pageno = nextPage;
                }
                return discuss;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Always rebuilds and runs showNewMessageAlert, so reaching the last page resumes polling;
         * then the optional listener runs and the loading view is restored.
         */
        @Override
        public void onPostExecute(Discuss result) {
            List<DiscussBean> displayList = adapter.getDisplayList();
            if (result != null && displayList != null && result.getList() != null && !result.getList().isEmpty()) {
                List<DiscussBean> pageBeans = result.getList();
                displayList.addAll(pageBeans);
            }
            adapter.notifyThen(new CompleteCallback() {
                @Override
                public void onComplete() {
                    showNewMessageAlert();
                    if (finishListener != null) {
                        finishListener.onFinish();
                    }
                    if (showLoadingView) {
                        mvcHelper.getLoadView().restore();
                    }
                }
            });
        }
    }

    /**
     * Tracks whether an add animation is running; while it is, applyResult queues arrivals instead
     * of adding them directly.
     */
    public class ChatRoomItemAnimator extends DefaultItemAnimator {

        private boolean adding = false;

        private ChatRoomItemAnimator() {
        }

        public boolean isAdding() {
            return adding;
        }

        @Override
        public void onAddFinished(RecyclerView.ViewHolder item) {
            super.onAddFinished(item);
            synchronized (this) {
                adding = false;
            }
        }

        @Override
        public void onAddStarting(RecyclerView.ViewHolder item) {
            super.onAddStarting(item);
            synchronized (this) {
                adding = true;
            }
        }
    }

    /**
     * Footer status view: when forced it opens to 50 dp and shows its text, otherwise it shrinks
     * to 1 px and hides the text. Each show call reapplies the current forced value first, so the
     * footer keeps its size whatever state it shows.
     */
    public class StatusLoadView extends MvcHelperFactory.DefaultLoadViewFactory {

        boolean forced;

        private StatusLoadView() {
        }

        private boolean isForced() {
            return forced;
        }

        @Override
        public void showMessage(String text) {
            setForced(isForced());
            super.showMessage(text);
        }

        @Override
        public void showFail(Exception e) {
            setForced(isForced());
            super.showFail(e);
        }

        @Override
        public void showLoading() {
            setForced(isForced());
            super.showLoading();
        }

        @Override
        public void showNomore() {
            setForced(isForced());
            super.showNomore();
        }

        /**
         * footView, textView and context come from the factory base class; without a context the
         * footer stays collapsed even when forced.
         */
        public void setForced(boolean forced) {
            this.forced = forced;
            ViewGroup.LayoutParams params = footView.getLayoutParams();
            if (forced && context != null) {
                params.height = ScreenUtils2.dpToPx(context, 50);
                textView.setVisibility(View.VISIBLE);
            } else {
                params.height = 1;
                textView.setVisibility(View.GONE);
            }
            footView.setLayoutParams(params);
        }
    }

}

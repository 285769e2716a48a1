/*
 * Shows one match's chat room as a scrolling message list and keeps it live by polling. The first
 * page and older pages come from DiscussDataSource, driven by a ListMvcHelper. A main-thread
 * Runnable starts a DiscussLoadTask each configured interval; the task fetches the room's
 * counters, downloads any pages added since the last known page, and hands the new messages to
 * appendMessages. ChatRoomAdapter1 holds three lists: every known message, a queue released in
 * timed batches through dispatchHandler, and the filtered list actually bound to rows, which is
 * rebuilt on a single-thread executor and swapped in on the main thread. Changing rooms (from the
 * preference, the switch dialog, arguments or login) runs setCurrentRoom, showRoomHeader,
 * enterChatRoom, notifyRoomChanged and then refreshRoom in that order. Resume and pause start and
 * stop polling, and onDestroy shuts the executor down, which also stops any further poll from
 * being scheduled.
 */
package com.valrilio.az.ui.contollers.detail.chat;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.mvc.OnRefreshViewRefreshListener;
import com.valrilio.az.R;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.detail.ExpertNoticeInfo;
import com.valrilio.az.entries.detail.ExpertSubscribeInfo;
import com.valrilio.az.entries.detail.SubscribeResult;
import com.valrilio.az.entries.guess.EpLiveInfoEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.PullRefreshModeController;
import com.valrilio.az.ui.contollers.detail.report.ReportLauncher;
import com.valrilio.az.ui.contollers.detail.view.EpExpertView;
import com.valrilio.az.ui.contollers.detail.view.EpGrassVideoEntryView;
import com.valrilio.az.ui.contollers.detail.view.EpHintView;
import com.valrilio.az.ui.contollers.detail.view.EpLiveAddExpertWechatView;
import com.valrilio.az.ui.contollers.detail.view.FloatExpertSubscribeView;
import com.valrilio.az.ui.contollers.detail.view.PlacardView;
import com.valrilio.az.ui.contollers.detail.view.VipEnterView;
import com.valrilio.az.ui.contollers.guess2.GuessHomeActivity;
import com.valrilio.az.ui.contollers.guess2.GuessPayConfig;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.views.ChatMenuPopup;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.CommentUtils;
import com.valrilio.app.utils.DisplayedMatchCache;
import com.valrilio.app.utils.NetworkUtils2;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.Call;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Rect;
import androidx.annotation.NonNull;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.helper.UserConfHelper;
import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.entries.config.ChatRoom;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DetailUrlInfo;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.GuideHelper;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.ui.contollers.detail.manager.DetailLiveController;
import com.valrilio.az.ui.contollers.play.PlayDialog;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import android.content.res.Configuration;
import android.widget.Button;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.valrilio.az.entries.event.DetailAnimScoreViewEvent;
import com.valrilio.az.ui.adapters.ExpertGotoBuyBinder;
import com.valrilio.az.ui.contollers.detail.view.rewardlayout.RewardView;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.IntentFilter;
import android.os.Bundle;
import com.valrilio.az.ui.views.recycler.FastScrollLinearLayoutManager;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import org.greenrobot.eventbus.EventBus;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.PopupWindow;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.detail.ShareDiscussImgEntity;
import com.valrilio.az.entries.guess.EpWxMinProgram;
import com.valrilio.az.ui.contollers.detail.DiscussShareListener;
import com.valrilio.az.ui.contollers.guess2.TipAutoHider;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.image.listener.ImageLoadCallback;
import com.valrilio.az.utils.network.callback.GsonCallback;
import java.util.HashMap;
import androidx.fragment.app.FragmentManager;
import com.valrilio.az.ui.contollers.detail.live.reward.RewardItem;
import com.valrilio.ui.views.htmlview.HtmlRegister;
import com.valrilio.ui.views.htmlview.HtmlTagBuilder;
import com.valrilio.app.utils.ParseUtils;
import java.util.Collections;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import android.graphics.Color;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import com.valrilio.az.ui.views.RatioImageView;
import com.valrilio.ui.views.htmlview.DispatchTagHandler;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.app.utils.StringUtils;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.image.open.ImageOpener;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import androidx.core.content.ContextCompat;
import com.valrilio.az.ui.mvc.RefreshHelper;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import android.text.Html;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.config.Comment;
import com.valrilio.az.ui.contollers.detail.ChatRoomCountLoader;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.utils.http.HttpUtils;
import java.lang.reflect.Type;
import java.util.Iterator;
import com.valrilio.az.biz.net.api.discuss.DiscussApi;

/**
 * Chat page used inside DetailActivity; most callbacks cast or check getActivity() against
 * DetailActivity, and a non-null detailActivity field is assigned only when the host is one.
 */
public class ChatRoomFragmentNew extends ChatRoomFragment {

    /**
     * Item-level callbacks the adapter raises; discussActionListener opens the poster's page on
     * click and a reply/report menu on long click.
     */
    public interface DiscussItemListener {

        void onItemClick(View v, DiscussBean data);

        void onItemLongClick(View v, DiscussBean data);
    }

    // Matches whose placard was closed by the user
    private final static List<String> pendingIds = new LinkedList<>();

    private PlacardView placardView;

    /**
     * True between setPageActive(true) and setPageActive(false); isChatEnabled reports it to the
     * base fragment.
     */
    private boolean chatRoomReady;

    /**
     * Current user's code, refreshed each time deletions arrive; isBlocked never hides this user's
     * own messages even if their ids are in the deleted list.
     */
    private String currentUid;

    private DetailActivity detailActivity;

    /**
     * Message ids removed through the notice manager's onDelete; isVisibleBean drops them from
     * every filtered list until a later onDelete replaces the list.
     */
    private List<String> blockedDiscussIds;

    /**
     * True between onResumeLazy and onPauseLazy, so a rotation only toggles polling while the page
     * is actually showing.
     */
    private boolean isChatVisible;

    /**
     * Time of the last recordStartTime call (new messages shown or a first load finished);
     * periodicTask keeps the screen awake for 60 seconds after it.
     */
    private long lastActiveTime;

    /**
     * True while the room switch dialog is showing; the chat room guide's canShow returns its
     * negation so the guide does not pop over the dialog.
     */
    private boolean pendingRefresh;

    /**
     * Set from isMaxPage when the counters task finishes.
     */
    private boolean hasMore;

    private DownloadHelper downloadHelper;

    /**
     * Taken from the intent_string_home_team argument and only passed into the notice click
     * statistics.
     */
    private String statRoomTag;

    /**
     * Taken from the intent_string_visit_team argument and only passed into the notice click
     * statistics.
     */
    private String statEntrance;

    /**
     * Spacer whose height follows the app bar's collapse offset, see appBarOffsetListener.
     */
    private View contentView;

    /**
     * Expert live data from the ep_info argument; updateLiveEntries reads it to fill the expert,
     * WeChat, hint and grass video entries in the live room.
     */
    private EpLiveInfoEntity liveInfo;

    private EpHintView hintView;

    private EpExpertView expertView;

    private EpLiveAddExpertWechatView wechatView;

    private EpGrassVideoEntryView grassVideoEntryView;

    /**
     * Delivers notices, deletions, enter notices and subscriptions to noticeCallback; released in
     * onDestroyViewLazy.
     */
    private ChatNoticeManager noticeManager;

    private ChatRewardController rewardController;

    /**
     * Expert-only notice beans built by the last onEnterNotice; notifyDataChanged does not read
     * this field (it rebuilds from placardView).
     */
    private List<DiscussBean> noticeBeans;

    /**
     * Pending share-image request; cancelLoadCall cancels it before a new share starts and on
     * destroy.
     */
    private Call loadCall;

    /**
     * Created once on the first share and reused; every share outcome path dismisses it.
     */
    private LoadDialog loadDialog;

    Runnable pendingRunnable;

    /**
     * Runs DiscussDataSource.refresh on pull or reset and passes the result to the adapter through
     * notifyDataChanged, reporting start and end to refreshStateListener.
     */
    private ListMvcHelper<DetailData> dataController;

    private PullToRefreshRecylerview refreshView;

    private RecyclerView recyclerView;

    private View loadingView;

    AsyncTask<?, ?, ?> loadTask;

    /**
     * "New messages" bar above the list. Its tag is either Boolean.TRUE, meaning a tap reloads the
     * room, or an Integer count of unseen messages; any other tag makes a tap jump to the bottom.
     */
    private View contentView2;

    /**
     * Load-more task; the scroll listener starts a new one only when the previous one has
     * finished.
     */
    private AsyncTask<?, ?, ?> loadTask2;

    private TextView titleView;

    /**
     * Despite its name, marks that the page has been activated once: the first activation reloads
     * the whole room, later ones only resume polling.
     */
    private boolean isLoadingMore;

    private ImageView avatarView;

    private TextView titleView2;

    /**
     * Set on each resume; the chat room guide reads it as its last-shown time.
     */
    private long lastUpdateTime;

    /**
     * Serializable detail parameters from the arguments; isNormalType dereferences it, so the
     * methods that use the load rules need it set.
     */
    private DetailParam detailParam;

    private EmptyViewHelper emptyViewHelper;

    /**
     * Becomes true once the guide reports it was shown, after which scheduleOverlay stops asking.
     */
    private boolean dialogShown;

    private DiscussDataSource dataSource;

    private Discuss.ChatRoomNum chatRoomNum;

    ChatRoomAdapter1 adapter;

    /**
     * Set when the fragment starts; stopStatistics measures the visit duration from it.
     */
    private long lastEventTime;

    /**
     * Last switch dialog shown; hideRoomSwitch dismisses it.
     */
    private ChatRoomSwitchDialogFragment switchDialog;

    private AsyncTask asyncTaskThird;

    private VipEnterView vipEnterView;

    /**
     * Set through setLoading; when true before onCreateViewLazy, that method skips all list,
     * polling and listener setup.
     */
    private boolean expertCardHidden;

    /**
     * Pull-refresh mode controller registered as a callback with DetailActivity.
     */
    private PullRefreshModeController detailHelper;

    /**
     * From intent_int_control_type_discussroom: 1 hides the switch-room button, 2 shows it, and
     * any other value shows it and also clears controlRoomId.
     */
    private int pageCount;

    /**
     * Holds the theme's primary color resolved in onCreateViewLazy.
     */
    private int pageOffset;

    private FloatExpertSubscribeView floatSubscribeView;

    /**
     * Room-enter report request; enterChatRoom cancels the previous one before sending a new one.
     */
    private Call cancelCall;

    /**
     * True from postRunnable or postRunnableDelayed until dispatchHandler dispatches its next
     * message or cancelDelayed runs; scheduleRefresh(0) only posts a batch task while it is false,
     * so one release cycle runs at a time.
     */
    private boolean isDispatching;

    /**
     * Long-press menu; dismissed before any programmatic scroll so it does not float over moved
     * rows.
     */
    ChatMenuPopup popupWindow;

    /**
     * Rooms offered for this match, from the arguments; switching is only offered with more than
     * one.
     */
    private ArrayList<DiscussRoom> discussRooms = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Room fixed by the caller. While non-empty, restoreRoom uses it instead of the saved
     * preference and showRoomSwitch and hideRoomSwitch do nothing.
     */
    private String controlRoomId = "";

    /**
     * Single thread, so filtering passes finish in the order they were queued; its shutdown in
     * onDestroy is also the signal scheduleRefresh checks to stop polling.
     */
    private final ExecutorService loadExecutor = Executors.newSingleThreadExecutor();

    /**
     * Ids cut off by trimToPosition; isVisibleBean keeps them out of every list until resetList
     * clears the set.
     */
    private final List<String> hiddenIds = new ArrayList<>();

    /**
     * Load view for the list; showEmpty restyles the retry button every time the empty state
     * appears.
     */
    private OldChatRoomView emptyListener = new OldChatRoomView() {
        @Override
        public void showEmpty() {
            super.showEmpty();
            styleRetryButton();
        }

        @Override
        public int getLayoutId() {
            return R.layout.view_load_chatroom_new;
        }
    };

    /**
     * Told whether the live room is active on each room refresh; dataHelper is the separate loader
     * that inserts grass items into lists.
     */
    private ChatGrassLoader grassLoader = new ChatGrassLoader();

    /**
     * Handler() binds to the looper of the thread that builds the fragment. Clearing isDispatching
     * before the message runs lets the posted batch task schedule the next batch from inside
     * itself.
     */
    @SuppressLint("HandlerLeak")
    private final Handler dispatchHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            isDispatching = false;
            super.dispatchMessage(msg);
        }
    };

    /**
     * Set when the user starts dragging and cleared by each appendMessages; it cancels the "still
     * at bottom" assumption that isHeaderShown would otherwise carry over.
     */
    private boolean isDataEmpty = false;

    /**
     * Whether the last appendMessages treated the list as scrolled to the bottom.
     */
    private boolean isHeaderShown = false;

    /**
     * Page key of the activity when the view was created; sent as the previous source in
     * statistics and handed back to the activity on stop.
     */
    private String lastFrom = null;

    private String currentFrom = null;

    /**
     * Whether the last item was visible when the page was deactivated; the next activation scrolls
     * to the bottom only if it was.
     */
    boolean isSubscribed = false;

    /**
     * Receives the notice manager's pushes; the live-mode checks mean notices are added to the
     * message list only in room "2".
     */
    ChatNoticeListener noticeCallback = new ChatNoticeListener() {
        @Override
        public void onNotice(List<ExpertNoticeInfo> list) {
            // A placard closed for this match, or notices switched off in config, clears the
            // placard instead of filling it.
            if (isNoticeSuppressed()) {
                placardView.clear();
            } else {
                placardView.setup(list, getCurrentRoom());
            }
            if (!isLiveMode()) {
                return;
            }
            // Notices become viewType-4 beans tagged with their own room, so isVisibleBean shows
            // them only in the matching room.
            List<DiscussBean> beans = buildNoticeBeans(list);
            if (beans != null && beans.size() > 0) {
                postDiscussBatch(beans);
            }
        }

        @Override
        public void onDelete(List<String> list) {
            if (adapter == null) {
                return;
            }
            // Reads the user code before storing the ids, since isBlocked compares against it
            // during the refilter below.
            currentUid = LocalStorageProvider.getInstance().get("account_String_userCode", "");
            blockedDiscussIds = list;
            adapter.refresh2();
        }

        @Override
        public void onEnterNotice(List<ExpertNoticeInfo> list) {
            // Only notices with is_ep equal to 1 survive; each bean is tagged with the adapter's
            // current topic id.
            noticeBeans = buildEpNoticeBeans(list);
            if (!CollectionUtils.isEmpty(noticeBeans) && adapter != null) {
                List<DiscussBean> roomBeans = new ArrayList<>();
                for (DiscussBean bean : noticeBeans) {
                    // Keeps only beans whose room still equals the current topic id, in case the
                    // room changed after the beans were built.
                    if (TextUtils.equals(adapter.getTopicId(), bean.room)) {
                        roomBeans.add(bean);
                    }
                }
                if (!roomBeans.isEmpty()) {
                    postDiscussBatch(roomBeans);
                }
            }
        }

        @Override
        public void onSubscribe(SubscribeResult result) {
            if (!isLiveMode()) {
                return;
            }
            if (result != null && detailActivity != null) {
                // Each VIP is shown once per match: DisplayedMatchCache records the id the first
                // time and later pushes skip it.
                if (vipEnterView != null && !CollectionUtils.isEmpty(result.getVip_list())) {
                    List<ExpertSubscribeInfo> list = new ArrayList<>();
                    for (int i = 0; i < result.getVip_list().size(); i++) {
                        ExpertSubscribeInfo info = result.getVip_list().get(i);
                        if (!DisplayedMatchCache.getInstance().contains(DisplayedMatchCache.TYPE_VIP_ENTER,
                                detailActivity.getMatchId(), info.getId())) {
                            DisplayedMatchCache.getInstance().add(DisplayedMatchCache.TYPE_VIP_ENTER,
                                    detailActivity.getMatchId(), info.getId());
                            list.add(info);
                        }
                    }
                    if (list.size() > 0) {
                        vipEnterView.setUp(list);
                    }
                }
                if (floatSubscribeView != null) {
                    floatSubscribeView.handleResult(result, detailActivity.getMatchId());
                }
            }
        }
    };

    /**
     * Re-enters the current room after login so the enter report carries the new account.
     */
    private final AccountManager.LoginListener loginListener = new AccountManager.LoginListener() {
        private boolean handled;

        @Override
        public void onLogin(String uid) {
            // Only the first login during this fragment's life re-enters; later logins are
            // ignored.
            if (handled) {
                return;
            }
            handled = true;
            // The 10 ms post runs the re-entry after the login callback has returned.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        enterChatRoom(adapter.getTopicId());
                    }
                }
            }, 10L);
        }

        @Override
        public void onLogout() {}
    };

    /**
     * Adds top spacing to the first row while the placard covers the top of the list.
     */
    PlacardView.VisibleChangeListener placardVisibilityListener = new PlacardView.VisibleChangeListener() {
        @Override
        public void onVisibleChanged(boolean visible) {
            toggleItemDecoration(visible);
        }
    };

    /**
     * Records the match in the shared closed list so isNoticeSuppressed keeps the placard hidden
     * for this match for as long as the process lives.
     */
    PlacardView.PlacardClickListener placardDismissListener = new PlacardView.PlacardClickListener() {
        @Override
        public void onPlacardClick() {
            String matchId = detailActivity.getMatchId();
            // Skips empty ids and duplicates so the list grows by at most one entry per match.
            if (!TextUtils.isEmpty(matchId) && !pendingIds.contains(matchId)) {
                pendingIds.add(matchId);
            }
            placardView.clear();
        }
    };

    View.OnClickListener signNoticeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The notice object is stored on the view under the sign_notice id; views without it
            // are ignored.
            Object tag = v.getTag(R.id.sign_notice);
            if (tag instanceof ExpertNoticeInfo) {
                onNoticeClicked((ExpertNoticeInfo) tag);
            }
        }
    };

    /**
     * Resizes the spacer so its height equals the part of the app bar still shown.
     */
    private final AppBarLayout.OnOffsetChangedListener appBarOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (contentView != null) {
                ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // AppBarLayout reports 0 when fully expanded and minus the scroll range when
                // collapsed; with a range of 300 and an offset of -120 the spacer is 180 px tall.
                layoutParams.height = totalScrollRange + verticalOffset;
                contentView.setLayoutParams(layoutParams);
            }
        }
    };

    /**
     * Releases queued messages in batches; while it is enabled, message rows hide their avatars.
     * Each refresh start disables it.
     */
    ChatRoomBatchScheduler discussState = new ChatRoomBatchScheduler();

    /**
     * Makes startStatistics run only on the first start of the fragment.
     */
    boolean firstLoad = true;

    private final OnRefreshViewRefreshListener refreshListener = new OnRefreshViewRefreshListener() {
        @Override
        public void onRefresh() {
            Analytics.onEvent("事件", "内页下拉刷新",
                    new StatisticsParams(lastFrom, "综合内页", null));
        }
    };

    /**
     * Shows a toast only when connectivity is lost; reconnection and other actions do nothing.
     */
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // A null context or a connected network ends the handler before the toast.
                if (context == null || NetworkUtils2.isConnected(context))
                    return;
                ToastUtils.showToast(getApplicationContext(), "您的网络不给力，请检查网络");
            }
        }
    };

    /**
     * Keeps the reading position across refreshes: before a refresh it remembers the first shown
     * message, and after it either scrolls back to that message or, on a first load, scrolls to
     * the bottom and starts polling.
     */
    OnRefreshStateChangeListener<DetailData> refreshStateListener = new OnRefreshStateChangeListener<DetailData>() {
        // Id of the first message before the refresh, used to return to it afterwards
        String anchorId;
        boolean pendingScroll;
        boolean forceReload;

        @Override
        public void onEndRefresh(IDataAdapter<DetailData> dataAdapter, DetailData result) {
            // A closed room gets the closed tip from updateEmptyState; no scrolling or polling is
            // started.
            if (shouldShowCloseRoom()) {
                return;
            }
            DetailData data = dataAdapter.getData();
            if (data != null) {
                List<DiscussBean> discussBeans = data.getDiscussBeans();
                int loadNum = getLoadNum();
                // In append mode a page shorter than the load count triggers one more refresh with
                // forceReload set, so the next start does not anchor.
                if (dataSource.isAppendMode() && (discussBeans == null || discussBeans.size() < loadNum)
                        && dataSource.hasMore()) {
                    forceReload = true;
                    dataController.refresh();
                    return;
                }
                // Pull-to-refresh prepends older messages; finding the old first message in the
                // new data and scrolling to its index keeps the view where the user was.
                if (!TextUtils.isEmpty(anchorId) && discussBeans != null) {
                    for (int i = 0; i < discussBeans.size(); i++) {
                        if (TextUtils.equals(discussBeans.get(i).id, anchorId)) {
                            scrollToIndex(i);
                            return;
                        }
                    }
                }
            }
            // Set only for a first load or a forced reload; the block runs once and clears the
            // flags.
            if (pendingScroll) {
                pendingScroll = false;
                forceReload = false;
                pushDataToActivity();
                DiscussPositionBean discussPostion;
                if (detailParam != null) {
                    discussPostion = detailParam.getDiscussPostion();
                } else {
                    discussPostion = null;
                }
                // A requested message position is consumed once, so later refreshes fall back to
                // the bottom.
                if (discussPostion != null) {
                    detailParam.setDiscussPostion(null);
                    scrollToDiscuss(discussPostion);
                } else {
                    // The poll is run immediately rather than after one interval, so fresh
                    // messages arrive right after the first page.
                    scrollToBottom(true);
                    refreshNow();
                }
                // Starts the 60-second keep-screen-on window.
                recordStartTime();
            }
        }

        @Override
        public void onStartRefresh(IDataAdapter<DetailData> dataAdapter) {
            // Stops batched release while the list is being reloaded, which also brings back
            // avatars on bind.
            discussState.setEnabled(false);
            // A forced reload never anchors and always scrolls once it ends.
            if (forceReload) {
                anchorId = "";
                pendingScroll = true;
                return;
            }
            DetailData data = dataAdapter.getData();
            if (data != null) {
                List<DiscussBean> discussBeans = data.getDiscussBeans();
                // A non-empty list means this is a pull for older messages: remember the first id
                // and do not scroll to the bottom.
                if (discussBeans != null && !discussBeans.isEmpty()) {
                    anchorId = discussBeans.get(0).id;
                    return;
                }
            }
            anchorId = "";
            // An empty list is a first load; it scrolls at the end unless an older page is shown
            // in append mode.
            pendingScroll = !dataSource.isAppendMode();
        }
    };

    /**
     * Click opens the poster's page; long click offers reply and report in a popup above the
     * pressed view.
     */
    DiscussItemListener discussActionListener = new DiscussItemListener() {
        @Override
        public void onItemClick(View v, DiscussBean data) {
            if (data == null) {
                return;
            }
            DiscussBean.UserNameIconShowData style = data.user_style;
            // Experts are recognised by user_style.is_expert equal to "1"; a missing style counts
            // as not an expert.
            boolean isExpert = style != null && "1".equals(style.is_expert);
            // A userid of "0" falls back to m_uid.
            String userId = !"0".equals(data.userid) ? data.userid : data.m_uid;
            // Grass items tag the following purchase with the chat grass source before navigating.
            if (data.mIsGrassBean) {
                GuessPayConfig.setSecondary("综合内页_聊天室种草");
            }
            if (isExpert) {
                GuessHomeActivity.start(getActivity(), "综合内页", userId, false);
            } else {
                CommentUtils.openUserSpace(getActivity(), data, "综合内页");
            }
        }

        @Override
        public void onItemLongClick(View v, DiscussBean data) {
            if (data == null) {
                return;
            }
            List<ChatMenuPopup.ChatMenuItem> list = new ArrayList<>(3);
            list.add(new ChatMenuPopup.ChatMenuItem("回复", R.drawable.biz_tie_comment_tool_reply) {
                @Override
                public void onItemClick(View clickedView, ChatMenuPopup.ChatMenuItem item) {
                    // Reply is forwarded to the activity only when it implements the discuss-click
                    // callback; otherwise the item does nothing.
                    if (getActivity() instanceof ChatRoomFragment.OnDiscussClickListener) {
                        ((ChatRoomFragment.OnDiscussClickListener) getActivity()).onDiscussClick(data);
                    }
                }
            });
            list.add(new ChatMenuPopup.ChatMenuItem("举报", R.drawable.biz_tie_comment_tool_report) {
                @Override
                public void onItemClick(View clickedView, ChatMenuPopup.ChatMenuItem item) {
                    ReportLauncher.openForDiscuss(detailActivity, data);
                }
            });

            Context context = getContext();
            if (context != null) {
                // The popup is laid out for min(3, items) entries, two here.
                popupWindow = new ChatMenuPopup(context, list, Math.min(3, list.size()));
                // Centered horizontally on the view and placed fully above it: with the view at y
                // 500, 80 px tall, and a 60 px popup, showPopupAt adds 80 and this offset
                // subtracts 140, so the popup spans 440 to 500.
                showPopupAt(popupWindow, v,
                        v.getWidth() / 2 - popupWindow.getWidth() / 2,
                        -v.getHeight() - popupWindow.getHeight());
            }
        }
    };

	/**
	 * Patch redirect slot read by the PatchProxy.proxy checks that open most methods; when a check
	 * reports isSupported, the method returns the redirected result and skips its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Passed as the refresh flag to the next DiscussLoadTask built by periodicTask, then cleared.
	 */
	private boolean firstRequest;

	/**
	 * Poll task from periodicTask; a new tick cancels it if it is still running.
	 */
	private AsyncTask<?, ?, ?> asyncTaskFirst;

	/**
	 * Counts taken from the last data pushed to the activity.
	 */
	private Discuss.ChatRoomNum lastChatRoomNum;

	private ChatGrassLoader dataHelper;

	/**
	 * Appended after the server page on the first load in notifyDataChanged.
	 */
	private List<DiscussBean> discussBeans;

	/**
	 * cancelRefreshCall cancels it and clears the field.
	 */
	private Call refreshCall;

	/**
	 * Footer load view passed to dataController; setExpanded toggles the 50 dp "load more" footer.
	 */
	ChatLoadingView cardHelper = new ChatLoadingView();

	public interface ActionCallback {

		void onDone();
	}

	/**
	 * Reacts to two stored settings: the article font size, which rescales every row, and the
	 * saved room, which switches rooms when the switch button is showing.
	 */
	SharedPreferences.OnSharedPreferenceChangeListener prefChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			if (PatchProxy.proxy(new Object[]{sharedPreferences, key}, this, changeQuickRedirect, false, 12174,
					new Class[]{SharedPreferences.class, String.class}, Void.TYPE).isSupported) {
				return;
			}
			if ("detail_int_news_fontsize".equals(key)) {
				// Reloads the scale before refiltering so rebound rows pick up the new size.
				adapter.loadFontSize();
				adapter.refreshData((ActionCallback) null);
			} else if ("live_discuss_room_value".equals(key)) {
				// A hidden switch button means the room is fixed for this page, so a saved-room
				// change is ignored.
				if (null != loadingView && loadingView.getVisibility() == View.GONE) {
					return;
				}
				controlRoomId = "";
				// With one room or none there is nothing to switch to; the config upload is
				// skipped too.
				if (null != discussRooms && discussRooms.size() > 1) {
					UserConfHelper.getInstance().uploadUserConf();
					// The stored value is "id,name"; the first field is the room id. An empty
					// value gives a single empty field, which containsRoom rejects unless a room
					// has an empty id.
					String[] array = LocalStorageProvider.settingsStorage().get(key, "").split(",");
					// Already in that room: nothing to do.
					if (TextUtils.equals(adapter.getTopicId(), array[0])) {
						return;
					}
					if (containsRoom(array[0])) {
						adapter.setCurrentRoom(array[0]);
						showRoomHeader(array[0]);
						enterChatRoom(array[0]);
						notifyRoomChanged(array[0]);
						refreshRoom();
					}
				}
			}
		}
	};

	/**
	 * One poll tick. It does not reschedule itself: the DiscussLoadTask it starts calls
	 * scheduleRefresh when it finishes, so the next tick waits for the current one.
	 */
	private final Runnable periodicTask = new Runnable() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public void run() {
			if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12179, new Class[0], Void.TYPE).isSupported) {
				return;
			}
			scheduleOverlay();
			// keep the screen on only within a minute of the last scroll
			if (Math.abs(lastActiveTime - System.currentTimeMillis()) >= 60000L) {
				if (recyclerView != null) {
					recyclerView.setKeepScreenOn(false);
				}
			} else if (recyclerView != null) {
				recyclerView.setKeepScreenOn(true);
			}
			if (asyncTaskFirst != null && asyncTaskFirst.getStatus() != AsyncTask.Status.FINISHED) {
				asyncTaskFirst.cancel(true);
			}
			Context context = getContext();
			// With network but no first load yet, a full refresh is run instead of a poll.
			if (context != null && NetworkUtils2.isNetworkAvailable(context) && !dataSource.isLoaded()) {
				dataController.refresh();
				return;
			}
			// Without network the task returns null at once and its completion still calls
			// scheduleRefresh, so polling keeps retrying each interval.
			asyncTaskFirst = new DiscussLoadTask(firstRequest, true).execute();
			firstRequest = false;
		}
	};

	/**
	 * Set for 50 ms after a link is handled; the content click listeners and onNoticeClicked
	 * return early while it is set, so a tap that hits both the link and its view acts once.
	 */
	boolean firstLoad2 = false;

	/**
	 * Routes links found in messages and notices: a placeholder link acts as a tap on the message;
	 * otherwise an in-app page, the play dialog or a web page opens.
	 */
	HtmlView.OnLinkClickListener linkHandler = new HtmlView.OnLinkClickListener() {

		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public boolean onLinkClick(HtmlView view, String url) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 12185,
					new Class[]{HtmlView.class, String.class}, Boolean.TYPE);
			if (result.isSupported) {
				return (Boolean) result.result;
			}
			firstLoad2 = true;
			String matchUrl = detailParam != null ? detailParam.getDetailUrl() : null;
			// The placeholder link value stands for a tap on the message itself, so it is passed
			// to onItemClick with the bean stored on the view.
			if (TextUtils.equals("default_empty_url", url) && view != null) {
				DiscussItemListener listener = discussActionListener;
				if (listener != null) {
					listener.onItemClick(view, (DiscussBean) view.getTag(R.id.tag_discuss));
				}
				mainHandler.postDelayed(new Runnable() {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public void run() {
						firstLoad2 = false;
					}
				}, 50);
				return true;
			}
			// The grass flag is stored on the content view by onBindViewHolderHF; notice links
			// pass a null view and are never grass.
			boolean isGrassAd = view != null
					&& view.getTag(R.id.tag_bool_grass) instanceof Boolean
					&& (Boolean) view.getTag(R.id.tag_bool_grass);
			if (isGrassAd) {
				GuessPayConfig.setSecondary("综合内页_聊天室种草");
				String id = UrlParamParser.parse(url).get("scheme_id");
				StatisticsReporter.reportEvent("综合内页", "点击聊天室种草", new StatisticsParams().setScheme_id(id).setUrl(matchUrl));
			}
			// The match_url parameter of the link is replaced with this page's detail URL before
			// it is opened.
			String pageUrl = UrlParamParser.replaceParam(url, "match_url", matchUrl);
			if (!WebToAppPage.openLocalPage(getActivity(), pageUrl, "综合内页_聊天室")) {
				// The play dialog is used only when both the download helper and detail parameters
				// exist; otherwise a web page opens.
				if (downloadHelper != null && detailParam != null) {
					String labels = "评论";
					Channel channel = new Channel("评论", url);
					// Ensures the labels include the comment label: empty labels become just that
					// label, labels already holding it stay as they are, and any other value gets
					// it appended after a comma.
					if (TextUtils.isEmpty(detailParam.getLabels()) || detailParam.getLabels().contains("评论")) {
						if (!TextUtils.isEmpty(detailParam.getLabels())) {
							labels = detailParam.getLabels();
						}
					} else {
						labels = detailParam.getLabels() + "," + "评论";
					}
					detailParam.setLabels(labels);
					Activity activity = getActivity();
					if (activity != null) {
						PlayDialog dialog = new PlayDialog(activity, downloadHelper, detailParam, channel, detailParam.getTitle());
						dialog.setListener(new PlayDialog.StreamListener() {
							public static ChangeQuickRedirect changeQuickRedirect;

							@Override
							public boolean handleStream(ZhiboStream stream) {
								PatchProxyResult result1 = PatchProxy.proxy(new Object[]{stream}, this, changeQuickRedirect, false,
										12186, new Class[]{ZhiboStream.class}, Boolean.TYPE);
								if (result1.isSupported) {
									return (Boolean) result1.result;
								}
								// Live and animation streams are handed to the page's live
								// controller; every stream is reported handled by returning true.
								if (TextUtils.equals(stream.type, "live")
										|| TextUtils.equals(stream.type, "animation")) {
									DetailLiveController controller = ManagerLocator.findLiveController(activity);
									if (controller != null) {
										controller.setStream(stream);
									}
								}
								return true;
							}
						});
						// A finishing activity cannot show a dialog, so it is skipped.
						if (!activity.isFinishing()) {
							dialog.show();
						}
					}
				} else {
					Intent intent = new Intent(getActivity(), WebActivity.class);
					intent.putExtra("web_parameter", new WebParameter(url));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			}
			// Clears the guard after 50 ms, leaving the view click from the same tap to see it
			// set.
			mainHandler.postDelayed(new Runnable() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void run() {
					firstLoad2 = false;
				}
			}, 50);
			return true;
		}
	};

	/**
	 * Pushes the first row down while the placard is visible, see toggleItemDecoration.
	 */
	RecyclerView.ItemDecoration topSpaceDecoration = new RecyclerView.ItemDecoration() {

		public static ChangeQuickRedirect changeQuickRedirect;

		public static final int TOP_SPACE = 45;

		@Override
		public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
			if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 12187,
					new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
				return;
			}
			super.getItemOffsets(outRect, view, parent, state);
			// Only adapter position 0 gets the 45 dp top inset; the other rows keep their normal
			// offsets.
			if (parent.getChildAdapterPosition(view) == 0) {
				outRect.top = ScreenUtils2.dpToPx(App.getContext(), TOP_SPACE);
			}
		}
	};

	/**
	 * Sends a snapshot of every known message and the room counters to DetailActivity, and records
	 * the counts. Nothing is sent before the first load completes.
	 */
	private void pushDataToActivity() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12132, new Class[0], void.class).isSupported) {
			return;
		}
		if (adapter != null && dataSource != null && dataSource.isLoaded()) {
			final DetailActivity activity = (DetailActivity) getActivity();
			if (activity != null) {
				DetailData data = new DetailData();
				final Discuss discuss = new Discuss();
				discuss.setList(adapter.getAllDiscuss());
				data.setDiscuss(discuss);
				Discuss.Info info = dataSource.discussInfo;
				Discuss.Info activityInfo = null;
				if (info != null) {
					dataSource.getDiscussCache();
					// A copy of the counters, so later changes to the data source's info do not
					// alter the snapshot.
					activityInfo = new Discuss.Info(info.root_num, info.all_num + 0, info.all_short_num,
							info.pageno, info.hot_num, info.gonggao_code);
				}
				discuss.setInfo(activityInfo);
				if (activityInfo != null) {
					lastChatRoomNum = new Discuss.ChatRoomNum(activityInfo.all_num, activityInfo.all_short_num);
				}
				activity.onDataLoaded(this, data);
			}
		}
	}

	/**
	 * At the newest page, or before any counters exist, only polling resumes; otherwise the bar
	 * offers a reload and the footer offers more.
	 */
	private void updateLoadMoreState() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12130, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (isMaxPage() || isDataSourceEmpty()) {
			scheduleRefresh();
		} else {
			// Boolean.TRUE tells the bar's click handler to reload the whole room rather than
			// scroll.
			contentView2.setTag(Boolean.TRUE);
			titleView.setText("查看最新消息");
			contentView2.setVisibility(View.VISIBLE);
			cardHelper.setExpanded(true);
			cardHelper.showText("点击加载更多");
		}
	}

	private void cancelLoadCall() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12096, new Class[0], void.class).isSupported) {
			return;
		}
		// Read into a local so the null and cancelled checks look at the same call.
		Call call = loadCall;
		if (call != null && !call.isCanceled()) {
			loadCall.cancel();
			loadCall = null;
		}
	}

	private void cancelRefreshCall() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12149, new Class[0], void.class).isSupported) {
			return;
		}
		Call call = refreshCall;
		if (call != null && !call.isCanceled()) {
			refreshCall.cancel();
			refreshCall = null;
		}
	}

	/**
	 * Stops the tick, cancels the poll and load-more tasks, and releases the screen-awake flag.
	 */
	private void stopPolling() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12123, new Class[0], void.class).isSupported) {
			return;
		}
		mainHandler.removeCallbacks(periodicTask);
		if (asyncTaskFirst != null && asyncTaskFirst.getStatus() != AsyncTask.Status.FINISHED) {
			asyncTaskFirst.cancel(true);
		}
		if (loadTask2 != null && loadTask2.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask2.cancel(true);
		}
		if (recyclerView != null) {
			recyclerView.setKeepScreenOn(false);
		}
	}

	private void refreshDiscussList() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12131, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (adapter == null) {
			return;
		}
		// Only acts when grass data is ready; it keeps the list pinned to the bottom if it already
		// was, then resends the data to the activity.
		if (dataHelper.hasGrass()) {
			boolean isLastItemVisible = isLastItemVisible();
			dataHelper.insertGrass(adapter.getAllDiscuss(), adapter.getRoomId());
			adapter.notifyDataSetChangedHF();
			if (isLastItemVisible) {
				scrollToBottom(true);
			}
			pushDataToActivity();
		}
	}

	private void scheduleOverlay() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12120, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// The guide is asked at most until it reports shown once; it receives the last resume
		// time, the total message count and whether the switch dialog is closed.
		if (!dialogShown && detailParam != null) {
			dialogShown = GuideHelper.tryShowChatRoomGuide(getContext(), detailParam.getPageType(), new GuideHelper.ChatRoomContext() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public long getLastShownTime() {
					PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12176,
							new Class[0], Long.TYPE);
					if (result.isSupported) {
						return (Long) result.result;
					}
					return lastUpdateTime;
				}

				@Override
				public int getShownCount() {
					PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12175,
							new Class[0], Integer.TYPE);
					if (result.isSupported) {
						return (Integer) result.result;
					}
					return getAllNum();
				}

				@Override
				public boolean canShow() {
					PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12177,
							new Class[0], Boolean.TYPE);
					if (result.isSupported) {
						return (Boolean) result.result;
					}
					return !pendingRefresh;
				}
			});
		}
	}

	/**
	 * Decides whether the visible list is capped at the load count. The room-id list comes from
	 * the server counters when present, else from config, using load_more for normal pages and
	 * f_load_more otherwise. A room in the list is not capped, so this returns false for it.
	 */
	private boolean shouldLoadMore() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12117, new Class[0],
				boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		int[] load_more = null;
		if (dataSource != null && dataSource.discussInfo != null) {
			if (isNormalType()) {
				load_more = dataSource.discussInfo.load_more;
			} else {
				load_more = dataSource.discussInfo.f_load_more;
			}
		}
		if (load_more == null) {
			if (isNormalType()) {
				load_more = ConfigManager.getConfig().chatroom.load_more;
			} else {
				load_more = ConfigManager.getConfig().chatroom.f_load_more;
			}
		}
		return !containsRoomId(load_more);
	}

	/**
	 * True when the server counters list the current room in close_room; without counters it is
	 * false.
	 */
	private boolean shouldShowCloseRoom() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12118, new Class[0],
				boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		int[] close_room = null;
		if (dataSource != null && dataSource.discussInfo != null) {
			close_room = dataSource.discussInfo.close_room;
		}
		return containsRoomId(close_room);
	}

	/**
	 * Total message count from the server counters, 0 before any load.
	 */
	private int getAllNum() {
		int defaultValue = 0;
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12112, new Class[0],
				int.class);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		DiscussDataSource dataSource = this.dataSource;
		if (dataSource != null && dataSource.discussInfo != null) {
			return dataSource.discussInfo.all_num;
		}
		return defaultValue;
	}

	/**
	 * Picks the configured load rule whose room_id, as text, equals the current room id; null when
	 * there is none or the room id is empty.
	 */
	private ChatRoom.LoadRule findLoadRule() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12116, new Class[0],
				ChatRoom.LoadRule.class);
		if (result.isSupported) {
			return (ChatRoom.LoadRule) result.result;
		}
		ChatRoom.LoadRule[] rules = ConfigManager.getConfig().chatroom.load_rule;
		String chatTitle = getChatTitle();
		if (!TextUtils.isEmpty(chatTitle) && rules != null && rules.length > 0) {
			for (ChatRoom.LoadRule rule : rules) {
				if (rule != null && TextUtils.equals(String.valueOf(rule.room_id), chatTitle)) {
					return rule;
				}
			}
		}
		return null;
	}

	/**
	 * Prefers the comment key from the detail URL info's rooms data and falls back to the detail
	 * parameters' key.
	 */
	private String findDiscussKey() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12076, new Class[0],
				String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		DetailParamsModel model = ManagerLocator.findDetailParams(getActivity());
		String discussKey = null;
		DetailUrlInfo detailUrlInfo = model != null ? model.getDetailUrlInfo() : null;
		if (detailUrlInfo != null) {
			DetailUrlInfo.RoomsData roomsData = detailUrlInfo.rooms_data;
			if (roomsData != null) {
				discussKey = roomsData.pinglun;
			}
		}
		// fall back to the key carried by the detail parameters
		if (TextUtils.isEmpty(discussKey) && detailParam != null) {
			discussKey = detailParam.getDiscussKey();
		}
		return discussKey;
	}

	/**
	 * Messages to show per load. Normal pages use the rule's load_num when positive; any page
	 * falls back to f_load_num when positive, then 20. A normal page whose rule has load_num 0 and
	 * f_load_num 30 gets 30.
	 */
	private int getLoadNum() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12113, new Class[0],
				int.class);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		ChatRoom.LoadRule rule = findLoadRule();
		if (isNormalType() && rule != null && rule.load_num > 0) {
			return rule.load_num;
		}
		if (rule != null && rule.f_load_num > 0) {
			return rule.f_load_num;
		}
		return 20;
	}

	/**
	 * True when the page last loaded equals the newest page; false before any counters.
	 */
	private boolean isMaxPage() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12128, new Class[0],
				boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		return dataSource != null && dataSource.discussInfo != null
				&& dataSource.discussInfo.max_pageno == dataSource.discussInfo.pageno;
	}

    private String roomName;

    private AsyncTask<?, ?, ?> refreshTask;

    private AsyncTask infoTask;

    private boolean needReload;

    private PullRefreshModeController refreshController;

    private int retryTextColor;

    ChatLoadingView loadViewFactory = new ChatLoadingView();

    private void initRewardView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12083, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The reward controller is created only inside DetailActivity, since it needs the match
        // id.
        RewardView view = (RewardView) findViewById(R.id.reward_view);
        if (detailActivity != null) {
            rewardController = new ChatRewardController(view, detailActivity.getMatchId());
            rewardController.setRoomId(getRoomId());
        }
    }

    private void initPlacard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12084, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A fresh manager per view, released in onDestroyViewLazy; link clicks on the placard go
        // through linkHandler.
        noticeManager = new ChatNoticeManager();
        noticeManager.addListener(noticeCallback);
        placardView.setOnPlacardClickListener(placardDismissListener);
        placardView.setOnClickListener(signNoticeClickListener, linkHandler);
        placardView.setOnVisibleChanged(placardVisibilityListener);
        floatSubscribeView.setAdapter(new ExpertGotoBuyBinder());
    }

    /**
     * True without an activity, when notices are disabled in config, or when the placard was
     * closed for this match.
     */
    private boolean isNoticeSuppressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12087, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (detailActivity == null) {
            return true;
        }
        String matchId = detailActivity.getMatchId();
        // && binds tighter than ||, so the closed-match check applies only to a non-empty match
        // id.
        return !ConfigManager.getConfig().chatroom.isNoticeEnable() || !TextUtils.isEmpty(matchId) && pendingIds.contains(matchId);
    }

    private boolean isDataSourceEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12129, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return dataSource == null || dataSource.discussInfo == null;
    }

    private boolean hasExpert() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12080, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        DiscussRoom currentRoom = getCurrentRoom();
        return currentRoom != null && currentRoom.expert != null && !currentRoom.expert.isEmpty();
    }

    /**
     * Compares the last visible position, minus footer rows, with the last data row. With 10 rows
     * and 1 footer, a last visible position of 10 gives 9, which equals 10 - 1.
     */
    private boolean isLastItemVisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12127, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int position = -1;
        if (refreshView != null && adapter != null) {
            RecyclerView.LayoutManager manager = refreshView.getRefreshableView().getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                // Nothing visible reports -1; clamping to 0 keeps the result from matching an
                // empty list through a negative value.
                position = Math.max(0, ((LinearLayoutManager) manager).findLastVisibleItemPosition()) - adapter.getFootSize();
            }
            return position == adapter.getItemCountHF() - 1;
        }
        return false;
    }

    private boolean isNormalType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12074, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Type 0 marks a normal page; other types read the f_ config fields.
        return detailParam.getType() == 0;
    }

    /**
     * True when the loaded list still holds fewer than the load count and newer pages remain,
     * meaning a load-more must run before jumping to a message.
     */
    private boolean shouldLoadMore2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12094, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        DetailData data = adapter.getData();
        if (data != null) {
            List<DiscussBean> beans = data.getDiscussBeans();
            int loadNum = getLoadNum();
            return dataSource.isLoaded() && (beans == null || beans.size() < loadNum) && !isMaxPage();
        }
        return false;
    }

    /**
     * Starts over from the newest page: trimmed ids return, the adapter treats the next result as
     * a first load, and the data source reloads its first page.
     */
    private void resetList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12125, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hiddenIds.clear();
        if (adapter != null) {
            adapter.setLoaded(false);
        }
        if (dataSource != null) {
            dataSource.setLoaded(false);
        }
        if (dataController != null) {
            dataController.refresh();
        }
    }

    private void dismissPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12102, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Smooth-scrolls to the last row and hides the new-messages bar, since the user is now at the
     * newest message.
     */
    private void scrollToBottom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12100, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int itemCount = 0;
        RecyclerView.Adapter listAdapter = recyclerView.getAdapter();
        if (listAdapter != null) {
            itemCount = listAdapter.getItemCount();
        }
        if (itemCount > 0) {
            dismissPopup();
            recyclerView.smoothScrollToPosition(itemCount - 1);
        }
        contentView2.setVisibility(View.GONE);
    }

    /** Scrolls to the last item: smoothly through scrollToBottom(), else at once. */
    private void scrollToBottom(boolean smooth) {
        if (smooth) {
            scrollToBottom();
            return;
        }
        RecyclerView.Adapter listAdapter = recyclerView.getAdapter();
        if (listAdapter != null && listAdapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(listAdapter.getItemCount() - 1);
        }
        contentView2.setVisibility(View.GONE);
    }

    /**
     * Only one tick is ever pending, since the old one is removed before posting. An interval of 5
     * gives a 5000 ms delay.
     */
    private void scheduleRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12121, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A closed room, or a destroyed page, is never polled.
        if (shouldShowCloseRoom() || loadExecutor.isShutdown()) {
            return;
        }
        ChatRoom room = ConfigManager.getConfig().chatroom;
        mainHandler.removeCallbacks(periodicTask);
        mainHandler.postDelayed(periodicTask, room.interval * 1000L);
    }

    private void setPullToRefreshEnable(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 12126, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (refreshController != null) {
            refreshController.setEnabled(enable);
        }
    }

    /**
     * Reports entering the page, skipped when the source has not changed since the last report.
     */
    private void startStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12090, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (detailActivity == null) {
            return;
        }
        this.currentFrom = detailActivity.getFrom();
        if (TextUtils.equals(this.currentFrom, this.lastFrom)) {
            return;
        }
        String headSectionStyle2 = detailActivity.getHeadSectionStyle2();
        StatisticsParams statisticsParams = new StatisticsParams(detailActivity.getMatchId(),
                detailParam != null ? detailParam.getDetailUrl() : null, detailActivity.getType2(), currentFrom,
                detailActivity.getHostName(), detailActivity.getVisitName(), null, lastFrom);
        Analytics.StatisticsReporter.trackPage("综合内页", "进入页面", statisticsParams.setViewType(headSectionStyle2).setTag(getTabTitle()));
    }

    private void stopStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12146, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The duration is measured from the last start, before the activity check.
        long currentTimeMillis = System.currentTimeMillis();
        String duration = Analytics.StatisticsReporter.getDuration(lastEventTime, currentTimeMillis);
        if (detailActivity == null) {
            return;
        }
        this.currentFrom = detailActivity.getFrom();
        String headSectionStyle2 = detailActivity.getHeadSectionStyle2();
        Analytics.StatisticsReporter.trackPage("综合内页", "退出页面", new StatisticsParams(
                detailActivity.getMatchId(), null, detailActivity.getType2(), currentFrom, detailActivity.getHostName(),
                detailActivity.getVisitName(), duration, lastFrom).setViewType(headSectionStyle2));
        // Hands this page's key back to the activity as its discuss key.
        detailActivity.setDiscussKey(this.lastFrom);
    }

    /**
     * Runs the next poll on the next main-loop pass and drops the pending interval tick.
     */
    private void refreshNow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12122, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mainHandler.removeCallbacks(periodicTask);
        mainHandler.postDelayed(periodicTask, 0);
    }

    private void updateEmptyState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12138, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A closed room shows the load rule's tip or a default one, and pull-to-refresh is
        // switched off.
        if (shouldShowCloseRoom()) {
            ChatRoom.LoadRule loadRule = findLoadRule();
            String tip = loadRule != null ? loadRule.close_room_tip : null;
            if (TextUtils.isEmpty(tip)) {
                tip = "直播结束，聊天室已关闭";
            }
            dataController.showEmptyTip(tip, ThemeResolver.resolveAttr(getActivity(), R.attr.personal_center_message_no), "", null);
            setPullToRefreshEnable(false);
        } else if (dataSource.isLoaded()) {
            if (!adapter.isEmpty()) {
                dataController.getLoadView().restore();
            } else {
                dataController.getLoadView().showEmpty();
            }
        }
    }

    /**
     * Reloads the current room from scratch. The list is cleared and refiltered first, and
     * resetList runs only after that empty list is posted, so the reload result never mixes with
     * the old room's rows.
     */
    private void refreshRoom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12124, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setPullToRefreshEnable(true);
        // Drops requests from the previous room before the lists are cleared.
        cancelTasks();
        updateHeaderViews();
        if (adapter != null) {
            adapter.getAllDiscuss().clear();
            // Cancels any pending batch release so queued messages from the old room stop
            // appearing.
            adapter.addFooterView();
            adapter.refreshData(new ActionCallback() {
                @Override
                public void onDone() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12178, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    resetList();
                }
            });
        }
        if (grassLoader != null) {
            grassLoader.onVisibilityChanged(isLiveMode());
        }
        updateLiveEntries(false);
    }

    /**
     * Gives the empty state's retry button no background, the retry text color and a 2 dp top
     * margin.
     */
    private void styleRetryButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Button retryBtn = (Button) dataController.getLoadView().getViewHolder().getEmptyView().findViewById(R.id.load_empty_retry_button);
        retryBtn.setBackground(null);
        retryBtn.setTextColor(retryTextColor);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) retryBtn.getLayoutParams();
        if (params != null) {
            params.topMargin = ScreenUtils2.dp2px(App.getContext(), 2);
            retryBtn.requestLayout();
        }
    }

    private void recordStartTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12133, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        lastActiveTime = System.currentTimeMillis();
    }

    /**
     * Refreshes the placard and shows the floating subscribe view only in the live room.
     */
    private void updateHeaderViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12082, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (placardView != null) {
            if (!isNoticeSuppressed()) {
                placardView.updateNotices(hasExpert(), getCurrentRoom());
            } else {
                placardView.clear();
            }
        }
        if (floatSubscribeView != null) {
            if (!isLiveMode()) {
                floatSubscribeView.hide();
            } else {
                floatSubscribeView.show();
            }
        }
    }

    private void startInfoTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12137, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // One counters task at a time; a new request cancels the running one.
        if (infoTask != null && infoTask.getStatus() != AsyncTask.Status.FINISHED) {
            infoTask.cancel(true);
        }
        infoTask = new InfoLoadTask().execute(new Void[0]);
    }

    @Override
    public ChatRoomFragment.ChatRoomAdapter getChatRoomAdapter() {
        return adapter;
    }

    /**
     * Resolves the room id in order: the adapter's room, the caller's fixed room argument, then
     * the first field of the saved "id,name" preference, whose default gives "1".
     */
    public String getRoomId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12069, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (adapter != null && !TextUtils.isEmpty(adapter.getRoomId())) {
            return adapter.getRoomId();
        }
        if (getArguments() != null) {
            String roomId = getArguments().getString("intent_string_control_discussromm");
            if (!TextUtils.isEmpty(roomId)) {
                return roomId;
            }
        }
        String[] parts = LocalStorageProvider.getDefault().get("live_discuss_room_value", "1,球迷房间").split(",");
        if (parts.length > 0) {
            return parts[0];
        }
        return "";
    }

    /**
     * Called when a room switch should be hidden: unless the room is fixed, it hides the switch
     * button, moves to room "2" and closes the dialog.
     */
    public void hideRoomSwitch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12109, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(controlRoomId)) {
            return;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            onRoomSwitched("2");
            if (switchDialog != null) {
                switchDialog.dismiss();
            }
        }
    }

    /**
     * Returns the room whose id equals the adapter's room id; it needs the adapter once rooms
     * exist.
     */
    public DiscussRoom getCurrentRoom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12093, new Class[0], DiscussRoom.class);
        if (result.isSupported) {
            return (DiscussRoom) result.result;
        }
        if (discussRooms != null && !discussRooms.isEmpty()) {
            for (int index = 0; index < discussRooms.size(); index++) {
                if (TextUtils.equals(adapter.getRoomId(), discussRooms.get(index).id)) {
                    return discussRooms.get(index);
                }
            }
        }
        return null;
    }

    /**
     * Room "2" is treated as the live room throughout the page.
     */
    public boolean isLiveMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12081, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals("2", getRoomId());
    }

    /**
     * Picks the starting room: the caller's fixed room, else the saved one, else the first room.
     * Unlike a switch it does not call refreshRoom; the first load comes from page activation.
     */
    public void restoreRoom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12103, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Registered before the room check so later saved-room changes are heard even with a
        // single room.
        LocalStorageProvider.getDefault().register(prefChangeListener);
        if (discussRooms != null && discussRooms.size() > 1) {
            String savedRoom = LocalStorageProvider.getDefault().get("live_discuss_room_value", "");
            if (!TextUtils.isEmpty(controlRoomId)) {
                savedRoom = controlRoomId;
            }
            if (TextUtils.isEmpty(savedRoom)) {
                selectDefaultRoom(discussRooms);
                return;
            }
            String[] parts = savedRoom.split(",");
            // A saved room no longer offered falls through to the first room.
            if (containsRoom(parts[0])) {
                adapter.setRoomId(parts[0]);
                showRoomHeader(parts[0]);
                enterChatRoom(parts[0]);
                notifyRoomChanged(parts[0]);
                return;
            }
            selectDefaultRoom(discussRooms);
        }
    }

    /**
     * Shows the switch button and moves to the saved room, or to the first room when none is saved
     * or the saved one is no longer offered.
     */
    public void showRoomSwitch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12110, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loadingView != null && discussRooms != null && adapter != null && titleView != null && TextUtils.isEmpty(controlRoomId)) {
            loadingView.setVisibility(View.VISIBLE);
            String savedRoom = LocalStorageProvider.getDefault().get("live_discuss_room_value", "");
            if (TextUtils.isEmpty(savedRoom)) {
                selectDefaultRoom(discussRooms);
                return;
            }
            String[] parts = savedRoom.split(",");
            if (containsRoom(parts[0])) {
                onRoomSwitched(parts[0]);
                return;
            }
            selectDefaultRoom(discussRooms);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void detailAnimScoreViewEvent(DetailAnimScoreViewEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 12108, new Class[]{DetailAnimScoreViewEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        showRoomSwitch();
    }

    /**
     * Reports leaving the page when the activity finishes, but only if this page is the current
     * tab; onFragmentStopLazy skips the report while finishing.
     */
    @Override
    public void onActivityFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12145, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onActivityFinish();
        if (detailActivity != null && TextUtils.equals(detailActivity.getCurrentTabKey(), lastFrom)) {
            stopStatistics();
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12139, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The switch button opens a cancelable dialog only when there is more than one room.
        if (view.getId() == R.id.btn_switch_room) {
            if (discussRooms != null && discussRooms.size() > 1) {
                showSwitchDialog(discussRooms, true);
                if (detailActivity != null) {
                    Analytics.StatisticsReporter.trackClick("综合内页", "点击切换房间",
                            new StatisticsParams().setChatRoom(detailActivity.getMatchId(), detailActivity.getType2(),
                                    detailActivity.getHostName(), detailActivity.getVisitName()));
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 12091, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(configuration);
        if (isChatVisible) {
            // Landscape deactivates the list and portrait activates it, but only while the page is
            // showing.
            setPageActive(!ScreenUtils2.isLandscape(getContext()));
        }
    }

    private List<DiscussBean> cachedDiscussList;

    private Call requestCall;

    /**
     * Builds the page. Order matters: arguments before detailParam-dependent code, the data source
     * after detailParam (its key reads it), the adapter before restoreRoom (which sets the
     * adapter's room), and detailActivity before the placard, reward and live entry setup that
     * read it.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12073, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_chat_room_new);

        this.pageOffset = ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830);
        Context context = getApplicationContext();

        refreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        contentView2 = findViewById(R.id.new_data_alert_rlyt);
        titleView = (TextView) findViewById(R.id.new_data_alert_tv);
        avatarView = (ImageView) findViewById(R.id.iv_switch_room);
        titleView2 = (TextView) findViewById(R.id.tv_switch_room);
        contentView = findViewById(R.id.v_appbar_offset);
        placardView = (PlacardView) findViewById(R.id.placard_view);
        vipEnterView = (VipEnterView) findViewById(R.id.vip_enter_view);
        hintView = (EpHintView) findViewById(R.id.mEpHintView);
        expertView = (EpExpertView) findViewById(R.id.mEpExpertView);
        expertView.setFromChatRoom();
        expertView.setDeleteCallback(new EpExpertView.DeleteCallback() {
            @Override
            public void onDelete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12184, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (floatSubscribeView != null) {
                    floatSubscribeView.setDelete();
                }
            }
        });
        grassVideoEntryView = (EpGrassVideoEntryView) findViewById(R.id.fl_grass_video_entry);
        wechatView = (EpLiveAddExpertWechatView) findViewById(R.id.add_expert_program_min);
        wechatView.setStaticData("综合内页_聊天室", "点击左下角企业微信", "点击左下角企微");
        wechatView.setFromChatRoom();

        final Bundle args = getArguments();

        if (args != null) {
            detailParam = (DetailParam) args.getSerializable("intent_detailparam_detailparam");
            discussRooms = args.getParcelableArrayList("intent_parcelable_discussroom");
            statRoomTag = args.getString("intent_string_home_team");
            statEntrance = args.getString("intent_string_visit_team");
            controlRoomId = args.getString("intent_string_control_discussromm");
            pageCount = args.getInt("intent_int_control_type_discussroom");
            liveInfo = (EpLiveInfoEntity) args.getSerializable("ep_info");
        }

        // With the flag set, only the views above are bound; lists, polling, receivers and
        // listeners are never set up.
        if (!expertCardHidden) {
            if (detailParam != null) {
                if (!isDiscussEnabled()) {
                    detailParam.setDiscussPostion(null);
                }

                floatSubscribeView = (FloatExpertSubscribeView) findViewById(R.id.expert_subscribe_view);
                floatSubscribeView.setOutDuration(300);

                // Unregistered in onDestroyViewLazy.
                EventBus.getDefault().register(this);

                downloadHelper = new DownloadHelper(getApplicationContext());
                // Unbound through release in onDestroyViewLazy.
                downloadHelper.doBindService();

                recyclerView = refreshView.getRefreshableView();
                detailHelper = new PullRefreshModeController(refreshView);
                if (getActivity() instanceof DetailActivity) {
                    DetailActivity detailActivity = (DetailActivity) getActivity();
                    detailActivity.addCallback(detailHelper);
                }

                // Exceptions thrown during child layout are printed and swallowed so a bad layout
                // pass does not crash the page.
                recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(getApplicationContext()) {

                    @Override
                    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                        if (PatchProxy.proxy(new Object[]{recycler, state}, this, changeQuickRedirect, false, 12188, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        try {
                            super.onLayoutChildren(recycler, state);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        if (PatchProxy.proxy(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 12189, new Class[]{RecyclerView.class, int.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A drag marks that the user moved the list, so appendMessages stops
                        // assuming it is still at the bottom.
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            isDataEmpty = true;
                        }
                        // Reaching the bottom when scrolling stops loads the next page, unless the
                        // newest page is already loaded (the bar is hidden instead) or a load is
                        // still running.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (isLastItemVisible()) {
                                if (isMaxPage()) {
                                    contentView2.setVisibility(View.GONE);
                                    return;
                                }
                                if (loadTask2 != null && loadTask2.getStatus() != AsyncTask.Status.FINISHED) {
                                    return;
                                }
                                loadTask2 = new LoadMoreTask().execute(new Void[0]);
                            }
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 12190, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onScrolled(recyclerView, dx, dy);
                        // At the newest page, scrolling up releases every queued message at once.
                        if (isMaxPage()) {
                            if (dy < 0) {
                                adapter.drainPending(null);
                            }
                        }
                    }
                });
                contentView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12191, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        StatisticsReporter.onEvent("综合内页", "点击查看最新消息", null);
                        // A Boolean tag, set by updateLoadMoreState, means reload; the tag is
                        // cleared first so the next tap scrolls.
                        if (contentView2.getTag() instanceof Boolean) {
                            contentView2.setTag(null);
                            refreshRoom();
                        } else {
                            RecyclerView.LayoutManager manager = refreshView.getRefreshableView().getLayoutManager();
                            int last = manager instanceof LinearLayoutManager ? ((LinearLayoutManager) manager).findLastVisibleItemPosition() - adapter.getFootSize() : -1;
                            // Rows between the last visible row and the last row decide the
                            // scroll: 20 visible of 150 rows is 129 away, at least 100, so it
                            // jumps instantly instead of smooth-scrolling.
                            int chabs = Math.abs(last - (adapter.getItemCountHF() - 1));
                            if (chabs < 100) {
                                scrollToBottom();
                            } else {
                                scrollToLastItem(true);
                            }
                        }
                    }
                });


                dataController = MvcHelperFactory.create(refreshView, emptyListener, cardHelper);
                // The empty state's action asks the activity to show the speak prompt.
                dataController.setEmptyHint(
                        "此时你说的都是话题", ThemeResolver.getThemeResId(getActivity(), R.attr.personal_center_message_no),
                        "说两句", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12192, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                if (detailActivity != null) {
                                    detailActivity.showSpeakTip(true);
                                }
                            }
                        });

                dataController.setOnStateChangeListener(refreshStateListener);
                dataController.setOnRefreshViewRefreshListener(refreshListener);

                loadingView = findViewById(R.id.btn_switch_room);
                loadingView.setOnClickListener(this);

                if (pageCount == 1) {
                    loadingView.setVisibility(View.GONE);
                } else if (pageCount == 2) {
                    loadingView.setVisibility(View.VISIBLE);
                } else {
                    controlRoomId = "";
                    loadingView.setVisibility(View.VISIBLE);
                }

                // Starts at the requested message position if the parameters carry one.
                dataSource = new DiscussDataSource(context,
                        getDiscussKey(), detailParam.getDiscussPostion());
                dataController.setDataSource(dataSource);
                adapter = new ChatRoomAdapter1();
                dataController.setAdapter(adapter);
                adapter.setItemListener(discussActionListener);
                emptyListener.setChatAdapter(adapter);
                // Runs before detailActivity is assigned below, so during this first room
                // selection notifyRoomChanged does not reach the activity.
                restoreRoom();
                dataHelper = new ChatGrassLoader();

                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                // Unregistered in onDestroy.
                getActivity().registerReceiver(networkReceiver, filter);

                if (getActivity() instanceof DetailActivity) {
                    detailActivity = (DetailActivity) getActivity();
                    detailActivity.addOffsetListener(appBarOffsetListener);
                    lastFrom = detailActivity.getCurrentPageKey();
                }


                initPlacard();
                initRewardView();
                updateLiveEntries(true);

                AccountManager.addListener(loginListener);
            }
        }

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12148, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The data controller is torn down first, then listeners, receivers, requests and polling,
        // and the executor is shut down last; once it is shut down, scheduleRefresh does nothing.
        if (dataController != null) {
            dataController.destory();
        }
        LocalStorageProvider.settingsStorage().unregister(prefChangeListener);

        // Unregistering a receiver that was never registered throws, which happens when setup was
        // skipped, so the error is swallowed.
        try {
            Activity activity = this.getActivity();
            if (null != activity) {
                activity.unregisterReceiver(networkReceiver);
            }
        } catch (Exception ignored) {
        }

        AccountManager.removeListener(loginListener);
        cancelTasks();
        cancelDiscussCall();
        cancelDetailCall();
        stopPolling();
        loadExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12089, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
        if (downloadHelper != null) {
            downloadHelper.release();
        }
        if (noticeManager != null) {
            noticeManager.release();
        }

        if (chatListener != null) {
            chatListener.reset();
        }
        if (floatSubscribeView != null) {
            floatSubscribeView.clearAll();
        }
        // Drops any queued batch release so it cannot run after the view is gone.
        dispatchHandler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onFragmentStartLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStartLazy();
        lastEventTime = System.currentTimeMillis();
        // Entry statistics are sent only on the first start.
        if (firstLoad) {
            startStatistics();
            firstLoad = false;
        }
    }

    @Override
    public void onFragmentStopLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12147, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStopLazy();
        // A finishing activity is reported through onActivityFinish instead.
        if (!isActivityFinish()) {
            stopStatistics();
        }
    }

    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12134, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();
        isChatVisible = false;
        // Deactivation stops polling and remembers whether the list was at the bottom.
        setPageActive(false);
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12135, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        lastUpdateTime = System.currentTimeMillis();
        isChatVisible = true;
        setPageActive(true);
        // Tags purchases made from this page with the chat room source.
        GuessPayConfig.setSecondary("综合内页_聊天室");
    }

    /**
     * Jumps to the last row without animation, closing the long-press popup when asked, and hides
     * the new-messages bar.
     */
    private void scrollToLastItem(boolean closePro) {
        if (PatchProxy.proxy(new Object[]{new Byte(closePro ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12099, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        int last = recyclerView.getAdapter() != null ? recyclerView.getAdapter().getItemCount() : 0;
        if (last > 0) {
            if (closePro) {
                dismissPopup();
            }
            recyclerView.scrollToPosition(last - 1);
        }
        contentView2.setVisibility(View.GONE);
    }

    private void toggleItemDecoration(boolean enlarge) {
        if (PatchProxy.proxy(new Object[]{new Byte(enlarge ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12153, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removing first means the decoration is never added twice.
        recyclerView.removeItemDecoration(topSpaceDecoration);
        emptyListener.setEnlarged(enlarge);
        if (enlarge) {
            recyclerView.addItemDecoration(topSpaceDecoration);
        }
    }

    /**
     * Deactivating cancels requests, removes the pending tick and stops the reward and VIP views.
     * The first activation reloads the room; later ones wait 200 ms, then scroll to the bottom if
     * the list was there before, resume polling and refresh the counters.
     */
    private void setPageActive(boolean active) {
        if (PatchProxy.proxy(new Object[]{new Byte(active ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12136, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!active) {
            isSubscribed = isLastItemVisible();
            cancelTasks();
            mainHandler.removeCallbacks(periodicTask);
            chatRoomReady = false;
            if (chatListener != null) {
                chatListener.stop();
            }
            if (vipEnterView != null) {
                vipEnterView.stop();
            }
        } else {
            chatRoomReady = true;
            if (chatListener != null) {
                chatListener.show();
            }

            if (!isLoadingMore) {
                isLoadingMore = true;
                refreshRoom();
            } else {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12180, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (isSubscribed) {
                            scrollToBottom();
                        }
                        scheduleRefresh();
                        startInfoTask();
                    }
                }, 200);
            }


        }
    }

    private DiscussRoom findRoomById(String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 12105, new Class[]{String.class}, DiscussRoom.class);
        if (result.isSupported) {
            return (DiscussRoom) result.result;
        }
        if (discussRooms == null) {
            return null;
        }
        DiscussRoom target = null;
        for (DiscussRoom room : discussRooms) {
            if (TextUtils.equals(id, room.id)) {
                target = room;
                break;
            }
        }
        return target;
    }

    /**
     * Returns the room's short name, or its name with the room word removed when no short name is
     * set; empty when the room is unknown.
     */
    private String getRoomShortName(String roomId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roomId}, this, changeQuickRedirect, false, 12107, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (discussRooms == null) {
            return "";
        }
        String shortname = "";
        for (DiscussRoom room : discussRooms) {
            if (room.id.equals(roomId)) {
                shortname = room.short_name;
                if (TextUtils.isEmpty(shortname)) {
                    shortname = room.name.replace("房间", "");
                }
                break;
            }
        }
        return shortname;
    }

    /**
     * Sends a room-enter report, unless config excludes this room. The response is ignored; the
     * call is kept so a later entry or destroy can cancel it.
     */
    final void enterChatRoom(String roomId) {
        if (PatchProxy.proxy(new Object[]{roomId}, this, changeQuickRedirect, false, 12150, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        cancelDiscussCall();
        if (detailParam == null) {
            return;
        }
        // report_room: 0 never reports, 1 skips room "2", 2 skips room "1"
        int statistic = ConfigManager.getConfig().chatroom.report_room;
        if (statistic == 0) {
        } else if (statistic == 1 && TextUtils.equals(roomId, "2")) {
        } else if (statistic == 2 && TextUtils.equals(roomId, "1")) {
        } else {
            cancelCall = HttpClientProvider.newBuilder()
                    .url("https://chat-api.example/chat/enter")
                    .addParam("filename", getDiscussKey())
                    .addParam("room_id", roomId)
                    .build()
                    .enqueue(new StringBodyCallback() {
                        @Override
                        public void onFailure(Throwable e) {
                        }

                        @Override
                        public void onSuccess(int code, String s) throws Exception {
                        }
                    });
        }
    }

    /** The chat title is the active room's id. */
    @Override
    public String getChatTitle() {
        return getRoomId();
    }

    /**
     * Comment file key used for the data source, room reports and share requests.
     */
    public String getDiscussKey() {
        return findDiscussKey();
    }

    /** Selects the first room of the list, as a saved choice would be restored. */
    private void selectDefaultRoom(List<DiscussRoom> rooms) {
        if (rooms == null || rooms.isEmpty() || adapter == null) {
            return;
        }
        String roomId = rooms.get(0).id;
        adapter.setRoomId(roomId);
        showRoomHeader(roomId);
        enterChatRoom(roomId);
        notifyRoomChanged(roomId);
    }

    /** Cancels the list calls in flight (refresh and request). */
    private void cancelTasks() {
        cancelRefreshCall();
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
        }
        requestCall = null;
    }

    private void cancelDiscussCall() {
        if (cancelCall != null && !cancelCall.isCanceled()) {
            cancelCall.cancel();
        }
        cancelCall = null;
    }

    private void cancelDetailCall() {
        cancelLoadCall();
    }

    /**
     * Exact id match against the offered rooms; false without a room list.
     */
    private boolean containsRoom(String roomId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roomId}, this, changeQuickRedirect, false, 12106, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (discussRooms == null) {
            return false;
        }
        for (DiscussRoom room : discussRooms) {
            if (room.id.equals(roomId)) {
                return true;
            }
        }
        return false;
    }

    private ChatRewardController chatListener;

    RoomDataModel roomDataModel = new RoomDataModel();

    @Override
    public boolean isChatEnabled() {
        return chatRoomReady;
    }

    /**
     * Only effective before onCreateViewLazy, which reads the flag once.
     */
    @Override
    public void setLoading(boolean loading) {
        expertCardHidden = loading;
    }

    /**
     * Hides deleted messages for everyone except their author: with deleted ids [a] and current
     * user u1, message a from u2 is hidden but message a from u1 is shown.
     */
    public boolean isBlocked(DiscussBean bean) {
        if (bean == null || CollectionUtils.isEmpty(blockedDiscussIds)) {
            return false;
        }
        if (TextUtils.isEmpty(currentUid) || !TextUtils.equals(bean.m_uid, currentUid)) {
            return blockedDiscussIds.contains(bean.id);
        }
        return false;
    }

    @Override
    public Discuss.ChatRoomNum getChatRoomNum() {
        return chatRoomNum;
    }

    public interface FinishCallback {

        void onFinish();
    }

    /**
     * Shows the room's short name, or its name with the room word removed, and its icon for the
     * current theme.
     */
    final void showRoomHeader(String roomId) {

        DiscussRoom room = findRoomById(roomId);

        String shortName = "";
        if (room != null) {
            shortName = room.short_name;
        }
        if (TextUtils.isEmpty(shortName) && room != null) {
            shortName = room.name.replace("房间", "");
        }
        titleView2.setText(shortName);

        // 加载头像icon
        String iconUrl = null;
        if (room != null) {
            iconUrl = room.getIcon(AppThemeModeManager.getInstance().isNightModeSaved());
        }
        if (iconUrl != null) {
            ImageLoader.loadImage(avatarView, iconUrl);
        }
    }

    // 根据直播模式显示或隐藏专家相关入口
    public void updateLiveEntries(boolean show) {
        try {
            if (isLiveMode() && liveInfo != null) {
                expertView.setUp(liveInfo.isGuessCanShow() ? liveInfo : null);
                EpWxMinProgram wx = null;
                if (liveInfo.isGuessCanShow()) {
                    wx = liveInfo.wx;
                }
                if (wx != null && liveInfo.rec_info_v2 != null) {
                    wx.text = liveInfo.rec_info_v2.desc_text;
                    wx.expert_name = liveInfo.rec_info_v2.username;
                    wx.avatar = liveInfo.rec_info_v2.avatar;
                    wx.btn_text = "立即添加";
                    wx.usercode = liveInfo.rec_info_v2.usercode;
                }
                wechatView.setUp(wx, true, this);
                // The hint waits until the WeChat entry hides itself; without that entry it shows
                // at once.
                if (wechatView.getVisibility() == View.VISIBLE) {
                    wechatView.setListener(new TipAutoHider.Hideable() {
                        @Override
                        public void hide() {
                            if (isLiveMode()) {
                                hintView.setHint(liveInfo != null && liveInfo.isGuessCanShow() ? liveInfo.scheme_tip : null);
                            }
                        }
                    });
                } else {
                    hintView.setHint(liveInfo.isGuessCanShow() ? liveInfo.scheme_tip : null);
                }
                EpLiveInfoEntity.GrassVideoEntry gVideo = liveInfo.g_video;
                if (gVideo != null) {
                    gVideo.mMatchId = detailActivity != null ? detailActivity.getMatchId() : null;
                    gVideo.mUserCode = liveInfo.rec_info_v2 != null ? liveInfo.rec_info_v2.usercode : gVideo.usercode;
                }
                grassVideoEntryView.setUp(gVideo);
            } else {
                hintView.setVisibility(View.GONE);
                expertView.setVisibility(View.GONE);
                wechatView.setVisibility(View.GONE);
                grassVideoEntryView.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    public void notifyRoomChanged(String topicId) {
        if (detailActivity != null) {
            detailActivity.onRoomChanged(topicId);
        }

        if (chatListener != null) {
            chatListener.setType(topicId);
        }
    }

    // 切换聊天室
    public void onRoomSwitched(String topicId) {
        if (adapter == null || titleView2 == null) {
            return;
        }
        if (containsRoom(topicId)) {
            adapter.setCurrentRoom(topicId);
            showRoomHeader(topicId);
            enterChatRoom(topicId);
            notifyRoomChanged(topicId);
            refreshRoom();
        }
    }

    /**
     * Feeds beans through the poll task's merge logic without running a network load: refresh and
     * animate are both false.
     */
    private void postDiscussBatch(List<DiscussBean> beans) {
        if (beans == null) {
            return;
        }
        new DiscussLoadTask(false, false).appendMessages(beans);
    }

    /**
     * The single visibility rule used by every filter: the bean belongs to the current room and is
     * neither trimmed nor deleted.
     */
    private boolean isVisibleBean(DiscussBean bean) {
        String title = getChatTitle();
        return bean != null
                && TextUtils.equals(title, bean.room)
                && !hiddenIds.contains(bean.id) && !isBlocked(bean);
    }

    /**
     * Removes the pending batch release and clears the dispatch flag so the next
     * scheduleRefresh(0) can post again.
     */
    public void cancelDelayed(Runnable runnable) {
        dispatchHandler.removeCallbacks(runnable);
        isDispatching = false;
    }

    /**
     * Turns room notices into viewType-4 rows; returns null before the adapter exists.
     */
    public List<DiscussBean> buildNoticeBeans(List<ExpertNoticeInfo> notices) {
        if (notices == null || adapter == null) {
            return null;
        }
        List<DiscussBean> list = new ArrayList<>();
        for (int i = 0; i < notices.size(); i++) {
            ExpertNoticeInfo notice = notices.get(i);
            DiscussBean bean = new DiscussBean("", "", null, "", "");
            bean.viewType = 4;
            bean.room = String.valueOf(notice.getRoom());
            bean.enter_notice = notice;
            list.add(bean);
        }

        return list;
    }

    /**
     * Counts beans whose room equals the current topic id; with no topic id set nothing counts.
     */
    private int countRoomDiscuss(List<DiscussBean> discuss) {
        if (discuss == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < discuss.size(); i++) {
            DiscussBean bean = discuss.get(i);
            if (!TextUtils.isEmpty(adapter.getTopicId()) && adapter.getTopicId().equals(bean.room)) {
                count++;
            }
        }
        return count;
    }

    public void postRunnable(Runnable runnable) {
        isDispatching = true;
        dispatchHandler.post(runnable);
    }

    public void postRunnableDelayed(Runnable runnable, int delay) {
        isDispatching = true;
        dispatchHandler.postDelayed(runnable, delay);
    }

    public List<DiscussBean> buildEpNoticeBeans(List<ExpertNoticeInfo> notices) {
        if (notices == null || adapter == null) {
            return null;
        }
        List<DiscussBean> list = new ArrayList<>();
        ExpertNoticeInfo notice = null;
        DiscussBean bean = null;
        for (int i = 0; i < notices.size(); i++) {
            //只保留专家公告
            notice = notices.get(i);
            if (notice.getIs_ep() == 1) {
                bean = new DiscussBean("", notice.getText(), null, "", "");
                // The bean's content is the notice title in a red font tag followed by its text,
                // rendered as HTML by bindNotice.
                String msg = String.format("<font color='#ED5552'>%s</font>", notice.getTitle()) + notice.getText();
                bean.setContent(msg);
                bean.viewType = 2;
                bean.room = adapter.getTopicId();
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Positions the message at the top of the list; scrollToPositionWithOffset with 0 aligns its
     * top edge with the list's.
     */
    private void scrollToIndex(int index) {
        if (index != -1) {
            dismissPopup();

            recyclerView.scrollToPosition(index);

            LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (mLayoutManager != null) {
                mLayoutManager.scrollToPositionWithOffset(index, 0);
            }
        }
    }

    /**
     * Reports the notice click and opens its link, unless the notice has no link or a link was
     * handled in the last 50 ms.
     */
    private void onNoticeClicked(ExpertNoticeInfo noticeInfo) {
        if (TextUtils.isEmpty(noticeInfo.getText_url())) {
            return;
        }
        if (detailParam != null) {
            String userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
            String type = EntityFieldResolver.getPageType(detailParam.getPageType());
            StatisticsReporter.onEvent("综合内页",
                    "点击聊天室公告",
                    new StatisticsParams().setChatRoomSing(detailParam.getMatchId(), detailParam.getDetailUrl(), type, "聊天室", statEntrance, statRoomTag,
                            noticeInfo.getText_url(), userCode));
        }
        if (!firstLoad2 && linkHandler != null) {
            linkHandler.onLinkClick(null, noticeInfo.getText_url());
        }
    }

    //定位到某个discuss
    private void scrollToDiscuss(DiscussPositionBean discussPositionBean) {
        if (discussPositionBean == null) {
            return;
        }
        // 需要先加载更多时，加载完成后再定位
        if (shouldLoadMore2()) {
            if (loadTask2 != null) {
                final AsyncTask.Status status = loadTask2.getStatus();
                if (status != AsyncTask.Status.FINISHED) {
                    loadTask2.cancel(true);
                }
            }
            loadTask2 = new LoadMoreTask(new FinishCallback() {
                @Override
                public void onFinish() {
                    scrollToDiscuss(discussPositionBean);
                }
            }, true).execute();
        } else {
            adapter.jumpToMessage(discussPositionBean, discussPositionBean.getId(), discussRooms);
        }
    }

    /**
     * Requests a share image for one message and, on success, loads it before telling the
     * activity. The previous share request is cancelled first and one loading dialog is reused.
     */
    public void shareDiscussImage(final DiscussBean bean) {

        final FragmentActivity context = getActivity();
        if (bean == null || context == null) {
            return;
        }
        cancelDetailCall();
        if (loadDialog == null) {
            loadDialog = new LoadDialog(context, false);
        }
        loadDialog.show();

        HashMap<String, Object> params = new HashMap<>(3);
        params.put("id", bean.id);
        params.put("filename", getDiscussKey());
        params.put("usercode", bean.m_uid);
        loadCall = HttpClientProvider.getInstance()
                .url("http://api.chatshare.example/application/share/index.php?_url=/comment_shot")
                .params(params)
                .enqueue(new GsonCallback<ShareDiscussImgEntity>() {
                    @Override
                    public void onSuccess(int statusCode, ShareDiscussImgEntity shareEntity) throws Exception {
                        if (shareEntity == null) {
                            loadDialog.dismiss();
                            return;
                        }
                        // Status 1 with data means the image URL is ready; other replies show the
                        // server's message.
                        if (shareEntity.getStatus() == 1 && shareEntity.getData() != null) {
                            String shareImgUrl = shareEntity.getData().getUrl();
                            loadShareImage(bean.id, bean.getDiscussContent(), shareImgUrl);
                        } else {
                            loadDialog.dismiss();
                            ToastUtils.show(App.getContext(), shareEntity.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        loadDialog.dismiss();
                        ToastUtils.show(App.getContext(), "网络情况不好，请稍后再试");
                    }
                });
    }

    /**
     * The image is loaded only to confirm it is fetchable; the target ignores the drawable and the
     * callback reports the URL to the activity.
     */
    private void loadShareImage(final String dicussId, final String title, final String shareUrl) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        CustomTarget<Drawable> shareTarget = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        ImageLoader.loadIntoTarget(getContext(), shareTarget, shareUrl, ImageLoader.getThemeSetting(), new ImageLoadCallback() {
            @Override
            public void onImageFailed(String url, Exception e) {
                loadDialog.dismiss();
                ToastUtils.show(App.getContext(), "分享失败，请稍后重试");
            }

            @Override
            public void onImageReady(Drawable result, boolean isCache) {
                loadDialog.dismiss();
                if (getActivity() instanceof DiscussShareListener) {
                    ((DiscussShareListener) activity).onShareDiscussImg(dicussId, title, shareUrl, true);
                }
            }
        }, null);
    }

    /**
     * Offsets are relative to the anchor's bottom-left corner in window coordinates.
     */
    private void showPopupAt(PopupWindow contentPop, View anchor, int xOffset, int yOffset) {
        if (anchor == null || contentPop == null) {
            return;
        }
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        contentPop.showAtLocation(anchor, Gravity.NO_GRAVITY, loc[0] + xOffset,
                loc[1] + anchor.getHeight() + yOffset);
    }

    /**
     * True when the current room id appears in the given list: [3, 5] with room "5" is true; an
     * empty room id or list gives false.
     */
    private boolean containsRoomId(int[] killedRooms) {
        String roomId = getChatTitle();
        if (TextUtils.isEmpty(roomId) || killedRooms == null || killedRooms.length <= 0) {
            return false;
        }
        for (int id: killedRooms) {
            if (TextUtils.equals(String.valueOf(id), roomId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds every known message across rooms in allDiscuss, a release queue in pendingDiscuss, and
     * the filtered rows in discussList. Filtering runs on the executor and the swap happens on the
     * main thread; rows are bound from discussList only.
     */
    public class ChatRoomAdapter1 extends ChatRoomAdapter {
        final ChatRoomFragmentNew fragment = ChatRoomFragmentNew.this;

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Every message known for this page, oldest first, from all rooms; filtering decides which
         * reach the rows.
         */
        private final List<DiscussBean> allDiscuss = Collections
                .synchronizedList(new ArrayList<DiscussBean>());

        /**
         * New messages waiting for batched release by flushPending or drainPending.
         */
        private final List<DiscussBean> pendingDiscuss = Collections
                .synchronizedList(new ArrayList<DiscussBean>());

        /**
         * Rows currently bound; only postVisibleList and notifyDataSetChangedHF replace its
         * content.
         */
        private final List<DiscussBean> discussList = Collections
                .synchronizedList(new ArrayList<DiscussBean>());

        private DiscussItemListener itemListener;

        private float fontScale = 1.0f;

        /**
         * When the switch-room dialog opened, for its duration report.
         */
        private long lastEnterTime;

        private String chatRoomId;

        private int discussMargin;

        /**
         * Marks that the first server page has been merged; while false, notifyDataChanged clears
         * allDiscuss before merging. setLoaded writes it.
         */
        private boolean highlighted;

        /**
         * Message to flash after a jump; it flashes only while headerShown is also set.
         */
        private String highlightId = "";

        boolean headerShown = false;

        /**
         * Theme captured once when the adapter is built; custom colors use it for day or night
         * values.
         */
        private final boolean darkMode;

        /**
         * Serializes the swap of discussList on the main thread.
         */
        private Lock lock = new ReentrantLock();

        /**
         * Releases one batch; if messages remain queued afterwards, it reposts itself after the
         * scheduler's next wait.
         */
        private final Runnable refreshTask = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12253, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                flushPending(new ActionCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDone() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12254, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (!pendingDiscuss.isEmpty()) {
                            scheduleRefresh(discussState.nextWaitTime());
                        }
                    }
                });
            }
        };

        ChatRoomAdapter1() {
            loadFontSize();
            darkMode = AppThemeModeManager.getInstance().isNightModeSaved();
            // Vertical padding applied to every row in onBindViewHolderHF.
            discussMargin = App.getContext().getResources().getDimensionPixelSize(R.dimen.chatroom_discuss_margin);
        }

        public static final int VIEW_TYPE_NOTICE = 2;

        public static final int VIEW_TYPE_VIP_ENTER = 3;

        public static final int VIEW_TYPE_NOTICE_ENTER = 4;

        /**
         * Counts messages in allDiscuss that pass the visibility rule, trimmed and deleted ones
         * excluded.
         */
        private int countVisibleDiscuss() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12221, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            int count = 0;
            for (int i = allDiscuss.size() - 1; i >= 0; i--) {
                DiscussBean item = allDiscuss.get(i);
                if (isVisibleBean(item)) {
                    count++;
                }
            }
            return count;
        }

        /**
         * Starts a release cycle only when something is queued.
         */
        private void flushPendingDiscuss() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12211, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (pendingDiscuss.isEmpty()) {
                return;
            }
            scheduleRefresh(0);
        }

        @Override
        public void addLocalDiscuss(DiscussBean discussBean) {
            if (PatchProxy.proxy(new Object[]{discussBean}, this, changeQuickRedirect, false, 12201, new Class[]{DiscussBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // A message the user just sent is tagged with the current room so it passes the
            // filter, then queued; once queued it scrolls to the bottom and leaves the empty
            // state.
            discussBean.room = adapter.getTopicId();
            enqueueMessage(discussBean, new ActionCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDone() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12234, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    scrollToBottom(true);
                    dataController.getLoadView().restore();
                }
            }, false);
        }

        @Override
        public int getItemCountHF() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12233, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return discussList.size();
        }

        @Override
        public int getItemViewTypeHF(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12225, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Notices keep their own view types; other messages are 1 for the current user's and 0
            // for everyone else's, matched by user code or user name.
            if (position < discussList.size()) {
                DiscussBean chatData = discussList.get(position);
                if (chatData.viewType == VIEW_TYPE_NOTICE) {
                    return VIEW_TYPE_NOTICE;
                } else if (chatData.viewType == VIEW_TYPE_VIP_ENTER) {
                    return VIEW_TYPE_VIP_ENTER;
                } else if (chatData.viewType == VIEW_TYPE_NOTICE_ENTER) {
                    return VIEW_TYPE_NOTICE_ENTER;
                }

                String uname = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
                String uid = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
                if (TextUtils.equals(chatData.m_uid, uid) || TextUtils.equals(chatData.username, uname)) {
                    return 1;
                } else {
                    return 0;
                }
            }
            return 0;
        }

        @Override
        public boolean isEmpty() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12223, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // A list holding only one enter notice counts as empty, so the empty state still
            // shows.
            return discussList.isEmpty() || hasMore2();
        }

        /**
         * Refilters on the calling thread and swaps the rows under the list's lock, unlike
         * refreshData, which filters on the executor.
         */
        @Override
        public void notifyDataSetChangedHF() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12205, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            List<DiscussBean> filteredList = getFilteredDiscuss();
            synchronized (discussList) {
                discussList.clear();
                discussList.addAll(filteredList);
                super.notifyDataSetChangedHF();
            }
        }

        @Override
        public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 12231, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // 每条带上间距
            holder.itemView.setPadding(holder.itemView.getPaddingLeft(), position == 0 ? discussMargin : 0, holder.itemView.getPaddingRight(), discussMargin);

            int type = getItemViewType(position);
            // Types 2 and 3 show HTML notice text; type 4 shows an enter notice; anything else
            // must be a ChatRoomHolder.
            if (type == 2 || type == 3) {
                bindNotice(holder, position);
                return;
            }
            if (type == 4) {
                NoticeHolder noticeHolder = (NoticeHolder) holder;
                //  更新notice并判断头像的显示隐藏
                DiscussBean discussBean = discussList.get(position);
                bindDiscuss(noticeHolder.avatarView, noticeHolder.noticeText, discussBean);
                return;
            }
            if (!(holder instanceof ChatRoomHolder)) {
                return;
            }

            ChatRoomHolder chatHolder = (ChatRoomHolder) holder;

            final DiscussBean bean = discussList.get(position);

            // 设置发送时间
            if (bean.isShowCreateTime) {
                chatHolder.timeView.setText(DateTimeUtils.formatTodayOrTime(bean.createtime));
                chatHolder.timeView.setVisibility(View.VISIBLE);
            } else {
                chatHolder.timeView.setVisibility(View.GONE);
            }


            final Context context = chatHolder.itemView.getContext();
            if (context == null) {
                return;
            }

            // Theme colors are the defaults; a style color that fails to parse keeps them.
            int contentColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
            int bgColor = ThemeResolver.getThemeColor(context, R.attr.bg_color_ffffff_252525);


            // 默认为非加粗
            boolean boldStyle = false;

            // 用户自定义字体颜色（正文颜色+背景颜色）
            if (bean.style != null) {
                boldStyle = bean.style.bold;
                String ccolorString = darkMode ? bean.style.color_night : bean.style.color_day;
                String bgColorString = darkMode ? bean.style.bg_color_night : bean.style.bg_color_day;
                if (!TextUtils.isEmpty(ccolorString)) {
                    try {
                        contentColor = Color.parseColor(ccolorString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(bgColorString)) {
                    try {
                        bgColor = Color.parseColor(bgColorString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // 用户自定义用户名颜色
            int usernameColor = ThemeResolver.getThemeColor(context, R.attr.text_color_7b7e86_b2b2b2);
            DiscussBean.UserNameIconShowData userNameColor = bean.user_style;
            if (userNameColor != null) {
                try {
                    usernameColor = Color.parseColor(darkMode ? userNameColor.color_night : userNameColor.color);
                } catch (Exception ignore) {
                }
            }

            // linkHandler reads this flag to report grass link clicks.
            chatHolder.contentView.setTag(R.id.tag_bool_grass, Boolean.valueOf(bean.mIsGrassBean));

            // Flashes only the message chosen by jumpToMessage; every other row is reset to its
            // background.
            boolean needHighlight = !TextUtils.isEmpty(highlightId) && !TextUtils.isEmpty(bean.id) && bean.id.equals(highlightId) && headerShown;
            flashHighlight(chatHolder.commentLayout, bgColor, needHighlight);

            // 头像
            String faceUrl = "";
            if (!TextUtils.isEmpty(bean.figureurl)) {
                faceUrl = bean.figureurl;
            } else if (!TextUtils.isEmpty(bean.userid)) {
                faceUrl = "http://uc.example/avatar.php?size=small&uid=" + bean.userid;
            }
            OnClickListener headIconClick = new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12241, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (itemListener != null) {
                        itemListener.onItemClick(v, (DiscussBean) v.getTag(R.id.tag_discuss));
                    }
                }
            };
            // While batches are being released the avatar is hidden; otherwise it loads and opens
            // the poster's page on tap.
            if(discussState.isEnabled()) {
                chatHolder.avatarView.setVisibility(View.GONE);
            } else {
                chatHolder.avatarView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(chatHolder.avatarView.getContext(), chatHolder.avatarView, faceUrl, ImageLoader.userIconSetting);
                chatHolder.avatarView.setTag(R.id.tag_discuss, bean);
                chatHolder.avatarView.setOnClickListener(headIconClick);
            }
            // 图片内容
            ViewGroup.LayoutParams params = chatHolder.commentLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            chatHolder.commentLayout.setLayoutParams(params);

            // 图片预览
            chatHolder.opImage.setVisibility(View.GONE);

            // 正文
            View.OnClickListener clickListener;
            // Tapping the text follows the message link if it has one, opens the image viewer for
            // image messages, and otherwise opens the reply/report menu.
            if (!TextUtils.isEmpty(bean.text_url)) {
                clickListener = new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12242, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        DiscussBean discussBean = (DiscussBean) v.getTag(R.id.tag_discuss);
                        if (firstLoad2) {
                            return;
                        }
                        if (linkHandler == null || discussBean == null) {
                            return;
                        }
                        linkHandler.onLinkClick(chatHolder.contentView, discussBean.text_url);
                    }
                };
            } else if (!TextUtils.isEmpty(bean.img_url)) {
                // Only image messages whose parsed img_op type is "6" get the inline preview,
                // sized by the ratio in img_op when it parses.
                if (TextUtils.equals("6", ImageOpener.parseType(bean.img_op))) {
                    int[] sizeArray = ImageOpener.parseSize(bean.img_op);
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    chatHolder.commentLayout.setLayoutParams(params);
                    if (sizeArray != null) {
                        chatHolder.opImage.setRatio(sizeArray[0], sizeArray[1], 0);
                    } else {
                        ViewGroup.LayoutParams paramsOp = chatHolder.opImage.getLayoutParams();
                        paramsOp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        paramsOp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        chatHolder.opImage.setLayoutParams(paramsOp);
                    }
                    chatHolder.opImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    chatHolder.opImage.setVisibility(View.VISIBLE);

                    // 根据网络状态判断是否加载图片
                    if (NetworkUtils2.isNetworkAllowed(context)) {
                        ImageLoader.loadImage(chatHolder.opImage.getContext(), chatHolder.opImage, bean.img_url, null, null, null);
                    } else {
                        // 不加载大图，点击后再加载
                        chatHolder.opImage.setImageResource(R.drawable.loadimage_small_default);
                        chatHolder.opImage.setTag(R.id.tag_discuss, bean);
                        chatHolder.opImage.setOnClickListener(new OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12243, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                DiscussBean discussBean = (DiscussBean) v.getTag(R.id.tag_discuss);
                                if (discussBean != null) {
                                    ImageLoader.loadImage(chatHolder.opImage.getContext(), chatHolder.opImage, discussBean.img_url, null, null, null);
                                }
                            }
                        });
                    }
                }

                clickListener = new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12244, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Context context = getContext();
                        DiscussBean discussBean = (DiscussBean) v.getTag(R.id.tag_discuss);
                        if (firstLoad2) {
                            return;
                        }
                        if (context == null || discussBean == null) {
                            return;
                        }
                        ImageOpener.OpenRequest request = new ImageOpener.OpenRequest(context, discussBean.img_url, discussBean.img_op);
                        ImageOpener.getInstance().open(request);
                    }
                };
            } else {
                clickListener = new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12245, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (itemListener == null) {
                            return;
                        }
                        if (firstLoad2) {
                            return;
                        }
                        DiscussBean discussBean = (DiscussBean) v.getTag(R.id.tag_discuss);
                        itemListener.onItemLongClick(chatHolder.contentView, discussBean);
                    }
                };
            }

            // Image grid rows offer the reply/report menu on long press only for other users'
            // messages.
            DiscussBean.ImageObject[] imgs = bean.img_list;
            if (imgs != null && imgs.length > 0) {
                // 图片
                chatHolder.imageGrid.setVisibility(View.VISIBLE);

                final Context fragmentContext = getContext();
                if (fragmentContext != null) {
                    RatioUtils.bindImageGrid(
                            fragmentContext, chatHolder.imageGrid,
                            ChatRoomFragmentNew.this.inflater,
                            bean.img_list,
                            bean.id,
                            getItemViewTypeHF(position) == 0 ? new View.OnLongClickListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public boolean onLongClick(View v) {
                                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12247, new Class[]{View.class}, Boolean.TYPE);
                                    if (patchProxyResult.isSupported) {
                                        return ((Boolean) patchProxyResult.result).booleanValue();
                                    }
                                    if (itemListener != null) {
                                        itemListener.onItemLongClick(chatHolder.imageGrid, (DiscussBean) v.getTag(R.id.tag_discuss));
                                    }
                                    return false;
                                }
                            } : null,
                            bean);
                }
            } else {
                chatHolder.imageGrid.setVisibility(View.GONE);
            }
            if (chatHolder.contentView != null) {
                chatHolder.contentView.setOnClickLinkListener(linkHandler);
                chatHolder.contentView.setScaleTextSize(fontScale);
                chatHolder.contentView.setTextColor(contentColor);

                StringBuilder html = new StringBuilder();

                // Builds the line as HTML: a clickable name block (own-message icon, colored user
                // name, verified badge, style icons, user icons), a grey separator, then the
                // content with embedded images and videos stripped, bolded when the style asks.
                html.append(HtmlRegister.ZBB_HTML.getStartTag());

                html.append(HtmlRegister.ZBB_CLICK.getStartTag(new HashMap<String, String>() {{
                    put("no_paint", "1");
                }}));
                // 自己的消息增加图标
                if (isOwnMessage(bean)) {
                    html.append(new HtmlTagBuilder(HtmlRegister.ZBB_IMG)
                            .addAttribute("width", "15dp")
                            .addAttribute("height", "15dp")
                            .addAttribute("left-m", "1dp")
                            .addAttribute("right-m", "1dp")
                            .addAttribute("local", String.valueOf(R.attr.icon_self_identify))
                            .toHtml());
                }
                html.append(new HtmlTagBuilder("font")
                        .addAttribute("color", StringUtils.colorToHex(usernameColor, false))
                        .setContent(bean.username).toHtml());

                // 认证图标
                if (TextUtils.equals(bean.u_verified, "1")) {
                    // Auth type "2" uses the blue badge; any other verified user gets the yellow
                    // one.
                    int localRes = TextUtils.equals(bean.auth_type, "2") ? R.attr.user_auth_blue : R.attr.user_auth_yellow;
                    html.append(new HtmlTagBuilder(HtmlRegister.ZBB_IMG)
                            .addAttribute("width", "14dp")
                            .addAttribute("height", "14dp")
                            .addAttribute("left-m", "2dp")
                            .addAttribute("local", String.valueOf(localRes))
                            .toHtml());
                }
                // buildIconsHtml writes into html itself and returns "", so this append adds
                // nothing further.
                html.append(buildIconsHtml(bean, html));
                appendIconsHtml(bean.user_icon, html);

                html.append(HtmlRegister.ZBB_CLICK.getEndTag());
                if (boldStyle) {
                    html.append("<b>");
                }
                html.append(new HtmlTagBuilder("font")
                        .addAttribute("color", darkMode ? "#b2b2b2" : "#7b7e86")
                        .setContent(" : ").toHtml());
                String content = bean.getDiscussContent();
                content = CommentUtils.stripCommentImages(content);
                content = CommentUtils.stripCommentVideos(content);

                html.append(content);
                if (boldStyle) {
                    html.append("</b>");
                }
                html.append(HtmlRegister.ZBB_HTML.getEndTag());

                chatHolder.contentView.setHtml(html.toString(), new DispatchTagHandler(chatHolder.contentView));
                chatHolder.contentView.setTag(R.id.tag_discuss, bean);
                chatHolder.contentView.setOnClickListener(clickListener);
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 12226, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (patchProxyResult.isSupported) {
                return (RecyclerView.ViewHolder) patchProxyResult.result;
            }
            // Types 2, 3 and 4 each inflate a notice layout; own and others' messages share the
            // left-aligned layout.
            if (viewType == 2) {
                View noticeView = ChatRoomFragmentNew.this.inflater.inflate(R.layout.item_chat_room_notice_new, parent, false);
                return new NoticeHolder(noticeView);
            } else if (viewType == 3) {
                View noticeView = ChatRoomFragmentNew.this.inflater.inflate(R.layout.item_chat_room_enter_new, parent, false);
                return new NoticeHolder(noticeView);
            } else if (viewType == 4) {
                View noticeView = ChatRoomFragmentNew.this.inflater.inflate(R.layout.item_chat_room_enter_notice_new, parent, false);
                return new NoticeHolder(noticeView);
            }
            View normalView = ChatRoomFragmentNew.this.inflater.inflate(R.layout.item_chat_room_left_new, parent, false);
            return new ChatRoomHolder(normalView);
        }

        /**
         * The list may grow unless the room is capped and already shows the load count: with a cap
         * of 20 and 12 visible it is true, with 20 visible it is false. Uncapped rooms always
         * return true.
         */
        private boolean canLoadMore() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12220, new Class[0], Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
            int n = ChatRoomFragmentNew.this.getLoadNum();

            // 已加载的条数达到上限时不再加载
            boolean canLoad = false;
            if (ChatRoomFragmentNew.this.shouldLoadMore() && n > 0) {
                if (countVisibleDiscuss() < n) {
                    canLoad = true;
                }
            } else {
                canLoad = true;
            }
            return canLoad;
        }

        /**
         * Cancels the pending batch release; called before any full drain or new release cycle.
         */
        private void addFooterView() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12213, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            ChatRoomFragmentNew.this.cancelDelayed(refreshTask);
        }

        /**
         * Filters on the executor, swaps the rows on the main thread, then notifies the base
         * adapter directly so no second, synchronous filter runs.
         */
        public void refreshData(final ActionCallback callback) {
            if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 12206, new Class[]{ActionCallback.class}, Void.TYPE).isSupported) {
                return;
            }
            loadAllAsync(new ActionCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onDone() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12249, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // 刷新
                    ChatRoomAdapter1.super.notifyDataSetChangedHF();
                    if (callback != null) {
                        callback.onDone();
                    }
                }
            });
        }

        public List<DiscussBean> getAllDiscuss() {
            return allDiscuss;
        }

        public List<DiscussBean> getPendingDiscuss() {
            return pendingDiscuss;
        }

        public String getTopicId() {
            return chatRoomId;
        }

        public boolean hasPendingDiscuss() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12204, new Class[0], Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
            return !pendingDiscuss.isEmpty();
        }

        @Override
        public DetailData getData() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12222, new Class[0], DetailData.class);
            if (patchProxyResult.isSupported) {
                return (DetailData) patchProxyResult.result;
            }

            Discuss discuss = new Discuss();
            discuss.setList(discussList);
            final DetailData data = new DetailData();
            data.setDiscuss(discuss);
            return data;
        }

        public boolean isHighlighted() {
            return highlighted;
        }

        public void loadFontSize() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12199, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The stored size defaults to 18 when none is saved.
            int fontsize = LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18);
            fontScale = FontSizeUtils.toFontScale(fontsize);
        }

        /**
         * Builds the visible list from all known messages and recomputes the time flags over the
         * whole result.
         */
        synchronized List<DiscussBean> getFilteredDiscuss() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12218, new Class[0], List.class);
            if (patchProxyResult.isSupported) {
                return (List) patchProxyResult.result;
            }
            List<DiscussBean> result = new ArrayList<>();
            for (int loopi = 0; loopi < allDiscuss.size(); loopi++) {
                DiscussBean bean = allDiscuss.get(loopi);
                if (ChatRoomFragmentNew.this.isVisibleBean(bean)) {
                    result.add(bean);
                }
            }

            updateCreateTimeFlags(result, 0);

            return result;
        }

        public void refresh2() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12227, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            notifyDataSetChangedHF();
        }

        /**
         * Null and empty rooms share the "empty" key when jumpToMessage counts messages per room.
         */
        private String emptyToDefault(String value) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12215, new Class[]{String.class}, String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            return TextUtils.isEmpty(value) ? "empty" : value;
        }

        public abstract class ViewRunnable implements Runnable {

            protected View view;

            protected int position;

            ViewRunnable(View view, int position) {
                this.view = view;
                this.position = position;
            }
        }

        public void setItemListener(DiscussItemListener listener) {
            this.itemListener = listener;
        }

        public void setCurrentRoom(String chatRoomId) {
            this.chatRoomId = chatRoomId;
        }

        public void setRoomId(String roomId) {
            setCurrentRoom(roomId);
        }

        public String getRoomId() {
            return chatRoomId;
        }

        /**
         * false makes the next server result replace allDiscuss instead of adding to it.
         */
        public void setLoaded(boolean loaded) {
            this.highlighted = loaded;
        }

        /**
         * Merges a data-source result. A pull result is prepended (the first one replaces
         * everything and also brings in the placard's expert notices and the stored extra beans),
         * then grass is inserted; other results are appended. Pull-to-refresh is switched off when
         * there is no older page or the list has reached its cap.
         */
        @Override
        public void notifyDataChanged(DetailData data, boolean isFromPullRefresh) {
            if (shouldShowCloseRoom()) {
                updateEmptyState();
                return;
            }

            try {
                // First load: start from an empty list so a room switch leaves no old rows.
                if (!isHighlighted()) {
                    allDiscuss.clear(); // 第一次加载
                }
                if (isFromPullRefresh) {
                    allDiscuss.addAll(0, data.getDiscussBeans());
                    if (!isHighlighted()) {
                        if (isLiveMode() && placardView != null && placardView.getData() != null) {
                            List<DiscussBean> epLiveBeans = buildEpNoticeBeans((List) placardView.getData());
                            if (epLiveBeans != null && epLiveBeans.size() > 0) {
                                allDiscuss.addAll(epLiveBeans);
                            }
                        }
                        if (!CollectionUtils.isEmpty(discussBeans)) {
                            allDiscuss.addAll(discussBeans);
                        }
                    }
                    highlighted = true;
                    dataHelper.insertGrass(allDiscuss, getTopicId()); // 插入小草
                } else {
                    allDiscuss.addAll(data.getDiscussBeans());
                }
                notifyDataSetChangedHF();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (isFromPullRefresh && (!dataSource.canLoadPrev() || !canLoadMore())) { // 数据没有下一页了，直接禁止滚动
                setPullToRefreshEnable(false);
            }
        }

        /**
         * A delay of 0 starts a new release cycle and >0 continues one. For example, an interval
         * of 5 and 12 queued room messages make the scheduler spread 12 messages over 5000 ms; the
         * first batch is posted only if none is in flight.
         */
        private void scheduleRefresh(int delay) {
            if (delay < 0) { // 延迟小于 0 忽略
                return;
            }

            if (delay == 0) {
                ChatRoom chatRoom = ConfigManager.getConfig().chatroom;
                int totalCount = countRoomDiscuss(pendingDiscuss);
                if (totalCount != 0) {
                    discussState.scheduleBatches(chatRoom.interval * 1000, totalCount);
                    if (!isDispatching) {
                        addFooterView();
                        postRunnable(refreshTask);
                    }
                }
            } else {
                addFooterView();
                postRunnableDelayed(refreshTask, delay);
            }
        }

        /**
         * Appends up to fetchCount of the newest visible messages after the current rows, in
         * chronological order. With rows [a, b] and visible tail x, y, z and a count of 2, z is
         * inserted at index 2, then y at index 2, giving [a, b, y, z]. Time flags are recomputed
         * from the last old row on.
         */
        synchronized List<DiscussBean> collectRecent(int fetchCount) {
            final List<DiscussBean> result = new ArrayList<>(discussList.size() + fetchCount);
            result.addAll(discussList);
            int count = 0;
            int index = result.size();
            for (int i = allDiscuss.size() - 1; i >= 0 && count < fetchCount; i--) {
                DiscussBean bean = allDiscuss.get(i);
                if (isVisibleBean(bean)) {
                    result.add(index, bean); // 需要插入到顶部
                    count++;
                }
            }
            updateCreateTimeFlags(result, index - 1);
            return result;
        }

        // 从调度队列取出一批，本房间的消息数达到本批数量即停止
        public void flushPending(final ActionCallback callback) {
            // Takes messages from the queue head until the number for the current room reaches the
            // batch size; other rooms' messages ride along into allDiscuss without counting. If
            // any current-room message moved, only those are appended; otherwise a full refilter
            // runs.
            if (!pendingDiscuss.isEmpty()) {
                List<DiscussBean> visibleList = new LinkedList<>();
                int count = 0;
                synchronized (pendingDiscuss) {
                    int total = pendingDiscuss.size();
                    int batchCount = discussState.nextBatchSize();
                    for (int i = 0; i < total; i++) {
                        DiscussBean b = pendingDiscuss.remove(0);
                        visibleList.add(b);
                        if (!TextUtils.isEmpty(adapter.getTopicId()) && adapter.getTopicId().equals(b.room)) {
                            count++;
                        }
                        if (count >= batchCount) {
                            break;
                        }
                    }
                }
                if (!visibleList.isEmpty()) {
                    allDiscuss.addAll(visibleList);
                    if (count > 0) {
                        loadRecentAsync(new ActionCallback() {
                            @Override
                            public void onDone() {
                                ChatRoomAdapter1.super.notifyDataSetChangedHF();
                                scrollToBottom(true);
                                if (callback != null) {
                                    callback.onDone();
                                }
                            }
                        }, count);
                        return;
                    }
                }
                refreshData(callback);
            } else if (callback != null) {
                callback.onDone();
            }
        }

        @Override
        public boolean hasMore2() {
            // True only for a list whose single row is an enter notice.
            if (!CollectionUtils.isEmpty(discussList)
                    && discussList.size() == 1
                    && discussList.get(0).enter_notice != null) {
                return true;
            }
            return false;
        }

        /**
         * Moves the whole queue into allDiscuss at once and refilters, after cancelling any batch
         * release in progress.
         */
        public void drainPending(final ActionCallback callback) {
            addFooterView();
            if (!pendingDiscuss.isEmpty()) {
                List<DiscussBean> visibleList;
                synchronized (pendingDiscuss) {
                    visibleList = new ArrayList<>(pendingDiscuss);
                    pendingDiscuss.clear();
                }
                allDiscuss.addAll(visibleList);
                refreshData(callback);
            } else if (callback != null) {
                callback.onDone();
            }
        }

        // 消息入队
        public void enqueueMessage(final DiscussBean bean, final ActionCallback callback, final boolean scroll) {
            if (bean == null) {
                if (callback != null) {
                    callback.onDone();
                }
                return;
            }

            drainPending(new ActionCallback() {
                @Override
                public void onDone() {
                    synchronized (pendingDiscuss) {
                        pendingDiscuss.add(bean);
                    }
                    flushPendingDiscuss();
                    if (callback != null) {
                        callback.onDone();
                    }
                }
            });
        }

        /**
         * Same as enqueueMessage for a whole list, queued in order.
         */
        public void enqueueMessages(final List<DiscussBean> list, final ActionCallback callback, final boolean scroll) {
            if (list == null) {
                if (callback != null) {
                    callback.onDone();
                }
                return;
            }

            drainPending(new ActionCallback() {
                @Override
                public void onDone() {
                    synchronized (pendingDiscuss) {
                        pendingDiscuss.addAll(list);
                    }
                    flushPendingDiscuss();
                    if (callback != null) {
                        callback.onDone();
                    }
                }
            });
        }

        /**
         * Runs collectRecent on the executor and swaps the result in on the main thread.
         */
        public void loadRecentAsync(final ActionCallback callback, int count) {
            loadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    List<DiscussBean> result = collectRecent(count);
                    postVisibleList(result, callback);
                }
            });
        }

        /**
         * Runs the full filter on the executor and swaps the result in on the main thread.
         */
        public void loadAllAsync(final ActionCallback callback) {
            loadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    List<DiscussBean> result = getFilteredDiscuss();
                    postVisibleList(result, callback);
                }
            });
        }

        /**
         * The swap and the callback run on the main thread, where rows are bound.
         */
        private void postVisibleList(final List<DiscussBean> list, final ActionCallback callback) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    lock.lock();
                    try {
                        discussList.clear();
                        discussList.addAll(list);
                        if (callback != null) {
                            callback.onDone();
                        }
                    } finally {
                        lock.unlock();
                    }
                }
            });
        }

        /**
         * Finds the message among all known ones and counts earlier messages per room. In the
         * current room it scrolls to that count (3 earlier messages there scroll to row 3); in
         * another offered room it asks to switch; otherwise it warns if the message was not found
         * and reloads the room.
         */
        public void jumpToMessage(DiscussPositionBean positionBean, String discussId, List<DiscussRoom> discussRooms) {
            boolean tips = true;
            final Map<String, Integer> roomMap = new HashMap<>();
            String newRoom = null;

            if (discussRooms != null) {
                for (DiscussRoom room : discussRooms) {
                    // Every offered room starts at 0, so a room with no earlier messages still has
                    // an index.
                    roomMap.put(emptyToDefault(room.id), 0);
                }
            }

            final List<DiscussBean> beans = allDiscuss;
            for (int i = 0; i < beans.size(); i++) {
                final DiscussBean discuss = beans.get(i);
                if (discuss.id.equals(discussId)) {
                    newRoom = discuss.room;
                    highlightId = discuss.id;
                    headerShown = true;
                    tips = false;
                    break;
                }

                String room = emptyToDefault(discuss.room);
                Integer index = roomMap.get(room);
                if (index != null) {
                    roomMap.put(room, ++index);
                } else {
                    roomMap.put(room, 1);
                }
            }

            if (!TextUtils.isEmpty(newRoom) && TextUtils.equals(chatRoomId, newRoom)) { // 同房间
                Integer index = roomMap.get(newRoom);
                if (index != null) {
                    scrollToIndex(index);
                    updateLoadMoreState();
                }
                return;
            }

            Context context = getContext();
            Activity activity = context instanceof Activity ? (Activity) context : null;
            if (activity == null) {
                return;
            }

            if (discussRooms != null && discussRooms.size() > 0) {
                for (final DiscussRoom discussRoom : discussRooms) {
                    if (discussRoom.id.equals(newRoom)) { // 切换房间提示对话框
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                        dialogBuilder.setTitle("切换房间");
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.setMessage("当前评论在不同房间，是否切换到" + discussRoom.name + "查看");
                        dialogBuilder.setPositiveButton("切换", new RoomSwitchListener(this, discussRoom, positionBean));
                        dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Analytics.onClickEvent("综合内页", "点击取消", null);
                                refreshRoom();
                            }
                        });
                        dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                long time = System.currentTimeMillis();
                                String text = Analytics.formatDuration(lastEnterTime, time);
                                StatisticsParams params = new StatisticsParams().setChatRoomType2(
                                        getRoomShortName(chatRoomId), ChatRoomFragmentNew.this.detailActivity.getIntentFrom(), "聊天室", text);
                                Analytics.onPageEvent("综合内页", "退出切换房间弹窗", params);
                            }
                        });
                        lastEnterTime = System.currentTimeMillis();
                        StatisticsParams params = new StatisticsParams().setChatRoomType2(
                                getRoomShortName(chatRoomId),
                                ChatRoomFragmentNew.this.detailActivity.getIntentFrom(),
                                "聊天室", null);
                        Analytics.onPageEvent("综合内页", "进入切换房间弹窗", params);

                        if (!activity.isFinishing()) {
                            dialogBuilder.show();
                        }
                        return;
                    }
                }
            }

            if (tips) {
                ToastUtils.show(App.getContext(), "评论已被删除");
            }

            refreshRoom();
        }

        /**
         * Walks from the newest row back to position and shows a time where the gap to the
         * previous row is at least time_cell seconds, and on the first row. With time_cell 300,
         * rows at 10:00, 10:02 and 10:08 show times on 10:08 and 10:00 only.
         */
        private void updateCreateTimeFlags(List<DiscussBean> beans, int position) {
            int timeCell = ConfigManager.getConfig().chatroom.time_cell * 1000;
            List<DiscussBean> undoList = new ArrayList<>();
            int size = beans.size();
            for (int i = size - 1; i >= 0; i--) {
                if (i < position) {
                    break;
                }
                DiscussBean bean = beans.get(i);
                DiscussBean next = i - 1 >= 0 ? beans.get(i - 1) : null;
                boolean showCreateTime = false;
                if (next != null) {
                    Date date = DateTimeUtils.parseDateTime(bean.createtime);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    Date date_1 = DateTimeUtils.parseDateTime(next.createtime);
                    Calendar calendar_1 = Calendar.getInstance();
                    calendar_1.setTime(date_1);
                    long duration = Math.abs(calendar.getTimeInMillis() - calendar_1.getTimeInMillis());
                    showCreateTime = duration >= timeCell;
                } else {
                    showCreateTime = true;
                }

                // Rows already set to no time are cleared again once a timed row follows; the
                // final loop does the same for the rest.
                if (showCreateTime) {
                    if (!undoList.isEmpty()) {
                        for (int j = 0; j < undoList.size(); j++) {
                            DiscussBean disableBeanTime = undoList.get(j);
                            disableBeanTime.isShowCreateTime = false;
                        }
                        undoList.clear();
                    }
                    bean.isShowCreateTime = true;
                } else {
                    undoList.add(bean);
                }
            }

            if (!undoList.isEmpty()) {
                for (int j = 0; j < undoList.size(); j++) {
                    DiscussBean disableBeanTime = undoList.get(j);
                    disableBeanTime.isShowCreateTime = false;
                }
                undoList.clear();
            }
        }

        /**
         * Tints the row's rounded background and resets it after 3 s; a row rebound without a
         * flash resets at once. The previous reset stored on the view is cancelled first, since
         * holders are reused.
         */
        public void flashHighlight(View view, int index, boolean add) {
            if (view != null) {
                ViewRunnable runnable = (ViewRunnable) view.getTag();
                if (runnable != null) { // 如果是刷新复用的，会有旧的任务，需要取消
                    view.removeCallbacks(runnable);
                }
                runnable = new NewColorResetTask(this, view, index);
                if (add) {
                    Drawable drawable = view.getBackground();
                    if (drawable instanceof GradientDrawable) {
                        GradientDrawable gd = (GradientDrawable) drawable;
                        gd.setColor(ContextCompat.getColor(getContext(), R.color.color_1afff200));
                    }
                    view.postDelayed(runnable, 3000);
                    view.setTag(runnable);
                } else {
                    runnable.run();
                }
            }
        }

        public void bindNotice(@NonNull RecyclerView.ViewHolder holder, int position) {
            final NoticeHolder viewHolder = (NoticeHolder) holder;
            final DiscussBean discussBean = discussList.get(position);

            if (discussBean != null){
                viewHolder.noticeText.setText(Html.fromHtml(discussBean.getDiscussContent()));
            }

            // Notice avatars follow the same rule as messages: hidden while batches are being
            // released.
            boolean enabled = discussState.isEnabled();
            viewHolder.avatarView.setVisibility(enabled? View.GONE: View.VISIBLE);
        }

        /**
         * Colors the enter notice from its day or night values with a 4 dp rounded background;
         * unparsable colors keep the view's defaults. A tap opens its link in-app, falling back to
         * a web page.
         */
        @Override
        public void bindDiscuss(final View tvExpertLabel, TextView expertWechat, DiscussBean chat) {
            final ExpertNoticeInfo enterNotice = chat != null? chat.enter_notice: null;
            if (enterNotice != null){
                String bgColor;
                String txtColor;

                boolean nightModeSaved = AppThemeModeManager.getInstance().isNightModeSaved();
                if (nightModeSaved){
                    bgColor = enterNotice.getBg_color_night();
                    txtColor = enterNotice.getColor_night();
                } else {
                    bgColor = enterNotice.getBg_color();
                    txtColor = enterNotice.getColor();
                }

                try {
                    expertWechat.setTextColor(Color.parseColor(txtColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    Drawable drawable = new DrawableCreator.Builder()
                            .setSolidColor(Color.parseColor(bgColor))
                            .setCornersRadius(ScreenUtils2.dpToPx(App.getContext(), 4))
                            .build();

                    expertWechat.setBackgroundDrawable(drawable);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                expertWechat.setText(enterNotice.getText());
                expertWechat.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(enterNotice.getText_url())) {
                            if (!WebToAppPage.openLocalPage(getActivity(), enterNotice.getText_url())) {
                                WebActivity.open(getActivity(), enterNotice.getText_url());
                            }
                        }
                    }
                });
            }
        }

        /**
         * The current user's message is matched by user code or by user name.
         */
        private boolean isOwnMessage(DiscussBean discussBeanInList) {
            if (discussBeanInList == null)
                return false;
            String loginName = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
            String loginId = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
            if( TextUtils.equals(discussBeanInList.m_uid, loginId)
                    || TextUtils.equals(discussBeanInList.username, loginName)){
                return true;
            }
            else{
                return false;
            }
        }

        @Override
        public List<DiscussBean> getDiscussBeans() {
            return discussList;
        }

        final ChatRoomFragmentNew getOuterFragment() {
            return ChatRoomFragmentNew.this;
        }
    }

    /**
     * Shows the switch dialog anchored to the switch button; pendingRefresh stays true from
     * showing until dismissal.
     */
    private void showSwitchDialog(ArrayList<DiscussRoom> rooms, boolean cancelable) {
        if (PatchProxy.proxy(new Object[]{rooms, new Byte(cancelable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12140, new Class[]{ArrayList.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switchDialog = new ChatRoomSwitchDialogFragment();
        switchDialog.setAnchorView(loadingView);
        Bundle args = new Bundle();
        args.putSerializable("intent_parcelable_discussroom", rooms);
        args.putString("intent_string_control_discussromm", controlRoomId);
        if (getActivity() instanceof DetailActivity) {
            args.putString("intent_string_from", ((DetailActivity) getActivity()).getFrom());
        }
        if (detailParam != null) {
            args.putString("intent_string_url", detailParam.getDetailUrl());
        }
        if (detailActivity != null) {
            args.putString("intent_string_match_id", detailActivity.getMatchId());
        }
        switchDialog.setArguments(args);
        switchDialog.setCancelable(cancelable);
        FragmentManager fragmentManager = getFragmentManager();
        if (null != fragmentManager) {
            switchDialog.setDismissListener(new ChatRoomSwitchDialogFragment.DismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12181, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    pendingRefresh = false;
                }
            });
            switchDialog.show(fragmentManager, "chat_room_switch_dialog_fragment");
            pendingRefresh = true;
        }
    }

    private void showSwitchDialogDelayed(ArrayList<DiscussRoom> rooms) {

        if (PatchProxy.proxy(new Object[]{rooms}, this, changeQuickRedirect, false, 12141, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs the room task 200 ms later on the app's main handler.
        App.getMainHandler().postDelayed(new NewLoadRoomsTask(this, rooms), 200L);
    }

    /**
     * Filters used while parsing a page: returning true drops the message.
     */
    public interface DiscussFilter {

        boolean accept(DiscussBean discuss);
    }

    /**
     * Appends one image tag per style icon entry that has at least width, height and source. The
     * size is divided by 3 after scaling by density, so a width of 42 on a density-3 screen stays
     * 42.
     */
    private String buildIconsHtml(DiscussBean discuss, StringBuilder builder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{discuss, builder}, this, changeQuickRedirect, false, 12142, new Class[]{DiscussBean.class, StringBuilder.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (null == discuss.user_style || CollectionUtils.isEmpty(discuss.user_style.ico)) {
            return "";
        }
        for (int i = 0; i < discuss.user_style.ico.size(); i++) {
            List<String> iconSetting = discuss.user_style.ico.get(i);
            if (!CollectionUtils.isEmpty(iconSetting) && iconSetting.size() >= 3) {
                float w = ParseUtils.parseFloatOrDefault(iconSetting.get(0), 0f);
                float h = ParseUtils.parseFloatOrDefault(iconSetting.get(1), 0f);
                int width = (int) (w * App.getContext().getResources().getDisplayMetrics().density / 3);
                int height = (int) (h * App.getContext().getResources().getDisplayMetrics().density / 3);
                String src = iconSetting.get(2);
                builder.append(new HtmlTagBuilder(HtmlRegister.ZBB_IMG).addAttribute("width", String.valueOf(width)).addAttribute("height", String.valueOf(height)).addAttribute("left-m", "5dp").addAttribute("src", src).toHtml());
            }
        }
        return "";
    }

    /**
     * Appends each non-empty icon at 14 dp; only the first gets a 2 dp left margin.
     */
    public void appendIconsHtml(List<String> icons, StringBuilder builder) {
        if (PatchProxy.proxy(new Object[]{icons, builder}, this, changeQuickRedirect, false, 12143, new Class[]{List.class, StringBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        if (icons != null && icons.size() > 0) {
            int index = 0;
            for (String icon : icons) {
                if (!TextUtils.isEmpty(icon)) {
                    builder.append(
                            new HtmlTagBuilder(HtmlRegister.ZBB_IMG).addAttribute("width", "14dp").addAttribute("height", "14dp").addAttribute("left-m", index == 0 ? "2dp" : null).addAttribute("src", icon).toHtml()
                    );
                    index++;

                }
            }
        }
    }

    private boolean isDiscussEnabled() {
        return false;
    }

    /**
     * Passes reward records to the reward view controller when one is set.
     */
    @Override
    public void onRewardItem(RewardItem rewardItem) {
        if (PatchProxy.proxy(new Object[]{rewardItem}, this, changeQuickRedirect, false, 12151, new Class[]{RewardItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (chatListener != null) {
            chatListener.addRecord(rewardItem);
        }
    }

    ChatLoadingView loadingHelper = new ChatLoadingView();

    /**
     * Views of a message row, found once per holder.
     */
    public class ChatRoomHolder extends RecyclerView.ViewHolder {

        CircleImageView avatarView;

        TextView timeView;

        ScaleHtmlView contentView;

        LinearVerticalLayout<?> imageGrid;

        RatioImageView opImage;

        LinearLayout commentLayout;

        ChatRoomHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_user_pic);
            timeView = itemView.findViewById(R.id.tv_time);
            contentView = itemView.findViewById(R.id.html_value);
            imageGrid = (LinearVerticalLayout<?>) itemView.findViewById(R.id.img_gridView);
            opImage = itemView.findViewById(R.id.iv_op_img);
            commentLayout = itemView.findViewById(R.id.ll_comment);
        }
    }

    public static class NoticeHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        private final TextView noticeText;

        private final View avatarView;

        NoticeHolder(View itemView) {
            super(itemView);
            noticeText = itemView.findViewById(R.id.tv_notice);
            avatarView = itemView.findViewById(R.id.iv_user_pic);
        }
    }

    private EpLiveAddExpertWechatView expertWechatView;

    private RefreshHelper<DetailData> refreshHelper;

    private View footerView;

    private TextView tipsText;

    boolean scrolledByUser = false;

    /**
     * Loads a room's messages from static JSON page files. Server counters give the newest page;
     * the first load reads that page (or the page of a requested message), and each
     * pull-to-refresh reads the page before it.
     */
    public class DiscussDataSource implements IDataSource<DetailData> {

        private final DiscussApi discuss;
        private final int pageSize;
        private final Gson gson;
        private DiscussPositionBean position;
        private com.valrilio.az.biz.db.dao.BlacklistDao discussDao;
        /**
         * Key with dashes turned into slashes for the page path; "a-b-c" becomes "a/b/c".
         */
        private volatile String roomUrl;
        /**
         * -1 until the first load; afterwards, the oldest page loaded so far.
         */
        private int currentPage = -1;
        public String jsonBaseUrl;
        /**
         * Server counters; root_num also decides the newest page.
         */
        private Discuss.Info discussInfo;
        private boolean loaded = false;
        private ChatRoomCountLoader detailLoader;

        /**
         * In order: blacklisted or banned posters, images whose img_op type is "5", and messages
         * failing the visibility rule.
         */
        DiscussFilter[] filters = new DiscussFilter[]{
                new DiscussFilter() {

                    @Override
                    public boolean accept(DiscussBean discussBean) {
                        if (discussDao != null) {
                            List<String> blacklist = discussDao.getLabels();
                            if (discussDao.isBlocked(blacklist, discussBean.m_uid) || discussDao.isBlocked(blacklist, discussBean.relation_uids) || discussBean.isBanFilter()) {
                                return true;
                            }
                            return false;
                        }
                        return false;
                    }
                },

                new DiscussFilter() {

                    @Override
                    public boolean accept(DiscussBean discussBean) {
                        return TextUtils.equals("5", ImageOpener.parseType(discussBean.img_op));
                    }
                },

                new DiscussFilter() {
                    @Override
                    public boolean accept(DiscussBean discussBean) {
                        return !isVisibleBean(discussBean);
                    }
                }
        };

        /**
         * Only roomUrl gets the dash conversion; the API and counters loader receive the key
         * unchanged.
         */
        public DiscussDataSource(Context context, String roomUrl, DiscussPositionBean position) {
            Comment comment = ConfigManager.getConfig().getComment();
            ChatRoom chatRoom= ConfigManager.getConfig().chatroom;

            if (!TextUtils.isEmpty(roomUrl)) {
                this.roomUrl = roomUrl.replaceAll("-", "/");
            }
            this.pageSize = comment.section_num;
            jsonBaseUrl = chatRoom.domain + "/json/";

            gson = new Gson();
            if (context != null) {
                discussDao = new com.valrilio.az.biz.db.dao.BlacklistDao(context);
            }
            discuss = new DiscussApi(roomUrl);

            this.position = position;
            detailLoader = new ChatRoomCountLoader(roomUrl);
        }

        /**
         * Returns whether the adapter may still grow; refresh passes it on as showCache, and when
         * false the page is not fetched.
         */
        private boolean isListEmpty() {
            if(ChatRoomFragmentNew.this.adapter != null){
                return ChatRoomFragmentNew.this.adapter.canLoadMore();
            }
            return true;
        }

        /** An older page is shown: newer messages are appended below it as pages load. */
        public boolean isAppendMode() {
            // With page 3 of 5 loaded this is true; at page 5, or before the first load, it is
            // false.
            return currentPage >= 0 && discussInfo != null && currentPage < discussInfo.max_pageno;
        }

        /**
         * True before the first load and above page 0; page 0 has nothing older.
         */
        public boolean canLoadPrev(){
            return currentPage == -1 || currentPage > 0;
        }

        private Discuss.Info fetchInfo() throws Exception{
            return detailLoader.loadInfo();
        }

        public void setRoomUrl(String roomUrl) {
            if (!TextUtils.isEmpty(roomUrl)) {
                this.roomUrl = roomUrl.replaceAll("-", "/");
            }
        }

        /**
         * first page is newest page
         */
        public DetailData loadFirstPage(boolean showCache) throws Exception {
            currentPage = -1;
            try {
                discussInfo = fetchInfo();

                // get pageno by server
                discussInfo.pageno = pageIndexOf(discussInfo.root_num);
                discussInfo.max_pageno = discussInfo.pageno;

                // get pageno by dicussion position
                if (position != null) {
                    // An unparsable floor leaves the newest page in place.
                    try {
                        int floor = Integer.parseInt(position.getFloor());
                        discussInfo.pageno = pageIndexOf(floor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (NetworkExeption e) {
                e.printStackTrace();
                // no data, return empty disscuss
                if (e.getHttpCode() == 404) {
                    Discuss discuss = new Discuss();
                    discuss.setInfo(new Discuss.Info(0, 0, null, 0, 0, 0));
                    currentPage = 0;
                    loaded = true;
                    position = null;
                    notifyInfo(discussInfo);
                    return new DetailData(null, new ArrayList<>(), discuss, null, true);
                }
                throw e;
            }

            notifyInfo(discussInfo);

            Discuss mostResponsiveKnightContent = null;
            if (!TextUtils.isEmpty(roomUrl)) {
                try {
                    // When the list may not grow or the room is closed, only the counters are
                    // returned, with no messages.
                    if (!showCache || shouldShowCloseRoom()) {
                        mostResponsiveKnightContent = new Discuss(
                                new Discuss.Info(discussInfo.root_num, discussInfo.all_num, discussInfo.all_short_num,
                                        currentPage, discussInfo.hot_num, discussInfo.gonggao_code),
                                new ArrayList<DiscussBean>());
                    } else {
                        mostResponsiveKnightContent = fetchPageDiscuss(discussInfo.pageno);
                    }
                    currentPage = discussInfo.pageno;
                } catch (NetworkExeption e) {
                    e.printStackTrace();
                    if (e.getHttpCode() == 404) {
                        mostResponsiveKnightContent = new Discuss(
                                new Discuss.Info(discussInfo.root_num, discussInfo.all_num, discussInfo.all_short_num,
                                        currentPage, discussInfo.hot_num, discussInfo.gonggao_code),
                                new ArrayList<DiscussBean>(0));
                        currentPage = discussInfo.pageno;
                    } else {
                        throw e;
                    }
                }
            }
            loaded = true;
            // The requested position is used once; later loads start from the newest page.
            position = null;

            return new DetailData(null, null, mostResponsiveKnightContent, null, true, discussInfo, roomUrl);
        }


        public String getRoomUrl() {
            return roomUrl;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        /**
         * First call loads the newest page; later calls load the next older one. Pages come newest
         * first and are reversed to oldest first before trimming. Grass is loaded once no further
         * page is needed.
         */
        @Override
        public DetailData refresh() throws Exception {
            boolean showCache = isListEmpty();

            DetailData detailData;
            if(!isLoaded()) {
                if(discuss != null)
                    discuss.reset();
                detailData = loadFirstPage(showCache);
                if(discuss != null)
                    discuss.record(detailData, currentPage, true);
            } else {
                detailData = loadCached(showCache);
                if(discuss != null)
                    discuss.record(detailData, currentPage, false);
            }

            try {
                List<DiscussBean> beans = detailData.getDiscussBeans();
                Collections.reverse(beans);
                trimToPosition(beans);
            } catch (Exception e) {
                e.printStackTrace();
            }

            DetailData data = detailData;
            int loadNum = getLoadNum();
            // Another page is needed while fewer than the load count arrived and an older page
            // exists.
            boolean needLoad = data != null && ListUtils.count(data.getDiscussBeans()) < loadNum && dataSource.canLoadPrev();
            if(!needLoad) {
                dataHelper.loadGrass(discussInfo, roomUrl, isLiveMode());
            }
            return data;
        }

        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
            currentPage = -1;
        }

        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public DetailData loadMore() throws Exception {
            return null;
        }

        /**
         * Zero-based page holding message number index: with 20 per page, 20 is page 0 and 21 is
         * page 1; 0 or below gives page 0.
         */
        private int pageIndexOf(final int index) {
            return Math.max((index - 1) / pageSize, 0);
        }

        /**
         * Trims a list that has already been reversed so that the visible count reaches exactly
         * getLoadNum(). Only beans whose room equals the current room id count toward the total,
         * but other beans inside the kept range stay in the list.
         */
        private void trimToPosition(List<DiscussBean> discussBeans) {
            String room = getChatTitle();
            if(discussBeans == null || TextUtils.isEmpty(room)) {
                return;
            }

            int loadNum = getLoadNum();
            if(shouldLoadMore() && loadNum > 0) {
                // 当前页已加载数
                int currentNum = 0;
                if(adapter != null) {
                    currentNum = adapter.countVisibleDiscuss();
                }
                // Counts from the newest end back: with a load count of 20, 15 rows shown and 10
                // new room messages, the count reaches 20 at index 5, so beans 0 to 4 are hidden
                // and 5 to 9 kept.
                int size = currentNum;
                if(currentNum < loadNum) {
                    int index = -1;
                    for(int i = discussBeans.size() - 1; i >= 0; --i) {
                        DiscussBean discussBean = discussBeans.get(i);
                        if(discussBean != null && TextUtils.equals(room, discussBean.room)) {
                            size = size + 1;
                        }
                        if(size >= loadNum) {
                            index = i;
                            break;
                        }
                    }

                    if(index >= 0){
                        for(int i = 0; i < index; ++i) {
                            DiscussBean discussBean = discussBeans.get(i);
                            if(discussBean != null) {
                                hiddenIds.add(discussBean.id);
                            }
                        }
                        List<DiscussBean> temp = new ArrayList<>();
                        for(int i = index; i < discussBeans.size(); ++i) {
                            DiscussBean discussBean = discussBeans.get(i);
                            temp.add(discussBean);
                        }
                        discussBeans.clear();
                        discussBeans.addAll(temp);
                    }
                } else { // 当前页已加载数>= 加载数
                    // The list already shows the full load count, so nothing from this page is
                    // added.
                    discussBeans.clear();
                }
            }
        }
        /**
         * Hands the counters to the notice manager when one exists.
         */
        private void notifyInfo(Discuss.Info info) {
            if(noticeManager != null) {
                noticeManager.updateLockedNum(info);
            }
        }

        /**
         * Fetches the page before the current one; at page 0 or below it returns data with no
         * discuss, and the page stays unchanged.
         */
        public DetailData loadCached(boolean showCache) throws Exception {
            int page = currentPage;
            Discuss mostResponsiveKnightContent = null;
            // next page
            if (page > 0) {
                if(!showCache || shouldShowCloseRoom()) {
                    mostResponsiveKnightContent = new Discuss(
                            new Discuss.Info(discussInfo.root_num, discussInfo.all_num, discussInfo.all_short_num,
                                    currentPage, discussInfo.hot_num, discussInfo.gonggao_code),
                            new ArrayList<DiscussBean>());
                } else {
                    mostResponsiveKnightContent = fetchPageDiscuss(page - 1);
                }
                currentPage = mostResponsiveKnightContent.getInfo().pageno;
            }

            return new DetailData(null, null, mostResponsiveKnightContent);
        }


        /**
         * The page file is roomUrl_page.htm under the config's JSON base; the timestamp query
         * makes each request unique so a cached copy is not reused.
         */
        private Discuss fetchPage(int page, Discuss.Info discuss) throws Exception {
            String url = new StringBuilder(jsonBaseUrl)
                    .append(roomUrl)
                    .append("_")
                    .append(page).append(".htm")
                    .append("?").append("abcd=").append(System.currentTimeMillis())
                    .toString();
            String result = HttpUtils.get(url);
            Type type = new TypeToken<List<DiscussBean>>() {
            }.getType();
            List<DiscussBean> list = gson.fromJson(result, type);
            removeFiltered(list);
            Discuss mostResponsiveKnightContent = new Discuss(
                    new Discuss.Info(discuss != null ? discuss.root_num : 0, discuss != null ? discuss.all_num : 0,
                            discuss != null ? discuss.all_short_num : null, page, discuss != null ? discuss.hot_num : 0,
                            discuss != null ? discuss.gonggao_code : 0),
                    list);
            return mostResponsiveKnightContent;
        }

        private Discuss fetchPageDiscuss(int page) throws Exception {
            return fetchPage(page, discussInfo);
        }

        /**
         * Drops filtered messages and then filters each kept message's children the same way.
         */
        private void removeFiltered(List<DiscussBean> list) {
            Iterator<DiscussBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                DiscussBean discussBean = iterator.next();
                for (DiscussFilter filter : filters) {
                    if (filter.accept(discussBean)) {
                        iterator.remove();
                        break;
                    }
                }
                removeFiltered(discussBean.children);
            }
        }

        public DiscussApi getDiscussCache() {
            return discuss;
        }
    }

    private long lastTimeMillis;

    private boolean isActive;

    private ChatRoomBatchScheduler batchScheduler = new ChatRoomBatchScheduler();

    /**
     * Footer whose load-more area is 50 dp tall with text when expanded and 1 px with no text
     * otherwise; every state change reapplies the stored flag.
     */
    public static class ChatLoadingView extends MvcHelperFactory.DefaultLoadViewFactory {
        boolean loading;

        private ChatLoadingView() {
        }

        public void showText(String s) {
            setExpanded(isLoadingMore());
            setFooterText(s);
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

        public void setExpanded(boolean expand) {
            loading = expand;
            ViewGroup.LayoutParams lp = footView.getLayoutParams();
            if (expand && context != null) {
                lp.height = ScreenUtils2.dp2px(context, 50);//上拉加载更多的高度
                textView.setVisibility(View.VISIBLE);
            } else {
                lp.height = 1;
                textView.setVisibility(View.GONE);
            }
            footView.setLayoutParams(lp);
        }

        private boolean isLoadingMore() {
            return loading;
        }
    }

    /**
     * Refreshes the newest-page number from the server counters, then updates the load-more state.
     */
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
                    if (networkExeption.getHttpCode() == 404) {
                        info = new Discuss.Info(0, 0, null, 0, 0, 0);
                    } else {
                        info = null;
                    }
                }

                    info.pageno = dataSource.pageIndexOf(info.root_num);
                    info.max_pageno = info.pageno;

                // Only max_pageno is updated, so the loaded page stays where it was.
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

    /**
     * One poll. It reads the counters, updates notices and grass, and if root_num grew it loads
     * every page from the previous newest page through the new one; a poll from page 2 to page 3
     * loads pages 2 and 3. Without growth it returns null.
     */
    public class DiscussLoadTask extends AsyncTask<Void, Void, Discuss> {

        private boolean refresh;
        private boolean animate;


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Polls never show the load-more footer.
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


                    // noticeManager and dataHelper receive every poll's counters, even when no new
                    // message arrived.
                    noticeManager.update(info, dataSource.roomUrl);
                    dataHelper.loadGrass(info, dataSource.roomUrl, isLiveMode());

                    info.pageno = dataSource.pageIndexOf(info.root_num);
                    info.max_pageno = info.pageno;

                Discuss.Info lastDiscussInfo = dataSource.discussInfo;
                if (shouldShowCloseRoom()) {
                    return new Discuss(new Discuss.Info(info.root_num, info.all_num, info.all_short_num, info.pageno, info.hot_num, info.gonggao_code), new ArrayList<>(0));
                } else if (info.root_num > (lastDiscussInfo != null ? lastDiscussInfo.root_num : 0)) {
                    if (!TextUtils.isEmpty(dataSource.roomUrl)) {
                        // Pages are loaded in ascending order so messages end up oldest first.
                        int start = Math.min(lastDiscussInfo != null ? lastDiscussInfo.pageno : 0, info.pageno);
                        int last = Math.max(lastDiscussInfo != null ? lastDiscussInfo.pageno : 0, info.pageno);

                        Discuss result = new Discuss(new Discuss.Info(info.root_num, info.all_num, info.all_short_num, info.pageno, info.hot_num, info.gonggao_code), new ArrayList<>(0));
                        while (start <= last) {
                            Discuss loaded = loadPage(start, result.getInfo());
                            if (loaded == null) {
                                // A failed page abandons the poll; the stored counters stay as
                                // they were so the next poll retries the same range.
                                return loaded;
                            }
                            List<DiscussBean> loadedList = loaded.getList();
                            if (!loadedList.isEmpty()) {
                                result.getList().addAll(loadedList);
                            }
                            start++;
                        }
                        // The new counters are stored only after every page loaded.
                        dataSource.discussInfo = info;
                        return result;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        /**
         * Fetches one page, records it in the discuss cache, reverses it to oldest first and drops
         * messages already known or queued. A known local (sent) copy takes the server's content
         * before the duplicate is dropped. A 404 yields an empty page; other failures give null.
         */
        public Discuss loadPage(int pageno, Discuss.Info info) {
            try {
                DiscussApi discussCache = dataSource.getDiscussCache();
                boolean discussExists = discussCache != null ? discussCache.isRecording() : false;
                Discuss discuss;
                try {
                    discuss = dataSource.fetchPage(pageno, info);
                } catch (NetworkExeption networkExeption) {
                    networkExeption.printStackTrace();
                    if (networkExeption.getHttpCode() == 404) {
                        discuss = new Discuss(new Discuss.Info(info.root_num, info.all_num, info.all_short_num, info.pageno, info.hot_num, info.gonggao_code), new ArrayList<>(0));
                    } else {
                        return null;
                    }
                }
                if (discussCache != null) {
                    discussCache.recordDiscuss(discuss, pageno, discussExists);
                }
                List<DiscussBean> discussEntities = discuss.getList();
                if (discussEntities.isEmpty()) {
                    return discuss;
                }
                Collections.reverse(discussEntities);
                List<DiscussBean> involvedList = adapter.getAllDiscuss();
                List<DiscussBean> pendingInvolvedList = adapter.getPendingDiscuss();
                if (involvedList != null) {
                    Iterator<DiscussBean> iterator = discussEntities.iterator();
                    while (iterator.hasNext()) {
                        DiscussBean entity = iterator.next();
                        for (int k = 0; k < involvedList.size(); k++) {
                            if (!TextUtils.equals(entity.id, involvedList.get(k).id)) {
                                continue;
                            }
                            if (involvedList.get(k).isLocal) {
                                involvedList.get(k).content_v3 = entity.getDiscussContent();
                            }
                            iterator.remove();
                            break;
                        }
                        for (int k = 0; k < pendingInvolvedList.size(); k++) {
                            if (!TextUtils.equals(entity.id, pendingInvolvedList.get(k).id)) {
                                continue;
                            }
                            iterator.remove();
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
                refreshDiscussList();
                updateEmptyState();
                //数据变化完成，开始定时刷新
                scheduleRefresh();
                return;
            }
            appendMessages(discussData.getList());

        }


        /**
         * Decides how new messages appear. At the bottom or with a queue waiting, they go through
         * the release queue (or straight in when none is for this room) and the list follows them;
         * otherwise they are added silently and the new-messages bar counts them.
         */
        public void appendMessages(List<DiscussBean> messageList) {
            List<DiscussBean> allDiscuss = adapter.getAllDiscuss();
            int itemCountHF = adapter.getItemCountHF();
            boolean currentHasRoomDiscuss = countRoomDiscuss(messageList) > 0;
            boolean lastItemVisible = isLastItemVisible();
            boolean hasPendingDiscuss = adapter.hasPendingDiscuss();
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
            boolean ecTeeTracker = !(refresh && dataSource.isLoaded());
            // When the batch scheduler is enabled, queuing depends only on the first load being
            // done; otherwise a refresh poll after that load does not queue.
            ecTeeTracker = batchScheduler.isEnabled() ? dataSource.isLoaded() : ecTeeTracker;
            boolean groupValid = visibleVistor && ecTeeTracker;
            if (groupValid) {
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
                            // Added after the drain so these messages follow the ones that were
                            // waiting.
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

                        // Rows added by this refilter increase the bar's count: a bar already
                        // showing 3 with 4 new rows shows 7.
                        int inserted = adapter.getItemCountHF() - itemCountHF;
                        if (inserted > 0) {
                            recordStartTime();
                            int current = 0;
                            if (contentView2.getVisibility() != View.GONE) {
                                current = contentView2.getTag() instanceof Integer ? (int) contentView2.getTag() : 0;
                            }
                            contentView2.setVisibility(View.VISIBLE);
                            current += inserted;
                            contentView2.setTag(current);
                            titleView.setText(current + "条新消息");
                        }
                        callback.onDone();

                    }
                });
            }
        }
    }

    /**
     * Loads the next newer page after a scroll to the bottom or before a jump to a message,
     * optionally showing the full loading view and calling back when done.
     */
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
                // Runs only when a newer page exists; pageno advances by one only after that page
                // loaded.
                if (dataSource != null && dataSource.discussInfo != null &&
                        dataSource.discussInfo.max_pageno != dataSource.discussInfo.pageno && !TextUtils.isEmpty(dataSource.roomUrl)) {
                    Discuss.Info discussInfo = dataSource.discussInfo;
                    int curPage = discussInfo.pageno;
                    int maxPage = discussInfo.max_pageno;
                    Discuss result = new Discuss(new Discuss.Info(discussInfo.root_num, discussInfo.all_num, discussInfo.all_short_num, discussInfo.pageno, discussInfo.hot_num, discussInfo.gonggao_code), new ArrayList<>(0));
                    curPage++;
                    if (curPage <= maxPage) {
                        Discuss loaded = loadPage(curPage, result.getInfo());
                        if (loaded == null) {
                            return loaded;
                        }
                        result.getList().addAll(loaded.getList());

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
            // The merged rows are always refiltered, even when no page arrived, so the footer and
            // bar are updated either way.
            List<DiscussBean> result = adapter.getAllDiscuss();
            if (discuss != null && result != null && discuss.getList() != null && !discuss.getList().isEmpty()) {
                result.addAll(discuss.getList());
            }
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

    /** For the room tasks and callbacks of this package. */
    static void showSwitchDialogOf(ChatRoomFragmentNew fragment, ArrayList<DiscussRoom> rooms, boolean cancelable) {
        fragment.showSwitchDialog(rooms, cancelable);
    }

    /**
     * Lets room dialogs and tasks in this package jump to a message.
     */
    static void scrollToDiscussOf(ChatRoomFragmentNew fragment, DiscussPositionBean position) {
        fragment.scrollToDiscuss(position);
    }
}

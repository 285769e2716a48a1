package com.valrilio.az.ui.contollers.detail.chat;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Rect;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import android.content.SharedPreferences;
import com.valrilio.az.biz.helper.UserConfHelper;
import android.content.Intent;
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.mvc.OnRefreshViewRefreshListener;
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
import com.valrilio.az.ui.contollers.detail.view.rewardlayout.RewardView;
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
import com.valrilio.az.ui.views.recycler.VariableSpeedLinearSmoothScroller;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.CommentUtils;
import com.valrilio.app.utils.DisplayedMatchCache;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.Call;
import android.content.res.Configuration;
import android.widget.Button;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.ChatRoom;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DetailUrlInfo;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.entries.event.DetailAnimScoreViewEvent;
import com.valrilio.az.ui.adapters.ExpertGotoBuyBinder;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.recycler.FastScrollLinearLayoutManager;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.app.utils.image.ImageLoader;
import org.greenrobot.eventbus.EventBus;
import android.graphics.drawable.Drawable;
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
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.image.listener.ImageLoadCallback;
import java.util.HashMap;
import androidx.fragment.app.FragmentManager;
import com.valrilio.az.ui.contollers.detail.live.reward.RewardItem;
import com.valrilio.app.utils.ParseUtils;
import java.util.Collections;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import android.graphics.Color;
import android.widget.LinearLayout;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.image.open.ImageOpener;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import androidx.core.content.ContextCompat;
import com.valrilio.app.utils.Analytics;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import android.widget.RelativeLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.biz.db.dao.BlacklistDao;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.biz.net.api.discuss.DiscussApi;
import com.valrilio.az.entries.config.Comment;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.ChatRoomCountLoader;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.detail.view.DiscussExpertCardView;
import com.valrilio.az.ui.contollers.detail.view.DiscussIconLayout;
import com.valrilio.az.ui.contollers.detail.view.DiscussWeChatView;
import com.valrilio.az.ui.views.RatioImageView;
import com.valrilio.az.ui.views.UserVerifyLabelView;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.log.Logger;
import java.lang.reflect.Type;
import java.util.Iterator;
import androidx.recyclerview.widget.DefaultItemAnimator;

public class ChatRoomFragmentOld extends ChatRoomFragment {

    boolean loading = false;

    /**
     * Row callbacks handed to ChatRoomAdapter1. A tap on a name, avatar or icon strip calls
     * onItemClick; a tap on plain message text, or a long press on another user's image grid,
     * calls onItemLongClick, which shows the reply/report menu.
     */
    public interface DiscussActionListener {

        void onItemClick(View view, DiscussBean bean);

        void onItemLongClick(View view, DiscussBean bean);
    }

    /**
     * Handed to every PatchProxy.proxy call in this class; when the returned result reports
     * isSupported, the method returns that result (or simply returns) and skips its own body. Each
     * inner and anonymous class declares its own field of this name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Match ids whose notice bar the user closed through placardCloseListener. Being static, the
     * list outlives this fragment, so reopening the same match within the process keeps its notice
     * bar hidden through shouldHideChatRoom.
     */
    private static final List<String> disabledRoomIds = new LinkedList<>();

    private PlacardView placardView;

    /**
     * The reply/report menu last opened by a long press; dismissPopup closes it before any
     * programmatic scroll, so it does not stay floating over rows that have moved.
     */
    ChatMenuPopup actionPopup;

    /**
     * The signed-in user code, reread from settings each time deletions arrive in onDelete;
     * isBlocked compares against it so the user's own messages stay visible even when their ids
     * are listed in blockedIds.
     */
    private String ownUid;

    /**
     * Whether the last batch given to applyDiscussList counted as seen at the bottom. When set,
     * the next batch is also treated as at the bottom (appended and followed) even if the list has
     * since moved, unless isPaused is set.
     */
    private boolean hasNewData;

    /**
     * Message ids reported deleted through dataListener.onDelete; shouldShowBean hides each one
     * through isBlocked, so the next rebuild of beans drops them from the screen.
     */
    private List<String> blockedIds;

    /**
     * The host screen when it is a DetailActivity, assigned near the end of onCreateViewLazy.
     * Until then, and for any other host, it is null and the paths that need a match id,
     * statistics or room callbacks skip their work.
     */
    private DetailActivity detailActivity;

    /**
     * Start of the current visit, set in onFragmentStartLazy; stopStatistics reports the time from
     * here to now as the page duration.
     */
    private long lastRefreshTime;

    /**
     * Read and reset to false by every applyDiscussList call; while true it keeps hasNewData from
     * forcing the next batch to the bottom.
     */
    private boolean isPaused;

    /**
     * Set through setLoading. When true, onCreateViewLazy binds the views and reads the arguments
     * but skips creating the data source, adapter, listeners and receivers.
     */
    private boolean hasLoadedData;

    /**
     * Bound to its service in onCreateViewLazy and released in onDestroyViewLazy.
     */
    private DownloadHelper downloadManager;

    AsyncTask loadTask;

    /**
     * Room id and name reported with the notice-click statistic in onNoticeClicked.
     */
    private String discussRoomId;

    private String discussRoomName;

    private ChatRoomItemAnimator itemAnimator;

    /**
     * A spacer whose height appBarOffsetListener keeps equal to how far the app bar can still
     * collapse.
     */
    private View appbarOffsetView;

    /**
     * Live-tab data from the "ep_info" argument; updateLiveViews shows the hint, expert, WeChat
     * and grass-video views only when it is present and the live room is selected.
     */
    private EpLiveInfoEntity liveInfo;

    private EpHintView hintView;

    private EpExpertView expertView;

    private EpLiveAddExpertWechatView addExpertWechatView;

    private EpGrassVideoEntryView grassVideoEntryView;

    /**
     * Adds grass items to the message list: loadGrass is fed each page-count result (from the data
     * source refresh and from every poll), and insertGrass mixes the items into allDiscuss after
     * full loads and in refreshDiscussList.
     */
    private ChatGrassLoader discussAssembler;

    /**
     * Created in initListeners and wired to dataListener. It receives page counts through update
     * on each poll and updateLockedNum on each first load, and reports notices, enter notices,
     * deletions and subscribe results back to this fragment.
     */
    private ChatNoticeManager headerBinder;

    /**
     * Enter notices last converted by onEnterNotice; notifyDataChanged adds them again to the
     * freshly cleared list on the first full load, so they survive a room reload.
     */
    private List<DiscussBean> discussBeans;

    /**
     * The comment-screenshot request of shareDiscussImage; a new share cancels the previous one,
     * and onDestroy cancels any still running.
     */
    private Call discussCall;

    /**
     * Blocking progress dialog shown while a share image is requested and downloaded; created on
     * first use and reused for later shares.
     */
    private LoadDialog loadDialog;

    Runnable refreshTask;

    /**
     * List helper that owns pull-to-refresh, the load and empty views and the calls into
     * dataSource; its refresh() means a full or older-page load, not a poll for new messages.
     */
    private ListMvcHelper<DetailData> dataAdapter;

    private PullToRefreshRecylerview pullRefreshView;

    private RecyclerView recyclerView;

    private View contentView;

    private View headerView;

    /**
     * Text of the new-message bar, also held as newMessageCntView; onMessageSent does nothing
     * until it is bound.
     */
    private TextView countView;

    /**
     * The running LoadMoreTask, if any. The scroll listener starts a new one only when this is
     * null or finished, switchRoom cancels an unfinished one before chaining its own, and
     * cancelLoading cancels it when the tab hides or a room reloads.
     */
    private AsyncTask<?, ?, ?> currentTask;

    private ImageView imageView;

    private AsyncTask<?, ?, ?> pendingTask;

    private TextView titleView;

    private boolean isFromDetail;

    /**
     * Deserialized from the arguments. It supplies the fallback discuss key, the detail url for
     * links and statistics, the type used by getLoadNum, and an optional comment position that is
     * located once after the first load and then cleared.
     */
    private DetailParam detailParam;

    /**
     * Reward display for the current match, created in initRewardView only when the host is a
     * DetailActivity; it follows the room through setRoomId and setType and is stopped and shown
     * together with the tab.
     */
    private ChatRewardController chatCallback;

    /**
     * Created in onCreateViewLazy with the discuss key; its lastInfo holds the page counts that
     * the poll, load-more and info tasks read and update.
     */
    private ChatRoomDataSource dataSource;

    private long lastFetchTime;

    /**
     * The message adapter; its keyword is the id of the room currently shown, which getChatTitle
     * returns before any other source.
     */
    ChatRoomAdapter1 adapter;

    /**
     * The room switch dialog last shown; hideSwitchPanel dismisses it.
     */
    private ChatRoomSwitchDialogFragment switchDialog;

    /**
     * True from the moment the switch dialog is shown until its dismiss listener runs.
     */
    private boolean closed;

    /**
     * Shows VIP entries from subscribe results, each expert only once per match; paused when the
     * tab hides.
     */
    private VipEnterView vipEnterView;

    /**
     * Room message counts from the latest pushChatRoomData; getChatRoomNum returns null until a
     * load with page counts has been pushed.
     */
    private Discuss.ChatRoomNum chatRoomNum;

    private int expertCount;

    /**
     * Time of the last recordResumeTime call (new rows shown, the first load positioned);
     * refreshRunnable keeps the screen on only while this is under a minute old.
     */
    private long lastActiveTime;

    /**
     * Turns pull-to-refresh on and off and is also registered with the DetailActivity.
     * updateRoomState turns it off for closed rooms, and notifyDataChanged turns it off when no
     * older page remains or enough rows are loaded.
     */
    private PullRefreshModeController pullController;

    /**
     * Floating expert subscribe view, shown only in the live room and updated with each subscribe
     * result.
     */
    private FloatExpertSubscribeView floatSubscribeView;

    private AsyncTask syncTask;

    /**
     * From the arguments: 1 hides the switch-room button, 2 shows it and keeps the forced room in
     * controlDiscuss, and any other value shows it and clears controlDiscuss.
     */
    private int controlType;

    private boolean isRefreshing;

    private boolean autoScroll;

    /**
     * The scroller of the latest animated scroll to the bottom; applyDiscussList treats one that
     * is still running as being at the bottom, so messages keep flowing into the list during the
     * animation.
     */
    private VariableSpeedLinearSmoothScroller smoothScroller;

    /**
     * True while a drain step posted through postTask or postTaskDelayed has not yet run.
     * scheduleLoad(0) posts refreshTask only when it is false, keeping a single drain chain;
     * dispatchHandler clears it just before running a step and removeTask clears it when
     * cancelling.
     */
    private boolean isActive;

    private Call praiseCall;

    /**
     * Rooms of this match from the arguments. Room choice (restoring the stored room, the switch
     * dialog, the stored-room listener) applies only when there is more than one.
     */
    private ArrayList<DiscussRoom> discussRooms = new ArrayList<>();

    /**
     * Main-thread handler for the polling runnable, the delayed account report and the handoff of
     * lists built on backgroundExecutor.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Room forced by the arguments. While non-empty, restoreRoomSelection uses it instead of the
     * stored room, and restoreSavedRoom and hideSwitchPanel return without acting; a change of the
     * stored room setting clears it.
     */
    private String controlDiscuss = "";

    /**
     * A single worker thread, so the list rebuilds of loadRecent and loadAll run one after another
     * in submission order and their results are posted to the main thread in that same order.
     */
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    /**
     * Ids of older messages dropped by trimToRoom to respect the load limit; shouldShowBean hides
     * them, and clearAndRefresh empties the list before a full reload.
     */
    private final List<String> filteredIds = new ArrayList<>();

    /**
     * View callbacks given to the list helper; after the helper shows the empty view, the retry
     * button is restyled as plain colored text.
     */
    private OldChatRoomView chatRoomCallback = new OldChatRoomView() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void showEmpty() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12377, new Class[0], void.class).isSupported) {
                return;
            }
            super.showEmpty();
            ChatRoomFragmentOld.this.styleRetryButton();
        }
    };

    /**
     * Runs the adapter's drain steps. Built with the no-argument constructor, it uses the looper
     * of the thread that creates the fragment. dispatchMessage clears isActive before each step
     * runs, so the step itself can post the next one through scheduleLoad.
     */
    @SuppressLint("HandlerLeak")
    private final Handler dispatchHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void dispatchMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 12392,
                    new Class[]{Message.class}, void.class).isSupported) {
                return;
            }
            ChatRoomFragmentOld.this.isActive = false;
            super.dispatchMessage(message);
        }
    };

    private boolean hasScrolled = false;

    private boolean isFirstLoaded = false;

    /**
     * Page key of the detail screen, taken from the DetailActivity; used in statistics and
     * compared with the activity's current page key before the page exit is reported.
     */
    private String discussKey = null;

    private String fromSource = null;

    /**
     * While true, taps on message links, images and notices are ignored.
     */
    boolean autoScrollPending = false;

    /**
     * Receives notice-related events from headerBinder: notices, deletions, enter notices and
     * subscribe results.
     */
    ChatNoticeListener dataListener = new ChatNoticeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onNotice(List<ExpertNoticeInfo> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12416, new Class[]{List.class},
                    void.class).isSupported) {
                return;
            }
            // The notice bar is cleared when notices are disabled in the config, this match's bar
            // was closed, or no DetailActivity is attached; otherwise it is filled with the
            // notices for the current room.
            if (ChatRoomFragmentOld.this.shouldHideChatRoom()) {
                ChatRoomFragmentOld.this.placardView.clear();
            } else {
                ChatRoomFragmentOld.this.placardView.setup(list, ChatRoomFragmentOld.this.getCurrentRoom());
            }
            if (!ChatRoomFragmentOld.this.isLiveMode()) {
                return;
            }
            // In the live room only, notices flagged is_ep become highlighted text rows and go
            // through the same display path as polled messages.
            List<DiscussBean> noticeBeans = ChatRoomFragmentOld.this.buildEpNotices(list);
            if (noticeBeans != null && noticeBeans.size() > 0) {
                ChatRoomFragmentOld.this.sendDiscussList(noticeBeans);
            }
        }

        @Override
        public void onDelete(List<String> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12419, new Class[]{List.class},
                    void.class).isSupported) {
                return;
            }
            if (ChatRoomFragmentOld.this.adapter == null) {
                return;
            }
            // The user code is reread before the ids are stored, so isBlocked compares against
            // whoever is signed in now; refreshList then rebuilds the rows without the deleted
            // ones.
            ChatRoomFragmentOld.this.ownUid = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
            ChatRoomFragmentOld.this.blockedIds = list;
            ChatRoomFragmentOld.this.adapter.refreshList();
        }

        @Override
        public void onEnterNotice(List<ExpertNoticeInfo> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12417, new Class[]{List.class},
                    void.class).isSupported) {
                return;
            }
            // Kept in discussBeans so the next first full load re-adds them, and sent to the list
            // right away when any were converted.
            ChatRoomFragmentOld.this.discussBeans = ChatRoomFragmentOld.this.convertNoticeBeans(list);
            if (!CollectionUtils.isEmpty(ChatRoomFragmentOld.this.discussBeans)) {
                ChatRoomFragmentOld.this.sendDiscussList(ChatRoomFragmentOld.this.discussBeans);
            }
        }

        @Override
        public void onSubscribe(SubscribeResult result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12418, new Class[]{SubscribeResult.class},
                    void.class).isSupported) {
                return;
            }
            // Subscribe results are used only in the live room and only with a DetailActivity.
            if (!ChatRoomFragmentOld.this.isLiveMode()) {
                return;
            }
            if (result != null && ChatRoomFragmentOld.this.detailActivity != null) {
                if (ChatRoomFragmentOld.this.vipEnterView != null && !CollectionUtils.isEmpty(result.getVip_list())) {
                    List<ExpertSubscribeInfo> list = new ArrayList<>();
                    for (int i = 0; i < result.getVip_list().size(); i++) {
                        ExpertSubscribeInfo info = result.getVip_list().get(i);
                        // Each expert is marked as displayed for this match the first time it
                        // appears, so later results skip it and the VIP entry view is set up only
                        // with experts not shown before for this match.
                        if (!DisplayedMatchCache.getInstance().isDisplayed(DisplayedMatchCache.TYPE_FIRST,
                                ChatRoomFragmentOld.this.detailActivity.getMatchId(), info.getId())) {
                            DisplayedMatchCache.getInstance().putDisplayed(DisplayedMatchCache.TYPE_FIRST,
                                    ChatRoomFragmentOld.this.detailActivity.getMatchId(), info.getId());
                            list.add(info);
                        }
                    }
                    if (list.size() > 0) {
                        ChatRoomFragmentOld.this.vipEnterView.setUp(list);
                    }
                }
                // The floating view is updated with every result, whether or not any VIP entry was
                // new.
                if (ChatRoomFragmentOld.this.floatSubscribeView != null) {
                    ChatRoomFragmentOld.this.floatSubscribeView.handleResult(result, ChatRoomFragmentOld.this.detailActivity.getMatchId());
                }
            }
        }
    };

    /**
     * Reports entering the current room again after the account changes.
     */
    private final AccountManager.Listener refreshListener = new AccountManager.Listener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        private boolean refreshPosted;

        @Override
        public void onAccountChanged(String userCode) {
            if (PatchProxy.proxy(new Object[]{userCode}, this, changeQuickRedirect, false, 12420, new Class[]{String.class},
                    void.class).isSupported) {
                return;
            }
            // refreshPosted is only ever set here, so only the first account change during this
            // fragment's life posts a report; the 10 ms delay runs the report on the main handler
            // after the change notification has returned.
            if (refreshPosted) {
                return;
            }
            refreshPosted = true;
            ChatRoomFragmentOld.this.mainHandler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12421, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    if (ChatRoomFragmentOld.this.adapter != null) {
                        ChatRoomFragmentOld.this.reportEnterRoom(ChatRoomFragmentOld.this.adapter.getKeyword());
                    }
                }
            }, 10L);
        }

        @Override
        public void onLogout() {}
    };

    PlacardView.VisibleChangeListener placardExpandListener = new PlacardView.VisibleChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onVisibleChanged(boolean visible) {
            if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                    12378, new Class[]{boolean.class}, void.class).isSupported) {
                return;
            }
            // The 45 dp gap above the first row follows the notice bar's visibility.
            ChatRoomFragmentOld.this.toggleItemDecoration(visible);
        }
    };

    PlacardView.PlacardClickListener placardCloseListener = new PlacardView.PlacardClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPlacardClick() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12380, new Class[0], void.class).isSupported) {
                return;
            }
            String matchId = ChatRoomFragmentOld.this.detailActivity.getMatchId();
            // Empty match ids are ignored, and an id already listed is not added twice.
            if (!TextUtils.isEmpty(matchId) && !ChatRoomFragmentOld.disabledRoomIds.contains(matchId)) {
                ChatRoomFragmentOld.disabledRoomIds.add(matchId);
            }
            ChatRoomFragmentOld.this.placardView.clear();
        }
    };

    View.OnClickListener noticeClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12381, new Class[]{View.class},
                    void.class).isSupported) {
                return;
            }
            // Notice rows carry their ExpertNoticeInfo under the sign_notice tag; taps on views
            // without one do nothing.
            Object tag = view.getTag(com.valrilio.az.R.id.sign_notice);
            if (tag instanceof ExpertNoticeInfo) {
                ChatRoomFragmentOld.this.onNoticeClicked((ExpertNoticeInfo) tag);
            }
        }
    };

    private final AppBarLayout.OnOffsetChangedListener appBarOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
            if (PatchProxy.proxy(new Object[]{layout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 12382,
                    new Class[]{AppBarLayout.class, int.class}, void.class).isSupported) {
                return;
            }
            if (ChatRoomFragmentOld.this.appbarOffsetView != null) {
                ViewGroup.LayoutParams layoutParams = ChatRoomFragmentOld.this.appbarOffsetView.getLayoutParams();
                // verticalOffset runs from 0 (expanded) down to minus the total scroll range
                // (collapsed), so the spacer shrinks as the bar collapses: with a range of 300 px
                // and an offset of -120 the height is 180, and fully collapsed it is 0.
                layoutParams.height = layout.getTotalScrollRange() + verticalOffset;
                ChatRoomFragmentOld.this.appbarOffsetView.setLayoutParams(layoutParams);
            }
        }
    };

    LoadingFooter contentHolder = new LoadingFooter();

    boolean animationEnabled = true;

    private final OnRefreshViewRefreshListener pullRefreshListener = new OnRefreshViewRefreshListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onRefresh() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12383, new Class[0], void.class).isSupported) {
                return;
            }
            // Only reports the pull-down statistic; the reload itself is done by the list helper
            // calling dataSource.
            StatisticsReporter.onEvent("事件", "内页下拉刷新",
                    new StatisticsParams(ChatRoomFragmentOld.this.discussKey, "综合内页", null));
        }
    };

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 12384,
                    new Class[]{Context.class, Intent.class}, void.class).isSupported) {
                return;
            }
            // Only losing connectivity shows the warning toast; regaining it shows nothing here.
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction()) && context != null
                    && !NetworkUtils2.isNetworkAvailable(context)) {
                ToastUtils.show(ChatRoomFragmentOld.this.getApplicationContext(), "您的网络不给力，请检查网络");
            }
        }
    };

    // Keeps the visible position across refreshes and reloads when the first page came back short.
    OnRefreshStateChangeListener<DetailData> refreshStateListener = new OnRefreshStateChangeListener<DetailData>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        // Id of the first row before a refresh; after the refresh the list is scrolled so that row
        // is at the top again.
        String anchorId;
        // Whether onEndRefresh must finish a first load: push the data to the activity, locate the
        // requested comment or go to the bottom, and start polling.
        boolean pendingLocate;
        // Set when onEndRefresh starts another refresh; that refresh's onStartRefresh then clears
        // the anchor and forces pendingLocate.
        boolean needReload;

        @Override
        public void onEndRefresh(IDataAdapter<DetailData> adapter, DetailData data) {
            if (PatchProxy.proxy(new Object[]{adapter, data}, this, changeQuickRedirect, false, 12386,
                    new Class[]{IDataAdapter.class, DetailData.class}, void.class).isSupported) {
                return;
            }
            // A closed room shows only its closed message, so no positioning is done.
            if (ChatRoomFragmentOld.this.isCloseRoomRule()) {
                return;
            }
            DetailData detailData = adapter.getData();
            if (detailData != null) {
                List<DiscussBean> list = detailData.getDiscussBeans();
                int loadNum = ChatRoomFragmentOld.this.getLoadNum();
                // In refresh mode with fewer than loadNum rows and dataSource.hasMore(), another
                // refresh is started before anything is positioned.
                if (ChatRoomFragmentOld.this.dataSource.isRefreshMode() && (list == null || list.size() < loadNum)
                        && ChatRoomFragmentOld.this.dataSource.hasMore()) {
                    needReload = true;
                    ChatRoomFragmentOld.this.dataAdapter.refresh();
                    return;
                }
                // When the anchor row is found in the new list, its index there is scrolled to the
                // top with scrollToPos and the rest of the handling is skipped.
                if (!TextUtils.isEmpty(anchorId)) {
                    for (int i = 0; i < list.size(); i++) {
                        if (TextUtils.equals(list.get(i).id, anchorId)) {
                            ChatRoomFragmentOld.this.scrollToPos(i);
                            return;
                        }
                    }
                }
            }
            // Reached after a first load: the loaded data goes to the activity, then the view is
            // positioned.
            if (pendingLocate) {
                pendingLocate = false;
                needReload = false;
                ChatRoomFragmentOld.this.pushChatRoomData();
                DiscussPositionBean discussPostion;
                if (ChatRoomFragmentOld.this.detailParam != null) {
                    discussPostion = ChatRoomFragmentOld.this.detailParam.getDiscussPostion();
                } else {
                    discussPostion = null;
                }
                // A requested comment position is cleared from detailParam before switchRoom runs,
                // so it is located only once; switchRoom may first load newer pages until enough
                // rows are present.
                if (discussPostion != null) {
                    ChatRoomFragmentOld.this.detailParam.setDiscussPostion(null);
                    ChatRoomFragmentOld.this.switchRoom(discussPostion);
                } else {
                    // Without a position, the list goes to the newest rows and a poll runs at once
                    // instead of waiting a full interval.
                    ChatRoomFragmentOld.this.scrollToBottom(true);
                    ChatRoomFragmentOld.this.refreshNow();
                }
                ChatRoomFragmentOld.this.recordResumeTime();
            }
        }

        @Override
        public void onStartRefresh(IDataAdapter<DetailData> adapter) {
            if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 12385,
                    new Class[]{IDataAdapter.class}, void.class).isSupported) {
                return;
            }
            // The footer collapses at the start of every refresh.
            ChatRoomFragmentOld.this.contentHolder.setLoading(false);
            if (needReload) {
                anchorId = "";
                pendingLocate = true;
                return;
            }
            DetailData data = adapter.getData();
            if (data != null) {
                List<DiscussBean> list = data.getDiscussBeans();
                // With rows present, the first row's id becomes the anchor and no locate step is
                // pending.
                if (list != null && !list.isEmpty()) {
                    anchorId = list.get(0).id;
                    return;
                }
            }
            anchorId = "";
            // With no rows, the locate step runs after the load unless the data source is showing
            // an older page.
            pendingLocate = !ChatRoomFragmentOld.this.dataSource.isRefreshMode();
        }
    };

    DiscussActionListener discussActionListener = new DiscussActionListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onItemClick(View view, DiscussBean bean) {
            if (PatchProxy.proxy(new Object[]{view, bean}, this, changeQuickRedirect, false, 12388,
                    new Class[]{View.class, DiscussBean.class}, void.class).isSupported) {
                return;
            }
            boolean isExpert = true;
            DiscussBean.UserNameIconShowData userStyle = bean.user_style;
            // The poster counts as an expert only when user_style exists and its is_expert is "1".
            if (userStyle == null || !TextUtils.equals("1", userStyle.is_expert)) {
                isExpert = false;
            }
            // A userid of "0" falls back to m_uid.
            String uid = !"0".equals(bean.userid) ? bean.userid : bean.m_uid;
            // Grass rows set the pay source label before navigating.
            if (bean.mIsGrassBean) {
                GuessPayConfig.setSecondary("综合内页_聊天室种草");
            }
            // Experts open their guess home page; everyone else opens the user space.
            if (isExpert) {
                GuessHomeActivity.start(ChatRoomFragmentOld.this.getActivity(), "综合内页", uid, false);
            } else {
                CommentUtils.openUserSpace(ChatRoomFragmentOld.this.getActivity(), bean, "综合内页");
            }
        }

        @Override
        public void onItemLongClick(View view, DiscussBean bean) {
            if (PatchProxy.proxy(new Object[]{view, bean}, this, changeQuickRedirect, false, 12389,
                    new Class[]{View.class, DiscussBean.class}, void.class).isSupported) {
                return;
            }
            // Two menu items: reply, handed to the activity when it implements
            // OnDiscussClickListener, and report, opened through ReportLauncher.
            List<ChatMenuPopup.ChatMenuItem> actions = new ArrayList<>(3);
            actions.add(new ChatMenuPopup.ChatMenuItem("回复",
                    com.valrilio.az.R.drawable.biz_tie_comment_tool_reply) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v, ChatMenuPopup.ChatMenuItem item) {
                    if (PatchProxy.proxy(new Object[]{v, item}, this, changeQuickRedirect, false, 12390,
                            new Class[]{View.class, ChatMenuPopup.ChatMenuItem.class}, void.class).isSupported) {
                        return;
                    }
                    if (ChatRoomFragmentOld.this.getActivity() instanceof ChatRoomFragment.OnDiscussClickListener) {
                        ((ChatRoomFragment.OnDiscussClickListener) ChatRoomFragmentOld.this.getActivity()).onDiscussClick(bean);
                    }
                }
            });
            actions.add(new ChatMenuPopup.ChatMenuItem("举报",
                    com.valrilio.az.R.drawable.biz_tie_comment_tool_report) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v, ChatMenuPopup.ChatMenuItem item) {
                    if (PatchProxy.proxy(new Object[]{v, item}, this, changeQuickRedirect, false, 12391,
                            new Class[]{View.class, ChatMenuPopup.ChatMenuItem.class}, void.class).isSupported) {
                        return;
                    }
                    ReportLauncher.openForDiscuss(ChatRoomFragmentOld.this.detailActivity, bean);
                }
            });
            Context context = ChatRoomFragmentOld.this.getContext();
            if (context != null) {
                // Columns are min(3, items), so 2 here. The offsets center the menu over the row
                // and lift it above: showPopupBelow adds the row height and -height - menuHeight
                // cancels it, so for a row at y = 800, 120 px tall, and a 90 px menu, the menu's
                // top lands at 800 + 120 - 120 - 90 = 710.
                ChatRoomFragmentOld.this.actionPopup = new ChatMenuPopup(context, actions, Math.min(3, actions.size()));
                ChatRoomFragmentOld.this.showPopupBelow(ChatRoomFragmentOld.this.actionPopup, view,
                        view.getWidth() / 2 - ChatRoomFragmentOld.this.actionPopup.getWidth() / 2,
                        -view.getHeight() - ChatRoomFragmentOld.this.actionPopup.getHeight());
            }
        }
    };

    /**
     * The switch-room button; controlType, restoreSavedRoom and hideSwitchPanel hide or show it,
     * and the switch dialog uses it as its anchor.
     */
    private View anchorView;


    /**
     * Text color applied to the empty view's retry button by styleRetryButton.
     */
    private int retryButtonColor;

    /**
     * The room-enter report request of reportEnterRoom; each new report cancels the previous one.
     */
    private Call pendingCall;

    private AsyncTask<?, ?, ?> backgroundTask;

    /**
     * The last InfoLoadTask; startLoadTask cancels it when unfinished before starting another.
     */
    private AsyncTask infoLoadTask;

    private List<DiscussBean> cachedDiscussBeans;

    /**
     * Continuation run when an adapter update step is done. Steps that go through
     * backgroundExecutor call it on the main thread after the new rows are published; steps with
     * nothing to do call it at once on the calling thread.
     */
    public interface RefreshCallback {
        void onComplete();
    }

    /**
     * Needs placardView and floatSubscribeView to be bound, so onCreateViewLazy calls it after
     * finding them; the notice manager created here is released in onDestroyViewLazy.
     */
    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12306, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ChatNoticeManager aggregateModelParseTaskHelper = new ChatNoticeManager();
        this.headerBinder = aggregateModelParseTaskHelper;
        aggregateModelParseTaskHelper.addListener(this.dataListener);
        this.placardView.setOnPlacardClickListener(this.placardCloseListener);
        this.placardView.setOnClickListener(this.noticeClickListener, this.linkClickListener);
        this.placardView.setOnVisibleChanged(this.placardExpandListener);
        this.floatSubscribeView.setAdapter(new ExpertGotoBuyBinder());
    }

    /**
     * True with no DetailActivity, when notices are disabled in the chat room config, or when this
     * match's notice bar was closed.
     */
    private boolean shouldHideChatRoom() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12309, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        DetailActivity detailActivity = this.detailActivity;
        if (detailActivity == null) {
            return true;
        }
        String matchId = detailActivity.getMatchId();
        return !ConfigManager.getConfig().chatroom.isNoticeEnable() || (!TextUtils.isEmpty(matchId) && disabledRoomIds.contains(matchId));
    }

    /**
     * True until the data source has page counts (lastInfo); updateFooterState then keeps polling
     * rather than showing the older-page bar.
     */
    private boolean isRoomDataEmpty() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12353, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        ChatRoomDataSource chatRoomDataSource = this.dataSource;
        return chatRoomDataSource == null || chatRoomDataSource.lastInfo == null;
    }

    /**
     * True when the current room lists at least one expert.
     */
    private boolean hasExperts() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12302, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        DiscussRoom currentRoom = getCurrentRoom();
        return (currentRoom == null || currentRoom.expert == null || currentRoom.expert.isEmpty()) ? false : true;
    }

    /**
     * Compares the last visible row, less the footer count, with the last data row. With 30 rows
     * and one footer, a last visible position of 30 gives 29 = 30 - 1, so true. An empty list with
     * one footer also counts: max(0, 0) - 1 = -1 = 0 - 1. Another layout manager type gives -1,
     * which matches only an empty list.
     */
    private boolean isScrolledToBottom() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12351, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (this.pullRefreshView == null || this.adapter == null) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = this.pullRefreshView.getRefreshableView().getLayoutManager();
        int max = layoutManager instanceof LinearLayoutManager ? Math.max(0, ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition()) - this.adapter.getFootSize() : -1;
        ChatRoomAdapter1 chatRoomAdapter = this.adapter;
        return max == chatRoomAdapter.getItemCountHF() - 1;
    }

    /**
     * Type 0 of detailParam; getLoadNum uses it to prefer load_num over f_load_num. detailParam
     * must be set.
     */
    private boolean isNormalType() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12296, new Class[0], Boolean.TYPE);
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : this.detailParam.getType() == 0;
    }

    /**
     * True after a load while the bound rows are fewer than loadNum and the newest page is not yet
     * shown, meaning more pages must be read before the list is full. trimToRoom and canLoadMore
     * use it to cap the rows, and switchRoom to keep loading before locating.
     */
    private boolean shouldLoadMore() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12316, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        DetailData data = this.adapter.getData();
        if (data != null) {
            List<DiscussBean> discussBeans = data.getDiscussBeans();
            int loadNum = getLoadNum();
            if (this.dataSource.isLoaded() && (discussBeans == null || discussBeans.size() < loadNum)) {

                if (!isLastPage())
                    return true;
            }
        }
        return false;
    }

    private void clearAndRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12349, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing the loaded flags makes the next dataSource.refresh() a first load through
        // loadDetail (setLoaded also resets the page index to -1) and makes notifyDataChanged
        // clear allDiscuss before adding the page; ids trimmed earlier become candidates again.
        this.filteredIds.clear();
        ChatRoomAdapter1 chatRoomAdapter = this.adapter;
        if (chatRoomAdapter != null) {
            chatRoomAdapter.setLoaded(false);
        }
        ChatRoomDataSource chatRoomDataSource = this.dataSource;
        if (chatRoomDataSource != null) {
            chatRoomDataSource.setLoaded(false);
        }

        ListMvcHelper<DetailData> listMvcHelper = this.dataAdapter;
        if (listMvcHelper != null) {
            listMvcHelper.refresh();
        }
    }

    private void dismissPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12326, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ChatMenuPopup chatMenuPopup = this.actionPopup;
        if (chatMenuPopup != null && chatMenuPopup.isShowing()) {
            this.actionPopup.dismiss();
        }
    }

    private void scrollToBottom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12324, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The adapter count includes header and footer rows, so the scroll target is the last row
        // of any kind.
        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        int itemCount = adapter == null ? 0 : adapter.getItemCount();
        if (itemCount > 0) {
            dismissPopup();
            this.recyclerView.smoothScrollToPosition(itemCount - 1);
        }
        // The new-data alert is hidden even when there are no items to scroll to.
        this.newDataAlertView.setVisibility(View.GONE);
    }

    /** Scrolls to the last item: smoothly through scrollToBottom(), else at once. */
    private void scrollToBottom(boolean smooth) {
        if (smooth) {
            scrollToBottom();
            return;
        }
        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        if (adapter != null && adapter.getItemCount() > 0) {
            this.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
        this.newDataAlertView.setVisibility(View.GONE);
    }

    /** Cancels the running list load. */
    private void cancelLoading() {
        if (currentTask != null) {
            currentTask.cancel(true);
            currentTask = null;
        }
    }

    /**
     * reportEnterRoom calls this first, so only the latest room's report can be in flight.
     */
    private void cancelPendingCall() {
        if (pendingCall != null && !pendingCall.isCanceled()) {
            pendingCall.cancel();
        }
        pendingCall = null;
    }

    /**
     * Called before each share request and on destroy, so only one screenshot request is
     * outstanding.
     */
    private void cancelDiscussCall() {
        if (discussCall != null && !discussCall.isCanceled()) {
            discussCall.cancel();
        }
        discussCall = null;
    }

    /** The room's discuss key: the detail url info's rooms_data.pinglun, else the detail parameters'. */
    private String getDiscussKey() {
        DetailParamsModel model = ManagerLocator.findDetailParams(getActivity());
        DetailUrlInfo detailUrlInfo = model != null ? model.getDetailUrlInfo() : null;
        String discussKey = detailUrlInfo != null && detailUrlInfo.rooms_data != null ? detailUrlInfo.rooms_data.pinglun : null;
        if (TextUtils.isEmpty(discussKey) && detailParam != null) {
            discussKey = detailParam.getDiscussKey();
        }
        return discussKey;
    }

    /** The first load rule whose room_id equals the chat title. */
    /** The room's id is in the server's list of closed rooms. */
    private boolean isCloseRoomRule() {
        // Server ids are numbers and the title is a string, so each id is compared as text:
        // close_room {2, 5} closes rooms "2" and "5". No counts yet, or an empty title, means the
        // room is open.
        int[] closeRooms = null;
        if (dataSource != null && dataSource.lastInfo != null) {
            closeRooms = dataSource.lastInfo.close_room;
        }
        String roomId = getChatTitle();
        if (TextUtils.isEmpty(roomId) || closeRooms == null) {
            return false;
        }
        for (int id : closeRooms) {
            if (TextUtils.equals(String.valueOf(id), roomId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first configured load rule whose room_id, as text, equals the current room id; null when
     * the title is empty, no rules are configured or none matches.
     */
    private ChatRoom.LoadRule findLoadRule() {
        ChatRoom.LoadRule[] rules = ConfigManager.getConfig().chatroom.load_rule;
        String chatTitle = getChatTitle();
        if (!TextUtils.isEmpty(chatTitle) && rules != null) {
            for (ChatRoom.LoadRule rule : rules) {
                if (rule != null && TextUtils.equals(String.valueOf(rule.room_id), chatTitle)) {
                    return rule;
                }
            }
        }
        return null;
    }

    /** Items per load: load_num for a normal room, else f_load_num, else 20. */
    private int getLoadNum() {
        // For a normal room with a rule of load_num 30 and f_load_num 50 the result is 30; for any
        // other type it is 50; a rule with neither positive, or no rule, gives 20.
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
     * The room's periodic poll: keeps the screen on only within a minute of the last scroll, then
     * loads the newest messages (a full refresh while nothing has loaded yet and the network is
     * up). DiscussLoadTask schedules the next run when it ends.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (recyclerView != null) {
                // Example: last activity 30 s ago keeps the screen on; 90 s ago lets it turn off.
                recyclerView.setKeepScreenOn(Math.abs(lastActiveTime - System.currentTimeMillis()) < 60000L);
            }
            // A poll still running is cancelled so that at most one DiscussLoadTask is in flight.
            if (loadTask3 != null && loadTask3.getStatus() != AsyncTask.Status.FINISHED) {
                loadTask3.cancel(true);
            }
            Context context = getContext();
            // Offline, no full refresh is tried and a poll task runs instead; its doInBackground
            // returns null, and its onPostExecute schedules the next poll.
            if (context != null && NetworkUtils2.isNetworkAvailable(context) && dataSource != null && !dataSource.isLoaded()) {
                dataAdapter.refresh();
                return;
            }
            loadTask3 = new DiscussLoadTask(false, true).execute();
        }
    };

    /** A requested comment position can be located when its floor is a number. */
    private boolean canLocateDiscuss() {
        // The position survives only if its floor parses as an integer; onCreateViewLazy otherwise
        // clears it before the data source is built.
        DiscussPositionBean position = detailParam != null ? detailParam.getDiscussPostion() : null;
        if (position == null) {
            return false;
        }
        try {
            Integer.parseInt(position.getFloor());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void initRewardView() {
        // The reward controller needs a match id, so without a DetailActivity no controller is
        // made and the reward calls do nothing.
        RewardView view = (RewardView) findViewById(R.id.reward_view);
        if (detailActivity != null) {
            chatCallback = new ChatRewardController(view, detailActivity.getMatchId());
            chatCallback.setRoomId(getChatTitle());
        }
    }

    /** Inserts the room's grass items into the list, keeping it pinned to the bottom if it was. */
    private void refreshDiscussList() {
        if (adapter == null || discussAssembler == null || !discussAssembler.hasGrass()) {
            return;
        }
        // Taken before inserting, since the insert adds rows and moves the bottom.
        boolean atBottom = isScrolledToBottom();
        discussAssembler.insertGrass(adapter.getPendingList(), adapter.getKeyword());
        // Rows are rebuilt from allDiscuss, and the new data then goes to the activity.
        adapter.notifyDataSetChangedHF();
        if (atBottom) {
            scrollToBottom(true);
        }
        pushChatRoomData();
    }

    /**
     * On the newest page (or with nothing loaded) the next poll is scheduled; on an older page the
     * "newer messages" bar is shown, its Boolean tag making a tap reload the room.
     */
    private void updateFooterState() {
        if (isLastPage() || isRoomDataEmpty()) {
            // Newest page, or nothing loaded yet: keep polling.
            scheduleAutoRefresh();
        } else if (newDataAlertView != null) {
            newDataAlertView.setTag(Boolean.TRUE);
            if (newMessageCntView != null) {
                newMessageCntView.setText("查看最新消息");
            }
            newDataAlertView.setVisibility(View.VISIBLE);
            // The footer grows and shows a tap-to-load message while an older page is on screen.
            contentHolder.setLoading(true);
            contentHolder.showMessage("点击加载更多");
        }
    }

    /**
     * A font-size change re-renders the rows; a room chosen elsewhere (the stored room setting)
     * is applied here when it is one of this match's rooms and not the one shown.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener prefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (adapter == null) {
                return;
            }
            if ("detail_int_news_fontsize".equals(key)) {
                adapter.loadFontSize();
                adapter.refreshList();
            } else if ("live_discuss_room_value".equals(key)) {
                // Any stored room change clears the forced room, so later stored-room handling is
                // no longer overridden by the arguments.
                controlDiscuss = "";
                if (discussRooms != null && discussRooms.size() > 1) {
                    // The user's settings are uploaded before the change is applied.
                    UserConfHelper.getInstance().uploadUserConf();
                    // The setting is stored as "id,name" and only the id part is compared. A room
                    // already shown is left alone, and an id that is not one of this match's rooms
                    // is ignored.
                    String[] array = LocalStorageProvider.settingsStorage().get(key, "").split(",");
                    if (TextUtils.equals(adapter.getKeyword(), array[0])) {
                        return;
                    }
                    if (containsRoom(array[0])) {
                        onMessageSent(array[0]);
                    }
                }
            }
        }
    };

    /**
     * Links in messages and notices: the "default_empty_url" sentinel is a tap on the row itself
     * and goes to the row listener; other links open their in-app page when there is one (with
     * match_url filled in), else the web page.
     */
    private final HtmlView.OnLinkClickListener linkClickListener = new HtmlView.OnLinkClickListener() {
        @Override
        public boolean onLinkClick(HtmlView view, String url) {
            // This sentinel stands for a tap on the row itself; with a null view, as from
            // onNoticeClicked, even this url takes the normal link path.
            if (TextUtils.equals("default_empty_url", url) && view != null) {
                if (discussActionListener != null) {
                    discussActionListener.onItemClick(view, (DiscussBean) view.getTag(R.id.tag_discuss));
                }
                return true;
            }
            String matchUrl = detailParam != null ? detailParam.getDetailUrl() : null;
            // The match_url parameter is replaced with this match's detail url for the in-app page
            // lookup; the web page fallback is opened with the url as received.
            String pageUrl = UrlParamParser.replaceParam(url, "match_url", matchUrl);
            if (!WebToAppPage.openLocalPage(getActivity(), pageUrl, "综合内页_聊天室") && getActivity() != null) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("web_parameter", new WebParameter(url));
                startActivity(intent);
            }
            return true;
        }
    };

    /** A 45dp gap above the first row while the notice bar is expanded. */
    private final RecyclerView.ItemDecoration topSpaceDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only adapter position 0 gets the gap, so the expanded notice bar does not cover the
            // first row.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = ScreenUtils2.dpToPx(App.getContext(), 45);
            }
        }
    };

    /** Hands the loaded messages and their counts to the detail screen. */
    private void pushChatRoomData() {
        // Nothing is pushed until a load has finished, or when the host is gone.
        if (adapter == null || dataSource == null || !dataSource.isLoaded()) {
            return;
        }
        final DetailActivity activity = (DetailActivity) getActivity();
        if (activity == null) {
            return;
        }
        DetailData data = new DetailData();
        Discuss discuss = new Discuss();
        // The list sent is allDiscuss, which covers every room, not only the rows on screen.
        discuss.setList(adapter.getPendingList());
        data.setDiscuss(discuss);
        Discuss.Info info = dataSource.lastInfo;
        Discuss.Info copy = null;
        if (info != null) {
            // A new Info is built from the six count fields of lastInfo, and its all_num and
            // all_short_num become the room counts returned by getChatRoomNum.
            copy = new Discuss.Info(info.root_num, info.all_num, info.all_short_num, info.pageno, info.hot_num, info.gonggao_code);
            chatRoomNum = new Discuss.ChatRoomNum(copy.all_num, copy.all_short_num);
        }
        discuss.setInfo(copy);
        activity.onDataLoaded(this, data);
    }

    /** The page shown is the newest one. */
    private boolean isLastPage() {
        // Example: pageno 3 with max_pageno 5 is an older page; 5 and 5 is the newest.
        return dataSource != null && dataSource.lastInfo != null
                && dataSource.lastInfo.max_pageno == dataSource.lastInfo.pageno;
    }

    private void scheduleAutoRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12345, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A closed room stops polling here; nothing is posted.
        if (isCloseRoomRule()) {
            return;
        }
        ChatRoom chatRoom = ConfigManager.getConfig().chatroom;
        // Removing before posting keeps at most one poll pending. The interval is in seconds: an
        // interval of 5 posts the poll 5000 ms later.
        this.mainHandler.removeCallbacks(this.refreshRunnable);
        this.mainHandler.postDelayed(this.refreshRunnable, chatRoom.interval * 1000L);
    }

    private void setPullToRefreshEnable(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12350, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PullRefreshModeController pullRefreshModeController = this.pullController;
        if (pullRefreshModeController != null) {
            pullRefreshModeController.setEnabled(enabled);
        }
    }

    private void startStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12312, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DetailActivity detailActivity = this.detailActivity;
        if (detailActivity == null) {
            return;
        }
        // The entry event is skipped when the activity's from value equals this page's key.
        this.fromSource = detailActivity.getFrom();
        if (TextUtils.equals(this.fromSource, this.discussKey)) {
            return;
        }
        String headSectionStyle2 = this.detailActivity.getHeadSectionStyle2();
        StatisticsParams setTag = new StatisticsParams(this.detailActivity.getMatchId(), this.detailParam != null ? this.detailParam.getDetailUrl() : null, this.detailActivity.getType2(), this.fromSource, this.detailActivity.getHostName(), this.detailActivity.getVisitName(), null, this.discussKey).setViewType(headSectionStyle2).setTag(getTabTitle());
        StatisticsReporter.onPageEvent("综合内页", "进入页面", setTag);
    }

    private void stopStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12369, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Duration from lastRefreshTime, the start of this visit, to now.
        String duration = StatisticsReporter.formatDuration(this.lastRefreshTime, System.currentTimeMillis());
        DetailActivity detailActivity = this.detailActivity;
        if (detailActivity == null) {
            return;
        }
        this.fromSource = detailActivity.getFrom();
        String headSectionStyle2 = this.detailActivity.getHeadSectionStyle2();
        StatisticsParams eventValue = new StatisticsParams(this.detailActivity.getMatchId(), null, this.detailActivity.getType2(), this.fromSource, this.detailActivity.getHostName(), this.detailActivity.getVisitName(), duration, this.discussKey).setViewType(headSectionStyle2);
        StatisticsReporter.onPageEvent("综合内页", "退出页面", eventValue);
        // The activity is given this page's key after the exit is reported.
        this.detailActivity.setDiscussKey(this.discussKey);
    }

    private void refreshNow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12346, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike scheduleAutoRefresh this has no closed-room check, and the poll runs on the next
        // main-loop pass.
        this.mainHandler.removeCallbacks(this.refreshRunnable);
        this.mainHandler.postDelayed(this.refreshRunnable, 0L);
    }

    private void updateRoomState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12362, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A closed room shows the rule's close_room_tip, or a default text when there is none, and
        // disables pull-to-refresh.
        if (isCloseRoomRule()) {
            ChatRoom.LoadRule findLoadRule = findLoadRule();
            String string = findLoadRule != null ? findLoadRule.close_room_tip : null;
            if (TextUtils.isEmpty(string)) {
                string = "直播结束，聊天室已关闭";
            }
            this.dataAdapter.showMessage(string, ThemeResolver.getThemeResourceId(getActivity(), R.attr.personal_center_message_no), "", null);
            setPullToRefreshEnable(false);

        } else if (this.dataSource.isLoaded()) {
            // Once loaded, the load view is restored when rows exist and the empty view is shown
            // otherwise; a list holding only an enter notice counts as empty (see isEmpty).
            if (!this.adapter.isEmpty()) {
                dataAdapter.getLoadView().restore();
            } else {
                dataAdapter.getLoadView().showEmpty();
            }
        }
    }

    private void reloadRoom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12348, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Order matters: pull-to-refresh is re-enabled and any load-more task cancelled, the
        // notice bar updated, allDiscuss cleared and the drain step removed; queued messages are
        // then flushed, and only after that publish does clearAndRefresh start the full reload
        // through the list helper.
        setPullToRefreshEnable(true);
        cancelLoading();
        updateViews();
        ChatRoomAdapter1 chatRoomAdapter = this.adapter;
        if (chatRoomAdapter != null) {
            chatRoomAdapter.getPendingList().clear();
            this.adapter.refreshDiscuss();
            this.adapter.refreshAndNotify(new RefreshCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onComplete() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12401, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    ChatRoomFragmentOld.this.clearAndRefresh();
                }
            });
        }
        ChatGrassLoader chatGrassLoader = this.discussAssembler;
        if (chatGrassLoader != null) {
            // The grass loader is told whether the live room is now shown, and the live views
            // refresh for the new room.
            chatGrassLoader.onVisibilityChanged(isLiveMode());
        }
        updateLiveViews(false);
    }

    private void styleRetryButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12297, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The empty view comes from the list helper; this runs from chatRoomCallback.showEmpty,
        // after that view exists.
        Button button = (Button) this.dataAdapter.getLoadView().getEmptyHolder().getEmptyView().findViewById(R.id.load_empty_retry_button);
        button.setBackground(null);
        button.setTextColor(this.retryButtonColor);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
        if (marginLayoutParams != null) {
            marginLayoutParams.topMargin = ScreenUtils2.dpToPx(App.getContext(), 2);
            button.requestLayout();
        }
    }

    private void recordResumeTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12357, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.lastActiveTime = System.currentTimeMillis();
    }

    private void updateViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12304, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The notice bar shows the current room's notices and whether it has experts, or clears
        // when hidden by config or by the user; the floating subscribe view shows only in the live
        // room.
        if (this.placardView != null) {
            if (!shouldHideChatRoom()) {
                this.placardView.updateNotices(hasExperts(), getCurrentRoom());

            } else {
                this.placardView.clear();
            }
        }
        if (this.floatSubscribeView != null) {
            if (!isLiveMode()) {
                this.floatSubscribeView.hide();
            } else {
                this.floatSubscribeView.show();
            }
        }
    }

    private void startLoadTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12361, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AsyncTask asyncTask = this.infoLoadTask;
        // An unfinished count refresh is cancelled first, so only the newest one updates the
        // footer.
        if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.infoLoadTask.cancel(true);
        }

        this.infoLoadTask = new InfoLoadTask().execute(new Void[0]);
    }

    @Override
    public ChatRoomFragment.ChatRoomAdapter getChatRoomAdapter() {
        return this.adapter;
    }

    @Override
    public String getChatTitle() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12291, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Sources in order: the adapter's room, the forced room from the arguments, then the id
        // part of the stored setting, whose default gives "1". A stored "3,name" gives "3"; an
        // empty stored value gives an empty title.
        if (null != adapter && !TextUtils.isEmpty(adapter.getKeyword())) {

            return adapter.getKeyword();
        }
        if (getArguments() != null) {
            String string = getArguments().getString("intent_string_control_discussromm");
            if (!TextUtils.isEmpty(string)) {
                return string;
            }
        }
        String[] split = LocalStorageProvider.settingsStorage().get("live_discuss_room_value", "1,球迷房间").split(",");
        return split.length > 0 ? split[0] : "";
    }

    public void hideSwitchPanel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12333, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Does nothing while a room is forced by the arguments.
        if (!TextUtils.isEmpty(controlDiscuss)) {
            return;
        }

        // Hides the switch button and moves to room "2", the room isLiveMode checks for, when this
        // match has it, then closes the switch dialog.
        if (this.anchorView != null) {
            this.anchorView.setVisibility(View.GONE);
            onMessageSent("2");
            if (switchDialog != null) {
                switchDialog.dismiss();
            }
        }
    }

    public DiscussRoom getCurrentRoom() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12315, new Class[0], DiscussRoom.class);
        if (patchProxyResult.isSupported) {
            return (DiscussRoom) patchProxyResult.result;
        }
        // Matches the adapter's keyword against the room ids; null with no rooms or no match.
        if (this.discussRooms == null || this.discussRooms.isEmpty()) {
            return null;
        }
        for (int i = 0; i < this.discussRooms.size(); i++) {
            if (TextUtils.equals(this.adapter.getKeyword(), this.discussRooms.get(i).id)) {
                return this.discussRooms.get(i);
            }
        }
        return null;
    }

    public boolean isLiveMode() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12303, new Class[0], Boolean.TYPE);
        // The live room is the one whose id is "2".
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : TextUtils.equals("2", getChatTitle());
    }

    public void restoreRoomSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12327, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The stored-setting listener is registered here and unregistered in onDestroy; from now
        // on a room chosen elsewhere is applied through prefListener.
        LocalStorageProvider.settingsStorage().register(this.prefListener);
        if (this.discussRooms != null && discussRooms.size() > 1) {
            String roomValue = LocalStorageProvider.settingsStorage().get("live_discuss_room_value", "");
            if (!TextUtils.isEmpty(controlDiscuss)) {
                roomValue = controlDiscuss;
            }
            // No stored room: the switch dialog is offered after a short delay.
            if (TextUtils.isEmpty(roomValue)) {
                postShowSwitchDialog(discussRooms);
                return;
            }
            String[] split = roomValue.split(",");
            if (containsRoom(split[0])) {
                // A known room is applied without reloadRoom, since the first load happens when
                // the tab first becomes visible; an unknown id offers the dialog instead.
                this.adapter.setKeyword(split[0]);
                updateRoomHeader(split[0]);
                this.reportEnterRoom(split[0]);
                dispatchRoomChange(split[0]);
            } else {
                postShowSwitchDialog(discussRooms);
            }
        }
    }

    public void restoreSavedRoom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12334, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Needs the button, rooms, adapter and bar text. Unless a room is forced, it shows the
        // button again and reloads into the stored room via onMessageSent, or offers the dialog
        // when none, or an unknown one, is stored.
        if (anchorView != null) {
            if (discussRooms != null && adapter != null && countView != null) {
                if (!TextUtils.isEmpty(controlDiscuss)) {
                    return;
                }
                this.anchorView.setVisibility(View.VISIBLE);
                String roomValue = LocalStorageProvider.settingsStorage().get("live_discuss_room_value", "");
                if (TextUtils.isEmpty(roomValue)) {
                    postShowSwitchDialog(discussRooms);
                    return;
                }
                String[] split = roomValue.split(",");
                if (containsRoom(split[0])) {
                    this.onMessageSent(split[0]);
                } else {
                    postShowSwitchDialog(discussRooms);
                }

            }
        }


    }

    /**
     * Delivered through EventBus (registered in onCreateViewLazy) on the main thread; it
     * re-applies the stored room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void detailAnimScoreViewEvent(DetailAnimScoreViewEvent detailAnimScoreViewEvent) {
        if (PatchProxy.proxy(new Object[]{detailAnimScoreViewEvent}, this, changeQuickRedirect, false, 12332, new Class[]{DetailAnimScoreViewEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        restoreSavedRoom();
    }

    @Override
    public void onActivityFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12368, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onActivityFinish();
        DetailActivity detailActivity = this.detailActivity;
        // The exit event is sent only when this page is the activity's current page.
        if (detailActivity != null && TextUtils.equals(detailActivity.getCurrentPageKey(), this.discussKey)) {
            stopStatistics();
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12363, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the switch-room button is handled, and only with more than one room; opened from
        // here the dialog can be cancelled.
        if (view.getId() == R.id.btn_switch_room && this.discussRooms != null && this.discussRooms.size() > 1) {
            showSwitchDialog(this.discussRooms, true);
            if (this.detailActivity != null) {
                StatisticsReporter.onClickEvent("综合内页", "点击切换房间", new StatisticsParams().setChatRoom(this.detailActivity.getMatchId(), this.detailActivity.getType2(), this.detailActivity.getHostName(), this.detailActivity.getVisitName()));
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 12313, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(configuration);
        // Only acts while resumed. Going landscape passes false, and portrait passes true.
        if (this.resumed) {
            boolean isLandscape = ScreenUtils2.isLandscape(getContext());
            handleVisibilityChange(!isLandscape);
        }
    }

    /**
     * True between onResumeLazy and onPauseLazy; configuration changes act only then.
     */
    private boolean resumed;

    private long startTime;

    /**
     * False until the tab is first shown; the first showing does a full reloadRoom, later ones
     * only restore the bottom and refresh the page counts.
     */
    private boolean firstResume;

    private String homeTeam;

    private String visitTeam;

    private List<DiscussBean> discussList;

    /**
     * The new-message bar. Its tag is Boolean.TRUE while an older page is shown (a tap reloads the
     * room) or an Integer count of unseen messages, which grows while the bar stays visible.
     */
    private View newDataAlertView;

    private TextView switchRoomText;

    private long lastUpdateTime;

    /**
     * Whether the tab is showing; returned by isChatEnabled.
     */
    private boolean visible;

    private int primaryColor;

    private long resumeTime;

    private AsyncTask discussTask;

    private boolean userScrolled = false;

    /**
     * Captured when the tab hides; on showing again the list returns to the bottom only if it was
     * there.
     */
    boolean wasAtBottom = false;

    /**
     * Entry statistics are reported only on the first start.
     */
    boolean firstStart = true;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12295, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_chat_room_old);
        primaryColor = ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830);
        final Context context = getApplicationContext();
        pullRefreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        newDataAlertView = findViewById(R.id.new_data_alert_rlyt);
        countView = (TextView) findViewById(R.id.new_data_alert_tv);
        // newDataAlertView and countView are also kept as newMessageDownTip and newMessageCntView,
        // the names the poll code uses.
        newMessageDownTip = newDataAlertView;
        newMessageCntView = countView;
        imageView = (ImageView) findViewById(R.id.iv_switch_room);
        switchRoomText = (TextView) findViewById(R.id.tv_switch_room);
        appbarOffsetView = findViewById(R.id.v_appbar_offset);
        placardView = (PlacardView) findViewById(R.id.placard_view);
        vipEnterView = (VipEnterView) findViewById(R.id.vip_enter_view);
        hintView = (EpHintView) findViewById(R.id.mEpHintView);
        expertView = (EpExpertView) findViewById(R.id.mEpExpertView);
        expertView.setFromChatRoom();
        // Deleting the expert card also marks the floating subscribe view as deleted.
        expertView.setDeleteCallback(new EpExpertView.DeleteCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDelete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12407, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (floatSubscribeView != null) {
                    floatSubscribeView.setDelete();
                }
            }
        });
        grassVideoEntryView = (EpGrassVideoEntryView) findViewById(R.id.fl_grass_video_entry);
        addExpertWechatView = (EpLiveAddExpertWechatView) findViewById(R.id.add_expert_program_min);
        addExpertWechatView.setStaticData("综合内页_聊天室", "点击左下角企业微信", "点击左下角企微");
        addExpertWechatView.setFromChatRoom();
        Bundle bundle = getArguments();

        // All room state comes from the arguments; without them detailParam stays null and the
        // setup below is skipped.
        if (bundle != null) {
            detailParam = (DetailParam) bundle.getSerializable("intent_detailparam_detailparam");
            discussRooms = bundle.getParcelableArrayList("intent_parcelable_discussroom");
            homeTeam = bundle.getString("intent_string_home_team");
            visitTeam = bundle.getString("intent_string_visit_team");
            controlDiscuss = bundle.getString("intent_string_control_discussromm");
            controlType = bundle.getInt("intent_int_control_type_discussroom");
            liveInfo = (EpLiveInfoEntity) bundle.getSerializable("ep_info");
        }

        if (!hasLoadedData) {
            if (detailParam != null) {
                // A position whose floor is not numeric is dropped before the data source receives
                // it.
                if (!canLocateDiscuss()) {
                    detailParam.setDiscussPostion(null);
                }

                floatSubscribeView = (FloatExpertSubscribeView) findViewById(R.id.expert_subscribe_view);
                floatSubscribeView.setOutDuration(300);
                // Registered for DetailAnimScoreViewEvent; unregistered in onDestroyViewLazy.
                EventBus.getDefault().register(this);

                downloadManager = new DownloadHelper(getApplicationContext());
                downloadManager.doBindService();

                recyclerView = pullRefreshView.getRefreshableView();
                pullController = new PullRefreshModeController(pullRefreshView);

                if (getActivity() instanceof DetailActivity) {
                    ((DetailActivity) getActivity()).addCallback(pullController);
                }

                itemAnimator = new ChatRoomItemAnimator();
                // The dev config can switch animations off, which also changes the batching in
                // scheduleLoad and the scroll used by scrollToBottom(int, int).
                animationEnabled = !ConfigManager.getConfig().dev.disable_chatroom_animation_659;

                recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(getApplicationContext()) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                        if (PatchProxy.proxy(new Object[]{recycler, state}, this, changeQuickRedirect, false, 12411, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Layout errors are printed and swallowed, so a failed layout pass leaves
                        // the list as it was instead of ending the app.
                        try {
                            super.onLayoutChildren(recycler, state);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 12412, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }

                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            userScrolled = true;
                        }

                        // When scrolling stops at the bottom: on the newest page the bar is
                        // hidden; on an older page the next page is loaded unless a load-more task
                        // is still running.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (isScrolledToBottom()) {
                                if (isLastPage()) {
                                    newDataAlertView.setVisibility(View.GONE);
                                } else {
                                    if (currentTask == null || currentTask.getStatus() == AsyncTask.Status.FINISHED) {
                                        currentTask = new LoadMoreTask().execute();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 12413, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onScrolled(recyclerView, dx, dy);
                        // On the newest page any upward scroll flushes all queued messages into
                        // the list at once.
                        if (isLastPage()) {
                            if (dy < 0) {
                                adapter.refreshAndNotify(null);
                            }
                        }
                    }
                });

                newDataAlertView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {

                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12414, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        StatisticsReporter.onEvent("综合内页", "点击查看最新消息", null);
                        // A Boolean tag means an older page is shown, so the tap reloads the room
                        // from the newest page.
                        if (newDataAlertView.getTag() instanceof Boolean) {
                            newDataAlertView.setTag(null);
                            reloadRoom();
                            return;
                        }
                        RecyclerView refreshableView = pullRefreshView.getRefreshableView();
                        RecyclerView.LayoutManager layoutManager = refreshableView.getLayoutManager();
                        int lastVisibleItemPos = -1;
                        if (layoutManager instanceof LinearLayoutManager) {
                            lastVisibleItemPos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                            lastVisibleItemPos -= adapter.getFootSize();
                        }
                        // Within 100 rows of the bottom the scroll is smooth; farther away it
                        // jumps. Example: last visible row 20 of 150 gives |20 - 149| = 129, a
                        // jump.
                        int s = Math.abs(lastVisibleItemPos - (adapter.getItemCountHF() - 1));
                        if(s < 100) {
                            scrollToBottom();
                        }else {
                            jumpToLatest(true);
                        }
                    }
                });

                // The list helper gets the view callbacks and the custom footer; the data source
                // and adapter are set below.
                dataAdapter = MvcHelperFactory.create(pullRefreshView, chatRoomCallback, contentHolder);
                // The empty view's button opens the DetailActivity's speak tip.
                dataAdapter.setEmptyView("此时你说的都是话题", 
                    ThemeResolver.getThemeResourceId(getActivity(), R.attr.personal_center_message_no), "说两句",
                    new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12415, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (detailActivity != null) {
                                detailActivity.showSpeakTip(true);
                            }
                        }
                    });
                // refreshStateListener keeps positions across refreshes and finishes the first
                // load; pullRefreshListener only reports the pull.
                dataAdapter.setOnStateChangeListener(refreshStateListener);
                dataAdapter.setOnRefreshViewRefreshListener(pullRefreshListener);

                anchorView = findViewById(R.id.btn_switch_room);
                anchorView.setOnClickListener(this);
                if(controlType == 1) {
                    anchorView.setVisibility(View.GONE);
                }else if(controlType == 2){
                    anchorView.setVisibility(View.VISIBLE);
                }else{
                    controlDiscuss = "";
                    anchorView.setVisibility(View.VISIBLE);
                }
                // The data source gets the discuss key and any comment position; its first load
                // uses the position and then drops it.
                dataSource = new ChatRoomDataSource(context, getDiscussKey(), detailParam.getDiscussPostion());
                dataAdapter.setDataSource(dataSource);
                adapter = new ChatRoomAdapter1();
                dataAdapter.setAdapter(adapter);
                // The row listener is set before any row binds; chatRoomCallback also receives the
                // adapter.
                adapter.setItemListener(discussActionListener);
                chatRoomCallback.setChatAdapter(adapter);

                // Needs the adapter, since it sets the room keyword; it runs before detailActivity
                // and the reward controller are assigned below.
                restoreRoomSelection();
                discussAssembler = new ChatGrassLoader();

                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                // Registered on the activity for connectivity changes; onDestroy unregisters it.
                getActivity().registerReceiver(networkReceiver, filter);


                if (getActivity() instanceof DetailActivity) {
                    detailActivity = (DetailActivity) getActivity();
                    // The offset listener resizes appbarOffsetView; the activity's current page
                    // key becomes discussKey.
                    detailActivity.addOffsetListener(appBarOffsetListener);
                    discussKey = detailActivity.getCurrentPageKey();
                }

                // initListeners needs the notice bar and floating view bound above, initRewardView
                // needs detailActivity, and updateLiveViews needs the room keyword set by
                // restoreRoomSelection.
                initListeners();
                initRewardView();
                updateLiveViews(true);

                // Unregistered in onDestroy.
                AccountManager.addListener(refreshListener);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12371, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Teardown releases the helper, the stored-setting listener, the network receiver and the
        // account listener, then cancels the pending poll, the poll task, the load-more task and
        // both network calls.
        if (dataAdapter != null) {
            dataAdapter.destory();
        }
        LocalStorageProvider.settingsStorage().unregister(prefListener);
        // unregisterReceiver throws when the receiver was never registered, as when setup was
        // skipped; the exception is ignored.
        try {
            Activity activity = getActivity();
            if (activity != null) {
                activity.unregisterReceiver(networkReceiver);
            }
        } catch (Exception e) {
        }
        AccountManager.removeListener(refreshListener);
        mainHandler.removeCallbacks(refreshRunnable);
        if (loadTask3 != null) {
            loadTask3.cancel(true);
        }
        cancelLoading();
        cancelPendingCall();
        cancelDiscussCall();
        super.onDestroy();
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12311, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        // Unregisters from EventBus, releases the download binding and notice manager, resets the
        // reward and floating views, and drops every pending drain step so none runs after the
        // view is gone.
        EventBus.getDefault().unregister(this);
        if (downloadManager != null) {
            downloadManager.release();
        }
        if (headerBinder != null) {
            headerBinder.release();
        }
        if (chatCallback != null) {
            chatCallback.reset();
        }
        if (floatSubscribeView != null) {
            floatSubscribeView.clearAll();
        }
        dispatchHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onFragmentStartLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12310, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStartLazy();
        // Each start sets the visit start used by stopStatistics.
        startTime = System.currentTimeMillis();
        lastRefreshTime = startTime;
        if (firstStart) {
            startStatistics();
            firstStart = false;
        }
    }

    @Override
    public void onFragmentStopLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12370, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStopLazy();
        // While the activity is finishing, onActivityFinish reports the exit instead.
        if (!isActivityFinish()) {
            stopStatistics();
        }
    }

    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12358, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();
        // Pausing counts as hiding: loading stops and the bottom state is remembered.
        this.resumed = false;
        handleVisibilityChange(false);
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12359, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        // Resuming counts as showing; the first time, this triggers the full room load.
        resumeTime = System.currentTimeMillis();
        resumed = true;
        handleVisibilityChange(true);
        StatisticsReporter.onPageStart("综合内页_聊天室");
    }

    private void jumpToLatest(boolean closePopup) {
        if (PatchProxy.proxy(new Object[]{new Byte(closePopup ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12321, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Jumps without animation; closePopup also closes the long-press menu first.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int itemCount = adapter != null ? adapter.getItemCount() : 0;
        if (itemCount > 0) {
            if (closePopup) {
                dismissPopup();
            }
            recyclerView.scrollToPosition(itemCount - 1);
        }
        newDataAlertView.setVisibility(View.GONE);
    }

    private void toggleItemDecoration(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12376, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Removing first keeps the decoration from being added twice; the view callback is told
        // whether the bar is expanded.
        recyclerView.removeItemDecoration(topSpaceDecoration);
        chatRoomCallback.setEnlarged(enable);
        if (enable) {
            recyclerView.addItemDecoration(topSpaceDecoration);
        }
    }

    private void handleVisibilityChange(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12360, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isVisible) {
            // Hiding: remember whether the list was at the bottom, stop any load-more task, and
            // pause the reward and VIP views.
            wasAtBottom = isScrolledToBottom();
            cancelLoading();
            this.visible = false;
            if (chatCallback != null) {
                chatCallback.stop();
            }
            if (vipEnterView != null) {
                vipEnterView.pause();
            }
        } else {
            this.visible = true;
            if (chatCallback != null) {
                chatCallback.show();
            }
            // The first showing does the full room load; later ones wait 200 ms, return to the
            // bottom if the list was there, and refresh the page counts with InfoLoadTask.
            if (!firstResume) {
                firstResume = true;
                reloadRoom();
            } else {
                mainHandler.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12403, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (wasAtBottom) {
                            scrollToBottom();
                        }
                        startLoadTask();
                    }
                }, 200);
            }
        }
    }

    private DiscussRoom findRoomById(String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 12329, new Class[]{String.class}, DiscussRoom.class);
        if (result.isSupported) {
            return (DiscussRoom) result.result;
        }
        if (discussRooms == null) {
            return null;
        }
        for (DiscussRoom room : discussRooms) {
            if (TextUtils.equals(id, room.id)) {
                return room;
            }
        }
        return null;
    }

    /**
     * A room's short name, else its name with the text "房间" removed (a name "X房间" gives "X");
     * empty when no room has the id.
     */
    private String getRoomShortName(String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 12331, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (discussRooms == null) {
            return "";
        }
        for (DiscussRoom room : discussRooms) {
            if (room.id.equals(id)) {
                String shortName = room.short_name;
                if (!TextUtils.isEmpty(shortName)) {
                    return shortName;
                }
                return room.name.replace("房间", "");
            }
        }
        return "";
    }

    final void reportEnterRoom(String room_id) {
        if (PatchProxy.proxy(new Object[]{room_id}, this, changeQuickRedirect, false, 12373, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The previous report is cancelled even when this one is then skipped.
        cancelPendingCall();
        if (detailParam == null) {
            return;
        }
        // Config report_room: 0 reports no room, 1 skips room "2", 2 skips room "1", and any other
        // value reports every room. The response is ignored.
        int report_room = ConfigManager.getConfig().chatroom.report_room;
        if (report_room == 0
                || (report_room == 1 && TextUtils.equals(room_id, "2"))
                || (report_room == 2 && TextUtils.equals(room_id, "1"))) {
            return;
        }
        pendingCall = HttpClientProvider.newBuilder()
                .url("https://api.example/chat/enter")
                .addParam("filename", getDiscussKey())
                .addParam("room_id", room_id)
                .build()
                .enqueue(new StringBodyCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int code, String content) throws Exception {

                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
    }

    private boolean containsRoom(String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 12330, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (discussRooms == null) {
            return false;
        }
        for (DiscussRoom room : discussRooms) {
            // room.id is dereferenced, so every room needs an id.
            if (room.id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    final void updateRoomHeader(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 12328, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Header text: short_name, else the name without the suffix, else empty for an unknown id;
        // the icon follows the saved night-mode setting and is loaded only when present.
        DiscussRoom room = findRoomById(id);
        String shortName = "";
        if (room != null) {
            shortName = room.short_name;
        }
        if (TextUtils.isEmpty(shortName) && room != null) {
            shortName = room.name.replace("房间", "");
        }
        switchRoomText.setText(shortName);
        String iconUrl = null;
        if (room != null) {
            iconUrl = room.getIcon(AppThemeModeManager.getInstance().isNightModeSaved());
        }
        if (iconUrl != null) {
            ImageLoader.loadImage(imageView, iconUrl);
        }
    }

    @Override
    public boolean isChatEnabled() {
        return this.visible;
    }

    @Override
    public void setLoading(boolean loading) {
        // Stores the flag in hasLoadedData; true before onCreateViewLazy makes that method skip
        // its setup.
        hasLoadedData = loading;
    }

    private boolean initialized;

    private int currentPos;

    /**
     * Run by LoadMoreTask after a load that returned a result; switchRoom uses it to retry
     * locating.
     */
    public interface FinishListener {
        void onFinish();
    }

    public void updateLiveViews(boolean show) {
        try {
            // Outside the live room, or without live data, the four live views are hidden.
            if (!isLiveMode() || liveInfo == null) {
                hintView.setVisibility(View.GONE);
                expertView.setVisibility(View.GONE);
                addExpertWechatView.setVisibility(View.GONE);
                grassVideoEntryView.setVisibility(View.GONE);
                return;
            }
            // The expert card and WeChat tip get data only when isGuessCanShow; otherwise they
            // receive null.
            expertView.setUp(liveInfo.isGuessCanShow() ? liveInfo : null);
            EpWxMinProgram wxProgram = liveInfo.isGuessCanShow() ? liveInfo.wx : null;
            // The WeChat tip is filled from rec_info_v2: text, name, avatar, user code and a fixed
            // button label.
            if (wxProgram != null && liveInfo.rec_info_v2 != null) {
                wxProgram.text = liveInfo.rec_info_v2.desc_text;
                wxProgram.expert_name = liveInfo.rec_info_v2.username;
                wxProgram.avatar = liveInfo.rec_info_v2.avatar;
                wxProgram.btn_text = "立即添加";
                wxProgram.usercode = liveInfo.rec_info_v2.usercode;
            }


                addExpertWechatView.setUp(wxProgram, true, this);
                // While the WeChat tip is showing, the scheme hint waits until it hides; otherwise
                // the hint is set now.
                if (addExpertWechatView.getVisibility() == View.VISIBLE) {
                    addExpertWechatView.setListener(new TipAutoHider.Hideable() {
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

            EpLiveInfoEntity.GrassVideoEntry grassEntry = liveInfo.g_video;
            if (grassEntry != null) {
                // The grass entry is tagged with the match id and a user code, preferring the one
                // from rec_info_v2.
                grassEntry.mMatchId = detailActivity != null ? detailActivity.getMatchId() : null;
                grassEntry.mUserCode = liveInfo.rec_info_v2 != null ? liveInfo.rec_info_v2.usercode : grassEntry.usercode;
            }
            grassVideoEntryView.setUp(grassEntry);
        } catch (Exception e) {
        }
    }

    //获取当前聊天室
    @Override
    public Discuss.ChatRoomNum getChatRoomNum() {
        // Null until pushChatRoomData has pushed a load with page counts.
        return chatRoomNum;
    }

    /**
     * 聊天室互动回调处理
     *
     * @param room 房间号
     */
    public void dispatchRoomChange(String room) {
        // Tells the activity and the reward controller about the room; each is skipped while not
        // yet assigned.
        if (detailActivity != null) {
            detailActivity.onRoomChanged(room);
        }
        if (chatCallback != null) {
            chatCallback.setType(room);
        }

    }

    /**
     * Applies the given room to the adapter, the header and the callbacks, then reloads it.
     *
     * @param keyword room id
     */
    public void onMessageSent(String keyword) {
        if (adapter == null || countView == null) {
            // Does nothing before the adapter and bar text exist, or for an id that is not one of
            // this match's rooms.
            return;
        }
        if (!containsRoom(keyword)) {
            return;
        }
        // The keyword is set first so the header, the report and the callbacks all see the new
        // room; reloadRoom then loads it.
        adapter.setKeyword(keyword);
        updateRoomHeader(keyword);
        reportEnterRoom(keyword);
        dispatchRoomChange(keyword);
        reloadRoom();
    }

    private void sendDiscussList(List<DiscussBean> beans) {
        // A null list is ignored.
        if (beans == null) {
            return;
        }
        // The task is never executed; only its applyDiscussList is used, so notices take the same
        // display path as polled messages.
        DiscussLoadTask loadTask = new DiscussLoadTask(false, false);
        loadTask.applyDiscussList(beans);
    }

    /**
     * Check whether the item should be shown in the current room.
     *
     * @param bean bean
     * @return true if should be shown, otherwise false
     */
    private boolean shouldShowBean(DiscussBean bean) {
        String roomTitle = getChatTitle();
        // All must hold: the message is in the current room, was not trimmed by trimToRoom, and is
        // not blocked.
        return bean != null
                && TextUtils.equals(roomTitle, bean.room)
                && !filteredIds.contains(bean.id)
                && !isBlocked(bean);
    }

    /**
     * 清理任务
     *
     * @param task 任务
     */
    public void removeTask(Runnable task) {
        // Clears isActive as well, so scheduleLoad(0) may post a new drain step.
        dispatchHandler.removeCallbacks(task);
        isActive = false;
    }

    public List<DiscussBean> convertNoticeBeans(List<ExpertNoticeInfo> epNoticeInfos) {
        // Null without notices or without an adapter.
        if (epNoticeInfos == null || adapter == null) {
            return null;
        }
        List<DiscussBean> discussBeans = new ArrayList<>();
        for (int i = 0; i < epNoticeInfos.size(); i++) {
            ExpertNoticeInfo notice = epNoticeInfos.get(i);
            // Each notice becomes an empty message of view type 4 in the notice's own room,
            // carrying the notice for bindDiscuss.
            DiscussBean bean = new DiscussBean("", "", null, "", "");
            bean.viewType = 4;
            bean.room = String.valueOf(notice.getRoom());
            bean.enter_notice = notice;
            discussBeans.add(bean);
        }
        return discussBeans;
    }

    /**
     * Counts the messages of the current room (getChatTitle()). With room "3" and rooms "3", "5",
     * "3", the result is 2.
     */
    private int countCurrentRoom(List<DiscussBean> cached) {
        if (cached == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < cached.size(); i++) {
            DiscussBean discussBean = cached.get(i);
            if (TextUtils.equals(getChatTitle(), discussBean.room)) {
                count++;
            }
        }
        return count;
    }

    public void postTask(Runnable task) {
        // isActive is set before posting, so a scheduleLoad(0) arriving meanwhile posts nothing.
        isActive = true;
        dispatchHandler.post(task);
    }

    public boolean isBlocked(DiscussBean bean) {
        // Not blocked when nothing is blocked, or when the message is the user's own (a non-empty
        // ownUid equal to m_uid); otherwise blocked when its id is listed.
        if (bean == null ||
                CollectionUtils.isEmpty(blockedIds)
                || !TextUtils.isEmpty(ownUid) && TextUtils.equals(bean.m_uid, ownUid)) {
            return false;
        }
        return blockedIds.contains(bean.id);
    }

    public void postTaskDelayed(Runnable task, int delay) {
        isActive = true;
        dispatchHandler.postDelayed(task, delay);
    }

    public List<DiscussBean> buildEpNotices(List<ExpertNoticeInfo> notices) {
        if (notices == null || adapter == null) {
            return null;
        }
        List<DiscussBean> discussBeans = new ArrayList<>();
        for (int i = 0; i < notices.size(); i++) {
            ExpertNoticeInfo notice = notices.get(i);
            // Only notices with is_ep equal to 1 become rows.
            if (notice.getIs_ep() != 1) {
                continue;
            }
            DiscussBean bean = new DiscussBean("", notice.getText(), null, "", "");
            // The row shows the title inside a colored font tag followed by the text, as view type
            // 2 in the current room.
            bean.setContent(String.format("<font color='#ED5552'>%s</font>", notice.getTitle())
                    + notice.getText());
            bean.viewType = 2;
            bean.room = adapter.getKeyword();
            discussBeans.add(bean);
        }
        return discussBeans;
    }

    private void scrollToPos(int pos) {
        // NO_POSITION is ignored; the popup closes first.
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        dismissPopup();
        recyclerView.scrollToPosition(pos);
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (lm != null) {
            // An offset of 0 puts the row at the very top, which plain scrollToPosition does not
            // guarantee.
            lm.scrollToPositionWithOffset(pos, 0);
        }
    }

    /**
     * Handle the post notice click logic.
     *
     * @param noticeInfo notice info
     */
    private void onNoticeClicked(ExpertNoticeInfo noticeInfo) {
        if (TextUtils.isEmpty(noticeInfo.getText_url())) {
            return;
        }
        // Statistics need detailParam; the link opens regardless.
        if (detailParam != null) {
            String uid = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
            String position = EntityFieldResolver.getPageType(detailParam.getPageType());
            StatisticsReporter.reportEvent("综合内页", "点击聊天室公告", new StatisticsParams()
                    .setChatRoomSing(detailParam.getMatchId(), detailParam.getDetailUrl(), position, "聊天室", discussRoomName, discussRoomId, noticeInfo.getText_url(), uid));
        }
        // The link goes through linkClickListener with a null view, so match_url is filled in and
        // the in-app page is preferred.
        if (!autoScrollPending) {
            HtmlView.OnLinkClickListener listener = this.linkClickListener;
            if (listener != null) {
                listener.onLinkClick(null, noticeInfo.getText_url());
            }
        }
    }

    /**
     * The same position is retried after every load-more pass that returns a result, and it reaches the adapter only
     * once shouldLoadMore() returns false. An unfinished earlier task is cancelled first, so only
     * one load-more chain runs at a time.
     */
    private void switchRoom(DiscussPositionBean position) {
        if (position == null) {
            return;
        }
        // Once enough rows are bound or the newest page is shown, the adapter locates the comment
        // and asks to switch rooms when it belongs to another one.
        if (shouldLoadMore()) {
            AsyncTask<?, ?, ?> task = this.currentTask;
            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                this.currentTask.cancel(true);
            }
            // Load more first, then switch once the task has finished.
            this.currentTask = new LoadMoreTask(new FinishListener() {
                @Override
                public void onFinish() {
                    ChatRoomFragmentOld.this.switchRoom(position);
                }
            }, true).execute(new Void[0]);
        } else {
            adapter.switchRoom(position, position.getId(), discussRooms);
        }
    }

    /**
     * Requests a server-made screenshot image of one message and, once the image has loaded, hands
     * it to the activity for sharing.
     */
    public void shareDiscussImage(DiscussBean bean) {
        FragmentActivity activity = getActivity();
        if (bean != null && activity != null) {
            // Any earlier share request is cancelled; the dialog stays up until the image is ready
            // or something fails.
            cancelDiscussCall();
            if (loadDialog == null) {
                loadDialog = new LoadDialog(activity, false);
            }
            loadDialog.show();
            HashMap<String, Object> map = new HashMap<>(3);
            map.put("id", bean.id);
            map.put("filename", getDiscussKey());
            map.put("usercode", bean.m_uid);
            discussCall = HttpClientProvider.getInstance()
                    .url("http://api.sports.example/application/share/index.php?_url=/comment_shot").params(map)
                    .enqueue(new GsonCallback<ShareDiscussImgEntity>() {
                @Override
                public void onSuccess(int code, ShareDiscussImgEntity entity) throws Exception {
                    if (entity == null) {
                        loadDialog.dismiss();
                        return;
                    }
                    // Status 1 with data carries the image url; any other response shows the
                    // server's message.
                    if (entity.getStatus() == 1 && entity.getData() != null) {
                        String url = entity.getData().getUrl();
                        loadShareImage(bean.id, bean.getDiscussContent(), url);
                        return;
                    }
                    loadDialog.dismiss();
                    ToastUtils.show(App.getContext(), entity.getMsg());
                }

                @Override
                public void onFailure(Throwable e) {
                    loadDialog.dismiss();
                    ToastUtils.show(App.getContext(), "网络情况不好，请稍后再试");
                }
            });
        }
    }

    private void loadShareImage(String id, String content, String imageUrl) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The target does nothing; the result is handled by the load callback.
        ImageLoader.load(getContext(), new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {}

            @Override
            public void onLoadCleared(@Nullable Drawable drawable) {}
        }, imageUrl, ImageLoader.defaultOptions(), new ImageLoadCallback() {
            @Override
            public void onImageFailed(String url, Exception e) {
                loadDialog.dismiss();
                ToastUtils.show(App.getContext(), "分享失败，请稍后重试");
            }

            @Override
            public void onImageReady(Drawable drawable, boolean fromCache) {
                // The activity is asked to share only after the image has loaded; the call goes to
                // the activity captured at the start.
                loadDialog.dismiss();
                if (getActivity() instanceof DiscussShareListener) {
                    ((DiscussShareListener) activity).onShareDiscussImg(id, content, imageUrl, true);
                }
            }
        }, null);
    }

    private void showPopupBelow(PopupWindow window, View anchor, int offsetX, int offsetY) {
        if (anchor != null && window != null) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // Gravity 0 places the popup by window coordinates: the anchor's position plus its
            // height plus the offsets.
            window.showAtLocation(anchor, 0, location[0] + offsetX, location[1] + anchor.getHeight() + offsetY);
        }
    }

    private void scrollToBottom(int addedCount, int speed) {
        int itemCount = 0;
        RecyclerView.Adapter listAdapter = recyclerView.getAdapter();
        if (listAdapter != null) {
            itemCount = listAdapter.getItemCount();
        }
        if (itemCount > 0) {
            dismissPopup();
            // Animated only with animations enabled and at least one new row; the variable-speed
            // scroller is set up for the added count and aimed at the last row. Otherwise the list
            // jumps.
            if (animationEnabled && addedCount > 0) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    setupSmoothScroller(speed, addedCount, itemCount - 1);
                    try {
                        if (smoothScroller != null) {
                            layoutManager.startSmoothScroll(smoothScroller);
                        }
                    } catch (Exception e) {}
                }
            } else {
                recyclerView.scrollToPosition(itemCount - 1);
            }
        }
        // The new-data alert is hidden even when the list has no items.
        newDataAlertView.setVisibility(View.GONE);
    }

    private void setupSmoothScroller(int speed, int itemCount, int targetPosition) {
        if (getContext() == null) {
            return;
        }
        // A fresh scroller per scroll, aimed at targetPosition; itemCount is the number of new
        // rows and speed the value passed down from drainPending.
        smoothScroller = new VariableSpeedLinearSmoothScroller(getContext());
        smoothScroller.setItemCount(itemCount);
        smoothScroller.setTargetPosition(targetPosition);
        smoothScroller.setSpeed(speed);
    }

    private boolean isCurrentRoomIn(int[] roomIds) {
        // True when the current room id, as text, is one of the given numbers.
        String roomTitle = getChatTitle();
        if (!TextUtils.isEmpty(roomTitle) && roomIds != null && roomIds.length > 0) {
            for (int roomId : roomIds) {
                if (TextUtils.equals(String.valueOf(roomId), roomTitle)) {
                    return true;
                }
            }
        }
        return false;
    }

    private PullToRefreshRecylerview pullToRefreshView;

    private View overlayView;

    private void showSwitchDialog(ArrayList<DiscussRoom> rooms, boolean isCancelable) {
        if (PatchProxy.proxy(new Object[]{rooms, new Byte(isCancelable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12364, new Class[]{ArrayList.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog gets the rooms, the forced room, the source, the detail url and the match id.
        switchDialog = new ChatRoomSwitchDialogFragment();
        switchDialog.setAnchorView(anchorView);
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_parcelable_discussroom", rooms);
        bundle.putString("intent_string_control_discussromm", controlDiscuss);
        if (getActivity() instanceof DetailActivity) {
            bundle.putString("intent_string_from", ((DetailActivity) getActivity()).getFrom());
        }
        if (detailParam != null) {
            bundle.putString("intent_string_url", detailParam.getDetailUrl());
        }
        if (detailActivity != null) {
            bundle.putString("intent_string_match_id", detailActivity.getMatchId());
        }
        switchDialog.setArguments(bundle);
        switchDialog.setCancelable(isCancelable);
        // Without a fragment manager nothing is shown and closed stays unchanged.
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            switchDialog.setDismissListener(new ChatRoomSwitchDialogFragment.DismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.valrilio.az.ui.contollers.detail.chat.ChatRoomSwitchDialogFragment.DismissListener
                public void onDismiss() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12404, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    closed = false;
                }
            });
            switchDialog.show(manager, "chat_room_switch_dialog_fragment");
            closed = true;
        }
    }

    private void postShowSwitchDialog(ArrayList<DiscussRoom> rooms) {
        if (PatchProxy.proxy(new Object[]{rooms}, this, changeQuickRedirect, false, 12365, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // OldLoadRoomsTask receives this fragment and the rooms and runs 200 ms later on the app's
        // main handler.
        App.getMainHandler().postDelayed(new OldLoadRoomsTask(this, rooms), 200L);
    }

    private void renderUserIcons(DiscussBean bean, ViewGroup targetView) {
        if (PatchProxy.proxy(new Object[]{bean, targetView}, this, changeQuickRedirect, false, 12366, new Class[]{DiscussBean.class, ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // Old icons are removed first, since the container is reused with the row.
        targetView.removeAllViews();
        DiscussBean.UserNameIconShowData iconShowData = bean.user_style;
        if (iconShowData == null || CollectionUtils.isEmpty(iconShowData.ico)) {
            targetView.setVisibility(View.GONE);
            return;
        }
        targetView.setVisibility(View.VISIBLE);
        for (int i = 0; i < bean.user_style.ico.size(); i++) {
            List<String> list = bean.user_style.ico.get(i);
            // Each ico entry is [width, height, url]; entries with fewer than three parts are
            // skipped, and sizes that do not parse become 0. Example: ["40", "16", url] adds a 40
            // x 16 icon.
            if (!CollectionUtils.isEmpty(list) && list.size() >= 3) {
                float width = ParseUtils.parseFloatOrDefault(list.get(0), 0.0f);
                float height = ParseUtils.parseFloatOrDefault(list.get(1), 0.0f);
                String imgUrl = list.get(2);
                ImageView iconView = new ImageView(getContext());
                // WRAP_CONTENT in both directions. The 5 dp left margin spaces the icons
                // apart.
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                lp.leftMargin = ScreenUtils2.dpToPx(App.getContext(), 5);
                targetView.addView(iconView, lp);
                ImageLoader.loadSizedImage(iconView, width, height, imgUrl, null);
            }
        }
    }

    @Override
    public void onRewardItem(RewardItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 12374, new Class[]{RewardItem.class}, Void.TYPE).isSupported) {
            return;
        }
        ChatRewardController cb = this.chatCallback;
        // Reward items go to the controller, if one was created.
        if (cb != null) {
            cb.addRecord(item);
        }
    }

    private boolean isDisabled() {
        return false;
    }

    /**
     * Rule used by ChatRoomDataSource; a message for which any rule matches is removed from a
     * fetched page.
     */
    public interface DiscussFilter {

        boolean matches(DiscussBean bean);
    }

    /**
     * Adapter of the message list. Loaded messages pass from pendingBeans into allDiscuss in
     * batches, and beans, rebuilt from allDiscuss through shouldShowBean, is what binds. Rebuilds
     * that run on backgroundExecutor are published on the main thread under lock.
     */
    public class ChatRoomAdapter1 extends ChatRoomAdapter {
        final ChatRoomFragmentOld fragment = ChatRoomFragmentOld.this;

        /**
         * View types: 2 notice text, 3 VIP entry, 4 enter notice; 0 and 1 mark messages from
         * others and from the user (left and right layouts).
         */
        public static final int VIEW_TYPE_NOTICE = 2;

        public static final int VIEW_TYPE_NOTICE_ENTER = 4;

        public static final int VIEW_TYPE_VIP_ENTER = 3;

        public static ChangeQuickRedirect changeQuickRedirect;

        public static final int minSpeed = 200;

        private DiscussActionListener itemListener;

        private boolean active;

        /**
         * Set by applyPending: when true, drainPending passes refreshDelay as the scroll speed for
         * the batch, otherwise 0.
         */
        boolean delayEnabled;

        private long lastRefreshTime;

        /**
         * Every loaded message of all rooms, oldest first; synchronized because rebuilds read it
         * on backgroundExecutor.
         */
        private final List<DiscussBean> allDiscuss = Collections.synchronizedList(new ArrayList<>());

        /**
         * Messages waiting to move into allDiscuss batch by batch; filled by appendBean and
         * appendBeans and drained by drainPending or refreshAndNotify.
         */
        private final List<DiscussBean> pendingBeans = Collections.synchronizedList(new ArrayList<>());

        /**
         * The rows the RecyclerView binds; replaced as a whole by notifyDataSetChangedHF and
         * publishList.
         */
        private final List<DiscussBean> beans = Collections.synchronizedList(new ArrayList<>());

        /**
         * Id of the located comment; its row is tinted for 3 s while found is set.
         */
        private String highlightId = "";

        private String currentRoom;

        /**
         * Stored night-mode setting, read once in the constructor; it picks the night or day
         * colors when binding.
         */
        private final boolean isLoading;

        /**
         * Text scale derived from the stored font size.
         */
        private float fontScale = 1;

        boolean refreshing = false;

        /**
         * Held while publishList swaps the bound rows.
         */
        private Lock lock = new ReentrantLock();

        /**
         * Batch timing in ms: minInterval is recomputed by scheduleLoad, maxInterval bounds its
         * search, and refreshDelay is the delay between drain steps.
         */
        int speedStep = 1;

        int minInterval = 50;

        int maxInterval = 400;

        int refreshDelay = 200;

        /**
         * One drain step: moves the next batch into the list, then schedules another step
         * refreshDelay ms later while messages remain queued.
         */
        private final Runnable refreshTask = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12475, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                RefreshCallback callback = new RefreshCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onComplete() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12476, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // keep draining while messages are still queued
                        if (!pendingBeans.isEmpty()) {
                            ChatRoomAdapter1.this.scheduleLoad(refreshDelay);
                        }
                    }
                };
                ChatRoomAdapter1.this.drainPending(callback, delayEnabled ? refreshDelay : 0);
            }
        };

        ChatRoomAdapter1() {
            // Font scale and night mode are read once here; loadFontSize rereads the scale when
            // the setting changes.
            loadFontSize();
            isLoading = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
        }

        private void refreshDiscuss() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12436, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Cancels any posted drain step; removeTask also clears isActive.
            removeTask(refreshTask);
        }

        private int countVisibleDiscuss() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12444, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            int count = 0;
            // Counts the rows of allDiscuss that shouldShowBean would show.
            for (int i = allDiscuss.size() - 1; i >= 0; i--) {
                if (shouldShowBean(allDiscuss.get(i))) {
                    count++;
                }
            }
            return count;
        }

        @Override
        public void addLocalDiscuss(DiscussBean bean) {
            if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 12424, new Class[]{DiscussBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // A locally sent message is tagged with the current room before it is appended. Once
            // appended, the list scrolls to the bottom and the load view is restored.
            bean.room = ChatRoomFragmentOld.this.getChatTitle();
            appendBean(bean, new RefreshCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onComplete() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12456, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    scrollToBottom(true);
                    dataAdapter.getLoadView().restore();
                }
            }, false);
        }

        @Override
        public int getItemCountHF() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12455, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            // Only data rows; header and footer rows are not counted.
            return beans.size();
        }

        @Override
        public int getItemViewTypeHF(int position) {
            int myUserCode;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12448, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            if (position < beans.size()) {
                DiscussBean discussBean = beans.get(position);
                int viewType = discussBean.viewType;
                if (viewType == 2) {
                    return 2;
                }
                if (viewType == 3) {
                    return 3;
                }
                if (viewType == 4) {
                    return 4;
                }
                // A message is the user's own when its m_uid equals the stored user code or its
                // username the stored user name; own messages use the right-hand layout (type 1).
                String currentUserName = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
                String currentUserCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
                if (TextUtils.equals(discussBean.m_uid, currentUserCode) || TextUtils.equals(discussBean.username, currentUserName)) {
                    myUserCode = 1;
                } else {
                    myUserCode = 0;
                }
                return myUserCode;
            }
            return 0;
        }

        @Override
        public boolean isEmpty() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12446, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            // A list holding only one enter notice counts as empty.
            return beans.isEmpty() || hasMore2();
        }

        @Override
        public void notifyDataSetChangedHF() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12428, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The visible list is computed on the calling thread before the swap.
            List<DiscussBean> visible = getVisibleList();
            synchronized (beans) {
                beans.clear();
                beans.addAll(visible);
                super.notifyDataSetChangedHF();
            }
        }

        /**
         * False until the first full load; while false, notifyDataChanged clears allDiscuss before
         * adding a page.
         */
        private boolean hasLoaded;

        /**
         * Set when switchRoom finds the located comment; the highlight needs it.
         */
        boolean found = false;

        /**
         * Current-room messages moved per drain step; set by scheduleLoad.
         */
        int batchSize = 1;

        /**
         * Step in ms by which scheduleLoad lengthens the interval while searching for a batch
         * size.
         */
        int pageSize = 50;

        private boolean canLoadMore() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12443, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // False only when more loading is wanted for the list and the rows already reach
            // loadNum; the data source uses this to decide whether to fetch a page.
            int loadNum = ChatRoomFragmentOld.this.getLoadNum();
            if (ChatRoomFragmentOld.this.shouldLoadMore() && loadNum > 0) {
                return countVisibleDiscuss() < loadNum;
            }
            return true;
        }

        private void scheduleLoad(int delay) {
            if (PatchProxy.proxy(new Object[]{new Integer(delay)}, this, changeQuickRedirect, false, 12435, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Negative delays are ignored; a positive delay replaces any posted step with one
            // posted after that delay.
            if (delay < 0) {
                return;
            }
            // Delay 0 sizes batches so the queued current-room messages spread over one poll
            // interval. With a 5 s interval the target is 4900 ms: animated, 12 messages give
            // minInterval 980 and batchSize 3; without animation, 4900 / 12 = 408, not under 200,
            // so batches of 1.
            if (delay == 0) {
                ChatRoom chatRoom = ConfigManager.getConfig().chatroom;
                int size = ChatRoomFragmentOld.this.countCurrentRoom(pendingBeans);
                if (size != 0) {
                    // 在一个刷新周期内分批显示待显示的消息
                    int targetInterval = chatRoom.interval * 1000 - 100;
                    if (ChatRoomFragmentOld.this.animationEnabled) {
                        minInterval = targetInterval / 5;
                        batchSize = size / 5 + 1;
                    } else {
                        minInterval = targetInterval / size;
                        // Intervals under 200 ms are lengthened in 50 ms steps until the batches
                        // fit. For 40 messages: step 0 needs 40 x 200 = 8000, step 1 20 x 250 =
                        // 5000, step 2 14 x 300 = 4200 < 4900, so minInterval 300 and batchSize
                        // ceil(40 / floor(4900 / 300)) = ceil(40 / 16) = 3. The search ends at
                        // ceil((400 - 200) / 50) = 4.
                        if (minInterval < 200) {
                            int max = (int) Math.ceil((double) (maxInterval - 200) * 1.0 / pageSize);
                            for (int i = 0; i <= max; i++) {
                                if (i == max || (int) Math.ceil((double) size * 1.0 / (i + 1)) * (pageSize * i + 200)
                                        < targetInterval) {
                                    minInterval = pageSize * i + 200;
                                    batchSize = (int) Math.ceil((double) size * 1.0 / (int) Math.floor((double) targetInterval * 1.0 / minInterval));
                                    break;
                                }
                            }
                            // batchSize is kept at least 1.
                            if (batchSize <= 0) {
                                batchSize = 1;
                            }
                        } else {
                            batchSize = 1;
                        }
                    }
                    // Posted only when no drain step is active, keeping a single chain.
                    if (!ChatRoomFragmentOld.this.isActive) {
                        refreshDiscuss();
                        ChatRoomFragmentOld.this.postTask(refreshTask);
                    }
                }
            } else {
                refreshDiscuss();
                ChatRoomFragmentOld.this.postTaskDelayed(refreshTask, delay);
            }
        }

        private void applyPending(boolean delayEnabled) {
            if (PatchProxy.proxy(new Object[]{new Byte(delayEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12434, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Nothing queued, nothing scheduled.
            if (pendingBeans.isEmpty()) {
                return;
            }
            this.delayEnabled = delayEnabled;
            scheduleLoad(0);
        }

        public void loadAndNotify(final RefreshCallback callback) {
            if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 12429, new Class[]{RefreshCallback.class}, Void.TYPE).isSupported) {
                return;
            }
            // The rows are rebuilt on backgroundExecutor; the base notify runs on the main thread
            // after publishing.
            loadAll(new RefreshCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onComplete() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12471, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    ChatRoomAdapter1.super.notifyDataSetChangedHF();
                    if (callback != null) {
                        callback.onComplete();
                    }

                }
            });

        }

        public void refreshList() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12450, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Rebuilds synchronously on the calling thread.
            notifyDataSetChangedHF();
        }

        public void refreshAndNotify(final RefreshCallback callback) {
            if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 12433, new Class[]{RefreshCallback.class}, Void.TYPE).isSupported) {
                return;
            }
            // Any posted drain step is cancelled, and all queued messages move into allDiscuss at
            // once.
            refreshDiscuss();
            if (!pendingBeans.isEmpty()) {
                List<DiscussBean> queue;
                synchronized (pendingBeans) {
                    queue = new ArrayList<>(pendingBeans);
                    pendingBeans.clear();
                }
                allDiscuss.addAll(queue);
                loadAndNotify(callback);
            } else {
                // Nothing queued: the callback runs at once on the calling thread.
                if (callback != null) {
                    callback.onComplete();
                }
            }

        }

        public void setItemListener(DiscussActionListener itemListener) {
            this.itemListener = itemListener;
        }

        @Override
        public DetailData getData() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12445, new Class[0], DetailData.class);
            if (result.isSupported) {
                return (DetailData) result.result;
            }
            // The returned data wraps the bound list itself.
            DetailData data = new DetailData();
            Discuss discuss = new Discuss();
            discuss.setList(beans);
            data.setDiscuss(discuss);
            return data;
        }

        /**
         * Returns allDiscuss, the full loaded list, not the queue.
         */
        public List<DiscussBean> getPendingList() {
            return allDiscuss;
        }

        public boolean isLoadedFlag() {
            return hasLoaded;
        }

        public void setLoaded(boolean loaded) {
            hasLoaded = loaded;
        }

        /**
         * Returns pendingBeans, the queue.
         */
        public List<DiscussBean> getQueue() {
            return pendingBeans;
        }

        public boolean hasQueued() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12427, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return !pendingBeans.isEmpty();
        }

        public void loadFontSize() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12422, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Size 18 when none is stored.
            int fontSize = LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18);
            fontScale = FontSizeUtils.getFontScale(fontSize);
        }

        public void setKeyword(String keyword) {
            currentRoom = keyword;
        }

        public String getKeyword() {
            return currentRoom;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 12449, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
            // Types 2, 3 and 4 use notice holders with their own layouts; 0 gets the left and any
            // other value the right message layout.
            if (viewType == 2) {
                return new NoticeHolder(ChatRoomFragmentOld.this.inflater.inflate(R.layout.item_chat_room_notice_old, parent, false));
            } else if (viewType == 3) {
                return new NoticeHolder(ChatRoomFragmentOld.this.inflater.inflate(R.layout.item_chat_room_enter_old, parent, false));
            } else if (viewType == 4) {
                return new NoticeHolder(ChatRoomFragmentOld.this.inflater.inflate(R.layout.item_chat_room_enter_notice_old, parent, false));
            } else if (viewType == 0) {
                return new ChatRoomHolder(ChatRoomFragmentOld.this.inflater.inflate(R.layout.item_chat_room_left_old, parent, false));
            } else {
                return new ChatRoomHolder(ChatRoomFragmentOld.this.inflater.inflate(R.layout.item_chat_room_right_old, parent, false));
            }
        }

        @Override
        public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 12454, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Notice and VIP rows get their HTML text, enter notices are styled by bindDiscuss,
            // and everything else is a message row.
            int viewType = getItemViewType(position);
            if (viewType == 3 || viewType == 2) {
                bindNotice(holder, position);
                return;
            } else if (viewType == 4) {
                NoticeHolder noticeHolder = (NoticeHolder) holder;
                DiscussBean noticeBean = beans.get(position);
                if (noticeBean != null) {
                    bindDiscuss(null, noticeHolder.noticeText, noticeBean);
                }
                return;
            }
            ChatRoomHolder chatRoomHolder = (ChatRoomHolder) holder;
            final DiscussBean discussBean = beans.get(position);
            final Context context = chatRoomHolder.itemView.getContext();
            int contentColor = 0, background = 0;
            // Theme defaults first; a message style may override the text and background color for
            // the current day or night mode, and a color that does not parse keeps the default.
            if (context != null) {
                contentColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
                background = ThemeResolver.getThemeColor(context, R.attr.bg_color_ffffff_252525);
            }
            boolean bold = false;
            if (discussBean.style != null) {
                if (!isLoading) {
                    if (!TextUtils.isEmpty(discussBean.style.color_day)) {
                        try {
                            contentColor = Color.parseColor(discussBean.style.color_day);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtils.isEmpty(discussBean.style.bg_color_day)) {
                        try {
                            background = Color.parseColor(discussBean.style.bg_color_day);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(discussBean.style.color_night)) {
                        try {
                            contentColor = Color.parseColor(discussBean.style.color_night);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtils.isEmpty(discussBean.style.bg_color_night)) {
                        try {
                            background = Color.parseColor(discussBean.style.bg_color_night);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                bold = discussBean.style.bold;
            }
            // Name color: theme default, or the user style's day or night color when it parses.
            int textColor = ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff);
            if (discussBean.user_style != null) {
                try {
                    textColor = Color.parseColor(isLoading ? discussBean.user_style.color_night : discussBean.user_style.color);
                } catch (Exception e) {
                    // ignore
                }
            }

            chatRoomHolder.contentView.setTextColor(contentColor);
            if (chatRoomHolder.contentView.getPaint() != null)
                chatRoomHolder.contentView.getPaint().setFakeBoldText(bold);
            chatRoomHolder.contentView.setTag(R.id.tag_bool_grass, discussBean.mIsGrassBean);

            // The located comment is tinted only while found is set; other rows get their own
            // background back.
            boolean highlight = !TextUtils.isEmpty(highlightId) && !TextUtils.isEmpty(discussBean.id) && discussBean.id.equals(highlightId) && found;
            highlightItem(chatRoomHolder.commentLayout, background, highlight);

            chatRoomHolder.nameView.setText(discussBean.username);
            chatRoomHolder.userVerifyView.setType(discussBean.u_verified, discussBean.auth_type);
            chatRoomHolder.nameView.setTextColor(textColor);

            // 皮肤&用户头像框
            chatRoomHolder.iconLayout.setData(discussBean.user_icon);

            //加载图标
            ChatRoomFragmentOld.this.renderUserIcons(discussBean, chatRoomHolder.nameIdentifyLayout);

            String urlStr = "";
            // Avatar: the figure url, else a small avatar url built from userid, else empty.
            if (!TextUtils.isEmpty(discussBean.figureurl)) {
                urlStr = discussBean.figureurl;
            } else if (!TextUtils.isEmpty(discussBean.userid)) {
                urlStr = "http://uc.chatavatar.example/avatar.php?size=small&uid=" + discussBean.userid;
            }
            ImageLoader.loadImage(chatRoomHolder.avatarView.getContext(), chatRoomHolder.avatarView, urlStr, ImageLoader.userIconSetting);

            chatRoomHolder.contentView.setScaleTextSize(fontScale);

            // Images and videos are stripped from the HTML before display; the resulting spanned
            // text is stored on the bean.
            discussBean.contentSpanned = chatRoomHolder.contentView.setHtml(CommentUtils.stripCommentVideos(CommentUtils.stripCommentImages(discussBean.getDiscussContent())));

            chatRoomHolder.timeView.setVisibility(View.VISIBLE);
            // Whether the time shows was decided by markCreateTimes when the rows were built.
            if (discussBean.isShowCreateTime) {
                chatRoomHolder.timeView.setText(DateTimeUtils.formatTodayOrTime(discussBean.createtime));
            } else {
                chatRoomHolder.timeView.setVisibility(View.GONE);
            }

            chatRoomHolder.expertCardView.setUp(discussBean.guess, isLoading);
            chatRoomHolder.weChatView.setUp(discussBean.wechat, isLoading);
            View.OnClickListener uLongClick = new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12463, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (itemListener != null) {
                        itemListener.onItemClick(v, discussBean);
                    }
                }
            };
            // Width returns to wrap content on each bind, since an inline image row sets it to
            // match parent.
            ViewGroup.LayoutParams params = chatRoomHolder.commentLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            chatRoomHolder.commentLayout.setLayoutParams(params);

            chatRoomHolder.commentLayout.setVisibility(View.VISIBLE);
            // Messages with a guess card hide the text bubble.
            if (discussBean.guess != null) {
                chatRoomHolder.commentLayout.setVisibility(View.GONE);
            }
            chatRoomHolder.opImageView.setVisibility(View.GONE);
            View.OnClickListener commentClick;
            // A tap on the bubble opens the link when there is a text_url, the image viewer when
            // there is an image, and otherwise the reply/report menu.
            if (!TextUtils.isEmpty(discussBean.text_url)) {
                commentClick = new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12464, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (!autoScrollPending && linkClickListener != null) {
                            linkClickListener.onLinkClick(chatRoomHolder.contentView, discussBean.text_url);
                        }
                    }
                };
            } else if (!TextUtils.isEmpty(discussBean.img_url)) {
                // Image type "6" from img_op is shown inline at full width; parsed sizes set the
                // ratio, otherwise the view wraps its height. Offline, a placeholder shows and a
                // tap loads the image.
                if (TextUtils.equals("6", ImageOpener.parseType(discussBean.img_op))) {
                    int[] size = ImageOpener.parseSize(discussBean.img_op);
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    chatRoomHolder.commentLayout.setLayoutParams(params);

                    if (size != null) {
                        chatRoomHolder.opImageView.setRatio(size[0], size[1], 0);
                    } else {
                        LinearLayout.LayoutParams whParams = (LinearLayout.LayoutParams) chatRoomHolder.opImageView.getLayoutParams();
                        whParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        whParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        chatRoomHolder.opImageView.setLayoutParams(whParams);
                    }
                    chatRoomHolder.opImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    chatRoomHolder.opImageView.setVisibility(View.VISIBLE);
                    Context fragmentContext = getContext();
                    if (fragmentContext != null && NetworkUtils2.isNetworkAvailable(fragmentContext)) {
                        ImageLoader.load(chatRoomHolder.opImageView.getContext(), chatRoomHolder.opImageView, discussBean.img_url, null, null, null);
                    } else {
                        //绘制默认小图并提供点击事件重加载。
                        chatRoomHolder.opImageView.setImageResource(R.drawable.loadimage_small_default);
                        chatRoomHolder.opImageView.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12465, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                ImageLoader.load(chatRoomHolder.opImageView.getContext(), chatRoomHolder.opImageView, discussBean.img_url, null, null, null);
                            }
                        });
                    }
                }
                commentClick = new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12466, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Context context = ChatRoomAdapter1.this.getContext();
                        if (!autoScrollPending && context != null) {
                            ImageOpener.OpenRequest request = new ImageOpener.OpenRequest(context, discussBean.img_url, discussBean.img_op);
                            ImageOpener.getInstance().open(request);
                        }
                    }
                };
            } else {
                commentClick = new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12467, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (itemListener != null && !autoScrollPending) {
                            itemListener.onItemLongClick(chatRoomHolder.contentView, discussBean);
                        }
                    }
                };
            }

            View.OnLongClickListener longClickListener = null;
            // A long press on the image grid opens the menu only for messages from others (type
            // 0).
            if (getItemViewTypeHF(position) == 0) {
                longClickListener = new View.OnLongClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onLongClick(View v) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12469, new Class[]{View.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        if (itemListener != null) {
                            itemListener.onItemLongClick(chatRoomHolder.imageGrid, discussBean);
                        }
                        return false;
                    }
                };
            }

            chatRoomHolder.nameView.setOnClickListener(uLongClick);
            chatRoomHolder.nameIdentifyLayout.setOnClickListener(uLongClick);
            chatRoomHolder.avatarView.setOnClickListener(uLongClick);
            chatRoomHolder.commentLayout.setOnClickListener(commentClick);
            chatRoomHolder.contentView.setOnClickListener(commentClick);

            // Messages with an image list show the image section with its own name, badges and
            // avatar, using the same avatar url and click handling.
            if (discussBean.img_list != null && discussBean.img_list.length > 0) {
                chatRoomHolder.imgNameView.setText(discussBean.username);
                if ("1".equals(discussBean.u_verified)) {
                    chatRoomHolder.imgNameView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ThemeResolver.getThemeDrawableOrNull(ChatRoomFragmentOld.this.getActivity(), R.attr.iv_user_v), null);
                } else {
                    chatRoomHolder.imgNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                chatRoomHolder.imgNameView.setTextColor(textColor);
                chatRoomHolder.imgNameView.setOnClickListener(uLongClick);
                chatRoomHolder.imgIdentifyLayout.setOnClickListener(uLongClick);
                chatRoomHolder.imgAvatarView.setOnClickListener(uLongClick);

                // 皮肤&用户头像框
                chatRoomHolder.imgIconLayout.setData(discussBean.user_icon);
                ImageLoader.loadImage(chatRoomHolder.imgAvatarView.getContext(), chatRoomHolder.imgAvatarView, urlStr, ImageLoader.userIconSetting);

                Context fragmentContext = getContext();
                if (fragmentContext != null) {
                    RatioUtils.bindImageGrid(fragmentContext, chatRoomHolder.imageGrid, ChatRoomFragmentOld.this.inflater, discussBean.img_list, discussBean.id, longClickListener, discussBean);
                }
                chatRoomHolder.imgLayout.setVisibility(View.VISIBLE);

                //加载图标
                ChatRoomFragmentOld.this.renderUserIcons(discussBean, chatRoomHolder.imgIdentifyLayout);

            } else {
                chatRoomHolder.imgLayout.setVisibility(View.GONE);
            }
        }

        synchronized List<DiscussBean> getVisibleList() {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12441, new Class[0], List.class);
            if (patchResult.isSupported) {
                return (List) patchResult.result;
            }
            // Filters allDiscuss through shouldShowBean in order, then marks which rows show a
            // time.
            List<DiscussBean> result = new ArrayList<>();
            for (int i = 0; i < allDiscuss.size(); i++) {
                DiscussBean bean = allDiscuss.get(i);
                if (ChatRoomFragmentOld.this.shouldShowBean(bean)) {
                    result.add(bean);
                }
            }
            markCreateTimes(result, 0);
            return result;
        }

        private long lastSwitchTime;

        /**
         * Moves queued beans into allDiscuss. Beans from other rooms move too but are not counted,
         * and the move stops once batchSize beans are in the room shown (getChatTitle). Example with
         * batchSize 1 and pending [A(other), B(current), C(current)]: A and B move, and C waits
         * for the next call.
         */
        public void drainPending(final RefreshCallback callback, final int displaySize) {
            if (PatchProxy.proxy(new Object[]{callback, new Integer(displaySize)}, this, changeQuickRedirect, false, 12437, new Class[]{RefreshCallback.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (!pendingBeans.isEmpty()) {
                // Beans are taken from the front of the queue.
                List<DiscussBean> focusBeans = new LinkedList<DiscussBean>();
                int consumedSize = 0;
                synchronized (pendingBeans) {
                    int selectSize = this.pendingBeans.size();
                    for (int i = 0; i < selectSize; i++) {
                        DiscussBean discussBean = pendingBeans.remove(0);
                        focusBeans.add(discussBean);
                        // counted as collectRecent will list them: in the room shown
                        if (TextUtils.equals(ChatRoomFragmentOld.this.getChatTitle(), discussBean.room)) {
                            // Only current-room messages count toward batchSize.
                            consumedSize++;
                        }
                        if (consumedSize >= batchSize) break;
                    }
                }
                if (!focusBeans.isEmpty()) {
                    allDiscuss.addAll(focusBeans);
                    // When current-room messages moved, only those are added to the bound rows
                    // through loadRecent, then the list scrolls to the bottom with the moved count
                    // and displaySize as its speed.
                    if (consumedSize > 0) {
                        final int countToCheck = consumedSize;
                        loadRecent(new RefreshCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onComplete() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12477, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                ChatRoomAdapter1.super.notifyDataSetChangedHF();
                                ChatRoomFragmentOld.this.scrollToBottom(countToCheck, displaySize);
                                if (callback != null) {
                                    callback.onComplete();
                                }
                            }
                        }, consumedSize);
                    } else {
                        // Only other-room messages moved: a plain flush and republish.
                        refreshAndNotify(callback);
                    }
                } else {
                    refreshAndNotify(callback);
                }
                return;
            } else {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        }

        @Override
        public void notifyDataChanged(DetailData data, boolean reset) {
            if (PatchProxy.proxy(new Object[]{data, new Byte(reset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12423, new Class[]{DetailData.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // A closed room only updates the room state.
            if (ChatRoomFragmentOld.this.isCloseRoomRule()) {
                updateRoomState();
                return;
            }
            try {
                // Until the first full load, each page replaces everything.
                if (!isLoadedFlag()) {
                    this.allDiscuss.clear();
                }
                if (reset) {
                    // A full load puts the page at the front, then on the first load adds the live
                    // is_ep notices and the enter notices, marks the adapter loaded and inserts
                    // grass.
                    this.allDiscuss.addAll(0,data.getDiscussBeans());
                    if (!isLoadedFlag()) {
                        if (isLiveMode() && placardView!=null && placardView.getData() != null) {
                            List<DiscussBean> notice = buildEpNotices((List) placardView.getData());
                            if (notice !=null && notice.size()>0) this.allDiscuss.addAll(notice);
                        }
                        if (!CollectionUtils.isEmpty(discussBeans)) {
                            this.allDiscuss.addAll(discussBeans);
                        }
                    }
                    this.hasLoaded = true;
                    discussAssembler.insertGrass(this.allDiscuss, getKeyword());
                } else {
                    // Non-reset data is appended.
                    this.allDiscuss.addAll(data.getDiscussBeans());
                }
                notifyDataSetChangedHF();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (reset) {
                // After a full load, pull-to-refresh turns off when no older page exists or
                // canLoadMore reports false.
                if (!dataSource.hasPreviousPage() || !canLoadMore()) {
                    setPullToRefreshEnable(false);
                }
            }
        }

        synchronized List<DiscussBean> collectRecent(int limit) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(limit)}, this, changeQuickRedirect, false, 12442, new Class[]{Integer.TYPE}, List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
            int added = 0;
            // Starts from the bound rows and adds up to limit of the newest visible messages of
            // allDiscuss after them. Walking backwards and inserting each at beforeSize keeps them
            // in order: with rows [a, b] and allDiscuss ending in c, d, limit 2 gives [a, b, d],
            // then [a, b, c, d].
            List<DiscussBean> result = new ArrayList<>(beans.size() + limit);
            result.addAll(beans);

            int beforeSize = result.size();
            synchronized (allDiscuss) {
                int allDiscussSize = allDiscuss.size();

                for (int i = allDiscussSize - 1; i >= 0 && added < limit; i--) {
                    DiscussBean bean = allDiscuss.get(i);
                    if (shouldShowBean(bean)) {
                        result.add(beforeSize, bean);
                        added++;
                    }
                }
            }

            // Times are remarked from the last old row, so the new rows and the boundary with the
            // old ones are evaluated.
            markCreateTimes(result, beforeSize - 1);
            return result;
        }

        private String orEmptyRoom(String room) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 12438, new Class[]{String.class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // Null or empty room ids share the key "empty" in switchRoom's counts.
            return TextUtils.isEmpty(room) ? "empty" : room;
        }

        @Override
        public boolean hasMore2() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12447, new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            // True when the only bound row is an enter notice.
            return !CollectionUtils.isEmpty(beans) && beans.size() == 1 && beans.get(0).enter_notice != null;
        }

        public void appendBean(final DiscussBean bean, final RefreshCallback callback, final boolean fromQueue) {
            if (PatchProxy.proxy(new Object[]{bean, callback, new Byte(fromQueue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12425, new Class[]{DiscussBean.class, RefreshCallback.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // A null argument only runs the callback. Otherwise queued messages are flushed first,
            // then the bean is queued and a drain is scheduled, fromQueue choosing the delayed
            // scroll speed.
            if (bean == null) {
                if (callback != null) {
                    callback.onComplete();
                }
            } else refreshAndNotify(new RefreshCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onComplete() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12468, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    synchronized (pendingBeans) {
                        pendingBeans.add(bean);
                    }
                    applyPending(fromQueue);
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            });
        }

        public void appendBeans(final List<DiscussBean> newBeans, final RefreshCallback callback, final boolean fromQueue) {
            if (PatchProxy.proxy(new Object[]{newBeans, callback, new Byte(fromQueue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12426, new Class[]{List.class, RefreshCallback.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Same as appendBean for a whole list: flush, queue all, schedule a drain.
            if (newBeans == null) {
                if (callback != null) {
                    callback.onComplete();
                }
            } else refreshAndNotify(new RefreshCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onComplete() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12470, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    synchronized (pendingBeans) {
                        pendingBeans.addAll(newBeans);
                    }
                    applyPending(fromQueue);
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            });
        }

        public void loadRecent(final RefreshCallback callback, final int recentSize) {
            if (PatchProxy.proxy(new Object[]{callback, new Integer(recentSize)}, this, changeQuickRedirect, false, 12430, new Class[]{RefreshCallback.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            backgroundExecutor.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12472, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    List<DiscussBean> recent = collectRecent(recentSize);
                    publishList(recent, callback);
                }
            });
        }

        public void loadAll(final RefreshCallback callback) {
            if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 12431, new Class[]{RefreshCallback.class}, Void.TYPE).isSupported) {
                return;
            }
            backgroundExecutor.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12473, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    List<DiscussBean> ordered = getVisibleList();
                    publishList(ordered, callback);
                }
            });
        }

        private void publishList(final List<DiscussBean> list, final RefreshCallback callback) {
            if (PatchProxy.proxy(new Object[]{list, callback}, this, changeQuickRedirect, false, 12432, new Class[]{List.class, RefreshCallback.class}, Void.TYPE).isSupported) {
                return;
            }
            mainHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12474, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Runs on the main thread; the lock guards the swap of the bound rows.
                    lock.lock();
                    try {
                        beans.clear();
                        beans.addAll(list);
                        if (callback != null) {
                            callback.onComplete();
                        }
                    } finally {
                        lock.unlock();
                    }
                }
            });
        }

        public void switchRoom(final DiscussPositionBean discussPosition, final String discussId, final List<DiscussRoom> rooms) {
            if (PatchProxy.proxy(new Object[]{discussPosition, discussId, rooms}, this, changeQuickRedirect, false, 12439, new Class[]{DiscussPositionBean.class, String.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Every room starts at 0, so a room with no earlier messages maps to position 0.
            Map<String, Integer> indexMap = new HashMap<String, Integer>();
            if (rooms != null) {
                for (DiscussRoom r : rooms) {
                    indexMap.put(orEmptyRoom(r.id), 0);
                }
            }

            String roomId = null;
            // stays true when the discuss item is no longer in the list
            boolean notFound = true;
            final List<DiscussBean> list = this.allDiscuss;
            // Counts, per room, the messages before the target; that count is the target's index
            // among its room's rows. Example: [r1, r2, r1, target in r1] gives room 1 a count of
            // 2, so position 2. Rows hidden by filteredIds or blocking are counted too.
            for (int i = 0; i < list.size(); i++) {
                DiscussBean bean = list.get(i);
                if (!bean.id.equals(discussId)) {
                    String key = orEmptyRoom(bean.room);
                    Integer index = indexMap.get(key);
                    indexMap.put(key, index != null ? ++index : 1);
                    continue;
                }
                roomId = bean.room;
                highlightId = bean.id;
                found = true;
                notFound = false;
                break;
            }

            // Same room: scroll to the counted position and update the footer.
            boolean isSameRoom = !TextUtils.isEmpty(roomId) && TextUtils.equals(this.currentRoom, roomId);
            if (isSameRoom) {
                Integer pos = indexMap.get(roomId);
                if (pos != null) {
                    scrollToPos(pos);
                    updateFooterState();
                }
                return;
            }

            Context ctx = getContext();
            Activity activity = ctx instanceof Activity ? (Activity) ctx : null;
            // The dialog needs an Activity context.
            if (activity == null) return;

            // A known different room: ask before switching. Confirm switches through
            // OldRoomSwitchListener, cancel reloads the current room, and opening and closing the
            // dialog are reported with the time between them.
            if (rooms != null && rooms.size() > 0) {
                for (DiscussRoom r : rooms) {
                    if (r.id.equals(roomId)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("切换房间");
                        builder.setCancelable(false);
                        builder.setMessage("当前评论在不同房间，是否切换到" + r.name + "查看");
                        builder.setPositiveButton("切换", new OldRoomSwitchListener(this,r,discussPosition));
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 12459, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                Analytics.StatisticsReporter.trackEvent("综合内页", "点击取消", null);
                                reloadRoom();
                            }
                        });
                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override // android.content.DialogInterface.OnDismissListener
                            public void onDismiss(DialogInterface dialog) {
                                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 12460, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                long now = System.currentTimeMillis();
                                String duration = Analytics.StatisticsReporter.formatDuration(lastSwitchTime, now);
                                StatisticsParams params = new StatisticsParams();
                                ChatRoomAdapter1 outerFragment = ChatRoomAdapter1.this;
                                Analytics.StatisticsReporter.trackEventWithParams("综合内页", "退出切换房间弹窗",
                                        params.setChatRoomType2(ChatRoomFragmentOld.this.getRoomShortName(outerFragment.currentRoom), detailActivity.getIntentFrom(), "聊天室", duration));
                            }
                        });
                        this.lastSwitchTime = System.currentTimeMillis();
                        Analytics.StatisticsReporter.trackEventWithParams("综合内页", "进入切换房间弹窗",
                                new StatisticsParams().setChatRoomType2(getRoomShortName(currentRoom),detailActivity.getIntentFrom() , "聊天室", null));
                        if (!activity.isFinishing()) {
                            builder.show();
                        }
                        return;
                    }
                }
            }
            // Not found in any room: toast that the comment was deleted; a found comment in an
            // unknown room reloads without a toast.
            if (notFound) {
                ToastUtils.showToast(App.getContext(), "评论已被删除");
            }
            reloadRoom();
        }

        private void markCreateTimes(List<DiscussBean> list, int start) {
            if (PatchProxy.proxy(new Object[]{list, new Integer(start)}, this, changeQuickRedirect, false, 12440, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // time_cell is in seconds.
            int cutOff = ConfigManager.getConfig().chatroom.time_cell * 1000;
            List<DiscussBean> createTime = new ArrayList<>();
            // Walks back from the end to start, comparing each row with the one before it. With
            // time_cell 60 and times 10:00:00, 10:00:30, 10:02:00, the last is 90 s after its
            // neighbour and shows, the middle is 30 s after and hides, and the first has no
            // neighbour and shows.
            for (int i = list.size() - 1; i >= 0 && i >= start; i--) {
                DiscussBean bean = list.get(i);
                DiscussBean next = null;
                if (i - 1 >= 0 && i - 1 < list.size()) {
                    next = list.get(i - 1);
                }
                boolean show = true;
                if (next != null) {
                    Date cTime = DateTimeUtils.parseDateTime(bean.createtime);
                    Calendar cCal = Calendar.getInstance();
                    cCal.setTime(cTime);
                    Date nTime = DateTimeUtils.parseDateTime(next.createtime);
                    Calendar nCal = Calendar.getInstance();
                    nCal.setTime(nTime);
                    show = Math.abs(cCal.getTimeInMillis() - nCal.getTimeInMillis()) >= ((long) cutOff);
                }

                // Rows that do not show are collected and get their flag cleared when the next
                // shown row, or the end of the walk, is reached.
                if (show) {
                    if (!createTime.isEmpty()) {
                        for (int j = 0; j < createTime.size(); j++) {
                            createTime.get(j).isShowCreateTime = false;
                        }
                        createTime.clear();
                    }
                    bean.isShowCreateTime = true;
                } else {
                    createTime.add(bean);
                }
            }
            if (!createTime.isEmpty()) {
                for (int j = 0; j < createTime.size(); j++) {
                    createTime.get(j).isShowCreateTime = false;
                }
                createTime.clear();
            }
        }

        /**
         * A reset stored in a row's tag, so a later highlight of the same view can cancel it.
         */
        public abstract class HighlightTask implements Runnable {

            protected View view;

            protected int position;

            HighlightTask(View view,int position) {
                this.view = view;
                this.position=position;
            }
        }

        /**
         * The int argument receives the row's background color from onBindViewHolderHF and is
         * handed to the reset task. A tint replaces the bubble's GradientDrawable color and is
         * undone after 3 s; without a tint the reset runs at once.
         */
        public void highlightItem(View view, int position, boolean needColor) {
            if (PatchProxy.proxy(new Object[]{view, new Integer(position), new Byte(needColor ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12451, new Class[]{View.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (view != null) {
                // Any earlier reset still posted on this view is cancelled first.
                Runnable resetTask = (HighlightTask) view.getTag();
                if (resetTask != null) {
                    view.removeCallbacks(resetTask);
                }
                resetTask = new OldColorResetTask(this,view,position);

                if (needColor) {
                    Drawable background = view.getBackground();
                    if (background instanceof GradientDrawable) {
                        GradientDrawable gd = (GradientDrawable) background;
                        gd.setColor(ContextCompat.getColor(getContext(), R.color.color_1afff200));
                    }
                    view.postDelayed(resetTask, 3000L);
                    view.setTag(resetTask);
                } else {
                    resetTask.run();
                }
            }
        }

        public void bindNotice(RecyclerView.ViewHolder h, int position) {
            if (PatchProxy.proxy(new Object[]{h, new Integer(position)}, this, changeQuickRedirect, false, 12452, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            NoticeHolder holder = (NoticeHolder) h;
            DiscussBean b = beans.get(position);
            if (b != null) {
                // The row's content is rendered as HTML.
                holder.noticeText.setText(Html.fromHtml(b.getDiscussContent()));
            }
        }

        @Override
        public void bindDiscuss(View container, TextView locationView, final DiscussBean discussBean) {
            if (PatchProxy.proxy(new Object[]{container, locationView, discussBean}, this, changeQuickRedirect, false, 12453, new Class[]{View.class, TextView.class, DiscussBean.class}, Void.TYPE).isSupported) {
                return;
            }
            final ExpertNoticeInfo notice = discussBean != null ? discussBean.enter_notice : null;
            // Day or night colors follow the saved theme mode; a color that does not parse leaves
            // that part of the view as it was.
            if (notice != null) {
                String bgColor;
                String textColor;
                if (!AppThemeModeManager.getInstance().isNightModeSaved()) {
                    bgColor = notice.getBg_color();
                    textColor = notice.getColor();
                } else {
                    bgColor = notice.getBg_color_night();
                    textColor = notice.getColor_night();
                }
                try {
                    locationView.setTextColor(Color.parseColor(textColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    locationView.setBackgroundDrawable(
                            new DrawableCreator.Builder()
                                    .setSolidColor(Color.parseColor(bgColor))
                                    .setCornersRadius(ScreenUtils2.dpToPx(App.getContext(), 4))
                                    .build()
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
                locationView.setText(notice.getText());
                locationView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12462, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A tap prefers the in-app page and falls back to the web page; an empty
                        // url does nothing.
                        if (!TextUtils.isEmpty(notice.getText_url()) && !WebToAppPage.openLocalPage(getActivity(), notice.getText_url())) {
                            WebActivity.open(getActivity(), notice.getText_url());
                        }
                    }
                });
            }
        }

        @Override
        public List<DiscussBean> getDiscussBeans() {
            return beans;
        }
    }

    Runnable pendingRunnable;

    private ListMvcHelper<DetailData> mvcHelper;

    private View rootLayout;

    private TextView noticeView;

    private TextView statusView;

    /**
     * Holder for the three notice layouts, each with a tv_notice text view.
     */
    public static class NoticeHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        private final TextView noticeText;

        NoticeHolder(View itemView) {
            super(itemView);
            noticeText = (TextView) itemView.findViewById(R.id.tv_notice);
        }
    }

    private static final List<String> STRING_CACHE = new LinkedList<>();

    private long markTime;

    private EpHintView epHintView;

    private PullToRefreshRecylerview refreshView;

    private long refreshTime;

    /**
     * Loads a room's message pages for the list helper. A first load (loadDetail) reads the page
     * counts and then the newest page, or the page of a requested floor; later refreshes
     * (loadNextPage) step to the previous, older page. Each page is filtered in fetchPage and
     * reversed and trimmed in refresh.
     */
    public class ChatRoomDataSource implements IDataSource<DetailData> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Messages per page from the comment config; toPageIndex divides floor numbers by it.
         */
        private final int sectionNum;
        private BlacklistDao discussDao;
        private DiscussPositionBean position;
        private ChatRoomCountLoader infoLoader;
        /**
         * Room key used in page urls, with dashes turned into slashes; volatile because the tasks
         * read it on their own threads.
         */
        private volatile String dateKey;
        /**
         * The config domain followed by "/json/"; every page url starts here.
         */
        public String baseUrl;
        private final Gson gson;
        private final DiscussApi discussApi;
        private boolean loaded = false;
        /**
         * Number of the oldest page loaded, -1 before the first load; loadNextPage loads the page
         * below it.
         */
        private int pageIndex = -1;
        /**
         * Checked in order for each fetched message, and any match removes it: the user or a
         * related user is blacklisted or the message is banned; the image type is "5"; or the
         * message is not shown in the current room.
         */
        DiscussFilter[] filters = {new DiscussFilter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean matches(DiscussBean bean) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 12490,
                        new Class[]{DiscussBean.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                if (discussDao == null) {
                    return false;
                }
                List<String> ids = discussDao.getLabels();
                return discussDao.isBlocked(ids, bean.m_uid) ||
                        discussDao.isBlocked(ids, bean.relation_uids) ||
                        bean.isBanFilter();
            }
        }, new DiscussFilter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean matches(DiscussBean bean) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 12491,
                        new Class[]{DiscussBean.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                return TextUtils.equals("5", ImageOpener.parseType(bean.img_op));
            }
        }, new DiscussFilter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean matches(DiscussBean bean) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 12492,
                        new Class[]{DiscussBean.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                return !shouldShowBean(bean);
            }
        }};
        /**
         * Page counts of the room: root_num, pageno (the newest page read into the list) and
         * max_pageno; replaced or updated by the poll, load-more and info tasks.
         */
        private Discuss.Info lastInfo;

        public ChatRoomDataSource(Context context, String dateKey, DiscussPositionBean position) {
            Comment value = ConfigManager.getConfig().getComment();
            ChatRoom config = ConfigManager.getConfig().chatroom;
            // An empty key leaves dateKey null, and loadDetail then fetches no page.
            if (!TextUtils.isEmpty(dateKey)) {
                this.dateKey = dateKey.replaceAll("-", "/");
            }
            sectionNum = value.section_num;
            baseUrl = config.domain + "/json/";
            gson = new Gson();
            if (context != null) {
                discussDao = new BlacklistDao(context);
            }
            discussApi = new DiscussApi(dateKey);
            this.position = position;
            infoLoader = new ChatRoomCountLoader(dateKey);
        }

        private boolean isAdapterEmpty() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12481, new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            // Returns the adapter's canLoadMore, or true without an adapter; refresh passes it on
            // as the fetch flag.
            return adapter != null ? adapter.canLoadMore() : true;
        }

        private Discuss.Info fetchInfo() throws Exception {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12486, new Class[0], Discuss.Info.class);
            if (proxyResult.isSupported) {
                return (Discuss.Info) proxyResult.result;
            }
            return infoLoader.loadInfo();
        }

        /** An older page is shown: newer messages are appended below it as pages load. */
        public boolean isRefreshMode() {
            return pageIndex >= 0 && lastInfo != null && pageIndex < lastInfo.max_pageno;
        }

        public boolean hasPreviousPage() {
            // True before the first load (-1) or while a page below the current one remains.
            return pageIndex == -1 || pageIndex > 0;
        }

        @Override
        public DetailData refresh() throws Exception {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12480, new Class[0], DetailData.class);
            if (proxyResult.isSupported) {
                return (DetailData) proxyResult.result;
            }
            // The fetch flag decides whether a page is actually requested; when false, an empty
            // page with the counts stands in.
            boolean switchedToFirst = isAdapterEmpty();
            DetailData result;
            // Not loaded: reset recording and do a first load. Loaded: load the next older page.
            if (!isLoaded()) {
                if (discussApi != null) {
                    discussApi.reset();
                }
                result = loadDetail(switchedToFirst);
                if (discussApi != null) {
                    discussApi.record(result, pageIndex, true);
                }
            } else {
                result = loadNextPage(switchedToFirst);
                if (discussApi != null) {
                    discussApi.record(result, pageIndex, false);
                }
            }
            try {
                List<DiscussBean> beans = result.getDiscussBeans();
                // The page is reversed and trimmed to the room's limit; any failure here keeps the
                // page as it came.
                Collections.reverse(beans);
                trimToRoom(beans);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int loadNum = getLoadNum();
            // Grass loads unless the page came back short while older pages remain.
            boolean loadList = result != null && ListUtils.size(result.getDiscussBeans()) < loadNum && ChatRoomFragmentOld.this.dataSource.hasPreviousPage();
            if (!loadList) {
                discussAssembler.loadGrass(lastInfo, dateKey, isLiveMode());
            }
            return result;
        }

        public String getDateKey() {
            return dateKey;
        }

        public void setDateKey(String key) {
            if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 12478, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!TextUtils.isEmpty(key)) {
                dateKey = key.replaceAll("-", "/");
            }
        }

        @Override
        public DetailData loadMore() throws Exception {
            // The helper's load-more path is not used; paging goes through refresh and
            // LoadMoreTask.
            return null;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        public void setLoaded(boolean loaded) {
            // pageIndex returns to -1, so hasPreviousPage is true again.
            this.loaded = loaded;
            pageIndex = -1;
        }

        public boolean isLoaded() {
            return loaded;
        }

        private int toPageIndex(int index) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 12479, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
            // Page of a floor number: with sectionNum 20, floors 1 to 20 are page 0, floor 21 is
            // page 1, and floor 0 stays at page 0.
            return Math.max((index - 1) / sectionNum, 0);
        }

        public DetailData loadDetail(boolean fetch) throws Exception {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(fetch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12483, new Class[]{Boolean.TYPE}, DetailData.class);
            if (proxyResult.isSupported) {
                return (DetailData) proxyResult.result;
            }
            // The page index is cleared first and set to the loaded page only after the page step
            // succeeds.
            pageIndex = -1;
            try {
                lastInfo = fetchInfo();
                // The newest page is the page of root_num; a requested floor moves the starting
                // page to its own.
                lastInfo.pageno = toPageIndex(lastInfo.root_num);
                lastInfo.max_pageno = lastInfo.pageno;
                if (position != null) {
                    try {
                        int index = Integer.parseInt(position.getFloor());
                        lastInfo.pageno = toPageIndex(index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (NetworkExeption e) {
                e.printStackTrace();
                // A 404 for the counts means an empty room: an empty, loaded result with zero
                // counts, and the position is dropped.
                if (e.getHttpCode() == 404) {
                    Discuss emptyDiscuss = new Discuss();
                    emptyDiscuss.setInfo(new Discuss.Info(0, 0, null, 0, 0, 0));
                    pageIndex = 0;
                    loaded = true;
                    position = null;
                    notifyInfo(lastInfo);
                    return new DetailData(null, new ArrayList<DiscussBean>(), emptyDiscuss, null, true);
                }
            }
            notifyInfo(lastInfo);
            Discuss discuss = null;
            if (!TextUtils.isEmpty(dateKey)) {
                try {
                    // With fetching off or a closed room, an empty page with the counts stands in.
                    discuss = fetch && !isCloseRoomRule() ? fetchPageAt(lastInfo.pageno) : new Discuss(new Discuss.Info(lastInfo.root_num,
                            lastInfo.all_num, lastInfo.all_short_num, pageIndex, lastInfo.hot_num, lastInfo.gonggao_code), new ArrayList<DiscussBean>());
                    pageIndex = lastInfo.pageno;
                } catch (NetworkExeption re) {
                    re.printStackTrace();
                    // A 404 for the page counts as an empty page; other errors go up to the list
                    // helper.
                    if (re.getHttpCode() == 404) {
                        discuss = new Discuss(new Discuss.Info(lastInfo.root_num, lastInfo.all_num, lastInfo.all_short_num, pageIndex, lastInfo.hot_num, lastInfo.gonggao_code), new ArrayList<DiscussBean>(0));
                        pageIndex = lastInfo.pageno;
                    } else {
                        throw re;
                    }
                }
            }
            this.loaded = true;
            // The requested position is used by this one load only.
            position = null;
            return new DetailData(null, null, discuss, null, true, lastInfo, dateKey);
        }

        public DetailData loadNextPage(boolean fetch) throws Exception {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(fetch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12485, new Class[]{Boolean.TYPE}, DetailData.class);
            if (proxyResult.isSupported) {
                return (DetailData) proxyResult.result;
            }
            Discuss nextPage = null;
            // Only while an older page exists; at page 0 the result carries no messages.
            if (pageIndex > 0) {
                if (fetch && !isCloseRoomRule()) {
                    nextPage = fetchPageAt(pageIndex - 1);
                } else {
                    nextPage = new Discuss(new Discuss.Info(lastInfo.root_num,
                            lastInfo.all_num, lastInfo.all_short_num, pageIndex, lastInfo.hot_num, lastInfo.gonggao_code), new ArrayList<DiscussBean>());
                }
                // pageIndex follows the loaded page's number.
                pageIndex = nextPage.getInfo().pageno;
            }
            return new DetailData(null, null, nextPage);
        }

        private Discuss fetchPage(int index, Discuss.Info info) throws Exception {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(index), info}, this, changeQuickRedirect, false, 12487, new Class[]{Integer.TYPE, Discuss.Info.class}, Discuss.class);
            if (proxyResult.isSupported) {
                return (Discuss) proxyResult.result;
            }
            // Url shape: baseUrl, the key, "_", the page, ".htm", and an abcd time parameter that
            // makes each request url distinct. Example: key "a/b" and page 3 give the domain, then
            // /json/a/b_3.htm?abcd= and the current milliseconds.
            StringBuilder sb = new StringBuilder(baseUrl);
            sb.append(dateKey).append("_").append(index).append(".htm").append("?")
                    .append("abcd=").append(System.currentTimeMillis());
            Logger.debug("discuss", new Object[]{sb});
            String s = HttpUtils.get(sb.toString());
            Type type = new TypeToken<List<DiscussBean>>() {

            }.getType();
            List<DiscussBean> beans = gson.fromJson(s, type);
            // Filtered recursively, including replies in children.
            removeFiltered(beans);
            // The result carries the given counts with this page's number.
            Discuss.Info nextInfo = new Discuss.Info(info != null ? info.root_num : 0, info != null ? info.all_num :
                    0, info != null ? info.all_short_num : null, index, info != null ? info.hot_num : 0, info != null ? info.gonggao_code : 0);
            return new Discuss(nextInfo, beans);
        }

        private Discuss fetchPageAt(int index) throws Exception {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 12488, new Class[]{Integer.TYPE}, Discuss.class);
            if (proxyResult.isSupported) {
                return (Discuss) proxyResult.result;
            }
            return fetchPage(index, lastInfo);
        }

        private void removeFiltered(List<DiscussBean> beans) {
            if (PatchProxy.proxy(new Object[]{beans}, this, changeQuickRedirect, false, 12489, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            Iterator<DiscussBean> it = beans.iterator();
            while (it.hasNext()) {
                DiscussBean bean = it.next();
                for (DiscussFilter filter : filters) {
                    if (filter.matches(bean)) {
                        it.remove();
                        break;
                    }
                }
                // Replies are filtered the same way.
                removeFiltered(bean.children);
            }
        }

        public DiscussApi getApi() {
            return discussApi;
        }

        // Keeps only the newest messages of the current room up to the load limit;
        // the ids of the dropped older messages are remembered.
        private void trimToRoom(List<DiscussBean> beans) {
            if (PatchProxy.proxy(new Object[]{beans}, this, changeQuickRedirect, false, 12482, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Applies only while more loading is wanted for the list and a positive limit exists.
            String room = getChatTitle();
            if (beans == null || TextUtils.isEmpty(room)) {
                return;
            }
            int loadNum = getLoadNum();
            if (!shouldLoadMore() || loadNum <= 0) {
                return;
            }
            int count = 0;
            if (adapter != null) {
                count = adapter.countVisibleDiscuss();
            }
            // Rows already on screen reaching the limit drop the whole page.
            if (count >= loadNum) {
                beans.clear();
                return;
            }
            int index = -1;
            // From the newest end, counts current-room messages until the limit is reached;
            // everything before that index is dropped and its ids go to filteredIds. Example:
            // limit 20 with 15 rows shown stops at the fifth current-room message from the end.
            for (int i = beans.size() - 1; i >= 0; i--) {
                DiscussBean bean = beans.get(i);
                if (bean != null && TextUtils.equals(room, bean.room)) {
                    count++;
                }
                if (count >= loadNum) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                for (int i = 0; i < index; i++) {
                    DiscussBean bean = beans.get(i);
                    if (bean != null) {
                        filteredIds.add(bean.id);
                    }
                }
                List<DiscussBean> nBeans = new ArrayList<>();
                for (int i = index; i < beans.size(); i++) {
                    DiscussBean nBean = beans.get(i);
                    nBeans.add(nBean);
                }
                beans.clear();
                beans.addAll(nBeans);
            }
        }

        private void notifyInfo(Discuss.Info info) {
            if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 12484, new Class[]{Discuss.Info.class}, Void.TYPE).isSupported) {
                return;
            }
            // The page counts go to the notice manager.
            if (headerBinder != null) {
                headerBinder.updateLockedNum(info);
            }
        }
    }

    /**
     * Holder for both message layouts, which share view ids; links in the message text go to
     * linkClickListener.
     */
    public class ChatRoomHolder extends RecyclerView.ViewHolder {
        UserVerifyLabelView userVerifyView;
        TextView timeView;
        DiscussExpertCardView expertCardView;
        RatioImageView opImageView;
        LinearVerticalLayout<?> imageGrid;
        ViewGroup imgIdentifyLayout;
        LinearLayout commentLayout;
        CircleImageView imgAvatarView;
        TextView imgNameView;
        CircleImageView avatarView;
        TextView nameView;
        ScaleHtmlView contentView;
        ViewGroup nameIdentifyLayout;
        DiscussWeChatView weChatView;
        DiscussIconLayout iconLayout, imgIconLayout;
        RelativeLayout imgLayout;

        ChatRoomHolder(View v) {
            super(v);
            this.avatarView = v.findViewById(com.valrilio.az.R.id.iv_user_pic);
            this.nameView = v.findViewById(com.valrilio.az.R.id.tv_username);
            this.contentView = v.findViewById(com.valrilio.az.R.id.tv_comment);
            this.userVerifyView = v.findViewById(com.valrilio.az.R.id.iv_user_verify_view);
            this.timeView = v.findViewById(com.valrilio.az.R.id.tv_time);
            this.nameIdentifyLayout = v.findViewById(com.valrilio.az.R.id.rv_username_identify);
            this.expertCardView = v.findViewById(com.valrilio.az.R.id.ll_expert_card_view);
            this.weChatView = v.findViewById(com.valrilio.az.R.id.ll_wechat);
            this.imgLayout = v.findViewById(com.valrilio.az.R.id.rl_img);
            this.imgAvatarView = v.findViewById(com.valrilio.az.R.id.iv_img_user_pic);
            this.imgNameView = v.findViewById(com.valrilio.az.R.id.tv_img_username);
            this.imageGrid = v.findViewById(com.valrilio.az.R.id.img_gridView);
            this.opImageView = v.findViewById(com.valrilio.az.R.id.iv_op_img);
            this.commentLayout = v.findViewById(com.valrilio.az.R.id.ll_comment);
            this.imgIdentifyLayout = v.findViewById(com.valrilio.az.R.id.rv_img_username_identify);
            this.iconLayout = v.findViewById(com.valrilio.az.R.id.ly_icons);
            this.imgIconLayout = v.findViewById(com.valrilio.az.R.id.ly_img_icons);

            contentView.setOnClickLinkListener(linkClickListener);
        }
    }

    private RecyclerView mRecyclerView;

    /**
     * Same view as newDataAlertView; the poll code reads its Integer tag as the unseen count.
     */
    private View newMessageDownTip;

    private TextView newMessageCntView;

    /**
     * The current poll task; refreshRunnable cancels it if unfinished before starting the next,
     * and onDestroy cancels it.
     */
    private AsyncTask loadTask3;

    private long lastResumeTime;

    /**
     * Set by InfoLoadTask to whether the newest page is shown.
     */
    private boolean hasMore;

    /**
     * 请求讨论（新数据）
     */
    public class DiscussLoadTask extends AsyncTask<Void, Void, Discuss> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * refresh narrows when polled messages are appended without animation; appendMode chooses
         * the delayed scroll speed for appended batches.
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
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12500, new Class[0], void.class).isSupported) {
                return;
            }
            super.onPreExecute();
            // The footer collapses while polling.
            contentHolder.setLoading(false);
        }

        @Override
        public Discuss doInBackground(Void... params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 12501,
                    new Class[]{Void[].class}, Discuss.class);
            if (result.isSupported) {
                return (Discuss) result.result;
            }
            Context context = getContext();
            // No context or no connection: null, and onPostExecute schedules the next poll.
            if (context == null) return null;
            if (!NetworkUtils2.isConnected(context)) return null;
            try {
                Discuss.Info info;
                try {
                    info = dataSource.fetchInfo();
                } catch (NetworkExeption exeption) {
                    exeption.printStackTrace();
                    // A 404 means an empty room: zero counts.
                    if (exeption.getHttpCode() == 404)
                        info = new Discuss.Info(0, 0, null, 0, 0, 0);
                    else info = null;
                }
                // Page counts go to the notice manager and the grass loader before any page work.
                headerBinder.update(info, dataSource.dateKey);

                discussAssembler.loadGrass(info, dataSource.dateKey, isLiveMode());
                // The newest page is the page of root_num; pageno and max_pageno both move there.
                info.max_pageno = info.pageno = dataSource.toPageIndex(info.root_num);
                Discuss.Info lastInfo = dataSource.lastInfo;
                // A closed room returns an empty page.
                if (isCloseRoomRule())
                    return new Discuss(new Discuss.Info(info.root_num, info.all_num, info.all_short_num, info.pageno, info.hot_num, info.gonggao_code), new ArrayList<DiscussBean>(0));
                // Pages are read only when root_num grew since the last counts. Example: last
                // pageno 4 and new pageno 5 read pages 4 and 5, and rows already loaded or queued
                // are removed in loadPage. A failed page ends the poll with null.
                if (info.root_num > (lastInfo != null ? lastInfo.root_num : 0)
                        && !TextUtils.isEmpty(dataSource.dateKey)) {
                    int begin = Math.min(lastInfo != null ? lastInfo.pageno : 0, info.pageno);
                    int end = Math.max(lastInfo != null ? lastInfo.pageno : 0, info.pageno);
                    Discuss total = new Discuss(new Discuss.Info(info.root_num, info.all_num, info.all_short_num, info.pageno, info.hot_num, info.gonggao_code), new ArrayList<DiscussBean>(0));
                    for (int i = begin; i <= end; i++) {
                        Discuss next = loadPage(i, total.getInfo());
                        if (next == null) return null;
                        List<DiscussBean> list = next.getList();
                        if (!list.isEmpty()) total.getList().addAll(list);

                    }
                    // The new counts replace lastInfo, so the next poll compares against this
                    // root_num.
                    dataSource.lastInfo = info;
                    return total;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // No growth, or any error: null.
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
                // Whether the api is recording decides whether this page is appended to its
                // record.
                boolean append = api != null && api.isRecording();
                Discuss discuss;
                try {
                    discuss = dataSource.fetchPage(pageno, info);
                } catch (NetworkExeption exeption) {
                    exeption.printStackTrace();
                    if (exeption.getHttpCode() == 404)
                        discuss = new Discuss(new Discuss.Info(info.root_num, info.all_num, info.all_short_num, info.pageno, info.hot_num, info.gonggao_code), new ArrayList<DiscussBean>(0));
                    else return null;
                }
                if (api != null) api.recordDiscuss(discuss, pageno, append);
                List<DiscussBean> list = discuss.getList();
                // An empty page needs no deduplication.
                if (list.isEmpty()) return discuss;

                // Reversed like the pages of refresh, then compared by id against allDiscuss and
                // the queue.
                Collections.reverse(list);
                List<DiscussBean> pendingList = adapter.getPendingList(), queue = adapter.getQueue();
                if (pendingList != null) {
                    Iterator<DiscussBean> itr = list.iterator();

                    // Drop beans that are already shown or still waiting in the queue
                    while (itr.hasNext()) {
                        DiscussBean bean = itr.next();
                        for (int i = 0; i < pendingList.size(); i++) {
                            if (TextUtils.equals(bean.id, pendingList.get(i).id)) {
                                // A locally sent message takes the server's text for its id.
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
            final List<DiscussBean> pendingList = adapter.getPendingList();
            final int count = adapter.getItemCountHF();
            // Decides between appending the batch with a scroll and counting it on the new-message
            // bar.
            boolean isLastItemVisible = isScrolledToBottom(), hasQueued = adapter.hasQueued();
            boolean running = smoothScroller != null && smoothScroller.isRunning();
            // A previous batch seen at the bottom makes this one count as seen too, unless
            // isPaused.
            if (!isLastItemVisible && hasNewData && !isPaused) {
                isLastItemVisible = true;
            }
            isPaused = false;
            hasNewData = isLastItemVisible;
            // Common end: push data to the activity, insert grass, update the room state and
            // schedule the next poll.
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

            // Appends when the list is at the bottom, messages are queued or a scroll is running,
            // and, with animation, the data source is loaded; without animation, unless this is a
            // refresh of loaded data.
            if ((isLastItemVisible || hasQueued || running)
                    && (animationEnabled ? dataSource.isLoaded() : !(refresh && dataSource.isLoaded()))) {
                // Current-room messages are queued for batched display and followed to the bottom;
                // a batch with none flushes the queue, jumps to the bottom and adds the messages
                // to allDiscuss.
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
                    adapter.refreshAndNotify(new RefreshCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onComplete() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12507, new Class[0],
                                    void.class).isSupported) {
                                return;
                            }

                            scrollToBottom(false);
                            pendingList.addAll(list);

                            finishCallback.onComplete();
                        }
                    });

            } else {
                // Not at the bottom: the messages go into allDiscuss, the list republishes, and
                // the row difference is added to the bar's unseen count. Example: the bar shows 2
                // and 3 rows appear, so it shows 5.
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
            // Nothing new: grass insertion, room state and the next poll still run.
            if (result != null && result.getList() != null && !result.getList().isEmpty())

                applyDiscussList(result.getList());
            else {
                refreshDiscussList();

                updateRoomState();
                scheduleAutoRefresh();
            }
        }
    }

    /**
     * Reads the page after lastInfo.pageno while an older page is shown. Example: pageno 2 of max
     * 5 reads page 3 and advances pageno to 3; the rows are added to allDiscuss and republished.
     */
    public class LoadMoreTask extends DiscussLoadTask {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * When set, the whole load view shows loading until the page is in.
         */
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
                // Nothing to do on the newest page, without counts or without a key.
                if (dataSource == null || dataSource.lastInfo == null ||
                        dataSource.lastInfo.max_pageno == dataSource.lastInfo.pageno || TextUtils.isEmpty(dataSource.dateKey))
                    return null;
                Discuss.Info info = dataSource.lastInfo;
                final int begin = info.pageno, end = info.max_pageno;
                int page = begin;
                Discuss total = new Discuss(new Discuss.Info(info.root_num, info.all_num, info.all_short_num, info.pageno, info.hot_num, info.gonggao_code), new ArrayList<DiscussBean>(0));
                page++;
                if (page <= end) {
                    Discuss next = loadPage(page, total.getInfo());
                    if (next == null) {
                        return null;
                    }
                    List<DiscussBean> list = next.getList();
                    total.getList().addAll(list);
                    // pageno advances only after the page loaded.
                    dataSource.lastInfo.pageno = page;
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
            // Rows go into allDiscuss directly; refreshAndNotify republishes them.
            if (discuss != null && pendingList != null && discuss.getList() != null && !discuss.getList().isEmpty())
                pendingList.addAll(discuss.getList());
            // This runs even for a null result, so the footer state and load view restore always
            // happen. finishListener runs only when a result came back.
            adapter.refreshAndNotify(new RefreshCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onComplete() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12514, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    updateFooterState();

                    if (finishListener != null && discuss != null) {
                        finishListener.onFinish();
                    }
                    if (showLoadView) dataAdapter.getLoadView().restore();
                }
            });


        }
    }

    /**
     * Refreshes only the page counts, leaving the list as it is; used when the tab is shown again.
     * max_pageno of lastInfo moves to the current newest page, which decides isLastPage and the
     * footer.
     */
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
            // The footer follows whether the newest page is now the one shown.
            hasMore = isLastPage();
            updateFooterState();
        }
    }

    /**
     * Default item animator that records whether an add animation is running.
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
     * Footer of the list helper. setLoading shows it 50 dp tall with its text, or shrinks it to 1
     * px with the text hidden; each show method reapplies the current loading state before the
     * base call.
     */
    public static class LoadingFooter extends MvcHelperFactory.DefaultLoadViewFactory {
        public static ChangeQuickRedirect changeQuickRedirect;
        boolean loading;

        private LoadingFooter() {
        }

        public void showMessage(String msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 12498, new Class[]{String.class},
                    void.class).isSupported) {
                return;
            }
            setLoading(getLoading());
            setFooterText(msg);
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
            ViewGroup.LayoutParams layoutParams = footView.getLayoutParams();
            Context footerContext;
            if (loading && (footerContext = context) != null) {
                layoutParams.height = ScreenUtils2.dpToPx(footerContext, 50);
                textView.setVisibility(View.VISIBLE);
            } else {
                layoutParams.height = 1;
                textView.setVisibility(View.GONE);
            }
            footView.setLayoutParams(layoutParams);
        }
    }

    /** For the room tasks and callbacks of this package. */
    static void showSwitchDialogOf(ChatRoomFragmentOld fragment, ArrayList<DiscussRoom> rooms, boolean cancelable) {
        fragment.showSwitchDialog(rooms, cancelable);
    }

    /**
     * Package entry to switchRoom, locating a comment position.
     */
    static void locateDiscussOf(ChatRoomFragmentOld fragment, DiscussPositionBean position) {
        fragment.switchRoom(position);
    }
}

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
import com.valrilio.az.utils.stats.Analytics;
import com.valrilio.az.utils.storage.preferences.SpManager;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

/**
 * Chat room fragment of the detail screen. It wires notices, placards, VIP entries, login re-entry
 * and the refresh and scroll behaviour of the message list onto ChatRoomFragment.
 */
public class ChatRoomFragmentNew extends ChatRoomFragment {

    /**
     * Click and long-click callbacks for one message row. The data passed in may be null, and the
     * implementation below ignores such calls.
     */
    public interface DiscussItemListener {
        void onItemClick(View v, DiscussBean data);

        void onItemLongClick(View v, DiscussBean data);
    }

    // Matches whose placard was closed by the user
    private final static List<String> pendingIds = new LinkedList<>();
    private PlacardView placardView;
    private boolean chatRoomReady;
    private String currentUid;
    private DetailActivity detailActivity;
    private List<String> blockedDiscussIds;
    private boolean isChatVisible;
    private long lastActiveTime;
    private boolean pendingRefresh;
    private boolean hasMore;
    private DownloadHelper downloadHelper;
    AsyncTask asyncTaskFirst;
    private String statRoomTag;
    private String statEntrance;
    private View contentView;
    private EpLiveInfoEntity liveInfo;
    private EpHintView hintView;
    private EpExpertView expertView;
    private EpLiveAddExpertWechatView wechatView;
    private EpGrassVideoEntryView grassVideoEntryView;
    private ChatNoticeManager noticeManager;
    private ChatRewardController rewardController;
    private List<DiscussBean> noticeBeans;
    private Call loadCall;
    private LoadDialog loadDialog;
    Runnable pendingRunnable;
    private ListMvcHelper<DetailData> dataController;
    private PullToRefreshRecylerview refreshView;
    private RecyclerView recyclerView;
    private View loadingView;
    private AsyncTask<?, ?, ?> loadTask;
    private View contentView2;
    private AsyncTask<?, ?, ?> loadTask2;
    private TextView titleView;
    private boolean isLoadingMore;
    private ImageView avatarView;
    private TextView titleView2;
    private long lastUpdateTime;
    private DetailParam detailParam;
    private EmptyViewHelper emptyViewHelper;
    private boolean dialogShown;
    private DiscussDataSource dataSource;
    private Discuss.ChatRoomNum chatRoomNum;
    ChatRoomAdapter1 adapter;
    private long lastEventTime;
    private ChatRoomSwitchDialogFragment switchDialog;
    private AsyncTask asyncTaskThird;
    private VipEnterView vipEnterView;
    private boolean expertCardHidden;
    private PullRefreshModeController detailHelper;
    private int pageCount;
    private int pageOffset;
    private FloatExpertSubscribeView floatSubscribeView;
    private Call cancelCall;
    private boolean isDispatching;
    ChatMenuPopup popupWindow;
    private ArrayList<DiscussRoom> discussRooms = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String controlRoomId = "";
    /**
     * A single worker runs submitted loads one at a time, in the order they were submitted.
     */
    private final ExecutorService loadExecutor = Executors.newSingleThreadExecutor();
    private final List<String> hiddenIds = new ArrayList<>();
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
    private ChatGrassLoader grassLoader = new ChatGrassLoader();
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     */
    @SuppressLint("HandlerLeak")
    private final Handler dispatchHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // The flag is cleared before the message is handled, so the handler may set it again
            // for the next message.
            isDispatching = false;
            super.dispatchMessage(msg);
        }
    };
    private boolean isDataEmpty = false;
    private boolean isHeaderShown = false;
    private String lastFrom = null;
    private String currentFrom = null;
    boolean isSubscribed = false;
    ExpertNoticeCallback noticeCallback = new ExpertNoticeCallback() {
        @Override
        public void onNoticeList(List<ExpertNoticeInfo> list) {
            // The placard is always updated, but notice messages are only added to the list in
            // live mode.
            if (isNoticeSuppressed()) {
                placardView.clear();
            } else {
                placardView.setup(list, getCurrentRoom());
            }
            if (!isLiveMode()) {
                return;
            }
            List<DiscussBean> beans = buildNoticeBeans(list);
            if (beans != null && beans.size() > 0) {
                postDiscussBatch(beans);
            }
        }

        @Override
        public void onBlockedIdsChanged(List<String> list) {
            // Without an adapter the new blocked list is dropped rather than kept for later.
            if (adapter == null) {
                return;
            }
            // The user id is re-read before refreshing, so blocked-message filtering matches the
            // account now signed in.
            currentUid = SpManager.getInstance().get("account_String_userCode", "");
            blockedDiscussIds = list;
            adapter.refreshList();
        }

        @Override
        public void onEpNoticeList(List<ExpertNoticeInfo> list) {
            noticeBeans = buildEpNoticeBeans(list);
            if (!CollectionUtils.isEmpty(noticeBeans) && adapter != null) {
                List<DiscussBean> roomBeans = new ArrayList<>();
                for (DiscussBean bean : noticeBeans) {
                    // Only notices whose room equals the adapter's current topic are posted.
                    // Notices for other rooms stay only in noticeBeans.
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
        public void onSubscribeResult(SubscribeResult result) {
            // VIP entries and the floating subscribe view only update in live mode.
            if (!isLiveMode()) {
                return;
            }
            if (result != null && detailActivity != null) {
                if (vipEnterView != null && !CollectionUtils.isEmpty(result.getVip_list())) {
                    List<ExpertSubscribeInfo> list = new ArrayList<>();
                    for (int i = 0; i < result.getVip_list().size(); i++) {
                        ExpertSubscribeInfo info = (ExpertSubscribeInfo) result.getVip_list().get(i);
                        // Each VIP is shown at most once per match. The cache entry is written
                        // before the VIP is added, so repeated results for the same match skip it.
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
                    floatSubscribeView.update(result, detailActivity.getMatchId());
                }
            }
        }
    };
    private final AccountManager.LoginListener loginListener = new AccountManager.LoginListener() {
        private boolean handled;

        @Override
        public void onLogin(String uid) {
            // Only the first login seen by this fragment instance re-enters the room. Later logins
            // are ignored.
            if (handled) {
                return;
            }
            handled = true;
            // The re-entry is posted to the main thread after 10 ms. The adapter is checked when
            // the task runs, not when it is posted.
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
    PlacardView.VisibleChangeListener placardVisibilityListener = new PlacardView.VisibleChangeListener() {
        @Override
        public void onVisibleChanged(boolean visible) {
            toggleItemDecoration(visible);
        }
    };
    PlacardView.PlacardClickListener placardDismissListener = new PlacardView.PlacardClickListener() {
        @Override
        public void onClose() {
            String matchId = detailActivity.getMatchId();
            // Empty match ids are not recorded. Duplicate ids are skipped so the shared list holds
            // each match once.
            if (!TextUtils.isEmpty(matchId) && !pendingIds.contains(matchId)) {
                pendingIds.add(matchId);
            }
            placardView.clear();
        }
    };
    View.OnClickListener signNoticeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag(R.id.sign_notice);
            if (tag instanceof ExpertNoticeInfo) {
                onNoticeClicked((ExpertNoticeInfo) tag);
            }
        }
    };
    private final AppBarLayout.OnOffsetChangedListener appBarOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (contentView != null) {
                ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // verticalOffset runs from 0 (expanded) down to -totalScrollRange (collapsed). For
                // example, a range of 300 and an offset of -120 gives a height of 180, and a fully
                // collapsed bar gives 0.
                layoutParams.height = totalScrollRange + verticalOffset;
                contentView.setLayoutParams(layoutParams);
            }
        }
    };
    ChatRoomBatchScheduler discussState = new ChatRoomBatchScheduler();
    boolean firstLoad = true;
    private final OnRefreshViewRefreshListener refreshListener = new OnRefreshViewRefreshListener() {
        @Override
        public void onRefresh() {
            Analytics.onEvent("事件", "内页下拉刷新",
                    new StatisticsParams(lastFrom, "综合内页", null));
        }
    };
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // The toast is shown only on a connectivity change that leaves the device
                // disconnected. A null context shows nothing.
                if (context == null || NetworkUtils2.isConnected(context))
                    return;
                ToastUtils.showToast(getApplicationContext(), "您的网络不给力，请检查网络");
            }
        }
    };
    OnRefreshStateChangeListener<DetailData> refreshStateListener = new OnRefreshStateChangeListener<DetailData>() {
        // Id of the first message before the refresh, used to return to it afterwards
        String anchorId;
        // Set when the next finished refresh should scroll to a stored position or to the bottom.
        // It is cleared once that scroll runs.
        boolean pendingScroll;
        // Marks a refresh started again because an append-mode page came back short.
        // onStartRefresh then skips anchor capture.
        boolean forceReload;

        @Override
        public void onEndRefresh(IDataAdapter<DetailData> dataAdapter, DetailData result) {
            // While the closed-room state applies, finished refreshes are not processed at all.
            if (shouldShowCloseRoom()) {
                return;
            }
            DetailData data = dataAdapter.getData();
            if (data != null) {
                List<DiscussBean> discussBeans = data.getDiscussBeans();
                int loadNum = getLoadNum();
                // In append mode, a page shorter than getLoadNum() while more data exists triggers
                // another refresh. It returns before any scrolling, so the list only settles once
                // a full page or the end is reached.
                if (dataSource.isAppendMode() && (discussBeans == null || discussBeans.size() < loadNum)
                        && dataSource.hasMore()) {
                    forceReload = true;
                    dataController.refresh();
                    return;
                }
                // After a refresh, the list returns to the message that was first before it. This
                // returns early, so a pending scroll waits for a later refresh.
                if (!TextUtils.isEmpty(anchorId) && discussBeans != null) {
                    for (int i = 0; i < discussBeans.size(); i++) {
                        if (TextUtils.equals(discussBeans.get(i).id, anchorId)) {
                            scrollToIndex(i);
                            return;
                        }
                    }
                }
            }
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
                if (discussPostion != null) {
                    // The stored discuss position is cleared before use, so it is applied only
                    // once.
                    detailParam.setDiscussPostion(null);
                    scrollToDiscuss(discussPostion);
                } else {
                    scrollToBottom(true);
                    refreshNow();
                }
                recordStartTime();
            }
        }

        @Override
        public void onStartRefresh(IDataAdapter<DetailData> dataAdapter) {
            // Batched message delivery is switched off when a refresh starts.
            discussState.setEnabled(false);
            // For a forced reload, the anchor is dropped and the scroll made pending, so the
            // follow-up refresh ends with a positioned list.
            if (forceReload) {
                anchorId = "";
                pendingScroll = true;
                return;
            }
            DetailData data = dataAdapter.getData();
            if (data != null) {
                List<DiscussBean> discussBeans = data.getDiscussBeans();
                if (discussBeans != null && !discussBeans.isEmpty()) {
                    anchorId = discussBeans.get(0).id;
                    return;
                }
            }
            anchorId = "";
            // With no existing messages, the end-of-refresh scroll happens only when not in append
            // mode.
            pendingScroll = !dataSource.isAppendMode();
        }
    };
    DiscussItemListener discussActionListener = new DiscussItemListener() {
        @Override
        public void onItemClick(View v, DiscussBean data) {
            if (data == null) {
                return;
            }
            DiscussBean.UserNameIconShowData style = data.user_style;
            boolean isExpert = style != null && "1".equals(style.is_expert);
            // A userid of "0" falls back to m_uid.
            String userId = !"0".equals(data.userid) ? data.userid : data.m_uid;
            if (data.mIsGrassBean) {
                // The secondary source is set before either navigation below, so it applies to
                // whichever page opens.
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
                // The third argument is capped at 3. With the two items added above it is 2.
                popupWindow = new ChatMenuPopup(context, list, Math.min(3, list.size()));
                // The popup is centred horizontally over the row and placed above it. For example,
                // a 400 px row and a 200 px popup give x = 100, and y = -(row height + popup
                // height).
                showPopupAt(popupWindow, v,
                        v.getWidth() / 2 - popupWindow.getWidth() / 2,
                        -v.getHeight() - popupWindow.getHeight());
            }
        }
    };
}

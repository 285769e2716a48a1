package com.valrilio.az.ui.contollers.detail.chat;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import com.valrilio.app.utils.NetworkUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

public class ChatRoomFragmentOld extends ChatRoomFragment {
    boolean loading = false;

    public interface DiscussActionListener {
        void onItemClick(View view, DiscussBean bean);

        void onItemLongClick(View view, DiscussBean bean);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so closed match ids are shared by every instance for the life of the process.
     */
    private static final List<String> disabledRoomIds = new LinkedList<>();
    private PlacardView placardView;
    ChatMenuPopup actionPopup;
    private String ownUid;
    private boolean hasNewData;
    private List<String> blockedIds;
    private DetailActivity detailActivity;
    private boolean isHidden;
    private long lastRefreshTime;
    private boolean isPaused;
    private boolean hasLoadedData;
    private DownloadHelper downloadManager;
    AsyncTask loadTask;
    private String discussRoomId;
    private String discussRoomName;
    private ChatRoomItemAnimator itemAnimator;
    private View appbarOffsetView;
    private EpLiveInfoEntity liveInfo;
    private EpHintView hintView;
    private EpExpertView expertView;
    private EpLiveAddExpertWechatView addExpertWechatView;
    private EpGrassVideoEntryView grassVideoEntryView;
    private ChatGrassLoader discussAssembler;
    private ChatNoticeManager headerBinder;
    private List<DiscussBean> discussBeans;
    private Call discussCall;
    private LoadDialog loadDialog;
    Runnable refreshTask;
    private ListMvcHelper<DetailData> dataAdapter;
    private PullToRefreshRecylerview pullRefreshView;
    private RecyclerView recyclerView;
    private View contentView;
    private View headerView;
    private TextView countView;
    private AsyncTask<?, ?, ?> currentTask;
    private ImageView imageView;
    private AsyncTask<?, ?, ?> pendingTask;
    private TextView titleView;
    private boolean isFromDetail;
    private DetailParam detailParam;
    private ChatRewardController chatCallback;
    private ChatRoomDataSource dataSource;
    private long lastFetchTime;
    ChatRoomAdapter1 adapter;
    private ChatRoomSwitchDialogFragment switchDialog;
    private boolean closed;
    private VipEnterView vipEnterView;
    private Discuss.ChatRoomNum chatRoomNum;
    private int expertCount;
    private long lastActiveTime;
    private PullRefreshModeController pullController;
    private FloatExpertSubscribeView floatSubscribeView;
    private AsyncTask syncTask;
    private int controlType;
    private boolean isRefreshing;
    private boolean autoScroll;
    private VariableSpeedLinearSmoothScroller smoothScroller;
    private boolean isActive;
    private Call praiseCall;
    private ArrayList<DiscussRoom> discussRooms = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String controlDiscuss = "";
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    private final List<String> filteredIds = new ArrayList<>();
    private OldChatRoomView chatRoomCallback = new OldChatRoomView() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void showEmpty() {
            // Robust patch hook. If an installed patch takes over this method, the original body
            // is skipped. The same guard opens every callback below.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12377, new Class[0], void.class).isSupported) {
                return;
            }
            // The retry button is styled after the base empty view has been shown.
            super.showEmpty();
            ChatRoomFragmentOld.this.styleRetryButton();
        }
    };
    @SuppressLint("HandlerLeak")
    private final Handler dispatchHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void dispatchMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 12392,
                    new Class[]{Message.class}, void.class).isSupported) {
                return;
            }
            // Every message sent through this handler first marks the fragment inactive, then runs
            // the normal dispatch.
            ChatRoomFragmentOld.this.isActive = false;
            super.dispatchMessage(message);
        }
    };
    private boolean hasScrolled = false;
    private boolean isFirstLoaded = false;
    private String discussKey = null;
    private String fromSource = null;
    boolean autoScrollPending = false;
    ChatNoticeListener dataListener = new ChatNoticeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onNotice(List<ExpertNoticeInfo> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12416, new Class[]{List.class},
                    void.class).isSupported) {
                return;
            }
            // When the room should be hidden, the placard is cleared instead of filled. Notices
            // become chat items only in live mode.
            if (ChatRoomFragmentOld.this.shouldHideChatRoom()) {
                ChatRoomFragmentOld.this.placardView.clear();
            } else {
                ChatRoomFragmentOld.this.placardView.setup(list, ChatRoomFragmentOld.this.getCurrentRoom());
            }
            if (!ChatRoomFragmentOld.this.isLiveMode()) {
                return;
            }
            List<DiscussBean> noticeBeans = ChatRoomFragmentOld.this.buildEpNotices(list);
            // Nothing is sent when the notices convert to null or an empty list.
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
            // Reloads the stored user code before the adapter redraws blocked entries. The blocked
            // list is replaced, not merged.
            ChatRoomFragmentOld.this.ownUid = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
            ChatRoomFragmentOld.this.blockedIds = list;
            ChatRoomFragmentOld.this.adapter.notifyBlockedChanged();
        }

        @Override
        public void onEnterNotice(List<ExpertNoticeInfo> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12417, new Class[]{List.class},
                    void.class).isSupported) {
                return;
            }
            // Each enter notice replaces the previously held beans, and only a non-empty result is
            // sent.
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
            if (!ChatRoomFragmentOld.this.isLiveMode()) {
                return;
            }
            // The match id comes from the detail activity, so nothing happens without it.
            if (result != null && ChatRoomFragmentOld.this.detailActivity != null) {
                if (ChatRoomFragmentOld.this.vipEnterView != null && !CollectionUtils.isEmpty(result.getVip_list())) {
                    List<ExpertSubscribeInfo> list = new ArrayList<>();
                    for (int i = 0; i < result.getVip_list().size(); i++) {
                        ExpertSubscribeInfo info = (ExpertSubscribeInfo) result.getVip_list().get(i);
                        // Each VIP is shown at most once per match. It is marked as displayed
                        // before being queued, so a later result for the same match skips it.
                        if (!DisplayedMatchCache.getInstance().isDisplayed(DisplayedMatchCache.TYPE_FIRST,
                                ChatRoomFragmentOld.this.detailActivity.getMatchId(), info.getId())) {
                            DisplayedMatchCache.getInstance().putDisplayed(DisplayedMatchCache.TYPE_FIRST,
                                    ChatRoomFragmentOld.this.detailActivity.getMatchId(), info.getId());
                            list.add(info);
                        }
                    }
                    // setUp is called only when at least one VIP has not been shown before.
                    if (list.size() > 0) {
                        ChatRoomFragmentOld.this.vipEnterView.setUp(list);
                    }
                }
                if (ChatRoomFragmentOld.this.floatSubscribeView != null) {
                    ChatRoomFragmentOld.this.floatSubscribeView.handleResult(result, ChatRoomFragmentOld.this.detailActivity.getMatchId());
                }
            }
        }
    };
    private final AccountManager.Listener refreshListener = new AccountManager.Listener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        private boolean refreshPosted;

        @Override
        public void onAccountChanged(String userCode) {
            if (PatchProxy.proxy(new Object[]{userCode}, this, changeQuickRedirect, false, 12420, new Class[]{String.class},
                    void.class).isSupported) {
                return;
            }
            // Only the first account change seen by this listener posts a report, because
            // refreshPosted is never cleared. Later changes are ignored.
            if (refreshPosted) {
                return;
            }
            refreshPosted = true;
            // Posted to the main looper with a 10 ms delay rather than run inline. It reports only
            // if the adapter exists when the post runs.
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
            ChatRoomFragmentOld.this.toggleItemDecoration(visible);
        }
    };
    PlacardView.PlacardClickListener placardCloseListener = new PlacardView.PlacardClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClose() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12380, new Class[0], void.class).isSupported) {
                return;
            }
            String matchId = ChatRoomFragmentOld.this.detailActivity.getMatchId();
            // Empty match ids are never stored, and the contains check keeps each id to a single
            // entry.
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
                // AppBarLayout reports an offset from 0 (fully expanded) down to minus the total
                // scroll range (collapsed). The spacer is therefore as tall as the part of the bar
                // still expanded. For example, a range of 300 and an offset of -120 give 180;
                // fully collapsed gives 0.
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
            // Only connectivity-change broadcasts are handled. The toast appears only when no
            // network is available.
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction()) && context != null
                    && !NetworkUtils.isNetworkAvailable(context)) {
                ToastUtils.show(ChatRoomFragmentOld.this.getApplicationContext(), "您的网络不给力，请检查网络");
            }
        }
    };
    // Keeps the visible position across refreshes and reloads when the first page came back short.
    OnRefreshStateChangeListener<DetailData> refreshStateListener = new OnRefreshStateChangeListener<DetailData>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        // Id of the first item when the refresh started, or empty when there is none.
        String anchorId;
        boolean pendingLocate;
        // Set when a short first page forced a second refresh. Cleared once the locate runs.
        boolean needReload;

        @Override
        public void onEndRefresh(IDataAdapter<DetailData> adapter, DetailData data) {
            if (PatchProxy.proxy(new Object[]{adapter, data}, this, changeQuickRedirect, false, 12386,
                    new Class[]{IDataAdapter.class, DetailData.class}, void.class).isSupported) {
                return;
            }
            // When the room falls under the close rule, the refresh result is ignored entirely: no
            // reload, no anchor scroll and no pending locate.
            if (ChatRoomFragmentOld.this.isCloseRoomRule()) {
                return;
            }
            DetailData detailData = adapter.getData();
            if (detailData != null) {
                List<DiscussBean> list = detailData.getDiscussBeans();
                int loadNum = ChatRoomFragmentOld.this.getLoadNum();
                // A refresh that returns fewer items than one page while older history still
                // exists triggers another refresh. For example, with a load number of 20 and 12
                // returned items, it refreshes again. onStartRefresh then sees needReload, clears
                // the anchor and sets pendingLocate, so the reload ends in the locate branch
                // below.
                if (ChatRoomFragmentOld.this.dataSource.isRefreshMode() && (list == null || list.size() < loadNum)
                        && ChatRoomFragmentOld.this.dataSource.hasMoreHistory()) {
                    needReload = true;
                    ChatRoomFragmentOld.this.dataAdapter.refresh();
                    return;
                }
                // Restores the item that was on top before the refresh by finding it again by id.
                // Once it is found, the pending locate is skipped for this round.
                if (!TextUtils.isEmpty(anchorId)) {
                    for (int i = 0; i < list.size(); i++) {
                        if (TextUtils.equals(list.get(i).id, anchorId)) {
                            ChatRoomFragmentOld.this.scrollToPos(i);
                            return;
                        }
                    }
                }
            }
            // Reached only when no anchor was matched. It is set for the first load outside
            // refresh mode and after a short-page reload.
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
                if (discussPostion != null) {
                    // Clears the requested position before locating, so it is used for only one
                    // refresh.
                    ChatRoomFragmentOld.this.detailParam.setDiscussPostion(null);
                    ChatRoomFragmentOld.this.locateDiscuss(discussPostion);
                } else {
                    ChatRoomFragmentOld.this.scrollToBottom(true);
                    ChatRoomFragmentOld.this.refreshPopupNow();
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
            // Clears the footer's loading state at the start of every refresh, including reloads.
            ChatRoomFragmentOld.this.contentHolder.setLoading(false);
            // After a short-page reload there is no anchor to keep. The end of that reload must
            // push the data and locate or scroll to the bottom instead.
            if (needReload) {
                anchorId = "";
                pendingLocate = true;
                return;
            }
            DetailData data = adapter.getData();
            if (data != null) {
                List<DiscussBean> list = data.getDiscussBeans();
                if (list != null && !list.isEmpty()) {
                    // The first item's id is kept as the anchor, so its position can be restored
                    // after the list changes.
                    anchorId = list.get(0).id;
                    return;
                }
            }
            anchorId = "";
            // With no current items, a locate is queued only outside refresh mode.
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
            // A user counts as an expert only when user_style is present and is_expert is exactly
            // "1". Experts open the guess home page; others open the user space.
            if (userStyle == null || !TextUtils.equals("1", userStyle.is_expert)) {
                isExpert = false;
            }
            // A userid of "0" falls back to m_uid. Any other value, including null, is used as is.
            String uid = !"0".equals(bean.userid) ? bean.userid : bean.m_uid;
            // Grass items set the secondary source before navigating.
            if (bean.mIsGrassBean) {
                GuessPayConfig.setSecondary("综合内页_聊天室种草");
            }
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
            // Holds the reply and report entries; 3 is only the initial capacity.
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
                    // Reply is forwarded only when the host activity implements the discuss click
                    // listener. Otherwise the tap does nothing.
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
            // No popup is built once the fragment has no context.
            Context context = ChatRoomFragmentOld.this.getContext();
            if (context != null) {
                // The third argument is capped at 3; with the two entries added here it is 2. The
                // popup is kept in actionPopup.
                ChatRoomFragmentOld.this.actionPopup = new ChatMenuPopup(context, actions, Math.min(3, actions.size()));
                // The x offset centers the popup on the item: a 400 px item and a 200 px popup
                // give 100. The y offset moves it up by the item's height plus its own height.
                ChatRoomFragmentOld.this.showPopupAt(ChatRoomFragmentOld.this.actionPopup, view,
                        view.getWidth() / 2 - ChatRoomFragmentOld.this.actionPopup.getWidth() / 2,
                        -view.getHeight() - ChatRoomFragmentOld.this.actionPopup.getHeight());
            }
        }
    };
}

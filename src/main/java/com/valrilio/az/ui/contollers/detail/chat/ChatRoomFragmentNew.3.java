package com.valrilio.az.ui.contollers.detail.chat;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.ChatRoom;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.event.DetailAnimScoreViewEvent;
import com.valrilio.az.entries.guess.EpLiveInfoEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.ExpertGotoBuyBinder;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.PullRefreshModeController;
import com.valrilio.az.ui.contollers.detail.view.EpExpertView;
import com.valrilio.az.ui.contollers.detail.view.EpGrassVideoEntryView;
import com.valrilio.az.ui.contollers.detail.view.EpHintView;
import com.valrilio.az.ui.contollers.detail.view.EpLiveAddExpertWechatView;
import com.valrilio.az.ui.contollers.detail.view.FloatExpertSubscribeView;
import com.valrilio.az.ui.contollers.detail.view.PlacardView;
import com.valrilio.az.ui.contollers.detail.view.rewardlayout.RewardView;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.views.ChatMenuPopup;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.DisplayUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.storage.preferences.SpStore;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Chat room tab for a match detail page. It keeps the room list and the current room, polls for
 * new messages on the main thread, switches rooms and reports page entry and exit. Most methods
 * first ask PatchProxy; when it reports the call as handled, its result is returned and the body
 * is skipped.
 */
public class ChatRoomFragmentNew extends ChatRoomFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Match ids for which the placard notice is suppressed
    private static final List<String> pendingIds = new LinkedList<>();
    private PlacardView placardView;
    private DetailActivity detailActivity;
    private boolean isChatVisible;
    private long lastEventTime;
    private String roomName;
    private View contentView;
    private EpLiveInfoEntity liveInfo;
    private EpHintView hintView;
    private EpExpertView expertView;
    private EpLiveAddExpertWechatView wechatView;
    private EpGrassVideoEntryView grassVideoEntryView;
    private ChatNoticeManager noticeManager;
    private ChatGrassLoader grassLoader;
    private LoadDialog loadDialog;
    private ListMvcHelper<DetailData> dataController;
    private PullToRefreshRecylerview refreshView;
    private RecyclerView recyclerView;
    private View roomSwitchLayout;
    private AsyncTask<?, ?, ?> loadTask;
    private View scrollBottomView;
    private AsyncTask<?, ?, ?> refreshTask;
    private boolean pendingRefresh;
    private TextView roomTitle;
    private long lastActiveTime;
    private DetailParam detailParam;
    private ChatRewardController rewardController;
    private boolean chatRoomReady;
    private DiscussDataSource dataSource;
    private Discuss.ChatRoomNum chatRoomNum;
    ChatRoomAdapter1 adapter;
    private long lastUpdateTime;
    private ChatRoomSwitchDialogFragment switchDialog;
    private AsyncTask infoTask;
    private boolean needReload;
    private PullRefreshModeController refreshController;
    private int retryTextColor;
    private FloatExpertSubscribeView floatSubscribeView;
    private Call cancelCall;
    ChatMenuPopup popupWindow;
    private ArrayList<DiscussRoom> discussRooms = new ArrayList<>();
    /**
     * Bound to the main looper, so periodicTask always runs on the UI thread. Every post goes
     * through this one handler, which lets removeCallbacks clear a pending run.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Empty means no room is pinned. A non-empty value overrides the saved room and keeps the room
     * switcher from being shown or hidden.
     */
    private String controlRoomId = "";
    private final List<String> hiddenIds = new ArrayList<>();
    private String lastFrom = null;
    private String currentFrom = null;
    ChatLoadingView loadViewFactory = new ChatLoadingView();
    boolean firstLoad = true;
    boolean firstLoad2 = false;

    /**
     * Passed to the adapter's refreshData; onDone runs once that refresh has finished.
     */
    public interface ActionCallback {
        void onDone();
    }

    private void initRewardView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12083, new Class[0], Void.TYPE).isSupported) {
            return;
        }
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
        noticeManager = new ChatNoticeManager();
        noticeManager.addListener(discussListener);
        placardView.setOnPlacardClickListener(placardClickListener);
        placardView.setOnClickListener(signNoticeClickListener, linkHandler);
        placardView.setOnVisibleChanged(placardVisibilityListener);
        floatSubscribeView.setAdapter(new ExpertGotoBuyBinder());
    }

    private boolean isNoticeSuppressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12087, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (detailActivity == null) {
            return true;
        }
        String matchId = detailActivity.getMatchId();
        // && binds tighter than ||. The notice is suppressed when the config disables it, or when
        // the match id is non-empty and listed in pendingIds. A missing activity also counts as
        // suppressed.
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

    private boolean isLastItemVisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12127, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int position = -1;
        if (refreshView != null && adapter != null) {
            RecyclerView.LayoutManager manager = refreshView.getRefreshableView().getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                // findLastVisibleItemPosition returns -1 when nothing is laid out, so it is
                // clamped to 0 first. For example, last visible 10 with one footer gives 9, which
                // matches only when getItemCountHF() is 10. Any other layout manager leaves
                // position at -1.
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
        return detailParam.getType() == 0;
    }

    private boolean shouldLoadMore2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12094, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        DetailData data = adapter.getData();
        if (data != null) {
            List<DiscussBean> beans = data.getDiscussBeans();
            int loadNum = getLoadNum();
            // Expects adapter and dataSource to be non-null. With loadNum 20, a loaded source
            // holding 12 beans asks for more unless the max page is reached; a null bean list
            // counts as short.
            return dataSource.isLoaded() && (beans == null || beans.size() < loadNum) && !isMaxPage();
        }
        return false;
    }

    private void resetList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12125, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hidden ids belong to the list being replaced, so they are cleared before reloading.
        hiddenIds.clear();
        if (adapter != null) {
            // Both loaded flags are reset before refresh. Otherwise updateEmptyState could treat
            // the old data as the loaded result and show empty or restore too early.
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

    private void scrollToBottom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12100, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int itemCount = 0;
        RecyclerView.Adapter adapter2 = recyclerView.getAdapter();
        if (adapter2 != null) {
            itemCount = adapter2.getItemCount();
        }
        if (itemCount > 0) {
            dismissPopup();
            recyclerView.smoothScrollToPosition(itemCount - 1);
        }
        scrollBottomView.setVisibility(View.GONE);
    }

    private void scheduleRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12121, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A closed room is never polled.
        if (shouldShowCloseRoom()) {
            return;
        }
        ChatRoom room = ConfigManager.getConfig().chatroom;
        // Removing first keeps at most one pending run. The interval is in seconds: 5 becomes 5000
        // ms. The long literal keeps the product from overflowing int.
        mainHandler.removeCallbacks(periodicTask);
        mainHandler.postDelayed(periodicTask, room.interval * 1000L);
    }

    private void setPullToRefreshEnable(boolean enable) {
        // The boolean is boxed as a Byte, 1 or 0, for PatchProxy.
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 12126, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (refreshController != null) {
            refreshController.setEnabled(enable);
        }
    }

    private void startStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12090, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (detailActivity == null) {
            return;
        }
        this.currentFrom = detailActivity.getFrom();
        // Entry is reported only when the source differs from lastFrom, so re-entering from the
        // same source does not report twice.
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
        long currentTimeMillis = System.currentTimeMillis();
        // The duration is measured from lastEventTime to now, before the activity check.
        String duration = Analytics.StatisticsReporter.getDuration(lastEventTime, currentTimeMillis);
        if (detailActivity == null) {
            return;
        }
        this.currentFrom = detailActivity.getFrom();
        String headSectionStyle2 = detailActivity.getHeadSectionStyle2();
        Analytics.StatisticsReporter.trackPage("综合内页", "退出页面", new StatisticsParams(
                detailActivity.getMatchId(), null, detailActivity.getType2(), currentFrom, detailActivity.getHostName(),
                detailActivity.getVisitName(), duration, lastFrom).setViewType(headSectionStyle2));
        // Hands lastFrom back to the activity as its discuss key.
        detailActivity.setDiscussKey(this.lastFrom);
    }

    private void refreshNow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12122, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mainHandler.removeCallbacks(periodicTask);
        // Even a zero delay posts to the queue, so the task runs after the current message.
        // Removing first stops a scheduled run from firing as well.
        mainHandler.postDelayed(periodicTask, 0);
    }

    private void updateEmptyState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12138, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A closed room shows the load rule's tip, or the built-in text when the rule has none. It
        // also disables pull-to-refresh, which refreshRoom turns back on.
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

    private void refreshRoom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12124, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setPullToRefreshEnable(true);
        // In-flight tasks are cancelled before the list is cleared, so old results cannot land in
        // the new room's list.
        cancelTasks();
        updateHeaderViews();
        if (adapter != null) {
            adapter.getAllDiscuss().clear();
            adapter.addFooterView();
            // resetList runs only after the adapter's refresh reports done, which keeps the list
            // reload after the adapter has changed rooms.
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

    private void styleRetryButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Assumes the empty view holds a Button with this id; the cast fails otherwise.
        Button retryBtn = (Button) dataController.getLoadView().getViewHolder().getEmptyView().findViewById(R.id.load_empty_retry_button);
        retryBtn.setBackground(null);
        retryBtn.setTextColor(retryTextColor);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) retryBtn.getLayoutParams();
        if (params != null) {
            params.topMargin = DisplayUtils2.dp2px(App.getContext(), 2);
            retryBtn.requestLayout();
        }
    }

    private void recordStartTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12133, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        lastActiveTime = System.currentTimeMillis();
    }

    private void updateHeaderViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12082, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (placardView != null) {
            if (!isNoticeSuppressed()) {
                placardView.showNotice(hasExpert(), getCurrentRoom());
            } else {
                placardView.hideNotice();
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
        // An unfinished task is cancelled before a new one starts, so at most one info load is
        // live.
        if (infoTask != null && infoTask.getStatus() != AsyncTask.Status.FINISHED) {
            infoTask.cancel(true);
        }
        infoTask = new InfoLoadTask().execute(new Void[0]);
    }

    @Override
    public ChatRoomFragment.ChatRoomAdapter getChatAdapter() {
        return adapter;
    }

    @Override
    public String getRoomId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12069, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Lookup order: the adapter's room, then the fragment argument, then the id field of the
        // saved "id,name" preference. It defaults to "1,球迷房间", giving "1".
        if (adapter != null && !TextUtils.isEmpty(adapter.getRoomId())) {
            return adapter.getRoomId();
        }
        if (getArguments() != null) {
            String roomId = getArguments().getString("intent_string_control_discussromm");
            if (!TextUtils.isEmpty(roomId)) {
                return roomId;
            }
        }
        String[] parts = ((String) SpStore.getDefault().get("live_discuss_room_value", "1,球迷房间")).split(",");
        // A value made only of commas splits to an empty array, which yields "".
        if (parts.length > 0) {
            return parts[0];
        }
        return "";
    }

    public void hideRoomSwitch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12109, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A pinned room keeps the switcher untouched.
        if (!TextUtils.isEmpty(controlRoomId)) {
            return;
        }
        if (roomSwitchLayout != null) {
            roomSwitchLayout.setVisibility(View.GONE);
            // Leaving the switcher selects room "2", which isLiveMode treats as live.
            onRoomSwitched("2");
            if (switchDialog != null) {
                switchDialog.dismiss();
            }
        }
    }

    public DiscussRoom getCurrentRoom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12093, new Class[0], DiscussRoom.class);
        if (result.isSupported) {
            return (DiscussRoom) result.result;
        }
        if (discussRooms != null && !discussRooms.isEmpty()) {
            for (int index = 0; index < discussRooms.size(); index++) {
                // When rooms exist, adapter must be non-null. The first room whose id matches is
                // returned.
                if (TextUtils.equals(adapter.getRoomId(), discussRooms.get(index).id)) {
                    return discussRooms.get(index);
                }
            }
        }
        return null;
    }

    public boolean isLiveMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12081, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals("2", getRoomId());
    }

    public void restoreRoom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12103, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The listener is registered on every call, even when there is at most one room.
        SpStore.getDefault().register(prefChangeListener);
        if (discussRooms != null && discussRooms.size() > 1) {
            String savedRoom = SpStore.getDefault().get("live_discuss_room_value", "");
            // A pinned room wins over the saved preference.
            if (!TextUtils.isEmpty(controlRoomId)) {
                savedRoom = controlRoomId;
            }
            if (TextUtils.isEmpty(savedRoom)) {
                selectDefaultRoom(discussRooms);
                return;
            }
            String[] parts = savedRoom.split(",");
            if (containsRoom(parts[0])) {
                // The adapter's room is set first, so getRoomId returns the new id in the steps
                // that follow.
                adapter.setRoomId(parts[0]);
                showRoomHeader(parts[0]);
                enterChatRoom(parts[0]);
                notifyRoomChanged(parts[0]);
                return;
            }
            // A saved id that is not in the current list falls back to the default room.
            selectDefaultRoom(discussRooms);
        }
    }

    public void showRoomSwitch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12110, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Needs every view and the adapter in place, and no pinned room.
        if (roomSwitchLayout != null && discussRooms != null && adapter != null && roomTitle != null && TextUtils.isEmpty(controlRoomId)) {
            roomSwitchLayout.setVisibility(View.VISIBLE);
            String savedRoom = SpStore.getDefault().get("live_discuss_room_value", "");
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

    @Override
    public void onActivityFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12145, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onActivityFinish();
        // Exit is reported only when the activity's current tab key equals lastFrom.
        if (detailActivity != null && TextUtils.equals(detailActivity.getCurrentTabKey(), lastFrom)) {
            stopStatistics();
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12139, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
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
            // The argument is true in portrait and false in landscape.
            updateOrientation(!DisplayUtils2.isLandscape(getContext()));
        }
    }
}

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
import com.valrilio.az.ui.contollers.detail.view.EpHintView;
import com.valrilio.az.ui.contollers.detail.view.EpLiveAddExpertWechatView;
import com.valrilio.az.ui.contollers.detail.view.FloatExpertSubscribeView;
import com.valrilio.az.ui.contollers.detail.view.PlacardView;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.views.ChatMenuPopup;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.DisplayUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatRoomFragmentOld extends ChatRoomFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PullToRefreshRecylerview pullRefreshView;
    private View anchorView;
    private View emptyView;
    ChatRoomAdapter1 adapter;
    private TextView countTextView;
    private ChatRoomItemAnimator itemAnimator;
    private RecyclerView recyclerView;
    private DetailParam detailParam;
    private PullRefreshModeController pullController;
    private boolean isHidden;
    private int retryButtonColor;
    private boolean loading;
    ChatMenuPopup actionPopup;
    boolean autoScroll = true;
    boolean autoScrollPending = false;
    private DetailActivity detailActivity;
    private final List<String> filteredIds = new ArrayList<>();
    private String discussKey = null;
    private String discussRoomName;
    private String fromSource = null;
    private long lastRefreshTime;
    private long lastActiveTime;
    private View appbarOffsetView;
    private PlacardView placardView;
    private long lastFetchTime;
    private String discussRoomId;
    private FloatExpertSubscribeView floatSubscribeView;

    /**
     * Static, so the list is shared by every instance of this fragment in the process.
     */
    private static final List<String> disabledRoomIds = new LinkedList<>();
    /**
     * Tied to the main looper, so posted runnables run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean closed;
    private ChatRoomSwitchDialogFragment switchDialog;
    private ArrayList<DiscussRoom> discussRooms = new ArrayList<>();
    private EpExpertView expertView;

    private EpLiveInfoEntity liveInfo;

    private EpLiveAddExpertWechatView addExpertWechatView;

    private Call pendingCall;

    private AsyncTask<?, ?, ?> currentTask;

    private AsyncTask<?, ?, ?> backgroundTask;

    private AsyncTask infoLoadTask;

    private ChatNoticeManager headerBinder;

    private ChatGrassLoader discussAssembler;

    private ChatRoomDataSource dataSource;

    private ListMvcHelper<DetailData> dataAdapter;

    private List<DiscussBean> cachedDiscussBeans;

    private EpHintView hintView;
    private Discuss.ChatRoomNum chatRoomNum;

    private String controlDiscuss = "";


    public interface RefreshCallback {
        void onComplete();
    }

    private void initListeners() {
        // When PatchProxy reports the call as supported, its result replaces the body of this
        // method. The same check opens every method below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12306, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The manager is stored in headerBinder before the listener is attached. placardView and
        // floatSubscribeView must already be set.
        ChatNoticeManager aggregateModelParseTaskHelper = new ChatNoticeManager();
        this.headerBinder = aggregateModelParseTaskHelper;
        aggregateModelParseTaskHelper.addListener(this.dataListener);
        this.placardView.setOnPlacardClickListener(this.placardCloseListener);
        this.placardView.setOnClickListener(this.noticeClickListener, this.linkClickListener);
        this.placardView.setOnVisibleChanged(this.placardExpandListener);
        this.floatSubscribeView.setAdapter(new ExpertGotoBuyBinder());
    }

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
        // The room is hidden when the config turns notices off, or when this match id appears in
        // the static disabledRoomIds list. An empty match id never matches that list.
        return !ConfigManager.getConfig().chatroom.isNoticeEnable() || (!TextUtils.isEmpty(matchId) && disabledRoomIds.contains(matchId));
    }

    private boolean isRoomDataEmpty() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12353, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        ChatRoomDataSource chatRoomDataSource = this.dataSource;
        // A missing data source counts as empty, the same as one with no lastInfo.
        return chatRoomDataSource == null || chatRoomDataSource.lastInfo == null;
    }

    private boolean hasExperts() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12302, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        DiscussRoom currentRoom = getCurrentRoom();
        return (currentRoom == null || currentRoom.expert == null || currentRoom.expert.isEmpty()) ? false : true;
    }

    private boolean isScrolledToBottom() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12351, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (this.pullRefreshView == null || this.adapter == null) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) this.pullRefreshView.getRefreshableView()).getLayoutManager();
        // findLastVisibleItemPosition gives -1 when nothing is laid out, so it is clamped to 0
        // before the footer count is taken off. With item 11 last visible and one footer this
        // gives 10, which counts as the bottom when getItemCountHF() is 11. A layout manager that
        // is not linear gives -1, which matches only when getItemCountHF() is 0.
        int max = layoutManager instanceof LinearLayoutManager ? Math.max(0, ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition()) - this.adapter.getFootSize() : -1;
        ChatRoomAdapter1 chatRoomAdapter = this.adapter;
        return max == chatRoomAdapter.getItemCountHF() - 1;
    }

    private boolean isNormalType() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12296, new Class[0], Boolean.TYPE);
        // Requires detailParam to be set; type 0 is the normal type.
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : this.detailParam.getType() == 0;
    }

    private boolean shouldLoadMore() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12316, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        DetailData data = this.adapter.getData();
        if (data != null) {
            List<DiscussBean> discussBeans = data.getDiscussBeans();
            int loadNum = getLoadNum();
            // Loads more only once the source has loaded and the list holds fewer beans than one
            // page (null counts as fewer), and only when more pages remain. With loadNum 20 and 12
            // beans, this returns true unless it is the last page. Needs adapter and dataSource to
            // be non-null.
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
        // Both loaded flags are cleared before refresh() so the helper treats the next fetch as a
        // first load and not as more of the old list.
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
        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        int itemCount = adapter == null ? 0 : adapter.getItemCount();
        if (itemCount > 0) {
            dismissPopup();
            this.recyclerView.smoothScrollToPosition(itemCount - 1);
        }
        // 8 is View.GONE; the empty view is hidden even when there are no items to scroll to.
        this.emptyView.setVisibility(8);
    }

    private void scheduleAutoRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12345, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isCloseRoomRule()) {
            return;
        }
        ChatRoom chatRoom = ConfigManager.getConfig().chatroom;
        this.mainHandler.removeCallbacks(this.refreshRunnable);
        // Multiplying by 1000L keeps the product in long arithmetic so a large interval cannot
        // overflow int. An interval of 15 posts the refresh 15000 ms ahead. Removing the runnable
        // first leaves at most one refresh pending.
        this.mainHandler.postDelayed(this.refreshRunnable, chatRoom.interval * 1000L);
    }

    private void setPullToRefreshEnable(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12350, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PullRefreshModeController pullRefreshModeController = this.pullController;
        if (pullRefreshModeController != null) {
            pullRefreshModeController.setEnabled(z);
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
        this.fromSource = detailActivity.getFrom();
        // TextUtils.equals also treats two nulls as equal, so the entry event is skipped when both
        // the source and the key are null.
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
        // The duration is measured from lastRefreshTime and is computed before the null check, so
        // it is taken even when nothing gets reported.
        String a2 = StatisticsReporter.formatDuration(this.lastRefreshTime, System.currentTimeMillis());
        DetailActivity detailActivity = this.detailActivity;
        if (detailActivity == null) {
            return;
        }
        this.fromSource = detailActivity.getFrom();
        String headSectionStyle2 = this.detailActivity.getHeadSectionStyle2();
        StatisticsParams eventValue = new StatisticsParams(this.detailActivity.getMatchId(), null, this.detailActivity.getType2(), this.fromSource, this.detailActivity.getHostName(), this.detailActivity.getVisitName(), a2, this.discussKey).setViewType(headSectionStyle2);
        StatisticsReporter.onPageEvent("综合内页", "退出页面", eventValue);
        // The key is handed to the activity only after the exit event has been sent.
        this.detailActivity.setDiscussKey(this.discussKey);
    }

    private void refreshNow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12346, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mainHandler.removeCallbacks(this.refreshRunnable);
        // Posting with zero delay runs the refresh on the next main-loop pass rather than inline.
        // Removing first folds any scheduled refresh into this one.
        this.mainHandler.postDelayed(this.refreshRunnable, 0L);
    }

    private void updateRoomState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12362, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A closed room shows the configured tip, or the built-in text when the tip is empty, and
        // turns pull-to-refresh off. An open room that has not loaded yet leaves the load view as
        // it is.
        if (isCloseRoomRule()) {
            ChatRoom.LoadRule findLoadRule = findLoadRule();
            String string = findLoadRule != null ? findLoadRule.close_room_tip : null;
            if (TextUtils.isEmpty(string)) {
                string = "直播结束，聊天室已关闭";
            }
            this.dataAdapter.showMessage(string, ThemeResolver.getThemeResourceId(getActivity(), R.attr.personal_center_message_no), "", null);
            setPullToRefreshEnable(false);

        } else if (this.dataSource.isLoaded()) {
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
        // Pull-to-refresh is re-enabled and any running load is cancelled before the views and
        // list are rebuilt for the newly chosen room.
        setPullToRefreshEnable(true);
        cancelLoading();
        updateViews();
        ChatRoomAdapter1 chatRoomAdapter = this.adapter;
        if (chatRoomAdapter != null) {
            chatRoomAdapter.getPendingList().clear();
            this.adapter.refreshDiscuss();
            // clearAndRefresh only runs after the adapter reports its refresh complete, so the
            // loaded flags are reset after the list has been rebuilt and not while it is being
            // rebuilt.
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
            chatGrassLoader.onVisibilityChanged(isLiveMode());
        }
        updateLiveViews(false);
    }

    private void styleRetryButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12297, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes the empty holder's view has a Button with this id; a missing view would
        // throw here.
        Button button = (Button) this.dataAdapter.getLoadView().getEmptyHolder().getView().findViewById(R.id.load_empty_retry_button);
        button.setBackground(null);
        button.setTextColor(this.retryButtonColor);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
        if (marginLayoutParams != null) {
            marginLayoutParams.topMargin = DisplayUtils2.dpToPx(App.getContext(), 2);
            // The margin change takes effect only after a new layout pass.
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
        if (this.placardView != null) {
            if (!shouldHideChatRoom()) {
                this.placardView.updateNotices(hasExperts(), getCurrentRoom());

            } else {
                this.placardView.clear();
            }
        }
        if (this.floatSubscribeView != null) {
            // The floating subscribe view is shown only in live mode. A hidden chat room clears
            // the placard instead of updating it.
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
        // Any unfinished load is cancelled with interruption before a new one starts, so
        // infoLoadTask only ever tracks the latest load.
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
        // Title lookup order: the adapter keyword, then the fragment argument, then the first
        // comma-separated field of the stored setting.
        if (null != adapter && !TextUtils.isEmpty(adapter.getKeyword())) {

            return adapter.getKeyword();
        }
        if (getArguments() != null) {
            String string = getArguments().getString("intent_string_control_discussromm");
            if (!TextUtils.isEmpty(string)) {
                return string;
            }
        }
        String str = (String) LocalStorageProvider.settingsStorage().get("live_discuss_room_value", "1,球迷房间");
        String[] split = str.split(",");
        // A stored value of just "," splits to an empty array, so the length check keeps split[0]
        // from throwing. The default "1,球迷房间" yields "1".
        return split.length > 0 ? split[0] : "";
    }


    public void hideSwitchPanel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12333, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // While a control room is set, the switch panel is left as it is.
        if (!TextUtils.isEmpty(controlDiscuss)) {
            return;
        }

        if (this.anchorView != null) {
            this.anchorView.setVisibility(View.GONE);
            // Hiding the panel also switches to room "2" and closes any open switch dialog.
            showRoom("2");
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
        if (this.discussRooms == null || this.discussRooms.isEmpty()) {
            return null;
        }
        for (int i = 0; i < this.discussRooms.size(); i++) {
            // Matches the adapter keyword against room ids and returns the first hit, or null when
            // none matches. The adapter must be non-null whenever rooms exist.
            if (TextUtils.equals(this.adapter.getKeyword(), this.discussRooms.get(i).id)) {
                return this.discussRooms.get(i);
            }
        }
        return null;
    }

    public boolean isLiveMode() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12303, new Class[0], Boolean.TYPE);
        // Live mode means the current chat title is exactly "2".
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : TextUtils.equals("2", getChatTitle());
    }


    public void restoreRoomSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12327, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The preference listener is registered on every call, even when there are too few rooms
        // to choose from.
        LocalStorageProvider.settingsStorage().register(this.prefListener);
        if (this.discussRooms != null && discussRooms.size() > 1) {
            String str = (String) LocalStorageProvider.settingsStorage().get("live_discuss_room_value", "");
            // A control room overrides the stored choice. An empty choice, or a room id that is
            // not in the list, opens the switch dialog instead.
            if (!TextUtils.isEmpty(controlDiscuss)) {
                str = controlDiscuss;
            }
            if (TextUtils.isEmpty(str)) {
                postShowSwitchDialog(discussRooms);
                return;
            }
            String[] split = str.split(",");
            if (containsRoom(split[0])) {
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
        if (anchorView != null) {
            // Does nothing unless the anchor, rooms, adapter and count view all exist. A control
            // room returns before the anchor is made visible.
            if (discussRooms != null && adapter != null && countTextView != null) {
                if (!TextUtils.isEmpty(controlDiscuss)) {
                    return;
                }
                this.anchorView.setVisibility(View.VISIBLE);
                String str = (String) LocalStorageProvider.settingsStorage().get("live_discuss_room_value", "");
                if (TextUtils.isEmpty(str)) {
                    postShowSwitchDialog(discussRooms);
                    return;
                }
                String[] split = str.split(",");
                if (containsRoom(split[0])) {
                    this.showRoom(split[0]);
                } else {
                    postShowSwitchDialog(discussRooms);
                }

            }
        }


    }

    /**
     * EventBus delivers this on the main thread, so the views can be touched directly.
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
        // The exit event is reported only when this chat page is the activity's current page.
        if (detailActivity != null && TextUtils.equals(detailActivity.getCurrentPageKey(), this.discussKey)) {
            stopStatistics();
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12363, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The switch dialog and its click event are used only when there is more than one room to
        // choose from.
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
        // Only acts while hidden. Going landscape passes false, and portrait passes true.
        if (this.isHidden) {
            boolean isLandscape = DisplayUtils2.isLandscape(getContext());
            handleVisibilityChange(!isLandscape);
        }
    }
}

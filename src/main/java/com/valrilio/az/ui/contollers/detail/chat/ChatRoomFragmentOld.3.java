package com.valrilio.az.ui.contollers.detail.chat;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.guess.EpLiveInfoEntity;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.PullRefreshModeController;
import com.valrilio.az.ui.contollers.detail.view.EpExpertView;
import com.valrilio.az.ui.contollers.detail.view.EpGrassVideoEntryView;
import com.valrilio.az.ui.contollers.detail.view.EpHintView;
import com.valrilio.az.ui.contollers.detail.view.EpLiveAddExpertWechatView;
import com.valrilio.az.ui.contollers.detail.view.FloatExpertSubscribeView;
import com.valrilio.az.ui.contollers.detail.view.PlacardView;
import com.valrilio.az.ui.contollers.detail.view.VipEnterView;
import com.valrilio.az.ui.contollers.guess2.PageTracker;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.recycler.FastScrollLinearLayoutManager;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.HttpClient;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import org.greenrobot.eventbus.EventBus;

/**
 * Chat room fragment for the detail page. Every method first hands its arguments to PatchProxy.
 * When the result reports isSupported, the body is skipped, and any patch result is returned
 * instead.
 */
public class ChatRoomFragmentOld extends ChatRoomFragment {
    /**
     * Static hook read by every PatchProxy.proxy call in this class; each anonymous class declares
     * its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PlacardView placardView;
    private boolean hasLoadedData;
    private DetailActivity detailActivity;
    private boolean resumed;
    private long startTime;
    private boolean firstResume;
    private DownloadHelper downloadManager;
    AsyncTask refreshTask;
    private String homeTeam;
    private String visitTeam;
    private ChatRoomItemAnimator itemAnimator;
    private View appbarOffsetView;
    private EpLiveInfoEntity liveInfo;
    private EpHintView hintView;
    private EpExpertView expertView;
    private EpLiveAddExpertWechatView addExpertWechatView;
    private EpGrassVideoEntryView grassVideoEntryView;
    private ChatNoticeManager headerBinder;
    private ChatGrassLoader discussAssembler;
    private List<DiscussBean> discussList;
    private ListMvcHelper<DetailData> dataAdapter;
    private PullToRefreshRecylerview pullRefreshView;
    private RecyclerView recyclerView;
    private View anchorView;
    private View newDataAlertView;
    private TextView countView;
    private ImageView imageView;
    private AsyncTask<?, ?, ?> currentTask;
    private TextView switchRoomText;
    private DetailParam detailParam;
    private ChatRewardController chatCallback;
    private ChatRoomDataSource dataSource;
    private long lastUpdateTime;
    ChatRoomAdapter1 adapter;
    private boolean visible;
    private VipEnterView vipEnterView;
    private int primaryColor;
    private long resumeTime;
    private PullRefreshModeController pullController;
    private FloatExpertSubscribeView floatSubscribeView;
    private AsyncTask discussTask;
    private int controlType;
    private boolean animationEnabled;
    private Call pendingCall;
    private ArrayList<DiscussRoom> discussRooms = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String controlDiscuss = "";
    private boolean userScrolled = false;
    private String pageKey = null;
    boolean wasAtBottom = false;
    LoadingFooter contentHolder = new LoadingFooter();
    boolean firstStart = true;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        // Setup beyond the layout and view lookups runs only while hasLoadedData is false and
        // detailParam was supplied. Fields set inside that branch, such as recyclerView, adapter
        // and dataAdapter, stay null otherwise.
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
        imageView = (ImageView) findViewById(R.id.iv_switch_room);
        switchRoomText = (TextView) findViewById(R.id.tv_switch_room);
        appbarOffsetView = findViewById(R.id.v_appbar_offset);
        placardView = (PlacardView) findViewById(R.id.placard_view);
        vipEnterView = (VipEnterView) findViewById(R.id.vip_enter_view);
        hintView = (EpHintView) findViewById(R.id.mEpHintView);
        expertView = (EpExpertView) findViewById(R.id.mEpExpertView);
        expertView.setFromChatRoom();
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

        if (bundle != null) {
            detailParam = (DetailParam) bundle.getSerializable("intent_detailparam_detailparam");
            // This may be null when the key is absent, so the room lookups below guard against a
            // null list.
            discussRooms = bundle.getParcelableArrayList("intent_parcelable_discussroom");
            homeTeam = bundle.getString("intent_string_home_team");
            visitTeam = bundle.getString("intent_string_visit_team");
            controlDiscuss = bundle.getString("intent_string_control_discussromm");
            controlType = bundle.getInt("intent_int_control_type_discussroom");
            liveInfo = (EpLiveInfoEntity) bundle.getSerializable("ep_info");
        }

        if (!hasLoadedData) {
            if (detailParam != null) {
                // Clears the target position when it can't be located, so ChatRoomDataSource
                // receives null rather than a stale position.
                if (!canLocateDiscuss()) {
                    detailParam.setDiscussPostion(null);
                }

                floatSubscribeView = (FloatExpertSubscribeView) findViewById(R.id.expert_subscribe_view);
                floatSubscribeView.setOutDuration(300);
                EventBus.getDefault().register(this);

                downloadManager = new DownloadHelper(getApplicationContext());
                downloadManager.doBindService();

                recyclerView = pullRefreshView.getRefreshableView();
                pullController = new PullRefreshModeController(pullRefreshView);

                if (getActivity() instanceof DetailActivity) {
                    ((DetailActivity) getActivity()).setCallback(pullController);
                }

                itemAnimator = new ChatRoomItemAnimator();
                // The config flag disables animation, so the stored value is its negation.
                animationEnabled = !ConfigManager.getConfig().dev.disable_chatroom_animation_659;

                recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(getApplicationContext()) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                        if (PatchProxy.proxy(new Object[]{recycler, state}, this, changeQuickRedirect, false, 12411, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Any exception thrown during a layout pass is printed and dropped rather
                        // than propagated.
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

                        // At rest at the bottom: on the last page the new-data alert is hidden.
                        // Otherwise another page is requested, but only when no earlier
                        // LoadMoreTask exists or it has finished, so loads never overlap.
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
                        if (isLastPage()) {
                            // dy < 0 means the content moved down, toward older items. On the last
                            // page this drains the adapter's queue.
                            if (dy < 0) {
                                adapter.drainQueue(null);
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
                        // A Boolean tag marks that the alert should reload the room rather than
                        // scroll. It is cleared first so the next click scrolls normally.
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
                            // Footer rows are subtracted so the position is counted against
                            // content items.
                            lastVisibleItemPos -= adapter.getFootSize();
                        }
                        // Distance from the last visible item to the end. Example: last visible
                        // 40, one footer, getItemCountHF() 200 gives |39 - 199| = 160, which is
                        // 100 or more, so it jumps instead of scrolling. Without a
                        // LinearLayoutManager the position stays -1, and the distance equals
                        // getItemCountHF().
                        int s = Math.abs(lastVisibleItemPos - (adapter.getItemCountHF() - 1));
                        if(s < 100) {
                            scrollToBottom();
                        }else {
                            jumpToLatest(true);
                        }
                    }
                });

                dataAdapter = MvcHelperFactory.create(pullRefreshView, chatRoomCallback, contentHolder);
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
                dataAdapter.setOnStateChangeListener(refreshStateListener);
                dataAdapter.setOnRefreshViewRefreshListener(pullRefreshListener);

                anchorView = findViewById(R.id.btn_switch_room);
                anchorView.setOnClickListener(this);
                // Type 1 hides the room switch button and type 2 shows it. Any other type shows it
                // and clears controlDiscuss.
                if(controlType == 1) {
                    anchorView.setVisibility(View.GONE);
                }else if(controlType == 2){
                    anchorView.setVisibility(View.VISIBLE);
                }else{
                    controlDiscuss = "";
                    anchorView.setVisibility(View.VISIBLE);
                }
                // Uses the position left by canLocateDiscuss above, which may be null.
                dataSource = new ChatRoomDataSource(context, getDiscussKey(), detailParam.getDiscussPostion());
                dataAdapter.setDataSource(dataSource);
                adapter = new ChatRoomAdapter1();
                dataAdapter.setAdapter(adapter);
                adapter.setItemListener(discussActionListener);
                chatRoomCallback.setChatAdapter(adapter);

                restoreRoomSelection();
                discussAssembler = new ChatGrassLoader();

                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                // Registered only on this path. onDestroy therefore wraps the unregister call,
                // because Android throws when the receiver was never registered.
                getActivity().registerReceiver(networkReceiver, filter);


                if (getActivity() instanceof DetailActivity) {
                    detailActivity = (DetailActivity) getActivity();
                    detailActivity.addOffsetListener(appBarOffsetListener);
                    pageKey = detailActivity.getCurrentPageKey();
                }

                initListeners();
                initRewardView();
                updateLiveViews(true);

                AccountManager.addListener(refreshListener);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12371, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dataAdapter != null) {
            // Every teardown step tolerates setup having been skipped, except those that need the
            // fields it creates.
            dataAdapter.destory();
        }
        LocalStorageProvider.settingsStorage().unregister(prefListener);
        try {
            Activity activity = getActivity();
            if (activity != null) {
                activity.unregisterReceiver(networkReceiver);
            }
        } catch (Exception e) {
        }
        AccountManager.removeListener(refreshListener);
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
        EventBus.getDefault().unregister(this);
        downloadManager.release();
        headerBinder.release();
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
        // Reset on every start. Statistics start only on the first start.
        startTime = System.currentTimeMillis();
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
        // Statistics are not stopped when the activity is finishing.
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
        this.resumed = false;
        handleVisibilityChange(false);
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12359, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        // resumed and the resume time are set before the visibility change so its callbacks see
        // the resumed state.
        resumeTime = System.currentTimeMillis();
        resumed = true;
        handleVisibilityChange(true);
        PageTracker.onPageResume("综合内页_聊天室");
    }

    private void jumpToLatest(boolean closePopup) {
        if (PatchProxy.proxy(new Object[]{new Byte(closePopup ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12321, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no adapter or no items nothing scrolls and the popup stays, but the alert is still
        // hidden.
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
        // Removed first so the decoration is never added twice when enabled repeatedly.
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
            // The bottom position is captured before loading is cancelled, so it can be restored
            // when the fragment becomes visible again.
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
            // The first time the fragment becomes visible, the room is fully reloaded. Later,
            // after a 200 ms delay, it returns to the bottom if it was there and restarts the load
            // task.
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
            // TextUtils.equals makes a null id match a room whose id is null, instead of throwing.
            if (TextUtils.equals(id, room.id)) {
                return room;
            }
        }
        return null;
    }

    private String getRoomShortName(String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 12331, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (discussRooms == null) {
            return "";
        }
        for (DiscussRoom room : discussRooms) {
            // Returns the short name when it is non-empty. Otherwise it returns the full name with
            // every occurrence of "房间" removed. Returns "" when no room matches or the list is
            // null.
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
        // Any earlier enter request is cancelled even when this one is skipped below.
        cancelPendingCall();
        if (detailParam == null) {
            return;
        }
        // report_room 0 never reports, 1 skips room "2", and 2 skips room "1". Any other value
        // reports every room.
        int report_room = ConfigManager.getConfig().chatroom.report_room;
        if (report_room == 0
                || (report_room == 1 && TextUtils.equals(room_id, "2"))
                || (report_room == 2 && TextUtils.equals(room_id, "1"))) {
            return;
        }
        // The response is ignored; pendingCall is kept only so the request can be cancelled.
        pendingCall = HttpClient.newBuilder()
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
        // A null room list is treated as containing no rooms.
        if (discussRooms == null) {
            return false;
        }
        for (DiscussRoom room : discussRooms) {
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
        DiscussRoom room = findRoomById(id);
        // An unknown id sets empty text. When no icon URL is found, the previous image is left in
        // place rather than cleared.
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
        // True only between onResumeLazy and onPauseLazy, per handleVisibilityChange.
        return this.visible;
    }

    @Override
    public void setLoading(boolean loading) {
        // Sets the same flag that onCreateViewLazy checks. When true, the list and listener setup
        // there is skipped.
        hasLoadedData = loading;
    }
}

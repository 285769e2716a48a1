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
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.Discuss;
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
import com.valrilio.az.ui.contollers.guess2.GuessPayConfig;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.recycler.FastScrollLinearLayoutManager;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.utils.http.HttpClient;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import org.greenrobot.eventbus.EventBus;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;

/**
 * The chat rooms.
 */
public class ChatRoomFragmentNew extends ChatRoomFragment {

    /**
     * Every PatchProxy.proxy call below consults this field. When the result reports isSupported,
     * the method returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final List<String> pendingIds = new LinkedList<>();

    private ArrayList<DiscussRoom> discussRooms = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlacardView placardView;
    private String controlRoomId = "";
    private int pageCount;
    private VipEnterView vipEnterView;
    private boolean isDataEmpty = false;
    private boolean expertCardHidden;
    private DetailActivity detailActivity;
    private String lastFrom = null;
    private boolean isLoadingMore;
    private boolean isChatVisible;
    boolean isSubscribed = false;
    ChatLoadingView cardHelper = new ChatLoadingView();
    boolean firstLoad = true;
    boolean firstLoad2 = false;
    private EpHintView hintView;
    private EpExpertView expertView;
    private EpLiveAddExpertWechatView wechatView;
    private EpGrassVideoEntryView grassVideoEntryView;
    private long lastEventTime;
    private DownloadHelper downloadHelper;
    private String statRoomTag;
    private String statEntrance;
    private View contentView;
    private EpLiveInfoEntity liveInfo;
    private ChatRoomViewHelper adapterHelper;
    private ChatGrassLoader dataHelper;
    private List<DiscussBean> cachedDiscussList;
    private Call requestCall;
    private LoadDialog loadDialog;
    private ListMvcHelper<DetailData> dataController;
    private PullToRefreshRecylerview refreshView;
    private RecyclerView recyclerView;
    private View loadingView;
    private View contentView2;
    private AsyncTask<?, ?, ?> loadTask2;
    private TextView titleView;
    private ImageView avatarView;
    private TextView titleView2;
    private DetailParam detailParam;
    private ChatSessionHelper chatListener;
    private boolean chatRoomReady;
    private DiscussDataSource dataSource;
    private Discuss.ChatRoomNum chatRoomNum;
    ChatRoomAdapter1 adapter;
    private long lastUpdateTime;
    private PullRefreshModeController detailHelper;
    private int pageOffset;
    private FloatExpertSubscribeView floatSubscribeView;
    private Call cancelCall;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12073, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_chat_room_new);

        // pageOffset holds the theme's resolved colour int for primary_color_f44236_ac3830.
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
        // floatSubscribeView is assigned only later inside the setup block and stays null when
        // that block is skipped, so the callback must check it.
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
            // getParcelableArrayList returns null when the key is absent, replacing the initial
            // empty list. This is why the room lookups below check for null.
            discussRooms = args.getParcelableArrayList("intent_parcelable_discussroom");
            statRoomTag = args.getString("intent_string_home_team");
            statEntrance = args.getString("intent_string_visit_team");
            // getString yields null when the key is absent. controlRoomId is reset to "" below
            // only for page counts other than 1 and 2.
            controlRoomId = args.getString("intent_string_control_discussromm");
            pageCount = args.getInt("intent_int_control_type_discussroom");
            liveInfo = (EpLiveInfoEntity) args.getSerializable("ep_info");
        }

        // All listeners, receivers and helpers are set up only when expertCardHidden is false and
        // detailParam is non-null. Otherwise the fragment keeps a bare layout and none of the
        // registrations below exist.
        if (!expertCardHidden) {
            if (detailParam != null) {
                // With discussion disabled, the discuss position is cleared so the data source
                // built below receives null.
                if (!isDiscussEnabled()) {
                    detailParam.setDiscussPostion(null);
                }

                floatSubscribeView = (FloatExpertSubscribeView) findViewById(R.id.expert_subscribe_view);
                floatSubscribeView.setOutDuration(300);

                EventBus.getDefault().register(this);

                downloadHelper = new DownloadHelper(getApplicationContext());
                downloadHelper.doBindService();

                recyclerView = refreshView.getRefreshableView();
                detailHelper = new PullRefreshModeController(refreshView);
                if (getActivity() instanceof DetailActivity) {
                    DetailActivity detailActivity = (DetailActivity) getActivity();
                    detailActivity.setPullRefreshController(detailHelper);
                }

                // Any exception from a layout pass is printed and swallowed so the screen does not
                // crash. The children of that pass may be left unlaid until the next layout.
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
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            isDataEmpty = true;
                        }
                        // When the list settles at the last item, nothing loads at the max page
                        // and the new-messages alert is hidden. Otherwise a LoadMoreTask starts
                        // only if no earlier one is still pending or running, so loads never
                        // overlap.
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
                        // At the max page, scrolling upward (dy < 0) lets the adapter drain its
                        // pending entries.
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
                        // A Boolean tag marks the alert as a request for a full room refresh. The
                        // tag is cleared first so the next click falls back to scrolling.
                        if (contentView2.getTag() instanceof Boolean) {
                            contentView2.setTag(null);
                            refreshRoom();
                        } else {
                            // Otherwise this measures the distance from the last visible content
                            // row (footers excluded) to the last content row. For example, last
                            // visible 45 with 1 footer gives 44; with getItemCountHF() = 200 the
                            // distance is |44 - 199| = 155, which is 100 or more, so the list
                            // jumps. With a non-linear manager, last is -1 and the distance equals
                            // the item count.
                            RecyclerView.LayoutManager manager = ((RecyclerView) refreshView.getRefreshableView()).getLayoutManager();
                            int last = manager instanceof LinearLayoutManager ? ((LinearLayoutManager) manager).findLastVisibleItemPosition() - adapter.getFootSize() : -1;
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
                dataController.setEmptyHint(
                        "此时你说的都是话题", ThemeResolver.getThemeResId(getActivity(), R.attr.personal_center_message_no),
                        "说两句", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12192, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // detailActivity is assigned further down and only for a
                                // DetailActivity host. Until then, and for other hosts, the button
                                // does nothing.
                                if (detailActivity != null) {
                                    detailActivity.showSpeakTip(true);
                                }
                            }
                        });

                dataController.setOnStateChangeListener(refreshStateListener);
                dataController.setOnRefreshViewRefreshListener(refreshListener);

                loadingView = findViewById(R.id.btn_switch_room);
                loadingView.setOnClickListener(this);

                // 1 hides the switch-room button and 2 shows it, both keeping controlRoomId. Any
                // other value shows the button and clears controlRoomId to "".
                if (pageCount == 1) {
                    loadingView.setVisibility(View.GONE);
                } else if (pageCount == 2) {
                    loadingView.setVisibility(View.VISIBLE);
                } else {
                    controlRoomId = "";
                    loadingView.setVisibility(View.VISIBLE);
                }

                // The data source is keyed by getDiscussKey() and the discuss position, which may
                // be null after the check above.
                dataSource = new DiscussDataSource(context,
                        getDiscussKey(), detailParam.getDiscussPostion());
                dataController.setDataSource(dataSource);
                adapter = new ChatRoomAdapter1();
                dataController.setAdapter(adapter);
                adapter.setItemListener(discussActionListener);
                emptyListener.setChatAdapter(adapter);
                restoreRooms();
                dataHelper = new ChatGrassLoader();

                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                // This receiver is unregistered in onDestroy.
                getActivity().registerReceiver(networkReceiver, filter);

                if (getActivity() instanceof DetailActivity) {
                    detailActivity = (DetailActivity) getActivity();
                    detailActivity.addOffsetListener(appBarOffsetListener);
                    lastFrom = detailActivity.getCurrentPageKey();
                }


                initPlacard();
                initRewardView();
                updateLiveEntries(true);

                // This listener is removed in onDestroy.
                AccountManager.addListener(chatRoomListener);
            }
        }

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12148, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dataController != null) {
            dataController.destory();
        }
        LocalStorageProvider.settingsStorage().unregister(prefChangeListener);

        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered. That happens whenever the setup block in onCreateViewLazy was skipped, so
        // the exception is swallowed here.
        try {
            Activity activity = this.getActivity();
            if (null != activity) {
                activity.unregisterReceiver(networkReceiver);
            }
        } catch (Exception ignored) {
        }

        AccountManager.removeListener(chatRoomListener);
        cancelTasks();
        cancelDiscussCall();
        cancelDetailCall();
        super.onDestroy();
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12089, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
        downloadHelper.release();
        adapterHelper.release();

        if (chatListener != null) {
            chatListener.reset();
        }
        if (floatSubscribeView != null) {
            floatSubscribeView.clearAll();
        }
        // Drops every pending dispatchHandler message so none runs after the view is gone.
        dispatchHandler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onFragmentStartLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStartLazy();
        lastEventTime = System.currentTimeMillis();
        // firstLoad makes startStatistics run once per fragment instance, while lastEventTime is
        // reset on every start.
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
        // Statistics are not stopped when the activity is finishing.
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
        GuessPayConfig.setSecondary("综合内页_聊天室");
    }

    /**
     * Scrolls to the adapter's final position, headers and footers included. An empty adapter
     * causes no scroll, but the alert is still hidden. closePro dismisses the popup first.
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

    /**
     * Removing before adding keeps at most one copy of topSpaceDecoration attached, whatever the
     * previous state was.
     */
    private void toggleItemDecoration(boolean enlarge) {
        if (PatchProxy.proxy(new Object[]{new Byte(enlarge ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12153, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        recyclerView.removeItemDecoration(topSpaceDecoration);
        emptyListener.setEnlarged(enlarge);
        if (enlarge) {
            recyclerView.addItemDecoration(topSpaceDecoration);
        }
    }

    /**
     * Pausing records whether the list was at the bottom in isSubscribed before cancelling tasks
     * and stopping listeners. Resuming uses that value to decide whether to scroll back down.
     */
    private void setPageActive(boolean active) {
        if (PatchProxy.proxy(new Object[]{new Byte(active ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12136, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!active) {
            isSubscribed = isLastItemVisible();
            cancelTasks();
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

            // isLoadingMore acts as a first-activation flag here. Only the first activation
            // refreshes the room. Later ones wait 200 ms, restore the bottom position if it was
            // held, then start the info task.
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
                        startInfoTask();
                    }
                }, 200);
            }


        }
    }

    /**
     * Returns the first room whose id matches, comparing with TextUtils.equals so a null id is
     * allowed. Returns null when the list is null or nothing matches.
     */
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
     * When short_name is empty, the full name is used with every "房间" removed. Returns "" for a
     * null list or no match.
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
            // Success and failure are both ignored. Only the Call is kept in cancelCall.
            cancelCall = HttpClient.newBuilder()
                    .url("https://chat-api.example/chat/enter")
                    .addParam("filename", getDiscussKey())
                    .addParam("room_id", roomId)
                    .build()
                    .enqueue(new StringBodyCallback() {
                        @Override
                        public void onFailure(Throwable e) {
                        }

                        @Override
                        public void onSuccess(int i, String s) throws Exception {
                        }
                    });
        }
    }

    /**
     * Reports whether any room's id equals roomId exactly. A null list gives false.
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

}

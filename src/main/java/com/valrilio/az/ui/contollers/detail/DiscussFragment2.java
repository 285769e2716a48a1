/*
 * Shows the full comment list of a detail page in a lazily created fragment. onCreateViewLazy
 * reads the detail parameter, room list and vote settings from the arguments. It then wires a
 * pull-to-refresh RecyclerView to a ListMvcHelper, which feeds pages from a DiscussDataSource into
 * a section adapter. It starts the first refresh itself, except for recorded-video items, where
 * the user taps to load. The stateListener reacts to each refresh and load-more: it hands loaded
 * data to the host activity and the room presenter, scrolls to a requested room or hot-comment
 * position, and chains extra loads while the list is short. Page enter and exit events go to
 * StatisticsReporter, keyed by the activity's page key.
 */
package com.valrilio.az.ui.contollers.detail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.net.discuss.DiscussDataSource;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.detail.CommentUp;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.DetailRecyAdapter;
import com.valrilio.az.ui.contollers.common.VideoAdvLazyFragment;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.CommentEmptyController;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.RetryLoadMoreView;
import com.valrilio.az.ui.views.recycler.PinnedHeaderItemDecoration;
import com.valrilio.app.utils.LayoutUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;

/**
 * 完整评论/全部评论
 */
public class DiscussFragment2 extends VideoAdvLazyFragment implements DiscussView2, AdapterProvider,
        SupportOpposeProvider, CommentBarPage {

    /**
     * Read from the arguments in onCreateViewLazy; its discuss position is cleared once that
     * position has been scrolled to, so the jump happens once.
     */
    private DetailParam detailParam;
    private DiscussDataSource dataSource;
    /**
     * Bound in onCreate and released in onDestroy, so it outlives the lazily created view that
     * hands it to the adapter.
     */
    private DownloadHelper downloadService;
    private PullToRefreshRecylerview refreshLayout;

    /**
     * Replaced by the argument list in onCreateViewLazy, which may be null; getRoomName, hasRoom
     * and the header click check for that.
     */
    private ArrayList<DiscussRoom> discussRooms = new ArrayList<DiscussRoom>();

    /**
     * Holds a scrollToDiscussPosition request made before the RecyclerView existed; the next
     * finished refresh consumes it and resets it to false.
     */
    private boolean scrollPending = false;
    /**
     * Stamped on every lazy start and used by stopStatistics as the start of the stay duration.
     */
    private long enterTimeMillis;
    /**
     * Turns true at the first refresh start and from then on disables the tap-to-load retry view.
     */
    private boolean hasRefreshed;
    private boolean disableStep;
    private SupportOpposeParam supportOpposeParam;

    /**
     * If set through setViewInitSkipped before the view is created, onCreateViewLazy stops after
     * inflating the layout, leaving list, adapter and page helper null.
     */
    private boolean viewInitSkipped = false;

    /**
     * Recorded-video items are not refreshed automatically, so their retry view triggers the first
     * refresh; pageHelper is read at tap time, after onCreateViewLazy has assigned it, not when
     * this factory is built.
     */
    private MvcHelperFactory.DefaultLoadViewFactory getLoadViewFactory() {
        if (detailParam != null && detailParam.isRecordVideoType()) {
            return new RetryLoadMoreView("点击显示评论", new RetryLoadMoreView.RetryCallback() {
                @Override
                public void onRetry() {
                    pageHelper.refresh();
                }

                @Override
                public boolean isRetryDisabled() {
                    return hasRefreshed;
                }
            });
        }
        return new MvcHelperFactory.DefaultLoadViewFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper must exist before onCreateViewLazy, which passes it to the adapter.
        downloadService = new DownloadHelper(getApplicationContext());
        downloadService.doBindService();
        roomHelper.setContext(getContext());

        supportOpposeParam = new SupportOpposeParam();
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        final Context applicationContext = getApplicationContext();
        Bundle args = getArguments();
        // The arguments must carry the detail parameter, because it is dereferenced below without
        // a null check.
        detailParam = (DetailParam) args
                .getSerializable("intent_detailparam_detailparam");
        discussRooms = args
                .getParcelableArrayList("intent_parcelable_discussroom");

        disableStep = args.getBoolean("intent_disable_step");
        CommentUp commentUp = (CommentUp) args.getSerializable("intent_comment_up");
        // Fills the vote parameter created in onCreate before the adapter receives it further
        // down.
        SupportOpposeIconCache.getInstance().bindCommentWithParam(getContext(), commentUp, disableStep, supportOpposeParam);

        matchId = detailParam.getMatchId();
        setContentView(R.layout.fragment_discuss2);

        // Everything after this point needs the views, so a skipped init returns right after
        // inflating.
        if (viewInitSkipped) {
            return;
        }

        headerLayout = (LinearLayout) findViewById(R.id.discuss_header_ll);
        headerTextView = (TextView) findViewById(R.id.item_detailhead_textView);
        // The header text gets transparent colours and no drawables, and is hidden further down.
        headerTextView.setBackgroundResource(R.color.color_00000000);
        headerTextView.setTextColor(getResources().getColor(R.color.color_00000000));
        headerTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

        refreshLayout = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        recyclerView = refreshLayout.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        if (getActivity() instanceof DetailActivity) {
            DetailActivity activity = (DetailActivity) getActivity();
            activity.addAppBarLayoutChangedListener(refreshLayout);
        }

        final PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration.Builder(-4097)
                .build();
        recyclerView.addItemDecoration(decoration);

        MvcHelperFactory.DefaultLoadViewFactory factory = getLoadViewFactory();

        ViewCompat.setNestedScrollingEnabled(recyclerView, true);

        // The host activity is cast to OnCommentClickListener for the empty-state controller, so
        // any host must implement it.
        pageHelper = MvcHelperFactory.createHelper(refreshLayout, new CommentEmptyController((OnCommentClickListener) getActivity(), detailParam.isDisableComment()), factory);

        DetailRecyAdapter.DisableStepChecker checker = new DetailRecyAdapter.DisableStepChecker() {
            @Override
            public boolean isDisableStep() {
                return disableStep;
            }
        };
        headerTextView.setVisibility(View.GONE);
        adapter = new DetailRecyAdapter(getActivity(), pageHelper,
                downloadService, detailParam, 272,
                checker);

        // The data source is built before the detail object's create time is copied into it, when
        // the activity has one.
        dataSource = new DiscussDataSource(applicationContext, detailParam.getDiscussKey(), 17, detailParam.getDiscussPostion());

        DetailParamsModel detailParamsModel = ManagerLocator.findDetailParams(getActivity());
        if (detailParamsModel != null && detailParamsModel.getDetailObject() != null) {
            dataSource.setCreateTime(detailParamsModel.getDetailObject().createtime);
        }

        adapter.setBackgroundTag("赛事");
        adapter.setSupportOpposeParam(supportOpposeParam);

        if (getActivity() instanceof DetailActivity) {
            DetailActivity detailActivity = (DetailActivity) getActivity();
            adapter.setStatisticsParams(new StatisticsParams(null, detailActivity.getTypePageName(), null));
        }

        // The detail adapter is wrapped in a section adapter; listener, adapter and data source
        // must all be set on the helper before the refresh below.
        sectionAdapter = new DetailRecyAdapter.DetailAdvSectionAdapter(getActivity(), adapter);
        pageHelper.setOnStateChangeListener(stateListener);
        pageHelper.setAdapter(sectionAdapter);
        pageHelper.setDataSource(dataSource);
        pageHelper.setEmptyTip("还没有人评论，赶紧抢个沙发吧", "发表", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailActivity activity = (DetailActivity) getActivity();
            }
        });

        // Recorded-video items wait for the retry tap instead of loading here.
        if (detailParam == null || !detailParam.isRecordVideoType()) {
            pageHelper.refresh();
        }

        headerLayout.setOnClickListener(roomClickListener);
        // Registered here and unregistered in onDestroyViewLazy, so font-size updates follow the
        // view's lifetime.
        LocalStorageProvider.getSettings().register(prefsListener);

        if (getActivity() instanceof DetailActivity) {
            // pageKey captures the activity's current page at view creation; the statistics code
            // compares it with the activity's from and current keys.
            activity5 = (DetailActivity) getActivity();
            pageKey = activity5.getCurrentPageKey();
        }

        LayoutUtils.applyLoadViewType(pageHelper, LayoutType.DETAIL_FIRST_TAB);
        reportPageView();
    }

    private void reportPageView() {
        // Falls back to an empty URL when there is no detail parameter.
        String detailUrl = detailParam != null ? detailParam.getDetailUrl() : "";
        adapter.setupStatistics(recyclerView, sectionAdapter, "综合内页",
                "赛事", "评论列表页", detailUrl);

        if (dataSource != null) {
            adapter.addSupportParams(dataSource.getExtraParams());
        }
    }

    private void reportPullRefresh() {
        StatisticsReporter.reportEvent("事件", "内页下拉刷新", new StatisticsParams(pageKey, "综合内页", ""));
    }

    DiscussView.DiscussPresenter roomHelper = new DiscussView.DiscussPresenter();
    private DetailRecyAdapter adapter;
    private ListMvcHelper<DetailData> pageHelper;

    /**
     * Drives what happens around each page load; onStartRefresh resets the counters that the two
     * end callbacks use.
     */
    private final OnStateChangeListener<DetailData> stateListener = new OnStateChangeListener<DetailData>() {
        @Override
        public void onEndLoadMore(IDataAdapter<DetailData> adapter,
                                  DetailData data) {
            if (data != null) {
                FragmentActivity activity = getActivity();
                if (DiscussFragment2.this.adapter != null) {

                    if (activity instanceof DetailActivity) {
                        ((DetailActivity) activity).onDataLoaded(DiscussFragment2.this, DiscussFragment2.this.adapter.getData());
                    }

                    roomHelper.updateFromDetail(DiscussFragment2.this.adapter.getData());

                    // Worked trace after a short refresh: onEndRefresh starts one load, then this
                    // callback raises the count to 1 and 2 and loads again, and at 3 it stops, so
                    // at most three loads chain while fewer than 20 items show.
                    if (pageHelper != null) {
                        pageHelper.setAutoLoadMore(true);

                        // 条目不足 20 条时继续加载，最多自动加载 3 次
                        ++loadMoreCount;
                        if (DiscussFragment2.this.adapter.getItemCount() < 20 && loadMoreCount < 3)
                            pageHelper.loadMore();
                    }

                }
            }
        }

        @Override
        public void onEndRefresh(IDataAdapter<DetailData> adapter,
                                 DetailData data) {
            // onLazyLoad here and onLazyUnload in onStartRefresh bracket every refresh, even one
            // that returns no data.
            onLazyLoad();
            // Unlike the load-more path, this casts without an instanceof check, so the host must
            // be a DetailActivity when a refresh ends.
            DetailActivity context = (DetailActivity) getActivity();
            if (data == null || context == null) {
                return;
            }

            context.onDataLoaded(DiscussFragment2.this, DiscussFragment2.this.adapter.getData());
            roomHelper.updateFromDetail(DiscussFragment2.this.adapter.getData());

            // hotDiscussCount stays -1 until a refresh returns a hot-comment list.
            if (data.getHotDiscussBeans() != null) {
                hotDiscussCount = data.getHotDiscussBeans().size();
            }

            // A requested room wins and is cleared; otherwise a pending scroll goes five rows past
            // the hot items (3 hot items give position 8); otherwise the list returns to the top.
            DiscussPositionBean discussPositionBean = detailParam.getDiscussPostion();
            if (discussPositionBean != null) {
                detailParam.setDiscussPostion(null);
                DiscussFragment2.this.adapter.scrollToRoom(discussPositionBean.getId(), discussRooms, 0);
            } else if (scrollPending && hotDiscussCount != -1) {
                recyclerView.smoothScrollToPosition(hotDiscussCount + 5);
            } else {
                recyclerView.smoothScrollToPosition(0);
            }
            scrollPending = false;

            // Here adapter is the listener's IDataAdapter parameter, while the item count comes
            // from the fragment's adapter; a short but non-empty first page starts the chained
            // loading.
            if (DiscussFragment2.this.adapter.getItemCount() < 20 && !adapter.isEmpty()) {
                pageHelper.loadMore();
            }
        }

        @Override
        public void onStartLoadMore(IDataAdapter<DetailData> adapter) {
        }

        @Override
        public void onStartRefresh(IDataAdapter<DetailData> adapter) {
            // Runs on every refresh start, so entry is reported again on each refresh unless
            // startStatistics skips it.
            startStatistics();

            // Only refreshes after the first are reported as pull-to-refresh.
            if (!firstRefresh) {
                reportPullRefresh();
            }
            firstRefresh = false;
            // Resets the chained-load counter so each refresh gets its own load limit.
            loadMoreCount = 0;
            hasRefreshed = true;
            onLazyUnload();
        }
    };

    private RecyclerView recyclerView;
    private LinearLayout headerLayout;
    private TextView headerTextView;
    private DetailRecyAdapter.DetailAdvSectionAdapter sectionAdapter;
    private DetailActivity activity5;
    private String pageKey = null;
    private String fromKey = null;


    /**
     * A font-size change reloads the scale and redraws every row of the adapter.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if ("detail_int_news_fontsize".equals(key)) {
                adapter.loadFontScale();
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Reports nothing until onCreateViewLazy has found a DetailActivity, or when the activity's
     * from key equals this page's key.
     */
    private void startStatistics() {
        if (activity5 == null) {
            return;
        }
        fromKey = activity5.getFrom();
        if (TextUtils.equals(fromKey, pageKey)) {
            return;
        }

        String style = activity5.getHeadSectionStyle2();
        StatisticsReporter.report("综合内页", "进入页面", new StatisticsParams(activity5.getMatchId(),
                detailParam.getDiscussKey(), activity5.getType2(), fromKey, activity5.getHostName(),
                activity5.getVisitName(), null, pageKey).setViewType(style).setTag(getTabTitle()));
    }

    /**
     * The duration spans from the last lazy start to now; after reporting the exit, the activity's
     * discuss key is set to this page key.
     */
    private void stopStatistics() {
        long now = System.currentTimeMillis();
        String duration = StatisticsReporter.formatDuration(enterTimeMillis, now);
        if (activity5 == null) {
            return;
        }
        fromKey = activity5.getFrom();
        String style = activity5.getHeadSectionStyle2();
        StatisticsReporter.report("综合内页", "退出页面", new StatisticsParams(activity5.getMatchId(),
                null, activity5.getType2(), fromKey, activity5.getHostName(),
                activity5.getVisitName(), duration, pageKey).setViewType(style));

        activity5.setDiscussKey(pageKey);
    }

    View.OnClickListener roomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Room switching is offered only when there is more than one room.
            if (v == headerLayout && discussRooms != null && discussRooms.size() > 1) {
                showRoomDialog(discussRooms, true);
            }
        }
    };

    @Override
    public SupportOpposeParam getSupportOpposeParam() {
        return supportOpposeParam;
    }

    /**
     * Does nothing until the page helper has been created.
     */
    public void refreshData() {
        if (pageHelper != null)
            pageHelper.refresh();
    }

    @Override
    public boolean isDisableStep() {
        return disableStep;
    }

    @Override
    public void onActivityFinish() {
        super.onActivityFinish();

        // On finish, exit is reported only if this page is still the activity's current page;
        // onFragmentStopLazy skips reporting while finishing, so only one of the two paths
        // reports.
        if (activity5 != null && TextUtils.equals(activity5.getCurrentPageKey(), pageKey)) {
            stopStatistics();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != downloadService)
            downloadService.release();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Undoes the listener registration and releases the helper and adapter made in
        // onCreateViewLazy.
        LocalStorageProvider.getSettings().unregister(prefsListener);
        if (pageHelper != null) {
            pageHelper.destory();
        }
        if (adapter != null) {
            adapter.release();
        }
    }

    boolean firstStart = true;

    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        enterTimeMillis = System.currentTimeMillis();
        // Entry is reported only on the first lazy start; later entries come from startStatistics
        // at each refresh start.
        if (firstStart) {
            startStatistics();
            firstStart = false;
        }

    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // While the activity finishes, onActivityFinish handles the exit report instead.
        if (!isActivityFinish()) {
            stopStatistics();
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
    }

    @Override
    public Statistics onStatistics() {
        // A missing, empty or "0" match id, or no detail parameter, selects the ordinary page
        // labels; any other case gets the match labels.
        if (TextUtils.isEmpty(matchId) || detailParam == null || "0".equals(matchId)) {
            return new Statistics("普通内页", "评论", "", matchId);
        } else {
            return new Statistics("综合内页", "完赛评论", "", matchId);
        }
    }

    private String matchId;

    private boolean firstRefresh = true;

    /**
     * 设置评论列表滑动位置
     *
     * @param position
     */
    public void setSelection(int position) {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public void reloadDiscuss() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Linear search by id; returns an empty string when the list is null or no room matches.
     */
    private String getRoomName(String roomId) {
        if (discussRooms == null) {
            return "";
        }
        for (DiscussRoom room : discussRooms) {
            if (room.id.equals(roomId)) {
                return room.name;
            }
        }
        return "";
    }

    /**
     * Same search as getRoomName, reporting only whether a room with the id exists.
     */
    private boolean hasRoom(String roomId) {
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

    /**
     * A value of -1 means no refresh has reported hot comments yet; scrolls past the hot section
     * are skipped while it holds that value.
     */
    private int hotDiscussCount = -1;

    @Override
    public DetailRecyAdapter getAdapter() {
        return adapter;
    }

    /**
     * 滚动到热议话题的位置
     *
     * @param autoScroll 是否自动滚动
     */
    public void scrollToDiscussPosition(boolean autoScroll) {
        if (recyclerView != null) {
            // A room request is consumed on first use; without one, the scroll goes five rows past
            // the hot items once their count is known.
            final DiscussPositionBean discussPositionBean = detailParam.getDiscussPostion();
            if (discussPositionBean != null) {
                detailParam.setDiscussPostion(null);
                adapter.scrollToRoom(discussPositionBean.getId(), discussRooms, 0);
            } else if (hotDiscussCount != -1) {
                recyclerView.smoothScrollToPosition(hotDiscussCount + 5);
            }
        } else {
            // Before the view exists only the flag is stored, and the next finished refresh
            // performs the scroll.
            scrollPending = autoScroll;
        }
    }

    /**
     * Counts load-more completions since the last refresh start; onEndLoadMore compares it against
     * 3.
     */
    private int loadMoreCount = 0;

    public void setViewInitSkipped(boolean viewInitSkipped) {
        this.viewInitSkipped = viewInitSkipped;
    }

    /**
     * 弹出房间选择对话框，并记录点击和选择的统计
     *
     * @param discussRooms
     */
    private void showRoomDialog(ArrayList<DiscussRoom> discussRooms, boolean zq_discuss_filter) {
        // The tap is reported before the dialog opens, and each selection is reported with the
        // chosen room's name.
        StatisticsReporter.report("综合内页", "点击房间切换", new StatisticsParams(matchId, "", "", ""));
        RoomDialog dialog = new RoomDialog(getActivity(), discussRooms, zq_discuss_filter);
        dialog.setListener(new RoomDialog.RoomSelectListener() {
            @Override
            public void onRoomSelected(DiscussRoom room) {
                StatisticsReporter.report("综合内页", "选择" + room.name, new StatisticsParams(matchId, "", "", ""));
            }
        });

        dialog.show();
    }

    @Override
    public void closeDiscuss() {

    }
}

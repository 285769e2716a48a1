/*
 * Shows a team's schedule as a list of grouped match rows that two filter strips can narrow.
 * onCreateViewLazy reads the request URL and sport flag from the arguments, builds the views, then
 * loadData fetches the schedule. A successful response is copied into the schedules field, fills
 * the filter strips, and is shown scrolled to the group and row the response names. Each later
 * filter change rebuilds a filtered copy of schedules in an Rx pipeline and scrolls to the match
 * whose start time is nearest the server clock. Resume and pause send page enter and exit
 * analytics through the host activity when it is a BaseDataActivity, and most methods first ask
 * PatchProxy with changeQuickRedirect and return early when it reports the call as supported.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.FootabllTeamScheduleBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.adapter.FootballTeamScheduleAdapter;
import com.valrilio.az.ui.contollers.data.adapter.TeamScheduleLeftFilterAdapter;
import com.valrilio.az.ui.contollers.data.adapter.TeamScheduleRightFilterAdapter;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.recycler.PinnedHeaderItemDecoration;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.Analytics;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import okhttp3.Call;

/**
 * Acts as the listener for both filter adapters, so a tap on either strip lands in
 * onFilterSelected or onFilterChanged and ends in filterSchedules.
 */
public class FootballTeamScheduleFragment extends LazyFragment implements ReadyCheckable, TeamScheduleLeftFilterAdapter.OnFilterSelectedListener, TeamScheduleRightFilterAdapter.OnFilterChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request URL taken from the arguments in onCreateViewLazy; loadData and the retry button both
     * fetch from it.
     */
    private String apiUrl;
    protected RecyclerView recyclerView;
    protected FootballTeamScheduleAdapter adapter;
    /**
     * Wraps the pull-to-refresh list and switches it between loading, content, empty and failure
     * states; it is created in initViews, so loadData must not run before that.
     */
    private StatusLayoutManager statusView;
    /**
     * The request in flight, if any; loadData and onDestroyViewLazy cancel it so an older request
     * is not left running when a new one starts or the view goes away.
     */
    private Call call;
    protected LinearLayoutManager layoutManager;
    /**
     * Sport flag from the arguments; it picks the adapter's mode and the football or basketball
     * value sent with each analytics event.
     */
    private boolean isFootball;
    private RecyclerView rightFilterRecycler;
    private LinearLayout filterLayout;
    private TeamScheduleLeftFilterAdapter leftFilterAdapter;
    private TeamScheduleRightFilterAdapter rightFilterAdapter;
    /**
     * Unfiltered working copy of the loaded groups, refilled by setSchedules; filterSchedules only
     * reads it, so clearing every filter brings all rows back.
     */
    private final List<FootabllTeamScheduleBean.ScheduleListBean> schedules = new ArrayList<>();
    /**
     * Subscription of the latest filter pipeline, disposed before a new one starts so an earlier
     * run cannot overwrite a newer result.
     */
    private Disposable disposable;
    /**
     * Time of the last onResumeLazy, used by onPauseLazy to compute the time spent on the page.
     */
    private long lastResumeTime;
    /**
     * Set on the first resume so the page-enter event is sent only once per fragment instance.
     */
    private boolean statisticsSent;
    /**
     * Distance in pixels (40 dp) from the list's top edge at which scrollToPositionWithOffset
     * places the target row; computed once at construction from the application context.
     */
    private int scrollOffset = ScreenUtils2.dpToPx(App.getContext(), 40);

    /**
     * Fetches the schedule from apiUrl and routes the result to the content, empty or retry state;
     * it is also the retry action after a failure.
     */
    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8911, new Class[0], void.class).isSupported) {
            return;
        }
        this.statusView.showLoading();
        // Cancel any earlier request so its callback does not race the new one.
        if (this.call != null && !this.call.isCanceled()) {
            this.call.cancel();
            this.call = null;
        }

        this.call = HttpClientProvider.newCallBuilder().url(this.apiUrl).enqueue(new GsonCallback<BaseDataModel<FootabllTeamScheduleBean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int statusCode, BaseDataModel<FootabllTeamScheduleBean> result) throws Exception {
                if (PatchProxy.proxy(new Object[]{statusCode, result}, this, changeQuickRedirect, false, 8925, new Class[]{int.class, BaseDataModel.class}, void.class).isSupported) {
                    return;
                }
                // Content is shown first; the branches below switch to the empty state when there
                // is nothing to show.
                FootballTeamScheduleFragment.this.statusView.showContent();
                // A response counts as data only when it is non-null, carries the SUCCESS status,
                // and its message is not the literal compared here; anything else shows the empty
                // state.
                if (result != null && result.getStatus() == BaseDataModel.SUCCESS && !TextUtils.equals(result.getMessage(), "暂无数据")) {
                    FootabllTeamScheduleBean data = result.getData();
                    // A missing or empty group list is treated the same as no data.
                    if (data != null && data.getList() != null && data.getList().size() != 0) {
                        // setSchedules keeps a copy for later filtering, updateTags fills the
                        // strips, and scrollToCurrentMatch hands the response's own groups to the
                        // adapter and scrolls.
                        FootballTeamScheduleFragment.this.setSchedules(data.getList());
                        FootballTeamScheduleFragment.this.updateTags(data);
                        FootballTeamScheduleFragment.this.scrollToCurrentMatch(data);
                    } else {
                        FootballTeamScheduleFragment.this.statusView.showEmpty(FootballTeamScheduleFragment.this.getString(R.string.data_empty));
                    }
                } else {
                    FootballTeamScheduleFragment.this.statusView.showEmpty(FootballTeamScheduleFragment.this.getString(R.string.data_empty));
                }

            }

            @Override
            public void onFailure(Throwable error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 8926, new Class[]{Throwable.class}, void.class).isSupported) {
                    return;
                }
                // The retry button reruns the full load, starting again from the loading state.
                FootballTeamScheduleFragment.this.statusView.showFailWithRetry(FootballTeamScheduleFragment.this.getString(R.string.load_error), FootballTeamScheduleFragment.this.getString(R.string.refresh_retry), new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8927, new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        FootballTeamScheduleFragment.this.loadData();
                    }
                });
            }
        });
    }

    /**
     * Binds the filter strips and the main list; it must run before loadData because the success
     * and failure callbacks use statusView, adapter and the filter views created here.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8910, new Class[0], void.class).isSupported) {
            return;
        }
        this.filterLayout = (LinearLayout) this.findViewById(R.id.ll_filter);
        RecyclerView selectLeftRecyclerView = (RecyclerView) this.findViewById(R.id.rv_select_left);
        this.rightFilterRecycler = (RecyclerView) this.findViewById(R.id.rv_select_right);
        // Both filter strips scroll horizontally.
        selectLeftRecyclerView.setLayoutManager(new LinearLayoutManager(App.getContext(), RecyclerView.HORIZONTAL, false));
        selectLeftRecyclerView.setAdapter(this.leftFilterAdapter = new TeamScheduleLeftFilterAdapter());
        // This fragment receives both strips' callbacks, which end in filterSchedules.
        this.leftFilterAdapter.setOnFilterSelectedListener(this);
        this.rightFilterRecycler.setLayoutManager(new LinearLayoutManager(App.getContext(), RecyclerView.HORIZONTAL, false));
        this.rightFilterAdapter = new TeamScheduleRightFilterAdapter();
        this.rightFilterRecycler.setAdapter(this.rightFilterAdapter);
        this.rightFilterAdapter.setOnFilterChangedListener(this);
        PullToRefreshRecylerview pullToRefreshRecylerview = (PullToRefreshRecylerview) this.findViewById(R.id.pullToRefreshRecylerview);
        // Pull-to-refresh is turned off; the widget serves only as the host for the status layout
        // and its inner RecyclerView.
        pullToRefreshRecylerview.setMode(PullToRefreshBase.Mode.DISABLED);
        this.statusView = new StatusLayoutManager(pullToRefreshRecylerview);
        this.recyclerView = pullToRefreshRecylerview.getRefreshableView();
        this.layoutManager = new LinearLayoutManager(App.getContext());
        this.recyclerView.setLayoutManager(this.layoutManager);
        // Adapter mode follows isFootball, so the arguments must be read before this runs.
        this.adapter = new FootballTeamScheduleAdapter(this.isFootball);
        PinnedHeaderItemDecoration decoration = (new PinnedHeaderItemDecoration.Builder(-4097)).build();
        this.recyclerView.addItemDecoration(decoration);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }

    private void initEvents() {
    }

    /**
     * Sends the page-enter event, then stores a page label built from the sport and the activity's
     * initSwipeBack value through setFrom2.
     */
    private void startStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8916, new Class[0], void.class).isSupported) {
            return;
        }

        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            String referrer = activity.getFrom();
            String pageId = activity.initSwipeBack();
            String eventId = activity.getEventAction();

            // The event carries the share content as name, plus referrer, sport, page id and event
            // action from the host activity.
            Analytics.trackPageEvent("球队资料页", "进入页面"
                    , new StatisticsParams()
                            .setName(activity.getShareContent())
                            .setNewDataTeam(referrer,
                                    isFootball ? "football" : "basketball",
                                    pageId, eventId)
            );
            activity.setFrom2((isFootball ? "足球球队资料页_" : "篮球球队资料页_") + activity.initSwipeBack());
        }

    }

    @Override
    public boolean isReady() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8913, new Class[0], boolean.class);
        // Ready means the list is scrolled to its top, with position 0 fully visible; an empty
        // list has no completely visible item, so it reports false.
        return proxyResult.isSupported ? (Boolean) proxyResult.result : this.layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
    }

    /**
     * Arguments must be read before initViews because the adapter takes isFootball, and initViews
     * must run before loadData because loading shows its state on statusView. The arguments bundle
     * is the one set by newInstance.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8908, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        this.setContentView(R.layout.fragment_football_team_schedule);
        this.apiUrl = this.getArguments().getString("apiUrl");
        this.isFootball = this.getArguments().getBoolean("isFootball");
        this.initViews();
        this.loadData();
        this.initEvents();
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8909, new Class[0], void.class).isSupported) {
            return;
        }
        // Cancels an unfinished request so its callbacks do not update views that are being torn
        // down.
        super.onDestroyViewLazy();
        if (this.call != null && !this.call.isCanceled()) {
            this.call.cancel();
            this.call = null;
        }

    }

    /**
     * Sends the page-exit event with the time since the last resume, formatted by
     * Analytics.formatDuration.
     */
    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8915, new Class[0], void.class).isSupported) {
            return;
        }

        super.onPauseLazy();

        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            String duration = Analytics.formatDuration(this.lastResumeTime, System.currentTimeMillis());
            String referrer = activity.getFromReferrer();
            String pageId = activity.getPageId();
            String eventId = activity.getEventAction();

            Analytics.trackPageEvent("球队资料页", "退出页面"
                    , new StatisticsParams()
                            .setName(activity.getShareContent())
                            .setNewDataTeam(referrer,
                                    isFootball ? "football" : "basketball",
                                    pageId, eventId)
                            .setDuration(duration)
            );
        }
    }

    /**
     * Records the resume time for onPauseLazy. The first resume sends the enter event, which also
     * sets the page label; later resumes only rewrite the label without sending another enter
     * event.
     */
    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8914, new Class[0], void.class).isSupported) {
            return;
        }

        super.onResumeLazy();
        this.lastResumeTime = System.currentTimeMillis();
        if (!statisticsSent) {
            statisticsSent = true;
            startStatistics();
        } else if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            activity.setFrom2((isFootball ? "足球球队资料页_" : "篮球球队资料页_") + activity.initSwipeBack());
        }
    }

    /**
     * Stores apiUrl and isFootball in the arguments bundle, where onCreateViewLazy reads them
     * back; Android keeps fragment arguments across recreation.
     */
    public static FootballTeamScheduleFragment newInstance(String apiUrl, boolean isFootball) {
        // The boolean is passed to PatchProxy as a byte: 1 for true, 0 for false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{apiUrl, isFootball ? (byte) 1 : 0}, (Object) null, changeQuickRedirect, true, 8907, new Class[]{String.class, Boolean.TYPE}, FootballTeamScheduleFragment.class);
        if (proxyResult.isSupported) {
            return (FootballTeamScheduleFragment) proxyResult.result;
        } else {
            FootballTeamScheduleFragment fragment = new FootballTeamScheduleFragment();
            Bundle bundle = new Bundle();
            bundle.putString("apiUrl", apiUrl);
            bundle.putBoolean("isFootball", isFootball);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Turns the response's group key and in-group index into a flat adapter position, counting one
     * header row per group plus its items. Example: groups with 3, 2 and 4 items, position equal
     * to the second group's key, sub_position 1. The first group adds 3 + 1 = 4 and the match adds
     * 1, then 1, giving 6: the second item of the second group, whose header is at 4.
     */
    public void scrollToCurrentMatch(FootabllTeamScheduleBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 8912, new Class[]{FootabllTeamScheduleBean.class}, void.class).isSupported) {
            return;
        }

        int position = bean.getPosition();
        int sub_position = bean.getSub_position();
        List<FootabllTeamScheduleBean.ScheduleListBean> lists = bean.getList();
        int scrollPosition = 0;
        for (int i = 0; i < lists.size(); i++) {
            FootabllTeamScheduleBean.ScheduleListBean it = lists.get(i);
            int key = it.getKey();
            List<FootabllTeamScheduleBean.ScheduleBean> lists2 = it.getList();
            if (key != position) {
                // A group with a null list still takes one header row.
                if (lists2 == null) {
                    ++scrollPosition;
                } else {
                    scrollPosition += lists2.size() + 1;
                }
            } else {
                // sub_position is a zero-based index inside the group; zero or negative values
                // land on the group's first item.
                if (sub_position > 0) {
                    scrollPosition += sub_position;
                }

                // Steps past the matched group's header row.
                ++scrollPosition;
                break;
            }
        }

        // If no group key matched, scrollPosition ends as the total number of rows. The adapter
        // gets the response's own list here, not the copy held in schedules.
        this.adapter.setData(lists);
        // The final placement comes from scrollToPositionWithOffset, which puts the row
        // scrollOffset pixels from the top edge.
        this.recyclerView.scrollToPosition(scrollPosition);
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(scrollPosition, this.scrollOffset);
    }

    /**
     * Hides the whole filter bar when both tag lists are empty. Otherwise it shows the bar,
     * preselects the first left tag, and shows the right strip only when it has items.
     */
    private void updateTags(@NonNull FootabllTeamScheduleBean scheduleBean) {
        if (PatchProxy.proxy(new Object[]{scheduleBean}, this, changeQuickRedirect, false, 8918, new Class[]{FootabllTeamScheduleBean.class}, void.class).isSupported) {
            return;
        }
        if (CollectionUtils.isEmpty(scheduleBean.getTag_items()) && CollectionUtils.isEmpty(scheduleBean.getP_tag_items())) {
            this.filterLayout.setVisibility(View.GONE);
        } else {
            this.filterLayout.setVisibility(View.VISIBLE);
            if (!CollectionUtils.isEmpty(scheduleBean.getTag_items())) {
                // The first left tag becomes the initial selection that filterSchedules will read.
                this.leftFilterAdapter.setSelectedItem(scheduleBean.getTag_items().get(0));
                this.leftFilterAdapter.setItems(scheduleBean.getTag_items());
            }
            if (CollectionUtils.isEmpty(scheduleBean.getP_tag_items())) {
                this.rightFilterRecycler.setVisibility(View.GONE);
            } else {
                this.rightFilterRecycler.setVisibility(View.VISIBLE);
                this.rightFilterAdapter.setItems(scheduleBean.getP_tag_items());
            }
        }
    }

    /**
     * Appends bean to list when it passes both filters. The right filter passes when nothing is
     * selected there or the bean's p_tag is among the selections; the left filter passes when the
     * selection is empty, equals the literal checked here, or equals the bean's tag. Example:
     * selected "A", right selections ["x"], bean tag "A" and p_tag "y": the right filter rejects
     * it.
     */
    private static void filterBean(String selected, List<String> rightFilterItems, List<FootabllTeamScheduleBean.ScheduleBean> list, FootabllTeamScheduleBean.ScheduleBean bean) {
        if (PatchProxy.proxy(new Object[]{selected, rightFilterItems, list, bean}, (Object) null, changeQuickRedirect, true, 8922, new Class[]{String.class, List.class, List.class, FootabllTeamScheduleBean.ScheduleBean.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(selected) || TextUtils.equals(selected, "全部")) {
            if (CollectionUtils.isEmpty(rightFilterItems) || rightFilterItems.contains(bean.getP_tag())) {
                list.add(bean);
            }
        } else if ((CollectionUtils.isEmpty(rightFilterItems) || rightFilterItems.contains(bean.getP_tag())) && TextUtils.equals(selected, bean.getTag())) {
            list.add(bean);
        }

    }

    /**
     * Rebuilds schedules from the response as new group objects with new lists, so filtering never
     * shares a list with the response; the match objects inside are the same references. A null
     * group list becomes an empty one, which filterSchedules then drops.
     */
    private void setSchedules(@NonNull List<FootabllTeamScheduleBean.ScheduleListBean> result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8917, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        // Cleared first so a reload replaces the groups rather than appending to them.
        this.schedules.clear();

        for (int i = 0; i < result.size(); ++i) {
            FootabllTeamScheduleBean.ScheduleListBean scheduleListBean = result.get(i);
            FootabllTeamScheduleBean.ScheduleListBean bean = new FootabllTeamScheduleBean.ScheduleListBean();
            bean.setKey(scheduleListBean.getKey());
            bean.setTitle(scheduleListBean.getTitle());
            List<FootabllTeamScheduleBean.ScheduleBean> scheduleBeans = new ArrayList<>();
            if (scheduleListBean.getList() != null) {
                scheduleBeans.addAll(scheduleListBean.getList());
            }

            bean.setList(scheduleBeans);
            this.schedules.add(bean);
        }

    }

    /**
     * Right-strip callback: logs the click with a tag that depends on isSelected, then refilters
     * with the current selections from both strips.
     */
    @Override
    public void onFilterChanged(String value, boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{value, isSelected ? (byte) 1 : 0}, this, changeQuickRedirect, false, 8919, new Class[]{String.class, Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        this.trackEvent(value, "点击主客场", (new StatisticsParams()).setTag(isSelected ? "选中" : "取消选中"));
        this.filterSchedules();
    }

    /**
     * Left-strip callback: logs the chosen value, then refilters.
     */
    @Override
    public void onFilterSelected(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 8920, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.trackEvent(value, "点击筛选赛事", new StatisticsParams());
        this.filterSchedules();
    }

    /**
     * Does nothing until initViews has created both adapters. Selections are read once here, so
     * the pipeline filters with the values current at the time of the click.
     */
    private void filterSchedules() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8921, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.leftFilterAdapter != null && this.rightFilterAdapter != null) {
            final String selected = this.leftFilterAdapter.getSelectedItem();
            final List<String> rightFilterItems = this.rightFilterAdapter.getSelectedItems();
            // Drops an unfinished earlier run so only the newest selection updates the list.
            if (this.disposable != null && !this.disposable.isDisposed()) {
                this.disposable.dispose();
            }

            // The first map builds filtered groups from schedules, the second finds the scroll
            // target, and the subscriber applies both to the adapter and status view.
            this.disposable = Observable.just(this.schedules).map(new Function<List<FootabllTeamScheduleBean.ScheduleListBean>, List<FootabllTeamScheduleBean.ScheduleListBean>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public List<FootabllTeamScheduleBean.ScheduleListBean> apply(List<FootabllTeamScheduleBean.ScheduleListBean> lists) throws Exception {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lists}, this, changeQuickRedirect, false, 8930, new Class[]{List.class}, List.class);
                    if (proxyResult.isSupported) {
                        return (List) proxyResult.result;
                    } else {
                        List<FootabllTeamScheduleBean.ScheduleListBean> result = new ArrayList();

                        // Reads the schedules field directly; each kept group is a fresh header
                        // copy filled by filterBean.
                        for (int i = 0; i < FootballTeamScheduleFragment.this.schedules.size(); ++i) {
                            FootabllTeamScheduleBean.ScheduleListBean schedule = FootballTeamScheduleFragment.this.schedules.get(i);
                            if (schedule != null) {
                                FootabllTeamScheduleBean.ScheduleListBean filteredSchedule = FootballTeamScheduleFragment.this.copyListHeader(schedule);
                                List<FootabllTeamScheduleBean.ScheduleBean> filteredBeans = filteredSchedule.getList();
                                filteredSchedule.setList(filteredBeans);
                                List<FootabllTeamScheduleBean.ScheduleBean> sourceBeans = schedule.getList();
                                if (!CollectionUtils.isEmpty(sourceBeans)) {
                                    for (int j = 0; j < sourceBeans.size(); ++j) {
                                        FootabllTeamScheduleBean.ScheduleBean bean = sourceBeans.get(j);
                                        FootballTeamScheduleFragment.filterBean(selected, rightFilterItems, filteredBeans, bean);
                                    }
                                }

                                // Groups left with no matching rows are dropped, so no header
                                // shows without items.
                                if (!CollectionUtils.isEmpty(filteredBeans)) {
                                    result.add(filteredSchedule);
                                }
                            }
                        }

                        return result;
                    }
                }
            }).map(new Function<List<FootabllTeamScheduleBean.ScheduleListBean>, Pair<List<FootabllTeamScheduleBean.ScheduleListBean>, Integer>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Finds the match closest to the current server time and its position in the adapter
                @Override
                public Pair<List<FootabllTeamScheduleBean.ScheduleListBean>, Integer> apply(List<FootabllTeamScheduleBean.ScheduleListBean> lists) throws Exception {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lists}, this, changeQuickRedirect, false, 8929, new Class[]{List.class}, Pair.class);
                    if (proxyResult.isSupported) {
                        return (Pair) proxyResult.result;
                    } else {
                        // minInequality starts at Long.MAX_VALUE so the first match becomes the
                        // initial candidate; ties keep the earlier match because the test is
                        // strict.
                        long minInequality = Long.MAX_VALUE;
                        // Server time is divided by 1000 before being compared with each
                        // start_time.
                        long now = ConfigManager.getServerTime() / 1000L;
                        int scrollKey = 0;
                        int scrollKeyIndex = 0;

                        int scrollPosition;
                        for (int i = 0; i < lists.size(); ++i) {
                            FootabllTeamScheduleBean.ScheduleListBean it = lists.get(i);
                            List<FootabllTeamScheduleBean.ScheduleBean> scheduleBeans = it.getList();

                            // Each group here came from the first map with a non-empty list, so
                            // getList() needs no null check.
                            for (scrollPosition = 0; scrollPosition < scheduleBeans.size(); ++scrollPosition) {
                                FootabllTeamScheduleBean.ScheduleBean schedule = scheduleBeans.get(scrollPosition);
                                long startTime = schedule.getStart_time();
                                long time = Math.abs(now - startTime);
                                if (minInequality > time) {
                                    minInequality = time;
                                    scrollKey = i;
                                    scrollKeyIndex = scrollPosition;
                                }
                            }
                        }

                        // scrollPosition is reused: after the target is found it becomes the flat
                        // adapter position.
                        scrollPosition = 0;

                        // Each group before the target adds its rows plus one header. Example:
                        // groups of 2 and 3 rows, with the nearest match at index 1 of the second
                        // group, give (2 + 1) + (1 + 1) = 5.
                        for (int i = 0; i < scrollKey; ++i) {
                            FootabllTeamScheduleBean.ScheduleListBean it = lists.get(i);
                            List<FootabllTeamScheduleBean.ScheduleBean> list = it.getList();
                            scrollPosition += list.size() + 1;
                        }

                        // With an empty list the loops do nothing and the result is 1; the
                        // subscriber then shows the empty state and does not scroll.
                        scrollPosition += scrollKeyIndex + 1;
                        return new Pair(lists, scrollPosition);
                    }
                }
            }).compose(RxUtils.ioMainTransformer()).as(RxUtils.autoDispose(this)).subscribe(new Consumer<Pair<List<FootabllTeamScheduleBean.ScheduleListBean>, Integer>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void accept(Pair<List<FootabllTeamScheduleBean.ScheduleListBean>, Integer> pair) throws Exception {
                    if (PatchProxy.proxy(new Object[]{pair}, this, changeQuickRedirect, false, 8928, new Class[]{Pair.class}, void.class).isSupported) {
                        return;
                    }
                    // The adapter is updated even when the result is empty, so a filter that
                    // matches nothing clears the list behind the empty state.
                    FootballTeamScheduleFragment.this.adapter.setData((List) pair.getFirst());
                    if (CollectionUtils.isEmpty(pair.getFirst())) {
                        FootballTeamScheduleFragment.this.statusView.showEmpty(FootballTeamScheduleFragment.this.getString(R.string.data_empty));
                    } else {
                        FootballTeamScheduleFragment.this.statusView.showContent();
                        Integer scrollPosition = pair.getSecond();
                        // Same two-step scroll as scrollToCurrentMatch, placing the nearest match
                        // scrollOffset pixels from the top.
                        FootballTeamScheduleFragment.this.recyclerView.scrollToPosition(scrollPosition);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) FootballTeamScheduleFragment.this.recyclerView.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(scrollPosition, FootballTeamScheduleFragment.this.scrollOffset);
                    }

                }
            }, new Consumer<Throwable>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Errors leave the current list and status view as they were.
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            });
        }

    }

    /**
     * Copies only a group's key and title and gives it a new empty list for filterBean to append
     * to; the source group's list is left untouched.
     */
    private FootabllTeamScheduleBean.ScheduleListBean copyListHeader(@NonNull FootabllTeamScheduleBean.ScheduleListBean schedule) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{schedule}, this, changeQuickRedirect, false, 8923, new Class[]{FootabllTeamScheduleBean.ScheduleListBean.class}, FootabllTeamScheduleBean.ScheduleListBean.class);
        if (proxyResult.isSupported) {
            return (FootabllTeamScheduleBean.ScheduleListBean) proxyResult.result;
        } else {
            FootabllTeamScheduleBean.ScheduleListBean schedule2 = new FootabllTeamScheduleBean.ScheduleListBean();
            schedule2.setKey(schedule.getKey());
            schedule2.setTitle(schedule.getTitle());
            schedule2.setList(new ArrayList());
            return schedule2;
        }
    }

    /**
     * Sends a click event only when hosted by a BaseDataActivity, adding the fixed tab literal,
     * the activity's event action as tid, the sport, and the clicked filter value as name.
     */
    public void trackEvent(String rightFilter, String action, StatisticsParams params) {
        if (PatchProxy.proxy(new Object[]{rightFilter, action, params}, this, changeQuickRedirect, false, 8924, new Class[]{String.class, String.class, StatisticsParams.class}, void.class).isSupported) {
            return;
        }
        if (this.getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) this.getActivity();
            String tab = "赛程";
            params.setTab(tab).setTid(activity.getEventAction()).setType(this.isFootball ? "football" : "basketball").setName(rightFilter);
            Analytics.trackClickEvent("球队资料页", action, params);
        }
    }
}

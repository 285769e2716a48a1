/*
 * Shows finished-match records in a sectioned, pinned-header list that a ListMvcHelper fills from
 * a MatchRecordDataSource, with a filter bar that opens a calendar popup. onCreateViewLazy builds
 * the adapter chain (LiveRecordAdapter inside SectionedDataAdapter), registers the preference
 * listener and EventBus, and starts the first refresh; onDestroyViewLazy undoes those
 * registrations. After each refresh or load-more, the state listener asks for more pages while few
 * matches are shown, bounded by a shared attempt counter. Row clicks and match-box clicks both go
 * through openDetail, which reports page exit, launches a detail screen and returns the parameters
 * used for the operation record and click analytics.
 */
package com.valrilio.az.ui.contollers.live;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.net.live2.MatchRecordDataSource;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.MatchRecordObject;
import com.valrilio.az.entries.live.PreLiveObject;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.LiveRecordAdapter;
import com.valrilio.ui.adapters.adv.SectionedDataAdapter;
import com.valrilio.az.ui.contollers.common.TabScrollable;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.view.LiveFilterEmptyState;
import com.valrilio.az.ui.contollers.detail.view.LiveFilterView;
import com.valrilio.az.ui.contollers.detail.view.calendar.CalendarManager;
import com.valrilio.az.ui.contollers.detail.view.calendar.CalendarPopupWindow;
import com.valrilio.az.ui.contollers.detail.view.calendar.CalendarPopupWindow2;
import com.valrilio.az.ui.contollers.detail.view.calendar.TeamFilterLayout;
import com.valrilio.az.ui.contollers.guess2.GuessPayConfig;
import com.valrilio.az.ui.contollers.live.cell.MatchBoxLayout;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.main.MainTabRefreshFragment;
import com.valrilio.az.ui.contollers.video.ShortVideoDetailActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.scroll.OnScrollListenerBase;
import com.valrilio.az.ui.views.dislike.DislikeReasonDialog;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.AppUtils;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.ExposureReporter;
import com.valrilio.app.utils.FeatureFlags;
import com.valrilio.app.utils.MatchViewHelper;
import com.valrilio.app.utils.PreLoadHelper;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;
import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class LiveRecordFragment extends MainTabRefreshFragment implements TabScrollable,
        LiveFilterView.FilterActionListener, View.OnClickListener, MatchBoxLayout.MatchBoxClickListener {
    /**
     * onActivityResult compares against this code; only with result code 101 does it trigger a
     * full refresh of the list.
     */
    public static final int REQUEST_CODE_BLACK_LIST = 0x111;
    private CalendarPopupWindow2 calendarPopup;
    /**
     * Read once at construction; it picks the channel name for every analytics event and the tab
     * index given to getTabKeyAt (1 when true, 0 otherwise).
     */
    private boolean isScheduleChannel = FeatureFlags.isSupported();

    /**
     * Calendar instance 1 counts as unfiltered only when its filter id equals "0"; any other id,
     * including null, counts as filtered. While filtered, automatic load-more is skipped and rows
     * are disabled.
     */
    private boolean isDateFiltered() {
        return !TextUtils.equals(CalendarManager.getInstance(1).getFilterId(), "0");
    }

    @Override
    public void scrollToTopAndRefresh(int type) {
        // Does nothing before the view is created (mvcHelper null) or while a pull-refresh or load
        // is running. refreshType is kept so onStartRefresh can put it in the pull-refresh event
        // and then reset it to 0.
        if (mvcHelper != null && !mvcHelper.isPullRefreshing() && !mvcHelper.isLoading()) {
            refreshType = type;
            ActivityUtils.scrollToTop(listView);
            mvcHelper.pullRefresh(true);
        }
    }

    /**
     * Set when the first refresh starts; from then on sticky PreLiveObject events no longer reach
     * the data source.
     */
    private boolean hasRefreshed = false;
    private ListMvcHelper<List<MatchRecordObject>> mvcHelper;
    private MatchRecordDataSource dataSource;
    private ListView listView;
    private Handler handler = new Handler();
    private ExposureReporter recordHelper;
    /**
     * Distance from the list top used by restoreScrollPosition when re-placing the first visible
     * row.
     */
    private final int listTopOffset = ScreenUtils2.dpToPx(App.getContext(), 32);

    String pageKey = null;
    private LiveRecordAdapter recordAdapter;
    private SectionedDataAdapter sectionAdapter;
    private MainActivity mainActivity;
    private boolean skipStopStatistics = false;
    boolean isFirstStart = true;
    private DislikeReasonDialog dislikePopup;
    private int refreshType;
    private boolean isLongPressDisabled;
    private long enterTime;
    private LiveFilterView filterView;
    /**
     * Counts chained automatic load-more calls; the checks below stop at 12 so a source that keeps
     * returning few matches cannot loop forever.
     */
    private int loadMoreAttempts = 0;
    private OnStateChangeListener<List<MatchRecordObject>> stateChangeListener = new OnStateChangeListener<List<MatchRecordObject>>() {
        @Override
        public void onStartRefresh(IDataAdapter<List<MatchRecordObject>> adapter) {
            // The calendar is refreshed before the helper fetches, so the request sees the current
            // calendar state.
            if (dataSource != null) dataSource.refreshCalendar();
            startHomeTabAnimation();
            startStatistics();
            // The pull-refresh event is sent only when the list already had content, so the
            // initial empty load is not counted, and only when hosted by MainActivity.
            if (!adapter.isEmpty() && mainActivity != null) {
                Analytics.onEvent("事件", "下拉刷新", new StatisticsParams(isScheduleChannel ? "赛程频道" : "主页频道",
                        refreshType, "全部", null, null));
            }
            refreshType = 0;
            hasRefreshed = true;
        }

        @Override
        public void onStartLoadMore(IDataAdapter<List<MatchRecordObject>> adapter) {
            EventTracker.trackEvent(getApplicationContext(), "main_over_pull");
        }

        @Override
        public void onEndRefresh(IDataAdapter<List<MatchRecordObject>> adapter, List<MatchRecordObject> items) {
            refreshTabIcon();
            // Auto-fill after a refresh: with more pages available and no date filter, a short
            // first page pulls in the next one.
            if (recordAdapter != null && dataSource.hasMore() && !isDateFiltered()) {
                int count = recordAdapter.countMatches();
                // Post-increment compares the old value, so chaining stops after 12 calls.
                // Example: 4 matches with attempts 0 loads more and leaves attempts at 1. Zero
                // matches or 10 or more resets the counter without loading.
                if (count > 0 && count < 10 && loadMoreAttempts++ < 12) {
                    mvcHelper.loadMore();
                } else {
                    loadMoreAttempts = 0;
                }
            }

            if (recordHelper != null) recordHelper.scheduleReport();
            // Refreshes the filter bar's state after every refresh, including ones started by the
            // calendar.
            filterView.updateFilterState(1);
        }

        @Override
        public void onEndLoadMore(IDataAdapter<List<MatchRecordObject>> adapter, List<MatchRecordObject> items) {
            // Unlike the refresh path, this also loads when the count is 0 and waits if the helper
            // is still loading. Because of short-circuiting, the counter grows only while fewer
            // than 10 matches are shown.
            if (recordAdapter != null && !isDateFiltered() && dataSource.hasMore()) {
                if (recordAdapter.countMatches() < 10 && loadMoreAttempts++ < 12 && !mvcHelper.isLoading()) {
                    mvcHelper.loadMore();
                } else {
                    loadMoreAttempts = 0;
                }
            }
            if (recordHelper != null) recordHelper.scheduleReport();
        }
    };

    /**
     * Long-press opens a dislike dialog only when the blacklist config is on and long-press was
     * not disabled for this label in onCreateViewLazy.
     */
    AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            boolean isEnable = ConfigManager.getConfig().blacks.isEnable();
            // ListView positions include header views, so they are subtracted; a negative result
            // means a header was pressed and is ignored.
            position = position - listView.getHeaderViewsCount();
            if (position >= 0 && isEnable && !isLongPressDisabled) {
                int section = sectionAdapter.getSectionForPosition(position);
                int positionInSection = sectionAdapter.getPositionInSectionForPosition(position);
                Object item = sectionAdapter.getItem(section, positionInSection);
                if (item != null && (item instanceof MatchItem)) {
                    // Any dialog still showing is dismissed first, so at most one is tracked in
                    // dislikePopup.
                    if (dislikePopup != null && dislikePopup.isShowing()) dislikePopup.dismiss();
                    MatchItem matchItem = (MatchItem) item;
                    // Only items whose saishi_id is empty or "0" get the dialog. Returning true
                    // consumes the long-press; every other case returns false and leaves the event
                    // unconsumed.
                    if (TextUtils.isEmpty(matchItem.saishi_id) || TextUtils.equals(matchItem.saishi_id, "0")) {
                        dislikePopup = new DislikeReasonDialog(
                                getActivity(),
                                view,
                                listView,
                                matchItem.model,
                                matchItem.getUrl(),
                                "",
                                matchItem.label);
                        dislikePopup.setSaishiId(matchItem.saishi_id);
                        dislikePopup.setStatisticsParams(new StatisticsParams().setBlackList(
                                isScheduleChannel ? "赛程_完赛" : "主页_完赛",
                                matchItem.getUrl(),
                                matchItem.type,
                                null,
                                EntityFieldResolver.modelToName(matchItem.model),
                                matchItem.model,
                                matchItem.title
                        ));
                        dislikePopup.setCallback(new DislikeReasonDialog.DislikeCallback() {
                            @Override
                            public void onBlacklistSaved() {
                            }
                        });
                        return true;
                    }
                }
            }
            return false;
        }
    };

    private PinnedHeaderListView.OnItemClickListener itemClickListener = new PinnedHeaderListView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, SectionedBaseAdapter adapter, View view, int section, int position, long id) {
            // Section and position come from the pinned-header list and index straight into the
            // sectioned adapter; null rows and rows that are not MatchItem are ignored.
            Object item = sectionAdapter.getItem(section, position);
            if (item == null || !(item instanceof MatchItem)) return;

            // The fast-click guard drops repeated taps, and items without a URL open nothing.
            if (!AppUtils.isFastClick()) {
                MatchItem matchItem = (MatchItem) item;
                if (TextUtils.isEmpty(matchItem.getUrl())) return;

                // openDetail launches the screen and returns its parameters, which are then saved
                // as an operation record carrying the thumbnail.
                DetailParam param = openDetail(matchItem);
                OPRecordDao dao = new OPRecordDao(getApplicationContext());
                dao.upsert(param.toOperationRecord(1)
                        .setImg(matchItem.thumbnail));
                // Re-renders the tapped row in place through the adapter after the record is
                // written.
                sectionAdapter.getItemView(section, position, view, parent);

                StatisticsParams statisticsParams = new StatisticsParams();
                statisticsParams.setUrl(matchItem.url).setType(matchItem.type);
                statisticsParams.matchid = param.getMatchId();
                statisticsParams.tab = "完赛";
                statisticsParams.content_type = "赛事";
                // The list field holds the item's index within recordAdapter, not its section
                // position.
                statisticsParams.list = String.valueOf(recordAdapter.indexOfItem(matchItem));
                Analytics.onEvent(isScheduleChannel ? "赛程频道" : "主页频道", "点击赛程", statisticsParams);
            }
        }

        @Override
        public void onSectionClick(AdapterView<?> parent, SectionedBaseAdapter adapter, View view, int section, long id) {
        }
    };

    private SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // A change to the score-display setting only redraws rows; a time-zone change scrolls
            // to the top and refreshes with refresh type 1.
            if ("setting_boolean_isShowLiveRecordScore".equals(key)) {
                recordAdapter.notifyDataSetChanged();
            } else if ("user_set_time_zone".equals(key)) {
                scrollToTopAndRefresh(1);
            }
        }
    };

    private String tabLabel;

    @Override
    public void onReset() {
        // A new popup is built only when none is showing, so repeated taps do not stack popups.
        if (calendarPopup == null || !calendarPopup.isShowing()) {
            CalendarPopupWindow calendarPopup = new CalendarPopupWindow(getActivity(), tabLabel, 1);
            calendarPopup.setTeamFilterListener(new TeamFilterLayout.TeamFilterListener() {
                @Override
                public void onConfirm() {
                    // On team-filter confirm the list jumps to the top. The reload is posted 50 ms
                    // later, and onDestroyViewLazy clears the handler so a pending post cannot run
                    // after the view is gone.
                    listView.setSelection(0);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            filterView.updateFilterState(1);
                            // The data source is told to disable its next refresh before the
                            // helper's refresh is issued; the order of these two calls matters.
                            dataSource.disableNextRefresh();
                            mvcHelper.refresh();
                        }
                    }, 50);
                }
            });
            this.calendarPopup = calendarPopup;
            this.calendarPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void LaunchAdvEventBus(PreLiveObject preLiveObject) {
        if (preLiveObject != null && preLiveObject.label.equals("完赛")) {
            if (!hasRefreshed && null != dataSource) dataSource.setPreLive(preLiveObject);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_BLACK_LIST && resultCode == 101) {
            if (mvcHelper != null) mvcHelper.refresh();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicking the filter bar stores the tab label on the calendar manager before the popup
        // reads it.
        if (filterView == v) {
            CalendarManager.getInstance(1).setTabLabel(tabLabel);
            onReset();
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The tab label from arguments feeds the adapter, calendar, analytics and GuessPayConfig;
        // it stays null without arguments.
        if (getArguments() != null) tabLabel = getArguments().getString("intent_String_tab_lable");
        setContentView(R.layout.fragment_match_record_list);

        mvcHelper = MvcHelperFactory.create(getActivity(), new LiveFilterEmptyState(1, this), new MvcHelperFactory.DefaultLoadViewFactory());
        LinearLayout contentView = (LinearLayout) mvcHelper.getContainerLayout();

        contentView.setBackground(null);
        ((FrameLayout) findViewById(R.id.ly_list)).addView(contentView);
        filterView = (LiveFilterView) findViewById(R.id.fl_filter);
        filterView.setOnClickListener(this);
        // Computed once per view creation, so a later change to the blacklist for this label only
        // applies after the view is rebuilt.
        isLongPressDisabled = ScreenUtils2.isLabelBlacked("main", "完赛");
        recordAdapter = new LiveRecordAdapter(LiveRecordFragment.this, this, tabLabel);

        // Rows are disabled for clicks while the calendar filter is active, checked on every call.
        sectionAdapter = new SectionedDataAdapter(getActivity(), true) {
            @Override
            public boolean isItemEnabled(int section, int position) {
                //日历模式下赛程不可点击
                return !isDateFiltered();
            }
        };
        recordAdapter.setMatchBoxClickListener(this);


        // The record adapter is bound into the sectioned adapter before the helper receives it, so
        // the helper only ever sees the sectioned view of the data.
        sectionAdapter.bindAdapter(recordAdapter);
        mvcHelper.setAdapter(sectionAdapter);

        dataSource = new MatchRecordDataSource(getApplicationContext(), false);
        mvcHelper.setDataSource(dataSource);
        mvcHelper.setOnStateChangeListener(stateChangeListener);
        mvcHelper.addOnScrollListener(new OnScrollListenerBase() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                // The filter bar shows only once the first visible row is past index 0, that is,
                // after the list has scrolled.
                filterView.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onTopReached() {

            }

            @Override
            public void onBottomReached() {

            }
        });
        listView = (ListView) mvcHelper.getContentView();
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);

        // Listeners and EventBus are registered before the first refresh so that preference
        // changes and sticky events arriving during loading are handled.
        LocalStorageProvider.settingsStorage().register(prefsListener);
        PreLoadHelper.attach(mvcHelper);//预加载
        EventBus.getDefault().register(this);
        mvcHelper.refresh();
        if (!isScheduleChannel) {
            EventTracker.trackPageView(getContext(), "主页_完赛_pv");
        }

        // mainActivity stays null for other hosts, and then every statistics method returns early.
        if (getActivity() instanceof MainActivity) mainActivity = (MainActivity) getActivity();
        // The exposure reporter is created after the refresh call, which is why the state listener
        // null-checks it.
        recordHelper = new ExposureReporter(mvcHelper, listView, "完赛", pageKey, isScheduleChannel ? "赛程频道赛程" : "主页频道赛程");
    }

    @Override
    public void onDestroyViewLazy() {
        // Unregisters the same preference listener, helper and EventBus subscriber that
        // onCreateViewLazy set up, then drops pending delayed posts.
        super.onDestroyViewLazy();
        LocalStorageProvider.settingsStorage().unregister(prefsListener);
        if (mvcHelper != null) mvcHelper.destory();
        EventBus.getDefault().unregister(this);
        if (recordHelper != null) recordHelper.release();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        skipStopStatistics = false;
        // enterTime resets on every start so the exit duration measures only this visit. The enter
        // event is sent here only on the first start; later enter events come from onStartRefresh.
        enterTime = System.currentTimeMillis();
        if (isFirstStart) {
            startStatistics();
            isFirstStart = false;
        }
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Skipped when openDetail has already reported the exit, so leaving for a detail screen is
        // not counted twice.
        if (!skipStopStatistics) {
            stopStatistics();
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Marks this tab's channel as primary in GuessPayConfig on each resume when a tab label is
        // present.
        if (!TextUtils.isEmpty(tabLabel)) GuessPayConfig.setPrimary(tabLabel + "频道");
    }

    @Override
    public Statistics onStatistics() {
        return new Statistics("首页界面", "完赛");
    }

    @Override
    public void onApply() {
        // The clear event is tracked before the selection is cleared, so it records what was
        // removed.
        trackCalendarEvent("清除筛选条件");
        CalendarManager.getInstance(1).clear();
        filterView.updateFilterState(1);
        mvcHelper.refresh();
    }

    private void trackCalendarEvent(String event) {
        StatisticsParams s = new StatisticsParams();
        // The event content is the current calendar selection formatted by CalendarManager.
        s.setContent(CalendarManager.formatSelection(CalendarManager.getInstance(1).getSelection()));
        s.setTab(tabLabel);
        Analytics.onEvent("赛程日历", event, s);
    }

    @Override
    public void onOpen() {
        // Tracks a reselect event with the current selection, then reopens the calendar popup.
        trackCalendarEvent("重新选择");
        onReset();
    }

    private void restoreScrollPosition() {
        if (listView == null) return;
        // Keeps the first visible row but moves it to listTopOffset pixels below the list top,
        // used after a match box expands.
        int top = listView.getFirstVisiblePosition();
        listView.setSelectionFromTop(top, listTopOffset);
    }

    private void startStatistics() {
        if (mainActivity == null) return;

        // pageKey is re-read from MainActivity on every call, so it follows the host's current tab
        // keys.
        pageKey = mainActivity.getTabKeyAt(isScheduleChannel ? 1 : 0);
        Analytics.onPageEvent(isScheduleChannel ? "赛程频道" : "主页频道", "进入页面", new StatisticsParams("完赛", pageKey, null));
    }

    private void stopStatistics() {
        if (mainActivity == null) return;
        long leaveTime = System.currentTimeMillis();
        // The duration runs from the last onFragmentStartLazy to now; setFrom then tells the host
        // which tab the user is leaving.
        String duration = Analytics.formatDuration(enterTime, leaveTime);

        pageKey = mainActivity.getTabKeyAt(isScheduleChannel ? 1 : 0);
        Analytics.onPageEvent(isScheduleChannel ? "赛程频道" : "主页频道", "退出页面", new StatisticsParams("完赛", pageKey, duration));

        mainActivity.setFrom("完赛", isScheduleChannel ? 1 : 0);
    }

    @NonNull
    private DetailParam openDetail(MatchItem matchItem) {
        // The flag is set before reporting exit so the fragment stop that follows the launch does
        // not report it again.
        skipStopStatistics = true;
        stopStatistics();
        DetailParam param;
        // Type 6 uses a URL-only parameter. For video items a tag with both markers takes the
        // later title, and type 4 keeps a URL-only parameter.
        int type = DetailParam.getTypeFromUrl(matchItem.getUrl());
        if (type == 6) {
            param = new DetailParam(matchItem.getUrl());
        } else if ("video".equals(matchItem.model)) {

            String title = matchItem.title;
            if (matchItem.tag.contains("集锦")) {
                title = matchItem.jijin_title;
            }
            if (matchItem.tag.contains("录像")) {
                title = matchItem.luxiang_title;
            }
            if (type == 4) {
                param = new DetailParam(matchItem.getUrl());
            } else {
                param = new DetailParam(1, matchItem.getUrl(), null, title, matchItem.label);

            }
        } else if ("news".equals(matchItem.model)) {
            param = new DetailParam(2, matchItem.getUrl(), null, matchItem.title, matchItem.label);
        } else if ("live".equals(matchItem.model)) {
            String title = matchItem.title;
            // A live title that is empty or one character long is rebuilt as date, time and team
            // names in the form "sdate stime left-right".
            if (TextUtils.isEmpty(title) || title.length() <= 1) {
                title = String.format("%s %s %s-%s", matchItem.sdate, matchItem.stime, matchItem.left_team.getName(), matchItem.right_team.getName());
            }
            param = new DetailParam(0, matchItem.getUrl(), null, title, matchItem.label);
        } else {
            param = new DetailParam(matchItem.getUrl());
        }
        String from = "赛程_完赛";
        // Type 4 opens ShortVideoDetailActivity directly; every other type goes through
        // DetailLauncher. Both use the same "from" value, which depends on the channel.
        if (type == 4) {
            Intent intent = new Intent(getApplicationContext(), ShortVideoDetailActivity.class);
            intent.putExtra("intent_param_detail", param);
            intent.putExtra("intent_from", (!isScheduleChannel ? ("主页_" + "完赛") : from));
            startActivity(intent);
        } else {
            DetailLauncher.DetailLauncherBuilder detailLauncherBuilder = new DetailLauncher.DetailLauncherBuilder();
            detailLauncherBuilder.setContext(getActivity());
            detailLauncherBuilder.setDetailParam(param);
            detailLauncherBuilder.setFrom(!isScheduleChannel ? ("主页_" + "完赛") : from);
            DetailLauncher.launch(detailLauncherBuilder.build());
        }
        return param;
    }

    @Override
    public void onItemClick(MatchItem matchGroup, MatchItem matchItem, String position) {
        // Match-box taps follow the row-click path without the fast-click guard. Here matchid is
        // the item id, position comes from the box, and list is the group's index.
        if (TextUtils.isEmpty(matchItem.getUrl())) return;
        DetailParam param = openDetail(matchItem);

        OPRecordDao dao = new OPRecordDao(getApplicationContext());
        dao.upsert(param.toOperationRecord(1)
                .setImg(matchItem.thumbnail));

        StatisticsParams statisticsParams = new StatisticsParams();
        statisticsParams.setUrl(matchItem.url).setType(matchItem.type);
        statisticsParams.matchid = matchItem.id;
        statisticsParams.tab = "完赛";
        statisticsParams.content_type = "赛事";
        statisticsParams.position = position;
        statisticsParams.list = String.valueOf(recordAdapter.indexOfItem(matchGroup));
        Analytics.onEvent(isScheduleChannel ? "赛程频道" : "主页频道", "点击赛程", statisticsParams);
    }

    @Override
    public void onPickUpChanged(MatchItem matchGroup, boolean expanded) {
        // The event is tracked on every change; the scroll position is restored only when expanded
        // is true.
        trackMatchEvent(matchGroup, "点击收起赛事盒子");
        if (expanded) restoreScrollPosition();
    }

    @Override
    public void onExpand(MatchItem matchGroup) {
        trackMatchEvent(matchGroup, "点击展开赛事盒子");
        // Reports exposure for the box's items under the group's index in the record adapter.
        if (recordHelper != null && recordAdapter != null) {
            recordHelper.reportMatchBox(matchGroup.list, recordAdapter.indexOfItem(matchGroup));
        }
    }

    private void trackMatchEvent(MatchItem matchGroup, String event) {
        // A null group sends nothing. The reported name is the first word of the group title as
        // returned by MatchViewHelper.
        if (matchGroup == null) return;
        StatisticsParams s = new StatisticsParams()
                .setType(matchGroup.type)
                .setTab("完赛")
                .setName(MatchViewHelper.firstTitleWord(matchGroup.title))
                .setId(matchGroup.id);
        Analytics.onEvent(isScheduleChannel ? "赛程频道" : "主页频道", event, s);
    }
}

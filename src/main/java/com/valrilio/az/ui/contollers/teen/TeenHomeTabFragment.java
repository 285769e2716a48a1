/*
 * Drives one tab of the home and schedule match list. It pages MatchList data through a
 * pull-to-refresh pinned-header list and shows each row through MatchListAdapter wrapped in a
 * SectionedDataAdapter. onCreateViewLazy builds the list, registers listeners and starts the first
 * refresh, and onDestroyViewLazy unregisters them. Each refresh or load-more ends in
 * stateChangeListener, which reports statistics and may chain further load-more calls until enough
 * rows exist. A LoopTaskHelper polls live scores while the page is resumed, and
 * LiveSectionBroadcaster fans those scores back into the adapter. Minimalist mode hides tracking
 * and replaces clicks with a dialog.
 */
package com.valrilio.az.ui.contollers.teen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.app.biz.AttentionManager;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.RecordAlarmManager;
import com.valrilio.az.biz.db.dao.BifenPushDao;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.biz.helper.UserConfHelper;
import com.valrilio.az.biz.net.live2.LiveListLoader;
import com.valrilio.az.biz.net.content.MatchDataSource;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.detail.DetailObsolete;
import com.valrilio.az.entries.live.HeadlineItem;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.MatchList;
import com.valrilio.az.entries.live.MatchObject;
import com.valrilio.az.entries.live.PreLiveObject;
import com.valrilio.az.entries.news.NewsSpeechListModel;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.AdvClickHandler;
import com.valrilio.az.ui.adapters.MatchListAdapter;
import com.valrilio.az.ui.adapters.SubLabelAdapter;
import com.valrilio.ui.adapters.adv.SectionedDataAdapter;
import com.valrilio.az.ui.contollers.common.EmptyDataController;
import com.valrilio.az.ui.contollers.common.PageLifecycleListener;
import com.valrilio.az.ui.contollers.common.TabScrollable;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.view.calendar.CalendarPopupWindow2;
import com.valrilio.az.ui.contollers.live.LiveSectionBroadcaster;
import com.valrilio.az.ui.contollers.main.LaunchActivity;
import com.valrilio.az.ui.contollers.menu.like.LikeSportsReminder;
import com.valrilio.az.ui.contollers.news.NewsContentCache;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.LiveOlympicMedalItemView;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.ui.views.SubLabelAttentionView;
import com.valrilio.az.ui.views.TickTimer;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.dialog.MinimalistModeWebViewDialog;
import com.valrilio.az.ui.views.dialog.PrivacyHelper;
import com.valrilio.az.ui.views.dialog.WebViewDialog;
import com.valrilio.az.ui.views.dislike.DislikeReasonDialog;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.AppUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.ExposureReporter;
import com.valrilio.app.utils.PageRouter;
import com.valrilio.app.utils.PreLoadHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;
import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

/**
 * 首页-直播Tab fragment
 * <p/>
 */
public class TeenHomeTabFragment extends TeenBaseTabFragment implements TabScrollable, PageLifecycleListener {

    /**
     * Static, so it is shared by every instance for the life of the process: once any tab has
     * shown the first match group's tip toast, no tab shows one again.
     */
    private static boolean tipShown = false;

    public static final int REQUEST_CODE_BLACK_LIST = 0x101;

    public static final String INTENT_BOOLEAN_MINIMALIST_MODE = "intent_boolean_minimalist_mode";

    /**
     * Values for tabType. TYPE_CARE and TYPE_IMPORT get their own statistics labels, and
     * TYPE_OTHER falls back to the category string.
     */
    public static final int TYPE_CARE = 0;
    public static final int TYPE_IMPORT = 1;
    public static final int TYPE_OTHER = 0x3;
    PullToRefreshPinnedHeaderListView pullToRefreshListView;
    /**
     * Copied from the bifen config each time startLoopTask runs. Zero means live-score polling is
     * never set up.
     */
    private int bifenVersion;
    /**
     * Created at most once by startLoopTask. It is started in onResumeLazy and stopped in
     * onPauseLazy, and it stays null when polling is disabled.
     */
    private LoopTaskHelper<ArrayMap2<String, LiveItem>> loopTaskHelper;
    /**
     * Defaults to TYPE_OTHER, so a tab with no other value set uses the category-based labels and
     * the under-10-items load-more rule.
     */
    private int tabType = TYPE_OTHER;
    private String category = "";
    /**
     * Set in onCreateViewLazy from ScreenUtils2.isLabelBlacked("main", category) and passed to
     * MatchListAdapter. While it is true, long-press never opens the dislike dialog.
     */
    private boolean headlineEnabled = false;
    private PreLiveObject preLiveObject = new PreLiveObject();
    private ListMvcHelper<MatchList> mvcHelper;
    // 是否正在刷新
    private boolean refreshing = false;
    private boolean scheduleChannel = false;
    private boolean gameCenterMode;
    private ObjectAnimator animator;
    private String source = null;
    private CalendarPopupWindow2 calendarWindow;
    // 奥运奖牌区域
    private LiveOlympicMedalItemView olympicMedalView;
    // 子标签按钮区域
    private SubLabelAttentionView subLabelView;
    /**
     * Second copy of the sub-label bar, built from the same labels and selection as subLabelView.
     * showEmpty places it in the empty view so labels can still be switched when there is no data.
     */
    private SubLabelAttentionView otherSubLabelView;
    /**
     * Label wanted on entry. setupSubLabels replaces it with the label actually selected, which is
     * the first label when there is no match.
     */
    private String subLabel;

    private LiveListLoader requestTask;
    private LiveItemDataAdapter liveDataAdapter;
    private NewsContentCache.NewsPreLoader newsDelegate;

    /**
     * Set when an item click has already reported the page exit. This stops onFragmentStopLazy
     * from reporting it a second time, and onFragmentStartLazy clears it.
     */
    private boolean skipStopStatistics = false;

    /**
     * Collects URLs from the first match group only, keeping items whose
     * DetailParam.getTypeFromUrl value is 2. If the adapter or its data is absent, the result is
     * an empty list, never null.
     */
    private List<String> getSpeechList() {
        List<String> list = new ArrayList<>();
        if (adapter != null && adapter.getData() != null) {
            MatchObject matchObject = adapter.getFirstMatchObject();
            if (matchObject != null && matchObject.list != null) {
                for (MatchItem matchItem : matchObject.list) {
                    int type = DetailParam.getTypeFromUrl(matchItem.getUrl());
                    if (type == 2) {
                        list.add(matchItem.getUrl());
                    }
                }
            }
        }
        return list;
    }

    /**
     * Only the import tab reports further pages. For every other tab this is false even when the
     * data source has more, so the calendar never pages them.
     */
    public boolean hasMore() {
        MatchDataSource ds = dataSource;
        return tabType == TYPE_IMPORT && ds != null && ds.hasMore();
    }

    /**
     * Scrolls up and starts a refresh recorded as type 1, then returns false whether or not a
     * refresh actually began.
     */
    public boolean onRefreshRequested() {
        scrollToTopAndRefresh(1);
        return false;
    }

    /**
     * Runs once per view creation. The null check on loopTaskHelper stops a second helper from
     * being built, and a bifen version of 0 disables polling completely.
     */
    private void startLoopTask() {
        bifenVersion = ConfigManager.getConfig().bifen.version;
        if (bifenVersion != 0 && loopTaskHelper == null) {
            requestTask = new LiveListLoader();
            liveDataAdapter = new LiveItemDataAdapter();
            loopTaskHelper = new LoopTaskHelper<>(requestTask, liveDataAdapter);
            // The configured interval is in seconds and is converted to milliseconds here, so an
            // interval of 10 becomes 10000.
            loopTaskHelper.setInterval(ConfigManager.getConfig().bifen.interval * 1000);
        }
    }

    /**
     * Builds both sub-label bars only when the category has labels and they do not exist yet.
     * Calling this again is therefore harmless.
     */
    private void setupSubLabels() {
        List<String> subLabels = ConfigManager.getConfig().all_sections.match_sections.labels.getSubLabel(category);
        if (subLabels != null && !subLabels.isEmpty() && subLabelView == null) {
            subLabelView = new SubLabelAttentionView(getContext());
            int selectPosition = 0;
            if (!TextUtils.isEmpty(subLabel)) {
                for (int i = 0; i < subLabels.size(); i++) {
                    String one = subLabels.get(i);
                    if (TextUtils.equals(one, subLabel)) {
                        selectPosition = i;
                        break;
                    }
                }
            }
            // Normalises subLabel to the chosen entry. With labels [A, B, C] and subLabel "B",
            // selectPosition is 1 and subLabel stays "B". With subLabel "X", the position stays 0
            // and subLabel becomes "A".
            subLabel = subLabels.get(selectPosition);
            subLabelView.setUp(subLabels, selectPosition);
            subLabelView.setCallback(createSubLabelListener(subLabelView));
            // Both bars get their own callback bound to themselves, so syncSubLabel can tell which
            // bar was tapped and mirror the choice onto the other one.
            otherSubLabelView = new SubLabelAttentionView(getContext());
            otherSubLabelView.setUp(subLabels, selectPosition);
            otherSubLabelView.setCallback(createSubLabelListener(otherSubLabelView));
        }
    }

    /**
     * Builds the source label for statistics and speech models from the channel and tab, such as
     * "主页_关注" or "赛程_" plus the category for TYPE_OTHER. The item click listener repeats this
     * logic and also handles game-center mode.
     */
    private String getFrom() {
        String from;
        if (scheduleChannel) {
            if (tabType == TYPE_CARE) {
                from = "赛程_关注";
            } else if (tabType == TYPE_IMPORT) {
                from = "赛程_重要";
            } else {
                from = "赛程_" + category;
            }
        } else {
            if (tabType == TYPE_CARE) {
                from = "主页_关注";
            } else if (tabType == TYPE_IMPORT) {
                from = "主页_重要";
            } else {
                from = "主页_" + category;
            }
        }
        return from;
    }

    private SubLabelAdapter.SubLabelCallback createSubLabelListener(final SubLabelAttentionView attentionView) {
        return new SubLabelAdapter.SubLabelCallback() {
            @Override
            public void onClick(View v) {
                // The tapped label text is carried in the view tag. A missing or non-String tag
                // becomes null, and syncSubLabel then ignores the tap.
                String s = v.getTag() instanceof String ? (String) v.getTag() : null;
                syncSubLabel(s, attentionView);
            }

            @Override
            public boolean canClick() {
                // Label taps are refused while the pull-to-refresh header is showing, so a label
                // switch cannot start while a refresh is in progress.
                if (!mvcHelper.getRefreshView().isHeaderLayoutVisible()){
                    return true;
                }
                return false;
            }
        };
    }

    /**
     * Keeps the two bars showing the same label and then reloads the list. The reload is skipped
     * for an empty label, and the bar that was tapped updates itself.
     */
    private void syncSubLabel(final String subLabel, View v) {
        if (!TextUtils.isEmpty(subLabel)) {
            if (v == subLabelView && otherSubLabelView != null) {
                otherSubLabelView.selectLabel(subLabel);
            } else if (v == otherSubLabelView && subLabelView != null) {
                subLabelView.selectLabel(subLabel);
            }
            mvcHelper.autoRefresh(true);
        }
    }

    /**
     * 统计开始时间
     */
    private long statisticsStartTime;

    /**
     * Called from onStartRefresh, so each refresh starts a page-entry record. Minimalist mode
     * reports nothing. The care and import page events are sent before the mainActivity check, so
     * they still fire when the host is not TeenMainActivity.
     */
    private void startStatistics() {
        if (minimalistMode) {
            return;
        }

        if (gameCenterMode) {
            Analytics.StatisticsReporter.trackPage("游戏中心", "进入电竞赛程页面", null);
        } else {
            String tab;
            if (tabType == TYPE_CARE) {
                tab = "关注";
                EventTracker.onPage(getApplicationContext(), "page_livelist_care");
            } else if (tabType == TYPE_IMPORT) {
                tab = "重要";
                EventTracker.onPage(getApplicationContext(), "page_livelist_import");
            } else {
                tab = category;
            }
            // mainActivity is set only when the host activity is TeenMainActivity. With any other
            // host, the page-entry event is skipped.
            if (mainActivity == null) {
                return;
            }
            String section = "主页频道";
            if (scheduleChannel) {
                section = "赛程频道";
            }
            Analytics.StatisticsReporter.trackPage(section, "进入页面", new StatisticsParams(tab, source, null).setSubtab(subLabelView != null ? subLabelView.getCurrentSubLabel() : null));
        }
    }

    /**
     * Reports page exit with the time since statisticsStartTime. It is called from
     * onFragmentStopLazy and also directly from an item click, which is why skipStopStatistics
     * exists.
     */
    private void stopStatistics() {
        if (minimalistMode) {
            return;
        }

        long now = System.currentTimeMillis();
        // The start time is recorded in onFragmentStartLazy, so the duration covers the span from
        // the fragment becoming visible until now.
        String duration = Analytics.StatisticsReporter.formatDuration(statisticsStartTime, now);
        if (gameCenterMode) {
            Analytics.StatisticsReporter.trackPage("游戏中心", "退出电竞赛程页面", new StatisticsParams(null, null, duration));
        } else {
            String tab;
            if (tabType == TYPE_CARE) {
                tab = "关注";
            } else if (tabType == TYPE_IMPORT) {
                tab = "重要";
            } else {
                tab = category;
            }
            if (mainActivity == null) {
                return;
            }
            String section = "主页频道";
            if (scheduleChannel) {
                section = "赛程频道";
            }
            Analytics.StatisticsReporter.trackPage(section, "退出页面", new StatisticsParams(tab, source, duration).setSubtab(subLabelView != null ? subLabelView.getCurrentSubLabel() : null));
        }
    }

    /**
     * 弹出赛程日历
     */
    public void showCalendar() {
        Analytics.StatisticsReporter.trackEvent("赛程日历", "点击日历按钮", new StatisticsParams(null, category, null));
        // Opening the calendar again while it is already showing does nothing.
        if (calendarWindow != null && calendarWindow.isShowing())
            return;
        calendarWindow = new CalendarPopupWindow2(getActivity(), category, 0);
        // The calendar gets the groups loaded so far. onEndLoadMore sends it the larger set after
        // each page while it remains open.
        calendarWindow.setMatchObjects(adapter.getMatchObjects());
        calendarWindow.setDateSelectListener(new CalendarPopupWindow2.DateSelectListener() {

            @Override
            public boolean onLoadMore() {
                try {
                    // The calendar asks for earlier or later dates here. It returns true only when
                    // a page was requested, which happens only on the import tab, and any failure
                    // is caught and reported as false.
                    if (hasMore()) {
                        mvcHelper.loadMore();
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public void onDateSelected(int year, int month, int day, int index) {
                // The selection is kept in fields so the next opening of the calendar starts on
                // the same date.
                calendarFirstValue = year;
                calendarSecondValue = month;
                calendarThirdValue = day;
                int select = 0;
                // Converts a group index into a flat list position. For index 2, with groups of 3
                // and 4 rows, the loop gives 7, and adding index plus 1 gives 10, which is passed
                // to setPinnedSelection.
                for (int m = 0; m < index; m++) {
                    select += adapter.getCountForSection(m) + 0;
                }
                select = select + index + 1;
                headerListView.setPinnedSelection(select);
            }
        });

        calendarWindow.setSelectedDate(calendarFirstValue, calendarSecondValue, calendarThirdValue);
        calendarWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * A stored calendar date. All three values are 0 until a date is first picked.
     */
    private int calendarFirstValue = 0;
    private int calendarSecondValue = 0;
    private int calendarThirdValue = 0;

    public View.OnClickListener dateClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ly_date:
                    showCalendar();
                    break;

            }
        }
    };

    private DislikeReasonDialog dislikeDialog;
    private ExposureReporter exposureTracker;

    /**
     * The adapter's refresh callback opens the calendar instead of reloading.
     */
    MatchListAdapter.OnRefreshListener calendarClickListener = new MatchListAdapter.OnRefreshListener() {
        @Override
        public void onRefresh() {
            showCalendar();
        }
    };

    MatchListAdapter.OnHeadlineActionListener dislikeListener = new MatchListAdapter.OnHeadlineActionListener() {
        @Override
        public void onHeadlineAction(View view, MatchItem headline) {
            showDislikeDialog(0, 0, view, headline);
        }
    };

    /**
     * 是否已经完成过一次刷新
     */
    private boolean refreshStarted;
    /**
     * Source of the current refresh for pull-to-refresh statistics. scrollToTopAndRefresh sets it,
     * and reportRefresh sends it and then resets it to 0.
     */
    private int refreshType;

    /**
     * 显示不感兴趣的dialog
     */
    private void showDislikeDialog(final int section, final int position, View view, final MatchItem headline) {
        // Only one dislike dialog exists at a time. A dialog still showing is dismissed before the
        // new one is built.
        if (dislikeDialog != null && dislikeDialog.isShowing()) {
            dislikeDialog.dismiss();
        }
        String filterAbleJsName = headline.model;

        dislikeDialog = new DislikeReasonDialog(getActivity(), view, headerListView,
                filterAbleJsName, headline.getUrl(), "", headline.label);
        dislikeDialog.setItemId(headline.id);
        dislikeDialog.setStatisticsParams(new StatisticsParams()
                .setBlackList(getFrom(), headline.getUrl(), headline.type, null,
                        EntityFieldResolver.modelToName(headline.model), headline.model, headline.title));
        dislikeDialog.setCallback(() -> {
            // Confirming the dislike removes a headline from the adapter at the given section
            // and position. A match row stays.
            adapter.removeHeadline(section, position, headline);
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from the top when the black-list screen returns result code 101.
        if (requestCode == REQUEST_CODE_BLACK_LIST && resultCode == 101) {
            scrollToTopAndRefresh(1);
        }
    }

    /**
     * Read from the fragment arguments. When true, tracking, the top bar, reminder buttons and
     * long-press are turned off, and item taps open the minimalist dialog.
     */
    private boolean minimalistMode;

    public void showMinimalistDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MinimalistModeWebViewDialog.showIfNeeded(activity, new WebViewDialog.Callback2() {

                @Override
                public boolean shouldInterceptExit() {

                    return false;
                }

                @Override
                public void onAgreed() {
                    // Agreeing resets the privacy state, finishes the current activity and starts
                    // LaunchActivity again.
                    PrivacyHelper.resetPrivacy();
                    activity.finish();
                    LaunchActivity.start(getActivity());
                }
            });
        }
    }

    @Override
    public NewsSpeechListModel getSpeechListModel() {
        NewsSpeechListModel model = new NewsSpeechListModel();
        model.from = getFrom();
        model.speechList = getSpeechList();
        return model;
    }

    /**
     * Redraws the list whenever reminder records change, so reminder state on rows stays current.
     * It is registered in onCreateViewLazy and removed in onDestroyViewLazy.
     */
    private final RecordAlarmManager.ChangeListener dataChangeListener = new RecordAlarmManager.ChangeListener() {
        @Override
        public void onChange() {
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        this.setContentView(R.layout.fragment_teen_home);
        Bundle args = getArguments();
        if (args != null) {
            // Must be read before the rest of setup, because the top bar, the adapter's remind
            // button and the exposure tracker all depend on it.
            minimalistMode = args.getBoolean(INTENT_BOOLEAN_MINIMALIST_MODE);
        }
        View topView = this.findViewById(R.id.fl_top);
        if (minimalistMode) {
            topView.setVisibility(View.GONE);
        }
        pullToRefreshListView = (PullToRefreshPinnedHeaderListView) findViewById(R.id.pinnedHeaderListView);
        // Evaluated before the adapter is built, because MatchListAdapter receives it in its
        // constructor.
        headlineEnabled = ScreenUtils2.isLabelBlacked("main", category);
        mvcHelper = MvcHelperFactory.create(
                pullToRefreshListView, viewStateListener,
                new MvcHelperFactory.DefaultLoadViewFactory());
        // MatchListAdapter is wrapped by SectionedDataAdapter, and the wrapper is what mvcHelper
        // displays. Click handlers therefore look up items through advAdapter.
        advAdapter = new SectionedDataAdapter<>(getActivity(), true);
        adapter = new MatchListAdapter(getActivity(), tabType, headlineEnabled, category);
        advAdapter.bindAdapter(adapter);
        adapter.setHideRemindButton(minimalistMode);
        adapter.setRefreshListener(calendarClickListener);
        adapter.setRefreshListener(calendarClickListener);
        adapter.setHeadlineActionListener(dislikeListener);

        // A new MatchDataSource is built for each view creation. hasMore reads it when the
        // calendar asks to page.
        dataSource = new MatchDataSource(getApplicationContext());
        mvcHelper.setDataSource(dataSource);
        headerListView = (PinnedHeaderListView) mvcHelper.getContentView();
        headerListView.setOnItemClickListener(itemClickListener);
        headerListView.setOnItemLongClickListener(itemLongClickListener);
        this.headerListView.setDividerHeight(0);
        mvcHelper.setAdapter(advAdapter);

        PreLoadHelper.bind(mvcHelper);
        newsDelegate = new NewsContentCache.NewsPreLoader(getContext());
        // The preloader wraps stateChangeListener, so refresh and load-more events pass through it
        // before reaching this fragment.
        mvcHelper.setOnStateChangeListener(newsDelegate.wrapListener(mvcHelper, stateChangeListener));
        // Each listener registered from here on is removed in onDestroyViewLazy. Adding a new one
        // without a matching removal would keep this fragment referenced after its view is gone.
        LiveSectionBroadcaster.addLiveListener(liveDataListener);
        LiveSectionBroadcaster.addHideable(hideListener);
        RecordAlarmManager.addChangeListener(dataChangeListener);

        LocalStorageProvider.settingsStorage().register(timeZoneListener);
        mvcHelper.addOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (tabType == TYPE_OTHER) {
                    return;
                }
                int index = 0;

                int size = adapter.getFirstSectionCount() + index;
                if (olympicMedalView != null) {
                    olympicMedalView.getVisibility();
                }
                if (subLabelView != null) {
                    Object tag = subLabelView.getTag();
                }

            }
        });
        LocalStorageProvider.settingsStorage().register(fontSizeListener);
        // Assigned before mvcHelper.refresh so that startStatistics, called from onStartRefresh,
        // already sees the host activity.
        if (getActivity() instanceof TeenMainActivity) {
            mainActivity = (TeenMainActivity) getActivity();
        }

        // Runs before the first refresh, so the empty view and the page statistics can already use
        // the sub-label bars.
        setupSubLabels();

        // Registration happens before the refresh. Because the subscriber is sticky, the last
        // posted PreLiveObject is delivered as soon as the fragment registers.
        EventBus.getDefault().register(this);
        mvcHelper.refresh();
        if (!minimalistMode) {
            // Created only outside minimalist mode. Later calls to it are null-checked.
            exposureTracker = new ExposureReporter(mvcHelper, headerListView, category, source, scheduleChannel ? "赛程频道" : "主页频道赛程");
        }

        // 计分逻辑
        startLoopTask();
        // In minimalist mode, the first entry only stores a flag, and every later entry shows the
        // minimalist dialog right away.
        if (minimalistMode) {
            if (LocalStorageProvider.settingsStorage().get("boolean_minimalist_mode_has_enter", false)) {
                showMinimalistDialog();
            } else {
                LocalStorageProvider.settingsStorage().putAndCommit("boolean_minimalist_mode_has_enter", true);
            }
        }
    }

    /**
     * Adds the second sub-label bar to the empty view, so a tab with no data still offers the
     * labels. Any exception while doing so is caught, and the base empty view stays.
     */
    MvcHelperFactory.LoadingViewFactory viewStateListener = new MvcHelperFactory.LoadingViewFactory() {
        @Override
        public void showEmpty() {
            super.showEmpty();
            try {
                View contentView = getViewHelper().getEmptyView();
                if (contentView == null) {
                    return;
                }
                ViewGroup layout = (ViewGroup) contentView.findViewById(R.id.ll_other_parent);
                // Clearing the container first means repeated empty states never add the bar
                // twice. It also detaches whatever the container held before.
                layout.removeAllViews();

                if (otherSubLabelView != null) {
                    layout.addView(otherSubLabelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Reverses the registrations made in onCreateViewLazy and releases mvcHelper, the adapter and
     * the exposure tracker.
     */
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        LocalStorageProvider.settingsStorage().unregister(timeZoneListener);
        LiveSectionBroadcaster.removeLiveListener(liveDataListener);
        LiveSectionBroadcaster.removeHideable(hideListener);
        AttentionManager.removeListener(syncListener);
        RecordAlarmManager.removeChangeListener(dataChangeListener);

        EventBus.getDefault().unregister(this);
        mvcHelper.destory();
        adapter.destroy();

        LocalStorageProvider.settingsStorage().unregister(fontSizeListener);

        if (exposureTracker != null) {
            exposureTracker.release();
        }
    }

    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // A new visible period starts, so the next stop must report the exit again.
        skipStopStatistics = false;
        if (mvcHelper != null) {
            // A value of -1 means no load time is recorded, and no refresh is forced. Otherwise
            // data older than 4 hours (14,400,000 ms) is reloaded when the fragment becomes
            // visible again.
            if (mvcHelper.getLoadDataTime() != -1 && (System.currentTimeMillis() - mvcHelper.getLoadDataTime()) > 4 * 60 * 60 * 1000) {   //上次刷新时间已超过4小时，刷新数据
                mvcHelper.refresh();
            }
        }

        // Start of the span that stopStatistics reports as the stay duration.
        statisticsStartTime = System.currentTimeMillis();
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Skipped when an item click has already reported the exit before leaving the page.
        if (!skipStopStatistics) {
            stopStatistics();
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        TickTimer.getInstance().stopTicking();
        if (olympicMedalView != null) {
            olympicMedalView.stopLoop();
        }
        if (loopTaskHelper != null) {
            loopTaskHelper.stop();
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();

        // The tick tag is per category, so each tab's timer ticks are told apart.
        TickTimer.getInstance().setTickTag("tick_tag_live_" + category);
        if (olympicMedalView != null) {
            olympicMedalView.resumeLoop();
        }
        // 送弹窗
        if (TextUtils.equals("电竞", category)) {
            // The esports category asks LikeSportsReminder for its dialog on each resume, tagged
            // by channel.
            LikeSportsReminder.getInstance().showGameDialogForTab(getActivity(), scheduleChannel ? "赛程_电竞" : "主页_电竞");
        }
        // Polling restarts at once on resume instead of waiting one full interval.
        if (loopTaskHelper != null) {
            loopTaskHelper.startImmediately();
        }
    }

    @Override
    public Statistics onStatistics() {
        switch (tabType) {
            case TYPE_IMPORT:
                return new Statistics("首页界面", "重要");
            case TYPE_CARE:
                return new Statistics("首页界面", "关注");
        }
        return null;
    }

    @Override
    public void scrollToTopAndRefresh(int type) {
        // Ignored while a refresh is running, so a second request cannot overwrite refreshType or
        // restart the load.
        if (mvcHelper != null && !mvcHelper.isRefreshing()) {
            refreshType = type;
            ActivityUtils.scrollToTop(headerListView);
            mvcHelper.autoRefresh(true);
        }
    }

    private EmptyDataController commonHelper;
    /**
     * Counts automatic load-more calls chained after a refresh. onEndRefresh resets it, and
     * onEndLoadMore stops chaining after 5.
     */
    private int loadMoreCount = 0;

    /**
     * Central callback for list loading. Refresh start opens statistics, and refresh or load-more
     * end decides whether to fetch more and updates exposure reporting and the calendar.
     */
    private final OnStateChangeListener<MatchList> stateChangeListener = new OnStateChangeListener<MatchList>() {


        @Override
        public void onStartRefresh(IDataAdapter<MatchList> adapter) {
            // Page-entry statistics are sent at the start of every refresh, not only on first
            // display.
            startStatistics();
            refreshing = true;
        }

        @Override
        public void onEndRefresh(IDataAdapter<MatchList> adapter, MatchList result) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }

            // Read after the refresh has applied its data, so it reflects what the list now shows.
            boolean empty = adapter.isEmpty();
            reportRefresh(empty);
            LiveSectionBroadcaster.dispatchMute(true);
            // A completed refresh allows a new chain of up to 5 automatic load-more calls.
            loadMoreCount = 0;

            // Runs once, guarded by a stored flag. It copies type-2 operation records that carry
            // extra data into the bifen push table, uploads them, then commits the flag so later
            // refreshes skip the block.
            if (!LocalStorageProvider.settingsStorage().get("live_saishi2_remind_update", false)) {
                BifenPushDao pushDao = new BifenPushDao(getApplicationContext());
                List<OPRecord> recordList = new OPRecordDao(activity).listByTypeAndIds(2, new int[0]);
                for (OPRecord record : recordList) {
                    if (!TextUtils.isEmpty(record.getExraData())) {
                        pushDao.insertRecordWithConfig(record, false);
                    }
                }
                UserConfHelper.getInstance().uploadAllBifenRecords();
                LocalStorageProvider.settingsStorage().putAndCommit("live_saishi2_remind_update", true);
            }

            // For TYPE_OTHER, rows across all groups are counted. With groups of 3 and 4 matches,
            // the total is 7, which is below 10, so another page is requested.
            if (tabType == TYPE_OTHER) {
                if (result != null && result.mMatchObjects != null) {
                    int size = 0;
                    for (MatchObject matchObject : result.mMatchObjects) {
                        size += matchObject.list.size();
                    }
                    if (size < 10 && mvcHelper != null) {
                        mvcHelper.loadMore();
                    }
                }
            } else {
                if (result != null) {
                    // Other tabs count groups, not rows, and load more when there are fewer than
                    // 10 or none. The care tab does not page when its list is empty.
                    if ((result.mMatchObjects == null || result.mMatchObjects.size() < 10) && (tabType != TYPE_CARE || !adapter.isEmpty())) {
                        mvcHelper.loadMore();
                    }
                }
            }
            if (result != null && result.mMatchObjects != null && result.mMatchObjects.size() > 0) {
                String tip = result.mMatchObjects.get(0).tip;
                // Only the first group's tip is shown, and only once per process because tipShown
                // is static.
                if (!TextUtils.isEmpty(tip) && !tipShown) {
                    tipShown = true;
                    ToastUtils.showLong(getApplicationContext(), tip);
                }
            }
            if (exposureTracker != null) {
                exposureTracker.scheduleReport();
            }
        }

        /**
         * 下拉刷新统计
         * @param empty 列表是否为空
         */
        private void reportRefresh(boolean empty) {
            String tab;
            switch (tabType) {
                case TYPE_CARE:
                    EventTracker.onEvent(getApplicationContext(), "main_attention_pull");
                    tab = "关注";
                    break;
                case TYPE_IMPORT:
                    EventTracker.onEvent(getApplicationContext(), "main_important_pull");
                    tab = "重要";
                    break;
                default:
                    tab = category;
                    break;
            }
            // 非首次刷新且列表不为空时才统计
            if (refreshStarted && !empty && mainActivity != null && !minimalistMode) {
                StatisticsParams params;
                Analytics.StatisticsReporter.trackEvent("事件", "下拉刷新", params = new StatisticsParams(scheduleChannel ? "赛程频道" : "主页频道", refreshType, tab, null, null));
            }
            // Setting the flag after the check means the first refresh is never reported.
            // refreshType returns to 0, so a later pull without scrollToTopAndRefresh is sent with
            // type 0.
            refreshStarted = true;
            refreshType = 0;
        }

        @Override
        public void onStartLoadMore(IDataAdapter<MatchList> adapter) {
        }

        @Override
        public void onEndLoadMore(IDataAdapter<MatchList> adapter, MatchList result) {
            // Only TYPE_OTHER chains more pages, and it counts just the rows in this page's
            // result.
            if (tabType == TYPE_OTHER && result != null && result.mMatchObjects != null) {
                int size = 0;
                for (MatchObject matchObject : result.mMatchObjects) {
                    size += matchObject.list.size();
                }
                // The post-increment lets counts 0 through 4 pass, so at most 5 extra pages follow
                // a refresh even if each one brings fewer than 10 rows.
                if (loadMoreCount++ < 5 && size < 10 && mvcHelper != null) {
                    mvcHelper.loadMore();
                }
            }
            // Keeps an open calendar in step with the newly loaded groups, so it can mark dates
            // from later pages.
            if (calendarWindow != null && calendarWindow.isShowing() && TeenHomeTabFragment.this.adapter != null) {
                calendarWindow.setMatchObjects(TeenHomeTabFragment.this.adapter.getMatchObjects());
            }
            if (exposureTracker != null) {
                exposureTracker.scheduleReport();
            }
        }
    };

    private MatchListAdapter adapter;
    private MatchDataSource dataSource;
    private TeenMainActivity mainActivity;

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void LaunchAdvEventBus(PreLiveObject advObject) {

    }

    /**
     * 关注数据变化后刷新列表
     */
    private final AttentionManager.OnChangeListener syncListener = new AttentionManager.OnChangeListener() {

        // On an attention change, the list reloads and the adapter's headlines are cleared.
        @Override
        public void onChanged(boolean localChanged) {
            mvcHelper.refresh();
            adapter.clearHeadlines();
        }
    };

    private SharedPreferences.OnSharedPreferenceChangeListener timeZoneListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Changing the user time zone reloads the list from the top as a type-1 refresh.
            if (TextUtils.equals(key, "user_set_time_zone")) {
                scrollToTopAndRefresh(1);
            }
        }
    };

    private final LiveSectionBroadcaster.LiveListListener liveDataListener = new LiveSectionBroadcaster.LiveListListener() {

        @Override
        public void onLiveItemsChanged(ArrayMap2<String, LiveItem> map) {
            // Receives scores dispatched by LiveItemDataAdapter and updates the rows shown in the
            // content view.
            adapter.updateLiveItems((ListView) mvcHelper.getContentView(), map, true);
        }
    };

    /**
     * Sink for the live-score polling results. Each non-null result is broadcast through
     * LiveSectionBroadcaster, and liveDataListener then applies it to the adapter.
     */
    public class LiveItemDataAdapter implements IDataAdapter<ArrayMap2<String, LiveItem>> {

        private ArrayMap2<String, LiveItem> liveItems;

        private LiveItemDataAdapter() {
        }

        @Override
        public void notifyDataChanged(ArrayMap2<String, LiveItem> data, boolean isEmpty) {
            // The latest result is stored even when null, but only non-null maps are broadcast.
            liveItems = data;
            if (data != null) {
                LiveSectionBroadcaster.dispatchLiveItems(data);
            }
        }

        @Override
        public ArrayMap2<String, LiveItem> getData() {
            return liveItems;
        }

        @Override
        public boolean isEmpty() {
            // Always false, so a poll result is never treated as empty data.
            return false;
        }
    }

    private final LiveSectionBroadcaster.Hideable hideListener = new LiveSectionBroadcaster.Hideable() {

        @Override
        public void hide() {
            // When hidden, the adapter re-applies its record score setting to the rows shown in
            // the content view.
            adapter.refreshRecordScoreSetting((ListView) mvcHelper.getContentView());
        }
    };

    /**
     * 字体大小更新
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener fontSizeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only the news font-size key matters here. The adapter re-reads its scale and redraws
            // every row.
            if ("detail_int_news_fontsize".equals(key)) {
                adapter.initFontScale();
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Opens the tapped row. It reports the page exit first, lets AdvClickHandler take promoted
     * items, routes headlines through PageRouter and matches through DetailLauncher or an obsolete
     * link, records history, then sends the click event.
     */
    private final PinnedHeaderListView.OnItemClickListener itemClickListener = new PinnedHeaderListView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, SectionedBaseAdapter adapter, View view, int sectionIndex, int position, long id) {
            if (TeenHomeTabFragment.this.minimalistMode) {
                showMinimalistDialog();
                return;
            }
            Object item = advAdapter.getItem(sectionIndex, position);
            // Section headers, non-match items and rapid repeat taps are ignored before any
            // statistics are sent.
            if (item == null || (!(item instanceof MatchItem)) || AppUtils.isFastClick()) {
                return;
            }
            // The exit is reported now, before navigation, and the flag stops onFragmentStopLazy
            // from reporting it again.
            skipStopStatistics = true;
            stopStatistics();
            String from;
            if (gameCenterMode) {
                from = "游戏中心";
            } else {
                if (scheduleChannel) {
                    if (tabType == TYPE_CARE) {
                        from = "赛程_关注";
                    } else if (tabType == TYPE_IMPORT) {
                        from = "赛程_重要";
                    } else {
                        from = "赛程_" + category;
                    }
                } else {
                    if (tabType == TYPE_CARE) {
                        from = "主页_关注";
                    } else if (tabType == TYPE_IMPORT) {
                        from = "主页_重要";
                    } else {
                        from = "主页_" + category;
                    }
                }
            }

            MatchItem matchItem = (MatchItem) item;

            // Items handled by AdvClickHandler open there, and no history or click statistics are
            // recorded for them.
            if (AdvClickHandler.handleClick(getActivity(), matchItem.title, matchItem.op_type, matchItem.op_ext,
                    matchItem.thumbnail)) {
                return;
            }

            // A match without a URL shows a toast instead of opening anything.
            if (TextUtils.isEmpty(matchItem.getUrl())) {
                ToastUtils.show(getApplicationContext(), getString(R.string.no_game));
                return;
            }
            String tab = "";
            switch (tabType) {
                case TYPE_CARE:
                    EventTracker.onPage(getApplicationContext(), "page_livelist_care");
                    tab = "关注";
                    break;
                case TYPE_IMPORT:
                    EventTracker.onPage(getApplicationContext(), "page_livelist_import");
                    tab = "重要";
                    break;
                default:
                    tab = category;
                    break;
            }

            // HeadlineItem is a subtype of MatchItem, so headlines must be picked out here before
            // the match path is taken.
            boolean isHeadLine = item instanceof HeadlineItem;
            if (isHeadLine) {
                HeadlineItem headline = (HeadlineItem) item;
                int pos = TeenHomeTabFragment.this.adapter.getHeadlinePosition(headline);
                PageRouter.openHeadlineWithPosition(getActivity(), headline, from, String.valueOf(pos));
                if ("video".equals(headline.model) || "news".equals(headline.model)) {
                    DetailParam param = new DetailParam("video".equals(headline.model) ? 1 : 2, headline.getUrl(), null, headline.title, headline.label);
                    new OPRecordDao(getApplicationContext()).upsert(
                            param.toOperationRecord(1)
                                    .setImg(headline.thumbnail));
                    // The row is bound again into the clicked view after its history record is
                    // written.
                    advAdapter.getItemView(sectionIndex, position, view, parent);
                } else if ("web".equals(headline.model)) {
                    OPRecord record = new OPRecord(1, 5, headline.getUrl(), "",
                            headline.title, headline.label, 0L, System.currentTimeMillis(), headline.tag);
                    record.setImg(headline.thumbnail);
                    new OPRecordDao(getApplicationContext()).upsert(record);
                    advAdapter.getItemView(sectionIndex, position, view, parent);
                }


                if (tabType == TYPE_CARE) {
                    EventTracker.onEvent(getApplicationContext(), "live_care_click_head");
                } else if (tabType == TYPE_IMPORT) {
                    EventTracker.onEvent(getApplicationContext(), "live_import_click_head");
                }


            } else {
                DetailObsolete obsolete;
                // An obsolete match with a target URL goes to that URL instead of the detail page,
                // and no history record is written for it.
                if ((obsolete = ((MatchItem) item).obsolete) != null && obsolete.isObsolete(getApplicationContext()) && !TextUtils.isEmpty(obsolete.getGoToUrl())) {
                    String url = obsolete.getGoToUrl();

                    // A local app page is tried first, and WebActivity is used only when
                    // openLocalPage returns false.
                    if (!WebToAppPage.openLocalPage(getActivity(), url, from)) {
                        final Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                        intent.putExtra("web_parameter", new WebParameter(url));
                        startActivity(intent);
                    }
                } else {
                    DetailParam param = new DetailParam(((MatchItem) item).getUrl());
                    DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                            .setContext(getActivity()).setDetailParam(param).setFrom(from).build()
                    );
                    new OPRecordDao(getApplicationContext()).upsert(
                            param.toOperationRecord(1).setImg(matchItem.thumbnail)
                    );
                    advAdapter.getItemView(sectionIndex, position, view, parent);
                }

            }

            StatisticsParams params = new StatisticsParams().setUrl(matchItem.url).setType(matchItem.type);
            params.tab = tab;
            String channel = scheduleChannel ? "赛程频道" : "主页频道";
            if (isHeadLine) {
                String userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
                HeadlineItem headline = (HeadlineItem) matchItem;
                params.setUserCode(userCode);
                params.tag = headline.forever_show ? "置顶" : "";
                // A cleared count of exactly 1 is reported as "首屏". Any other count is reported as
                // "刷新".
                params.filter_type = TeenHomeTabFragment.this.adapter.getClearedCount() == 1 ? "首屏" : "刷新";
                params.content_type = TextUtils.isEmpty(headline.detail_type) ? headline.model : (headline.model + "_" + headline.detail_type);
                params.list = String.valueOf(TeenHomeTabFragment.this.adapter.getHeadlinePosition(headline));
                params.title = headline.title;
                if (headline.videoItemInfo != null) {
                    params.video_id = headline.videoItemInfo.video_id;
                }

                Analytics.StatisticsReporter.trackEvent(channel, "点击头条", params);
            } else {
                params.matchid = matchItem.id;
                params.content_type = "赛事";
                params.list = String.valueOf(TeenHomeTabFragment.this.adapter.getMatchPosition(matchItem));
                Analytics.StatisticsReporter.trackEvent(channel, "点击赛程", params);
            }

        }

        @Override
        public void onSectionClick(AdapterView<?> parent, SectionedBaseAdapter adapter, View view, int sectionIndex, long id) {
            // do nothing
        }
    };


    private SectionedDataAdapter advAdapter;


    private PinnedHeaderListView headerListView;

    /**
     * Opens the dislike dialog on long-press for plain match rows. It returns false, leaving the
     * event unconsumed, in minimalist mode, when headlineEnabled is true, or for headlines and
     * non-match rows.
     */
    AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (TeenHomeTabFragment.this.minimalistMode) {
                return false;
            }
            if (headlineEnabled) {
                return false;
            }

            // The list's raw position includes header views, such as the pull-to-refresh header.
            // They are subtracted before mapping the position to a section.
            position -= headerListView.getHeaderViewsCount();
            int section = advAdapter.getSectionForPosition(position);
            int section_position = advAdapter.getPositionInSectionForPosition(position);
            Object item = advAdapter.getItem(section, section_position);
            // Headlines are excluded even though they are MatchItems, so only plain match rows
            // reach the dialog.
            if (item == null || (!(item instanceof MatchItem)) || (item instanceof HeadlineItem)) {
                return false;
            }

            showDislikeDialog(section, position, view, (MatchItem) item);
            return true;
        }
    };

}

/*
 * Runs the "all matches" home channel: a tab indicator drives a pager of child list fragments,
 * with a floating score view, a periodic data loader, a reminder badge request and page-enter/exit
 * analytics alongside. onCreateViewLazy builds views, the loader and listeners, and registers the
 * EventBus subscriber, a preference listener and a connectivity receiver; onDestroyViewLazy undoes
 * these registrations. Resume and pause start and stop the loader, event polling, keep-screen-on
 * and the paired enter/exit reports. Two static sort flags are read from record storage when the
 * class loads, kept current by the preference listener, and read whenever analytics labels are
 * built. Every method first asks PatchProxy.proxy whether the call is handled elsewhere, and
 * returns at once when the result reports isSupported.
 */
package com.valrilio.az.ui.contollers.live.all;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.live2.LiveAllDataSource;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.event.AllMainPagerEvent;
import com.valrilio.az.entries.event.AllRemindEvent;
import com.valrilio.az.entries.event.AllSortChangeEvent;
import com.valrilio.az.entries.event.AllTypeChangeEvent;
import com.valrilio.az.entries.live.AllBean;
import com.valrilio.az.entries.live.RemindCountBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.guess2.GuessPayConfig;
import com.valrilio.az.ui.contollers.live.all.adapter.AllHomePagerAdapter;
import com.valrilio.az.ui.contollers.live.all.adapter.MatchTabIndicatorAdapter;
import com.valrilio.az.ui.contollers.live.all.helper.EventUpdateManager;
import com.valrilio.az.ui.contollers.live.all.helper.MatchScheduleManager;
import com.valrilio.az.ui.contollers.main.BaseMainFragment;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.views.FakeViewPagerWrap;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.ui.views.TickTimer;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.scoring.FloatScoringView;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.az.utils.eyes.StatusBarHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部主页
 */
public class AllHomeFragment extends BaseMainFragment implements LoadCallback {

    /**
     * Redirect target shared by every method and inner class here; each one passes it to
     * PatchProxy.proxy together with its own method id before running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Default result of getCurrentTabName when no subtab title is available, and the tab value on
     * every analytics record; getSavedTab treats a stored tab equal to it as no saved selection.
     */
    private static final String allTabName = "全部";
    /**
     * getCurrentTabName prepends this to the subtab title, so a title "X" gives "全部_X";
     * startStatistics ignores parent keys with this prefix, so statFrom only takes a source from
     * outside this channel.
     */
    private static final String allTabPrefix = "全部_";

    private FloatScoringView floatScoringView;
    private View settingView;
    private ScrollIndicatorView indicatorView;
    private FakeViewPagerWrap viewPager;
    private MatchTabIndicatorAdapter indicatorAdapter;
    private AllHomePagerAdapter pagerAdapter;
    /**
     * Paused on stop, on pause and on a language change, and rescheduled one refreshInterval ahead
     * on start and resume.
     */
    private LoopTaskHelper<AllBean> dataLoader;
    /**
     * The config value is in seconds and is multiplied to get milliseconds, so an interval of 10
     * gives 10000; it is read once per instance, when the fragment is constructed.
     */
    private final int refreshInterval = ConfigManager.getConfig().matchs.interval * 1000;

    private AllHomeAdvPopDialog advDialog;
    /**
     * These static flags live for the whole process, not one fragment instance, so the popup logic
     * in onResumeLazy and showAdvPopup spans every instance of this page.
     */
    private static boolean sAdvPopAttempted;
    private static boolean sAdvPopShown;
    private static boolean sNetworkHintShown;
    //目前是否在前台
    private boolean resumed;

    /**
     * Public and static so other classes can read the current mode; prefListener rewrites it
     * whenever the stored key changes.
     */
    public static boolean sMatchScheduleSort; //匹配日程 true：联赛模式，false: 时间模式
    public static boolean sMatchIndexSort;
    static {
        FirstLetterHelper.initPolyphoneDict();
        sMatchIndexSort = LocalStorageProvider.recordStorage().get("match_schedule_index_sort", false);
        sMatchScheduleSort = LocalStorageProvider.recordStorage().get("match_schedule_sort", false); //false:时间模式 true:联赛模式
    }
    /**
     * Filled from config in onCreateViewLazy before initViews, which may show it once as a tip.
     */
    private String toast;
    /**
     * Holds at most one in-flight badge request; loadRemindCount cancels the previous one before
     * enqueuing, and onDestroyViewLazy cancels it so no callback reaches the adapter after the
     * views are gone.
     */
    private Call remindCall;
    /**
     * Used directly as the URL of the reminder-count request.
     */
    private final String remindKey = ConfigManager.getConfig().matchs.attention;
    /**
     * Source page sent with enter and exit reports; startStatistics sets it from MainActivity, and
     * a tab switch sets it to the tab being left.
     */
    private String statFrom;
    private long statStartTime;
    /**
     * Becomes true on the first startStatistics and is never reset, so only the first resume sends
     * an enter report by that path.
     */
    private boolean statStarted;
    /**
     * Guards stopStatistics so repeated pauses send only one exit report until reportPageEnter or
     * startStatistics clears it.
     */
    private boolean statStopped;

    private NetworkReceiver networkReceiver;

    /**
     * Registered with both settings and record storage, so a key from either store reaches it. A
     * language change pauses the loader and then refreshes it so data reloads. The sort keys are
     * re-read from record storage instead of from the passed SharedPreferences.
     */
    SharedPreferences.OnSharedPreferenceChangeListener prefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (PatchProxy.proxy(new Object[]{sharedPreferences, key}, this, changeQuickRedirect, false, 20969, new Class[]{SharedPreferences.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if ("setting_int_change_language".equals(key)) {
                if (dataLoader != null) {
                    dataLoader.pause();
                    dataLoader.refresh();
                }
            } else if (TextUtils.equals("match_schedule_sort", key)){
                boolean b = LocalStorageProvider.recordStorage().get("match_schedule_sort", false);
                sMatchScheduleSort = b;
            } else if (TextUtils.equals("match_schedule_index_sort", key)){
                boolean b = LocalStorageProvider.recordStorage().get("match_schedule_index_sort", false);
                sMatchIndexSort = b;
            }
        }
    };



    /**
     * Creates the fragment with no arguments bundle; nothing in this class reads arguments.
     */
    public static AllHomeFragment newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20930, new Class[0], AllHomeFragment.class);
        if (result.isSupported) {
            return (AllHomeFragment) result.result;
        }

        AllHomeFragment frag = new AllHomeFragment();
        return frag;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20931, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_all_home);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        StatusBarHelper.bindView(this, R.id.ll_root);
        StatusBarHelper.bindView(this, R.id.fs_view);

        StatusBarHelper.setBindEnabled(this, false);

        toast = ConfigManager.getConfig().matchs.toast;

        LocalStorageProvider.settingsStorage().register(prefListener);
        LocalStorageProvider.recordStorage().register(prefListener);

        resetFilterIfNeeded();

        initViews();
        initDataLoader();
        initListeners();

        registerNetworkReceiver();
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20948, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
        floatScoringView.release();
        if (remindCall != null && !remindCall.isCanceled()) {
            remindCall.cancel();
            remindCall = null;
        }

        LocalStorageProvider.settingsStorage().unregister(prefListener);
        LocalStorageProvider.recordStorage().unregister(prefListener);

        unregisterNetworkReceiver();
    }

    /**
     * 将本页作为加载回调交给即时列表
     */
    private void attachToImmediateList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20941, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only page 0 is checked; if it is not an ImmediateListFragment, nothing is attached.
        Fragment fragment = pagerAdapter.getItem(0);
        if (fragment instanceof ImmediateListFragment) {
            ((ImmediateListFragment) fragment).createDataSource(this);
        }
    }

    @Override
    public void onFragmentStartLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20943, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStartLazy();
        if (dataLoader != null) {
            dataLoader.scheduleAt(System.currentTimeMillis() + refreshInterval);
        }
        EventUpdateManager.getInstance().startPolling();
    }

    @Override
    public void onFragmentStopLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20947, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStopLazy();
        if (dataLoader != null) {
            dataLoader.pause();
        }
    }

    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20946, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();
        resumed = false;
        findViewById(R.id.ll_root).setKeepScreenOn(false);
        floatScoringView.pause();

        if (dataLoader != null) {
            dataLoader.pause();
        }
        EventUpdateManager.getInstance().stopPolling();
        TickTimer.getInstance().stopTicking();

        notifyMainTab();

        stopStatistics();

        if (advDialog != null) {
            advDialog.cancelRequest();
            advDialog = null;
        }
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20944, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        // If the lazy view was never created, the method returns with resumed still false and none
        // of the foreground work below is started.
        if (getContentView() == null) {
            return;
        }
        resumed = true;

        loadRemindCount();

        findViewById(R.id.ll_root).setKeepScreenOn(true);
        floatScoringView.resume();
        // Tells the score view which tab is active; initListeners updates it again on each tab
        // switch.
        floatScoringView.setFrom(getCurrentTabName());
        if (dataLoader != null) {
            dataLoader.scheduleAt(System.currentTimeMillis() + refreshInterval);
        }
        EventUpdateManager.getInstance().startPolling();

        TickTimer.getInstance().setTickTag("tick_tag_all");

        startStatistics();

        GuessPayConfig.setPrimary("全部频道");

        // Both flags are set together in showAdvPopup, so the popup path is taken until one
        // attempt succeeds, and later resumes attach the list directly. If the activity is not a
        // live MainActivity, the flags stay false and the next resume tries again.
        if (!sAdvPopAttempted || !sAdvPopShown) {
            showAdvPopup();
        } else {
            attachToImmediateList();
        }
    }

    private void showAdvPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20940, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Activity context = getActivity();
        // Makes the attempt at most once per process, even across new fragment instances.
        if (sAdvPopAttempted) {
            return;
        }
        // The dialog is built only for a live MainActivity; it is created after both flags are set
        // and before the list is attached.
        if (context != null && !context.isFinishing() && (context instanceof MainActivity)) {
            sAdvPopAttempted = true;
            MainActivity activity = (MainActivity) context;
            advDialog = new AllHomeAdvPopDialog(activity, false);
            sAdvPopShown = true;
            attachToImmediateList();
        }
    }

    /**
     * 刷新当前分时或全部
     */
    public void refreshCurrentList(int delay) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(delay)}, this, changeQuickRedirect, false, 20942, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || pagerAdapter == null || viewPager == null) {
            return;
        }
        Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        if (fragment == null) {
            return;
        }
        if (fragment instanceof ImmediateListFragment) {
            ImmediateListFragment fragment1 = (ImmediateListFragment) fragment;
            fragment1.resetScrollTo(delay);
        } else if (fragment instanceof HandingListFragment) {
            HandingListFragment fragment1 = (HandingListFragment) fragment;
            fragment1.setSelectedIndex(delay);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemindEvent(AllRemindEvent e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 20960, new Class[]{AllRemindEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        loadRemindCount();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllTypeChangeEvent(AllTypeChangeEvent e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 20961, new Class[]{AllTypeChangeEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only switches into the all type are reported. The exit report closes the previous
        // period's duration before reportPageEnter restarts statStartTime for the new mode.
        if (e.isAll) {
            reportProcessModeSwitch();
            reportPageExitAlt();
            reportPageEnter();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllSortChangeEvent(AllSortChangeEvent e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 20962, new Class[]{AllSortChangeEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        reportMatchModeSwitch();
    }


    /**
     * 到了配置的重置时间后清空赛程筛选
     */
    private void resetFilterIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20932, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean shouldClear = LocalStorageProvider.recordStorage()
                .get("match_schedule_auto_clear", true);
        if (!shouldClear) {
            return;
        }

        long lastConfirmTime = LocalStorageProvider.recordStorage()
                .get("match_schedule_click_confirm_time", 0L);

        long resetFilterTime = ConfigManager.getConfig().matchs.reset_filter_time;

        LocalStorageProvider.recordStorage()
                            .putAndCommit("match_schedule_content_all_boolean", false);
        LocalStorageProvider.recordStorage()
                            .putAndCommit("match_schedule_game_all_boolean", false);

        if (resetFilterTime == 0) {
            return;
        }
        long curTime = ConfigManager.getServerTime();

        boolean onDay = DateTimeUtils.isSameDay(curTime, curTime - resetFilterTime);
        boolean sameDay = DateTimeUtils.isSameDay(curTime, lastConfirmTime);

        if (lastConfirmTime == 0 || (onDay && !sameDay)) {
            MatchScheduleManager.getInstance().resetAndRefresh();
        }
    }

    /**
     * The loader pairs a data source bound to the MatchScheduleManager singleton with an
     * AllBeanAdapter that keeps only the latest result; event polling starts here as well as on
     * each start and resume.
     */
    private void initDataLoader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20933, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        dataLoader = new LoopTaskHelper<>(new LiveAllDataSource(MatchScheduleManager.getInstance()), new AllBeanAdapter());
        dataLoader.scheduleAt(refreshInterval);

        EventUpdateManager.getInstance().startPolling();
    }

    /**
     * Called on resume and on each AllRemindEvent. A success with non-null data sets the badge to
     * the total; a failure or empty data leaves the badge unchanged.
     */
    private void loadRemindCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20934, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (remindCall != null && !remindCall.isCanceled()) {
            remindCall.cancel();
            remindCall = null;
        }

        remindCall = HttpClientProvider.newCallBuilder().url(remindKey).enqueue(new GsonCallback<BaseMesg<RemindCountBean>>() {
            @Override
            public void onSuccess(int statusCode, BaseMesg<RemindCountBean> response) throws Exception {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(statusCode), response}, this, changeQuickRedirect, false, 20966, new Class[]{Integer.TYPE, BaseMesg.class}, Void.TYPE).isSupported || response == null || response.getData() == null) {
                    return;
                }
                RemindCountBean bean = response.getData();
                indicatorAdapter.setBadgeText(bean.getTotal());
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /**
     * Returns null for an empty stored tab or the all tab. Two tab names obtained from
     * LabelDecoder are mapped to fixed display names, and any other stored value is returned
     * unchanged. Only showAutoSelectToast uses it.
     */
    private String getSavedTab() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20937, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String tab = LocalStorageProvider.settingsStorage()
                                         .get("match_schedule_tab", "");
        if (TextUtils.isEmpty(tab) || TextUtils.equals(allTabName, tab)) {
            return null;
        }

        if (TextUtils.equals(tab, LabelDecoder.getTraditionalTabName())) {
            tab = "传统";
        } else if (TextUtils.equals(tab, LabelDecoder.getLotteryTabName())) {
            tab = "竞·足篮";
        }
        return tab;
    }

    /**
     * Both the pager and its adapter use the child fragment manager, so the list pages belong to
     * this fragment. The hot-selection tip and the auto-select toast are each one-shot: the first
     * clears a stored first-open flag, and the second clears the static scheduleEnabled flag after
     * showing.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20935, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        floatScoringView = (FloatScoringView) findViewById(R.id.fs_view);
        settingView = findViewById(R.id.iv_setting);

        viewPager = (FakeViewPagerWrap) findViewById(R.id.fl_content);
        pagerAdapter = new AllHomePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(getChildFragmentManager(), pagerAdapter);

        indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator);
        indicatorAdapter = new MatchTabIndicatorAdapter();
        indicatorView.setAdapter(indicatorAdapter);

        if (LocalStorageProvider.settingsStorage().get("setting_boolean_select_hot", false)) {
            boolean isFirst = LocalStorageProvider.settingsStorage().get("setting_boolean_select_hot_first_open", true);
            if (isFirst) {
                ToastUtils.showTip(App.getContext(), toast);
                LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_select_hot_first_open", false);
            }
        }

        if (MatchScheduleManager.scheduleEnabled) {
            showAutoSelectToast();
            MatchScheduleManager.scheduleEnabled = false;
        }
    }

    /**
     * Returns 0 before the pager exists, so callers always get a valid index.
     */
    public int getCurrentPageIndex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20965, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return viewPager != null ? viewPager.getCurrentItem() : 0;
    }

    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20939, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        indicatorAdapter.setOnTabSelectListener(new MatchTabIndicatorAdapter.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 20967, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Positions 2 and 3 open CommonDateMatchActivity in mode 0 or 1 without changing
                // the pager. Position 4 selects pager page 2, and 0 and 1 select the page with the
                // same index; any position above 4 does nothing. For example, pressing 4 while
                // page 2 is shown gives shouldReport false, so no analytics are sent.
                if (position >= 2 && position != 4) {
                    if (position == 2) {
                        CommonDateMatchActivity.start(getActivity(), 0, getCurrentTabName());
                    } else if (position == 3) {
                        CommonDateMatchActivity.start(getActivity(), 1, getCurrentTabName());
                    }
                } else {
                    // The exit report and the new statFrom are taken before the page changes, so
                    // the enter report after setCurrentItem carries the new subtab with the old
                    // tab name as its source.
                    boolean shouldReport = (position == 4 ? 2 : position) != viewPager.getCurrentItem();
                    if (shouldReport) {
                        reportPageExit();
                        statFrom = getCurrentTabName();
                        notifyMainTab();
                    }
                    if (position == 4) {
                        viewPager.setCurrentItem(2);
                    } else {
                        viewPager.setCurrentItem(position);
                    }
                    if (shouldReport) {
                        floatScoringView.setFrom(getCurrentTabName());
                        reportPageEnter();
                    }
                }
            }

        });

        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20968, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Forwards the settings click to the current page only if it is a
                // BaseAllListFragment; other pages ignore it.
                Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
                if (fragment == null) {
                    return;
                }
                if (fragment instanceof BaseAllListFragment) {
                    BaseAllListFragment homeFragment = (BaseAllListFragment) fragment;
                    homeFragment.onSettingClick();
                }
            }
        });
    }

    /**
     * With no threadMode, EventBus delivers on the posting thread. The pager, indicator view and
     * adapter selection are all reset to index 0, then the adapter is redrawn.
     */
    @Subscribe
    public void onMainPagerEvent(AllMainPagerEvent e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 20959, new Class[]{AllMainPagerEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        viewPager.setCurrentItem(0);
        indicatorView.setCurrentItem(0);
        indicatorAdapter.setSelectedIndex(0);
        indicatorAdapter.notifyDataSetChanged();
    }

    private boolean isActivityAlive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20938, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return !(getActivity() == null || getActivity().isFinishing());
    }

    @Override
    public void openPage(String subtabTag, String tab, String subtab, String matchId) {
        // ignore
    }

    @Override
    public void onTabChanged(int position) {
        // ignore
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * The saved tab name is put into the auto_select_leauge format string; any exception while
     * building or showing the toast is printed and swallowed, so view setup goes on.
     */
    private void showAutoSelectToast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20936, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            String name = getSavedTab();
            if (!TextUtils.isEmpty(name)) {
                ToastUtils.showMessage(getActivity(), String.format(getString(R.string.auto_select_leauge), name));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the current tab name with index 0 to MainActivity.setFrom; any other host activity is
     * ignored.
     */
    private void notifyMainTab() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20949, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (activity instanceof MainActivity) {
                MainActivity main = (MainActivity) activity;
                main.setFrom(getCurrentTabName(), 0);
            }
        }
    }

    /**
     * With indicator title "X" on the current page it returns "全部_X"; with no views yet or an
     * empty title it returns "全部".
     */
    private String getCurrentTabName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20950, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String name = allTabName;
        if (indicatorAdapter != null && viewPager != null) {
            String tab = indicatorAdapter.getTitleAt(viewPager.getCurrentItem());
            if (!TextUtils.isEmpty(tab)) {
                name = allTabPrefix + tab;
            }
        }

        return name;
    }

    /**
     * statFrom is taken from MainActivity's first tab key unless that key comes from this channel.
     * The first call sends an enter report; later calls only restart the timer and clear
     * statStopped, with no new enter report.
     */
    private void startStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20952, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            String parent = mainActivity.getTabKeyAt(0);
            if (parent != null && !parent.startsWith(allTabPrefix)) {
                statFrom = parent;
            }
        }
        if (statStarted) {
            statStartTime = System.currentTimeMillis();
            statStopped = false;
            return;
        }
        statStarted = true;
        reportPageEnter();
    }


    private void reportPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20953, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Restarting the timer here makes the next exit report measure from this entry.
        statStartTime = System.currentTimeMillis();
        statStopped = false;

        Analytics.reportPage("主页频道", "进入页面", new StatisticsParams()
                .setFrom(statFrom)
                .setTab(allTabName)
                .setLabel(sMatchIndexSort ? LabelDecoder.getIndexModeLabel() : "比分模式")
                .setType(sMatchScheduleSort ? "联赛模式" : "时间模式") //{时间模式，联赛模式}
                .setSubtab(indicatorAdapter.getTitleAt(viewPager.getCurrentItem())));
    }


    private void reportPageExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20955, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The duration runs from the last entry or restart to now; viewType says whether the hot
        // or all title is active.
        String duration = Analytics.formatDuration(statStartTime, System.currentTimeMillis());

        String viewType = getHomeTitle(getContext());

        Analytics.reportPage("主页频道", "退出页面", new StatisticsParams()
                .setFrom(statFrom)
                .setTab(allTabName)
                .setDuration(duration)
                .setSubtab(indicatorAdapter.getTitleAt(viewPager.getCurrentItem()))  //一级标签
                .setLabel(sMatchIndexSort ? LabelDecoder.getIndexModeLabel() : "比分模式")
                .setType(sMatchScheduleSort ? "联赛模式" : "时间模式")
                .setViewType(viewType));
    }

    /**
     * Called only from onAllTypeChangeEvent, right before a new enter report.
     */
    private void reportPageExitAlt() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20956, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String duration = Analytics.formatDuration(statStartTime, System.currentTimeMillis());

        String viewType = getHomeTitle(getContext());

        Analytics.reportPage("主页频道", "退出页面", new StatisticsParams()
                .setFrom(statFrom)
                .setTab(allTabName)
                .setDuration(duration)
                .setSubtab(indicatorAdapter.getTitleAt(viewPager.getCurrentItem()))  //一级标签
                .setLabel(sMatchIndexSort ? "比分模式" : LabelDecoder.getIndexModeLabel())
                .setType(sMatchScheduleSort ? "联赛模式" : "时间模式")
                .setViewType(viewType));
    }

    private void reportMatchModeSwitch() {  //匹配日程 true：联赛模式，false: 时间模式
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20958, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The label reads sMatchScheduleSort at report time: true gives "时间切联赛", false gives
        // "联赛切时间".
        Analytics.reportEvent("主页频道",  "切换联赛模式",
                new StatisticsParams()
                .setTab(allTabName)
                .setLabel(sMatchScheduleSort ? "时间切联赛" : "联赛切时间")
                .setSubtab(indicatorAdapter.getTitleAt(viewPager.getCurrentItem())));
    }

    private void reportProcessModeSwitch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20957, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The label comes from LabelDecoder and depends on the value of sMatchIndexSort at report
        // time.
        Analytics.reportEvent("主页频道",  "切换赛程模式",
                new StatisticsParams()
                .setTab(allTabName)
                .setLabel(sMatchIndexSort ? LabelDecoder.getIndexSortOnSwitchLabel() : LabelDecoder.getIndexSortOffSwitchLabel())
                .setSubtab(indicatorAdapter.getTitleAt(viewPager.getCurrentItem())));
    }

    private void stopStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20954, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Makes repeated pauses idempotent: only the first one after an entry sends an exit
        // report.
        if (statStopped) {
            return;
        }
        statStopped = true;
        reportPageExit();
    }

    private void registerNetworkReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20963, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no activity, no receiver is created, so networkReceiver stays null and
        // unregisterNetworkReceiver skips it.
        if (getActivity() == null) {
            return;
        }
        networkReceiver = new NetworkReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(networkReceiver, intentFilter);
    }

    private void unregisterNetworkReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20964, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (networkReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(networkReceiver);
        }
    }

    /**
     * Static so it can be used without an instance; the select-hot setting (default false) picks
     * between the hot-match and all titles.
     */
    public static String getHomeTitle(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 20951, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        boolean isInt = LocalStorageProvider.settingsStorage().get("setting_boolean_select_hot", false);
        return context.getString(isInt ? R.string.hot_match : R.string.bill_all);
    }

    @Override
    public void onLoadFinished(boolean success) {
        // Receives load results because this fragment is passed to createDataSource in
        // attachToImmediateList.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20945, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!success && !sNetworkHintShown) {
            getActivity();
        }
    }

    /**
     * Keeps only the newest AllBean, replacing it on every notification whether or not it is a
     * refresh.
     */
    public class AllBeanAdapter implements IDataAdapter<AllBean> {

        private AllBean data;
        private AllBeanAdapter() {

        }

        @Override
        public void notifyDataChanged(AllBean newData, boolean isRefresh) {
            this.data = newData;
        }

        @Override
        public AllBean getData() {
            return data;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }

    public class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A toast is shown only when the device is disconnected and the fragment is in the
            // foreground; connected or background broadcasts return at once.
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 20970, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported || NetworkUtils2.isConnected(getContext()) || !resumed) {
                return;
            }
            ToastUtils.showMessageRes(getActivity(), R.string.hint_network_error);
        }
    }
}

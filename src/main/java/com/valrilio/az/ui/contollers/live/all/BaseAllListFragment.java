/*
 * Abstract base for a tab fragment that shows a pull-to-refresh, grouped list of matches and lets
 * the user switch a start reminder on or off per match. onCreateViewLazy runs initViews and then
 * registerListeners. initViews binds a ListMvcHelper to a LiveAllDataSource and to the adapter the
 * subclass supplies. registerListeners then attaches the settings listener and the clock and item
 * callbacks, so the adapter has to exist before it runs. Finished refreshes pass through
 * stateChangeListener, which reports exposure, updates the tab icon and stops the refresh spinner;
 * updateList pushes the subclass's match groups into the adapter, but waits while the list is
 * scrolling. A reminder toggle calls a remote add or delete endpoint and, only on success, updates
 * OPRecordDao, the adapter's clocked ids and an EventBus AllRemindEvent.
 */
package com.valrilio.az.ui.contollers.live.all;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.AppConfig;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.biz.net.live2.LiveAllDataSource;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.event.AllRemindEvent;
import com.valrilio.az.entries.live.AllBean;
import com.valrilio.az.entries.live.BaseDataModel;
import com.valrilio.az.entries.live.MatchBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.live.all.adapter.CommMatchAdapter;
import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;
import com.valrilio.az.ui.contollers.live.all.view.AllSelectPopup;
import com.valrilio.az.ui.contollers.main.MainTabRefreshFragment;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.recycler.PinnedHeaderItemDecoration;
import com.valrilio.az.ui.views.recycler.WrapLinearLayoutManager;
import com.valrilio.az.ui.views.recycler.callback.PinnedHeaderCallback;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.FastClickGuard;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.RecyclerViewStaticsHelper;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply the adapter and the grouped matches, and may override the no-op header hooks,
 * the tracking getters and onRemindChanged.
 */
public abstract class BaseAllListFragment extends MainTabRefreshFragment implements CommMatchAdapter.OnItemClickListener {
    /**
     * Read by the PatchProxy.proxy guards at the top of most methods: when the proxy result
     * reports isSupported, the method returns at once, handing back that result for non-void
     * methods, and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long REFRESH_INTERVAL_MS = 500L;
    public static final String COMPETE_LABEL = "竞";
    /**
     * Fragment argument key that getTabName falls back to when the host activity is not a
     * CommonDateMatchActivity.
     */
    public static final String CURRENT_TAB_NAME_KEY = "current_tab_name";
    protected RecyclerView recyclerView;
    protected ListMvcHelper<AllBean> mvcHelper;
    protected CommMatchAdapter adapter;
    protected OPRecordDao remindDao;
    /**
     * Sent as the refresh type in pull-to-refresh statistics, but only for MANUAL_REFRESHING
     * events; plain REFRESHING reports 0.
     */
    protected int refreshType;
    protected RelativeLayout hintLayout;
    protected ImageView closeHintIcon;
    protected RelativeLayout closeHintLayout;
    protected TextView hintText;
    protected TextView showAllText;
    protected ImageView refreshIcon;
    /**
     * Spins refreshIcon endlessly while a manual refresh runs; stopRotateAnimation cancels it, and
     * the listener set in initViews puts the icon back to 0 degrees.
     */
    protected ObjectAnimator rotateAnimator;
    protected RecyclerViewStaticsHelper staticsHelper;
    /**
     * Also read by the exposure provider to find the visible range, so it must be set before any
     * exposure is reported.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Set when updateList is called while the list is scrolling; the scroll listener applies the
     * update once scrolling goes idle.
     */
    private boolean pendingRefresh;
    private PullToRefreshRecylerview pullRefreshView;
    /**
     * Vertical gap in pixels (30 dp) between the top of the list and the sort popup.
     */
    private int popupOffset;
    /**
     * Time of the last spinner stop; manualRefresh ignores taps that come within 500 ms after it.
     */
    private long lastRefreshTime;
    /**
     * Redraws every row when one of the two display settings changes, so existing rows pick up the
     * new setting without reloading data.
     */
    SharedPreferences.OnSharedPreferenceChangeListener prefChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        // Each anonymous class has its own redirect field, which its own guards read instead of
        // the outer one.
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (PatchProxy.proxy(new Object[]{sharedPreferences, key}, this, changeQuickRedirect, false, 21031, new Class[]{SharedPreferences.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (TextUtils.equals(key, "setting_boolean_all_red_card") || TextUtils.equals(key, "setting_boolean_all_ranking")) {
                RecyclerView.Adapter matchAdapter = BaseAllListFragment.this.adapter;
                if (matchAdapter != null) {
                    matchAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Called when a refresh ends and on pause; the timestamp it records starts the 500 ms tap
     * window that manualRefresh checks.
     */
    private void stopRotateAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21025, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The stamp is written before the null check, so the tap window starts even when the
        // animator or icon is missing.
        lastRefreshTime = System.currentTimeMillis();
        if (rotateAnimator != null && refreshIcon != null) {
            // Cancelling triggers the animator listener, which resets the icon's rotation to 0.
            rotateAnimator.cancel();
        }
    }

    /**
     * Sends the delete request for one match id asynchronously; local state changes only in the
     * success callback.
     */
    private void cancelMatchRemind(final String matchId) {
        if (PatchProxy.proxy(new Object[]{matchId}, this, changeQuickRedirect, false, 21011, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, Object> params = new HashMap<>(1);
        params.put("match_id", matchId);
        HttpClientProvider.newCallBuilder().url("https://follow.service.example/saishi/del").params(params).enqueue(new GsonCallback<BaseDataModel<Object>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int statusCode, BaseDataModel<Object> bean) throws Exception {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(statusCode), bean}, this, changeQuickRedirect, false, 21041, new Class[]{Integer.TYPE, BaseDataModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The server's message is shown only for an unsuccessful response that carries
                // text; every other case shows the generic confirmation.
                if (bean != null && !TextUtils.isEmpty(bean.getMsg()) && !bean.isSuccess()) {
                    ToastUtils.showToast(App.getContext(), bean.getMsg());
                } else {
                    ToastUtils.showToast(App.getContext(), "取消成功");
                }
                // Only on success: the local reminder row is deleted, the adapter reloads its
                // clocked ids, other screens are told through EventBus, and the subclass hook gets
                // selected=true.
                if (bean != null && bean.isSuccess()) {
                    remindDao.deleteType3ByExtra(matchId);
                    adapter.refreshClockedIds();
                    EventBus.getDefault().post(new AllRemindEvent());
                    onRemindChanged(true, matchId);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 21042, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A network failure is only logged; no toast is shown and the local reminder state
                // stays as it was.
                Logger.error("全部频道闹铃提醒", error.getMessage());
            }
        });
    }

    /**
     * Goes by the scroll state, not the position: it returns true whenever the RecyclerView is
     * idle (state 0, SCROLL_STATE_IDLE), even when it rests halfway down the list.
     */
    public boolean isListAtTop() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21017, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return getRecyclerView().getScrollState() == 0;
    }

    /**
     * Builds the statistics page name from the tab name: a tab name "X" gives "全部_X", and a null
     * or empty tab name gives just "全部".
     */
    public String getPageName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21009, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String tabName = getTabName();
        return "全部" + (TextUtils.isEmpty(tabName) ? "" : "_" + tabName);
    }

    public int getRefreshType() {
        return this.refreshType;
    }

    /**
     * Null defaults that pullEventListener puts into its statistics; subclasses override them to
     * add their from, tab and subtab values.
     */
    public String getFrom() {
        return null;
    }

    public String getTab() {
        return null;
    }

    public String getSubtab() {
        return null;
    }

    public int getLayoutId() {
        return R.layout.fragment_immediate_list;
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    /**
     * Looks in three places in turn: the host CommonDateMatchActivity's current tab title, then
     * the CURRENT_TAB_NAME_KEY argument, then null.
     */
    public String getTabName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21008, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        FragmentActivity activity = getActivity();
        if (activity != null && (activity instanceof CommonDateMatchActivity)) {
            return ((CommonDateMatchActivity) activity).getCurrentTabTitle();
        }
        Bundle bundle = getArguments();
        String tabName = null;
        if (bundle != null) {
            tabName = bundle.getString(CURRENT_TAB_NAME_KEY, null);
        }
        return tabName;
    }

    /**
     * Must run after initViews, because it uses the adapter created there; the settings listener
     * registered here is removed again in onDestroyViewLazy.
     */
    public void registerListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21006, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LocalStorageProvider.settingsStorage().register(this.prefChangeListener);
        this.adapter.setClockListener(new CommMatchAdapter.OnClockClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClockClick(boolean isAttentioned, MatchBean bean) {
                if (PatchProxy.proxy(new Object[]{Byte.valueOf(isAttentioned ? (byte) 1 : (byte) 0), bean}, this, changeQuickRedirect, false, 21038, new Class[]{Boolean.TYPE, MatchBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The match is a positional list: index 0 holds the match id and index 3 holds the
                // start timestamp that is sent with a subscription.
                String matchId = ScreenUtils2.getStringAt(bean.getMatch(), 0);
                String sTimestamp = ScreenUtils2.getStringAt(bean.getMatch(), 3);
                // Builds a type-3 OPRecord from the raw match, the same record type that the dao's
                // type3 add and delete calls work on.
                OPRecord type3 = OPRecord.valueOf(3, 0, bean.getMatch());
                // isAttentioned means the match already has a reminder, so a click on it cancels,
                // and a click on any other match subscribes.
                if (!isAttentioned) {
                    subscribeMatchRemind(matchId, type3, sTimestamp);
                } else {
                    cancelMatchRemind(matchId);
                }
                // Tracks the requested new state right away, before the server answers, so the
                // event is sent even if the request later fails.
                trackRemindClick(!isAttentioned, bean.getMatch(), bean.getLeaugeName());
            }
        });
        this.adapter.setItemClickListener(this);
    }

    /**
     * Creates the exposure reporter for the current tab; its provider returns an empty list until
     * staticsHelper, adapter and layoutManager all exist.
     */
    public void initStaticsHelper() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21029, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.staticsHelper = new RecyclerViewStaticsHelper(this.recyclerView, getTabName(), null, "全部频道赛程曝光");
        this.staticsHelper.setExposureProvider(new RecyclerViewStaticsHelper.ExposureProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public List<RecyclerViewStaticsHelper.ExposureItem> provideItems() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21037, new Class[0], List.class);
                if (proxyResult.isSupported) {
                    return (List) proxyResult.result;
                }
                if (staticsHelper == null || adapter == null) {
                    return new ArrayList<>();
                }
                if (layoutManager == null) {
                    return new ArrayList<>();
                }
                // Asks the layout manager for the first and last visible adapter positions, and
                // only that range is collected as exposed.
                int start = layoutManager.findFirstVisibleItemPosition();
                int end = layoutManager.findLastVisibleItemPosition();
                RecyclerViewStaticsHelper recyclerViewStaticsHelper = staticsHelper;
                CommMatchAdapter wrapAdapter = adapter;
                // The same adapter object is passed for both adapter parameters of
                // getVisibleItems.
                List<RecyclerViewStaticsHelper.ExposureItem> data = recyclerViewStaticsHelper.getVisibleItems(start, end, wrapAdapter, wrapAdapter);
                return data;
            }
        });
    }

    /**
     * The order matters: the RecyclerView and layout manager come first, then the adapter, then
     * bindDataHelper creates mvcHelper, which the block below wires to the data source and
     * listeners.
     */
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21012, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.remindDao = new OPRecordDao(App.getContext());
        this.hintLayout = (RelativeLayout) findViewById(R.id.rl_hint);
        this.closeHintLayout = (RelativeLayout) findViewById(R.id.rl_close_hint);
        this.closeHintIcon = (ImageView) findViewById(R.id.iv_close_hint);
        this.hintText = (TextView) findViewById(R.id.tv_hint);
        this.showAllText = (TextView) findViewById(R.id.tv_show_all);
        this.refreshIcon = (ImageView) findViewById(R.id.iv_refresh);
        this.pullRefreshView = (PullToRefreshRecylerview) findViewById(R.id.recycler_view);
        this.recyclerView = this.pullRefreshView.getRefreshableView();
        this.layoutManager = new WrapLinearLayoutManager(App.getContext());
        this.recyclerView.setLayoutManager(this.layoutManager);
        ((SimpleItemAnimator) this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        this.adapter = getAdapter();
        this.popupOffset = ScreenUtils2.dpToPx(App.getContext(), 30);
        bindDataHelper(this.pullRefreshView);
        initStaticsHelper();
        // Skipped when bindDataHelper (which subclasses may override) leaves mvcHelper null; the
        // list then has no data source or state callbacks.
        if (this.mvcHelper != null) {
            // The data source gets the adapter's MatchListFilter, so loading and display use the
            // same filter object.
            this.mvcHelper.setDataSource(createDataSource(this.adapter.getMatchHelper()));
            this.mvcHelper.setAdapter(this.adapter);
            this.mvcHelper.setOnStateChangeListener(this.stateChangeListener);
            this.pullRefreshView.setOnPullEventListener(this.pullEventListener);
        }
        PinnedHeaderItemDecoration itemDecoration;
        if (usePinnedHeader()) {
            // The pinned header reports clicks only on the listed view ids, and each id is passed
            // on to one overridable hook.
            itemDecoration = new PinnedHeaderItemDecoration.Builder(-4097).setClickIds(R.id.iv_feekback, R.id.iv_filter, R.id.iv_setting, R.id.tv_more, R.id.iv_type).disableHeaderClick(false).setHeaderClickListener(new PinnedHeaderCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onHeaderLongClick(View view, int contentPosition, int pinnedHeaderPosition) {
                }

                @Override
                public void onHeaderDoubleClick(View header, int pinnedHeaderPosition, int contentPosition) {
                }

                @Override
                public void onHeaderClick(View view, int id, int position) {
                    if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(id), Integer.valueOf(position)}, this, changeQuickRedirect, false, 21043, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (id == R.id.iv_feekback) {
                        onFeedbackClick();
                    } else if (id == R.id.iv_filter) {
                        // The false argument tells showFilterPanel that the request came from the
                        // header and not from the hint bar.
                        showFilterPanel(false);
                    } else if (id == R.id.iv_setting) {
                        onSettingClick();
                    } else if (id == R.id.tv_more) {
                        onMoreClick();
                    } else if (id == R.id.iv_type) {
                        onTypeClick();
                    }
                }
            }).create();
            // Each time a header is bound it shows either the operator group or the "more" text,
            // depending on isMoreVisible.
            itemDecoration.setHeaderBinder(new PinnedHeaderItemDecoration.HeaderBinder() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onBindHeader(View header, int adapterPosition) {
                    if (PatchProxy.proxy(new Object[]{header, Integer.valueOf(adapterPosition)}, this, changeQuickRedirect, false, 21044, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    View view = header.findViewById(R.id.header_operator);
                    TextView more = (TextView) header.findViewById(R.id.tv_more);
                    if (view != null && more != null) {
                        if (isMoreVisible()) {
                            view.setVisibility(View.GONE);
                            more.setVisibility(View.VISIBLE);
                        } else {
                            more.setVisibility(View.GONE);
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        } else {
            // Without pinned-header support the decoration is built with no click ids and no
            // header binder.
            itemDecoration = new PinnedHeaderItemDecoration.Builder(-4097).create();
        }
        this.recyclerView.addItemDecoration(itemDecoration);
        // Rotates from 0 to 360 degrees in 800 ms at a linear rate, with a repeat count of -1
        // (infinite), so the icon spins until it is cancelled.
        this.rotateAnimator = ObjectAnimator.ofFloat(this.refreshIcon, "rotation", 0.0f, 360.0f);
        this.rotateAnimator.setDuration(800L);
        this.rotateAnimator.setInterpolator(new LinearInterpolator());
        this.rotateAnimator.setRepeatCount(-1);
        // Both end and cancel reset the rotation to 0, so the icon does not stay at a partial
        // angle after it stops.
        this.rotateAnimator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 21046, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                refreshIcon.setRotation(0.0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 21045, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationCancel(animation);
                refreshIcon.setRotation(0.0f);
            }
        });
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(newState)}, this, changeQuickRedirect, false, 21047, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling goes idle (state 0) with an update waiting, the update is applied
                // again with force=false.
                if (newState == 0 && pendingRefresh) {
                    updateList(false);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)}, this, changeQuickRedirect, false, 21048, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Reports only while the fragment is not hidden, so a tab in the background does not log
     * impressions.
     */
    public void reportExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21016, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (staticsHelper != null && !isHidden()) {
            this.staticsHelper.reportExposure();
        }
    }

    /**
     * Applies the subclass's groups only when the list is idle. A call made during a fling just
     * sets pendingRefresh, and the scroll listener applies it later without the force flag.
     */
    public void updateList(boolean force) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21015, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isListAtTop()) {
            this.pendingRefresh = false;
            this.adapter.setData(getMatchGroups(), force);
            reportExposure();
            return;
        }
        // Applied once the list stops scrolling
        this.pendingRefresh = true;
    }

    /**
     * A tap is dropped by the fast-click guard, or when it comes within 500 ms of the last spinner
     * stop; for example, a stop at t=1000 and a tap at t=1300 give 300 < 500, so the tap is
     * ignored.
     */
    public void manualRefresh(String tabName) {
        if (PatchProxy.proxy(new Object[]{tabName}, this, changeQuickRedirect, false, 21026, new Class[]{String.class}, Void.TYPE).isSupported || FastClickGuard.isFastClick(R.id.iv_refresh) || System.currentTimeMillis() - lastRefreshTime < 500) {
            return;
        }
        StatisticsParams statParams = new StatisticsParams();
        // The click is tracked before the loading check below, so a tap during a refresh that is
        // already running is still counted.
        StatisticsReporter.trackEvent("全部频道", "点击刷新", statParams.setTab(tabName));
        // Starts a refresh only when none is loading and the spinner is idle; the list is scrolled
        // to the top first so new data appears from the first row.
        if (mvcHelper != null && !mvcHelper.isLoading() && !rotateAnimator.isRunning() && refreshIcon != null) {
            rotateAnimator.start();
            RecyclerView recyclerView2 = getRecyclerView();
            if (recyclerView2 != null) {
                recyclerView2.scrollToPosition(0);
            }
            mvcHelper.startRefresh(true);
        }
    }

    /**
     * Lazy view creation: the layout is set first because initViews finds its views in it, and the
     * listeners are attached after the adapter exists.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21005, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        registerListeners();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21020, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Frees the adapter's match data and the exposure reporter once the fragment itself is
        // destroyed.
        if (adapter != null) {
            adapter.releaseMatches();
        }
        if (staticsHelper != null) {
            staticsHelper.release();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21027, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        // Pairs with the register call in registerListeners, so the settings listener does not
        // outlive the views it redraws.
        LocalStorageProvider.settingsStorage().unregister(this.prefChangeListener);
        if (staticsHelper != null) {
            staticsHelper.release();
        }
    }

    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21024, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();
        // Stops the spinner when the page pauses, which also starts a new 500 ms tap window.
        stopRotateAnimation();
    }

    public void onFirstShow() {
    }

    /**
     * Tracks entering the sort settings and shows the AllSelectPopup below the list top; the
     * dismiss listener tracks leaving them together with the chosen sort mode.
     */
    public void showSortPopup(String tabName) {
        if (PatchProxy.proxy(new Object[]{tabName}, this, changeQuickRedirect, false, 21028, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsParams statisticsParams = new StatisticsParams();
        statisticsParams.setTab(tabName);
        StatisticsReporter.trackEvent("全部频道", "点击排序设置", statisticsParams);
        AllSelectPopup popup = new AllSelectPopup(getActivity());
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21036, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                StatisticsParams statParams = new StatisticsParams();
                // The type label comes from the stored "match_schedule_sort" flag, which defaults
                // to false; the mode label comes from AllHomeFragment.sMatchIndexSort.
                Boolean isScheduleMode = LocalStorageProvider.recordStorage().get("match_schedule_sort", false);
                statParams.setTab(tabName).setType(Boolean.TRUE.equals(isScheduleMode) ? "按联赛时间" : "按开赛时间").setLabel(AllHomeFragment.sMatchIndexSort ? LabelDecoder.getModeLabel() : "比分模式");
                StatisticsReporter.trackPageEvent("全部频道", "退出排序设置", statParams);
            }
        });
        int xOff = 0;
        int[] location = new int[2];
        // The list's on-screen y plus popupOffset gives the popup's top. For example, a list at
        // y=200 with a 90 px offset puts the popup at y=290.
        this.pullRefreshView.getLocationOnScreen(location);
        int yOff = location[1] + this.popupOffset;
        // With clipping off and full screen height, the popup can extend past the bottom of the
        // window; gravity 48 is Gravity.TOP, so yOff counts from the top.
        popup.setClippingEnabled(false);
        popup.setHeight(ScreenUtils2.getScreenHeight());
        popup.showAtLocation(this.pullRefreshView, 48, xOff, yOff);
        StatisticsReporter.trackPageEvent("全部频道", "进入排序设置", statisticsParams);
    }

    /**
     * The header callbacks below are empty by default and run only when a subclass turns on
     * usePinnedHeader.
     */
    public void onMoreClick() {
    }

    public void onFeedbackClick() {
    }

    public void showFilterPanel(boolean fromHint) {
    }

    public void onSettingClick() {
    }

    public void onTypeClick() {
    }

    public boolean usePinnedHeader() {
        return false;
    }

    public boolean isMoreVisible() {
        return false;
    }

    /**
     * Reports exposure when a refresh finishes; unlike reportExposure it does not check isHidden.
     */
    public void onRefreshDataEnd(IDataAdapter<AllBean> adapter2, AllBean data) {
        if (PatchProxy.proxy(new Object[]{adapter2, data}, this, changeQuickRedirect, false, 21023, new Class[]{IDataAdapter.class, AllBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.staticsHelper != null) {
            this.staticsHelper.reportExposure();
        }
    }

    /**
     * Reads the match id and the nested names at [5][1] and [6][1]; any exception from malformed
     * match data is swallowed, so tracking cannot break the clock click.
     */
    private void trackRemindClick(boolean isRemind, List<Object> bean, String leagueName) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isRemind ? (byte) 1 : (byte) 0), bean, leagueName}, this, changeQuickRedirect, false, 21007, new Class[]{Boolean.TYPE, List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String matchId = ScreenUtils2.getStringAt(bean, 0);
            String url = MatchBean.getUrl(bean);
            String home = ScreenUtils2.getNestedString(bean, 5, 1);
            String guest = ScreenUtils2.getNestedString(bean, 6, 1);
            StatisticsReporter.trackEvent("闹铃提醒", isRemind ? "设为提醒" : "取消提醒", new StatisticsParams("" + matchId, url, EntityFieldResolver.getPageType(url), getPageName(), home, guest, null, null).setLeague(leagueName));
            // When score push is enabled, a second event records the push being added or removed
            // along with the reminder.
            if (AppConfig.isBifenPushEnabled()) {
                StatisticsReporter.trackEvent("闹铃提醒", isRemind ? "添加比分推送" : "取消比分推送", new StatisticsParams("" + matchId, url, EntityFieldResolver.getPageType(url), getPageName(), home, guest, null, null).setLeague(leagueName));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Subscribes a reminder with sport_id fixed at "1" and the start timestamp taken from index 3
     * of the match.
     */
    private void subscribeMatchRemind(final String matchId, final OPRecord type3Record, String startTime) {
        if (PatchProxy.proxy(new Object[]{matchId, type3Record, startTime}, this, changeQuickRedirect, false, 21010, new Class[]{String.class, OPRecord.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, Object> params = new HashMap<>(3);
        params.put("match_id", matchId);
        params.put("sport_id", "1");
        params.put("s_timestamp", startTime);
        HttpClientProvider.newCallBuilder().url("https://follow.service.example/saishi/add").params(params).enqueue(new GsonCallback<BaseDataModel<Object>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int statusCode, BaseDataModel<Object> bean) throws Exception {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(statusCode), bean}, this, changeQuickRedirect, false, 21039, new Class[]{Integer.TYPE, BaseDataModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (bean != null && !TextUtils.isEmpty(bean.getMsg()) && !bean.isSuccess()) {
                    ToastUtils.showToast(App.getContext(), bean.getMsg());
                } else {
                    ToastUtils.showToast(App.getContext(), "开启成功，比赛动态将第一时间推送通知您");
                }
                if (bean != null && bean.isSuccess()) {
                    // addIfNotInType3 keeps a repeated subscription from storing a duplicate row;
                    // the hook then gets selected=false, the opposite of the cancel path.
                    remindDao.addIfNotInType3(type3Record);
                    adapter.refreshClockedIds();
                    EventBus.getDefault().post(new AllRemindEvent());
                    onRemindChanged(false, matchId);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 21040, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // As with cancelling, a failure only logs and leaves the local state unchanged.
                Logger.error("全部频道闹铃提醒", error.getMessage());
            }
        });
    }

    /**
     * Overridable factory; the default loads through LiveAllDataSource using the adapter's filter.
     */
    public IDataSource<AllBean> createDataSource(MatchListFilter helper) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{helper}, this, changeQuickRedirect, false, 21013, new Class[]{MatchListFilter.class}, IDataSource.class);
        if (proxyResult.isSupported) {
            return (IDataSource) proxyResult.result;
        }
        return new LiveAllDataSource(helper);
    }

    /**
     * Opens the match detail page using the URL derived from the match list, and passes this
     * page's name as the origin.
     */
    @Override
    public void onMatchClick(MatchBean matchBean) {
        if (PatchProxy.proxy(new Object[]{matchBean}, this, changeQuickRedirect, false, 21018, new Class[]{MatchBean.class}, Void.TYPE).isSupported) {
            return;
        }
        String url = MatchBean.getUrl(matchBean.getMatch());
        DetailParam detailParam = new DetailParam(url);
        DetailLauncher.DetailLauncherBuilder detailLauncherBuilder = new DetailLauncher.DetailLauncherBuilder().setContext(getActivity()).setDetailParam(detailParam);
        DetailLauncher.launch(detailLauncherBuilder.setFrom(getPageName()).build());
    }

    public void onRemindChanged(boolean selected, String matchId) {
    }

    /**
     * Does nothing before the adapter exists; the list field holds the match's position as
     * reported by the adapter.
     */
    public void trackMatchClick(MatchBean matchBean, String position) {
        if (PatchProxy.proxy(new Object[]{matchBean, position}, this, changeQuickRedirect, false, 21019, new Class[]{MatchBean.class, String.class}, Void.TYPE).isSupported || this.adapter == null) {
            return;
        }
        StatisticsParams params = new StatisticsParams();
        params.setUrl(MatchBean.getUrl(matchBean.getMatch()));
        params.matchid = matchBean.getMatchId();
        params.tab = position;
        params.title = matchBean.getLeaugeName();
        params.content_type = "赛事";
        params.list = String.valueOf(this.adapter.getMatchPosition(matchBean));
        StatisticsReporter.trackEvent("主页频道", "点击赛程", params);
    }

    public void bindDataHelper(PullToRefreshRecylerview pullToRefreshRecylerview) {
        if (PatchProxy.proxy(new Object[]{pullToRefreshRecylerview}, this, changeQuickRedirect, false, 21021, new Class[]{PullToRefreshRecylerview.class}, Void.TYPE).isSupported) {
            return;
        }
        // Creates mvcHelper for the pull-to-refresh list; the empty view uses the theme's empty
        // image, and tapping it retries through refresh().
        this.mvcHelper = MvcHelperFactory.createForRecyclerView(pullToRefreshRecylerview);
        this.mvcHelper.setEmptyConfig("暂无数据", ThemeResolver.getThemeResourceId(getContext(), R.attr.empty), new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21049, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mvcHelper != null) {
                    mvcHelper.refresh();
                }
            }
        });
    }

    /**
     * Static, so the guard passes a null target and marks the call static. Selected gives the pre
     * icon; unselected depends on the static AllHomeFragment.sMatchScheduleSort flag.
     */
    public static Drawable getTabIcon(Context context, boolean select) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, Byte.valueOf(select ? (byte) 1 : (byte) 0)}, (Object) null, changeQuickRedirect, true, 21030, new Class[]{Context.class, Boolean.TYPE}, Drawable.class);
        if (proxyResult.isSupported) {
            return (Drawable) proxyResult.result;
        }
        return ThemeResolver.getThemeDrawableOrNull(context, select ? R.attr.attr_ic_all_zhishu2_pre : AllHomeFragment.sMatchScheduleSort ? R.attr.attr_ic_all_bifen_pre : R.attr.attr_ic_all_bifen_nor);
    }

    public abstract CommMatchAdapter getAdapter();

    public abstract Map<String, List<MatchBean>> getMatchGroups();

    /**
     * Reports exposure after more rows are loaded, so rows appended below are counted too.
     */
    public void onLoadMoreDataEnd(IDataAdapter<AllBean> adapter2, AllBean data) {
        if (PatchProxy.proxy(new Object[]{adapter2, data}, this, changeQuickRedirect, false, 21022, new Class[]{IDataAdapter.class, AllBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.staticsHelper != null) {
            this.staticsHelper.reportExposure();
        }
    }

    PullToRefreshBase.OnPullEventListener<RecyclerView> pullEventListener = new PullToRefreshBase.OnPullEventListener<RecyclerView>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPullEvent(PullToRefreshBase<RecyclerView> refreshView, PullToRefreshBase.State event, PullToRefreshBase.Mode direction) {
            if (PatchProxy.proxy(new Object[]{refreshView, event, direction}, this, changeQuickRedirect, false, 21032, new Class[]{PullToRefreshBase.class, PullToRefreshBase.State.class, PullToRefreshBase.Mode.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only refresh states are tracked; MANUAL_REFRESHING reports getRefreshType(), and
            // REFRESHING reports 0.
            if (event == PullToRefreshBase.State.MANUAL_REFRESHING || event == PullToRefreshBase.State.REFRESHING) {
                StatisticsReporter.trackEvent("事件", "下拉刷新", new StatisticsParams().setRefreshType(event == PullToRefreshBase.State.MANUAL_REFRESHING ? getRefreshType() : 0).setFrom(getFrom()).setTab(getTab()).setSubtab(getSubtab()));
            }
        }
    };
    OnStateChangeListener<AllBean> stateChangeListener = new OnStateChangeListener<AllBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onEndRefresh(IDataAdapter<AllBean> adapter, AllBean data) {
            if (PatchProxy.proxy(new Object[]{adapter, data}, this, changeQuickRedirect, false, 21035, new Class[]{IDataAdapter.class, AllBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // When a refresh ends, exposure is reported first, then the tab icon is refreshed, and
            // the spinner stop comes last, which also starts the tap window.
            onRefreshDataEnd(adapter, data);
            refreshTabIcon();
            stopRotateAnimation();
        }

        @Override
        public void onStartRefresh(IDataAdapter adapter) {
            if (!PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 21034, new Class[]{IDataAdapter.class}, Void.TYPE).isSupported) {
                // The start of every refresh, pulled or manual, starts the home tab animation from
                // the parent class.
                startHomeTabAnimation();
            }
        }

        @Override
        public void onStartLoadMore(IDataAdapter adapter) {
        }

        @Override
        public void onEndLoadMore(IDataAdapter<AllBean> adapter, AllBean data) {
            if (!PatchProxy.proxy(new Object[]{adapter, data}, this, changeQuickRedirect, false, 21033, new Class[]{IDataAdapter.class, AllBean.class}, Void.TYPE).isSupported) {
                onLoadMoreDataEnd(adapter, data);
            }
        }
    };
}

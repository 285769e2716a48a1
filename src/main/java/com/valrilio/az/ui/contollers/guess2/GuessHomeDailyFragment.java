/*
 * Shows a pull-to-refresh list of one user's guess entries and records analytics about how it is
 * viewed. newInstance packs the user code, detail, source and scheme mode into arguments;
 * onCreateViewLazy reads them back, builds the list helper, adapter and data source, and starts
 * the first load. The endpoint depends on the detail type, and tab changes from the adapter swap
 * the data source type and reload. Visible items are reported as exposures after each refresh or
 * load-more. Resume and pause send enter and exit events with the time spent, and a
 * GuessRefreshData event on EventBus reloads the list.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.guess.GuessHomeListDataSource;
import com.valrilio.az.entries.guess.GuessHomeListEntry;
import com.valrilio.az.entries.guess.GuessRefreshData;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.entries.guess.GuessSchemeType;
import com.valrilio.az.entries.guess.GuessUserCenterEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessHistoryTabAdapter;
import com.valrilio.az.ui.adapters.guess.GuessHomeAdapter;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.RecyclerViewStaticsHelper;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.Analytics.StatisticsReporter;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuessHomeDailyFragment extends LazyFragment implements GuessHistoryTabAdapter.OnTabChangedListener {
    /**
     * Robust patch hook passed to every PatchProxy.proxy call here; when a call reports
     * isSupported, the method returns at once, with the patch's result where the method returns a
     * value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PullToRefreshRecylerview refreshView;
    private ListMvcHelper<GuessHomeListEntry> listHelper;
    private GuessHomeAdapter adapter;
    private GuessUserCenterEntry.DataBean.DataDetail detail;
    private String from;
    private String userCode;
    /**
     * Kept in a field so onTabChanged can change its type in place before asking listHelper to
     * reload.
     */
    private GuessHomeListDataSource dataSource;
    /**
     * Argument keys shared by newInstance, which writes them, and onCreateViewLazy, which reads
     * them; they must stay identical on both sides.
     */
    public static final String USER_CODE_ARG = "usercode";
    public static final String DETAIL_ARG = "detail";
    public static final String FROM_ARG = "from";
    public static final String SCHEME_STATIC_MODE_ARG = "scheme_static_mode";
    private String schemeStaticMode;
    private LinearLayoutManager layoutManager;
    private RecyclerViewStaticsHelper staticsHelper;
    /**
     * Set on every resume and read by reportExit, so each exit event measures only the latest
     * visible stretch; it is 0 until the first resume.
     */
    private long startTime;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        // When a Robust patch handles this call, none of the setup below runs and every view field
        // stays null.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19077, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.pulltorefreshrecylerview);
        // With no arguments, detail, userCode, from and schemeStaticMode stay null; a null detail
        // later selects the daily endpoint and a null type.
        if (getArguments() != null) {
            detail = (GuessUserCenterEntry.DataBean.DataDetail) getArguments().getSerializable(DETAIL_ARG);
            userCode = getArguments().getString(USER_CODE_ARG);
            from = getArguments().getString(FROM_ARG);
            schemeStaticMode = getArguments().getString(SCHEME_STATIC_MODE_ARG);
        }
        refreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        RecyclerView recyclerView = refreshView.getRefreshableView();
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        refreshView.getRefreshableView().setBackgroundColor(ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_ffffff_252525));

        // The list helper drives loading, paging and the loading and footer views for refreshView;
        // its footer factory is customised below.
        listHelper = MvcHelperFactory.create(refreshView, new MvcHelperFactory.LoadingViewFactory(),
                new MvcHelperFactory.DefaultLoadViewFactory() {
                    @Override
                    public void init(ILoadViewFactory.FootViewAdder footView, View.OnClickListener onClickListener) {
                        if (PatchProxy.proxy(new Object[]{footView, onClickListener}, this, changeQuickRedirect, false, 19085, new Class[]{ILoadViewFactory.FootViewAdder.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.init(footView, onClickListener);
                        FragmentActivity activity = getActivity();
                        // Inside GuessHomeActivity the footer text gets a 90 dp bottom margin
                        // while the activity reports its subscribe view as visible, and 0
                        // otherwise; other hosts keep the default margin.
                        if (activity instanceof GuessHomeActivity) {
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
                            layoutParams.bottomMargin = ((GuessHomeActivity) activity).isEpSubscribeVisible() ? ScreenUtils2.dpToPx(textView.getContext(), 90) : 0;
                        }
                    }
                });

        // Passing this as the tab listener routes the adapter's tab switches back into
        // onTabChanged.
        adapter = new GuessHomeAdapter(getActivity(), from, detail, false, true, schemeStaticMode, this);
        listHelper.setAdapter(adapter);
        String url;
        // Only a detail whose type equals the NINE_FOURTEEN value uses the ren914 endpoint; any
        // other type, or a missing detail, uses the daily one.
        if (detail != null && TextUtils.equals(detail.type, GuessSchemeType.NINE_FOURTEEN.getValue())) {
            url = "https://guess.app.example/api/ren914/userList";
        } else {
            url = "https://guess.app.example/api/daily/userList";
        }
        // The data source receives the user code, null for its second argument, the detail type
        // (null without a detail) and the chosen endpoint.
        listHelper.setDataSource(dataSource = new GuessHomeListDataSource(userCode, null, detail != null ? detail.type : null, url));

        listHelper.setOnStateChangeListener(stateListener);
        // Tracks which list entries have been exposed; checkExposure is triggered from
        // stateListener after each refresh and load-more.
        staticsHelper = new RecyclerViewStaticsHelper(refreshView.getRefreshableView(), null, from, "专家主页");
        staticsHelper.setExposureProvider(new RecyclerViewStaticsHelper.ExposureProvider() {
            @Override
            public List<RecyclerViewStaticsHelper.ExposureItem> getExposureItems() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19086, new Class[0], List.class);
                if (result.isSupported) {
                    return (List<RecyclerViewStaticsHelper.ExposureItem>) result.result;
                }
                List<RecyclerViewStaticsHelper.ExposureItem> list = new ArrayList<>();
                // Both fields are checked because the provider may be asked for items before setup
                // has assigned them or after it was skipped.
                if (layoutManager != null && staticsHelper != null) {
                    int firstVisible = layoutManager.findFirstVisibleItemPosition();
                    int lastVisible = layoutManager.findLastVisibleItemPosition();

                    for (int i = firstVisible; i <= lastVisible; i++) {
                        GuessSaishiEntry entry = adapter.getItem(i);
                        if (entry == null) {
                            continue;
                        }
                        // Positions are sent 1-based: an entry at real position 0 is reported as
                        // "1". An id already marked exposed is skipped, so scrolling back over it
                        // adds nothing.
                        int pos = adapter.getRealPosition(i);
                        // Report each visible entry only once
                        if (pos < adapter.getItemCount() && !staticsHelper.isExposed(entry.getId())) {
                            staticsHelper.markExposed(entry.getId());
                            RecyclerViewStaticsHelper.ExposureItem item = new RecyclerViewStaticsHelper.ExposureItem();
                            item.position = String.valueOf(pos + 1);
                            item.id = entry.getId();
                            item.ab = entry.getAb();
                            list.add(item);
                        }
                    }
                }

                return list;
            }
        });

        // Registers the refresh view with the host activity's app bar listeners, only when hosted
        // by GuessHomeActivity.
        if (getActivity() instanceof GuessHomeActivity) {
            ((GuessHomeActivity) getActivity()).addAppBarLayoutChangedListener(refreshView);
        }

        // The first load runs only after the adapter, data source and state listener are all
        // attached, so its completion already triggers an exposure check.
        listHelper.refresh();
        // EventBus rejects registering the same subscriber twice, so registration happens only
        // when it is not already active; onDestroyViewLazy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19079, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        // The helper is null when view creation was skipped by a patch; destroying it releases its
        // loading work for this view.
        if (listHelper != null) {
            listHelper.destory();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Tab label for analytics events; an empty string when no detail was given.
     */
    private String getDetailTitle() {
        return detail != null ? detail.title : "";
    }

    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19081, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();
        // Each pause sends an exit event paired with the enter event sent on the preceding resume.
        reportExit();
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        // The adapter gets the resume time in whole seconds: a clock reading of 12345678 ms
        // becomes "12345".
        startTime = System.currentTimeMillis();
        if (adapter != null) {
            adapter.setFromTime(String.valueOf(startTime / 1000));
        }

        reportEnter();
    }

    private void reportExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19083, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long endTime = System.currentTimeMillis();
        // Duration covers startTime to now; if no resume has run yet, startTime is 0 and the span
        // starts at the epoch.
        String duration = StatisticsReporter.formatDuration(startTime, endTime);
        StatisticsReporter.onEvent("团队主页", "退出页面",
                new StatisticsParams().setTab(getDetailTitle())
                        .setFrom(from)
                        .setDuration(duration));
    }

    private void reportEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19082, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatisticsReporter.onEvent("团队主页", "进入页面",
                new StatisticsParams().setTab(getDetailTitle()).setFrom(from));
    }

    /**
     * Created at field initialisation, so it exists before onCreateViewLazy attaches it; only the
     * two end callbacks do work.
     */
    OnStateChangeListener stateListener = new OnStateChangeListener() {

        @Override
        public void onStartRefresh(IDataAdapter dataAdapter) {
        }

        @Override
        public void onEndRefresh(IDataAdapter dataAdapter, Object result) {
            if (PatchProxy.proxy(new Object[]{dataAdapter, result}, this, changeQuickRedirect, false, 19088, new Class[]{IDataAdapter.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            if (staticsHelper != null) {
                // Rechecks exposure once fresh data has been bound, so items visible right after a
                // reload are reported.
                staticsHelper.checkExposure();
            }
        }

        @Override
        public void onStartLoadMore(IDataAdapter dataAdapter) {
        }

        @Override
        public void onEndLoadMore(IDataAdapter dataAdapter, Object result) {
            if (PatchProxy.proxy(new Object[]{dataAdapter, result}, this, changeQuickRedirect, false, 19087, new Class[]{IDataAdapter.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            if (staticsHelper != null) {
                // Load-more can bring new entries into view without scrolling, so exposure is
                // checked again here.
                staticsHelper.checkExposure();
            }

        }
    };

    @Override
    public void onTabChanged(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19084, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Requires onCreateViewLazy to have run, since dataSource and listHelper are assigned
        // there; the new type replaces the old one and the list reloads from the start.
        dataSource.setType(value);
        listHelper.refresh();
    }


    /**
     * Delivered on the main thread; any GuessRefreshData event reloads the list, and before setup
     * the null listHelper makes it a no-op.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(GuessRefreshData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 19078, new Class[]{GuessRefreshData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listHelper != null) {
            listHelper.refresh();
        }
    }

    /**
     * Stores every value under the argument keys that onCreateViewLazy reads back; null values are
     * stored as given.
     */
    public static GuessHomeDailyFragment newInstance(String userCode, GuessUserCenterEntry.DataBean.DataDetail detail, String from, String schemeStaticMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userCode, detail, from, schemeStaticMode}, null, changeQuickRedirect, true, 19076, new Class[]{String.class, GuessUserCenterEntry.DataBean.DataDetail.class, String.class, String.class}, GuessHomeDailyFragment.class);
        if (result.isSupported) {
            return (GuessHomeDailyFragment) result.result;
        }
        GuessHomeDailyFragment fragment = new GuessHomeDailyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DETAIL_ARG, detail);
        bundle.putString(USER_CODE_ARG, userCode);
        bundle.putString(FROM_ARG, from);
        bundle.putString(SCHEME_STATIC_MODE_ARG, schemeStaticMode);
        fragment.setArguments(bundle);
        return fragment;
    }
}

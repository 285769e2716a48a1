/*
 * Builds, once its view is first needed, a list of hero info loaded from the apiUrl argument, with
 * a hero story cell as the list footer and pulling to refresh turned off. onCreateViewLazy reads
 * the arguments, initViews creates the list, layout manager and story cell, and setupDataHelper
 * connects a ListMvcHelper to an adapter, a data source and a state listener and starts the first
 * load. The listener then fills the story cell from each refresh result. onResumeLazy and
 * onPauseLazy report enter and exit events through the host activity when it is a
 * PageStatisticsHost, sharing enterTime, fromPage and tabName.
 */
package com.valrilio.az.ui.contollers.data.fragment.kog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.data.LOLHeroInfoDataSource;
import com.valrilio.az.entries.data.lpl.LOLHeroInfoEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.data.adapter.kog.KOGHeroInfoAdapter;
import com.valrilio.az.ui.contollers.data.fragment.ReadyCheckable;
import com.valrilio.az.ui.contollers.data.fragment.lpl.PageStatisticsHost;
import com.valrilio.az.ui.contollers.detail.count.kog.cell.KOGHeroStoryCell;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;

/**
 * 王者荣耀的英雄信息
 */
public class KOGHeroInfoFragment extends LazyFragment implements ReadyCheckable {
    /**
     * Static redirect handle passed to every PatchProxy.proxy call in this class; the anonymous
     * classes declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only onEndRefresh acts: after each refresh it passes the loaded entity's summary to the
     * story cell and skips a null result; the other three callbacks do nothing.
     */
    OnStateChangeListener<LOLHeroInfoEntity> stateChangeListener = new OnStateChangeListener<LOLHeroInfoEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // com.shizhefei.mvc.OnStateChangeListener
        public void onStartRefresh(IDataAdapter<LOLHeroInfoEntity> iDataAdapter) {
        }

        @Override // com.shizhefei.mvc.OnStateChangeListener
        public void onEndRefresh(IDataAdapter<LOLHeroInfoEntity> iDataAdapter, LOLHeroInfoEntity data) {
            if (PatchProxy.proxy(new Object[]{iDataAdapter, data}, this, changeQuickRedirect, false, 9528, new Class[]{IDataAdapter.class, LOLHeroInfoEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            if (data != null) {
                // heroStoryView is created in initViews before setupDataHelper starts the first
                // refresh, so it exists by the time a result comes back.
                KOGHeroInfoFragment.this.heroStoryView.setUp(data.summary);
            }
        }

        @Override // com.shizhefei.mvc.OnStateChangeListener
        public void onStartLoadMore(IDataAdapter<LOLHeroInfoEntity> iDataAdapter) {
        }

        @Override // com.shizhefei.mvc.OnStateChangeListener
        public void onEndLoadMore(IDataAdapter<LOLHeroInfoEntity> iDataAdapter, LOLHeroInfoEntity data) {
        }
    };
    /**
     * Kept so isReady can check the first visible row; null until initViews runs.
     */
    private LinearLayoutManager layoutManager;
    private ListMvcHelper<LOLHeroInfoEntity> dataHelper;
    private PullToRefreshRecylerview refreshLayout;
    private String apiUrl;
    /**
     * Set in onResumeLazy and read in onPauseLazy to measure time on the page; null until the
     * first resume.
     */
    private Long enterTime;
    /**
     * The source page taken from the host activity; replaced only when the host's source differs
     * from this page's own key.
     */
    private String fromPage;
    /**
     * Never null after onCreateViewLazy, which turns a missing or empty argument into "".
     */
    private String tabName;
    private KOGHeroStoryCell heroStoryView;

    /**
     * Joins page name and tab with an underscore: tab "A" gives "王者英雄资料页_A", and an empty tab
     * gives "王者英雄资料页_".
     */
    private String buildStatKey() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9523, new Class[0], String.class);
        if (redirect.isSupported) {
            return (String) redirect.result;
        }
        return getPageName() + "_" + this.tabName;
    }

    /**
     * Needs refreshLayout, heroStoryView and apiUrl to be set already, which is why
     * onCreateViewLazy calls it after reading the arguments and after initViews.
     */
    private void setupDataHelper() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9522, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        KOGHeroInfoAdapter adapter = new KOGHeroInfoAdapter();
        // The load view factory is subclassed only to change what the "no more" state shows.
        this.dataHelper = MvcHelperFactory.create(this.refreshLayout, new MvcHelperFactory.LoadingViewFactory(), new MvcHelperFactory.DefaultLoadViewFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void showNomore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9527, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.showNomore();
                // hide the footer so only the hero story remains below the list
                textView.setText("");
                footView.setVisibility(View.GONE);
            }
        });
        // Pull gestures are turned off, so the list loads through the refresh call below and not
        // through the user pulling.
        this.refreshLayout.setMode(PullToRefreshBase.Mode.DISABLED);
        this.dataHelper.setEmptyInfo("暂无数据", ThemeResolver.getThemeResourceId(getContext(), R.attr.empty), null, null);
        this.dataHelper.setAdapter(adapter);
        this.dataHelper.setDataSource(new LOLHeroInfoDataSource(this.apiUrl));
        this.dataHelper.setOnStateChangeListener(this.stateChangeListener);
        // The story cell becomes the adapter footer before the first refresh, so it is already in
        // place when the listener fills it.
        adapter.addFooter(this.heroStoryView);
        // Starts the first load; its result reaches the adapter and then
        // stateChangeListener.onEndRefresh.
        this.dataHelper.refresh();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9521, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The list lives inside the pull-to-refresh wrapper; getRefreshableView returns the inner
        // RecyclerView, which is the view that gets the layout manager.
        this.refreshLayout = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        RecyclerView recyclerView = this.refreshLayout.getRefreshableView();
        // Orientation 1 is the vertical orientation, and the layout is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 1, false);
        this.layoutManager = linearLayoutManager;
        recyclerView.setLayoutManager(linearLayoutManager);
        this.heroStoryView = new KOGHeroStoryCell(requireActivity());
    }

    /**
     * Stores the address under "apiUrl" and the tab under "tab_name", the keys onCreateViewLazy
     * reads back.
     */
    public static KOGHeroInfoFragment newInstance(String hosUrl, String tabName) {
        Object[] objArr = {hosUrl, tabName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult redirect = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 9518, new Class[]{String.class, String.class}, KOGHeroInfoFragment.class);
        if (redirect.isSupported) {
            return (KOGHeroInfoFragment) redirect.result;
        }
        Bundle args = new Bundle();
        args.putString("apiUrl", hosUrl);
        args.putString("tab_name", tabName);
        KOGHeroInfoFragment fragment = new KOGHeroInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override // com.valrilio.az.ui.contollers.data.fragment.ReadyCheckable
    public boolean isReady() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult redirect = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 9519, new Class[0], Boolean.TYPE);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        // False before initViews runs. findFirstCompletelyVisibleItemPosition returns -1 when no
        // row is fully shown, so a first row that is partly scrolled off also gives false.
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        return linearLayoutManager != null && linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9520, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_kog_data_hero);
        // getArguments() is taken to be non-null, which holds when the fragment was made by
        // newInstance.
        this.apiUrl = getArguments().getString("apiUrl");
        String argTabName = getArguments().getString("tab_name");
        this.tabName = argTabName;
        if (TextUtils.isEmpty(argTabName)) {
            this.tabName = "";
        }
        initViews();
        setupDataHelper();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9526, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The helper exists only if the view was built, so the null check covers a fragment
        // destroyed before onCreateViewLazy ran.
        super.onDestroy();
        ListMvcHelper<LOLHeroInfoEntity> listMvcHelper = this.dataHelper;
        if (listMvcHelper != null) {
            listMvcHelper.destory();
        }
    }

    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9524, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();
        // Exit events go only to a host that is a PageStatisticsHost; they carry the source, tab,
        // time spent and the host's id, and afterwards the host's source is cleared for this
        // page's key.
        if (getActivity() instanceof PageStatisticsHost) {
            PageStatisticsHost fragment = (PageStatisticsHost) getActivity();
            // Requires onResumeLazy to have run first, because enterTime is unboxed here and is
            // null before any resume.
            String duration = StatisticsReporter.formatDuration(this.enterTime.longValue(), System.currentTimeMillis());
            StatisticsReporter.reportEvent(getPageName(), "退出页面", new StatisticsParams().setFrom(this.fromPage).setTab(this.tabName).setDuration(duration).setId(fragment.getId()));
            fragment.clearFrom(buildStatKey());
        }
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9525, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        // Records the start time that onPauseLazy turns into a duration.
        this.enterTime = Long.valueOf(System.currentTimeMillis());
        if (getActivity() instanceof PageStatisticsHost) {
            PageStatisticsHost fragment = (PageStatisticsHost) getActivity();
            // If the host's source already equals this page's own key, fromPage keeps its earlier
            // value instead of pointing back at this page.
            if (!TextUtils.equals(fragment.getFrom(), buildStatKey())) {
                this.fromPage = fragment.getFrom();
            }
            StatisticsReporter.reportEvent(getPageName(), "进入页面", new StatisticsParams().setFrom(this.fromPage).setTab(this.tabName).setId(fragment.getId()));
        }
    }

    /**
     * Fixed page name used for every event and as the first part of buildStatKey.
     */
    private String getPageName() {
        return "王者英雄资料页";
    }
}

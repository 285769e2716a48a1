/*
 * A lazily created fragment that lists plugins in a pull-to-refresh RecyclerView. onCreateViewLazy
 * binds a DownloadHelper, shares it with PluginsAdapter, connects PluginListSource through a
 * ListMvcHelper and starts the first refresh. onDestroyViewLazy destroys the helper and releases
 * the download service. The start and resume callbacks redraw the rows. The fields are set only in
 * onCreateViewLazy, which must run before the other lifecycle callbacks use them.
 */
package com.valrilio.az.ui.contollers.menu;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.net.request2.PluginListSource;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.menu.Plugin;
import com.valrilio.az.ui.adapters.PluginsAdapter;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.recycler.DividerItemDecoration;
import com.valrilio.app.utils.EventTracker;

import java.util.List;

/**
 * @Description: 插件管理
 */
public class PluginFragment extends LazyFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Drives loading and refresh of the plugin list into the adapter.
     */
    private ListMvcHelper<List<Plugin>> dataController;
    private PluginsAdapter adapter;
    /**
     * Shared with the adapter, bound in onCreateViewLazy and released in onDestroyViewLazy.
     */
    private DownloadHelper downloadService;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22381, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.pulltorefreshrecylerview);
        // The service is bound before the adapter is built, so the adapter receives an already
        // bound helper.
        downloadService = new DownloadHelper(getApplicationContext());
        // 启动下载库
        downloadService.doBindService();

        PullToRefreshRecylerview pullToRefreshRecylerview = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        RecyclerView list = pullToRefreshRecylerview.getRefreshableView();
        list.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        list.addItemDecoration(new DividerItemDecoration(getApplicationContext()));
        // The data source and adapter are set before refresh, which starts the first load.
        dataController = MvcHelperFactory.createHelper(pullToRefreshRecylerview);
        dataController.setDataSource(new PluginListSource());
        adapter = new PluginsAdapter(inflater, downloadService);
        dataController.setAdapter(adapter);

        dataController.refresh();
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22384, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        // The helper is destroyed before the download service it feeds is released.
        dataController.destory();
        downloadService.release();
    }

    @Override
    public void onFragmentStartLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22383, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStartLazy();
        // Redraws every row through notifyDataSetChangedHF, then records a page view named
        // page_plugin.
        adapter.notifyDataSetChangedHF();
        EventTracker.trackPage(getApplicationContext(), "page_plugin");
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22382, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        if (adapter != null) {
            adapter.notifyDataSetChangedHF();
        }
    }

    @Override
    public Statistics onStatistics() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22385, new Class[0], Statistics.class);
        if (result.isSupported) {
            return (Statistics) result.result;
        }
        // Returns fixed menu and plugin-management labels for statistics.
        return new Statistics("菜单", "插件管理");
    }
}

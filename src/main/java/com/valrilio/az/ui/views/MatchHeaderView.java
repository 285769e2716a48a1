/*
 * Shows up to two matches in a two-column grid as a feed header. It loads the matches in the
 * background and reports clicks, exposure and visible time for analytics. The constructor stores
 * the tab names, data source and host, then initView builds the adapter, registers three listeners
 * with the static RecordAlarmManager and LiveSectionBroadcaster, sets up exposure tracking and
 * starts the first load. loadData runs SpareNewsDataSource.loadMatches on a pool thread and passes
 * the result to setUp, which shows or hides the header and feeds the adapter along with the host's
 * live item map. exposeReported and visibleStartTime are shared by attach, resetExposure and
 * reportDuration, so a duration report goes out at most once per visibility period. release must
 * be called to unregister the listeners and stop pending work.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.biz.RecordAlarmManager;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.net.news.SpareNewsDataSource;
import com.valrilio.az.entries.detail.DetailObsolete;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.statistics.StatisticsObjectParams;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.AdvClickHandler;
import com.valrilio.az.ui.adapters.MatchHeaderAdapter;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.live.LiveSectionBroadcaster;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.RecyclerViewStaticsHelper;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.app.utils.Analytics;

import java.util.ArrayList;
import java.util.List;

public class MatchHeaderView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Visible only while at least one match is loaded. reportDuration and reportExposure send
     * nothing while it is hidden.
     */
    private View rootView;
    private RecyclerView recyclerView;
    private MatchHeaderAdapter adapter;
    private SpareNewsDataSource dataSource;
    /**
     * The most recent load. Both loadData and release cancel it if it has not finished.
     */
    private AsyncTask<?, ?, ?> loadTask;
    private String tab;
    private String tabName;
    private String subSubTab;
    /**
     * Start of the current visibility period in milliseconds. It is set on the first load, on each
     * attach and by resetExposure, and reportDuration reads it.
     */
    private long visibleStartTime;
    /**
     * 赛程数据曝光
     */
    private RecyclerViewStaticsHelper exposureHelper;

    /**
     * Starts true so the first report can be sent. reportExposure clears it, and only
     * onAttachedToWindow and resetExposure set it again.
     */
    private boolean exposeReported = true;
    /**
     * 数据加载完毕
     */
    private boolean dataLoaded;

    /**
     * Redraws all rows when RecordAlarmManager reports a change. It is skipped while the adapter
     * has no items.
     */
    private RecordAlarmManager.ChangeListener dataChangeListener = new RecordAlarmManager.ChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChange() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29391, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (adapter != null && adapter.getItemCount() > 0) {
                adapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * When hidden, the adapter reapplies its score setting, again only if it has items.
     */
    private LiveSectionBroadcaster.Hideable visibilityListener = new LiveSectionBroadcaster.Hideable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void hide() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29392, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (adapter != null && adapter.getItemCount() > 0) {
                adapter.refreshScoreSetting();
            }
        }
    };
    /**
     * Passes live item updates to the adapter even when it holds no matches.
     */
    private LiveSectionBroadcaster.LiveListListener itemChangeListener = new LiveSectionBroadcaster.LiveListListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLiveItemsChanged(ArrayMap2<String, LiveItem> liveItems) {
            if (PatchProxy.proxy(new Object[]{liveItems}, this, changeQuickRedirect, false, 29393, new Class[]{ArrayMap2.class}, Void.TYPE).isSupported) {
                return;
            }
            if (adapter != null) {
                adapter.updateLiveItems(liveItems);
            }
        }
    };
    /**
     * Supplies the live item map in setUp. When it is null, the adapter receives null instead of a
     * map.
     */
    private MatchHeaderHost host;

    public MatchHeaderView(@NonNull Context context, String tab, String tabName, SpareNewsDataSource dataSource, String subSubTab, MatchHeaderHost host) {
        super(context);
        this.tabName = tabName;
        this.tab = tab;
        this.dataSource = dataSource;
        this.subSubTab = subSubTab;
        this.host = host;

        // Runs last because initView passes tab and tabName to the adapter and loadData reads
        // dataSource. The listener fields are already assigned by their initializers at this
        // point.
        initView();
    }

    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29380, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SpareNewsDataSource spareNewsDataSource = this.dataSource;
        // Without a data source nothing loads. The header then stays hidden and dataLoaded stays
        // false, so refresh never loads either.
        if (spareNewsDataSource != null) {
            AsyncTask<?, ?, ?> asyncTask = this.loadTask;
            // Requests cancellation of an unfinished earlier load before starting the next one.
            if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
                this.loadTask.cancel(true);
            }
            this.loadTask = new AsyncTask<Void, Void, List<MatchItem>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public List<MatchItem> doInBackground(Void... voidArr) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{voidArr}, this, changeQuickRedirect, false, 29395, new Class[]{Void[].class}, List.class);
                    if (proxy.isSupported) {
                        return (List) proxy.result;
                    }
                    // Any exception is printed and turned into null, which setUp treats as an
                    // empty result and hides the header.
                    try {
                        return MatchHeaderView.this.dataSource.loadMatches();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }

                @Override
                public void onPostExecute(List<MatchItem> list) {
                    if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 29396, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onPostExecute(list);
                    // Back on the result callback, the loaded list, or null, goes to setUp.
                    MatchHeaderView.this.setUp(list);
                }
            }.executeOnExecutor(ThreadPools.cachedExecutor, new Void[0]);
        }
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29376, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        inflate(getContext(), R.layout.layout_match_header_view, this);
        this.rootView = findViewById(R.id.ll_root);

        this.recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        this.recyclerView.setNestedScrollingEnabled(false);
        // Two columns, matching the two matches that setUp keeps at most.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter field is assigned inside this argument, so the listeners and the exposure
        // provider that read the adapter see it.
        this.recyclerView.setAdapter(adapter = new MatchHeaderAdapter(getContext(), new MatchHeaderAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.valrilio.az.ui.adapters.MatchHeaderAdapter.OnItemClickListener
            public void onItemClick(MatchItem matchItem, int position) {
                if (PatchProxy.proxy(new Object[]{matchItem, new Integer(position)}, this, changeQuickRedirect, false, 29394, new Class[]{MatchItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                MatchHeaderView.this.onItemClick(matchItem, position);
            }
        }, this.tabName, this.tab));
        
        // These static registrations are removed only in release.
        RecordAlarmManager.addChangeListener(this.dataChangeListener);
        LiveSectionBroadcaster.addHideable(this.visibilityListener);
        LiveSectionBroadcaster.addLiveListener(this.itemChangeListener);
        // Stays hidden until setUp receives a non-empty list.
        this.rootView.setVisibility(GONE);
        // Must run before loadData: setUp, reached when the load finishes, calls
        // exposureHelper.checkExposure without a null check.
        initExposure();
        loadData();

    }

    private void initExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29389, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        exposureHelper = new RecyclerViewStaticsHelper(recyclerView, this.tab, null, "主页频道赛程");
        exposureHelper.setExposureProvider(new RecyclerViewStaticsHelper.ExposureProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public List<RecyclerViewStaticsHelper.ExposureItem> getExposureItems() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29397, new Class[0],
                        List.class);
                if (proxy.isSupported) {
                    return (List) proxy.result;
                }
                // With no items there is nothing to report, and this is signalled with null rather
                // than an empty list.
                if (MatchHeaderView.this.adapter.getItemCount() <= 0) {
                    return null;
                }
                // GridLayoutManager extends LinearLayoutManager, so this cast holds for the
                // manager set in initView.
                LinearLayoutManager layoutManager = (LinearLayoutManager) MatchHeaderView.this.recyclerView.getLayoutManager();
                int findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                ArrayList exposureItems = new ArrayList();
                while (true) {
                    // The loop stops past the last visible row, past the item count, or at a
                    // negative index. RecyclerView returns NO_POSITION (-1) when nothing is
                    // visible.
                    if (findFirstVisibleItemPosition > findLastVisibleItemPosition || findFirstVisibleItemPosition >= MatchHeaderView.this.adapter.getItemCount() || findFirstVisibleItemPosition < 0) {
                        break;
                    }
                    MatchItem item = MatchHeaderView.this.adapter.getItem(findFirstVisibleItemPosition);
                    // Items are keyed by their JSON form, so a match already reported is skipped.
                    // For example, with rows 0 and 1 visible and row 0 reported before, only row 1
                    // is added, with position "2".
                    if (item != null && !exposureHelper.isExposed((Object) GsonUtils.toJson(item))) {
                        exposureHelper.addExposed((Object) GsonUtils.toJson(item));
                        RecyclerViewStaticsHelper.ExposureItem exposureItem = new RecyclerViewStaticsHelper.ExposureItem();
                        exposureItem.url = item.url;
                        exposureItem.position = String.valueOf(findFirstVisibleItemPosition + 1);
                        exposureItem.contentType = "赛事";
                        exposureItems.add(exposureItem);
                    }
                    findFirstVisibleItemPosition++;
                }
                return exposureItems;
            }
        });
    }

    private void reportDuration() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29388, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A hidden header has no visible time to report.
        if (this.rootView.getVisibility() != VISIBLE) {
            return;
        }
        String duration = Analytics.getDuration(this.visibleStartTime, System.currentTimeMillis());
        // A duration equal to "0" is not sent.
        if (TextUtils.equals(duration, "0")) {
            return;
        }
        // reportExposure adds its own once-per-period check before anything is sent.
        reportExposure(tab, this.adapter.getData(), "主页赛程时长", duration);
    }

    private void setUp(List<MatchItem> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 29377, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the first result starts the visible timer. Later refreshes keep the earlier start.
        if (!this.dataLoaded) {
            this.visibleStartTime = System.currentTimeMillis();
        }
        // Set even for a null or empty result, which is what lets refresh reload afterwards.
        this.dataLoaded = true;
        if (CollectionUtils.isEmpty(list)) {
            this.rootView.setVisibility(GONE);
        } else {
            this.rootView.setVisibility(VISIBLE);
            // Only the first two matches are shown. For example, five loaded matches give the
            // adapter items 0 and 1.
            if (list.size() > 2) {
                MatchHeaderAdapter matchHeaderAdapter = this.adapter;
                List<MatchItem> subList = list.subList(0, 2);
                MatchHeaderHost hostView = this.host;
                matchHeaderAdapter.updateMatches(subList, hostView != null ? hostView.getLiveItemMap() : null);
            } else {
                MatchHeaderAdapter matchHeaderAdapter = this.adapter;
                MatchHeaderHost hostView = this.host;
                matchHeaderAdapter.updateMatches(list, hostView != null ? hostView.getLiveItemMap() : null);
            }
        }
        // Checks exposure right after new data so the rows now visible get reported. For an empty
        // result the provider returns null.
        this.exposureHelper.checkExposure();
    }

    public void reportIfAttached() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29384, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reports only while attached, because detaching already triggers reportDuration through
        // onDetachedFromWindow.
        if (isAttachedToWindow()) {
            reportDuration();
        }
    }

    public void resetExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29383, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Re-arms the once-only report and restarts the visible timer.
        this.exposeReported = true;
        this.visibleStartTime = System.currentTimeMillis();
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29386, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // Each attach starts a new visibility period and allows one more report.
        this.exposeReported = true;
        this.visibleStartTime = System.currentTimeMillis();
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29385, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Reports the time since the last attach, reset or first load, if the header is visible.
        reportDuration();
    }

    public void setSubSubTab(String subSubTab) {
        this.subSubTab = subSubTab;
    }

    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29379, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing until the first load has completed. The load started by initView is left to
        // finish.
        if (!this.dataLoaded) {
            return;
        }
        loadData();
    }

    public void pauseExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29378, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs one more exposure check so rows visible at this moment are reported.
        RecyclerViewStaticsHelper recyclerViewStaticsHelper = this.exposureHelper;
        if (recyclerViewStaticsHelper != null) {
            recyclerViewStaticsHelper.checkExposure();
        }
    }
    

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29381, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The owner must call this. It stops a pending load, the adapter's requests and exposure
        // tracking, and undoes the three registrations from initView.
        AsyncTask<?, ?, ?> asyncTask = this.loadTask;
        if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.loadTask.cancel(true);
        }
        this.adapter.cancelRequests();
        this.exposureHelper.release();
        RecordAlarmManager.removeChangeListener(this.dataChangeListener);
        LiveSectionBroadcaster.removeHideable(this.visibilityListener);
        LiveSectionBroadcaster.removeLiveListener(this.itemChangeListener);
    }

    private void onItemClick(MatchItem matchItem, int position) {
        if (PatchProxy.proxy(new Object[]{matchItem, new Integer(position)}, this, changeQuickRedirect, false, 29382, new Class[]{MatchItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // AdvClickHandler gets the first chance. If it returns true, the click is fully handled.
        if (!AdvClickHandler.handleClick(getContext(), matchItem.title, matchItem.op_type, matchItem.op_ext, matchItem.thumbnail)) {
            // Without a URL, the only result is a toast with the no_game string.
            if (!TextUtils.isEmpty(matchItem.getUrl())) {
                DetailObsolete detailObsolete = matchItem.obsolete;
                // An obsolete item with a redirect URL opens that URL, first as an in-app page and
                // otherwise in WebActivity.
                if (detailObsolete != null && detailObsolete.isObsolete(getContext()) && !TextUtils.isEmpty(matchItem.obsolete.getGoToUrl())) {
                    String goToUrl = matchItem.obsolete.getGoToUrl();
                    if (!WebToAppPage.openLocalPage(getContext(), goToUrl, this.tabName)) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("web_parameter", new WebParameter(goToUrl));
                        getContext().startActivity(intent);
                    }
                } else {
                    DetailParam detailParam = new DetailParam(matchItem.getUrl());
                    DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(getContext()).setDetailParam(detailParam).setFrom(this.tabName).build());
                    // Records the opened detail page through OPRecordDao.
                    new OPRecordDao(getContext()).upsert(detailParam.toOperationRecord(1));
                }
                StatisticsParams statisticsParams = new StatisticsParams();
                statisticsParams.setUrl(matchItem.url);
                statisticsParams.setType(matchItem.type);
                statisticsParams.tab = this.tab;
                statisticsParams.matchid = matchItem.id;
                statisticsParams.content_type = "赛事";
                // The position is sent as passed in, while both exposure paths add one to it.
                statisticsParams.list = String.valueOf(position);
                Analytics.onEvent("主页频道", "点击赛程", statisticsParams);
                return;
            }
            ToastUtils.show(getContext(), getContext().getResources().getString(R.string.no_game));
        }
    }


    private void reportExposure(String tab, List<MatchItem> list, String event, String duration) {
        if (PatchProxy.proxy(new Object[]{tab, list, event, duration}, this, changeQuickRedirect, false, 29387, new Class[]{String.class, List.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sends only when the header is visible and has not yet reported in this period. Clearing
        // the flag first keeps a second call from sending again.
        if (this.rootView.getVisibility() == VISIBLE && this.exposeReported) {
            this.exposeReported = false;
            JSONArray headInfo = new JSONArray();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    MatchItem matchItem = list.get(i);
                    JSONObject matchJson = new JSONObject();
                    matchJson.put("url", matchItem.url);
                    // Entries are numbered from one.
                    matchJson.put("list", Integer.valueOf(i + 1));
                    matchJson.put("content_type", "赛事");
                    headInfo.add(matchJson);
                }
            }
            StatisticsObjectParams statisticsObjectParams = new StatisticsObjectParams();
            statisticsObjectParams.setTab(tab);
            statisticsObjectParams.setHeadInfo(headInfo);
            statisticsObjectParams.setDuration(duration);
            StatisticsReporter.reportImpressView("曝光", event, statisticsObjectParams);
        }
    }

    public boolean isDataEmpty() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29390, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        MatchHeaderAdapter matchHeaderAdapter = this.adapter;
        // A missing adapter counts as empty.
        return matchHeaderAdapter != null ? CollectionUtils.isEmpty(matchHeaderAdapter.getData()) : true;
    }
}

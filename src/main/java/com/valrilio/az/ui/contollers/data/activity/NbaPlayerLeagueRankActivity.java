/*
 * Shows a league's basketball player ranking list, optionally split into position tabs that the
 * user switches between from a pinned header. onCreate reads the league id, ranking type, season
 * type and title from the launch Intent and builds the views. loadData then sends those values as
 * query parameters and feeds the chosen list into NBAPlayerLeagueRankAdapter. In group mode,
 * selectTabs stores the tabs and the default tab named by the server, and the position dialog
 * later swaps the adapter's data using the stored tabList, positionNames and rankItems. onResume
 * and onPause report enter and exit statistics with the time spent, and subclasses can override
 * the labels, onBeanParsed and findScrollPosition.
 */
package com.valrilio.az.ui.contollers.data.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.data.DataTips;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.LeagueRankingBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.QuickPositionAdapter;
import com.valrilio.az.ui.contollers.data.QuickPositionDialog;
import com.valrilio.az.ui.contollers.data.adapter.NBAPlayerLeagueRankAdapter;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.views.dialog.DataTipsInfoDialog;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.ui.views.recycler.PinnedHeaderItemDecoration;
import com.valrilio.az.ui.views.recycler.callback.PinnedHeaderCallback;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.request.BaseRequest;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

/**
 * 联赛球员排名
 */
public class NbaPlayerLeagueRankActivity extends BaseDataActivity implements View.OnClickListener, NBAPlayerLeagueRankAdapter.OnItemClickListener {
    /**
     * Robust patch hook shared by every method: each PatchProxy.proxy check below returns early,
     * or returns the patch's result, when a patch claims that call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    protected TextView titleView;
    private RecyclerView recyclerView;
    private ImageButton backButton;
    /**
     * HTML view for the rule tips; it is made visible only when a response carries at least one
     * tip.
     */
    private HtmlView ruleTipView;

    private String pageTitle;

    /**
     * Query values taken from the launch Intent, read once in onCreate and sent unchanged by
     * buildRequest.
     */
    private String leagueId;
    private String dataType2;
    private String seasonType;

    /**
     * Tab whose list is on screen. It is set only by selectTabs or the position dialog, and the
     * adapter receives tab info only while it is non-null.
     */
    private LeagueRankingBean.Tab currentTab;
    /**
     * Set only by selectTabs. positionNames holds the titles of these tabs in the same order, so a
     * dialog index picks the matching tab.
     */
    private List<LeagueRankingBean.Tab> tabList;
    private List<String> positionNames;
    /**
     * Header items from the last successful response, kept so that switching tabs can reuse them
     * without another request.
     */
    private List<String> rankItems;

    private NBAPlayerLeagueRankAdapter rankAdapter;
    private StatusLayoutManager loadingHelper;

    /**
     * In-flight request. It is cancelled before a new load and in onDestroy, so only the latest
     * request is left running.
     */
    private Call dataCall;

    /**
     * Shows the loading state, cancels any earlier request, then enqueues buildRequest. The
     * callback either fills the list or shows the empty state or the retry state.
     */
    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7472, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.loadingHelper.showLoading();
        if (this.dataCall != null && !this.dataCall.isCanceled()) {
            this.dataCall.cancel();
            this.dataCall = null;
        }
        this.dataCall = buildRequest().enqueue(new GsonCallback<BaseDataModel<LeagueRankingBean>>() {

            @Override
            public void onSuccess(int statusCode, BaseDataModel<LeagueRankingBean> data) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(statusCode), data}, this, changeQuickRedirect, false, 7483, new Class[]{Integer.TYPE, BaseDataModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Leave the loading state first; the checks below may still switch to the empty
                // view.
                NbaPlayerLeagueRankActivity.this.loadingHelper.showContent();
                // A null body, a non-success status or the server's no-data message all count as
                // empty.
                if (data == null || data.getStatus() != BaseDataModel.SUCCESS || TextUtils.equals(data.getMessage(), "暂无数据")) {
                    NbaPlayerLeagueRankActivity.this.loadingHelper.showEmpty(NbaPlayerLeagueRankActivity.this.getString(R.string.data_empty));
                    return;
                }
                LeagueRankingBean bean = data.getData();
                // Also empty when the payload has neither tabs nor a top-level list, as decided by
                // isEmptyResult.
                if (bean == null || NbaPlayerLeagueRankActivity.this.isEmptyResult(bean)) {
                    NbaPlayerLeagueRankActivity.this.loadingHelper.showEmpty(NbaPlayerLeagueRankActivity.this.getString(R.string.data_empty));
                    return;
                }
                if (ListUtils.size(bean.getTips()) > 0) {
                    NbaPlayerLeagueRankActivity.this.ruleTipView.setVisibility(View.VISIBLE);
                    // Joins the tips with HTML line breaks; for example, tips [A, B] become
                    // A<br/>B, because the separator is added only before entries after the first.
                    StringBuilder builder = new StringBuilder();
                    for (String tip : bean.getTips()) {
                        if (!TextUtils.isEmpty(builder)) {
                            builder.append("<br/>");
                        }
                        builder.append(tip);
                    }
                    NbaPlayerLeagueRankActivity.this.ruleTipView.setHtml(builder.toString());
                }
                // Must run before the tab-info step below, which reads the currentTab and tabList
                // that selectTabs sets.
                NbaPlayerLeagueRankActivity.this.selectTabs(bean);
                NbaPlayerLeagueRankActivity.this.onBeanParsed(bean);
                List<LeagueRankingBean.LeagueRankItamBean> listBeans = NbaPlayerLeagueRankActivity.this.extractRankList(bean);
                // Stored so the position dialog can reuse these header items when it swaps tabs.
                NbaPlayerLeagueRankActivity.this.rankItems = bean.getItems();
                NbaPlayerLeagueRankActivity.this.rankAdapter.setData(NbaPlayerLeagueRankActivity.this.rankItems, listBeans);
                // The second flag is true only when there is more than one tab to choose from.
                if (NbaPlayerLeagueRankActivity.this.currentTab != null) {
                    NbaPlayerLeagueRankActivity.this.rankAdapter.setTabInfo(true, NbaPlayerLeagueRankActivity.this.tabList.size() > 1, NbaPlayerLeagueRankActivity.this.currentTab.getTitle(), NbaPlayerLeagueRankActivity.this.currentTab.getTips());
                }
                // The default hook returns -1, so nothing is scrolled or highlighted unless a
                // subclass returns an index of 0 or more.
                int index = NbaPlayerLeagueRankActivity.this.findScrollPosition(listBeans);
                if (index >= 0) {
                    NbaPlayerLeagueRankActivity.this.recyclerView.scrollToPosition(index);
                    NbaPlayerLeagueRankActivity.this.rankAdapter.setSelectedPosition(index);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 7484, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On failure, shows an error with a retry button that reruns loadData from the
                // start, including the loading state.
                NbaPlayerLeagueRankActivity.this.loadingHelper.showFailWithRetry(NbaPlayerLeagueRankActivity.this.getString(R.string.load_error), NbaPlayerLeagueRankActivity.this.getString(R.string.refresh_retry), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7485, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NbaPlayerLeagueRankActivity.this.loadData();
                    }
                });
            }
        });
    }

    /**
     * Needs initView to have created backButton and rankAdapter first.
     */
    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7468, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.backButton.setOnClickListener(this);
        this.rankAdapter.setOnItemClickListener(this);
    }

    /**
     * Returns without a dialog when the activity is finishing or there are fewer than two tabs,
     * since there is nothing to choose between.
     */
    private void showPositionDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7467, new Class[0], Void.TYPE).isSupported || isFinishing() || CollectionUtils.isEmpty(this.tabList) || this.tabList.size() < 2) {
            return;
        }
        QuickPositionDialog dialog = new QuickPositionDialog(this, this.positionNames, new QuickPositionAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 7482, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The dialog lists positionNames in tabList order, so the clicked index maps
                // straight to a tab. The adapter then shows that tab's list with the stored header
                // items.
                NbaPlayerLeagueRankActivity.this.currentTab = NbaPlayerLeagueRankActivity.this.tabList.get(position);
                NbaPlayerLeagueRankActivity.this.rankAdapter.setData(NbaPlayerLeagueRankActivity.this.rankItems, NbaPlayerLeagueRankActivity.this.currentTab.getList());
                NbaPlayerLeagueRankActivity.this.rankAdapter.setTabInfo(true, NbaPlayerLeagueRankActivity.this.tabList.size() > 1, NbaPlayerLeagueRankActivity.this.currentTab.getTitle(), NbaPlayerLeagueRankActivity.this.currentTab.getTips());
            }
        });
        // Stretches the dialog to the full screen width, anchored at the left edge.
        int width = ScreenUtils2.getScreenWidth(this);
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.width = width;
            attributes.x = 0;
            dialog.getWindow().setAttributes(attributes);
        }
        dialog.show();
    }

    /**
     * Opens the current tab's explanation. Does nothing before any tab is chosen or when the tab
     * has no tips.
     */
    private void showTipsDialog() {
        LeagueRankingBean.Tab tab;
        DataTips dataTips;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7466, new Class[0], Void.TYPE).isSupported || (tab = this.currentTab) == null || (dataTips = tab.getTips()) == null) {
            return;
        }
        new DataTipsInfoDialog(this, dataTips.title, dataTips.content).show();
    }

    /**
     * Records the entry time, which trackExit uses for the duration, then reports an enter event.
     * Type and from are added only when non-empty, so subclasses supply them by overriding the
     * getters.
     */
    private void trackEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7478, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.startTime = System.currentTimeMillis();
        StatisticsParams params = new StatisticsParams().setName(getPageTitle());
        String type = getStatsType();
        if (!TextUtils.isEmpty(type)) {
            params.setType(type);
        }
        String from = getStatsFrom();
        if (!TextUtils.isEmpty(from)) {
            params.setFrom(from);
        }
        StatisticsReporter.trackEvent(getStatsPage(), getStatsName(), params);
    }

    /**
     * Reports an exit event with the time since the last trackEnter. It runs from onPause, so each
     * visible stretch is measured separately.
     */
    private void trackExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7477, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long endTime = System.currentTimeMillis();
        String duration = StatisticsReporter.formatDuration(this.startTime, endTime);
        StatisticsParams params = new StatisticsParams().setName(getPageTitle()).setDuration(duration);
        String type = getStatsType();
        if (!TextUtils.isEmpty(type)) {
            params.setType(type);
        }
        StatisticsReporter.trackEvent(getStatsPage(), getExitStatsName(), params);
    }

    /**
     * Override point for subclasses, like the other statistics getters here; an empty value leaves
     * the parameter out of the event.
     */
    public String getStatsFrom() {
        return "";
    }

    public String getStatsName() {
        return "进入排名详情页";
    }

    /**
     * Reads the title extra that start stores; subclasses may override it to supply a title
     * another way.
     */
    public String getIntentTitle() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7464, new Class[0], String.class);
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : getIntent().getStringExtra("title");
    }

    public String getExitStatsName() {
        return "退出排名详情";
    }

    public String getStatsType() {
        return "";
    }

    public String getStatsPage() {
        return "球员资料页";
    }

    /**
     * Builds the views and the adapter. The pull-to-refresh view is only a container here, with
     * pulling disabled. StatusLayoutManager switches it between the loading, empty, error and
     * content states.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7465, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.backButton = (ImageButton) findViewById(R.id.ibt_tool_back);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.titleView.setText(this.pageTitle);
        this.ruleTipView = (HtmlView) findViewById(R.id.tv_rule_tip);
        PullToRefreshRecylerview pullToRefresh = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        this.loadingHelper = new StatusLayoutManager(pullToRefresh);
        pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
        this.recyclerView = pullToRefresh.getRefreshableView();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(App.getContext()));
        this.rankAdapter = new NBAPlayerLeagueRankAdapter();
        this.recyclerView.setAdapter(this.rankAdapter);
        // Pinned header decoration: taps on the two registered child ids reach onHeaderChildClick,
        // which opens either the position dialog or the tips dialog.
        PinnedHeaderItemDecoration pinnedHeaderItemDecoration = new PinnedHeaderItemDecoration.Builder(-4097).setClickIds(R.id.data_select_tv, R.id.data_question_iv).setHeaderClickListener(new PinnedHeaderCallback() {

            @Override
            public void onHeaderClick(View headerView, int adapterPosition, int headerViewStatus) {
            }

            @Override
            public void onHeaderLongClick(View headerView, int adapterPosition, int headerViewType) {
            }

            @Override
            public void onHeaderChildClick(View headerView, int headerId, int adapterPosition) {
                if (PatchProxy.proxy(new Object[]{headerView, Integer.valueOf(headerId), Integer.valueOf(adapterPosition)}, this, changeQuickRedirect, false, 7481, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (headerId == R.id.data_select_tv) {
                    NbaPlayerLeagueRankActivity.this.showPositionDialog();
                } else if (headerId == R.id.data_question_iv) {
                    NbaPlayerLeagueRankActivity.this.showTipsDialog();
                }
            }
        }).create();
        this.recyclerView.addItemDecoration(pinnedHeaderItemDecoration);
    }

    @Override
    public String initSwipeBack() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7479, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the back button is registered with this listener.
        if (v == this.backButton) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7463, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_league_rank);
        // Extras are read before initView because initView writes pageTitle into the title bar.
        // loadData comes last because it needs loadingHelper, rankAdapter and the query values.
        this.leagueId = getIntent().getStringExtra("id");
        this.dataType2 = getIntent().getStringExtra("type");
        this.pageTitle = getIntentTitle();
        this.seasonType = getIntent().getStringExtra("extra_params1");
        initView();
        bindListeners();
        loadData();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7474, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Cancels the pending request so it does not keep running after the screen is gone.
        if (this.dataCall != null && !this.dataCall.isCanceled()) {
            this.dataCall.cancel();
            this.dataCall = null;
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7476, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        trackExit();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7475, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        trackEnter();
    }

    /**
     * Builds the ranking request from the three Intent values; subclasses may override it to
     * change the endpoint or the parameters.
     */
    public BaseRequest buildRequest() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7469, new Class[0], BaseRequest.class);
        if (patchProxyResult.isSupported) {
            return (BaseRequest) patchProxyResult.result;
        }
        BaseRequest request = HttpClientProvider.newCallBuilder().url("http://api.example/f/v2/lanqiu/player/rank").addParam("league_id", this.leagueId).addParam("type", this.dataType2).addParam("season_type", this.seasonType);
        return request;
    }

    public String getPageTitle() {
        return this.pageTitle;
    }

    /**
     * Acts only in group mode with a non-empty tab list; otherwise tabList, positionNames and
     * currentTab keep their earlier values. It defaults to the first tab, then picks the tab whose
     * key equals the response's position, and with no match the first tab stays. For example, keys
     * [G, F, C] with position F select F, and positionNames becomes the three titles.
     */
    private void selectTabs(LeagueRankingBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7473, new Class[]{LeagueRankingBean.class}, Void.TYPE).isSupported || data == null || CollectionUtils.isEmpty(data.getTab()) || !TextUtils.equals("group", data.getMode())) {
            return;
        }
        this.tabList = data.getTab();
        String position = data.getPosition();
        this.positionNames = new ArrayList<>();
        this.currentTab = this.tabList.get(0);
        Iterator<LeagueRankingBean.Tab> it = this.tabList.iterator();
        while (it.hasNext()) {
            LeagueRankingBean.Tab tab = it.next();
            this.positionNames.add(tab.getTitle());
            if (TextUtils.equals(position, tab.getKey())) {
                this.currentTab = tab;
            }
        }
    }

    /**
     * Counts as empty only when the payload is null or has neither tabs nor a top-level list; a
     * payload with either one is shown.
     */
    public boolean isEmptyResult(LeagueRankingBean data) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7470, new Class[]{LeagueRankingBean.class}, Boolean.TYPE);
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : data == null || (CollectionUtils.isEmpty(data.getTab()) && CollectionUtils.isEmpty(data.getList()));
    }

    public static void start(Context context, String id, String dataType, String seasonType, String title) {
        if (PatchProxy.proxy(new Object[]{context, id, dataType, seasonType, title}, null, changeQuickRedirect, true, 7462, new Class[]{Context.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The extra keys set below match the ones onCreate and getIntentTitle read back.
        Intent intent = new Intent(context, NbaPlayerLeagueRankActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("id", id);
        intent.putExtra("type", dataType);
        intent.putExtra("title", title);
        intent.putExtra("extra_params1", seasonType);
        context.startActivity(intent);
    }

    /**
     * Picks the list to show first. Without tabs it returns the top-level list, and with tabs
     * outside group mode it returns the first tab's list. In group mode it returns the first tab
     * whose key equals position, falling back to the first tab; for example, group mode with
     * position C and keys [G, C] gives the C list.
     */
    public List<LeagueRankingBean.LeagueRankItamBean> extractRankList(LeagueRankingBean data) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7471, new Class[]{LeagueRankingBean.class}, List.class);
        if (patchProxyResult.isSupported) {
            return (List) patchProxyResult.result;
        }
        if (data == null) {
            return null;
        }
        List<LeagueRankingBean.Tab> tabBeans = data.getTab();
        if (CollectionUtils.isEmpty(tabBeans)) {
            return data.getList();
        }
        String mode = data.getMode();
        List<LeagueRankingBean.LeagueRankItamBean> listBeans = tabBeans.get(0).getList();
        if (TextUtils.equals("group", mode)) {
            String position = data.getPosition();
            Iterator<LeagueRankingBean.Tab> it = tabBeans.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                LeagueRankingBean.Tab tabBean = it.next();
                if (TextUtils.equals(position, tabBean.getKey())) {
                    listBeans = tabBean.getList();
                    break;
                }
            }
        }
        return listBeans;
    }

    // Hook for subclasses, called after the tabs are selected
    public void onBeanParsed(LeagueRankingBean data) {
    }

    // Hook for subclasses; a negative result means no scrolling
    public int findScrollPosition(List<LeagueRankingBean.LeagueRankItamBean> listBeans) {
        return -1;
    }

    @Override
    public void onItemClick(View view, LeagueRankingBean.LeagueRankItamBean itemBean) {
        // Ignores rows without a profile, then opens that player's home page with this ranking
        // screen as the source label.
        if (PatchProxy.proxy(new Object[]{view, itemBean}, this, changeQuickRedirect, false, 7480, new Class[]{View.class, LeagueRankingBean.LeagueRankItamBean.class}, Void.TYPE).isSupported || itemBean == null || itemBean.getProfile() == null) {
            return;
        }
        NewNBAPlayerHomeActivity.launch(this, itemBean.getProfile().getId(), "球员排名详情页");
    }
}

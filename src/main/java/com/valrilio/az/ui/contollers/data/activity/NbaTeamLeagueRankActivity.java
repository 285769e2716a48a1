/*
 * Shows a team ranking list for a league, fetched over HTTP with the league id, rank type and
 * season type taken from the launch intent. onCreate reads those extras, builds the list with its
 * pinned header, then calls loadData. On success, loadData picks the rank list (per tab when the
 * response is in group mode) and passes it to the adapter together with the column items. A
 * successful load fills tabs, tabTitles, rankItems and selectedTab, which the header's select and
 * question clicks later read to swap the shown tab or open its tips. Enter and exit statistics are
 * sent on resume and pause, linked by startTime, and several public methods return fixed values or
 * do nothing so a subclass can change them.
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
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.data.DataTips;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.LeagueRankingBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.QuickPositionAdapter;
import com.valrilio.az.ui.contollers.data.QuickPositionDialog;
import com.valrilio.az.ui.contollers.data.adapter.NBATeamLeagueRankAdapter;
import com.valrilio.az.ui.views.dialog.DataTipsInfoDialog;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.recycler.PinnedHeaderItemDecoration;
import com.valrilio.az.ui.views.recycler.callback.PinnedHeaderCallback;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.http.request.BaseRequest;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 球队排名详情页面
 */
public class NbaTeamLeagueRankActivity extends BaseDataActivity implements View.OnClickListener,
        NBATeamLeagueRankAdapter.OnRankItemClickListener {

    private ImageButton backButton;
    protected TextView titleView;
    private StatusLayoutManager loadingView;
    private RecyclerView recyclerView;
    private NBATeamLeagueRankAdapter adapter;
    private List<LeagueRankingBean.Tab> tabs;
    private List<String> tabTitles;
    private List<String> rankItems;
    private LeagueRankingBean.Tab selectedTab;

    private Call request;

    private String leagueId;
    private String rankType;
    private String title;
    private String seasonType;

    /**
     * Extras are read before initView because initView puts title into the toolbar, and loadData
     * runs after bindListeners so item clicks are wired before any rows appear.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_league_rank);
        leagueId = getIntent().getStringExtra("id");
        rankType = getIntent().getStringExtra("type");
        title = getIntentTitle();
        seasonType = getIntent().getStringExtra("extra_params1");
        initView();
        bindListeners();
        loadData();
    }

    @Override
    public String initSwipeBack() {
        return null;
    }

    /**
     * Cancels the HTTP call if it is still active and drops the reference, so a later loadData
     * starts clean.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
    }

    /**
     * Used as the name in both the enter and the exit statistics events.
     */
    public String getPageName() {
        return title;
    }

    public String getIntentTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public void onResume() {
        super.onResume();
        reportEnter();
    }

    @Override
    public void onPause() {
        super.onPause();
        reportExit();
    }

    /**
     * The startTime stored here is what reportExit measures the stay against. Type and source are
     * attached only when non-empty; with the defaults in this class both are empty, so only the
     * page name is sent.
     */
    public void reportEnter() {
        // 记录时间
        this.startTime = System.currentTimeMillis();
        StatisticsParams params = new StatisticsParams()
                .setName(getPageName());
        String dataType = getDataType2();
        if (!TextUtils.isEmpty(dataType)) {
            params.setType(dataType);
        }
        String from = getStatisticsFrom();
        if (!TextUtils.isEmpty(from)) {
            params.setFrom(from);
        }
        StatisticsReporter.report(getStatisticsCategory2(), getEnterEventName(), params);
    }

    /**
     * Unlike reportEnter, the source value is not attached here.
     */
    public void reportExit() {
        // 停留时长
        final String duration = StatisticsReporter.duration(startTime, System.currentTimeMillis());
        StatisticsParams params = new StatisticsParams()
                .setName(getPageName())
                .setDuration(duration);
        String dataType = getDataType2();
        if (!TextUtils.isEmpty(dataType)) {
            params.setType(dataType);
        }
        StatisticsReporter.report(getStatisticsCategory2(), getExitEventName(), params);
    }

    /**
     * An empty return makes reportEnter and reportExit skip setType.
     */
    public String getDataType2() {
        return "";
    }

    public String getStatisticsCategory2() {
        return "球队资料页";
    }

    public String getStatisticsFrom() {
        return "";
    }

    public String getEnterEventName() {
        return "进入排名详情页";
    }

    public String getExitEventName() {
        return "退出排名详情";
    }

    /**
     * Pull-to-refresh is switched off, so the widget only serves as the host for the status layout
     * and the inner RecyclerView.
     */
    private void initView() {

        backButton = (ImageButton) findViewById(R.id.ibt_tool_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(title);

        PullToRefreshRecylerview pullRefreshRecyclerView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        loadingView = new StatusLayoutManager(pullRefreshRecyclerView);
        pullRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        recyclerView = pullRefreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getContext()));
        adapter = new NBATeamLeagueRankAdapter();
        recyclerView.setAdapter(adapter);

        // Clicks on the select text and the question icon inside the pinned header are routed to
        // the tab picker and the tips dialog; header attach and detach are ignored.
        PinnedHeaderItemDecoration itemDecoration = new PinnedHeaderItemDecoration.Builder(-4097)
                .setClickIds(R.id.data_select_tv, R.id.data_question_iv)
                .setCallback(new PinnedHeaderCallback() {
                    @Override
                    public void onHeaderAttached(View headerView, int adapterPosition, int itemId) {

                    }

                    @Override
                    public void onHeaderDetached(View headerView, int adapterPosition, int itemId) {

                    }

                    @Override
                    public void onChildClick(View view, int viewId, int adapterPosition) {
                        if (viewId == R.id.data_select_tv) {
                            showPositionDialog();
                        } else if (viewId == R.id.data_question_iv) {
                            showTipsDialog();
                        }
                    }
                })
                .build();
        recyclerView.addItemDecoration(itemDecoration);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        adapter.setOnRankItemClickListener(this);
    }

    /**
     * Any previous call is cancelled before a new one is enqueued, so a retry does not leave two
     * loads racing to fill the same adapter.
     */
    private void loadData() {
        loadingView.showLoading();

        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }

        request = buildRequest().enqueue(new GsonCallback<BaseDataModel<LeagueRankingBean>>() {
            @Override
            public void onSuccess(int arg0, BaseDataModel<LeagueRankingBean> model) {
                // Content is shown first, and showEmpty below replaces it for any response that
                // carries no usable ranking.
                loadingView.showContent();
                // A null model, a non-success status, or a message equal to the fixed no-data text
                // are all treated as empty.
                if (model == null || model.getStatus() != BaseDataModel.SUCCESS || TextUtils.equals(model.getMessage(), "暂无数据")) {
                    loadingView.showEmpty(getString(R.string.data_empty));
                    return;
                }
                LeagueRankingBean bean = model.getData();
                if (isBeanEmpty(bean)) {
                    loadingView.showEmpty(getString(R.string.data_empty));
                } else {
                    // initTabs must run before setHeaderInfo because it is what sets selectedTab.
                    // onRankLoaded gets the bean before the adapter is filled.
                    initTabs(bean);
                    onRankLoaded(bean);
                    rankItems = bean.getItems();
                    List<LeagueRankingBean.LeagueRankItamBean> rankList = getRankList(bean);
                    adapter.setData(rankItems, rankList);
                    // selectedTab stays unset when the response is not in group mode or has no
                    // tabs, and then no header info is given.
                    if (selectedTab != null) {
                        // The second flag is true only with more than one tab, the same condition
                        // showPositionDialog needs before it opens the picker.
                        adapter.setHeaderInfo(true, tabs.size() > 1, selectedTab.getTitle(), selectedTab.getTips());
                    }

                    // findScrollPosition returns -1 in this class, so scrolling and highlighting
                    // happen only when it is overridden.
                    int scrollPosition = findScrollPosition(rankList);
                    if (scrollPosition >= 0) {
                        recyclerView.scrollToPosition(scrollPosition);
                        adapter.highlightRow(scrollPosition);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Retry re-enters loadData, which cancels the stale call and shows the loading
                // state again.
                loadingView.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        loadData();
                    }
                });
            }
        });
    }

    /**
     * The three query parameters come straight from the intent extras read in onCreate.
     */
    public BaseRequest buildRequest() {
        return HttpClientProvider.newCallBuilder()
                .url("http://db.sportsdata.example/f/v2/lanqiu/team/rank")
                .param("league_id", leagueId)
                .param("type", rankType)
                .param("season_type", seasonType);
    }

    public int findScrollPosition(List<LeagueRankingBean.LeagueRankItamBean> rankList) {
        return -1;
    }

    public void onRankLoaded(LeagueRankingBean bean) {

    }

    /**
     * Tabs are taken only in group mode with a non-empty tab list. The first tab is the default,
     * and the loop swaps in a tab whose key equals the bean's position without breaking; for keys
     * A and B with position B, selectedTab is B and tabTitles holds both titles in tab order.
     */
    private void initTabs(LeagueRankingBean bean) {
        if (bean == null || CollectionUtils.isEmpty(bean.getTab()) || !TextUtils.equals("group", bean.getMode())) {
            return;
        }

        tabs = bean.getTab();
        String position = bean.getPosition();
        tabTitles = new ArrayList<>();
        selectedTab = tabs.get(0);
        for (LeagueRankingBean.Tab tab : tabs) {
            tabTitles.add(tab.getTitle());
            if (TextUtils.equals(position, tab.getKey())) {
                selectedTab = tab;
            }
        }
    }

    /**
     * A bean is empty when it is null or has neither tabs nor a flat list, so a bean with tabs but
     * no list still counts as loaded.
     */
    public boolean isBeanEmpty(LeagueRankingBean bean) {
        return bean == null ||
                (CollectionUtils.isEmpty(bean.getTab()) && CollectionUtils.isEmpty(bean.getList()));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-activity context.
     * The extra keys match those read in onCreate and getIntentTitle.
     */
    public static void start(Context context, String leagueId, String rankType, String seasonType, String title) {
        Intent intent = new Intent(context, NbaTeamLeagueRankActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("id", leagueId);
        intent.putExtra("type", rankType);
        intent.putExtra("title", title);
        intent.putExtra("extra_params1", seasonType);
        context.startActivity(intent);
    }

    /**
     * With no tabs, the bean's flat list is returned. With tabs, the first tab's list is the
     * default; in group mode it is replaced by the first tab whose key equals position. Example:
     * tabs [A, B] with position B in group mode gives B's list, and any other mode gives A's.
     */
    public List<LeagueRankingBean.LeagueRankItamBean> getRankList(LeagueRankingBean bean) {
        if (bean == null) return null;
        List<LeagueRankingBean.Tab> tabList = bean.getTab();
        if (CollectionUtils.isEmpty(tabList)) {
            return bean.getList();
        }
        List<LeagueRankingBean.LeagueRankItamBean> rankList;
        String mode = bean.getMode();
        rankList = tabList.get(0).getList();
        if (TextUtils.equals("group", mode)) {
            String position = bean.getPosition();
            for (LeagueRankingBean.Tab tab : tabList) {
                if (TextUtils.equals(position, tab.getKey())) {
                    rankList = tab.getList();
                    break;
                }
            }
        }
        return rankList;
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
    }

    @Override
    public void onItemClick(View v, LeagueRankingBean.LeagueRankItamBean item) {
        if (item != null && item.getProfile() != null) {
            NewNBATeamHomeActivity.launch(this, item.getProfile().getId(), "球队排名详情页");
        }
    }

    /**
     * The picker needs at least two tabs. The index it reports maps onto tabs directly because
     * tabTitles was built from tabs in the same order. A pick re-feeds the adapter with the same
     * column items and the new tab's list.
     */
    private void showPositionDialog() {
        if (!isFinishing()) {
            if (CollectionUtils.isEmpty(tabs) || tabs.size() < 2) {
                return;
            }
            QuickPositionDialog dialog = new QuickPositionDialog(this, tabTitles, new QuickPositionAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    selectedTab = tabs.get(position);
                    adapter.setData(rankItems, selectedTab.getList());
                    adapter.setHeaderInfo(true, tabs.size() > 1, selectedTab.getTitle(), selectedTab.getTips());
                }
            });
            // 调整位置
            int width = ScreenUtils2.getScreenWidth(this);
            if (dialog.getWindow() != null) {
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = width;
                lp.x = 0;
                dialog.getWindow().setAttributes(lp);
            }
            dialog.show();
        }
    }

    /**
     * Does nothing when no tab is selected or the tab has no tips, which includes every non-group
     * response.
     */
    private void showTipsDialog() {
        if (selectedTab == null) {
            return;
        }
        DataTips tips = selectedTab.getTips();
        if (tips == null) {
            return;
        }
        new DataTipsInfoDialog(this, tips.title, tips.content).show();
    }
}

/*
 * Shows a playoff bracket for one league and year, with a finals block, a grouped list below it
 * and an optional rules web page as the list footer. onCreateViewLazy reads the league, year and
 * tab arguments, adds the bracket header and a group-title header to the pull-to-refresh list,
 * then calls reload. reload cancels any pending call and asks the base class to fetch data;
 * getDataFromServer's success path goes to updateData, which binds the header, adapter, title and
 * rules page. The start, stop and refresh hooks send page-entry, page-exit and refresh analytics
 * events, shaped by whichever host activity was detected at creation.
 */
package com.valrilio.az.ui.contollers.data;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderNestedScrollListView;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.data.DataChangeEntity;
import com.valrilio.az.entries.data.DataDuizhen;
import com.valrilio.az.entries.data.DataDuizhenGroup;
import com.valrilio.az.entries.data.DataGroupItem;
import com.valrilio.az.entries.data.DataLeague;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.GroupedDataAdapter;
import com.valrilio.az.ui.contollers.common.webview.MyWebViewClient;
import com.valrilio.az.ui.contollers.common.webview.WebViewHelper;
import com.valrilio.az.ui.contollers.data.activity.DataMoreActivity;
import com.valrilio.az.ui.contollers.live.worldcup.WorldCupDataActivity;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.Templates;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.UrlUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;
import za.co.immedia.pinnedheaderlistview.PinnedHeaderNestedScrollListView;

/**
 * 对阵
 */
public class DataDuizhenGroupFragment extends BaseDataItemFragment<DataDuizhenGroup> implements DataYearListener {
    /**
     * Host references: at most one of worldCupActivity, dataMoreActivity and mainActivity is set
     * in onCreateViewLazy, and that choice picks the analytics branch and page label.
     */
    private WorldCupDataActivity worldCupActivity;
    private DataMoreActivity dataMoreActivity;

    PullToRefreshPinnedHeaderNestedScrollListView refreshListView;
    DataLeague.DataLeagueList league;
    PinnedHeaderNestedScrollListView listView;
    private GroupedDataAdapter groupAdapter;

    private ImageView bgImage;
    private ImageView homeLogo;
    private ImageView visitLogo;
    private TextView homeName;
    private TextView finalsTime;
    private TextView overtimeScore;
    private TextView visitName;
    private TextView homeScore;
    private TextView visitScore;
    private TextView finalsName;
    private ImageView homeWinIcon;
    private ImageView visitWinIcon;
    private LinearLayout finalsLayout;
    private View headerView;
    private View view8x4;
    private View view16x8;
    private ViewStub stub8x4;
    private ViewStub stub16x8;

    /**
     * When tab is non-null, analytics use tab as the type and subTab as the sub-type; otherwise
     * subTab becomes the type and the league name the sub-type.
     */
    private String subTab = null;
    private String tab = null;
    private String from;
    private MainActivity mainActivity;
    private WebView webView;
    private TextView titleView;

    /**
     * Pending HTTP call; it is cancelled before each new request and when the view is destroyed.
     */
    private Call request;
    private String ruleUrl;
    private StatusLayoutManager stateView;
    /**
     * Set in onFragmentStartLazy; stopStatistics measures the visit duration from it.
     */
    private long startTime;

    private String year;
    /**
     * Derived in updateData from the response name and passed to the bracket score binder.
     */
    private boolean isNba;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_data_group_duizhen);

        Bundle arguments = getArguments();
        // The status manager is created before the league check, so it exists even when setup
        // stops early.
        stateView = new StatusLayoutManager((View) findViewById(R.id.ptrPinnedHeaderListView));
        league = getLeague();
        // Without a league the list, headers and request are never set up.
        if (league == null) {
            return;
        }

        // The year can be replaced later through onDataYear.
        year = arguments.getString("data_string_year");
        subTab = arguments.getString("data_sub_tab");
        tab = arguments.getString("data_tab");
        ruleUrl = league.rule_url;


        refreshListView = (PullToRefreshPinnedHeaderNestedScrollListView) findViewById(R.id.ptrPinnedHeaderListView);
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView = refreshListView.getRefreshableView();
        // A fully transparent selector, so tapped rows show no highlight.
        listView.setSelector(new ColorDrawable(0));
        listView.setNeedDispatchNestedPreScroll(false);
        // Inflated against listView without attaching, so the XML layout params apply;
        // addHeaderView attaches it below.
        headerView = inflater.inflate(R.layout.fragment_data_duizhen_header, listView, false);
        bgImage = headerView.findViewById(R.id.data_duizhen_bg);

        // Both stubs stay uninflated until switchHeaderView picks a bracket size.
        stub16x8 = headerView.findViewById(R.id.view_duizhen_16_8);
        stub8x4 = headerView.findViewById(R.id.view_duizhen_8_4);

        View groupHeaderView = inflater.inflate(R.layout.data_group_header_title, listView, false);
        titleView = groupHeaderView.findViewById(R.id.tv_title);

        // The bracket header is added first so the group title sits between the bracket and the
        // grouped rows.
        listView.addHeaderView(headerView);
        listView.addHeaderView(groupHeaderView);

        refreshListView.setOnRefreshListener(refreshListener);
        // This first reload runs before the host activity is detected, so all host fields are
        // still null, noStatistics is true and no entry event is sent here.
        reload();


        // Only the first matching activity type is stored; any other host leaves all three fields
        // null and disables analytics.
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        } else if (getActivity() instanceof WorldCupDataActivity) {
            worldCupActivity = (WorldCupDataActivity) getActivity();
        } else if (getActivity() instanceof DataMoreActivity) {
            dataMoreActivity = (DataMoreActivity) getActivity();
        }


    }

    @Override
    public void onDataYear(String year) {
        this.year = year;
        reload();
    }


    private boolean isWorldCupPage() {
        return worldCupActivity != null;
    }


    private boolean isDataMorePage() {
        return dataMoreActivity != null;
    }

    /**
     * Label for every analytics event; the world cup host is checked before the data-more host,
     * and the main data channel is the fallback.
     */
    private String getPage() {
        if (isWorldCupPage()) {
            return "世界杯数据榜单";
        } else if (isDataMorePage()) {
            return "榜单排名";
        } else {
            return "数据频道";
        }
    }

    /**
     * Builds the rules URL by filling the year into rule_url and appending night=1 or 0 from the
     * saved theme. The WebView is created and added as a list footer once; later calls only load
     * the new URL, so the footer is never added twice. An empty rule_url skips the page entirely.
     */
    private void loadRuleWebView() {
        if (TextUtils.isEmpty(ruleUrl)) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("night", (AppThemeModeManager.getInstance().isNightModeSaved() ? 1 : 0));
        String url = UrlUtils.appendParams(Templates.createWithYear(ruleUrl, year).build(), params);

        if (webView == null) {
            webView = new WebView(getActivity());
            WebViewHelper.initWebViewSettings(webView);
            webView.setWebViewClient(new MyWebViewClient());
            webView.loadUrl(url);
            listView.addFooterView(webView);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Type 0 shows the 16x8 bracket and type 1 the 8x4 one, hiding the other; any other type
     * changes nothing. A ViewStub can be inflated only once, so the inflated views are cached and
     * merely shown or hidden afterwards; onDestroyViewLazy clears the cache. Exceptions are
     * printed, not rethrown.
     */
    private void switchHeaderView(int type) {
        try {
            if (type == 0) {
                if (view8x4 != null) {
                    view8x4.setVisibility(View.GONE);
                }
                if (view16x8 != null) {
                    view16x8.setVisibility(View.VISIBLE);
                } else {
                    view16x8 = stub16x8.inflate();
                }
            } else if (type == 1) {
                if (view16x8 != null) {
                    view16x8.setVisibility(View.GONE);
                }
                if (view8x4 != null) {
                    view8x4.setVisibility(View.VISIBLE);
                } else {
                    view8x4 = stub8x4.inflate();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * True when no recognised host activity was stored, which silences all entry and exit events.
     */
    private boolean noStatistics() {
        return mainActivity == null && !isWorldCupPage() && !isDataMorePage();
    }

    private void showGroupTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    private void startStatistics() {
        if (noStatistics()) {
            return;
        }

        // Example: tab "a", subTab "b" gives type "a", subType "b", gameType the league name; tab
        // null, subTab "b" gives type "b", subType the league name, gameType null.
        String type = this.tab != null ? this.tab : subTab;
        String subType = this.tab != null ? this.subTab : league.name;
        String gameType = this.tab != null ? league.name : null;

        if (isWorldCupPage()) {
            this.from = worldCupActivity.getFrom();
            Analytics.StatisticsReporter.onPageEvent(getPage(), "进入页面",
                    new StatisticsParams(this.from, null, subType, null, gameType));
        } else if (isDataMorePage()) {
            this.from = dataMoreActivity.getFrom();
            StatisticsParams params = new StatisticsParams(this.from, null, subType, null, gameType)
                    .setType(dataMoreActivity.getType());
            dataMoreActivity.applyStatistics(params);
            Analytics.StatisticsReporter.onPageEvent(getPage(), "进入页面", params);
        } else {
            // In the main activity the source key is read from tab index 4.
            this.from = mainActivity.getTabKeyAt(4);
            Analytics.StatisticsReporter.onPageEvent(getPage(), "进入页面", new StatisticsParams(this.from, null, type, subType, gameType)
                    .setToptab(getParentTopTitle()).setType(DataFragmentUtils.sportNameToKey(getParentTopTitle())));
        }
    }

    /**
     * Sends the exit event with the duration since startTime. Each branch first captures the
     * host's current "from" for this event, then writes this fragment's tag into the host, so the
     * next page entered reports this fragment as its source.
     */
    private void stopStatistics() {
        if (noStatistics()) {
            return;
        }

        final long stopTime = System.currentTimeMillis();
        final String duration = Analytics.StatisticsReporter.formatDuration(startTime, stopTime);
        final String type = this.tab != null ? this.tab : subTab;
        final String subType = this.tab != null ? this.subTab : league.name;
        final String gameType = this.tab != null ? league.name : null;

        if (isWorldCupPage()) {
            this.from = worldCupActivity.getFrom();
            worldCupActivity.setFrom(getTag(subType, gameType, null));
            Analytics.StatisticsReporter.onPageEvent(getPage(), "退出页面", new StatisticsParams(this.from, duration, subType, null, gameType));
        } else if (isDataMorePage()) {
            this.from = dataMoreActivity.getFrom();
            dataMoreActivity.setFrom(getTag(subType, gameType, null));
            StatisticsParams params = new StatisticsParams(this.from, duration, subType, null, gameType)
                    .setType(dataMoreActivity.getType());
            dataMoreActivity.applyStatistics(params);
            Analytics.StatisticsReporter.onPageEvent(getPage(), "退出页面", params);
        } else {
            this.from = mainActivity.getTabKeyAt(4);
            mainActivity.setFrom(getTag(type, subType, gameType), 4);
            Analytics.StatisticsReporter.onPageEvent(getPage(), "退出页面", new StatisticsParams(this.from, duration, type, subType, gameType)
                    .setToptab(getParentTopTitle()).setType(DataFragmentUtils.sportNameToKey(getParentTopTitle())));
        }
    }

    /**
     * Pull-to-refresh reloads the data and logs a refresh event with the same type, sub-type and
     * game-type derivation as the entry event.
     */
    PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener<PinnedHeaderListView>() {

        @Override
        public void onRefresh(PullToRefreshBase<PinnedHeaderListView> refreshView) {
            reload();
            if (refreshView != null) {
                String type = DataDuizhenGroupFragment.this.tab != null ? DataDuizhenGroupFragment.this.tab : subTab;
                String subType = DataDuizhenGroupFragment.this.tab != null ? DataDuizhenGroupFragment.this.subTab : league.name;
                String gameType = DataDuizhenGroupFragment.this.tab != null ? league.name : null;

                Analytics.StatisticsReporter.onEvent("事件", "下拉刷新", new StatisticsParams(getPage(), 0, type, subType, gameType)
                        .setToptab(getParentTopTitle()));
            }

        }
    };

    /**
     * Parses the raw JSON into a bracket group; any parse failure is printed and yields null.
     */
    @Override
    public DataDuizhenGroup getDataFromParent(String response) {
        try {
            return (DataDuizhenGroup) GsonUtils.fromJson(response, new TypeToken<DataDuizhenGroup>() {
            }.getType());
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Order matters: the entry event is sent, the loading state shown, and the old call cancelled
     * before a new one is started, so only the newest request is tracked in request.
     */
    public void reload() {
        startStatistics();
        stateView.showLoading();
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
        requestData();
    }

    @Override
    public void getDataFromServer() {
        // The request URL combines the league URL with the selected year.
        String realUrl = DataFragmentUtils.buildDataWebUrl(league.url, year);
        request = HttpClientProvider.newCallBuilder()
                .url(realUrl)
                .enqueue(new GsonCallback<DataDuizhenGroup>() {

                    @Override
                    public void onSuccess(int httpCode, DataDuizhenGroup response) throws Exception {
                        DataDuizhenGroupFragment.this.updateData(response);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        refreshListView.onRefreshComplete();
                        // A 404 is treated as "no data"; every other failure shows a retry button
                        // that runs reload again.
                        if (e instanceof NetworkExeption && ((NetworkExeption) e).getHttpCode() == 404) {
                            stateView.showEmpty("暂无数据");
                        } else {
                            stateView.showFailWithRetry("网络连接失败", "重试", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    reload();
                                }
                            });
                        }
                    }

                });
    }

    @Override
    public PullToRefreshBase<?> getPullToRefreshView() {
        return refreshListView;
    }


    /**
     * The refresh spinner is stopped and content shown first, then replaced by the empty state
     * when the response has no bracket entries.
     */
    @Override
    public void updateData(DataDuizhenGroup data) {
        refreshListView.onRefreshComplete();
        stateView.showContent();

        // Empty means a null response, no bracket, or both the top and bottom halves having zero
        // entries.
        if (data == null
                || data.duizhen == null
                || (data.duizhen.top.size() == 0 && data.duizhen.bottom.size() == 0)) {
            stateView.showEmpty("暂无数据");
            return;
        }
        // A null inflater means the view was never created, so nothing is bound.
        if (inflater == null) {
            return;
        }

        // Only an exact "nba" name sets the flag; any other value, including null, clears it.
        if (TextUtils.equals("nba", data.name)) {
            isNba = true;
        } else {
            isNba = false;
        }

        if (data.duizhen != null) {
            bindHeader(headerView, data.duizhen);
        }

        // The group list is copied into data before building the adapter entity; a new adapter
        // replaces the previous one on every update.
        if (data.group != null) {
            data.data = data.group;
            DataChangeEntity<List<DataGroupItem>> entity = DataFragmentUtils.buildGroupEntity(data);
            if (data.color != null) {
                DataFragmentUtils.applyListDivider(listView,
                        data.color.line, data.color.night_line);
            }
            groupAdapter = new GroupedDataAdapter(getActivity(), inflater);
            refreshListView.setAdapter(groupAdapter);
            groupAdapter.notifyDataChanged(entity, true);
        }

        // An empty title hides the group-title header row.
        showGroupTitle(data.group_title);
        loadRuleWebView();

    }

    /**
     * Picks the bracket layout by type, then re-reads the finals views from that container,
     * because the finals fields must point into whichever layout is visible. The top half is bound
     * with 0 and the bottom half with 1 as the third argument of the same score binder.
     */
    private void bindHeader(View view, DataDuizhen duizhen) {
        switchHeaderView(duizhen.getType());
        View containerView = duizhen.getType() == 0 ? view16x8 : view8x4;
        bindFinalsViews(containerView);
        ImageLoader.loadImage(bgImage.getContext(), bgImage, duizhen.bg_img, ImageLoader.defaultSetting, null, null);
        //绑定冠军
        bindFinals(duizhen);
        //绑定上半区，比分
        DataFragmentUtils.bindDuizhenScores(containerView, duizhen.top,
                0, 1, isNba,
                getStatisticsTab(), getStatisticsSubTab(), duizhen.isScoreShowCenter(), duizhen.getIconSizeDp());
        //绑定下半区，比分
        DataFragmentUtils.bindDuizhenScores(containerView, duizhen.bottom,
                1, 1, isNba,
                getStatisticsTab(), getStatisticsSubTab(), duizhen.isScoreShowCenter(), duizhen.getIconSizeDp());
    }

    /**
     * Reassigns every finals field from the given container on each bind.
     */
    private void bindFinalsViews(View view) {
        finalsLayout = view.findViewById(R.id.ll_final);
        finalsTime = view.findViewById(R.id.tv_finals_time);
        homeLogo = view.findViewById(R.id.data_home_logo_tv);
        visitLogo = view.findViewById(R.id.data_visit_logo_tv);
        homeName = view.findViewById(R.id.data_home_name_tv);
        visitName = view.findViewById(R.id.data_visit_name_tv);
        homeScore = view.findViewById(R.id.data_finals_bifen_home_tv);
        visitScore = view.findViewById(R.id.data_finals_bifen_visit_tv);
        finalsName = view.findViewById(R.id.data_finals_name_tv);
        homeWinIcon = view.findViewById(R.id.data_home_win);
        visitWinIcon = view.findViewById(R.id.data_visit_win);
        overtimeScore = view.findViewById(R.id.tv_final_overtime_score);
    }

    /**
     * Only binds when the finals have at least two teams, using index 0 as home and index 1 as
     * visiting; with fewer teams the finals views keep their previous contents.
     */
    private void bindFinals(DataDuizhen duizhenItem) {
        if (duizhenItem.finals.teams.size() > 1) {
            if (duizhenItem.finals.showScoreBg()) {
                // With a score background, 11dp side padding and a rounded stroked drawable are
                // applied; otherwise the background becomes transparent.
                int padding = ScreenUtils2.dpToPx(App.getContext(), 11);
                finalsLayout.setPadding(padding, 0, padding, 0);
                finalsLayout.setBackground(ThemeResolver.getThemeDrawableOrNull(getActivity(), R.attr.bg_corner_45_stroke_1_color_efefef_333333));
            } else {
                finalsLayout.setBackground(ThemeResolver.getThemeDrawableOrNull(getActivity(), R.drawable.transparent));
            }

            ImageLoader.loadImage(homeLogo.getContext(), homeLogo, duizhenItem.finals.teams.get(0).img, ImageLoader.dataDefaultSetting);
            homeWinIcon.setVisibility(duizhenItem.finals.teams.get(0).is_winner ? View.VISIBLE : View.GONE);
            homeName.setText(duizhenItem.finals.teams.get(0).name);

            ImageLoader.loadImage(visitLogo.getContext(), visitLogo, duizhenItem.finals.teams.get(1).img, ImageLoader.dataDefaultSetting);
            visitWinIcon.setVisibility(duizhenItem.finals.teams.get(1).is_winner ? View.VISIBLE : View.GONE);
            visitName.setText(duizhenItem.finals.teams.get(1).name);

            homeScore.setText(duizhenItem.finals.info11);
            visitScore.setText(duizhenItem.finals.info12);
            // An empty season type falls back to the default finals label.
            finalsName.setText(TextUtils.isEmpty(duizhenItem.season_type) ? "决赛" : duizhenItem.season_type);
            finalsName.setOnClickListener(DataFragmentUtils.createScheduleClickListener(duizhenItem.finals,
                    getStatisticsTab(), getStatisticsSubTab()));
            DataFragmentUtils.bindFinalsScore(duizhenItem, finalsTime, getStatisticsTab(), getStatisticsSubTab());

            // The overtime line may not exist in the chosen layout, hence the null check.
            if (overtimeScore != null) {
                if (duizhenItem.isScoreShowCenter()
                        && !CollectionUtils.isEmpty(duizhenItem.finals.score_msg_list)) {
                    // Joins the score messages with " | " and colours only the bar: for ["A","B"],
                    // after appending " | " the length is 4, so the span covers index 2 to 3, the
                    // "|" character.
                    SpannableStringBuilder builder = new SpannableStringBuilder("");
                    for (String item : duizhenItem.finals.score_msg_list) {
                        if (builder.length() > 0) {
                            builder.append(" | ");
                            builder.setSpan(
                                    new ForegroundColorSpan(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_80999fac_39ffffff)),
                                    builder.length() - 2,
                                    builder.length() - 1,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        builder.append(item);
                    }
                    overtimeScore.setVisibility(View.VISIBLE);
                    overtimeScore.setText(builder);
                } else {
                    overtimeScore.setVisibility(View.GONE);
                }
            }
            // Tapping either finals logo opens that team's URL.
            DataFragmentUtils.bindOpenUrl((View) homeLogo, duizhenItem.finals.teams.get(0).url);
            DataFragmentUtils.bindOpenUrl((View) visitLogo, duizhenItem.finals.teams.get(1).url);
        }
    }


    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // The start time is recorded before the entry event so the later exit duration covers the
        // whole visit.
        this.startTime = System.currentTimeMillis();
        startStatistics();
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        stopStatistics();
    }

    /**
     * Cancels the pending call, forgets the inflated bracket views so they are re-inflated with
     * the next view, and destroys the rules WebView.
     */
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
        view16x8 = null;
        view8x4 = null;
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Same type rule as the analytics events: tab when present, else subTab.
     */
    private String getStatisticsTab() {
        return tab == null ? subTab : tab;
    }

    /**
     * Same sub-type rule as the analytics events: subTab when tab is present, else the league
     * name.
     */
    private String getStatisticsSubTab() {
        return tab != null ? subTab : league.name;
    }

    /**
     * Returns no statistics object; page events are sent directly by startStatistics and
     * stopStatistics.
     */
    @Override
    public Statistics onStatistics() {
        return null;
    }
}

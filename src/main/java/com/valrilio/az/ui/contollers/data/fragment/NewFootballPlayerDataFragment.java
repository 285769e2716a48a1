/*
 * Shows one football player's data tab, built from a single request to the URL given at creation.
 * The response bean holds several sections: a radar strip, season stats, a rating trend, position
 * performance, single-match bests, a career record against teams and a milestone banner. Each bind
 * method reads its own part of the bean and fills, clears or hides one section. The init methods
 * look up all views first, and loadData must come after them because its callback moves the shared
 * status layout between loading, content, empty and retry. The stats section keeps each tab's
 * chosen season in a map that the tab indicator listener and the lazily built season picker both
 * use. Page entry, exit and clicks go to the statistics reporter, and the milestone effect plays
 * at most once per stored code.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.CareerContractBean;
import com.valrilio.az.entries.data.bean.CommonTitleBean;
import com.valrilio.az.entries.data.bean.ListDataBean;
import com.valrilio.az.entries.data.bean.NewBasketballPlayerDataBean;
import com.valrilio.az.entries.data.bean.NewFootballPlayerDataBean;
import com.valrilio.az.entries.data.bean.RecentMatchBean;
import com.valrilio.az.entries.data.bean.ShowMoreBean;
import com.valrilio.az.entries.data.bean.StatsBean;
import com.valrilio.az.entries.data.bean.TeamRecordBean;
import com.valrilio.az.entries.data.bean.WheelPickerBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.activity.BaseHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.NewFootBallPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.adapter.FootballPlayerTotalAdapter;
import com.valrilio.az.ui.contollers.data.adapter.NewCareerRecordAdapter;
import com.valrilio.az.ui.contollers.data.adapter.NewLocationAdapter;
import com.valrilio.az.ui.contollers.data.adapter.NewSingleRecordAdapter;
import com.valrilio.az.ui.contollers.data.adapter.TeamRadarHorizonAdapter;
import com.valrilio.az.ui.contollers.data.adapter.TeamRecordAdapter;
import com.valrilio.az.ui.contollers.data.adapter.TabIndicatorAdapter;
import com.valrilio.az.ui.contollers.data.adapter.NewFootballPositionAdapter;
import com.valrilio.az.ui.contollers.data.view.CommonExpandMoreLayout;
import com.valrilio.az.ui.contollers.data.view.DataTitleBar;
import com.valrilio.az.ui.contollers.data.view.FootballPlayerTrendLayout;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.detail.view.MilestoneEffectsView;
import com.valrilio.az.ui.contollers.detail.view.TextLiveEffectsView;
import com.valrilio.az.ui.views.FixGridView;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.ui.views.htmlview.FontSizeTagHandler;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Implements ReadyCheckable through isReady, which reports whether the scroll view sits at its
 * top, and acts as the click listener for the milestone banner and its text. Any section whose
 * part of the response is missing is cleared or hidden, so one response may fill any subset of the
 * sections.
 */
public class NewFootballPlayerDataFragment extends BaseDataTabFragment implements View.OnClickListener, ReadyCheckable {

    private DataTitleBar positionTitleBar;
    private CommonExpandMoreLayout statsLayout;
    private CommonExpandMoreLayout positionListLayout;
    private CommonExpandMoreLayout radarLayout;
    private CommonExpandMoreLayout singleRecordLayout;
    private CommonExpandMoreLayout careerRecordLayout;

    private FootballPlayerTrendLayout trendLayout;

    private View milestoneLayout;
    private ImageView milestoneBgImage;

    private HtmlView milestoneText;

    /**
     * Request address read from the "url" argument in onCreateViewLazy and reused by every
     * loadData call, retries included.
     */
    private String dataUrl;
    /**
     * Tab label read from the "tab" argument and passed on to the rating trend layout.
     */
    private String tabName;

    private NewFootballPositionAdapter positionAdapter;
    private NewLocationAdapter locationAdapter;
    private NewSingleRecordAdapter singleRecordAdapter;
    private NewCareerRecordAdapter careerAdapter;

    /**
     * Shared id, tab and type handed to the section layouts and the stats more link. It stays null
     * when the host is not a BaseDataActivity, so every reader must allow for null.
     */
    private StatisticsParams statisticsParams;

    private TextView moreText;
    private TextView seasonSelectText;
    private ScrollIndicatorView indicatorView;

    private int primaryColor;
    private int bgColor;
    /**
     * Horizontal inset of 15 dp for the stats grid, converted to pixels in onCreateViewLazy before
     * initViews reads it.
     */
    private int edgePadding;
    private int lightBgColor;

    /**
     * Grid adapter used for every stats row set; bindStats creates a new one each time it runs.
     */
    private FootballPlayerTotalAdapter totalAdapter;

    private LinearLayout positionContainer;
    private LinearLayout positionMainContainer;
    private LinearLayout mainContainer;
    private LinearLayout secondContainer;
    private LinearLayout second2Container;

    private TextView mainPositionText;
    private TextView mainShortText;
    private TextView mainCnText;
    private TextView secondaryPositionText;

    private TextView secondShortText1;
    private TextView secondCnText1;

    private TextView secondShortText2;
    private TextView secondCnText2;

    private TextView projectText;
    private TextView recordText;
    private TextView opponentText;
    private TextView timeText;

    /**
     * Set on the first resume, so the enter-page event is sent only once per fragment instance.
     */
    private boolean statisticsStarted;
    /**
     * Reset on every resume, so the exit duration in onPauseLazy covers only the latest visible
     * stretch.
     */
    private long pageStartTime;
    /**
     * Stats tabs from the latest response. The indicator position and the picker both index into
     * this list.
     */
    private List<StatsBean.TabBean> tabs = new ArrayList<>();
    /**
     * Built on the first tap of the season text and reused afterwards. Its selection callback
     * reads the indicator's current tab at the moment a season is chosen.
     */
    private OptionsPickerView seasonPicker;
    /**
     * Maps a stats tab index to the season index last chosen for it, and a tab with no entry shows
     * season 0. Example: choosing the third season on tab 1 stores 1 to 2, so returning to tab 1
     * shows that season again.
     */
    private HashMap<Integer, Integer> seasonIndexMap = new HashMap<>();

    /**
     * Pending data request. It is cancelled before a new request is sent and when the view is
     * destroyed.
     */
    private Call requestCall;
    private TeamRecordAdapter teamRecordAdapter;

    private NestedScrollView scrollView;
    private StatusLayoutManager stateLayout;

    /**
     * Full-screen effect view added to the window's decor view and released when the activity
     * finishes.
     */
    private MilestoneEffectsView milestoneEffectsView;
    /**
     * Last milestone bound from the response. The click handler reads its link.
     */
    private NewBasketballPlayerDataBean.Milestone milestone;

    /**
     * @param dataUrl 服务器获取数据的地址
     */
    public static NewFootballPlayerDataFragment newInstance(String dataUrl, String tabName) {
        // Arguments go into the bundle through setArguments, and onCreateViewLazy reads them back
        // under the same "url" and "tab" keys.
        NewFootballPlayerDataFragment fragment = new NewFootballPlayerDataFragment();
        Bundle args = new Bundle();
        args.putString("url", dataUrl);
        args.putString("tab",tabName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_new_football_player_data);

        // Expects the fragment to have been made through newInstance; a null arguments bundle
        // would throw here.
        dataUrl = getArguments().getString("url");
        tabName = getArguments().getString("tab");
        edgePadding = ScreenUtils2.dpToPx(getActivity(), 15);

        // Order matters. Statistics params come first because the bind methods hand them to each
        // layout. Views come next because loadData drives stateLayout and fills the views found
        // here. Loading comes last.
        initStatisticsParams();
        initViews();
        loadData();
        initPlaceholder();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cancels a request still in flight and drops the reference, so no stale call is kept once
        // the view is gone.
        if (null != requestCall && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Restarted on every resume and paired with the duration computed in onPauseLazy.
        pageStartTime = System.currentTimeMillis();
        // The first resume reports page entry and tags the source. Later resumes only refresh the
        // source tag, so coming back to this tab does not count as a new entry.
        if (!statisticsStarted) {
            statisticsStarted = true;
            startStatistics();
        } else {
            if (getActivity() instanceof BaseDataActivity) {
                BaseDataActivity baseDataActivity = (BaseDataActivity) getActivity();
                baseDataActivity.setFrom2("足球球员资料页_" + baseDataActivity.initSwipeBack());
            }
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        // Reports the exit event with the time since the last resume, formatted by the reporter.
        // It is skipped when the host is not a BaseDataActivity.
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity baseDataActivity = (BaseDataActivity) getActivity();
            String duration = StatisticsReporter.formatDuration(pageStartTime, System.currentTimeMillis());
            StatisticsReporter.trackPageEvent( "球员资料页", "退出页面",
                    new StatisticsParams().setName(baseDataActivity.getEventCategory())
                            .setNewDataPlayer(baseDataActivity.getFromReferrer(), "football",
                                    baseDataActivity.getPageId(), baseDataActivity.getShareUrl())
                            .setDuration(duration).setTag(getDataTitle()));
        }
    }

    private void initViews() {
        // Theme colors are resolved once here and later used for the season picker's center text,
        // background and divider.
        primaryColor = ThemeResolver.getThemeColor(getActivity(), R.attr.primary_color_f44236_ac3830);
        bgColor = ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_ffffff_252525);
        lightBgColor = ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_f7f9fb_121212);

        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);

        // The status manager wraps the root layout; loadData switches it between loading, content,
        // empty and retry states.
        stateLayout = new StatusLayoutManager((View) findViewById(R.id.ll_root));

        // Each init method only finds and configures its section's views. No data is bound until
        // the response arrives.
        initRadarView();
        initStatsView();
        initTrendView();
        initPositionView();
        initPositionLayout();
        initSingleRecordView();
        initCareerRecordView();
        initMilestoneView();
    }

    private void initRadarView() {
        radarLayout = (CommonExpandMoreLayout) findViewById(R.id.radar_base_line_data);
        // The radar strip has no title bar and no bottom line; it shows only the horizontal list
        // bound in bindPrimaryRadar.
        radarLayout.hideTitleBar();
        radarLayout.setBottomLineVisibility(false);
    }

    private void initStatsView() {
        statsLayout = (CommonExpandMoreLayout) findViewById(R.id.cem_layout);
        statsLayout.hideLine();
        // Insets the grid by edgePadding on both sides, so edgePadding must already be set.
        statsLayout.setRecyclerViewMargin(edgePadding, 0, edgePadding, 0);

        // Adds two column views above the grid: first a row with the tab indicator and the more
        // link, then a row with the season selector text.
        View pop = inflater.inflate(R.layout.item_team_scrollindicator_column, statsLayout, false);
        indicatorView = pop.findViewById(R.id.indicator_view);
        indicatorView.setSplitAuto(false);
        moreText = pop.findViewById(R.id.tv_more);
        View seasonView = inflater.inflate(R.layout.item_select_pop_column, statsLayout, false);
        seasonSelectText = seasonView.findViewById(R.id.tv_select);
        statsLayout.addColumnView(pop);
        statsLayout.addColumnView(seasonView);

        statsLayout.hideTitleBar();
    }

    private void initTrendView() {
        trendLayout = (FootballPlayerTrendLayout) findViewById(R.id.trend_player);
    }

    private void initPositionView() {
        positionTitleBar = (DataTitleBar) findViewById(R.id.dtb_position);
        positionContainer = (LinearLayout) findViewById(R.id.ll_position);
        positionMainContainer = (LinearLayout) findViewById(R.id.ll_position_main);
        mainContainer = (LinearLayout) findViewById(R.id.ll_main);
        mainPositionText = (TextView) findViewById(R.id.tv_main_position);
        mainShortText = (TextView) findViewById(R.id.tv_main_short);
        mainCnText = (TextView) findViewById(R.id.tv_main_cn);
        secondContainer = (LinearLayout) findViewById(R.id.ll_second);

        second2Container = (LinearLayout) findViewById(R.id.ll_second2);
        secondaryPositionText = (TextView) findViewById(R.id.tv_secondary_position);
        secondShortText1 = (TextView) findViewById(R.id.tv_second_short1);
        secondCnText1 = (TextView) findViewById(R.id.tv_second_cn1);

        secondShortText2 = (TextView) findViewById(R.id.tv_second_short2);
        secondCnText2 = (TextView) findViewById(R.id.tv_second_cn2);

        // Sizes the position grid from a 100 dp base: the height is the base and the width is 92
        // percent of it. Example: at 3x density the base is 300 px, so the grid is 276 px wide and
        // 300 px high, and the adapter gets the same 300 px base.
        int width = ScreenUtils2.dpToPx(App.getContext(), 100);
        int lineWidth = width * 92 / 100;
        FixGridView fgv = (FixGridView) findViewById(R.id.fgv_position);
        ViewGroup.LayoutParams params = fgv.getLayoutParams();
        params.width = lineWidth;
        params.height = width;
        fgv.setLayoutParams(params);
        positionAdapter = new NewFootballPositionAdapter(width);
        fgv.setAdapter(positionAdapter);

    }

    private void initPositionLayout() {
        positionListLayout = (CommonExpandMoreLayout) findViewById(R.id.cem_layout1);
        positionListLayout.hideLine();
        // Adapter for the position rows. bindPositionPerformance also uses it to read the header
        // labels.
        locationAdapter = new NewLocationAdapter();

    }

    private void initSingleRecordView() {
        singleRecordLayout = (CommonExpandMoreLayout) findViewById(R.id.cem_layout2);
    }

    private void initCareerRecordView() {
        careerRecordLayout = (CommonExpandMoreLayout) findViewById(R.id.cem_layout3);
        careerRecordLayout.hideLine();
        // Header row for the career table. bindVsTeams fills its four labels from the response
        // items.
        View header = inflater.inflate(R.layout.item_new_player_career_record_column, careerRecordLayout, false);
        projectText = header.findViewById(R.id.tv_record_project);
        recordText = header.findViewById(R.id.tv_record_record);
        opponentText = header.findViewById(R.id.tv_record_opponent);
        timeText = header.findViewById(R.id.tv_record_time);

        careerRecordLayout.addColumnView(header);
    }

    private void initMilestoneView(){
        milestoneLayout = findViewById(R.id.layout_milestone);
        // Both the banner and its text send clicks to onClick, which opens the milestone link.
        milestoneLayout.setOnClickListener(this);
        milestoneBgImage = (ImageView) findViewById(R.id.bg_milestone);
        milestoneText = (HtmlView) findViewById(R.id.tv_milestone);
        milestoneText.setOnClickListener(this);

        // Stays hidden until bindMilestone finds a record alert in the response.
        milestoneLayout.setVisibility(View.GONE);
    }

    private void initStatisticsParams() {
        // Only a BaseDataActivity host supplies the id and tab; with any other host
        // statisticsParams stays null.
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity baseDataActivity = (BaseDataActivity) getActivity();
            String id = baseDataActivity.getShareUrl();
            String tab = baseDataActivity.initSwipeBack();
            statisticsParams = new StatisticsParams().setId(id)
                    .setTab(tab).setType("football");
        }
    }

    private void startStatistics() {
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity baseDataActivity = (BaseDataActivity) getActivity();
            // The entry event takes its source from getFrom, while the exit event in onPauseLazy
            // uses getFromReferrer.
            StatisticsReporter.trackPageEvent( "球员资料页", "进入页面",
                    new StatisticsParams().setName(baseDataActivity.getEventCategory())
                    .setNewDataPlayer(baseDataActivity.getFrom(),
                            "football", baseDataActivity.initSwipeBack(), baseDataActivity.getShareUrl())
                    .setTag(getDataTitle())
            );
            // Records this page plus its tab as the source marker; onResumeLazy repeats this on
            // later resumes.
            baseDataActivity.setFrom2("足球球员资料页_" + baseDataActivity.initSwipeBack());
        }
    }

    private void loadData() {
        // The loading state stays until the callback switches to content, empty or retry.
        stateLayout.showLoading();

        // Created with a listener that opens a player's home page from a team row.
        teamRecordAdapter = new TeamRecordAdapter();
        teamRecordAdapter.setOnPlayerClickListener(new TeamRecordAdapter.OnPlayerClickListener() {
            @Override
            public void onPlayerClick(TeamRecordBean.ListBeanX teamListBean) {
                NewFootBallPlayerHomeActivity.start(getActivity(), teamListBean.getPlayer_id(),"球队");
            }
        });

        // Cancels any earlier call first, so a retry tap cannot leave two requests racing to fill
        // the same views.
        if (null != requestCall && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }

        // Gson parses the body into a BaseDataModel wrapping the player bean before onSuccess
        // runs.
        requestCall = HttpClientProvider.newCallBuilder()
                .url(dataUrl)
                .enqueue(new GsonCallback<BaseDataModel<NewFootballPlayerDataBean>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseDataModel<NewFootballPlayerDataBean> baseDataModel) throws Exception {
                        // Content is shown first, and the checks below may switch to the empty
                        // state afterwards.
                        stateLayout.showContent();
                        // The response counts as empty when the model is null, its status is not
                        // SUCCESS, or its message equals the fixed no-data text.
                        if (baseDataModel != null && baseDataModel.getStatus() == BaseDataModel.SUCCESS
                                && !TextUtils.equals(baseDataModel.getMessage(), "暂无数据")) {
                            NewFootballPlayerDataBean dataBean = baseDataModel.getData();
                            if (dataBean == null) {
                                stateLayout.showEmpty(getString(R.string.data_empty));
                                return;
                            }
                            // Quick empty check before binding: no primary list and none of the
                            // five other sections present. The record alert is not part of this
                            // check, so a response holding only a milestone still shows the empty
                            // state.
                            if (ListUtils.sizeOf(dataBean.getPrimary()) == 0
                                    && null == dataBean.getPosition_performace()
                                    && null == dataBean.getSingle_record()
                                    && null == dataBean.getStats()
                                    && null == dataBean.getVs_teams()
                                    && null == dataBean.getPlayer_rating()) {
                                stateLayout.showEmpty(getString(R.string.data_empty));
                                return;
                            }
                            // The bind calls run in page order, and each reads only its own part
                            // of the bean.
                            bindPrimaryRadar(dataBean);

                            bindStats(dataBean);

                            bindPlayerRating(dataBean);

                            bindPositionPerformance(dataBean);//位置表现数据

                            bindSingleRecord(dataBean);//单场最佳

                            bindVsTeams(dataBean);//生涯记录

                            // The milestone banner is bound last and is not part of the empty
                            // check below.
                            bindMilestone(dataBean);

                            // Second empty check, based on what the bind calls left visible. The
                            // position part is judged by positionMainContainer, the main and
                            // secondary position block, not by the outer position container.
                            if (radarLayout.getVisibility() == View.GONE
                                    && statsLayout.getVisibility() == View.GONE
                                    && trendLayout.getVisibility() == View.GONE
                                    && positionMainContainer.getVisibility() == View.GONE
                                    && positionListLayout.getVisibility() == View.GONE
                                    && singleRecordLayout.getVisibility() == View.GONE
                                    && careerRecordLayout.getVisibility() == View.GONE) {
                                stateLayout.showEmpty(getString(R.string.data_empty));
                            }
                        } else {
                            stateLayout.showEmpty(getString(R.string.data_empty));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // On failure an error shows with a retry button. The button calls
                        // loadData, which shows loading again and sends a fresh request to the
                        // same dataUrl.
                        stateLayout.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadData();
                                    }
                                });
                    }
                });
    }

    private void bindPrimaryRadar(NewFootballPlayerDataBean dataBean){
        List primary = dataBean.getPrimary();
        // A null or empty primary list clears the radar layout with all-null data.
        if (primary == null || primary.isEmpty()) {
            radarLayout.setData(null, null, null, null, false);
            return;
        }
        // Copied into a new list, so the layout does not hold the bean's own list.
        List list = new ArrayList<>(primary);

        // Radar items scroll horizontally in a single row.
        LinearLayoutManager horizonLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        radarLayout.setLayoutManager(horizonLayoutManager);

        radarLayout.setStatisticsData(statisticsParams);
        radarLayout.setData(list, new TeamRadarHorizonAdapter(), new CommonTitleBean(), null,false);
    }

    private void bindStats(NewFootballPlayerDataBean dataBean){
        StatsBean statsBean = dataBean.getStats();
        // A missing stats bean or an empty tab list clears the whole stats section, and none of
        // the listeners below are installed.
        if (statsBean == null || statsBean.getTab() == null || statsBean.getTab().size() == 0) {
            statsLayout.setData(null, null, null, null, false);
            return;
        }

        // Final so the click listener can read it. With no show-more entry the link is INVISIBLE,
        // so it still keeps its space in the row.
        final ShowMoreBean statsShowMore = statsBean.getShow_more();
        if (statsShowMore == null) {
            moreText.setVisibility(View.INVISIBLE);
        } else {
            moreText.setVisibility(View.VISIBLE);
            moreText.setText(statsShowMore.getTitle());
            moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the click event from a copy of the shared params plus the link title
                    // and URL. When statisticsParams is null, empty params are reported.
                    StatisticsParams params = new StatisticsParams();
                    if (statisticsParams != null) {
                        params.setId(statisticsParams.id);
                        params.setTab(statisticsParams.tab);
                        params.setType(statisticsParams.type);
                        params.setName(statsShowMore.getTitle());
                        params.setUrl(statsShowMore.getUrl());
                    }
                    StatisticsReporter.trackClickEvent("球员资料页", "查看更多",params);
                    // In tab mode the link first asks the home activity to switch to the named
                    // tab. It opens the web page only when that fails or when the host is another
                    // activity.
                    if (TextUtils.equals(statsShowMore.getMode(), "tab")) {
                            //首页Tab切换
                            if (!isTabSelectedOnHome(statsShowMore.getTab())) {
                                openShowMore(statsShowMore);
                            }
                    } else {
                        openShowMore(statsShowMore);
                    }
                }
            });
        }

        totalAdapter = new FootballPlayerTotalAdapter();

        // Replaces the shared tab list that the indicator and picker listeners index into.
        tabs = statsBean.getTab();
        String selectPosition = statsBean.getPosition();
        String[] selectItems = new String[tabs.size()];
        int selectIndex = 0;
        // Collects the tab titles and finds the tab whose key equals the server's position. The
        // last match wins, and 0 is kept when none match. Example: with three tabs whose third key
        // equals the position, selectIndex becomes 2.
        for (int i = 0; i < tabs.size(); i++) {
            StatsBean.TabBean tabBean = tabs.get(i);
            selectItems[i] = tabBean.getTitle();
            if (TextUtils.equals(selectPosition, tabBean.getKey())) {
                selectIndex = i;
            }
        }

        indicatorView.setAdapter(new TabIndicatorAdapter(selectItems) {
            @Override
            public int getLayoutId() {
                return R.layout.tab_data_record_scroll_item;
            }

            @Override
            public void decorateTab(TextView tabTv, int position) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabTv.getLayoutParams();
                // Every tab after the first gets a 12 dp left margin, so tabs are spaced apart
                // with no gap before the first one.
                params.leftMargin = position !=0 ? ScreenUtils2.dpToPx(getActivity(), 12) : 0;
            }
        });

        indicatorView.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                try {
                    // On a tab change, restores the season saved for that tab. It falls back to
                    // season 0 when nothing is saved or the saved index is out of range for either
                    // the season names or the row lists. Example: a saved index of 3 with only 3
                    // seasons fails 3 < 3, so season 0 shows.
                    StatsBean.TabBean tabBean = tabs.get(select);
                    int season = 0;
                    if (seasonIndexMap.containsKey(select)) {
                        try {
                            int index = seasonIndexMap.get(select);
                            if (index < tabBean.getSeason_list().size()
                                    && index < tabBean.getList().size()) {
                                season = index;
                            }
                        } catch (Exception ignore) {
                            season = 0;
                        }
                    }

                    // The label and the rows use the same index, so season_list and list are
                    // expected to line up entry by entry.
                    seasonSelectText.setText(getSeasonAt(tabBean.getSeason_list(), season));

                    // Throws when the list is null or empty; the surrounding catch then leaves the
                    // grid as it was.
                    ListDataBean listDataBean = tabBean.getList().get(season);
                    statsLayout.setStatisticsData(statisticsParams);
                    statsLayout.setData(listDataBean.getRow(), totalAdapter, new CommonTitleBean(), null, false);
                } catch (Exception ignore) {

                }
            }
        });

        seasonSelectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The picker is built on the first tap; later taps reuse it and only reload
                    // its options.
                    if (seasonPicker == null) {
                        showSeasonPicker();
                    }
                    // The current tab's season names become the picker items, and the wheel opens
                    // on the season saved for that tab, or 0.
                    List<String> seasonList = tabs.get(indicatorView.getCurrentItem()).getSeason_list();
                    if (seasonList != null) {
                        List<WheelPickerBean> positionsBeans = new ArrayList<>();
                        for (String position : seasonList) {
                            WheelPickerBean wheelPickerBean = new WheelPickerBean(position);
                            positionsBeans.add(wheelPickerBean);
                        }
                        int currentSeason = 0;
                        if (seasonIndexMap.containsKey(indicatorView.getCurrentItem())) {
                            currentSeason = seasonIndexMap.get(indicatorView.getCurrentItem());
                        }
                        seasonPicker.setPicker(positionsBeans);
                        seasonPicker.setSelectOptions(currentSeason);
                        seasonPicker.show();
                    }
                } catch (Exception ignore) {

                }
            }
        });

        // Selects the server's tab in the indicator. The block below then binds season 0 of that
        // tab directly and records it in seasonIndexMap.
        indicatorView.setCurrentItem(selectIndex);

        try {
            // The stats grid lays its rows out four to a line.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
            statsLayout.setLayoutManager(layoutManager);

            // Season 0 is always the starting point for the selected tab; its label is "" when the
            // tab has no season names.
            String stasSeason = getSeasonAt(tabs.get(selectIndex).getSeason_list(), 0);
            seasonIndexMap.put(selectIndex, 0);

            seasonSelectText.setText(stasSeason);

            ListDataBean listDataBean = tabs.get(selectIndex).getList().get(0);
            statsLayout.setStatisticsData(statisticsParams);
            statsLayout.setData(listDataBean.getRow(), totalAdapter, new CommonTitleBean(), null, false);
        } catch (Exception ignore) {
            // A missing list or row set clears the stats section instead.
            statsLayout.setData(null, null, null, null, false);
        }
    }

    /**
     * Returns the home activity's answer to selecting the named tab. Any other host gives false,
     * so the caller opens the web page instead.
     */
    private boolean isTabSelectedOnHome(String tab) {
        FragmentActivity activity = getActivity();
        if (activity instanceof NewFootBallPlayerHomeActivity) {
            return ((NewFootBallPlayerHomeActivity) activity).selectTabByName(tab);
        } else {
            return false;
        }
    }

    /**
     * Opens the show-more URL in WebActivity, passing a WebParameter under the "web_parameter"
     * extra.
     */
    private void openShowMore(ShowMoreBean showMore) {
        WebParameter webParameter = new WebParameter(showMore.getUrl());
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("web_parameter", webParameter);
        startActivity(intent);
    }

    private void bindPlayerRating(NewFootballPlayerDataBean dataBean){
        // Passes the rating data without a null check, so a missing rating reaches the trend
        // layout unchanged, along with this fragment's tab name.
        trendLayout.setUp(dataBean.getPlayer_rating(), tabName);
    }

    private void bindPositionPerformance(NewFootballPlayerDataBean dataBean){
        NewFootballPlayerDataBean.PositionPerformaceBean positionPerformanceBean = dataBean.getPosition_performace();
        // Without position data, the whole position block is hidden and the list layout is
        // cleared.
        if (positionPerformanceBean == null) {
            positionContainer.setVisibility(View.GONE);
            positionListLayout.setData(null, null, null, null, false);
            return;
        } else {
            positionContainer.setVisibility(View.VISIBLE);
        }

        // The title bar is set up before the rows are checked, so it shows even when only the
        // position chart has data.
        CommonTitleBean positionTitleBean = new CommonTitleBean();
        positionTitleBean.setTitle(positionPerformanceBean.getTitle());
        positionTitleBean.setTipsBean(positionPerformanceBean.getTips());
        positionTitleBar.setFromTeam(false);
        positionTitleBar.setStatisticsData(statisticsParams);
        positionTitleBar.setUp(positionTitleBean);

        // Must run before the list check below, because that check reads the visibility
        // bindPositions gives positionMainContainer.
        bindPositions(dataBean, positionPerformanceBean);

        List<List<String>> list = positionPerformanceBean.getList();
        // With no rows, the title bar is cleared only when the position chart is hidden too, so
        // the title stays while the chart has something to show.
        if (list == null || list.size() == 0) {
            if (positionMainContainer.getVisibility() != View.VISIBLE)
                positionTitleBar.setUp(null);
            positionListLayout.setData(null, null, null, null, false);
            return;
        }

        List<RecentMatchBean> recentMatchBeans = new ArrayList<>();
        // Wraps each row in a RecentMatchBean. The cast needs every row to be an ArrayList at
        // runtime and throws ClassCastException otherwise.
        for (int i = 0; i < list.size(); i++) {
            List<String> items = list.get(i);

            RecentMatchBean matchBean = new RecentMatchBean();
            matchBean.setList((ArrayList<String>) items);
            recentMatchBeans.add(matchBean);
        }
        //标题
        List<String> items = positionPerformanceBean.getItems();

        CommonTitleBean recentHeaderBean = new CommonTitleBean();
        // The subtitle joins the first two item labels with a slash, so labels A and B give A/B.
        // The labels are read through the location adapter's getItemAt.
        String title = new StringBuffer()
                .append(locationAdapter.getItemAt(items, 0))
                .append("/")
                .append(locationAdapter.getItemAt(items, 1))
                .toString();
        recentHeaderBean.setSubTitle(title);

        // The list header uses the light background color from the theme.
        positionListLayout.setTitleBgColor(ThemeResolver.getThemeColor(getActivity(),R.attr.bg_color_f7f9fb_121212));
        positionListLayout.setStatisticsData(statisticsParams);
        positionListLayout.setData(recentMatchBeans, locationAdapter, recentHeaderBean, positionPerformanceBean.getShow_more(), false);
    }

    /**
     * Fills the main and secondary position texts and collects at most three entries for the
     * position grid: the first main entry, marked as main, and up to two secondary entries.
     * Example: a main position with one entry and a secondary one with three entries give three
     * grid entries and show second2Container.
     */
    private void bindPositions(NewFootballPlayerDataBean dataBean, NewFootballPlayerDataBean.PositionPerformaceBean positionPerformanceBean) {
        NewFootballPlayerDataBean.PositionPerformaceBean.PositionsBean positions = positionPerformanceBean.getPositions();
        List<NewFootballPlayerDataBean.PositionPerformaceBean.PositionsBean.PositionBean.DataBean> positionBeans = new ArrayList<>();
        // With no positions object the main position block is hidden, and the grid adapter is left
        // untouched.
        if (positions == null) {
            positionMainContainer.setVisibility(View.GONE);
            return;
        }

        NewFootballPlayerDataBean.PositionPerformaceBean.PositionsBean.PositionBean one = positions.getMain();
        NewFootballPlayerDataBean.PositionPerformaceBean.PositionsBean.PositionBean two = positions.getSecond();

        // The block shows when either the main or the secondary position exists.
        if (one == null && two == null) {
            positionMainContainer.setVisibility(View.GONE);
        } else {
            positionMainContainer.setVisibility(View.VISIBLE);
        }

        if (one == null) {
            mainContainer.setVisibility(View.GONE);
        } else {
            mainContainer.setVisibility(View.VISIBLE);
            mainPositionText.setText(one.getKey());
            List<NewFootballPlayerDataBean.PositionPerformaceBean.PositionsBean.PositionBean.DataBean> data = one.getData();
            if (data != null && data.size() > 0) {
                NewFootballPlayerDataBean.PositionPerformaceBean.PositionsBean.PositionBean.DataBean dataBean1 = data.get(0);
                // Only the main entry is flagged as main before it is placed on the grid.
                dataBean1.setMain(true);
                mainShortText.setText(dataBean1.getName_short());
                mainCnText.setText(dataBean1.getName_cn());
                positionBeans.add(dataBean1);
            }
        }

        if (two == null) {
            secondContainer.setVisibility(View.GONE);
        } else {
            secondContainer.setVisibility(View.VISIBLE);
            secondaryPositionText.setText(two.getKey());
            List<NewFootballPlayerDataBean.PositionPerformaceBean.PositionsBean.PositionBean.DataBean> datas = two.getData();
            if (datas != null && datas.size() > 0) {
                NewFootballPlayerDataBean.PositionPerformaceBean.PositionsBean.PositionBean.DataBean dataBean1 = datas.get(0);
                secondShortText1.setText(dataBean1.getName_short());
                secondCnText1.setText(dataBean1.getName_cn());
                positionBeans.add(dataBean1);
            }

            // A second secondary entry shows the extra row; otherwise that row is hidden.
            if (datas != null && datas.size() > 1) {
                second2Container.setVisibility(View.VISIBLE);
                NewFootballPlayerDataBean.PositionPerformaceBean.PositionsBean.PositionBean.DataBean dataBean1 = datas.get(1);
                secondShortText2.setText(dataBean1.getName_short());
                secondCnText2.setText(dataBean1.getName_cn());
                positionBeans.add(dataBean1);
            } else {
                second2Container.setVisibility(View.GONE);
            }
        }

        // Entries are placed main first, then secondary, and the grid is redrawn once after all of
        // them.
        for (int i = 0; i < positionBeans.size(); i ++) {
            NewFootballPlayerDataBean.PositionPerformaceBean.PositionsBean.PositionBean.DataBean positionBean = positionBeans.get(i);
            positionAdapter.placeOnGrid(positionBean);
        }
        positionAdapter.notifyDataSetChanged();

    }

    private void bindSingleRecord(NewFootballPlayerDataBean dataBean){
        // A new adapter is made on every bind, even when the section ends up cleared.
        singleRecordAdapter = new NewSingleRecordAdapter();
        NewFootballPlayerDataBean.SingleRecordBean singleRecordBean = dataBean.getSingle_record();
        // A missing record or an empty list clears the section.
        if (singleRecordBean == null){
            singleRecordLayout.setData(null, null, null, null, false);
            return;
        }
        ArrayList<NewFootballPlayerDataBean.SingleRecordBean.ListBeanX> singleList = singleRecordBean.getList();
        if (singleList == null || singleList.size() == 0) {
            singleRecordLayout.setData(null, null, null, null, false);
            return;
        }
        // The title and tips come from the record itself, and its show-more entry is passed
        // through to the layout.
        CommonTitleBean commonTitleBean = new CommonTitleBean();
        commonTitleBean.setTitle(singleRecordBean.getTitle());
        commonTitleBean.setTipsBean(singleRecordBean.getTips());
        singleRecordLayout.setStatisticsData(statisticsParams);
        singleRecordLayout.setData(singleList, singleRecordAdapter, commonTitleBean,singleRecordBean.getShow_more(), false);
    }

    private void bindVsTeams(NewFootballPlayerDataBean dataBean){
        // A new adapter is made on every bind; it also supplies the header labels below.
        careerAdapter = new NewCareerRecordAdapter();
        NewFootballPlayerDataBean.VsTeamsBean vsTeamsBean = dataBean.getVs_teams();
        if (vsTeamsBean == null){
            careerRecordLayout.setData(null, null, null, null, false);
            return;
        }
        List<NewFootballPlayerDataBean.ListBean> vsList = vsTeamsBean.getList();
        if (vsList == null || vsList.size() == 0) {
            careerRecordLayout.setData(null, null, null, null, false);
            return;
        }
        // The four header labels come from items at indexes 0 to 3, read through the career
        // adapter's getItemAt.
        List<String> items = vsTeamsBean.getItems();
        projectText.setText(careerAdapter.getItemAt(items, 0));
        recordText.setText(careerAdapter.getItemAt(items, 1));
        opponentText.setText(careerAdapter.getItemAt(items, 2));
        timeText.setText(careerAdapter.getItemAt(items, 3));

        List<CareerContractBean> recordBeans = new ArrayList<>();
        // Each team row becomes a CareerContractBean holding its logo and row values.
        for(int i = 0; i < vsList.size(); i ++) {
            NewFootballPlayerDataBean.ListBean list = vsList.get(i);
            CareerContractBean careerContractBean = new CareerContractBean();
            careerContractBean.setLogo(list.getLogo());
            careerContractBean.setList(list.getRow());
            recordBeans.add(careerContractBean);
        }

        CommonTitleBean commonTitleBean = new CommonTitleBean();
        commonTitleBean.setTitle(vsTeamsBean.getTitle());
        commonTitleBean.setTipsBean(vsTeamsBean.getTips());
        careerRecordLayout.setStatisticsData(statisticsParams);
        careerRecordLayout.setData(recordBeans, careerAdapter, commonTitleBean, vsTeamsBean.getShow_more(), false);
    }

    /**
     * Builds the season wheel with the custom pop_select layout and stores it in seasonPicker; the
     * caller then loads the items and shows it. On a selection it stores the index for the current
     * tab, updates the label and rebinds the stats grid with that season's rows.
     */
    public void showSeasonPicker() {
        seasonPicker = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                try {
                    StatsBean.TabBean tabBean = tabs.get(indicatorView.getCurrentItem());
                    String value = tabBean.getSeason_list().get(option1);
                    // Saved before the grid is bound, so switching tabs and coming back restores
                    // this season.
                    seasonIndexMap.put(indicatorView.getCurrentItem(), option1);

                    seasonSelectText.setText(value);

                    ListDataBean listDataBean = tabBean.getList().get(option1);
                    statsLayout.setStatisticsData(statisticsParams);
                    statsLayout.setData(listDataBean.getRow(), totalAdapter, new CommonTitleBean(), null, false);

                } catch (Exception ignore) {

                }

            }
        }).setLayoutRes(R.layout.pop_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView finish = (TextView) v.findViewById(R.id.tv_finish);
                final TextView cancel = (TextView) v.findViewById(R.id.tv_cancel);
                finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finish passes the wheel's current option to onOptionsSelect through
                        // returnData and then closes. Cancel only closes, so the season stays as
                        // it was.
                        seasonPicker.returnData();
                        seasonPicker.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        seasonPicker.dismiss();
                    }
                });
            }
        }).setTextColorCenter(primaryColor).setBgColor(bgColor).setDividerColor(bgColor).setDividerColor(lightBgColor).build();
        // Gives the options wheel container the transparent color from resources.
        View optionspicker = seasonPicker.findViewById(R.id.optionspicker);
        optionspicker.setBackgroundColor(getResources().getColor(R.color.color_00000000));
    }

    /**
     * Returns the season name at index, or "" when the list is null, empty or shorter than the
     * index. Example: two names and index 2 give "".
     */
    private String getSeasonAt(List<String> list, int index) {
        if (null == list || 0 == list.size()) {
            return "";
        }
        if (list.size() > index) {
            return list.get(index);
        }
        return "";
    }

    private void initPlaceholder() {

    }

    @Override
    public boolean isReady() {
        return scrollView.getScrollY() <= 0;
    }

    @Override
    public void onActivityFinish() {
        // Releases the effect view, if one was made, when the host activity finishes.
        super.onActivityFinish();
        if (milestoneEffectsView != null) {
            milestoneEffectsView.release();
        }
    }

    /**
     * With no record alert the banner is hidden. Otherwise it loads the background image, renders
     * the HTML text with font-size tag support, sizes the text from the screen width and may play
     * the effect. Any exception is printed, and the banner keeps whatever state it had reached.
     */
    private void bindMilestone(NewFootballPlayerDataBean dataBean){
        try {
            if (dataBean == null || dataBean.getRecord_alert() == null) {
                milestoneLayout.setVisibility(View.GONE);
                return;
            }
            milestone = dataBean.getRecord_alert();
            milestoneLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(milestoneBgImage, milestone.getBgi());
            milestoneText.setHtml(milestone.getText(), new FontSizeTagHandler());

            // The width base is the screen width minus 30 dp. The text gets a maximum width of 79
            // percent of it and a minimum height of 13 percent. Example: a 1080 px screen at 3x
            // density gives 990, so the maximum width is 782 px and the minimum height is 128 px.
            float screenWidth = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(getContext(), 30);
            milestoneText.setMaxWidth((int) (screenWidth * 0.79f));
            milestoneText.setMinimumHeight((int) (screenWidth * 0.13f));
            maybeShowMilestoneEffect(milestone);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    private String getMilestoneCode() {
        // Reads the last played code stored under milestone_code plus the host's share URL,
        // defaulting to "".
        return LocalStorageProvider.recordStorage().get("milestone_code" + getActivityId(), "");
    }

    private String getActivityId() {
        // The host's share URL serves as the id in storage keys and click events; a host that is
        // not a BaseHomeActivity gives "".
        if (getActivity() instanceof BaseHomeActivity) {
            return ((BaseHomeActivity) getActivity()).getShareUrl();
        }
        return "";
    }

    private String getActivityTitle() {
        // Returns the host's share image URL, used as the name in the milestone click event, or ""
        // for other hosts.
        if (getActivity() instanceof BaseHomeActivity) {
            return ((BaseHomeActivity) getActivity()).getShareImageUrl();
        }
        return "";
    }

    private void maybeShowMilestoneEffect(NewBasketballPlayerDataBean.Milestone milestone) {
        // Skips when this code was already played for the host id or the type is empty. The code
        // is stored only when the effect really started, so a failed attempt is tried again on the
        // next bind.
        String code = milestone.getCode();
        String type = milestone.getType();
        if (isMilestoneShown(code) || TextUtils.isEmpty(type)) {
            return;
        }
        boolean isHandled = showMilestoneEffect(type);
        if (isHandled) {
            saveMilestoneCode(code);
        }
    }

    private boolean isMilestoneShown(String code) {
        return TextUtils.equals(code, getMilestoneCode());
    }

    private boolean showMilestoneEffect(String type) {
        // Returns false without a context or activity. Otherwise it adds a full-screen effect view
        // to the window, removes it when playback ends, and starts it with the type as its only
        // item.
        Context context = getContext();
        Activity activity = getActivity();
        if (context == null || activity == null) {
            return false;
        }
        milestoneEffectsView = new MilestoneEffectsView(context);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        Window window = activity.getWindow();
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // Added to the decor view so the effect covers the whole window, not just this fragment.
        decorView.addView(milestoneEffectsView, layoutParams);
        milestoneEffectsView.setOnEffectsPlayListener(new TextLiveEffectsView.EffectsPlayListener() {
            @Override
            public void onPlayEnd() {
                decorView.removeView(milestoneEffectsView);
            }
        });

        ArrayList<String> items = new ArrayList<>();
        items.add(type);
        milestoneEffectsView.setUp(items);
        return true;
    }

    private void saveMilestoneCode(String code) {
        // Stored under the same key that getMilestoneCode reads, so the effect for this code does
        // not play again for this host id.
        LocalStorageProvider.recordStorage().put("milestone_code" + getActivityId(), code).commit();
    }

    @Override
    public void onClick(View v) {
        // Handles taps on the banner or its text; nothing happens when there is no milestone link.
        if (v == milestoneLayout || v == milestoneText) {
            // 点击里程碑
            if (milestone == null || TextUtils.isEmpty(milestone.getLink())) {
                return;
            }
            StatisticsReporter.trackClickEvent( "球员资料页", "点击里程碑", new StatisticsParams().setName(getActivityTitle()).setId(getActivityId()).setType("football"));

            // Tries to open the link as an in-app page first, and falls back to WebActivity when
            // openLocalPage reports it was not handled.
            boolean handled = WebToAppPage.openLocalPage(getContext(), milestone.getLink(), "球员资料页_数据");
            if (!handled) {
                WebActivity.open(getContext(), milestone.getLink(), "球员资料页_数据");
            }
        }
    }
}

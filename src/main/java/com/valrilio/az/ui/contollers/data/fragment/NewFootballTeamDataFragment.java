/*
 * Builds a football team data page from one JSON payload fetched from the "url" argument. After a
 * lazy view creation, initViews wires six sections: radar, trend, league standings, cup standings,
 * score king and record. loadTeamData then passes the parsed bean to one setup method per section,
 * and if every section ends up GONE the status layout shows the empty state. The score-king
 * section adds league tabs and a season picker, backed by dataKingCache, currentDataKing,
 * seasonOptions and seasonNames; a season missing from the cache is fetched through a second call.
 * Page enter and exit events are reported from the resume and pause hooks, and both network calls
 * are cancelled when the view is destroyed.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.CommonTipsBean;
import com.valrilio.az.entries.data.bean.CommonTitleBean;
import com.valrilio.az.entries.data.bean.FootballTeamDataBean;
import com.valrilio.az.entries.data.bean.FootballTrendBean;
import com.valrilio.az.entries.data.bean.ScoreKingBean;
import com.valrilio.az.entries.data.bean.ShowMoreBean;
import com.valrilio.az.entries.data.bean.TeamRecordBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.activity.NewFootBallPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.adapter.NewTeamRecordAdapter;
import com.valrilio.az.ui.contollers.data.adapter.TabIndicatorAdapter;
import com.valrilio.az.ui.contollers.data.adapter.TeamPointsRankAdapter;
import com.valrilio.az.ui.contollers.data.adapter.TeamRadarHorizonAdapter;
import com.valrilio.az.ui.contollers.data.adapter.TeamScoreKingAdapterNew;
import com.valrilio.az.ui.contollers.data.view.CommonExpandMoreLayout;
import com.valrilio.az.ui.contollers.data.view.DataTitleBar;
import com.valrilio.az.ui.contollers.data.view.FootballTrendLayout;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Through ReadyCheckable, isReady reports true only while the scroll view sits at its top, so a
 * host can ask whether the page is scrolled.
 */
public class NewFootballTeamDataFragment extends LazyFragment implements View.OnClickListener, ReadyCheckable {

    /**
     * Endpoint for the whole team payload, read from the arguments in onCreateViewLazy before the
     * first loadTeamData call.
     */
    private String url;
    private FootballTrendLayout trendLayout;
    private CommonExpandMoreLayout radarLayout;
    private CommonExpandMoreLayout leagueRankLayout;
    private ScrollIndicatorView leagueRankIndicator;
    private TeamPointsRankAdapter pointsRankAdapter;
    private CommonExpandMoreLayout cupRankLayout;
    private CommonExpandMoreLayout scoreKingLayout;
    private TeamScoreKingAdapterNew scoreKingAdapter;
    private ScrollIndicatorView leagueTabIndicator;
    private CommonExpandMoreLayout recordLayout;
    private NewTeamRecordAdapter recordAdapter;
    private ScrollIndicatorView recordTabIndicator;
    /**
     * Position in currentDataKing's league_tap list; setupLeagueTabs resets it to 0, tab selection
     * updates it and refreshScoreKingList reads it.
     */
    private int selectedLeagueIndex = 0;
    /**
     * Holds the wall-clock time of the last resume, not a length; onPauseLazy turns it into the
     * elapsed time it reports.
     */
    private long duration;
    /**
     * The in-flight team payload request; it is cancelled before a new one starts and when the
     * view is destroyed.
     */
    private Call dataCall;
    private StatisticsParams statisticsParams;
    /**
     * Set on the first resume so that startStatistics reports the page-enter event only once per
     * fragment instance.
     */
    private boolean register;
    private StatusLayoutManager loadStateView;
    private NestedScrollView scrollView;
    /**
     * 15dp converted to pixels in initViews; the init*Layout methods and applyRecyclerSidePadding
     * read it, so it must be set before they run.
     */
    private int horizontalPadding;
    private TextView seasonTextView;
    /**
     * The in-flight request for one season's data king, handled the same way as dataCall.
     */
    private Call seasonCall;
    private DataTitleBar dataTitleBar;
    /**
     * Built on the first click of the season text and then reused; its names are reset before each
     * show.
     */
    private OptionsPickerView seasonPicker;
    /**
     * Theme colours resolved once in initViews and used to style the season picker.
     */
    private int primaryColor;
    private int textColor;
    private int backgroundColor;
    private int lightBackgroundColor;
    private LoadDialog seasonLoadDialog;

    /**
     * The data king bean shown now; applyDataKing replaces it and refreshScoreKingList reads its
     * league_tap and list.
     */
    private FootballTeamDataBean.DataKingBeanNew currentDataKing;
    /**
     * Taken from the data king given to setupScoreKingData; the picker's first index looks up this
     * list, so it must stay parallel to seasonNames.
     */
    private ArrayList<FootballTeamDataBean.SeasonOption> seasonOptions;
    private ArrayList<String> seasonNames = new ArrayList<>();
    /**
     * Data king beans keyed by season string; a picked season found here is shown without a
     * network call.
     */
    private Map<String, FootballTeamDataBean.DataKingBeanNew> dataKingCache = new HashMap<>();

    /**
     * Sets only left and bottom padding; setupCupStandings later replaces the sides with
     * applyRecyclerSidePadding when there is data.
     */
    private void initCupRankLayout() {
        cupRankLayout = (CommonExpandMoreLayout) findViewById(R.id.team_cup_rank);
        cupRankLayout.getRecyclerView().setPadding(horizontalPadding, 0, 0, horizontalPadding);
    }

    /**
     * Shows loading, replaces any earlier request and on success fills every section; the retry
     * action on failure calls this method again.
     */
    private void loadTeamData() {
        loadStateView.showLoading();
        // Cancelling the old call first means only the newest response can update the views, for
        // example after a retry.
        if (null != dataCall && !dataCall.isCanceled()) {
            dataCall.cancel();
            dataCall = null;
        }
        dataCall = HttpClientProvider.newCallBuilder()
                .url(url)
                .enqueue(new GsonCallback<BaseDataModel<FootballTeamDataBean>>() {
                    @Override
                    public void onSuccess(int code, BaseDataModel<FootballTeamDataBean> o) throws Exception {
                        loadStateView.showContent();
                        // A response counts only with a non-null model, a success status and a
                        // message other than the fixed no-data text; anything else shows the empty
                        // state.
                        if (null != o && o.getStatus() == BaseDataModel.SUCCESS && !TextUtils.equals(o.getMessage(), "暂无数据")) {
                            FootballTeamDataBean data = o.getData();
                            if (null == data) {
                                loadStateView.showEmpty(getString(R.string.data_empty));
                                return;
                            }
                            // Either data king format, the radar, record, standings or trend being
                            // present is enough to go on to the setup methods.
                            if (data.getData_king_new() == null && data.getData_king() == null && data.getRadar() == null && data.getRecord() == null && data.getStandings() == null && data.getTrend() == null) {
                                loadStateView.showEmpty(getString(R.string.data_empty));
                                return;
                            }
                            // Each setup method either fills its layout or passes nulls to it, so
                            // the visibility check below sees the outcome of all six.
                            setupRadarData(data);
                            setupTrendData(data);
                            setupLeagueStandings(data);
                            setupCupStandings(data);
                            setupScoreKingData(data);
                            setupRecordData(data);
                            // Only setupTrendData sets GONE directly here; the other layouts are
                            // checked as their setData calls left them.
                            if (radarLayout.getVisibility() == View.GONE && trendLayout.getVisibility() == View.GONE &&
                                    leagueRankLayout.getVisibility() == View.GONE && scoreKingLayout.getVisibility() == View.GONE
                                    && recordLayout.getVisibility() == View.GONE
                                    && cupRankLayout.getVisibility() == View.GONE) {
                                loadStateView.showEmpty(getString(R.string.data_empty));
                            }

                        } else {
                            loadStateView.showEmpty(getString(R.string.data_empty));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // The retry listener re-enters loadTeamData, which shows loading again and
                        // cancels nothing new, since the failed call has ended.
                        loadStateView.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadTeamData();
                            }
                        });
                    }
                });
    }

    /**
     * seasonTextView comes from the column view inflated in initScoreKingLayout, so this has to
     * run after initViews.
     */
    private void bindClickListeners() {
        seasonTextView.setOnClickListener(this);
    }

    /**
     * Inflates a scrolling tab strip into the layout's column area; setupLeagueStandings later
     * gives it tabs and a listener.
     */
    private void initLeagueRankLayout() {
        leagueRankLayout = (CommonExpandMoreLayout) findViewById(R.id.league_rank_layout);
        View inflate = inflater.inflate(R.layout.item_team_scrollindicator_view, leagueRankLayout, false);

        leagueRankIndicator = inflate.findViewById(R.id.indicator_view);
        leagueRankIndicator.setSplitAuto(false);
        leagueRankLayout.addColumnView(inflate);

        // Like the cup layout, this padding only lasts until applyRecyclerSidePadding sets both
        // sides when data arrives.
        leagueRankLayout.getRecyclerView().setPadding(horizontalPadding, 0, 0, horizontalPadding);
    }

    /**
     * The radar section shows neither the layout's title bar nor its bottom line.
     */
    private void initRadarLayout() {
        radarLayout = (CommonExpandMoreLayout) findViewById(R.id.radar_base_line_data);
        radarLayout.hideTitleBar();
        radarLayout.setBottomLineVisibility(false);
    }

    /**
     * The record layout gets its own tab strip in the column area, filled by setupRecordData.
     */
    private void initRecordLayout() {
        recordLayout = (CommonExpandMoreLayout) findViewById(R.id.cem_layout2);
        recordLayout.setBottomLineVisibility(false);

        View view = inflater.inflate(R.layout.item_team_scrollindicator_view, recordLayout, false);
        recordTabIndicator = view.findViewById(R.id.indicator_view);
        recordTabIndicator.setSplitAuto(false);
        recordLayout.addColumnView(view);

    }

    /**
     * The standard title bar is hidden because the inflated column view below carries its own
     * DataTitleBar, league tabs and season text.
     */
    private void initScoreKingLayout() {
        scoreKingLayout = (CommonExpandMoreLayout) findViewById(R.id.cem_layout1);
        scoreKingLayout.hideTitleBar();
        // Only a 20dp bottom padding is set on the list; the sides stay at zero.
        scoreKingLayout.getRecyclerView().setPadding(0, 0, 0, ScreenUtils2.dpToPx(getActivity(), 20));

        // Clears the bottom line's top, left and right margins so the line spans the full width of
        // the layout.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) scoreKingLayout.getBottomLine().getLayoutParams();
        lp.topMargin = 0;
        lp.rightMargin = 0;
        lp.leftMargin = 0;
        scoreKingLayout.getBottomLine().setLayoutParams(lp);

        View view = inflater.inflate(R.layout.item_team_score_king_column_new, scoreKingLayout, false);
        leagueTabIndicator = view.findViewById(R.id.indicator_view);
        leagueTabIndicator.setSplitAuto(false);

        // seasonTextView and dataTitleBar exist only after this inflate, and applyDataKing and
        // bindClickListeners depend on both.
        seasonTextView = view.findViewById(R.id.tv_session);
        dataTitleBar = view.findViewById(R.id.data_titlebar);

        scoreKingLayout.addColumnView(view);

    }

    private void initTrendLayout() {
        trendLayout = (FootballTrendLayout) findViewById(R.id.trend_layout);
    }

    /**
     * Theme colours and horizontalPadding are resolved before the section init calls, because
     * those calls and the picker read them.
     */
    private void initViews() {
        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        // Loading, content, empty and retry states are all shown through this manager, which wraps
        // the root view.
        loadStateView = new StatusLayoutManager((View) findViewById(R.id.ll_root));

        primaryColor = ThemeResolver.getThemeColor(getActivity(), R.attr.primary_color_f44236_ac3830);
        textColor = ThemeResolver.getThemeColor(getActivity(), R.attr.text_color_333333_d9ffffff);
        backgroundColor = ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_ffffff_252525);
        lightBackgroundColor = ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_f7f9fb_121212);

        horizontalPadding = ScreenUtils2.dpToPx(getContext(), 15);

        initRadarLayout();
        initTrendLayout();

        initLeagueRankLayout();
        initCupRankLayout();
        initScoreKingLayout();
        initRecordLayout();

    }

    /**
     * Whatever the host, statisticsParams is non-null after this call; tid and tab come from a
     * BaseDataActivity host and are empty strings otherwise, and the type is football.
     */
    private void initStatisticsParams() {
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            String eventAction = activity.getEventAction();
            String tab = activity.initSwipeBack();
            statisticsParams = new StatisticsParams().setTid(eventAction)
                    .setTab(tab)
                    .setType("football");
        } else {
            statisticsParams = new StatisticsParams().setTid("")
                    .setTab("")
                    .setType("football");
        }
    }

    /**
     * With no taps or a single tap the strip is hidden and refreshScoreKingList uses index 0. With
     * two taps, for example, both tabs appear and the second gets a 12dp left margin.
     */
    private void setupLeagueTabs() {
        selectedLeagueIndex = 0;
        ArrayList<FootballTeamDataBean.LeagueTap> league_tap = currentDataKing.getLeague_tap();
        if (null == league_tap || league_tap.size() <= 1) {
            leagueTabIndicator.setVisibility(View.GONE);
        } else {
            leagueTabIndicator.setVisibility(View.VISIBLE);
            leagueTabIndicator.setAdapter(new TabIndicatorAdapter(extractLeagueTapNames(league_tap)) {
                @Override
                public void decorateTab(TextView tab, int position) {
                    ((LinearLayout.LayoutParams) tab.getLayoutParams()).leftMargin = position == 0 ? 0 : ScreenUtils2.dpToPx(getActivity(), 12);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.tab_data_record_scroll_item;
                }
            });
            // A tab change stores the new index and reloads the list with clicked set to true, so
            // that the switch is reported.
            leagueTabIndicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
                @Override
                public void onItemSelected(View selectItemView, int select, int preSelect) {
                    selectedLeagueIndex = select;
                    refreshScoreKingList(true);
                }
            });
            // Starts on the first tab, matching the index reset at the top of this method.
            leagueTabIndicator.setCurrentItem(selectedLeagueIndex);
        }
    }

    /**
     * Reports the page-enter event with the host's share content and origin data, then records
     * this page's id string on the host through setFrom2.
     */
    private void startStatistics() {
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            StatisticsReporter.trackPageEvent("球队资料页"
                    , "进入页面",
                    new StatisticsParams()
                            .setName(activity.getShareContent())
                            .setNewDataTeam(activity.getFrom(), "football", activity.initSwipeBack(), activity.getEventAction())
            );
            activity.setFrom2("足球球队资料页_" + activity.initSwipeBack());
        }
    }

    /**
     * Builds the season picker. Its select handler maps the chosen row to seasonOptions, reports
     * the click and then shows the cached bean or fetches that season.
     */
    public void showSeasonPicker() {
        seasonPicker = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is a row of seasonNames; both lists come from the same season options
                // in setupScoreKingData, so the row matches this index.
                FootballTeamDataBean.SeasonOption option = seasonOptions.get(options1);
                FootballTeamDataBean.DataKingBeanNew dkbn = dataKingCache.get(option.getSeason());

                if (statisticsParams != null) {
                    StatisticsReporter.trackClickEvent("球队资料页", "点击切换队内数据王赛季", new StatisticsParams().setTid(statisticsParams.tid).setTab(statisticsParams.tab).setName(option.getSeason()));
                }

                // Seasons not cached yet are loaded from their own url
                if (dkbn == null) {
                    loadSeasonDataByUrl(option);
                } else {
                    applyDataKing(dkbn);
                }
            }
        })
                .setLayoutRes(R.layout.pop_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheel's current row to the select listener
                                // above, before the dialog closes.
                                seasonPicker.returnData();
                                seasonPicker.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                seasonPicker.dismiss();
                            }
                        });
                    }
                })
                .setTextColorCenter(primaryColor)
                .setBgColor(backgroundColor)
                .setDividerColor(backgroundColor)
                .setDividerColor(lightBackgroundColor)
                .build();
        // Makes the wheel container transparent so the background colour set on the builder shows
        // through.
        View optionsPicker = seasonPicker.findViewById(R.id.optionspicker);
        optionsPicker.setBackgroundColor(getResources().getColor(R.color.color_00000000));
    }

    @Override
    public boolean isReady() {
        return scrollView.getScrollY() <= 0;
    }

    @Override
    public void onClick(View v) {
        // Finds which season is shown now so the wheel opens on it. For names ["S1","S2"] and text
        // "S2" the index is 1; when nothing matches it stays 0, and with duplicates the last match
        // wins.
        if (v == seasonTextView) {
            if (null == seasonPicker) {
                showSeasonPicker();
            }
            int index = 0;
            String text = seasonTextView.getText().toString();
            for (int i = 0; i < seasonNames.size(); i++) {
                if (TextUtils.equals(seasonNames.get(i), text)) {
                    index = i;
                }
            }
            // The names are reset on every show, because a new payload may have replaced
            // seasonNames since the picker was built.
            seasonPicker.setPicker(seasonNames);
            seasonPicker.setSelectOptions(index);
            seasonPicker.show();
        }
    }

    /**
     * Order matters: the url and statistics params must exist before initViews and loadTeamData,
     * and the views before the click binding.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_football_team_data_new);
        // Expects the arguments set by newInstance; without them getArguments returns null.
        url = getArguments().getString("url");
        initStatisticsParams();
        initViews();
        loadTeamData();
        bindClickListeners();

    }

    /**
     * Cancels both requests so their callbacks do not touch views that no longer exist.
     */
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (null != dataCall && !dataCall.isCanceled()) {
            dataCall.cancel();
            dataCall = null;
        }
        if (null != seasonCall && !seasonCall.isCanceled()) {
            seasonCall.cancel();
            seasonCall = null;
        }
    }

    /**
     * The exit event uses the host's referrer and page id, unlike the enter event, and adds the
     * time since the last resume.
     */
    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            String millis = StatisticsReporter.formatDuration(duration, System.currentTimeMillis());
            StatisticsReporter.trackPageEvent("球队资料页"
                    , "退出页面",
                    new StatisticsParams()
                            .setName(activity.getShareContent())
                            .setNewDataTeam(activity.getFromReferrer(), "football", activity.getPageId(), activity.getEventAction())
                            .setDuration(millis)

            );
        }
    }

    /**
     * Each resume restarts the timer. After the first resume only the host's page id string is
     * refreshed, with no new enter event.
     */
    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        duration = System.currentTimeMillis();
        if (!register) {
            register = true;
            startStatistics();
        } else {
            if (getActivity() instanceof BaseDataActivity) {
                BaseDataActivity activity = (BaseDataActivity) getActivity();
                activity.setFrom2("足球球队资料页_" + activity.initSwipeBack());
            }
        }
    }

    /**
     * Picks one list entry: with league taps, the first entry whose league_id equals the selected
     * tap's id (taps with ids "7" and "9" and index 1 give the entry with "9"); without taps, the
     * first entry. When neither finds one, the list is left unchanged.
     */
    private void refreshScoreKingList(boolean clicked) {
        ArrayList<FootballTeamDataBean.LeagueTap> league_tap = currentDataKing.getLeague_tap();
        String leagueName = null;


        FootballTeamDataBean.ListBean targetBean = null;
        if (!CollectionUtils.isEmpty(league_tap)) {
            FootballTeamDataBean.LeagueTap leagueTap = league_tap.get(selectedLeagueIndex);
            leagueName = leagueTap.getName();
            for (FootballTeamDataBean.ListBean eachBean : currentDataKing.getList()) {
                if (TextUtils.equals(eachBean.getLeague_id(), leagueTap.getLeague_id())) {
                    targetBean = eachBean;
                    break;
                }
            }

        } else if (!CollectionUtils.isEmpty(currentDataKing.getList())) {
            targetBean = currentDataKing.getList().get(0);
        }
        if (null == targetBean) {
            return;
        }
        ArrayList<ScoreKingBean> data = targetBean.getData();
        ShowMoreBean show_more = targetBean.getShow_more();
        // The statistics copy takes tid, tab and type from the page params, names it with the data
        // king title, and gets a url only when a show-more entry exists.
        StatisticsParams params = new StatisticsParams();

        if (statisticsParams != null) {
            params.setTid(statisticsParams.tid);
            params.setTab(statisticsParams.tab);
            params.setType(statisticsParams.type);
        }

        params.setName(currentDataKing.getTitle());
        // The more button and its themed right arrow are turned on only when there is a show-more
        // entry; nothing here turns them off again.
        if (show_more != null) {
            params.setUrl(show_more.getUrl());
            scoreKingLayout.setBottomMore(true);
            Drawable drawable = ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.topic_ic_arrow_right);
            scoreKingLayout.getExpandMoreTv().setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        scoreKingLayout.setStatisticsData(params);

        // Only switches made by the user are reported; applyDataKing passes false.
        if (clicked && statisticsParams != null) {
            StatisticsReporter.trackClickEvent("球队资料页", "点击切换队内数据王", new StatisticsParams().setTid(statisticsParams.tid).setName(leagueName).setTab(statisticsParams.tab));
        }
        scoreKingLayout.setData(data, scoreKingAdapter, null, show_more, true);
    }

    /**
     * Stores the endpoint under "url", which onCreateViewLazy reads back.
     */
    public static NewFootballTeamDataFragment newInstance(String url) {
        NewFootballTeamDataFragment fragment = new NewFootballTeamDataFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fills the league standings with the tab whose key equals tab.position. The standings bean is
     * kept as the layout tag so the tab listener reads the current payload.
     */
    private void setupLeagueStandings(FootballTeamDataBean bean) {
        FootballTeamDataBean.LeagueRank league_standings = bean.league_standings;
        if (league_standings == null || league_standings.tab == null || league_standings.tab.list == null || league_standings.tab.list.isEmpty()) {
            leagueRankLayout.setData(null, null, null, null, true);
            return;
        }
        // A new adapter is made for each payload; the span lookup below reads this field, so it
        // must be set before the layout manager is used.
        pointsRankAdapter = new TeamPointsRankAdapter();

        leagueRankLayout.setTag(league_standings);
        int selectIndex = 0;
        ArrayList<Object> dataList = new ArrayList<>();
        String[] tabsString = new String[league_standings.tab.list.size()];
        try {
            int idx = 0;
            boolean parseSuccess = false;
            // Every tab name is collected, but only the first tab whose key equals position
            // supplies rows: its base row first, then its stats. With keys [a,b,c] and position
            // "b", selectIndex is 1; with no match it stays 0 and the list is empty.
            for (FootballTeamDataBean.EachTab each : league_standings.tab.list) {
                tabsString[idx++] = each.name;
                if (!parseSuccess && TextUtils.equals(league_standings.tab.position, each.key)) {
                    //选中
                    selectIndex = idx - 1;
                    if (each.list != null) {
                        if (each.list.base != null) {
                            dataList.add(each.list.base);
                        }
                        if (each.list.stats != null) {
                            dataList.addAll(each.list.stats);
                        }
                    }
                    parseSuccess = true;
                }
            }
        } catch (Exception exception) {
        }

        // Four columns per row; the lookup below decides which rows span all four.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 1000 take the whole row
                return pointsRankAdapter.getItemViewType(position) == 1000 ? 4 : 1;
            }
        });
        leagueRankLayout.setLayoutManager(layoutManager);

        CommonTitleBean titleBean = new CommonTitleBean();
        titleBean.setTitle(league_standings.title);
        titleBean.setTipsBean(league_standings.tips);

        // Sets equal 15dp side padding and keeps the existing top and bottom padding.
        applyRecyclerSidePadding(leagueRankLayout);
        leagueRankLayout.setData((List) dataList, pointsRankAdapter, titleBean, null, true);

        // Tabs after the first get a 12dp left margin, the same as the other tab strips on this
        // page.
        leagueRankIndicator.setAdapter(new TabIndicatorAdapter(tabsString) {
            @Override
            public void decorateTab(TextView tab, int position) {
                ((LinearLayout.LayoutParams) tab.getLayoutParams()).leftMargin = position == 0 ? 0 : ScreenUtils2.dpToPx(getActivity(), 12);
            }

            @Override
            public int getLayoutId() {
                return R.layout.tab_data_record_scroll_item;
            }
        });
        // Rebuilds the rows for the chosen tab the same way as the first fill (base row, then
        // stats), reusing pointsRankAdapter, then reports the switch by tab name.
        leagueRankIndicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                try {
                    FootballTeamDataBean.LeagueRank rank = (FootballTeamDataBean.LeagueRank) leagueRankLayout.getTag();
                    FootballTeamDataBean.EachTab eachTab = rank.tab.list.get(select);
                    ArrayList<Object> newList = new ArrayList<>();
                    if (eachTab.list != null) {
                        if (eachTab.list.base != null) {
                            newList.add(eachTab.list.base);
                        }
                        if (eachTab.list.stats != null) {
                            newList.addAll(eachTab.list.stats);
                        }
                    }
                    CommonTitleBean titleBean = new CommonTitleBean();
                    titleBean.setTitle(rank.title);
                    titleBean.setTipsBean(rank.tips);
                    leagueRankLayout.setData((List) newList, pointsRankAdapter, titleBean, null, true);
                    if (statisticsParams != null) {
                        StatisticsReporter.trackClickEvent("球队资料页", "点击切换联赛积分排名", new StatisticsParams().setTid(statisticsParams.tid).setTab(statisticsParams.tab).setName(eachTab.name));
                    }
                } catch (Exception exception) {

                }
            }
        });
        // Opens on the tab chosen by the position key above.
        leagueRankIndicator.setCurrentItem(selectIndex);
    }

    /**
     * Copies the radar items into an Object list, shown in a horizontal row with the page
     * statistics attached; an empty list empties the section.
     */
    private void setupRadarData(FootballTeamDataBean bean) {
        List<?> primary = bean.primary;
        if (null == primary || primary.isEmpty()) {
            radarLayout.setData(null, null, null, null, true);
        } else {
            ArrayList<Object> tempData = new ArrayList<>(primary);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            radarLayout.setLayoutManager(manager);
            radarLayout.setStatisticsData(statisticsParams);
            radarLayout.setData((List) tempData, new TeamRadarHorizonAdapter(), new CommonTitleBean(), null, true);
        }
    }

    /**
     * Shows team records by tab. The strip is visible only when the record has at least one tab,
     * and the first tab's rows and show-more entry are shown at first.
     */
    private void setupRecordData(FootballTeamDataBean bean) {

        FootballTeamDataBean.RecordBean record = bean.getRecord();

        if (record == null) {
            recordTabIndicator.setVisibility(View.GONE);
            recordLayout.setData(null, null, null, null, true);
            return;
        }
        recordTabIndicator.setVisibility(null != record.getList() && record.getList().size() > 0 ? View.VISIBLE : View.GONE);

        recordAdapter = new NewTeamRecordAdapter();
        // A player tap opens that player's home page and reports it, but only when the host is a
        // BaseDataActivity.
        recordAdapter.setOnRecordClickListener(new NewTeamRecordAdapter.OnRecordClickListener() {
            @Override
            public void onRecordClick(TeamRecordBean.ListBeanX listBeanX) {
                if (getActivity() instanceof BaseDataActivity) {
                    BaseDataActivity activity = (BaseDataActivity) getActivity();
                    NewFootBallPlayerHomeActivity.start(getActivity(), listBeanX.getPlayer_id(), "足球球队资料页_" + activity.initSwipeBack());
                    StatisticsReporter.trackClickEvent("球队资料页", "点击球员头像", new StatisticsParams().setDataPlayer("球队资料页", "足球", listBeanX.getPlayer_id(), listBeanX.getPlayer()));
                }
            }
        });

        // The record bean is kept as the tag so the tab listener below reads the latest payload.
        recordLayout.setTag(record);
        CommonTitleBean titleBean = new CommonTitleBean();
        titleBean.setTitle(record.getTitle());
        titleBean.setTipsBean(record.tips);

        ArrayList<Object> list = null;
        ShowMoreBean show_more = null;
        try {
            // If the tab list or the first tab's rows are missing, the exception leaves list and
            // show_more null, and setData gets nulls.
            list = new ArrayList<>(record.getList().get(0).getList());
            show_more = record.getList().get(0).getShow_more();
        } catch (Exception exception) {

        }

        recordLayout.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recordLayout.setStatisticsData(statisticsParams);

        recordLayout.setData((List) list, recordAdapter, titleBean, show_more, true);
        // Tabs are built only when the strip is visible; the tabs array is also read by the
        // listener to name the reported tab.
        if (recordTabIndicator.getVisibility() == View.VISIBLE) {

            String[] tabs = new String[record.getList().size()];
            ArrayList<TeamRecordBean> recordBeans = record.getList();
            int i = 0;
            for (TeamRecordBean teamRecordBean : recordBeans) {
                tabs[i] = teamRecordBean.getTitle();
                i++;
            }
            recordTabIndicator.setAdapter(new TabIndicatorAdapter(tabs) {
                @Override
                public void decorateTab(TextView tab, int position) {
                    ((LinearLayout.LayoutParams) tab.getLayoutParams()).leftMargin = position == 0 ? 0 : ScreenUtils2.dpToPx(getActivity(), 12);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.tab_data_record_scroll_item;
                }
            });
            recordTabIndicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {

                @Override
                public void onItemSelected(View selectItemView, int select, int preSelect) {
                    try {
                        FootballTeamDataBean.RecordBean rank = (FootballTeamDataBean.RecordBean) recordLayout.getTag();
                        CommonTitleBean titleBean = new CommonTitleBean();
                        titleBean.setTitle(rank.getTitle());
                        titleBean.setTipsBean(rank.tips);
                        ShowMoreBean show_more = rank.getList().get(select).getShow_more();
                        ArrayList<Object> list = new ArrayList<>(rank.getList().get(select).getList());


                        recordLayout.setStatisticsData(statisticsParams);
                        recordLayout.setData((List) list, recordAdapter, titleBean, show_more, true);
                        if (statisticsParams != null) {
                            StatisticsReporter.trackClickEvent("球队资料页", "点击切换队史纪录", new StatisticsParams().setTid(statisticsParams.tid).setTab(statisticsParams.tab).setName(tabs[select]));
                        }
                    } catch (Exception e) {

                    }
                }
            });
            // Matches the first-tab content already set above.
            recordTabIndicator.setCurrentItem(0);
        }
    }

    /**
     * Prefers the new data king format. The old format is converted, and its whole bean goes into
     * the cache under its now_season. Every other season in its list gets a bean with just that
     * season's first entry. With entries for seasons X, X and Y, X maps to the full converted bean
     * and Y to a single-entry bean.
     */
    private void setupScoreKingData(FootballTeamDataBean bean) {
        FootballTeamDataBean.DataKingBeanNew originalDataKing = bean.getData_king_new();
        FootballTeamDataBean.DataKingBean temp = bean.getData_king();
        // Convert the old data king format and cache one entry per season
        if (originalDataKing == null && temp != null) {
            originalDataKing = convertDataKing(temp);
            dataKingCache.put(originalDataKing.getNow_season(), originalDataKing);
            if (!CollectionUtils.isEmpty(temp.getList())) {
                for (FootballTeamDataBean.ListBean listBean : temp.getList()) {
                    if (!dataKingCache.containsKey(listBean.getSeason())) {
                        dataKingCache.put(listBean.getSeason(), buildDataKingBean(temp.getTitle(), filterSeasonData(temp, listBean.getSeason()), temp.getSeason_options(), temp.tips));
                    }
                }
            }
        }
        // Season names and options come from the chosen bean. The adapter, its 3-column grid and
        // its player-click handler are created once and reused for later payloads and seasons.
        if (originalDataKing != null) {
            seasonOptions = originalDataKing.getSeason_options();
            seasonNames = extractSeasonNames(seasonOptions);
            if (null == scoreKingAdapter) {
                scoreKingAdapter = new TeamScoreKingAdapterNew();
                GridLayoutManager manager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
                scoreKingLayout.setLayoutManager(manager);
                scoreKingAdapter.setClickListener(new TeamScoreKingAdapterNew.ScoreKingClickListener() {
                    @Override
                    public void onItemClick(ScoreKingBean bean) {
                        String pageId = getActivity() instanceof BaseDataActivity ? "足球球队资料页_" + ((BaseDataActivity) getActivity()).initSwipeBack() : "";
                        NewFootBallPlayerHomeActivity.start(getActivity(), bean.getPlayer_id(), pageId);
                    }
                });
            }
        }
        // Also called with null, which empties the score-king section.
        applyDataKing(originalDataKing);
    }

    /**
     * Unlike the other sections, trend sets its own visibility, hiding itself when there is no tab
     * to show.
     */
    private void setupTrendData(FootballTeamDataBean bean) {
        FootballTrendBean trend = bean.getTrend();
        if (trend == null || trend.getTab() == null || trend.getTab().isEmpty()) {
            trendLayout.setVisibility(View.GONE);
            return;
        }
        trendLayout.setVisibility(View.VISIBLE);
        FragmentActivity activity = getActivity();
        trendLayout.setStatisticsData(statisticsParams);
        trendLayout.bindData(trend, activity instanceof BaseDataActivity ? ((BaseDataActivity) activity).getEventAction() : "");
    }

    /**
     * Keeps the order of the options, so index i of the names matches index i of seasonOptions; a
     * null or empty input gives an empty list.
     */
    private ArrayList<String> extractSeasonNames(List<FootballTeamDataBean.SeasonOption> seasonOptions) {
        ArrayList<String> names = new ArrayList<>();
        if (!CollectionUtils.isEmpty(seasonOptions)) {
            for (FootballTeamDataBean.SeasonOption option : seasonOptions) {
                names.add(option.getSeason());
            }
        }
        return names;
    }

    /**
     * Returns at most one entry, a copy of the first entry for the target season with only its
     * season, data and show_more set.
     */
    private ArrayList<FootballTeamDataBean.ListBean> filterSeasonData(FootballTeamDataBean.DataKingBean origin, String targetSeason) {
        ArrayList<FootballTeamDataBean.ListBean> targetList = new ArrayList<>();
        if (CollectionUtils.isEmpty(origin.getList())) {
            return targetList;
        }
        for (FootballTeamDataBean.ListBean listBean : origin.getList()) {
            if (TextUtils.equals(targetSeason, listBean.getSeason())) {
                FootballTeamDataBean.ListBean newBean = new FootballTeamDataBean.ListBean();
                newBean.setSeason(listBean.getSeason());
                newBean.setData(listBean.getData());
                newBean.setShow_more(listBean.getShow_more());
                targetList.add(newBean);
                break;
            }
        }
        return targetList;
    }

    /**
     * Wraps list entries as a new-format data king. now_season is the first entry's season, or an
     * empty string for an empty list. Each season string becomes a SeasonOption, and no league
     * taps are set, so refreshScoreKingList falls back to the first entry.
     */
    private FootballTeamDataBean.DataKingBeanNew buildDataKingBean(String title, ArrayList<FootballTeamDataBean.ListBean> data, ArrayList<String> seasonOptions, CommonTipsBean tipsBean) {
        FootballTeamDataBean.DataKingBeanNew bean = new FootballTeamDataBean.DataKingBeanNew();
        bean.setTitle(title);
        bean.setList(data);
        bean.setNow_season(!CollectionUtils.isEmpty(data) ? data.get(0).getSeason() : "");
        bean.tips = tipsBean;
        if (!CollectionUtils.isEmpty(seasonOptions)) {
            ArrayList<FootballTeamDataBean.SeasonOption> tempOptions = new ArrayList<>();
            for (String season : seasonOptions) {
                FootballTeamDataBean.SeasonOption option = new FootballTeamDataBean.SeasonOption();
                option.setSeason(season);
                tempOptions.add(option);
            }
            bean.setSeason_options(tempOptions);
        }
        return bean;
    }

    /**
     * Keeps the full list of the old bean, so the converted bean holds entries for every season in
     * it.
     */
    private FootballTeamDataBean.DataKingBeanNew convertDataKing(FootballTeamDataBean.DataKingBean original) {
        return buildDataKingBean(original.getTitle(), original.getList(), original.getSeason_options(), original.tips);
    }

    /**
     * Makes dataKing the current bean. With no bean or an empty list the section is emptied.
     * Otherwise the title bar and season text are set, the bean is cached, and the league tabs and
     * list are rebuilt without reporting a click.
     */
    private void applyDataKing(FootballTeamDataBean.DataKingBeanNew dataKing) {
        currentDataKing = dataKing;
        if (null == currentDataKing || CollectionUtils.isEmpty(currentDataKing.getList())) {
            scoreKingLayout.setData(null, null, null, null, true);
        } else if (seasonNames == null) {
            scoreKingLayout.setData(null, null, null, null, true);
        } else {
            CommonTitleBean titleBean = new CommonTitleBean();
            titleBean.setTitle(currentDataKing.getTitle());
            titleBean.setTipsBean(currentDataKing.tips);
            dataTitleBar.setFromTeam(true);
            dataTitleBar.setStatisticsData(statisticsParams);
            dataTitleBar.setUp(titleBean);
            // The season text is shown only when the bean has season options, and it shows its
            // now_season.
            if (CollectionUtils.isEmpty(currentDataKing.getSeason_options())) {
                seasonTextView.setVisibility(View.GONE);
            } else {
                seasonTextView.setVisibility(View.VISIBLE);
                seasonTextView.setText(currentDataKing.getNow_season());
            }
            // Fetched seasons land in the cache here, so picking the same season again needs no
            // request; an existing entry is never replaced.
            if (!dataKingCache.containsKey(currentDataKing.getNow_season())) {
                dataKingCache.put(currentDataKing.getNow_season(), currentDataKing);
            }
            setupLeagueTabs();
            refreshScoreKingList(false);
        }
    }

    /**
     * Collects the tap names in order for the tab strip; the caller has already checked that taps
     * is non-null.
     */
    private String[] extractLeagueTapNames(ArrayList<FootballTeamDataBean.LeagueTap> taps) {
        String[] names = new String[taps.size()];
        for (int i = 0; i < taps.size(); i++) {
            names[i] = taps.get(i).getName();
        }
        return names;
    }

    /**
     * Shows the cup standings stats in a 4-column grid with a fresh adapter and no span lookup. A
     * missing link anywhere in cup_standings.list.stats leaves the list null and the section
     * empty.
     */
    private void setupCupStandings(FootballTeamDataBean bean) {

        List<?> itemBeans = null;
        try {
            itemBeans = bean.cup_standings.list.stats;
        } catch (Exception exception) {

        }
        if (itemBeans == null || itemBeans.isEmpty()) {
            cupRankLayout.setData(null, null, null, null, true);

        } else {
            ArrayList<Object> list = new ArrayList<>(itemBeans);
            applyRecyclerSidePadding(cupRankLayout);
            CommonTitleBean titleBean = new CommonTitleBean();
            titleBean.setTitle(bean.cup_standings.title);
            titleBean.setTipsBean(bean.cup_standings.tips);

            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
            cupRankLayout.setLayoutManager(layoutManager);
            cupRankLayout.setData((List) list, new TeamPointsRankAdapter(), titleBean, null, true);
        }

    }

    /**
     * Replaces the left and right padding with horizontalPadding and leaves top and bottom as they
     * are.
     */
    private void applyRecyclerSidePadding(CommonExpandMoreLayout layout) {
        ViewGroup recyclerView = layout.getRecyclerView();
        recyclerView.setPadding(horizontalPadding, recyclerView.getPaddingTop(), horizontalPadding, recyclerView.getPaddingBottom());
    }

    /**
     * Fetches one season's data king from its own url and shows it. An empty url does nothing and
     * shows no dialog; otherwise one reused dialog covers the request and is dismissed on success
     * and on failure.
     */
    private void loadSeasonDataByUrl(FootballTeamDataBean.SeasonOption seasonOption) {
        String seasonUrl = seasonOption.getUrl();
        if (TextUtils.isEmpty(seasonUrl)) {
            return;
        }
        if (seasonLoadDialog == null) {
            seasonLoadDialog = new LoadDialog(getActivity(), false);
        }
        seasonLoadDialog.show();
        // Only the newest season request may finish, so quick successive picks show the last one
        // chosen.
        if (null != seasonCall && !seasonCall.isCanceled()) {
            seasonCall.cancel();
            seasonCall = null;
        }
        seasonCall = HttpClientProvider.newCallBuilder()
                .url(seasonUrl)
                .enqueue(new GsonCallback<BaseDataModel<FootballTeamDataBean.DataKingBeanNew>>() {
                    @Override
                    public void onSuccess(int code, BaseDataModel<FootballTeamDataBean.DataKingBeanNew> o) throws Exception {
                        seasonLoadDialog.dismiss();
                        // The fetched bean goes through applyDataKing, which caches it, but
                        // seasonOptions and seasonNames keep the values from the page payload.
                        if (o.getStatus() == BaseDataModel.SUCCESS && null != o.getData()) {
                            applyDataKing(o.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        seasonLoadDialog.dismiss();
                    }
                });
    }
}

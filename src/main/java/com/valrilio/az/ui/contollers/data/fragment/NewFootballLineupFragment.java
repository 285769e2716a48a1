/*
 * Shows a football team's lineup page. One request fetches the team's coach, current squad and
 * season history, and the result fills a RecyclerView adapter with an optional coach header, an
 * optional season header and the squad rows. Choosing a season in the picker either reuses a squad
 * list cached under that season's string or fetches it from the history URL plus that season's
 * query string, then swaps it into the adapter. Row taps open injury or transfer dialogs or the
 * player's home page. Resume and pause report page entry and exit with the time spent.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.FootballTeamLineupBean;
import com.valrilio.az.entries.data.bean.FootballTransferDialogBean;
import com.valrilio.az.entries.data.bean.InjuryPlayerBean;
import com.valrilio.az.entries.data.bean.ShowMoreBean;
import com.valrilio.az.entries.data.bean.SquadInfoBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.activity.CoachHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.NewFootBallPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.adapter.NewFootballLineupAdapter;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.dialog.NewPlayerInjuryDialog;
import com.valrilio.az.ui.views.dialog.PlayerTransferDialog;
import com.valrilio.az.ui.views.recycler.PinnedHeaderItemDecoration;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.alibaba.fastjson.TypeReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 新版球队资料-球队阵容
 */
public class NewFootballLineupFragment extends LazyFragment implements NewFootballLineupAdapter.OnSquadItemActionListener,
        View.OnClickListener, ReadyCheckable {

    /**
     * Lineup endpoint, taken from the "url" argument set by newInstance and read in
     * onCreateViewLazy before the first request.
     */
    private String url;
    private RecyclerView recyclerView;
    private NewFootballLineupAdapter adapter;
    private LinearLayoutManager layoutManager;
    private StatusLayoutManager statusView;
    /**
     * The lineup request in flight. loadLineup cancels it before starting another, and
     * onDestroyViewLazy cancels it so a late response does not touch views that are gone.
     */
    private Call lineupCall;
    /**
     * Profile of the team itself, shown as the left team in the transfer dialog. It stays null
     * until a lineup loads; the rows that lead to that dialog are only filled after a load
     * succeeds.
     */
    private FootballTeamLineupBean.ProfileBean teamProfile;
    /**
     * Last non-empty lineup response. Season switching reads its squad history (season tabs and
     * history URL) and does nothing when that history is incomplete.
     */
    private FootballTeamLineupBean lineupBean;
    private TextView seasonTextView;
    /**
     * Theme colors resolved in setupTeamHeader. The picker is only built later, on a header tap,
     * so it reads values that are already resolved.
     */
    private int primaryColor;
    private int backgroundColor;
    private int dividerColor;
    /**
     * Created on the first season fetch and reused for every later one.
     */
    private LoadDialog loadDialog;
    /**
     * Time of the last resume in milliseconds; onPauseLazy measures the visit from it.
     */
    private long lastResumeTime;
    /**
     * Base team id, tab and sport values, copied into each season-switch and coach "more" event.
     */
    private StatisticsParams statisticsParams;
    /**
     * Makes the entry event fire only on the first resume; later resumes just refresh the from2
     * label.
     */
    private boolean statisticsStarted;

    /**
     * Season strings in season_tab order, so a picker index maps straight to the same position in
     * season_tab.
     */
    private List<String> seasonNames;
    /**
     * Squad lists keyed by season string. It holds the current squad after the first load and each
     * season fetched later, so returning to a season skips the request.
     */
    private Map<String, List<FootballTeamLineupBean.SquadBean>> seasonSquadMap;
    /**
     * Position in season_tab of the season on screen. It starts at 0, moves to the current season
     * when tabs are set up, and preselects that row when the picker opens.
     */
    private int selectedSeasonIndex = 0;
    private OptionsPickerView seasonPicker;

    /**
     * Inflates the coach header with no parent, so it is not attached until the adapter adds it as
     * a header.
     */
    private View createCoachHeaderView() {
        return inflater.inflate(R.layout.header_new_lineup, null, false);
    }

    /**
     * Creates the season cache on first access so callers never get null.
     */
    private Map<String, List<FootballTeamLineupBean.SquadBean>> getSeasonSquadMap() {
        if (seasonSquadMap == null) {
            seasonSquadMap = new HashMap<>();
        }
        return seasonSquadMap;
    }

    /**
     * Fetches the whole lineup and builds the list from it. Success with a failed status, a null
     * body or the server's no-data message shows the empty state, and so does a body with neither
     * coach nor squad. Otherwise the response is stored and both headers are added before
     * setupSquadList attaches the adapter to the RecyclerView.
     */
    private void loadLineup() {
        statusView.showLoading();

        // Cancel an earlier request so only one response can populate the page.
        if (lineupCall != null && !lineupCall.isCanceled()) {
            lineupCall.cancel();
            lineupCall = null;
        }
        lineupCall = HttpClientProvider.newCallBuilder()
                .url(url)
                .request(new GsonCallback<BaseDataModel<FootballTeamLineupBean>>() {
                    @Override
                    public void onSuccess(int code, BaseDataModel<FootballTeamLineupBean> mode) throws Exception {
                        // Content is shown first; the empty state below replaces it when there is
                        // nothing to show.
                        statusView.showContent();
                        if (mode == null || mode.getStatus() != BaseDataModel.SUCCESS ||
                                TextUtils.equals(mode.getMessage(), "暂无数据")) {
                            statusView.showEmpty(getString(R.string.data_empty));
                        } else {
                            FootballTeamLineupBean bean = mode.getData();
                            // Either a coach or a squad is enough to render; each builder below
                            // skips its own part when its data is missing.
                            if (bean == null || (bean.getCoach() == null && bean.getSquad() == null)) {
                                statusView.showEmpty(getString(R.string.data_empty));
                            } else {
                                // Stored before the headers are built because later season
                                // switches read lineupBean instead of the response.
                                lineupBean = bean;
                                teamProfile = bean.getProfile();
                                addCoachHeader(bean);
                                setupTeamHeader(bean);
                                setupSquadList(bean);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Retry reruns the full load. Headers are only added on success, so a
                        // retry after a failure does not duplicate them.
                        statusView.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadLineup();
                                    }
                                });
                    }
                });
    }

    /**
     * Routes icon and row taps from the adapter to onItemAction.
     */
    private void initAdapterListener() {
        adapter.setOnSquadItemActionListener(this);
    }

    /**
     * Builds the season picker on first use. Its custom layout supplies the buttons: finish calls
     * returnData, which passes the current selection to onOptionsSelect and so to selectSeason,
     * then dismisses; cancel only dismisses. The options are the seasonNames built in
     * setupSeasonTabs, so this must not run before the season header has been set up.
     */
    private void initSeasonPicker() {
        seasonPicker = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int index1, int index2, int index3, View v) {
                // Only the first picker column is used; its index is a position in season_tab.
                selectSeason(index1);
            }
        })
                .setLayoutRes(R.layout.pop_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                seasonPicker.returnData();
                                seasonPicker.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                seasonPicker.dismiss();
                            }
                        });
                    }
                })
                .setTextColorCenter(primaryColor)
                .setBgColor(backgroundColor)
                .setDividerColor(backgroundColor)
                .setDividerColor(dividerColor)
                .build();
        // 选择器背景设为透明
        seasonPicker.findViewById(R.id.optionspicker).setBackgroundColor(getResources().getColor(R.color.color_00000000));

        seasonPicker.setPicker(seasonNames);
    }

    /**
     * The status view wraps the pull-to-refresh container so the loading, empty and error states
     * cover the list. Pulling is disabled because reloads happen only through the retry button.
     * The layout manager is kept for isReady. The adapter is created here but is only attached to
     * the RecyclerView once a lineup has loaded.
     */
    @SuppressWarnings("unchecked")
    private void initRecyclerView() {
        PullToRefreshRecylerview pullToRefreshRecylerview =
                (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        statusView = new StatusLayoutManager(pullToRefreshRecylerview);

        pullToRefreshRecylerview.setMode(PullToRefreshBase.Mode.DISABLED);
        recyclerView = pullToRefreshRecylerview.getRefreshableView();
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(App.getContext()));
        adapter = new NewFootballLineupAdapter();

        PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration.Builder(-4097).build();
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * Takes the team id (getEventAction) and tab (initSwipeBack) from the host activity for event
     * reports. Outside a BaseDataActivity both are empty strings; the type is football in both
     * branches.
     */
    private void initStatisticsParams() {
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            String tid = activity.getEventAction();
            String tab = activity.initSwipeBack();
            statisticsParams = new StatisticsParams()
                    .setTid(tid)
                    .setTab(tab)
                    .setType("football");

        } else {
            statisticsParams = new StatisticsParams()
                    .setTid("")
                    .setTab("")
                    .setType("football");
        }
    }

    /**
     * Opens the season picker, building it on first use and preselecting the season currently
     * shown.
     */
    private void showSeasonPicker() {
        if (seasonPicker == null) {
            initSeasonPicker();
        }
        seasonPicker.setSelectOptions(selectedSeasonIndex);
        seasonPicker.show();
    }

    /**
     * Handles a picker choice at a season_tab position. A cached non-empty list is applied at
     * once. A missing or empty cached list is fetched, and the header text changes only when that
     * request returns. The switch event is reported in both cases, named after the season string.
     */
    private void selectSeason(int position) {
        if (!hasValidSquadHistory(lineupBean)) {
            return;
        }
        SquadInfoBean.SeasonOption seasonBean = lineupBean.getSquad_his().getSeason_tab().get(position);
        if (seasonBean == null) {
            return;
        }
        List<FootballTeamLineupBean.SquadBean> squadList = getSeasonSquadMap().get(seasonBean.getSeason());
        if (!CollectionUtils.isEmpty(squadList)) {
            applySeasonSquad(seasonBean, squadList);
        } else {
            loadSeasonSquad(seasonBean);
        }

        // A fresh params object, so setName does not change the shared base statisticsParams.
        StatisticsParams params = new StatisticsParams();
        params.setTid(statisticsParams.tid);
        params.setTab(statisticsParams.tab);
        params.setType(statisticsParams.type);
        params.setName(seasonBean.getSeason());
        StatisticsReporter.reportEvent("球队资料页",
                "切换赛季值", params);
    }

    /**
     * Creates the fragment with its lineup URL stored in the arguments bundle, which the fragment
     * keeps across recreation.
     */
    public static NewFootballLineupFragment newInstance(String url) {
        final NewFootballLineupFragment fragment = new NewFootballLineupFragment();

        final Bundle arguments = new Bundle();
        arguments.putString("url", url);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Reports page entry with the activity's share content as the name and its source, tab and
     * team id. It then sets the activity's from2 label to this page's name plus the tab. Does
     * nothing outside a BaseDataActivity.
     */
    private void startStatistics() {
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            StatisticsParams params = new StatisticsParams()
                    .setName(activity.getShareContent())
                    .setNewDataTeam(activity.getFrom(), "football", activity.initSwipeBack(),
                            activity.getEventAction());
            StatisticsReporter.reportPageEvent("球队资料页",
                    "进入页面", params);
            activity.setFrom2("足球球队资料页_" + activity.initSwipeBack());
        }
    }

    /**
     * Ready only when item 0 is fully visible, that is when the list is scrolled to its top. With
     * no items the layout manager returns RecyclerView.NO_POSITION, so the result is false.
     */
    @Override
    public boolean isReady() {
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        return position == 0;
    }

    /**
     * initRecyclerView must run before loadLineup, because the request and its callbacks use
     * statusView, adapter and recyclerView. The listener is set afterwards, which still comes
     * before any row exists to be tapped.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_new_football_lineup);
        url = getArguments().getString("url");

        initStatisticsParams();
        initRecyclerView();
        loadLineup();
        initAdapterListener();
    }

    /**
     * Cancels an outstanding lineup request so its callbacks do not run against a destroyed view.
     */
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (lineupCall != null && !lineupCall.isCanceled()) {
            lineupCall.cancel();
            lineupCall = null;
        }
    }

    /**
     * Reports page exit with the time since lastResumeTime, formatted by StatisticsReporter.
     * Unlike the entry event, it uses the activity's referrer and page id.
     */
    @Override
    public void onPauseLazy() {
        super.onPauseLazy();

        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            String duration = StatisticsReporter.formatDuration(lastResumeTime, System.currentTimeMillis());
            StatisticsParams params = new StatisticsParams()
                    .setName(activity.getShareContent())
                    .setNewDataTeam(activity.getFromReferrer(), "football", activity.getPageId(),
                            activity.getEventAction()).
                            setDuration(duration);
            StatisticsReporter.reportPageEvent("球队资料页",
                    "退出页面", params);
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();

        // Reset on every resume, so each pause measures only the latest visible span.
        lastResumeTime = System.currentTimeMillis();

        if (!statisticsStarted) {
            statisticsStarted = true;
            startStatistics();
        } else {
            if (getActivity() instanceof BaseDataActivity) {
                BaseDataActivity activity = (BaseDataActivity) getActivity();
                activity.setFrom2("足球球队资料页_" + activity.initSwipeBack());
            }
        }
    }

    /**
     * Builds the season names and picks the season to show. It starts from the tab at
     * selectedSeasonIndex and switches to any tab whose season equals now_season, with the last
     * match winning. For example, tabs with seasons A, B and C and now_season B set the index to
     * 1. The response's squad is cached under that season, and the header shows the tab's display
     * name.
     */
    private void setupSeasonTabs(FootballTeamLineupBean bean) {
        if (bean == null || bean.getSquad_his() == null) {
            return;
        }
        seasonNames = new ArrayList<>();
        FootballTeamLineupBean.SquadHistory squadHis = bean.getSquad_his();
        String season = squadHis.getNow_season();
        List<SquadInfoBean.SeasonOption> seasonTabList = squadHis.getSeason_tab();
        // Indexing is in range because the only caller, setupTeamHeader, has already checked that
        // season_tab is non-empty. On a first load the index is 0, so without a now_season match
        // the first tab is shown.
        SquadInfoBean.SeasonOption selectedSeason = seasonTabList.get(selectedSeasonIndex);
        for (int index = 0; index < seasonTabList.size(); index++) {
            SquadInfoBean.SeasonOption seasonBean = seasonTabList.get(index);
            if (TextUtils.equals(seasonBean.getSeason(), season)) {
                this.selectedSeasonIndex = index;
                selectedSeason = seasonBean;
            }
            seasonNames.add(seasonBean.getSeason());
        }
        final SquadInfoBean.SeasonOption temp = selectedSeason;
        getSeasonSquadMap().put(temp.getSeason(), bean.getSquad());
        seasonTextView.setText(temp.getName());
        seasonTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSeasonPicker();
            }
        });
    }

    /**
     * Adds the season header only when the squad history is complete. The theme colors are
     * resolved here, before the picker that uses them can be built from a header tap.
     * seasonTextView exists only after this runs, and the season methods that write to it are only
     * reachable through this header.
     */
    private void setupTeamHeader(FootballTeamLineupBean bean) {
        if (!hasValidSquadHistory(bean)) {
            return;
        }
        primaryColor = ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830);
        backgroundColor = ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_ffffff_252525);
        dividerColor = ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_f7f9fb_121212);

        View teamHeaderView = inflater.inflate(R.layout.header_new_lineup_history, null, false);
        seasonTextView = teamHeaderView.findViewById(R.id.tv_session);

        adapter.addHeader(teamHeaderView);

        setupSeasonTabs(bean);
    }

    /**
     * Attaches the adapter in both branches, so the headers show even without a squad; rows are
     * filled only when a squad list exists.
     */
    private void setupSquadList(FootballTeamLineupBean bean) {
        if (bean.getSquad() == null) {
            recyclerView.setAdapter(adapter);
            return;
        }

        recyclerView.setAdapter(adapter);
        adapter.setSquadList(bean.getSquad());
    }

    /**
     * True only when the bean, its squad history, a non-empty history URL and a non-empty season
     * tab list are all present; any missing piece disables the season header and season switching.
     */
    private boolean hasValidSquadHistory(FootballTeamLineupBean bean) {
        return bean == null || bean.getSquad_his() == null || TextUtils.isEmpty(bean.getSquad_his().getHistory_url()) ||
                CollectionUtils.isEmpty(bean.getSquad_his().getSeason_tab()) ? false : true;
    }

    /**
     * Adds the coach header when coach info exists. Without show_more, the "more" link is
     * INVISIBLE rather than GONE, so it keeps its space. Tapping the link reports an event
     * carrying a fixed name and the link URL, then opens the link in WebActivity. Tapping anywhere
     * else on the header opens the coach's home page.
     */
    private void addCoachHeader(FootballTeamLineupBean bean) {
        if (bean.getCoach() == null || bean.getCoach().getInfo() == null) {
            return;
        }
        final FootballTeamLineupBean.CoachInfo info = bean.getCoach().getInfo();
        View coachHeaderView = createCoachHeaderView();
        ImageView imgHead = (ImageView) coachHeaderView.findViewById(R.id.iv_logo);
        TextView tvName = (TextView) coachHeaderView.findViewById(R.id.tv_name);
        TextView tvPosition = (TextView) coachHeaderView.findViewById(R.id.tv_sub_title);
        TextView tvMore = (TextView) coachHeaderView.findViewById(R.id.tv_goto_coach);

        ImageLoader.loadImage(imgHead, info.getAvatar());
        tvName.setText(info.getName());
        tvPosition.setText(info.getPosition());
        final ShowMoreBean showMore = bean.getCoach().getShow_more();
        if (showMore == null) {
            tvMore.setVisibility(View.INVISIBLE);
        } else {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setText(showMore.getTitle());
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatisticsParams params = new StatisticsParams();
                    params.setTid(statisticsParams.tid);
                    params.setTab(statisticsParams.tab);
                    params.setType(statisticsParams.type);
                    params.setName("教练组");
                    params.setUrl(showMore.getUrl());
                    StatisticsReporter.reportEvent("球队资料页",
                            "查看更多", params);

                    WebParameter param = new WebParameter(showMore.getUrl());
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("web_parameter", param);
                    getActivity().startActivity(intent);
                }
            });
        }

        coachHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CoachHomeActivity.start(getActivity(), info.getId(), "足球球队资料页");
            }
        });

        adapter.addHeader(coachHeaderView);
    }

    /**
     * Fetches one past season's squad from history_url followed directly by the season's
     * query_string, with no separator added. The loading dialog shows when the request is
     * subscribed. On success the list is cached and applied. On error the dialog just closes,
     * leaving the previous season's rows and header text on screen.
     */
    private void loadSeasonSquad(final SquadInfoBean.SeasonOption selectedSeason) {
        if (selectedSeason == null || !hasValidSquadHistory(lineupBean)) {
            return;
        }
        String requestUrl = lineupBean.getSquad_his().getHistory_url() + selectedSeason.getQuery_string();
        HttpClientProvider.newCallBuilder().url(requestUrl)
                .request(new TypeReference<BaseMesg<List<FootballTeamLineupBean.SquadBean>>>() {
                })
                .map(new Function<BaseMesg<List<FootballTeamLineupBean.SquadBean>>, List<FootballTeamLineupBean.SquadBean>>() {
                    @Override
                    public List<FootballTeamLineupBean.SquadBean> apply(BaseMesg<List<FootballTeamLineupBean.SquadBean>> data) throws Exception {
                        return data.getData();
                    }
                })
                .compose(RxUtils.ioMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (loadDialog == null) {
                            loadDialog = new LoadDialog(getActivity(), false);
                        }
                        loadDialog.show();
                    }
                })
                .as(RxUtils.autoDispose(this))
                .subscribe(new Consumer<List<FootballTeamLineupBean.SquadBean>>() {
                    @Override
                    public void accept(List<FootballTeamLineupBean.SquadBean> squadList) throws Exception {
                        // Dismissed in both the success and the error consumer so the dialog does
                        // not stay up.
                        loadDialog.dismiss();
                        // Cached before applying, so a later pick of this season reuses the list
                        // instead of fetching it again.
                        getSeasonSquadMap().put(selectedSeason.getSeason(), squadList);
                        applySeasonSquad(selectedSeason, squadList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadDialog.dismiss();
                    }
                });
    }

    /**
     * Makes the given season current: its index, the header text and the adapter rows. indexOf
     * finds it because seasonBean was taken from this same season_tab list.
     */
    private void applySeasonSquad(SquadInfoBean.SeasonOption seasonBean, List<FootballTeamLineupBean.SquadBean> squadList) {
        if (!hasValidSquadHistory(lineupBean)) {
            return;
        }
        this.selectedSeasonIndex = lineupBean.getSquad_his().getSeason_tab().indexOf(seasonBean);
        seasonTextView.setText(seasonBean.getName());
        adapter.setSquadList(squadList);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Dispatches on the tapped view's id. The injury icon reports an event when hosted by
     * BaseDataActivity, then opens a dialog with the player's name, avatar, position and injury
     * text. The transfer icon does the same with a transfer dialog. A tap on the logo, name or row
     * opens the player's home page.
     */
    @Override
    public void onItemAction(View v, FootballTeamLineupBean.SquadItemBean item) {
        int id = v.getId();
        if (id == R.id.iv_injury) {
            FootballTeamLineupBean.ProfileBean profile = item.getProfile();
            if (getActivity() instanceof BaseDataActivity) {
                BaseDataActivity activity = (BaseDataActivity) getActivity();
                String tid = activity.getEventAction();
                String tab = activity.initSwipeBack();
                StatisticsReporter.reportEvent("球队资料页",
                        "点击伤病图标", new StatisticsParams()
                                .setTid(tid)
                                .setId(profile.getId())
                                .setTab(tab)
                                .setType("football"));
            }
            InjuryPlayerBean bean = new InjuryPlayerBean();
            bean.setName(profile.getName());
            bean.setContent(item.getInjury().getContent());
            bean.setImage(profile.getAvatar());
            bean.setSubTitle(item.getPosition());
            new NewPlayerInjuryDialog(getActivity(), bean).show();
        } else if (id == R.id.iv_transfer) {
            FootballTeamLineupBean.ProfileBean profile = item.getProfile();
            FootballTeamLineupBean.SquadTransfer transfer = item.getTransfer();
            if (getActivity() instanceof BaseDataActivity) {
                BaseDataActivity activity = (BaseDataActivity) getActivity();
                String tid = activity.getEventAction();
                String tab = activity.initSwipeBack();
                StatisticsReporter.reportEvent("球队资料页",
                        "点击转会图标", new StatisticsParams()
                                .setTid(tid)
                                .setId(profile.getId())
                                .setTab(tab)
                                .setType("football"));
            }
            FootballTransferDialogBean bean = new FootballTransferDialogBean();
            bean.setName(profile.getName());
            bean.setAvatar(profile.getAvatar());
            bean.setPosition(item.getPosition());
            // This team is the left side, built from the profile of the last lineup response; the
            // transfer's other team, value and date fill the rest.
            bean.setLeftTeam(teamProfile.getName());
            bean.setLeftTeamLogo(teamProfile.getLogo());
            bean.setValue(transfer.getValue());
            bean.setDate(transfer.getDate());
            bean.setRightTeam(transfer.getFrom_team());
            bean.setRightTeamLogo(transfer.getLogo());
            new PlayerTransferDialog(getActivity(), bean).show();
        } else if (id == R.id.iv_logo || id == R.id.tv_name || id == R.id.ll_item) {
            // The source label is this page's name plus the tab, or empty outside a
            // BaseDataActivity.
            String from = getActivity() instanceof BaseDataActivity ?
                    "足球球队资料页_" + ((BaseDataActivity) getActivity()).initSwipeBack() : "";
            NewFootBallPlayerHomeActivity.start(getActivity(), item.getProfile().getId(), from);
        }
    }
}

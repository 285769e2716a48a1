/*
 * Shows a football match's lineup tab as a list. Team and match values come from the fragment
 * arguments. The list uses a lineup adapter and a data source chosen by config, and it refreshes
 * once the lazy view is built. Each refresh result is kept in currentMatch and fed to an injury
 * footer. Link taps reach matchesUrl, which looks players up in that match and opens a bottom
 * player-card popup. Page enter and exit analytics are sent around lazy start, lazy stop and
 * activity finish, through the host DetailActivity. Each method first hands its call to PatchProxy
 * and returns early when that call reports isSupported.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.core.view.ViewCompat;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.mvc.OnRefreshViewRefreshListener;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.api.match.v1.LineupDataSourceV1;
import com.valrilio.az.biz.net.api.match.v2.LineupDataSource;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.detail.PopupPlayerInfo;
import com.valrilio.az.entries.detail.count.InJuryInfoBean;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.football.Match;
import com.valrilio.az.entries.detail.count.football.Player;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailBaseFragment;
import com.valrilio.az.ui.contollers.detail.LinkMatcher;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.detail.count.football.cell.FootballShoufaInjuryView;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.LayoutUtils;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球首发tab
 */
public class ShouFaFragment extends DetailBaseFragment implements LinkMatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set up in setupContent; it owns the list's data source, the refresh and the empty or loading
     * states.
     */
    private ListMvcHelper<Match> dataAdapter;
    private String team1Name;
    private String team2Name;
    private String team1Id;
    private String team2Id;
    private String matchDate;
    private String matchName;
    private PullToRefreshListView pullListView;
    private String matchId;
    public static final String TEAM1_NAME_KEY = "intent_string_team1name";
    public static final String TEAM2_NAME_KEY = "intent_string_team2name";
    public static final String TEAM1_ID_KEY = "intent_string_team1id";
    public static final String TEAM2_ID_KEY = "intent_string_team2id";
    public static final String MATCH_DATE_KEY = "intent_string_matchdate";
    public static final String MATCH_KEY = "intent_String_match";
    public static final String MATCH_ID_KEY = "intent_String_matchId";
    public static final String MATCH_TIME_KEY = "intent_long_matchTime";
    private LineupAdapter shouFaAdapter;
    private long startTime;
    /**
     * Makes sure the enter-page event is sent at most once per fragment instance, however many
     * refreshes start.
     */
    boolean statisticsStarted;
    boolean firstStart = true;
    /**
     * The host activity's current page key, saved when the fragment binds. It is compared against
     * getFrom() and the current page key to decide whether statistics are sent.
     */
    private String activityFrom = null;
    private String from = null;
    private String dataDomain = null;
    private DetailActivity detailActivity;
    private FootballShoufaInjuryView injuryView;
    /**
     * The last Match delivered by a finished refresh. It stays null until the first refresh ends,
     * and matchesUrl returns false while it is null.
     */
    private Match currentMatch;
    /**
     * Non-null only while a player card is showing. The dismiss listener and onDestroyViewLazy
     * reset it to null.
     */
    private BottomPopup playerPopup;
    /**
     * Never reset, so the player-card click event is tracked once per fragment instance.
     */
    private boolean playerCardTracked;

    private void bindActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13532, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When the host is not a DetailActivity, detailActivity and activityFrom stay null. Both
        // statistics methods then skip their activity-based reporting.
        if (getActivity() instanceof DetailActivity) {
            this.detailActivity = (DetailActivity) getActivity();
            this.activityFrom = this.detailActivity.getCurrentPageKey();
            // pullListView must already exist, so initListView has to run before this method.
            this.detailActivity.addAppBarLayoutChangedListener(this.pullListView);
        }
    }

    private void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13529, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The fragment must be created with an arguments bundle. Without one, the first getString
        // call throws.
        Bundle arguments = getArguments();
        this.team1Name = arguments.getString(TEAM1_NAME_KEY);
        this.team2Name = arguments.getString(TEAM2_NAME_KEY);
        this.team1Id = arguments.getString(TEAM1_ID_KEY);
        this.team2Id = arguments.getString(TEAM2_ID_KEY);
        this.matchDate = arguments.getString(MATCH_DATE_KEY);
        this.matchName = arguments.getString(MATCH_KEY);
        this.matchId = arguments.getString(MATCH_ID_KEY);
        // This key is read as a literal rather than through one of the constants above, so callers
        // must put it under exactly this spelling.
        this.dataDomain = arguments.getString("intent_string_data_domin");
    }

    private void setupContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13531, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The three sizes below are scaled from a 750-unit reference width, using integer
        // division. For a width of 1080: 1080*1568/750 = 2257, 1080*28/750 = 40 and 1080*24/750 =
        // 34.
        int width = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        this.shouFaAdapter = new LineupAdapter(getActivity(), this.inflater, this.matchName, (width * 1568) / 750, this.matchId, this.matchDate, (width * 28) / 750, (width * 24) / 750);
        this.dataAdapter = MvcHelperFactory.create(this.pullListView);
        this.dataAdapter.setAdapter(this.shouFaAdapter);
        // A config version of exactly "1" selects the V1 source, which takes only team names and
        // the date. Any other value, null included, selects the source that also needs the ids and
        // the data domain.
        if ("1".equals(ConfigManager.getConfig().getMatchData().version)) {
            this.dataAdapter.setDataSource(new LineupDataSourceV1(this.team1Name, this.team2Name, this.matchDate));
        } else {
            this.dataAdapter.setDataSource(new LineupDataSource(this.matchDate, this.matchId, this.dataDomain, this.team1Id, this.team2Id, this.team1Name, this.team2Name));
        }
        this.dataAdapter.setOnRefreshViewRefreshListener(this.refreshListener);
        // Tapping the empty-state view just runs a new refresh.
        this.dataAdapter.setEmptyState("暂无数据", ThemeResolver.getThemeResourceId(getContext(), R.attr.empty), new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13543, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ShouFaFragment.this.dataAdapter.refresh();
            }
        });
        LayoutUtils.applyLoadViewType(this.dataAdapter, LayoutType.DETAIL_FIRST_TAB);
        this.dataAdapter.setOnStateChangeListener(new OnRefreshStateChangeListener<Match>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onEndRefresh(IDataAdapter<Match> iDataAdapter, Match match) {
                if (PatchProxy.proxy(new Object[]{iDataAdapter, match}, this, changeQuickRedirect, false, 13545, new Class[]{IDataAdapter.class, Match.class}, Void.TYPE).isSupported) {
                    return;
                }
                // currentMatch is stored before showInjuries, so player lookups in matchesUrl use
                // the newest data.
                ShouFaFragment.this.currentMatch = match;
                ShouFaFragment.this.showInjuries(match);
            }

            @Override
            public void onStartRefresh(IDataAdapter<Match> iDataAdapter) {
                if (PatchProxy.proxy(new Object[]{iDataAdapter}, this, changeQuickRedirect, false, 13544, new Class[]{IDataAdapter.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Runs at the start of every refresh. startStatistics keeps the enter event to one
                // send through statisticsStarted.
                ShouFaFragment.this.startStatistics();
            }
        });
    }

    private void initListView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13530, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.pullListView = (PullToRefreshListView) findViewById(R.id.ptrPinnedHeaderListView);
        // Pull gestures are turned off, so refreshes come only from code or the empty-state tap.
        this.pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
        ListView refreshableView = this.pullListView.getRefreshableView();
        refreshableView.setDividerHeight(0);
        // ColorDrawable(0) is fully transparent, which hides the row press highlight.
        refreshableView.setSelector(new ColorDrawable(0));
        // Nested scrolling lets the list take part in the host's scroll coordination, alongside
        // the app bar listener added in bindActivity.
        ViewCompat.setNestedScrollingEnabled(refreshableView, true);
        View inflate = View.inflate(getContext(), R.layout.layout_football_shoufa_footer, null);
        // The injury view lives in the list footer and must be found here before any refresh ends,
        // because showInjuries calls it with no null check.
        this.injuryView = (FootballShoufaInjuryView) inflate.findViewById(R.id.fl_injury);
        refreshableView.addFooterView(inflate);
    }

    /**
     * Requires a non-null currentMatch and playerId. matchesUrl checks both before calling.
     */
    private List<PopupPlayerInfo> findPlayerInfos(String playerId) {
        boolean matched;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{playerId}, this, changeQuickRedirect, false, 13542, new Class[]{String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Spaces are stripped and the comparison ignores case. A target of "P 12" therefore
        // matches a player id of "p12".
        String targetId = playerId.replaceAll(" ", "");
        ArrayList infos = new ArrayList();
        ArrayList<Player> players = new ArrayList<>();
        List<Player> hostPlayers = this.currentMatch.host;
        if (hostPlayers != null) {
            players.addAll(hostPlayers);
        }
        List<Player> visitPlayers = this.currentMatch.visit;
        if (visitPlayers != null) {
            players.addAll(visitPlayers);
        }
        boolean found = false;
        // Host players come first, then visitors. Only players with a redirect_url go into the
        // list, and each of them does so whether it matches or not.
        for (Player player : players) {
            if (!TextUtils.isEmpty(player.redirect_url)) {
                PopupPlayerInfo popupPlayerInfo = new PopupPlayerInfo();
                popupPlayerInfo.id = player.player_id;
                popupPlayerInfo.player_name_cn = player.player_name_cn;
                popupPlayerInfo.redirect_url = player.redirect_url;
                infos.add(popupPlayerInfo);
                if (!found && !TextUtils.isEmpty(popupPlayerInfo.id) && targetId.equalsIgnoreCase(popupPlayerInfo.id.replaceAll(" ", ""))) {
                    matched = true;
                } else {
                    matched = found;
                }
                // Once a match is found, found stays true for the rest of the loop.
                found = matched;
            }
        }
        // The result is either every linkable player from both teams or an empty list, never a
        // partial list.
        if (!found) {
            infos.clear();
        }
        return infos;
    }

    private void startStatistics() {
        // Without a bound DetailActivity nothing is reported.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13537, new Class[0], Void.TYPE).isSupported || this.detailActivity == null) {
            return;
        }
        this.from = this.detailActivity.getFrom();
        // No enter event is sent while the activity's getFrom() equals this fragment's page key.
        if (TextUtils.equals(this.from, this.activityFrom)) {
            return;
        }
        if (!this.statisticsStarted) {
            this.statisticsStarted = true;
            String headSectionStyle2 = this.detailActivity.getHeadSectionStyle2();
            Analytics.reporter.trackPage("综合内页", "进入页面", new StatisticsParams(this.matchId, this.detailActivity.getParamUrlFor(this.activityFrom), this.detailActivity.getType2(), this.from, this.team1Name, this.team2Name, (String) null, this.activityFrom).setViewType(headSectionStyle2).setTag(getTabTitle()));
        }
    }

    private void stopStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13538, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // startTime is reset on each lazy start, so the duration covers only the latest visible
        // period.
        String duration = Analytics.reporter.durationBetween(this.startTime, System.currentTimeMillis());
        if (this.detailActivity != null) {
            this.from = this.detailActivity.getFrom();
            String headSectionStyle2 = this.detailActivity.getHeadSectionStyle2();
            Analytics.reporter.trackPage("综合内页", "退出页面", new StatisticsParams(this.matchId, this.detailActivity.getParamUrlFor(this.activityFrom), this.detailActivity.getType2(), this.from, this.team1Name, this.team2Name, duration, this.activityFrom).setViewType(headSectionStyle2));
            // Restores the activity's discuss key to this page's key after the exit report.
            this.detailActivity.setDiscussKey(this.activityFrom);
        }
    }

    @Override
    public boolean matchesUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 13541, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // While a card is already showing, the URL is consumed without opening a second one.
        if (this.playerPopup != null) {
            return true;
        }
        if (TextUtils.isEmpty(url) || this.currentMatch == null) {
            return false;
        }
        List<PopupPlayerInfo> findPlayerInfos = findPlayerInfos(url);
        // ListUtils.size is expected to treat the list as empty when no player id matched the URL.
        if (ListUtils.size(findPlayerInfos) == 0) {
            return false;
        }
        PopFootballPlayerCardView popFootballPlayerCardView = new PopFootballPlayerCardView(getContext(), findPlayerInfos, this.matchId, url, "综合内页_首发");
        int[] popSize = popFootballPlayerCardView.getPopSize();
        this.playerPopup = BottomPopup.with(getContext()).setPopupView(popFootballPlayerCardView).setPopupListener(new BottomPopup.PopupListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13547, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ShouFaFragment.this.playerPopup = null;
            }
        }).setOffset(popSize[0], popSize[1]);
        this.playerPopup.show();
        if (!this.playerCardTracked) {
            this.playerCardTracked = true;
            Analytics.reporter.trackEvent("综合内页", "点击球员卡", new StatisticsParams().setPlayerCard(url, "综合内页_首发", this.matchId).setType("足球"));
        }
        return true;
    }

    @Override
    public void onActivityFinish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13539, new Class[0], Void.TYPE).isSupported) {
            super.onActivityFinish();
            // The exit report is sent only if this page is still the activity's current page when
            // it finishes.
            if (this.detailActivity != null && TextUtils.equals(this.detailActivity.getCurrentPageKey(), this.activityFrom)) {
                stopStatistics();
            }
        }
    }

    @Override
    public void onCreateViewLazy(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 13528, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreateViewLazy(bundle);
            // Order matters here. Arguments are read before setupContent builds data sources from
            // them. The list view is created before bindActivity and MvcHelperFactory use it. The
            // refresh comes last, once the data source and listeners are set.
            setContentView(R.layout.pulltofrefreshlistview);
            readArguments();
            initListView();
            bindActivity();
            setupContent();
            this.dataAdapter.refresh();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13534, new Class[0], Void.TYPE).isSupported) {
            super.onDestroyViewLazy();
            // Also dismisses any open card and clears playerPopup, so a later matchesUrl call does
            // not treat a stale popup as still showing.
            this.dataAdapter.destory();
            if (this.playerPopup != null) {
                this.playerPopup.dismiss();
                this.playerPopup = null;
            }
            if (this.shouFaAdapter != null) {
                // The null check covers a destroy that comes before setupContent has created the
                // adapter.
                this.shouFaAdapter.cancelRequest();
            }
        }
    }

    @Override
    public void onFragmentStartLazy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13536, new Class[0], Void.TYPE).isSupported) {
            super.onFragmentStartLazy();
            // Recorded on every lazy start, while the enter event below is attempted only on the
            // first start.
            this.startTime = System.currentTimeMillis();
            if (this.firstStart) {
                startStatistics();
                this.firstStart = false;
            }
        }
    }

    @Override
    public void onFragmentStopLazy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13540, new Class[0], Void.TYPE).isSupported) {
            super.onFragmentStopLazy();
            // During an activity finish the exit report is left to onActivityFinish, which applies
            // the current-page check.
            if (!isActivityFinish()) {
                stopStatistics();
            }
        }
    }

    @Override
    public Statistics onStatistics() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13535, new Class[0], Statistics.class);
        // Returns this page's analytics descriptor, keyed by matchId.
        return proxy.isSupported ? (Statistics) proxy.result : new Statistics("综合内页", "首发", "", this.matchId);
    }

    private void showInjuries(Match match) {
        // A null match leaves the footer unchanged.
        if (!PatchProxy.proxy(new Object[]{match}, this, changeQuickRedirect, false, 13533, new Class[]{Match.class}, Void.TYPE).isSupported && match != null) {
            MatchDataInfoEntry<InJuryInfoBean> matchDataInfoEntry = match.injuries;
            if (matchDataInfoEntry != null) {
                // Passes whether the lineup adapter has content, as well as the injuries, so the
                // footer can depend on both.
                this.injuryView.setUp(matchDataInfoEntry, this.shouFaAdapter.hasContent(), this.matchId);
            } else {
                this.injuryView.setUp(null);
            }
        }
    }

    /**
     * Set as a field initializer, so it exists before setupContent registers it. It reports a
     * pull-refresh event tagged with this page's key.
     */
    private OnRefreshViewRefreshListener refreshListener = new OnRefreshViewRefreshListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onRefresh() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13546, new Class[0], Void.TYPE).isSupported) {
                Analytics.reporter.trackEvent("事件", "内页下拉刷新", new StatisticsParams(ShouFaFragment.this.activityFrom, "综合内页", (String) null));
            }
        }
    };
}

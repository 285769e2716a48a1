/*
 * Shows a basketball match's data page as three child fragments (match statistics, shot hot map
 * and trend statistics) that share one container and are switched by hiding and showing them. A
 * LoopTaskHelper polls TotalDataLoader, which fetches only the selected tab's data into one shared
 * BasketballTotalEntry and records that tab in loadedTab. TotalDataAdapter and loopListener then
 * hand the result to the child fragment for loadedTab. The page also sends page-level and
 * tab-level enter and exit statistics. Player links open a player card popup, in portrait only. A
 * manual portrait/landscape switch rearranges the layout, and a popup closed by the switch is
 * re-opened later. onCreateViewLazy builds the children and loopTask, so it must run before the
 * start, stop and destroy callbacks that use them.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.detail.count.nba2.BasketballCountDataSource;
import com.valrilio.az.biz.net.basketball.poll.BasketballCountLoader;
import com.valrilio.az.biz.net.basketball.poll.BasketballShotChartLoader;
import com.valrilio.az.biz.net.basketball.poll.BasketballTrendLoader;
import com.valrilio.az.entries.detail.PopupPlayerInfo;
import com.valrilio.az.entries.detail.count.basketball.BasketballCount;
import com.valrilio.az.entries.detail.count.basketball.BasketballTotalEntry;
import com.valrilio.az.entries.detail.count.basketball.TeamData;
import com.valrilio.az.entries.detail.count.basketball.TrendScoreEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.LinkMatcher;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.detail.count.BaseCountFragment;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.NewNbaCountFragment;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.NewNbaHotMapFragment;
import com.valrilio.az.ui.contollers.detail.manager.DetailLiveController;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.az.ui.views.count.SScrollview;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.display.StatusBarHelper;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements LinkMatcher so that player links are handled by matchesUrl, and listens to the scroll
 * view so the v2 statistics can be reported again on every scroll.
 */
public class NBATotalCountFragment extends BaseCountFragment implements LinkMatcher, NestedScrollView.OnScrollChangeListener {

    /**
     * Created in onCreateViewLazy as either the v2 or the older implementation, depending on
     * newVersion. switchTab may replace each one with an instance already registered under its tag
     * in the child FragmentManager.
     */
    private BaseNbaHotMapFragment hotMapFragment;            // 投篮热区
    private BaseNbaCountFragment countFragment;               // 比赛统计
    private NBATrendStatisticsFragment trendFragment;      // 趋势统计

    private TextView matchTab; //  比赛统计 TAB
    private TextView hotMapTab; //投篮热区 TAB
    private TextView trendTab;   //趋势统计 TAB

    private RelativeLayout fragmentContainer;

    private ImageView portraitSwitchView;

    private SScrollview scrollView;

    /**
     * Mirrors setUserVisibleHint; onConfigurationChanged does nothing while this is false.
     */
    private boolean userVisible;

    private BottomPopup popup;
    private PopBasketballPlayerCardView playerCardView;
    /**
     * Set and cleared by the popup's own show and dismiss callbacks. onConfigurationChanged reads
     * it to tell whether a card was open when the screen turned to portrait.
     */
    private boolean popupShowing;
    /**
     * Queued on portraitSwitchView to re-open the player card. It runs early when the popup is
     * dismissed or the screen returns to portrait, but only while resumed.
     */
    private Runnable popupRedirectTask;
    /**
     * True between onResumeLazy and onPauseLazy; a deferred popup re-open runs only while this is
     * true.
     */
    private boolean resumed;
    /**
     * Set when the switch button is tapped in portrait and cleared on the return to portrait.
     * Layout changes on a configuration change happen only while it is set.
     */
    private boolean landscapeSwitchPending;

    private ViewGroup parentCountView;

    private View contentScrollView;

    private Drawable portraitIcon;
    private Drawable landscapeIcon;

    /**
     * Taken from the host DetailActivity's hasDataTab(). It picks the v2 child fragments and the
     * count loader, and it enables the scroll-driven statistics.
     */
    private boolean newVersion;

    /**
     * Start time of the current tab visit, used for the exit duration. It stays 0 until the first
     * tab enter, and reportTabExit sends nothing while it is 0.
     */
    private long lastStatTime;

    /**
     * selectedTab is the tab the user picked (1 to 3). loadedTab is copied from it when a poll
     * starts, and the adapter and listener switch on loadedTab. A result is therefore handled as
     * data for the tab it was fetched for, even if selectedTab changes while the load runs.
     */
    private int selectedTab = 1;
    private int loadedTab = 1;

    /**
     * One listener serves the three tab labels and the orientation switch icon, told apart by
     * comparing the clicked view.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == matchTab){
                switchTab(1);
            }
            else if (v == hotMapTab){
                switchTab(2);
            }else if (v == trendTab){
                switchTab(3);
            }else if (v == portraitSwitchView){
                // Only a tap in portrait arms the pending switch. A tap in landscape leaves the
                // flag as it is and just toggles back.
                if (!ScreenUtils2.isLandscape(getActivity())) {
                    landscapeSwitchPending = true;
                }
                toggleOrientation();
            }
        }
    };

    /**
     * Indexed by tab number minus one. A tab's enter event is sent at most once per fragment
     * instance, while exit events are sent on every switch away.
     */
    private boolean[] tabEntered = new boolean[3];

    /**
     * Runs only while the match tab is selected, the count child is the v2 type and the host
     * activity is known. It builds params with the activity's type, the data-tab label and the
     * match status label, and passes them to countFragment.applyParams. It is called after the
     * first layout, on every scroll and each time count data is bound.
     */
    private void reportTabStatistics() {
        if (selectedTab != 1 || !(countFragment instanceof NewNbaCountFragment) || detailActivity == null) {
            return;
        }
        StatisticsParams p = new StatisticsParams();
        p.setType(detailActivity.getType2())
                .setTab("数据")
                .setContentType(getMatchStatusText());
        countFragment.applyParams(p);
    }

    /**
     * The controller's getOrientation() value picks the label: 2 gives the in-play label, 3 gives
     * the finished label, and anything else gives the pre-match label. A missing activity or
     * controller falls back to 0, which gives the pre-match label.
     */
    private String getMatchStatusText() {
        DetailActivity activity = this.detailActivity;
        DetailLiveController controller = activity != null ? ManagerLocator.findLiveController(activity) : null;
        int orientation = controller != null ? controller.getOrientation() : 0;
        if (orientation == 2) {
            return "赛中";
        }
        if (orientation == 3) {
            return "完赛";
        }
        return "赛前";
    }

    /**
     * 是否显示switchButton
     */
    private boolean shouldShowSwitchButton() {
        // False before the match starts, meaning server time is not yet past matchTime. After that
        // it is true while the activity has not finished loading, and true when no activity is
        // attached. Example: with server time past matchTime and loading finished, it returns
        // false.
        if (ConfigManager.getServerTime() > matchTime) {
            DetailActivity activity = (DetailActivity) getActivity();
            if (activity == null) {
                return true;
            }
            return !activity.isFinishedLoading();
        }
        return false;
    }

    private void startStatistics() {
        if (detailActivity == null) {
            return;
        }
        // Refreshes pageUrl, which the tab-level events also send.
        pageUrl = detailActivity.getFrom();
        // No enter event is sent when the page was reached from its own statsUrl.
        if (!TextUtils.equals(pageUrl, statsUrl)) {
            String headStyle = detailActivity.getHeadSectionStyle2();
            StatisticsReporter.trackEvent("综合内页", "进入页面", new StatisticsParams(matchId, detailActivity.getParamUrlFor(statsUrl), detailActivity.getType2(), pageUrl, team1Name, team2Name, null, statsUrl).setViewType(headStyle).setTag(getTabTitle()));
        }
    }

    /**
     * The duration is measured from timestamp, which is set in onFragmentStartLazy. After sending
     * the exit event, this sets the activity's discuss key to this page's statsUrl.
     */
    private void stopStatistics() {
        long end = System.currentTimeMillis();
        String duration = StatisticsReporter.formatDuration(timestamp, end);
        if (detailActivity == null) {
            return;
        }
        pageUrl = detailActivity.getFrom();
        String headStyle = detailActivity.getHeadSectionStyle2();
        StatisticsReporter.trackEvent("综合内页", "退出页面", new StatisticsParams(matchId, detailActivity.getParamUrlFor(statsUrl), detailActivity.getType2(), pageUrl, team1Name, team2Name, duration, statsUrl).setViewType(headStyle));

        detailActivity.setDiscussKey(statsUrl);
    }



    /**
     * Repeats TotalDataLoader.execute and feeds each result to dataAdapter and loopListener.
     */
    private LoopTaskHelper<BasketballTotalEntry> loopTask;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_totalcount);

        contentScrollView = findViewById(R.id.scroll_view);
        parentCountView = (ViewGroup) findViewById(R.id.parent_count_view);

        // 滚动视图
        scrollView = (SScrollview) findViewById(R.id.total_scrollview);
        // Smooth scrolling is turned off on the outer scroll view that hosts the tab content.
        scrollView.setSmoothScrollingEnabled(false);


        matchTab = (TextView) findViewById(R.id.fragment_total_football_tap1); // 比赛统计
        hotMapTab = (TextView) findViewById(R.id.fragment_total_football_tap2); // 投篮热区
        trendTab = (TextView) findViewById(R.id.fragment_total_football_tap3); // 趋势统计
        // Either theme drawable may be null; onVisibilityChanged swaps between them on the switch
        // icon.
        portraitIcon = ThemeResolver.getThemeDrawableOrNull(getActivity(), R.attr.ic_switch_portrait);
        landscapeIcon = ThemeResolver.getThemeDrawableOrNull(getActivity(), R.attr.ic_switch_land);

        matchTab.setOnClickListener(tabClickListener);
        hotMapTab.setOnClickListener(tabClickListener);
        trendTab.setOnClickListener(tabClickListener);

        matchTab.setText("比赛统计");
        hotMapTab.setText("投篮热区");
        trendTab.setText("趋势统计");

        portraitSwitchView = (ImageView) findViewById(R.id.switch_iv_portrait);
        portraitSwitchView.setOnClickListener(tabClickListener);
        // INVISIBLE rather than GONE, so the icon keeps its place in the layout.
        portraitSwitchView.setVisibility(View.INVISIBLE);

        Bundle args = getArguments();

        // If the host is not a DetailActivity, newVersion stays false and the older fragments and
        // loaders are used.
        if (getActivity() instanceof DetailActivity) {
            newVersion = ((DetailActivity) getActivity()).hasDataTab();
        }
        hotMapFragment = newVersion ? new NewNbaHotMapFragment() : new NBAHotMapFragment();
        countFragment = newVersion ? new NewNbaCountFragment() : new NABCountFragment();
        trendFragment = new NBATrendStatisticsFragment();

        if (newVersion) {
            scrollView.setOnScrollChangeListener(this);
            // Posted so the first report runs after the scroll view has been laid out.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    reportTabStatistics();
                }
            });
        }

        // All three children receive the same arguments bundle this fragment was given.
        hotMapFragment.setArguments(args);
        countFragment.setArguments(args);
        trendFragment.setArguments(args);

        fragmentContainer=(RelativeLayout) findViewById(R.id.fragment_totalcount_fl);

        // TotalDataLoader's constructor reads newVersion, matchDate, matchId and the team names,
        // so it must be created after newVersion is set above.
        dataAdapter = new TotalDataAdapter();
        loopTask = new LoopTaskHelper<>(new TotalDataLoader(), dataAdapter);
        // The configured interval is in seconds. Example: an interval of 10 polls every 10000 ms.
        loopTask.setInterval(ConfigManager.getConfig().getMatchData().interval * 1000);

        loopTask.setListener(loopListener);

        // Adds the children and shows the match tab. When the child manager holds no fragments
        // yet, no exit event is reported for the previous tab.
        switchTab(1);
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Stops polling, drops any queued popup re-open and dismisses an open card so nothing
        // outlives the view.
        loopTask.stop();
        if (portraitSwitchView != null) {
            portraitSwitchView.removeCallbacks(popupRedirectTask);
        }
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();

        // Keeps the screen on while the switch-button condition holds; onFragmentStopLazy turns it
        // off again.
        if (shouldShowSwitchButton()) {
            ((DetailActivity) getActivity()).setKeepScreenOn(true);
        }

        // Polls at once rather than waiting one interval. timestamp marks the start of the visible
        // period for the exit duration.
        loopTask.startImmediately();
        timestamp = System.currentTimeMillis();

        // The page enter event is sent only on the first start of this instance.
        if (firstStart) {
            firstStart = false;
            startStatistics();
        }
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Polling is asked to stop after 20000 ms instead of at once; the next start calls
        // startImmediately again.
        loopTask.scheduleStop(20000);

        // While the activity is finishing, the exit event is left to onActivityFinish, which sends
        // it only if this page is the current one.
        if(!isActivityFinish()){
            stopStatistics();
        }
        detailActivity.setKeepScreenOn(false);
    }

    private boolean firstStart = true;

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            userVisible = true;
        } else {
            userVisible = false;
        }
    }

    /**
     * Resets the visit timer on every call but sends the enter event only on the first entry to
     * each tab. Example: switching 1, 2, 1 sends enter events for tabs 1 and 2 once each, and the
     * third call only restarts the timer.
     */
    private void reportTabEnter(int tab) {
        lastStatTime = System.currentTimeMillis();

        switch (tab) {
            case 1: {
                if (!tabEntered[0]) {

                    StatisticsParams p = new StatisticsParams();
                    StatisticsReporter.trackEvent("内页数据", "进入页面", p.setInnerData("比赛统计", null, pageUrl, matchId, detailActivity != null ? detailActivity.getType2() : null, null));
                }
                tabEntered[0] = true;
            }
            break;
            case 2: {
                if (!tabEntered[1]) {
                    StatisticsParams p = new StatisticsParams();
                    StatisticsReporter.trackEvent("内页数据", "进入页面", p.setInnerData("投篮热区", null, pageUrl, matchId, detailActivity != null ? detailActivity.getType2() : null, null));
                }
                tabEntered[1] = true;
            }
            break;
            case 3: {
                if (!tabEntered[2]) {
                    StatisticsParams p = new StatisticsParams();
                    StatisticsReporter.trackEvent("内页数据", "进入页面", p.setInnerData("趋势统计", null, pageUrl, matchId, detailActivity != null ? detailActivity.getType2() : null, null));
                }
                tabEntered[2] = true;
            }
            break;
        }
    }

    /**
     * Sends the exit event for the given tab with the time since the last reportTabEnter. It sends
     * nothing if no tab was ever entered, or if the tab number is outside 1 to 3.
     */
    private void reportTabExit(int tab) {
        long now = System.currentTimeMillis();
        String duration = StatisticsReporter.formatDuration(lastStatTime, now);
        if (lastStatTime == 0) {
            return;
        }
        switch (tab) {
            case 1: {
                StatisticsParams p = new StatisticsParams();
                StatisticsReporter.trackEvent("内页数据", "退出页面", p.setInnerData("比赛统计", null, pageUrl, matchId, detailActivity != null ? detailActivity.getType2() : null, duration));
            }
            break;
            case 2: {
                StatisticsParams p = new StatisticsParams();
                StatisticsReporter.trackEvent("内页数据", "退出页面", p.setInnerData("投篮热区", null, pageUrl, matchId, detailActivity != null ? detailActivity.getType2() : null, duration));
            }
            break;
            case 3: {
                StatisticsParams p = new StatisticsParams();
                StatisticsReporter.trackEvent("内页数据", "退出页面", p.setInnerData("趋势统计", null, pageUrl, matchId, detailActivity != null ? detailActivity.getType2() : null, duration));
            }
            break;
        }
    }

    /**
     * 切换tab
     *
     * @param tabNum 1 比赛统计，2 投篮热区，3 趋势统计
     */
    private void switchTab(int tabNum) {
        FragmentManager fm = getChildFragmentManager();
        // The exit is reported for the tab being left, before selectedTab is overwritten; on the
        // very first switch there are no children yet.
        if (fm.getFragments() != null && !fm.getFragments().isEmpty()) {
            reportTabExit(selectedTab);
        }
        selectedTab = tabNum;

        FragmentTransaction transaction = fm.beginTransaction();
        // Each child is added once under a fixed tag. If the field's instance is not added but the
        // tag is already registered, for example after the child manager restored its fragments,
        // the field is pointed at the registered instance so that show and hide act on the
        // attached fragment.
        if (!hotMapFragment.isAdded()) {
            Fragment fragment = fm.findFragmentByTag("NBAHotMapFragment");
            if (fragment == null) {
                transaction.add(R.id.fragment_totalcount_fl, hotMapFragment, "NBAHotMapFragment");
            } else {
                hotMapFragment = (BaseNbaHotMapFragment) fm.findFragmentByTag("NBAHotMapFragment");
            }
        }
        if (!countFragment.isAdded()) {
            Fragment fragment = fm.findFragmentByTag("NBATotalCountFragment");
            if (fragment == null) {
                transaction.add(R.id.fragment_totalcount_fl, countFragment, "NBATotalCountFragment");
            } else {
                countFragment = (BaseNbaCountFragment) fm.findFragmentByTag("NBATotalCountFragment");
            }
        }
        if (!trendFragment.isAdded()) {
            Fragment fragment = fm.findFragmentByTag("NBATrendStatisticsFragment");
            if (fragment == null) {
                transaction.add(R.id.fragment_totalcount_fl, trendFragment, "NBATrendStatisticsFragment");
            } else {
                trendFragment = (NBATrendStatisticsFragment) fm.findFragmentByTag("NBATrendStatisticsFragment");
            }
        }
        // Only the chosen child is shown and only its label is selected; a number outside 1 to 3
        // leaves visibility and labels unchanged.
        switch (tabNum) {
            case 1:
                transaction.hide(hotMapFragment).hide(trendFragment).show(countFragment);
                matchTab.setSelected(true);
                hotMapTab.setSelected(false);
                trendTab.setSelected(false);
                break;
            case 2:
                transaction.hide(trendFragment).hide(countFragment).show(hotMapFragment);
                matchTab.setSelected(false);
                hotMapTab.setSelected(true);
                trendTab.setSelected(false);
                break;
            case 3:
                transaction.hide(countFragment).hide(hotMapFragment).show(trendFragment);
                matchTab.setSelected(false);
                hotMapTab.setSelected(false);
                trendTab.setSelected(true);
                break;
        }
        // The enter event and timer reset run for the new tab before the transaction is committed.
        reportTabEnter(tabNum);
        // Allowing state loss lets the switch commit even after the instance state has been saved,
        // but that change is not kept in the saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Routes each poll result to the child fragment for loadedTab. For the match tab, loadContent
     * is called in every case, empty or not, success or failure. The hot map hides or shows its
     * empty message, and the trend tab refreshes or shows its empty message.
     */
    private LoopTaskHelper.LoadListener<BasketballTotalEntry> loopListener = new LoopTaskHelper.LoadListener<BasketballTotalEntry>() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFailure(IDataAdapter<BasketballTotalEntry> adapter) {

            // A failed poll changes nothing while the adapter still holds data for the loaded tab,
            // so the last good data stays on screen.
            if (adapter.isEmpty()) {
                switch (loadedTab) {
                    case 1:
                        countFragment.loadContent();
                        break;
                    case 2:
                        hotMapFragment.updateEmptyState("暂无数据");
                        break;
                    case 3:
                        trendFragment.showMessage("暂无数据");
                        break;
                }
            }
        }

        @Override
        public void onSuccess(IDataAdapter<BasketballTotalEntry> adapter, BasketballTotalEntry entry) {
            if (!adapter.isEmpty()) {
                switch (loadedTab) {
                    case 1:
                        countFragment.loadContent();
                        break;
                    case 2:
                        hotMapFragment.hideEmptyState();
                        break;
                    case 3:
                        trendFragment.refresh();
                        break;
                }

            } else {
                switch (loadedTab) {
                    case 1:
                        countFragment.loadContent();
                        break;
                    case 2:
                        hotMapFragment.updateEmptyState("暂无数据");
                        break;
                    case 3:
                        trendFragment.showMessage("暂无数据");
                        break;
                }
            }
        }
    };

    private TotalDataAdapter dataAdapter;

    /**
     * Holds the latest polled entry and binds it to the child for loadedTab. It also keeps the
     * last non-null host and visit team data, which findMatchingPlayers searches for player cards.
     */
    public class TotalDataAdapter implements IDataAdapter<BasketballTotalEntry> {

        private BasketballTotalEntry entry;
        private TeamData hostTeamData;
        private TeamData visitTeamData;

        private TotalDataAdapter() {}

        @Override
        public void notifyDataChanged(BasketballTotalEntry data, boolean stillHasData) {
            entry = data;
            // A null result is still stored, so isEmpty reports empty, but nothing is bound.
            if (data == null) {
                return;
            }
            switch (loadedTab) {
                case 1:
                    if (entry.mBasketballCount != null) {
                        countFragment.bindTotalData(entry, false);
                        // Team data is replaced only when the new count carries it, so a response
                        // without it keeps the previous player lists for the player card.
                        TeamData temp = entry.mBasketballCount.hostTeamData;
                        if (temp != null) {
                            hostTeamData = temp;
                        }
                        temp = entry.mBasketballCount.visitTeamData;
                        if (temp != null) {
                            visitTeamData = temp;
                        }

                        reportTabStatistics();
                    }
                    break;
                case 2:
                    if (entry.mHotPoint != null) { // 不为空才刷新
                        // The hot map is rebound only when the loader has flagged freshly fetched
                        // hot-map data.
                        if (entry.hotmapNeedFresh) {
                            hotMapFragment.bindData(entry);
                        }
                    }
                    break;
                case 3:
                    if (entry.mTrendScoreEntry != null) {
                        if (entry.trendNeedFresh) {
                            // The flag is cleared before binding, so the next poll rebinds the
                            // trend only if loadTrend fetched a new one. Example: if a trend poll
                            // returns null, the flag stays false and nothing is rebound.
                            entry.trendNeedFresh = false;
                            trendFragment.bindEntry(entry.mTrendScoreEntry);
                        }
                    }
                    break;
            }
        }

        @Override
        public boolean isEmpty() {
            // Emptiness is judged for loadedTab only. The hot map also counts as empty when its
            // point list has size 0, and an unknown tab is never empty.
            switch (loadedTab) {
                case 1:
                    return entry == null || entry.mBasketballCount == null;
                case 2:
                    return entry == null || entry.mHotPoint == null || entry.mHotPoint.size() == 0;
                case 3:
                    return entry == null || entry.mTrendScoreEntry == null;
            }
            return false;
        }

        @Override
        public BasketballTotalEntry getData() {
            return entry;
        }

        public TeamData getHostTeamData() {
            return hostTeamData;
        }

        public TeamData getVisitTeamData() {
            return visitTeamData;
        }
    }

    /**
     * Keeps one BasketballTotalEntry for its whole life. Each poll overwrites only the fields of
     * the selected tab, so data from earlier polls of other tabs stays in the returned entry.
     */
    public class TotalDataLoader implements LoopTaskHelper.DataSource2<BasketballTotalEntry> {

        private BasketballCountLoader basketballCountLoader;
        private BasketballCountDataSource nbaCountLoader;
        private BasketballShotChartLoader hotPointLoader;
        private BasketballTrendLoader trendLoader;

        private BasketballTotalEntry entry = new BasketballTotalEntry();

        /**
         * With newVersion, the data source is built with flag true. Otherwise, a configured
         * match-data version of "1" selects BasketballCountLoader, keyed by team names and date,
         * and any other version selects the data source with flag false. Exactly one of the two
         * count loaders is created.
         */
        public TotalDataLoader() {
            if (newVersion) {
                nbaCountLoader = new BasketballCountDataSource(matchDate, matchId, dataDomain, true);
            } else if ("1".equals(ConfigManager.getConfig().getMatchData().version)) {
                basketballCountLoader = new BasketballCountLoader(team1Name, team2Name, matchDate);
            } else {
                nbaCountLoader = new BasketballCountDataSource(matchDate, matchId, dataDomain, false);
            }


            hotPointLoader = new BasketballShotChartLoader(matchDate, matchId);
            trendLoader = new BasketballTrendLoader(matchDate, matchId);
        }


        /**
         * 加载统计结果
         */
        private void loadCount() throws Exception {
            // A null result keeps the previous count in the entry.
            BasketballCount bc = basketballCountLoader != null ? basketballCountLoader.execute() : nbaCountLoader.execute();
            if (bc != null) {
                entry.mBasketballCount = bc;
            }
        }

        /**
         * 加载投篮热区
         */
        private void loadHotPoints() throws Exception {
            // The hot-map loader returns its own entry. Its points, player lists and team fields
            // are copied into the shared entry, and a refresh is flagged for the adapter.
            BasketballTotalEntry entry2 = hotPointLoader.execute();
            if (entry2 != null) {
                entry.hotmapNeedFresh = true;

                entry.mHotPoint = entry2.mHotPoint;
                entry.mHostPlayers = entry2.mHostPlayers;
                entry.mVisitPlayers = entry2.mVisitPlayers;
                entry.teamHost = entry2.teamHost;
                entry.teamVisit = entry2.teamVisit;
            }
        }

        /**
         * 加载趋势统计
         */
        private void loadTrend() throws Exception {
            TrendScoreEntry trendScoreEntry = trendLoader.execute();
            // A null trend leaves both the previous trend and the refresh flag untouched.
            if (trendScoreEntry != null) {
                entry.mTrendScoreEntry = trendScoreEntry;
                entry.trendNeedFresh = true;
            }
        }

        @Override
        public BasketballTotalEntry execute() throws Exception {
            // Records which tab this load serves before fetching. Any exception from a loader
            // propagates out of execute, and the same entry object is returned every time.
            loadedTab = selectedTab;
            switch (selectedTab) {
                case 1:
                    loadCount();
                    break;
                case 2:
                    loadHotPoints();
                    break;
                case 3:
                    loadTrend();
                    break;
            }
            return entry;
        }


    }

    /**
     * 查找是否在比分中有这个球员
     */
    private List<PopupPlayerInfo> findMatchingPlayers(@NonNull String playerId) {
        // Spaces are stripped from both ids, and the comparison ignores case. Example: a link id
        // "ab 12" matches a player id "AB12".
        String id = playerId.replaceAll(" ", "");
        boolean isPlayerExist = false;
        List<PopupPlayerInfo> playerInfos = new ArrayList<>();
        List<TeamData.PleyerData> dataList = new ArrayList<>();
        // Only the getOn() lists of both teams are searched, host first, and players without a
        // redirect_url are skipped entirely.
        if (dataAdapter.getHostTeamData() != null && dataAdapter.getHostTeamData().getOn() != null) {
            dataList.addAll(dataAdapter.getHostTeamData().getOn());
        }
        if (dataAdapter.getVisitTeamData() != null && dataAdapter.getVisitTeamData().getOn() != null) {
            dataList.addAll(dataAdapter.getVisitTeamData().getOn());
        }
        for (TeamData.PleyerData playerData : dataList) {
            if (TextUtils.isEmpty(playerData.redirect_url)) {
                continue;
            }
            PopupPlayerInfo info = new PopupPlayerInfo();
            info.id = playerData.player_id;
            info.player_name_cn = playerData.player_name_cn;
            info.redirect_url = playerData.redirect_url;
            playerInfos.add(info);
            if (!isPlayerExist && !TextUtils.isEmpty(info.id) && id.equalsIgnoreCase(info.id.replaceAll(" ", ""))) {
                isPlayerExist = true;
            }
        }
        // The collected list of linkable players is returned only if the clicked id is among them;
        // otherwise it is empty and no card opens.
        if (!isPlayerExist) {
            playerInfos.clear();
        }
        return playerInfos;
    }

    @Override
    public boolean matchesUrl(String url) {
        // Any card already open is dismissed first, so at most one popup exists.
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
        // In landscape or without a context no card opens. A hint toast appears only the first
        // time, as recorded by the stored value, and false tells the caller the link was not
        // handled.
        if (getContext() == null || ScreenUtils2.isLandscape(getContext())) {
            if (LocalStorageProvider.recordStorage().get("player_card_notice_version", 0) <= 0) {
                LocalStorageProvider.recordStorage().putAndCommit("player_card_notice_version", 1);
                ToastUtils.show(App.getContext(), "请在竖屏模式下点击查看球员本场数据");
            }
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The link text itself is used as the player id.
        List<PopupPlayerInfo> playerInfos = findMatchingPlayers(url);
        if (ListUtils.size(playerInfos) == 0) {
            return false;
        }
        playerCardView = new PopBasketballPlayerCardView(getContext(), playerInfos, matchId, url, "综合内页_数据");
        int offsetX, offsetY;
        // The card view supplies the popup's x and y offsets through getPopSize().
        int[] popSize = playerCardView.getPopSize();
        offsetX = popSize[0];
        offsetY = popSize[1];
        popup = BottomPopup.with(getContext())
                .setPopupView(playerCardView)
                .setPopupListener(new BottomPopup.PopupListener() {
                    @Override
                    public void onShow() {
                        popupShowing = true;
                    }

                    @Override
                    public void onDismiss() {
                        popupShowing = false;
                        // If a re-open is still queued, it runs now instead of waiting out its
                        // delay. removeCallbacks returns true only when the task was still queued,
                        // which keeps it from running twice.
                        if (resumed && popupRedirectTask != null) {
                            if (portraitSwitchView.removeCallbacks(popupRedirectTask)) {
                                popupRedirectTask.run();
                                popupRedirectTask = null;
                            }
                        }
                    }
                })
                .setOffset(offsetX, offsetY);
        popup.show();

        StatisticsReporter.trackClick("综合内页", "点击球员卡",
                new StatisticsParams().setPlayerCard(url, "综合内页_数据", matchId)
                        .setType("篮球"));
        return true;
    }

    /**
     * Shows the portrait icon when visible is true and the landscape icon when it is false.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        if (portraitSwitchView != null) {
            portraitSwitchView.setImageDrawable(visible ? portraitIcon : landscapeIcon);
        }
    }

    /**
     * When the window reports an inset, the left padding is set to the inset size in landscape and
     * cleared in portrait; with no inset the padding is left alone.
     */
    private void applyStatusBarPadding(boolean applyPadding) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (StatusBarHelper.getInstance().hasInset(activity.getWindow())) {
            if (applyPadding) {
                contentScrollView.setPadding(StatusBarHelper.getInstance().getInsetSize(activity.getWindow()), 0, 0, 0);
            } else {
                contentScrollView.setPadding(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (portraitSwitchView == null) {
            return;
        }
        if (!userVisible) {
            return;
        }

        // Coming back to portrait while resumed runs a queued popup re-open right away.
        if (resumed && !ScreenUtils2.isLandscape(getActivity()) && popupRedirectTask != null) {
            if (portraitSwitchView.removeCallbacks(popupRedirectTask)) {
                popupRedirectTask.run();
                popupRedirectTask = null;
            }
        }

        // The layout changes below happen only after a switch the user started with the switch
        // icon.
        if (!landscapeSwitchPending) {
            return;
        }

        if (getActivity() instanceof DetailActivity) {
            DetailActivity activity = (DetailActivity) getActivity();

            if (ScreenUtils2.isLandscape(getActivity())) {
                // In landscape, the activity moves the content view for landscape display, the
                // page goes immersive, the status-bar inset is padded and the icon switches to its
                // landscape form.
                activity.dataFragmentSwitchToLandscape(contentScrollView);
                enableImmersiveMode();
                ScreenUtils2.applyLandscape(getActivity());
                applyStatusBarPadding(true);
                onVisibilityChanged(false);
            } else {
                // Back in portrait, the pending flag is cleared, immersive mode ends and the
                // content is handed back to its portrait parent.
                landscapeSwitchPending = false;
                disableImmersiveMode();
                activity.showContentView(parentCountView, contentScrollView);

                // 横屏->竖屏 关闭弹窗
                if (popupShowing && popup != null) {
                    popup.dismiss();
                    popup = null;
                    // 然后重新创建弹窗
                    if (popupRedirectTask == null) {
                        popupRedirectTask = new Runnable() {
                            @Override
                            public void run() {
                                if (!resumed || ScreenUtils2.isLandscape(getActivity())) {
                                    // if the popup can't show, just defer a while
                                    portraitSwitchView.postDelayed(popupRedirectTask, 100000);
                                } else {
                                    if (playerCardView != null) {
                                        matchesUrl(playerCardView.getCurrentPlayerId());
                                    }
                                }
                            }
                        };
                    }
                    // reset
                    portraitSwitchView.removeCallbacks(popupRedirectTask);
                    // Removing before posting keeps only one copy of the task queued.
                    portraitSwitchView.postDelayed(popupRedirectTask, 100000);
                }
                applyStatusBarPadding(false);
                onVisibilityChanged(true);
            }
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        // Pausing blocks deferred popup re-opens until the next resume.
        resumed = false;
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        resumed = true;
    }

    @Override
    public void onActivityFinish() {
        super.onActivityFinish();
        // The exit event is sent only when this page is the activity's current page.
        if (detailActivity != null && TextUtils.equals(detailActivity.getCurrentPageKey(), statsUrl)) {
            stopStatistics();
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Each scroll re-sends the v2 statistics; reportTabStatistics itself decides whether
        // anything is sent.
        reportTabStatistics();
    }
}

/*
 * Shows a football match's statistics under three tabs: match counts, player data, and pass/shot
 * paths with heat areas. Each tab is a child fragment, and one loop task polls data for the tab
 * that is selected. switchTab records currentTab and shows the matching child. On each poll,
 * FootballTotalLoader.execute copies currentTab into activeTab, loads only that tab's section into
 * its one shared FootballTotalEntry, and raises that section's refresh flag;
 * FootballTotalDataAdapter then hands flagged sections to the child, and loadListener picks
 * content or an empty state. The switch icon rotates the screen, onConfigurationChanged moves the
 * scroll view between the activity's fullscreen host and this fragment's container, and tab and
 * page entry and exit are reported with durations.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.football.FootballStaticsLoader;
import com.valrilio.az.biz.net.football.HotAreaLoader;
import com.valrilio.az.biz.net.football.PlayerArrowLoader;
import com.valrilio.az.biz.net.loader.detail.count.CountLoader;
import com.valrilio.az.biz.net.loader.detail.count.MatchLoader;
import com.valrilio.az.entries.detail.PopupPlayerInfo;
import com.valrilio.az.entries.detail.count.football.CountData;
import com.valrilio.az.entries.detail.count.football.FootballData;
import com.valrilio.az.entries.detail.count.football.FootballTotalEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.LinkMatcher;
import com.valrilio.az.ui.contollers.detail.count.BaseCountFragment;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.display.StatusBarHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FootballTotalCountFragment extends BaseCountFragment implements LinkMatcher {
    /**
     * When this static redirect is set, most methods here first pass their call to
     * PatchProxy.proxy and return at once if the result says isSupported; otherwise the method
     * body runs as written. The nested classes repeat the same guard with their own static field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private FootBallCountFragment countFragment;
    private FootBallPlayersDataFragment playersFragment;
    private FootballHotArrowFragment arrowFragment;
    /**
     * Tab picked in the UI: 1 is match counts, 2 is players, 3 is paths and heat areas. switchTab
     * writes it, execute reads it at the start of each poll, and reportLeaveTab uses it when the
     * fragment stops.
     */
    private int currentTab = 1;

    private TextView tabCount;
    private TextView tabPlayers;
    private TextView tabArrow;

    /**
     * Mirrors the last setUserVisibleHint value; onConfigurationChanged does nothing while it is
     * false, so rotations seen while another page is shown leave this layout alone.
     */
    private boolean visibleToUser;
    /**
     * Set only when the switch icon is tapped in portrait. It stays true through the landscape
     * change and is cleared only in the portrait branch of onConfigurationChanged, so both halves
     * of one rotation round trip are handled here.
     */
    private boolean toggleRequested;
    /**
     * Besides showing the orientation icon, this view is the host that playerCardRunnable is
     * posted to and removed from, both here and in PopupStateListener.
     */
    ImageView switchIcon;
    private Drawable portraitIcon;
    private Drawable landIcon;
    /**
     * The view that dataFragmentSwitchToLandscape takes for fullscreen in landscape and
     * showContentView puts back into parentContainer in portrait.
     */
    private View scrollView;
    private ViewGroup parentContainer;
    private LoopTaskHelper<FootballTotalEntry> loopTask;
    /**
     * Start time for the next leave duration. Every reportEnterTab call and every start resets it;
     * while it is zero, reportLeaveTab sends nothing.
     */
    private long lastSwitchTime;
    /**
     * Copy of currentTab taken at the start of each execute. The adapter and loadListener switch
     * on this copy, so a result goes to the tab it was loaded for, even if currentTab has changed
     * since then.
     */
    private int activeTab = 1;
    private BottomPopup popup;
    private PopFootballPlayerCardView playerCardView;
    private FootballTotalDataAdapter dataAdapter;
    /**
     * Package-visible so PopupStateListener can run and clear it. It is created at most once per
     * portrait return until PopupStateListener resets it to null.
     */
    Runnable playerCardRunnable;
    /**
     * True from the popup's onShow until its onDismiss, as set by PopupStateListener; the portrait
     * branch of onConfigurationChanged reads it to decide whether to dismiss the popup.
     */
    boolean popupShowing;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13416, new Class[]{Boolean.TYPE}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
        // Only the flag is updated here; loading is started and stopped by the lazy start and stop
        // callbacks, not by this hint.
        if (isVisibleToUser) {
            visibleToUser = true;
        } else {
            visibleToUser = false;
        }
    }

    /**
     * One listener serves the three tab labels and the switch icon, and tells them apart by
     * comparing the view with each field.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13429, new Class[]{View.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            if (v == tabCount) {
                switchTab(1);
            } else if (v == tabPlayers) {
                switchTab(2);
            } else if (v == tabArrow) {
                switchTab(3);
            } else if (v == switchIcon) {
                // The flag is raised only when starting from portrait, but toggleOrientation is
                // called either way. A tap in landscape therefore relies on the flag still being
                // true from the earlier tap, so the portrait branch of onConfigurationChanged
                // restores the layout.
                if (!ScreenUtils2.isLandscape(getActivity())) {
                    toggleRequested = true;
                }
                toggleOrientation();
            }
        }
    };

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13413, new Class[]{Bundle.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_totalcount);

        scrollView = findViewById(R.id.scroll_view);
        parentContainer = (ViewGroup) findViewById(R.id.parent_count_view);
        scrollView = findViewById(R.id.scroll_view);
        parentContainer = (ViewGroup) findViewById(R.id.parent_count_view);


        tabCount = (TextView) findViewById(R.id.fragment_total_football_tap1);
        tabPlayers = (TextView) findViewById(R.id.fragment_total_football_tap2);
        tabArrow = (TextView) findViewById(R.id.fragment_total_football_tap3);
        // Both icons are resolved from theme attributes once per view creation, and
        // onVisibilityChanged later swaps between them.
        portraitIcon = ThemeResolver.getThemeDrawableOrNull(getActivity(), R.attr.ic_switch_portrait);
        landIcon = ThemeResolver.getThemeDrawableOrNull(getActivity(), R.attr.ic_switch_land);

        tabCount.setOnClickListener(tabClickListener);
        tabPlayers.setOnClickListener(tabClickListener);
        tabArrow.setOnClickListener(tabClickListener);
        switchIcon = (ImageView) findViewById(R.id.switch_iv_portrait);
        switchIcon.setOnClickListener(tabClickListener);

        // These are the visible labels of tabs 1, 2 and 3, in the order that the tab numbers used
        // throughout this class follow.
        tabCount.setText("比赛统计");
        tabPlayers.setText("球员统计");
        tabArrow.setText("路径热区");
        // Fresh children are built on each view creation. switchTab may swap any of them for an
        // instance the child FragmentManager already holds under its tag.
        countFragment = new FootBallCountFragment();
        playersFragment = new FootBallPlayersDataFragment();
        arrowFragment = new FootballHotArrowFragment();

        // All three children receive the same arguments Bundle instance that this fragment was
        // given.
        Bundle arguners = getArguments();
        countFragment.setArguments(arguners);
        playersFragment.setArguments(arguners);
        arrowFragment.setArguments(arguners);

        // The adapter must exist before the loop task. arrowFragment must exist before
        // FootballTotalLoader is built, because its constructor registers the mode and player
        // listener on it.
        // On this first call there are no child fragments yet, so switchTab sends no leave report.
        switchTab(1);
        dataAdapter = new FootballTotalDataAdapter();
        // The loader is built after switchTab(1), so the listener it registers lands on whichever
        // arrowFragment instance switchTab kept.
        loopTask = new LoopTaskHelper<>(new FootballTotalLoader(), dataAdapter);
        // The configured match-data interval is multiplied by 1000 before being passed on, so a
        // configured value of 5 becomes 5000.
        loopTask.setInterval(ConfigManager.getConfig().getMatchData().interval * 1000);
        loopTask.setListener(loadListener);
    }

    /**
     * Receives each polled entry and routes the section that changed to the child of activeTab. It
     * also answers isEmpty per tab, and keeps the last known team player lists for
     * buildPlayerList.
     */
    public class FootballTotalDataAdapter implements IDataAdapter<FootballTotalEntry> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The last entry passed to notifyDataChanged; getData returns it and isEmpty inspects it.
         */
        private FootballTotalEntry entry;
        /**
         * Last non-null player lists, updated only when a players-tab refresh is applied. A poll
         * with null lists therefore keeps the previous ones.
         */
        private List<FootballData> hostDatas = null;
        private List<FootballData> visitDatas = null;

        private FootballTotalDataAdapter() {
        }

        @Override
        public FootballTotalEntry getData() {
            return entry;
        }

        @Override
        public void notifyDataChanged(FootballTotalEntry result, boolean isRefresh) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13435, new Class[]{FootballTotalEntry.class, Boolean.TYPE}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            // After storing the result, only the activeTab section whose refresh flag is set is
            // pushed, and the flag is cleared first. Example: on tab 3 a poll sets mapRefresh, so
            // setEntry runs once; if the next poll's loader returns nothing, the flag stays false
            // and the arrow fragment is not rebound.
            entry = result;
            switch (activeTab) {
                case 1:
                    if (entry.countRefresh) {
                        entry.countRefresh = false;
                        countFragment.applyTotalEntry(entry);
                    }
                    break;
                case 2:
                    if (entry.playersRefresh) {
                        entry.playersRefresh = false;
                        playersFragment.bindEntry(result);
                        if (result != null) {
                            // A null list in the result leaves the stored one in place, so
                            // buildPlayerList still sees the last players received.
                            hostDatas=(result.mHostDatas != null) ? result.mHostDatas : hostDatas;
                            visitDatas=(result.mVisitDatas != null) ? result.mVisitDatas : visitDatas;
                        }
                    }
                    break;
                case 3:
                    if (entry.mapRefresh) {
                        entry.mapRefresh = false;
                        arrowFragment.setEntry(result);
                    }
                    break;
            }
        }

        @Override
        public boolean isEmpty() {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13436, new Class[0], Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
            }
            // Emptiness is judged only for the section of activeTab; tab numbers outside 1 to 3
            // count as not empty.
            boolean empty = false;
            switch (activeTab) {
                case 1:
                    if (entry == null || entry.mCountData == null) {
                        return true;
                    }
                    return false;
                case 2:
                    if (entry == null) {
                        return true;
                    }
                    List<FootballData> hostDatas = entry.mHostDatas;
                    List<FootballData> vistorDatas = entry.mVisitDatas;
                    // Tab 2 counts as empty only when the host and visitor lists are both empty
                    // according to CollectionUtils.isEmpty; one team's players are enough to show
                    // content.
                    if (CollectionUtils.isEmpty(hostDatas) && CollectionUtils.isEmpty(vistorDatas)) {
                        return true;
                    }
                    return false;
                case 3:
                    // Tab 3 is empty when the shot, pass and heat-map collections are all empty,
                    // or when the match or either of its teams is missing, even if some map data
                    // has arrived.
                    if (entry == null || ((entry.mShootArrowDatas.size() == 0 && entry.mPassArrowDatas.size() == 0 && entry.mHotmapDatas.size() == 0) || entry.match == null || entry.match.host == null || entry.match.visit == null)) {
                        empty = true;
                    }
                    return empty;
                default:
                    return false;
            }
        }

        public List<FootballData> getHostDatas() {
            return hostDatas;
        }

        public List<FootballData> getVisitDatas() {
            return visitDatas;
        }
    }

    /**
     * The data source for loopTask. It holds one FootballTotalEntry that lives across polls and
     * fills in only the section for the current tab. Count and match loaders are made in the
     * constructor; the player, heat-area and arrow loaders are made on first use.
     */
    public class FootballTotalLoader implements LoopTaskHelper.DataSource2<FootballTotalEntry> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private FootballStaticsLoader staticsLoader;
        private HotAreaLoader hotAreaLoader;
        private PlayerArrowLoader arrowLoader;
        /**
         * The same instance is returned by every execute. Sections loaded for other tabs stay in
         * it, and the refresh flags on it tell the adapter what changed.
         */
        private FootballTotalEntry entry = new FootballTotalEntry();
        private CountLoader countLoader;
        private MatchLoader matchLoader;
        /**
         * Chooses the tab-3 source: 0 loads heat areas, and any other value loads shot and pass
         * arrows. The arrow fragment's listener changes it.
         */
        private int mode = 0;
        private FootballHotArrowFragment.HotArrowListener arrowListener = new FootballHotArrowFragment.HotArrowListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPlayerChanged(String key) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 13441, new Class[]{String.class}, Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                if (hotAreaLoader != null) {
                    hotAreaLoader.setPlayerKey(key);
                }
                if (arrowLoader != null) {
                    arrowLoader.setPlayerKey(key);
                }
            }

            @Override
            public void onModeChanged(int mode2) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(mode2)}, this, changeQuickRedirect, false, 13442, new Class[]{Integer.TYPE}, Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                mode = mode2;
            }
        };

        /**
         * Registers the mode and player listener only if arrowFragment is set, then builds the
         * count and match loaders from the match date, id, data domain and team fields.
         */
        public FootballTotalLoader() {
            if (arrowFragment != null) {
                arrowFragment.setListener(arrowListener);
            }
            countLoader = new CountLoader(matchDate, matchId, dataDomain);
            matchLoader = new MatchLoader(matchDate, matchId, dataDomain, team1Id, team2Id, team1Name, team2Name);
        }

        @Override
        public FootballTotalEntry execute() throws Exception {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13437, new Class[0], FootballTotalEntry.class);
                if (proxyResult.isSupported) {
                    return (FootballTotalEntry) proxyResult.result;
                }
            }
            activeTab = currentTab;
            switch (currentTab) {
                case 1:
                    loadCount();
                    break;
                case 2:
                    // The players loader needs the host and visitor team ids from the count data,
                    // so count data is fetched first on tab 2 until it is present.
                    if (entry.mCountData == null) {
                        loadCount();
                    }
                    loadPlayers();
                    break;
                case 3:
                    loadHeatmap();
                    break;
            }
            return entry;
        }

        private void loadPlayers() throws Exception {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13439, new Class[0], Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            // Built once, with the team ids taken from the first count data; later polls reuse it
            // with those same ids.
            if (staticsLoader == null) {
                staticsLoader = new FootballStaticsLoader(entry.mCountData.hostTeamId, entry.mCountData.visitTeamId, matchDate, matchId);
            }
            FootballTotalEntry playersData = staticsLoader.execute();
            // A null response leaves the previous player data and playersRefresh unchanged, so the
            // adapter does not rebind the players tab.
            if (playersData != null) {
                entry.mHostDatas = playersData.mHostDatas;
                entry.mVisitDatas = playersData.mVisitDatas;
                entry.mTabsDatas = playersData.mTabsDatas;

                entry.hostLogo = playersData.hostLogo;
                entry.visitLogo = playersData.visitLogo;

                entry.playersRefresh = true;
            }
        }

        private void loadHeatmap() throws Exception {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13440, new Class[0], Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            // The match is fetched again on each tab-3 poll until it has both host and visit;
            // after that the cached match is kept.
            if (entry.match == null || entry.match.visit == null || entry.match.host == null) {
                entry.match = matchLoader.refresh();
            }

            if (mode == 0) {
                if (hotAreaLoader == null) {
                    hotAreaLoader = new HotAreaLoader(matchDate, matchId);
                }
                FootballTotalEntry hotArea = hotAreaLoader.execute();
                // The entry's own map is cleared and refilled rather than replaced, so it keeps
                // the same map object. A null response or map changes nothing and leaves
                // mapRefresh unset.
                if (hotArea != null && hotArea.mHotmapDatas != null) {
                    entry.hostTips = "" + hotArea.hostTips;
                    entry.visitTips = "" + hotArea.visitTips;
                    entry.mHotmapDatas.clear();
                    entry.mHotmapDatas.putAll(hotArea.mHotmapDatas);
                    entry.mapRefresh = true;
                }
            } else {
                if (arrowLoader == null) {
                    arrowLoader = new PlayerArrowLoader(matchDate, matchId);
                }
                FootballTotalEntry arrowsData = arrowLoader.execute();
                // Both arrow maps must be present; otherwise neither map is touched and mapRefresh
                // stays unset.
                if (arrowsData != null && arrowsData.mShootArrowDatas != null && arrowsData.mPassArrowDatas != null) {
                    entry.hostTips = "" + arrowsData.hostTips;
                    entry.visitTips = "" + arrowsData.visitTips;
                    entry.mShootArrowDatas.clear();
                    entry.mShootArrowDatas.putAll(arrowsData.mShootArrowDatas);
                    entry.mPassArrowDatas.clear();
                    entry.mPassArrowDatas.putAll(arrowsData.mPassArrowDatas);
                    entry.mapRefresh = true;
                }
            }
        }

        private void loadCount() throws Exception {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13438, new Class[0], Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            // The first count data is kept whole. Later polls overwrite only the parts that came
            // back non-null, and mList only when mStaticsSuccess is true. Example: a poll with new
            // events but a null hostCount replaces events, keeps the old hostCount, and sets
            // countRefresh.
            CountData data = countLoader.execute();
            if (entry.mCountData == null) {
                entry.mCountData = data;
                entry.countRefresh = true;
            } else {
                if (data.events != null) {
                    entry.mCountData.events = data.events;
                    entry.countRefresh = true;
                }
                if (data.hostCount != null) {
                    entry.mCountData.hostCount = data.hostCount;
                    entry.countRefresh = true;
                }
                if (data.visitCount != null) {
                    entry.mCountData.visitCount = data.visitCount;
                    entry.countRefresh = true;
                }
                if (data.mStaticsSuccess) {
                    entry.mCountData.mList = data.mList;
                    entry.countRefresh = true;
                }
            }
        }
    }

    /**
     * Runs after each poll to choose between a child's content refresh and its empty message,
     * based on the adapter's isEmpty for activeTab.
     */
    private LoopTaskHelper.LoadListener<FootballTotalEntry> loadListener = new LoopTaskHelper.LoadListener<FootballTotalEntry>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSuccess(IDataAdapter<FootballTotalEntry> dataAdapter, FootballTotalEntry result) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataAdapter, result}, this, changeQuickRedirect, false, 13431, new Class[]{IDataAdapter.class, FootballTotalEntry.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            // With no data, tabs 2 and 3 show a no-data message, while tab 1 only calls
            // refreshState and leaves its empty display to the count fragment.
            if (dataAdapter.isEmpty()) {
                switch (activeTab) {
                    case 1:
                        countFragment.refreshState();
                        return;
                    case 2:
                        playersFragment.showMessage("暂无数据");
                        return;
                    case 3:
                        arrowFragment.showMessage("暂无数据");
                        return;
                    default:
                        return;
                }
            }
            // With data present, each tab's child is told to redraw from what the adapter already
            // pushed.
            switch (activeTab) {
                case 1:
                    countFragment.refreshState();
                    return;
                case 2:
                    playersFragment.resetState();
                    return;
                case 3:
                    arrowFragment.refreshContent();
                    return;
                default:
                    return;
            }
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onFailure(IDataAdapter<FootballTotalEntry> dataAdapter) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataAdapter}, this, changeQuickRedirect, false, 13432, new Class[]{IDataAdapter.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            // Every failure first marks the match as started on the count fragment. The empty
            // message is then shown only if the tab has no data, so a failed poll keeps earlier
            // content on screen.
            countFragment.setMatchStarted(true);
            if (!dataAdapter.isEmpty()) {
                return;
            }
            switch (activeTab) {
                case 1:
                    countFragment.refreshState();
                    return;
                case 2:
                    playersFragment.showMessage("暂无数据");
                    return;
                case 3:
                    arrowFragment.showMessage("暂无数据");
                    return;
                default:
                    return;
            }
        }
    };

    @Override
    public void onVisibilityChanged(boolean isPortrait) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isPortrait ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13414, new Class[]{Boolean.TYPE}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // This can be called before the view exists, when switchIcon is still null. true selects
        // the portrait icon and false the landscape one.
        if (switchIcon != null) {
            switchIcon.setImageDrawable(isPortrait ? portraitIcon : landIcon);
        }
    }

    /**
     * Indexes 0, 1 and 2 stand for tabs 1, 2 and 3. Each tab's enter event is reported at most
     * once per fragment instance.
     */
    private boolean tabEntered[] = new boolean[3];//防止进入详情页重复统计

    private void reportEnterTab(int tab) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(tab)}, this, changeQuickRedirect, false, 13426, new Class[]{Integer.TYPE}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Reset even when no enter report is sent, so the next leave duration always counts from
        // the latest tab entry.
        lastSwitchTime = System.currentTimeMillis();
        int index = 0;
        switch (tab) {
            case 1:
                index = 0;
                if (!tabEntered[index]) {
                    StatisticsParams params = new StatisticsParams();
                    DetailActivity activity = detailActivity;
                    StatisticsReporter.report("内页数据", "进入页面", params.setInnerData("比赛统计", null, pageUrl, matchId, activity == null ? null : activity.getType2(), null));
                }
                tabEntered[index] = true;
                return;
            case 2:
                index = 1;
                if (!tabEntered[index]) {
                    StatisticsParams params = new StatisticsParams();
                    DetailActivity activity = detailActivity;
                    StatisticsReporter.report("内页数据", "进入页面", params.setInnerData("球员统计", null, pageUrl, matchId, activity == null ? null : activity.getType2(), null));
                }
                tabEntered[index] = true;
                return;
            case 3:
                index = 2;
                if (!tabEntered[index]) {
                    StatisticsParams params = new StatisticsParams();
                    DetailActivity activity = detailActivity;
                    StatisticsReporter.report("内页数据", "进入页面", params.setInnerData("路径热区", null, pageUrl, matchId, activity == null ? null : activity.getType2(), null));
                }
                tabEntered[index] = true;
                return;
            default:
                return;
        }
    }

    private void reportLeaveTab(int tab) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(tab)}, this, changeQuickRedirect, false, 13427, new Class[]{Integer.TYPE}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        long currentTime = System.currentTimeMillis();
        // Duration runs from the last tab entry or the last start, whichever came later, up to
        // now.
        String duration = StatisticsReporter.getDuration(lastSwitchTime, currentTime);//进入详情页到切换的时间间隔，
        // Zero means no entry has been recorded yet, so no leave event is sent.
        if (lastSwitchTime == 0) {
            return;
        }
        switch (tab) {
            case 1:
                StatisticsParams params = new StatisticsParams();
                DetailActivity detailActivity2 = detailActivity;
                StatisticsReporter.report("内页数据", "退出页面", params.setInnerData("比赛统计", null, pageUrl, matchId, detailActivity2 == null ? null : detailActivity2.getType2(), duration));
                return;
            case 2:
                StatisticsParams params2 = new StatisticsParams();
                DetailActivity detailActivity3 = detailActivity;
                StatisticsReporter.report("内页数据", "退出页面", params2.setInnerData("球员统计", null, pageUrl, matchId, detailActivity3 == null ? null : detailActivity3.getType2(), duration));
                return;
            case 3:
                StatisticsParams params3 = new StatisticsParams();
                DetailActivity detailActivity4 = detailActivity;
                StatisticsReporter.report("内页数据", "退出页面", params3.setInnerData("路径热区", null, pageUrl, matchId, detailActivity4 == null ? null : detailActivity4.getType2(), duration));
                return;
            default:
                return;
        }
    }

    @Override
    public void onFragmentStartLazy() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13417, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.onFragmentStartLazy();
        // Keeps the screen on while the match has started and the activity has not finished
        // loading; onFragmentStopLazy turns it off again.
        if (needsFullscreenRefresh()) {
            ((DetailActivity) getActivity()).setKeepScreenOn(true);
        }
        // Polling starts at once on every start, and timestamp and lastSwitchTime begin the page
        // and tab durations from this moment.
        loopTask.startImmediately();
        timestamp = System.currentTimeMillis();
        lastSwitchTime = timestamp;
        // The page enter event goes out only on the first start of this instance.
        if (firstStart) {
            startStatistics();
            firstStart = false;
        }
    }

    @Override
    public void onFragmentStopLazy() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13422, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.onFragmentStopLazy();
        // Polling is not stopped here but scheduled to stop with 20000; onDestroyViewLazy stops it
        // outright.
        loopTask.scheduleStop(20000);
        reportLeaveTab(currentTab);
        // When the activity is finishing, onActivityFinish decides whether to send the page exit
        // report instead.
        if (!isActivityFinish()) {
            stopStatistics();
        }
        detailActivity.setKeepScreenOn(false);
    }

    private boolean firstStart = true;

    @Override
    public void onActivityFinish() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13421, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.onActivityFinish();
        // The exit report is sent only if the activity's current page key equals statsUrl.
        if (detailActivity != null && TextUtils.equals(detailActivity.getCurrentPageKey(), statsUrl)) {
            stopStatistics();
        }
    }

    /**
     * Records the leave of the old tab, adds or reuses the three children, shows the chosen one,
     * marks its label selected and records the entry, all in one transaction.
     */
    private void switchTab(int tabIndex) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(tabIndex)}, this, changeQuickRedirect, false, 13415, new Class[]{Integer.TYPE}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        FragmentManager fm = getChildFragmentManager();
        // No children exist yet on the first call from onCreateViewLazy, so no leave report is
        // sent then.
        if (fm.getFragments() != null && !fm.getFragments().isEmpty()) {
            reportLeaveTab(currentTab);//上一次点击的tab的退出统计
        }
        // Loading follows this value from the next execute onward, not straight away.
        currentTab = tabIndex;
        FragmentTransaction transaction = fm.beginTransaction();
        //防止 Activity recreate导致的fragment重复出现问题
        if (!playersFragment.isAdded()) {
            // isAdded is false for a freshly built child. If the manager already restored one
            // under this tag, the field is pointed at that instance, and the show and hide steps
            // below act on it.
            if (fm.findFragmentByTag("FootBallPlayersDataFragment") == null) {
                transaction.add(R.id.fragment_totalcount_fl, playersFragment, "FootBallPlayersDataFragment");
            } else {
                playersFragment = (FootBallPlayersDataFragment) fm.findFragmentByTag("FootBallPlayersDataFragment");
            }
        }

        if (!arrowFragment.isAdded()) {
            if (fm.findFragmentByTag("FootballHotArrowFragment") == null) {
                transaction.add(R.id.fragment_totalcount_fl, arrowFragment, "FootballHotArrowFragment");
            } else {
                arrowFragment = (FootballHotArrowFragment) fm.findFragmentByTag("FootballHotArrowFragment");
            }
        }

        if (!countFragment.isAdded()) {
            if (fm.findFragmentByTag("FootBallCountFragment") == null) {
                transaction.add(R.id.fragment_totalcount_fl, countFragment, "FootBallCountFragment");
            } else {
                countFragment = (FootBallCountFragment) fm.findFragmentByTag("FootBallCountFragment");
            }
        }
        // Exactly one child is shown for tabs 1 to 3. Any other index leaves visibility and label
        // selection unchanged, although currentTab is still updated.
        switch (tabIndex) {
            case 1:
                transaction.hide(playersFragment).hide(arrowFragment).show(countFragment);
                tabCount.setSelected(true);
                tabPlayers.setSelected(false);
                tabArrow.setSelected(false);
                break;
            case 2:
                transaction.show(playersFragment).hide(arrowFragment).hide(countFragment);
                tabCount.setSelected(false);
                tabPlayers.setSelected(true);
                tabArrow.setSelected(false);
                break;
            case 3:
                transaction.hide(playersFragment).show(arrowFragment).hide(countFragment);
                tabCount.setSelected(false);
                tabPlayers.setSelected(false);
                tabArrow.setSelected(true);
                break;
            default:
                break;
        }
        // The entry report resets lastSwitchTime before the transaction is queued.
        reportEnterTab(tabIndex);
        // This commit form does not throw if the host state has already been saved; the tab change
        // would then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * On devices with a notch, true adds left padding equal to the notch height to the scroll
     * view, and false removes all padding. Devices without a notch are left unchanged.
     */
    private void applyStatusBarPadding(boolean assigned) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(assigned ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13425, new Class[]{Boolean.TYPE}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (StatusBarHelper.getInstance().hasNotch(activity.getWindow())) {
            if (assigned) {
                scrollView.setPadding(StatusBarHelper.getInstance().getNotchHeight(activity.getWindow()), 0, 0, 0);
            } else {
                scrollView.setPadding(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 13424, new Class[]{Configuration.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.onConfigurationChanged(newConfig);
        // Acts only when the view exists, the fragment is visible and the rotation was requested
        // from the switch icon.
        if (switchIcon != null && visibleToUser) {
            if (toggleRequested && (getActivity() instanceof DetailActivity)) {
                DetailActivity activity = (DetailActivity) getActivity();
                // In landscape, the scroll view moves into the activity's fullscreen host,
                // immersive mode starts, the status bar is hidden, notch padding is applied and
                // the landscape icon is shown.
                if (ScreenUtils2.isLandscape(getActivity())) {
                    activity.dataFragmentSwitchToLandscape(scrollView);
                    enableImmersiveMode();
                    ScreenUtils2.hideStatusBar(getActivity());
                    applyStatusBarPadding(true);
                    onVisibilityChanged(false);
                } else {
                    // In portrait, the request flag is cleared and the scroll view returns to
                    // parentContainer.
                    toggleRequested = false;
                    disableImmersiveMode();
                    activity.showContentView(parentContainer, scrollView);
                    // A showing popup is dismissed and the player-card task is scheduled.
                    // PopupStateListener.onDismiss may then run it at once and clear it.
                    if (popupShowing) {
                        if (popup != null) {
                            popup.dismiss();
                            this.popup = null;
                            if (playerCardRunnable == null) {
                                playerCardRunnable = new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void run() {
                                        if (changeQuickRedirect != null) {
                                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13430, new Class[0], Void.TYPE);
                                            if (proxyResult.isSupported) {
                                                return;
                                            }
                                        }
                                        if (playerCardView != null) {
                                            matchesUrl(playerCardView.getCurrentPlayerId());
                                        }
                                    }
                                };
                            }
                            // Removing before posting keeps at most one pending run of the task on
                            // the switch icon.
                            switchIcon.removeCallbacks(playerCardRunnable);
                            switchIcon.postDelayed(playerCardRunnable, 100000L);
                        }
                    }
                    applyStatusBarPadding(false);
                    onVisibilityChanged(true);
                }
            }
        }
    }

    /**
     * Returns true only after server time has passed matchTime and the activity has not finished
     * loading. Example: with matchTime 1000, a server time of 1500 and loading still underway give
     * true, while a server time of 900 gives false.
     */
    private boolean needsFullscreenRefresh() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13418, new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        boolean needsRefresh = false;
        if (ConfigManager.getServerTime() > matchTime) {
            DetailActivity activity = (DetailActivity) getActivity();
            if (activity == null) {
                // Without an activity, the answer defaults to true.
                return true;
            }
            needsRefresh = !activity.isFinishedLoading();
        }
        return needsRefresh;
    }

    private void startStatistics() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13419, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        DetailActivity activity = detailActivity;
        if (activity != null) {
            // pageUrl is refreshed from the activity's origin before reporting; no enter event is
            // sent when the origin equals statsUrl.
            pageUrl = activity.getFrom();
            if (!TextUtils.equals(pageUrl, statsUrl)) {
                String viewType = activity.getHeadSectionStyle2();
                StatisticsReporter.report("综合内页", "进入页面", new StatisticsParams(matchId, null, activity.getType2(), pageUrl, team1Name, team2Name, null, statsUrl).setViewType(viewType).setTag(getTabTitle()));
            }
        }
    }

    private void stopStatistics() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13420, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // The page duration runs from timestamp, which is set at each start, so each exit report
        // covers only the latest visible stretch.
        String duration = StatisticsReporter.getDuration(timestamp, System.currentTimeMillis());
        DetailActivity activity = detailActivity;
        if (activity != null) {
            pageUrl = activity.getFrom();
            String viewType = activity.getHeadSectionStyle2();
            StatisticsReporter.report("综合内页", "退出页面", new StatisticsParams(matchId, null, activity.getType2(), pageUrl, team1Name, team2Name, duration, statsUrl).setViewType(viewType));
            // After reporting, the activity's discussion key is set to statsUrl.
            activity.setDiscussKey(statsUrl);
        }
    }

    @Override
    public void onDestroyViewLazy() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13423, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.onDestroyViewLazy();
        // Stops polling, drops any pending player-card task and dismisses the popup, so none of
        // them outlives the view.
        loopTask.stop();
        if (switchIcon != null) {
            switchIcon.removeCallbacks(playerCardRunnable);
        }
        if (popup != null) {
            popup.dismiss();
            this.popup = null;
        }
    }

    @Override
    public boolean matchesUrl(String url) {
        // Returns false for every url; playerCardRunnable calls this with the current player id.
        return false;
    }

    /**
     * Gathers host players, then visitor players, that have a redirect url. The list is kept only
     * if one of their ids matches url, ignoring spaces and letter case; otherwise it comes back
     * empty.
     */
    private List<PopupPlayerInfo> buildPlayerList(@NonNull String url) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 13428, new Class[]{String.class}, List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        boolean foundMatch = false;
        // Spaces are stripped from url here and from each id below. Example: url "12 34" matches a
        // player whose id is "1234".
        url = url.replaceAll(" ","");
        List<PopupPlayerInfo> playerInfoList = new ArrayList<>();
        List<FootballData> list = new ArrayList<>();
        if (dataAdapter.getHostDatas() != null) {
            list.addAll(dataAdapter.getHostDatas());
        }
        if (dataAdapter.getVisitDatas() != null) {
            list.addAll(dataAdapter.getVisitDatas());
        }
        Iterator async = list.iterator();
        while (async.hasNext()) {
            FootballData player = (FootballData) async.next();
            if (!TextUtils.isEmpty(player.redirect_url)) {
                PopupPlayerInfo info = new PopupPlayerInfo();
                info.id = player.player_id;
                info.player_name_cn = player.player_name_cn;
                info.redirect_url = player.redirect_url;
                playerInfoList.add(info);
                //用一个flag记录遍历时获得的ID是否有和当前的id相同的
                if (!foundMatch && !TextUtils.isEmpty(info.id) && url.equalsIgnoreCase(info.id.replaceAll(" ", ""))) {
                    foundMatch = true;
                }
            }
        }
        // No match clears the list, so callers get either every linkable player or none.
        if (!foundMatch) {
            playerInfoList.clear();
        }
        return playerInfoList;
    }
}

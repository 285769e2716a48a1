/*
 * Turns a server snapshot of live matches (AllBean) into grouped, sorted maps for the match list,
 * and applies live score updates to it. refreshData parses each raw match row and drops rows
 * rejected by the league and content filters, counting them. It sorts the kept rows into top,
 * in-progress, not-started, finished and delayed buckets, fills league-grouped maps and per-tab
 * league statistics, then posts AllMatchDataChangeEvent. updateEvent runs on a serial executor: it
 * patches stored rows in place, compares scores with a per-match cache to build goal
 * notifications, reruns refreshData with event types and posts a GoalEvent. Filter state comes
 * from preferences and a cache database in the constructor, and the reset methods clear it.
 */
package com.valrilio.az.ui.contollers.live.all.helper;

import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.DatabaseProvider;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.entries.event.AllMatchDataChangeEvent;
import com.valrilio.az.entries.event.GoalEvent;
import com.valrilio.az.entries.live.AllBean;
import com.valrilio.az.entries.live.DBMatchScheduleRecorder;
import com.valrilio.az.entries.live.EventBean;
import com.valrilio.az.entries.live.LeagueBean;
import com.valrilio.az.entries.live.MatchBean;
import com.valrilio.az.entries.live.MatchScorningInfo;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Single shared instance that fills the maps it inherits from MatchListFilter (allMatches, mMap,
 * mMatchMap and the section maps) on every refresh.
 */
public class MatchScheduleManager extends MatchListFilter {

    /**
     * True only between clearing and refilling the two public league maps in refreshData, so a
     * reader seeing true knows those maps are incomplete.
     */
    public static boolean refreshing;
    public static boolean hasPendingChange = false;

    /**
     * Latest snapshot given to refreshData; updateEvent reads its rows and mutates them, and
     * resetAndRefresh rebuilds from it.
     */
    public AllBean allBean;
    public static boolean scheduleEnabled = true;
    /**
     * Created eagerly at class load, so the constructor's preference and database reads happen
     * then; it runs before defaultSchedule below is initialised and must not read it.
     */
    private static final MatchScheduleManager instance = new MatchScheduleManager();
    /**
     * Used only by collectGoalEvents to fetch the match ids that are always eligible for goal
     * notifications.
     */
    private final OPRecordDao matchDao;
    /**
     * Restored from record storage and passed to isFilterCheckContent for rows whose index 19 is
     * "1" or "2"; clearFilterPrefs resets all three.
     */
    public boolean onlySeePlan, onlySeeBigData, onlySeeVip;
    /**
     * One event instance is reused for every post at the end of refreshData.
     */
    private AllMatchDataChangeEvent changeEvent;
    /**
     * Reset to 0 at the start of each refresh and incremented by isFilterBaskballlMatch for the
     * basketball rows it rejects in its first two branches.
     */
    private int hiddenCount; //被过滤的赛事数量 显示在顶部
    /**
     * Derived at the end of refreshData: in default-schedule mode it is the pass's local hidden
     * count, otherwise that count minus the field above; e.g. 10 rows hidden in the pass with 3
     * counted by the basketball hook gives 7.
     */
    public static int filteredCount; //被过滤的赛事数量 显示在顶部

    /**
     * Returns the cached static flag without re-reading storage; setScheduleDefault updates both
     * the cache and storage.
     */
    public static boolean isScheduleDefault() {
        return defaultSchedule;
    }
    /**
     * Read once from record storage when the class loads.
     */
    private static boolean defaultSchedule = LocalStorageProvider.recordStorage().get("match_schedule_default", false);

    private MatchScheduleManager() {
        matchDao = new OPRecordDao(App.getContext());
        onlySeePlan = LocalStorageProvider.recordStorage().get("match_schedule_only_see_plan_boolean", false);
        onlySeeBigData = LocalStorageProvider.recordStorage().get("match_schedule_only_see_big_data_boolean", false);
        onlySeeVip = LocalStorageProvider.recordStorage().get("match_schedule_only_see_vip_boolean", false);
        changeEvent = new AllMatchDataChangeEvent();
        // Synchronized wrappers, because these maps are read from the UI while refreshData
        // replaces their contents on a worker thread.
        leagueMatches = Collections.synchronizedMap(new ArrayMap2<>());
        shamLeagueMatches = Collections.synchronizedMap(new ArrayMap2<>());

        // Keeps loadSchedule in step with the "match_load_schedule" settings key, so a settings
        // change affects the next filter pass without rebuilding this object.
        preferenceListener = (sharedPreferences, key) -> {
            if (TextUtils.equals(key, "match_load_schedule")) {
                loadSchedule = LocalStorageProvider.settingsStorage().get("match_load_schedule", false);
            }
        };
        // Maps match id to the last score value seen in an update; updateEvent compares each new
        // value with it to detect goals.
        goalCountCache = new ConcurrentHashMap<>();
        //缓存 筛选状态
        mFilterLeauges = DatabaseProvider.getCacheExecutor(App.getContext()).findAll(DBMatchScheduleRecorder.class);
        mFilterTab = LocalStorageProvider.settingsStorage().get("match_schedule_tab", "");
        mFilterMatchTab = LocalStorageProvider.settingsStorage().get("match_schedule_type_tab", "");
        // Initial value read before the listener is registered; from then on only the listener or
        // clearFilter changes it.
        loadSchedule = LocalStorageProvider.settingsStorage().get("match_load_schedule", false);
        LocalStorageProvider.settingsStorage().register(preferenceListener);
    }

    public static MatchScheduleManager getInstance() {
        return instance;
    }

    /**
     * League name to its sorted matches, filled in sortLeagues order; rebuilt on every refresh.
     */
    public Map<String, List<MatchBean>> leagueMatches;
    /**
     * Same shape as leagueMatches, but holds only rows whose state is in STATE_PLAYING.
     */
    public Map<String, List<MatchBean>> shamLeagueMatches;

    /**
     * Held in a field so the registered listener stays referenced for the object's lifetime.
     */
    SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

    /**
     * Entry point for a new snapshot: from the main thread the rebuild is queued on
     * serialExecutorJ and this returns at once; from any other thread it runs inline. Passing null
     * params means no match gets an event type.
     */
    @Override
    public void refreshData(AllBean allData) {
        // 如果当前是主线程
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // 通过线程池执行刷新数据的方法
            ThreadPools.serialExecutorJ.execute(new Runnable() {
                @Override
                public void run() {
                    refreshData(allData, null);
                }
            });
        } else {
            // 否则在当前线程中直接执行刷新数据的方法
            refreshData(allData, null);
        }
    }

   private Map<String, Integer> goalCountCache;
    /**
     * When false, isFilterBaskballlMatch hides every basketball row whose league is not level 1.
     */
    private boolean loadSchedule;

    /**
     * Synchronized, so rebuilds from either executor never interleave. params maps match id to
     * event type from updateEvent. A null snapshot is ignored; any exception is logged and the
     * rest of the rebuild is skipped.
     */
    private synchronized void refreshData(AllBean v, Map<String, String> params) {
        if (v == null) {
            return;
        }
        try {
            // Stored before parsing so updateEvent and resetAndRefresh work on this snapshot even
            // if the rebuild fails later.
            allBean = v;
            tBasketballCompetitiveMatches = allBean.getCompetitiveMatches();
            // Local maps are filled first and only copied into the public fields once sorted, so
            // the public maps are cleared for as short a time as possible.
            final ConcurrentHashMap<String, List<MatchBean>> leagueMatches = new ConcurrentHashMap<>();
            final ConcurrentHashMap<String, List<MatchBean>> shamLeagueMatches = new ConcurrentHashMap<>();

            ArrayList<LeagueBean> leagueList = new ArrayList<>();
            ArrayList<LeagueBean> shamLeagueList = new ArrayList<>();
            // Resets the field counter before the loop, because the filter hooks called in the
            // loop increment it.
            this.hiddenCount = 0;
            List<List<Object>> matches = v.getMatches();
            Map<String, List<String>> leagues = v.getLeagues();
            // These inherited caches are refilled during the statistics step, so they are cleared
            // once per pass.
            leaugeMatch.clear();
            leaugeMatch2.clear();
            hotBasketballSeeLeagueMatch.clear();
            hotBasketballLeagueMatch.clear();
            List<MatchBean> waitList = new ArrayList<>();
            List<MatchBean> beginList = new ArrayList<>();
            List<MatchBean> shamBeginList = new ArrayList<>();
            List<MatchBean> overList = new ArrayList<>();
            List<MatchBean> delayList = new ArrayList<>();
            List<MatchBean> topList = new ArrayList<>();
            // 所有赛事
            Map<String, List<String>> tMatchMap = new HashMap<>();
            // 一级
            Map<String, List<String>> top1Matches = new HashMap<>();
            Map<String, List<String>> tCompetitiveMatches = new HashMap<>();
            Map<String, List<String>> tNorthnMatches = new HashMap<>();
            // 足球赛程
            Map<String, List<String>> tSoccerMatches = new HashMap<>();
            // 篮球赛程
            Map<String, List<String>> tbasketBallMatches = new HashMap<>();
            // 电竞赛程
            Map<String, List<String>> tGamesMatches = new HashMap<>();
            mMatchMap.clear();
            // Counts every row dropped in this pass, by either the league filter or the content
            // filter.
            int hiddenCount = 0;
            List<String> filterLeauges = getFilterLeauges();

            // Each row is a positional list: index 0 match id, 1 league id, 2 state, 3 date, 19
            // sport type, 29 pinned flag.
            for (int i = 0, size = matches.size(); i < size; i++) {
                MatchBean mb = new MatchBean();
                List<Object> item = matches.get(i);
                String matchId = getValue(item, 0);
                mb.setMatchId(matchId);
                if (params != null) {
                    mb.setEventType(params.get(matchId));
                }
                String leagueId = getValue(item, 1);
                // League info is a positional list: index 0 name, 4 level, 5 colour, 6 the second
                // LeagueBean argument.
                List<String> ln = leagues.get(leagueId);
                String leagueLevel = getValue(ln, 4);
                // Only the string "1" means level 1; anything else, including a missing league
                // entry, gives 2.
                int level = "1".equals(leagueLevel) ? 1 : 2;
                boolean top1 = level == 1;
                // Tab statistics are gathered before filtering, so tab counts include rows that
                // are then hidden.
                statisticsNumForTabLeauge(leagues, tMatchMap, top1Matches, tCompetitiveMatches, tNorthnMatches,
                        tSoccerMatches, item, leagueId, tbasketBallMatches, tGamesMatches, top1, tBasketballCompetitiveMatches);
                // A rejected row is counted and skipped before it reaches any bucket, league map
                // or mMatchMap.
                boolean filterLeague = isFilterMatch(filterLeauges, item, leagueId, top1);
                if (filterLeague) {
                    hiddenCount++;
                    continue;
                }
                String type = getValue(item, 19);
                // The only-see content filters apply only to type "1" or "2"; other types skip
                // this check.
                if (TextUtils.equals("1", type) || TextUtils.equals("2", type)) {
                    boolean match = isFilterCheckContent(item, onlySeePlan, onlySeeBigData, onlySeeVip);
                    if (match) {
                        hiddenCount++;
                        continue;
                    }
                }
                List<String> leagueInfo = leagues.get(leagueId);
                String leagueName = getValue(leagueInfo, 0);
                mb.setLeaugeName(leagueName);
                String matchDate = getValue(item, 3);
                mb.setMatchDate(matchDate);
                mb.setLeaugeColor(getValue(leagueInfo, 5));
                mb.setMatch(item);
                String randLetter = d.a.a.a.c_2.a(leagueName, "");
                mb.setSpell(randLetter);
                // The first character becomes the league letter used by sortLeagues; it stays
                // empty when the spelling is null or empty.
                String letter = "";
                if (randLetter != null && randLetter.length() > 0)
                    letter = randLetter.substring(0, 1);
                LeagueBean leaugeBean = new LeagueBean(leagueName, getValue(leagueInfo, 6), letter, randLetter);

                // Every kept row goes into the full league map; in-progress rows are also added to
                // the sham map below.
                addMatchToLeague(leagueMatches, leagueList, mb, leaugeBean);

                String matchId2 = getValue(item, 0);
                // Stores the same row list object that allBean holds, so updateMatchFields editing
                // it through mMatchMap also changes the snapshot's row.
                mMatchMap.put(matchId2, item);
                String matchState = getValue(item, 2);
                boolean top = "1".equals(getValue(item, 29));
                // State "1" rows are not started; pinned ones go only to topList, the rest to
                // waitList.
                if (TextUtils.equals(matchState, "1")) {
                    mb.setState(0);
                    if (top) {
                        topList.add(mb);
                    } else {
                        waitList.add(mb);
                    }
                } else if (STATE_PLAYING.contains(matchState)) {
                    mb.setState(1);
                    beginList.add(mb);
                    if (top) {
                        topList.add(mb);
                    } else {
                        shamBeginList.add(mb);
                    }
                    addMatchToLeague(shamLeagueMatches, shamLeagueList, mb, leaugeBean);
                } else if (TextUtils.equals(matchState, "8")) { //完场
                    mb.setState(2);
                    overList.add(mb);
                } else if (STATE_DELAY.contains(matchState)) { //延期
                    mb.setState(3);
                    delayList.add(mb);
                }
            }
            if (isScheduleDefault()) {
                filteredCount = hiddenCount;
            } else {
                filteredCount = hiddenCount - this.hiddenCount;
            }
            // Each bucket is sorted separately, so the order of waitList and shamBeginList is
            // fixed before they are joined below.
            MatchListFilter.sortByStateAndDateForLeague(beginList);
            MatchListFilter.sortByStateAndDateForLeague(shamBeginList);
            MatchListFilter.sortByStateAndDateForLeague(waitList);
            MatchListFilter.sortByStateAndDateForLeague(topList);

            refreshing = true;
            this.leagueMatches.clear();
            sortAndCollectLeagues(leagueMatches, leagueList, this.leagueMatches);

            this.shamLeagueMatches.clear();
            sortAndCollectLeagues(shamLeagueMatches, shamLeagueList, this.shamLeagueMatches);
            refreshing = false;

            beginMatches.clear();
            shamBeginMatches.clear();
            overMatches.clear();
            overTitle.clear();
            topMatches.clear();
            // Not-started rows are appended after the sorted in-progress rows, so in-progress
            // matches come first within the "1," section.
            shamBeginList.addAll(waitList);
            MatchListFilter.makeSectionList("1,", beginMatches, beginList);
            MatchListFilter.makeSectionList("1,", shamBeginMatches, shamBeginList);
            // Delayed rows are merged into the finished list and the whole list is re-sorted
            // before it becomes the "3," section.
            overList.addAll(delayList);
            MatchListFilter.sortByStateAndDateForLeague(overList);
            MatchListFilter.makeSectionList("3,", overMatches, overList);
            // 列表的顺序：置顶、进行中及未开赛、已结束
            allMatches.clear();
            // The keys carry numeric prefixes ("0,", "1,", "3,") marking the pinned, active and
            // finished sections in that order.
            if (!CollectionUtils.isEmpty(topList)) { // 把置顶的放在开头
                topMatches.put("0,置顶", topList);
                allMatches.putAll(topMatches);
            }
            // shamBeginList now also holds the not-started rows, so this section appears if either
            // group has rows.
            if (!shamBeginList.isEmpty()) {
                allMatches.putAll(shamBeginMatches);
            }

            if (!overList.isEmpty()) {//完场标签
                // An empty list under the "3,已结束" key acts as a header entry ahead of the finished
                // section.
                overTitle.put("3,已结束", new ArrayList<>());
                allMatches.putAll(overTitle);
                allMatches.putAll(overMatches);
            }

            // Tab name to the league statistics gathered in the loop; the basketball competitive
            // entry is the map taken directly from the snapshot.
            mMap.clear();
            mMap.put("全部", tMatchMap);
            mMap.put("一级", top1Matches);
            mMap.put(MatchListFilter.SCREEN_COMPETITIVE, tCompetitiveMatches);
            mMap.put(MatchListFilter.SCREEN_BASKETBALL_COMPETITIVE, tBasketballCompetitiveMatches);
            mMap.put(MatchListFilter.SCREEN_NORTH, tNorthnMatches);
            mMap.put(MatchListFilter.SCREEN_FOOTBALL, tSoccerMatches);
            mMap.put("篮球", tbasketBallMatches);
            mMap.put("电竞", tGamesMatches);
            // Posted only after every map is rebuilt, so subscribers see a complete state.
            EventBus.getDefault().post(changeEvent);
        } catch (Exception e) {
            Logger.error("CommMatchAdapter", e.getMessage());
        }
    }



    /**
     * 是否是篮球的简单筛选
     */
    @Override
    public boolean isFilterBaskballlMatch(List<String> filterLeauges, List<Object> item, String leagueId, boolean top1) {
        // Without loaded schedule filters, only level-1 leagues are shown, and the filter list and
        // tab are ignored.
        if (!loadSchedule) {
            if (!top1) {
                hiddenCount++;
            }
            return !top1;
        }
        // A non-null filter list acts as an allow list; a null list skips this check.
        if (filterLeauges != null) {
            if (!filterLeauges.contains(leagueId)) {
                hiddenCount++;
                return true;
            }
        }
        // 篮球主页筛选
        if (tBasketballCompetitiveMatches.containsKey(leagueId)) {
            if (TextUtils.equals(mFilterTab, MatchListFilter.SCREEN_COMPETITIVE)) {
                if (filterLeauges != null && filterLeauges.contains(leagueId) && !TextUtils.isEmpty(getValue(item, 10, 0))) {

                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否是足球的简单筛选
     */
    @Override
    public boolean isFilterFootballMatch(List<String> filterLeauges, List<Object> item, String leagueId) {
        String top1Status;
        if (filterLeauges != null && !filterLeauges.isEmpty()) {
            top1Status = getValue(item, 9);
            if (filterLeauges != null && !filterLeauges.isEmpty()) {
                if (mFilterTab != null) {
                    // Under "全部" the selected leagues apply unless
                    // MatchScheduleHelper.isFootballAll() is true, in which case every row is
                    // kept.
                    if (TextUtils.equals(mFilterTab, "全部")) {//全部
                        if (MatchScheduleHelper.isFootballAll()) {

                        } else {
                            if (!filterLeauges.contains(leagueId)) {
                                return true;
                            }
                        }

                    } else if (TextUtils.equals(mFilterTab, "一级")) {

                        // Level tab: with isFootballAll() and index 9 equal to "1" the row is
                        // kept; otherwise it needs both a selected league and "1". Example:
                        // isFootballAll() true and index 9 "0" falls to the else branch and is
                        // hidden.
                        if (MatchScheduleHelper.isFootballAll() && TextUtils.equals("1", top1Status)) {

                        } else {
                            if (!filterLeauges.contains(leagueId) || !TextUtils.equals("1", top1Status)) {
                                return true;
                            }
                        }

                    } else if (TextUtils.equals(mFilterTab, MatchListFilter.SCREEN_COMPETITIVE)) {

                        // The competitive, north and football tabs follow the same pattern, each
                        // testing its own sub-index (0, 1, 2) of the list at index 10 for a
                        // non-empty value.
                        String matchJingCai = getValue(item, 10, 0);
                        if (MatchScheduleHelper.isFootballAll() && !TextUtils.isEmpty(matchJingCai)) {

                        } else {
                            if (!filterLeauges.contains(leagueId) || TextUtils.isEmpty(matchJingCai)) {
                                return true;
                            }
                        }

                    } else if (TextUtils.equals(mFilterTab, MatchListFilter.SCREEN_NORTH)) {

                        String northStatus = getValue(item, 10, 1);
                        if (MatchScheduleHelper.isFootballAll() && !TextUtils.isEmpty(northStatus)) {

                        } else {
                            if (!filterLeauges.contains(leagueId) || TextUtils.isEmpty(northStatus)) {
                                return true;
                            }
                        }

                    } else if (TextUtils.equals(mFilterTab, MatchListFilter.SCREEN_FOOTBALL)) {//足球

                        String footBollStatus = getValue(item, 10, 2);
                        if (MatchScheduleHelper.isFootballAll() && !TextUtils.isEmpty(footBollStatus)) {

                        } else {
                            if (!filterLeauges.contains(leagueId) || TextUtils.isEmpty(footBollStatus)) {//足球
                                return true;
                            }
                        }

                    }
                }
            } else if (!TextUtils.equals(mFilterTab, "全部")) {//全部
                if (TextUtils.equals(mFilterTab, "一级")) {

                    if (!TextUtils.equals("1", top1Status)) {
                        return true;
                    }
                } else if (TextUtils.equals(mFilterTab, MatchListFilter.SCREEN_COMPETITIVE)) {

                    String matchJingCai = getValue(item, 10, 0);
                    if (TextUtils.isEmpty(matchJingCai)) {
                        return true;
                    }
                } else if (TextUtils.equals(mFilterTab, MatchListFilter.SCREEN_NORTH)) {

                    String northStatus = getValue(item, 10, 1);
                    if (TextUtils.isEmpty(northStatus)) {
                        return true;
                    }
                } else if (TextUtils.equals(mFilterTab, MatchListFilter.SCREEN_FOOTBALL)) {//足球

                    String footBollStatus = getValue(item, 10, 2);
                    if (TextUtils.isEmpty(footBollStatus)) {//足球
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Applies a live update. It returns at once for a null event, empty data or no snapshot yet;
     * otherwise all work runs on serialExecutorI, so this returns before the update is applied.
     */
    public void updateEvent(EventBean event) {
        if (event == null) {
            return;
        }
        final Map<String, String> eventTypes = new HashMap<>();
        final List data = event.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        AllBean currentAll = allBean;
        if (currentAll == null || currentAll.getMatches() == null || currentAll.getMatches().isEmpty()) {
            return;
        }
        //新线程执行
        ThreadPools.serialExecutorI.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //处理比分跟时间
                    long expiry = event.getExpire() * 1000L;
                    ArrayList<MatchScorningInfo> infos = new ArrayList<>();
                    List<List<Object>> matches = allBean.getMatches();
                    for (int i = 0; i < data.size(); i++) {
                        // Each change entry is positional: index 0 match id, 8 score value.
                        List<Object> itemChanged = (List<Object>) data.get(i);
                        String key = getValue(itemChanged, 0);
                        String scoreValue = getValue(itemChanged, 8);
                        int score = 0;
                        try {
                            // A missing or non-numeric score counts as 0.
                            score = Integer.parseInt(scoreValue);
                        } catch (Exception e) {
                            //ignore;
                        }
                        Integer oldScore = goalCountCache.get(key);
                        // The cache is updated before the comparisons below, so the next update is
                        // compared with this one.
                        goalCountCache.put(key, score);

                        // Fields are patched first so collectGoalEvents reads team names and
                        // scores from the updated row.
                        updateMatchFields(matches, itemChanged, key, score, oldScore);
                        collectGoalEvents(eventTypes, expiry, infos, matches, itemChanged, key, score, oldScore);
                    }
                    // Rebuilds on this executor thread with the collected event types, after all
                    // entries are applied, so the list and the GoalEvent reflect the same data.
                    refreshData(allBean, eventTypes);
                    //进球推送

                    if (!infos.isEmpty()) {
                        EventBus.getDefault().post(new GoalEvent(infos));
                    }
                } catch (Exception e) {
                    Logger.error("CommMatchAdapter", e.getMessage());
                }

            }
        });

    }


    /** 辅助方法：检查列表是否存在特定 ID */
    private boolean listContains(List<String> list, String id) {
        return list.contains(id);
    }

    /** 联赛列表为空时视为全部联赛 */
    private boolean isAllowedLeague(List<String> list, String id) {
        if (list.isEmpty()) {
            return true;
        }
        return list.contains(id);
    }

    /** 排序并收集联赛赛事 */
    private void sortAndCollectLeagues(Map<String, List<MatchBean>> tempMap, ArrayList<LeagueBean> leagueList, Map<String, List<MatchBean>> finalMap) {
        if (!tempMap.isEmpty()) {
            for (List<MatchBean> matches : tempMap.values()) {
                MatchListFilter.sortByStateAndDateForLeague(matches);
            }
        }
        sortLeagues(leagueList, tempMap);
        for (LeagueBean leagueBean : leagueList) {
            List<MatchBean> matchBeans = tempMap.get(leagueBean.getName());
            if (!CollectionUtils.isEmpty(matchBeans)) {
                finalMap.put(leagueBean.getName(), matchBeans);
            }
        }
    }

    /** 添加赛事到联赛 */
    private void addMatchToLeague(Map<String, List<MatchBean>> tempMap, ArrayList<LeagueBean> leagueList, MatchBean mb, @NonNull LeagueBean leagueBean) {
        if (!leagueList.contains(leagueBean)) {
            leagueList.add(leagueBean);
        }
        List<MatchBean> matchList = tempMap.get(leagueBean.getName());
        if (matchList == null) {
            matchList = new ArrayList<>();
            matchList.add(mb);
            tempMap.put(leagueBean.getName(), matchList);
        } else {
            matchList.add(mb);
        }
    }

    /** 联赛排序逻辑 */
    private void sortLeagues(ArrayList<LeagueBean> leagues, final Map<String, List<MatchBean>> tempMap) {
        Collections.sort(leagues, new Comparator<LeagueBean>() {
            @Override
            public int compare(LeagueBean o1, LeagueBean o2) {
                List<MatchBean> o1Matches = tempMap.get(o1.getName());
                List<MatchBean> o2Matches = tempMap.get(o2.getName());
                if (CollectionUtils.isEmpty(o1Matches) || CollectionUtils.isEmpty(o2Matches)) {
                    if (!CollectionUtils.isEmpty(o1Matches) && CollectionUtils.isEmpty(o2Matches)) {
                        return -1;
                    } else if (CollectionUtils.isEmpty(o1Matches) && !CollectionUtils.isEmpty(o2Matches)) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
                // After sortAndCollectLeagues has sorted each list, element 0 is the league's
                // leading match.
                MatchBean o1top = o1Matches.get(0);
                MatchBean o2top = o2Matches.get(0);
                int o1state = MatchListFilter.getChangeState(o1top);
                int o2state = MatchListFilter.getChangeState(o2top);
                boolean flag1 = o1.isHotSales() && o1state <= 1;
                boolean flag2 = o2.isHotSales() && o2state <= 1;
                if (flag1 && flag2) {
                    return MatchListFilter.compareWithStateTimeLotteryLeague(o1top, o2top, false);
                } else if (flag1 && !flag2) {
                    return -1;
                } else if (!flag1 && flag2) {
                    return 1;
                } else {
                    // An empty letter sorts before any non-empty one.
                    int compareResult = o1.getLetter().compareTo(o2.getLetter());
                    if (compareResult != 0) return compareResult;
                    return MatchListFilter.compareWithStateTimeLotteryLeague(o1top, o2top, false);
                }
            }
        });
    }

    /** 进球事件处理逻辑 */
    private synchronized void collectGoalEvents(Map<String, String> eventTypes, long expiry, ArrayList<MatchScorningInfo> infos, List<List<Object>> matches, List<Object> itemChanged, String key, int score, Integer oldScore) {
        if (oldScore == null || oldScore.intValue() != score) {
            List<String> filterLeauges = getFilterLeauges();
            String leagueId;
            String matchTime;
            String type;
            String redCard;
            List<Object> item = mMatchMap.get(key);
            // mMatchMap holds only rows kept by the last refresh, so hidden or unknown matches
            // never produce notifications.
            if (item == null) return;
            try {
                leagueId = getValue(item, 1);
                matchTime = getValue(itemChanged, 1);
                String matchName = getValue(itemChanged, 6);
                type = getValue(itemChanged, 7);
                redCard = getValue(itemChanged, 13);
                // Type "0" adds neither an event type nor a notification.
                if (TextUtils.equals("0", type)) {
                    return;
                }
                // Updates whose expiry is not later than the current server time are dropped.
                if (expiry <= ConfigManager.getServerTime()) {
                    return;
                }
                // Recorded before the scope checks, so the rebuild marks the match even when no
                // notification is added.
                eventTypes.put(key, type);

                List<String> aleardyList = matchDao.listType3Extras();
                String filterType = getValue(item, 19);
                // Sport type "1" rows: red-card types "2" and "12" use their own scope setting.
                // Scope 1 notifies only for ids in the stored list; any other scope also allows
                // rows from selected leagues.
                if (TextUtils.equals("1", filterType)) {
                    int scoringIndex = 0;
                    if (TextUtils.equals("2", type) || TextUtils.equals("12", type)) {
                        scoringIndex = LocalStorageProvider.settingsStorage().get("setting_int_all_red_card_tip_scope_index", 0);
                    } else {
                        scoringIndex = LocalStorageProvider.settingsStorage().get("setting_int_all_tip_scope_index", 0);
                    }
                    if (scoringIndex == 1) {
                        if (listContains(aleardyList, key)) {
                            addScoringInfo(infos, item, matchTime, matchName, type, redCard);
                        }
                    } else {
                        if (isAllowedLeague(filterLeauges, leagueId) || listContains(aleardyList, key)) {
                            addScoringInfo(infos, item, matchTime, matchName, type, redCard);
                        }
                    }
                } else if (TextUtils.equals("2", filterType)) {
                    // Sport type "2" uses its own scope setting, which defaults to 1 (stored ids
                    // only).
                    int basketTipScopeIndex = LocalStorageProvider.settingsStorage().get("setting_int_all_basket_tip_scope_index", 1);
                    if (basketTipScopeIndex == 1) {
                        if (listContains(aleardyList, key)) {
                            addScoringInfo(infos, item, matchTime, matchName, type, redCard);
                        }
                    } else {
                        if (isAllowedLeague(filterLeauges, leagueId) || listContains(aleardyList, key)) {
                            addScoringInfo(infos, item, matchTime, matchName, type, redCard);
                        }
                    }
                } else if (TextUtils.equals("3", filterType)) {
                    // Sport type "3" has no scope setting; selected leagues or stored ids qualify.
                    // Other types produce no notification.
                    if (isAllowedLeague(filterLeauges, leagueId) || listContains(aleardyList, key)) {
                        addScoringInfo(infos, item, matchTime, matchName, type, redCard);
                    }
                }
            } catch (Exception e) {
                Logger.error("CommMatchAdapter", e.getMessage());
            }
        }

    }

    /** 更新赛事字段 */
    private synchronized void updateMatchFields(List<List<Object>> matches, List<Object> itemChanged, String key, int score, Integer oldScore) {
        if (oldScore == null || oldScore.intValue() < score) {
            List<Object> item = mMatchMap.get(key);
            if (item == null) return;
            try {
                String homeGoal = getValue(itemChanged, 1);
                String awayGoal = getValue(itemChanged, 2);
                String matchMinute = getValue(itemChanged, 6);

                MatchListFilter.setValue(item, 5, MatchListFilter.getObjValue(itemChanged, 3));
                MatchListFilter.setValue(item, 6, MatchListFilter.getObjValue(itemChanged, 4));
                String temp = getValue(itemChanged, 5);
                // Index 1 of the change goes into index 2 of the row, the position refreshData
                // reads as match state.
                MatchListFilter.setValue(item, 2, homeGoal);
                MatchListFilter.setValue(item, 4, awayGoal);
                MatchListFilter.setValue(item, 17, matchMinute);
                MatchListFilter.setValue(item, 8, temp);
                MatchListFilter.setValue(item, 20, MatchListFilter.getValue(itemChanged, 12));
                MatchListFilter.setValue(item, 26, MatchListFilter.getValue(itemChanged, 14));
                MatchListFilter.setValue(item, 27, MatchListFilter.getValue(itemChanged, 15));
                MatchListFilter.setValue(item, 29, MatchListFilter.getValue(itemChanged, 16));
                MatchListFilter.setValue(item, 30, MatchListFilter.getValue(itemChanged, 17));
                Object teamValue = MatchListFilter.getObjValue(itemChanged, 18);
                if (teamValue instanceof List) {
                    if (!CollectionUtils.isEmpty((List) teamValue)) {
                        MatchListFilter.setValue(item, 31, teamValue);
                    }
                }
                Object weatherValue = MatchListFilter.getObjValue(itemChanged, 19);
                if (weatherValue instanceof List) {
                    if (!CollectionUtils.isEmpty((List) weatherValue)) {
                        MatchListFilter.setValue(item, 32, weatherValue);
                    }
                }
                // The row's list at index 7 is edited in place, and only for non-empty incoming
                // values, so a blank field keeps the old value.
                Object ticketValue = MatchListFilter.getObjValue(item, 7);
                List<Object> ticket = null;
                if (ticketValue != null && ticketValue instanceof List) {
                    ticket = (List) ticketValue;
                    String spf = getValue(itemChanged, 9);
                    String asiaoffs = getValue(itemChanged, 10);
                    String bs = getValue(itemChanged, 11);
                    if (!TextUtils.isEmpty(spf)) {
                        MatchListFilter.setValue(ticket, 0, spf);
                    }
                    if (!TextUtils.isEmpty(asiaoffs)) {
                        MatchListFilter.setValue(ticket, 1, asiaoffs);
                    }
                    if (!TextUtils.isEmpty(bs)) {
                        MatchListFilter.setValue(ticket, 2, bs);
                    }
                }
            } catch (Exception e) {
                Logger.error("CommMatchAdapter", e.getMessage());
            }
        }
    }

    /**
     * Maps type codes to notification types ("1"→1, "11"→2, "2"→3, "3"→4, "31"→5, "12"→6); any
     * other code adds nothing.
     */
    private void addScoringInfo(ArrayList<MatchScorningInfo> infos, List<Object> item, String matchTime, String matchName, String type, String redCard) {
        int etype = 0;
        if (TextUtils.equals("1", type)) {
            etype = 1;
        } else if (TextUtils.equals("11", type)) {
            etype = 2;
        } else if (TextUtils.equals("2", type)) {
            etype = 3;
        } else if (TextUtils.equals("12", type)) {
            etype = 6;
        } else if (TextUtils.equals("3", type)) {
            etype = 4;
        } else if (TextUtils.equals("31", type)) {
            etype = 5;
        }
        if (etype != 0) {

            String minutes = matchName;
            // With no minute text, it is derived from the row's index 4 (start seconds) and server
            // time. Example for period "2": 1250 s elapsed gives ceil(20.8) = "21", 3000 s gives
            // 50, shown as "45+".
            if (TextUtils.isEmpty(matchName)) {
                String startTime = getValue(item, 4);
                try {
                    long matchTimeSec = Long.parseLong(startTime);
                    long nowSeconds = ConfigManager.getServerTime() / 1000;
                    // 按分钟计算，超过45显示45+
                    if (TextUtils.equals(matchTime, "2")) {
                        if (nowSeconds != 0 && nowSeconds > matchTimeSec) {
                            long diff = (long) Math.ceil(((nowSeconds - matchTimeSec) * 1.0 / 60));
                            if (diff > 45) {
                                minutes = "45+";
                            } else {
                                minutes = String.valueOf(diff);
                            }
                        }
                    } else if (TextUtils.equals(matchTime, "4")) {
                        if (nowSeconds != 0 && nowSeconds > matchTimeSec) {
                            // Period "4" adds 45 to the elapsed minutes, so 1250 s gives 66 and
                            // anything above 90 gives "90+". Other periods, a zero server time or
                            // an unparsable start leave the text empty.
                            long diff = (long) (45 + Math.ceil(((nowSeconds - matchTimeSec) * 1.0 / 60)));
                            if (diff > 90) {
                                minutes = "90+";
                            } else {
                                minutes = String.valueOf(diff);
                            }
                        }

                    }
                } catch (Exception e) {
                    Logger.error("CommMatchAdapter", e.getMessage());
                }
            }

            MatchScorningInfo info = new MatchScorningInfo();
            // Team names and scores are read from sub-index 1 and 2 of the row's lists at 5 and 6,
            // the lists updateMatchFields has just replaced.
            info.setHomeTeam(MatchListFilter.getValue(item, 5, 1));
            info.setAwayTeam(MatchListFilter.getValue(item, 6, 1));
            info.setHomeScore(MatchListFilter.getValue(item, 5, 2));
            info.setAwayScore(MatchListFilter.getValue(item, 6, 2));
            info.setMatchTime(minutes);

            info.setType(etype);
            info.setMatchId(MatchListFilter.getValue(item, 0));
            info.setRedCardPlayer(redCard);
            info.setDetailUrl(MatchBean.getUrl(item));
            infos.add(info);
        }
    }

    /** 清除筛选 */
    public void clearFilter() {
        setFilter(null, null);
        loadSchedule = false;
        MatchScheduleHelper.clearStoredData();
    }

    /** 恢复默认设置，不刷新数据 */
    public void resetSelection() {
        MatchScheduleManager.setScheduleDefault(false);
        MatchScheduleHelper.resetAllPrefs();
        MatchScheduleManager.getInstance().clearFilterPrefs();
        MatchGoalFilter.getInstance().clearAll();
        MatchConditionFilter.getInstance().clear();
        MatchScheduleHelper.clearStoredData();
        MatchScheduleManager.getInstance().clearFilter();
        LocalStorageProvider.recordStorage().putAndCommit("match_schedule_quick_select_competitive", false);
        mFilterMatchTab = null;
        mFilterTab = null;
    }

    /** 恢复默认设置 */
    public void resetAndRefresh() {
        resetSelection();
        MatchScheduleManager.getInstance().refreshData(MatchScheduleManager.getInstance().allBean);
    }

    /** 清除只看筛选 */
    public void clearFilterPrefs() {
        MatchScheduleManager.getInstance().onlySeePlan = false;
        MatchScheduleManager.getInstance().onlySeeBigData = false;
        MatchScheduleManager.getInstance().onlySeeVip = false;
        LocalStorageProvider.recordStorage().putAndCommit("match_schedule_only_see_plan_boolean", false);
        LocalStorageProvider.recordStorage().putAndCommit("match_schedule_only_see_big_data_boolean", false);
        LocalStorageProvider.recordStorage().putAndCommit("match_schedule_only_see_vip_boolean", false);
    }

    /**
     * Updates the cached flag and commits it; the new value decides how filteredCount is derived
     * on the next refresh.
     */
    public static void setScheduleDefault(boolean isSchedule) {
        MatchScheduleManager.defaultSchedule = isSchedule;
        LocalStorageProvider.recordStorage().putAndCommit("match_schedule_default", isSchedule);
    }

}

/*
 * Turns a raw AllBean snapshot into sorted, sectioned match lists and per-screen league maps, and
 * merges live event rows into that snapshot. refreshData(AllBean, Map) sorts each match row by its
 * state code into not started, playing, finished or pending and delayed, drops rows the league
 * filter rejects, sections the groups, then posts a completion callback to the main thread.
 * updateEvent applies versioned event rows to mData on a serial background executor and then runs
 * the same refresh. refreshData(AllBean) moves the work off the main thread when called there.
 * mData and versions are shared across these threads.
 */
package com.valrilio.az.ui.contollers.live.all.helper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valrilio.az.entries.live.AllBean;
import com.valrilio.az.entries.live.EventBean;
import com.valrilio.az.entries.live.MatchBean;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ThreadPools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonDateMatchDataHelper extends MatchListFilter implements Serializable {

    public boolean isHasQuickSelectScreenFootball() {
        return hasQuickSelectScreenFootball;
    }

    private boolean hasQuickSelectScreenFootball;

    /**
     * Synchronized because refreshes can arrive from two different serial executors and all write
     * the same shared collections; a null snapshot returns at once and keeps the previous results.
     */
    public synchronized void refreshData(AllBean allBeans, Map<String, String> eventType) {
        if (allBeans == null) {
            return;
        }
        mData = allBeans;
        tBasketballCompetitiveMatches = allBeans.getCompetitiveMatches();
        // 数据列表
        List<List<Object>> matches = allBeans.getMatches();
        // 联赛列表
        Map<String, List<String>> leagues = allBeans.getLeagues();
        // 未开赛的数据
        List<MatchBean> beginMatch = new ArrayList<>();
        // 进行中的数据
        List<MatchBean> playingList = new ArrayList<>();
        // 进行中和未开赛的数据
        List<MatchBean> playingList2 = new ArrayList<>();
        // 已结束的数据
        List<MatchBean> overMatch = new ArrayList<>();
        // 待定和延期的数据
        List<MatchBean> delayList = new ArrayList<>();
        // Counting maps for each screen, filled for every row by statisticsNumForTabLeauge before
        // the filter runs, so matches hidden by the filter are still counted.
        Map<String, List<String>> overallfiltrateAllltrates = new HashMap<>();
        Map<String, List<String>> northFiltrateAllltrates = new HashMap<>();
        // 竞技
        Map<String, List<String>> competitiveMatches = new HashMap<>();
        // 北单
        Map<String, List<String>> bd = new HashMap<>();
        Map<String, List<String>> overallfiltrateAllltrates2 = new HashMap<>();
        Map<String, List<String>> northFiltrateAllltrates2 = new HashMap<>();
        Map<String, List<String>> competitiveMatches2 = new HashMap<>();
        // Cleared on each refresh so repeated refreshes do not pile up entries.
        leaugeMatch.clear();
        hotBasketballSeeLeagueMatch.clear();
        //需要过滤联赛
        List<String> filterLeauges = getFilterLeauges();
        for (int i = 0; i < matches.size(); i++) {
            MatchBean m = new MatchBean();
            List<Object> match = matches.get(i);
            // 联赛ID
            String leaugeId = getValue(match, 1);
            // 获取联赛
            List<String> liveLeauge = leagues.get(leaugeId);
            // A league counts as hot when field 4 of its league row is "1"; the flag feeds both
            // the counting and the filter.
            boolean isHot = TextUtils.equals("1", getValue(liveLeauge, 4));
            // 比赛Id
            String matchId = getValue(match, 0);
            // 设置ID
            m.setMatchId(matchId);
            // eventType is null on a plain refresh, so no event type is set then.
            if (eventType != null) {
                String type = eventType.get(matchId);
                // 设置类型
                m.setEventType(type);
            }
            // 统计各版块过滤的比赛数量
            statisticsNumForTabLeauge(leagues,
                    overallfiltrateAllltrates, northFiltrateAllltrates, competitiveMatches, bd,
                    overallfiltrateAllltrates2, match, leaugeId, northFiltrateAllltrates2, competitiveMatches2, isHot, tBasketballCompetitiveMatches);
            // Rejected rows skip everything below, so they appear in no list.
            if (isFilterMatch(filterLeauges, match, leaugeId, isHot)) {
                continue;
            }
            // 联赛
            List<String> leauge = leagues.get(leaugeId);
            // 联赛名称
            String leaugeName = getValue(leauge, 0);
            m.setLeaugeName(leaugeName);
            m.setSpell(d.a.a.a.c_2.a(leaugeName, ""));
            // 赛事时间
            m.setMatchDate(getValue(match, 3));
            // 联赛颜色
            m.setLeaugeColor(getValue(leauge, 5));
            // 赛事内容
            m.setMatch(match);
            // 比赛状态
            String state = getValue(match, 2);
            // State "1" gives 0 and the not-started list, a STATE_PLAYING code gives 1 and both
            // playing lists, "8" gives 2 and the finished list, a STATE_DELAY code gives 3; a row
            // with any other code is in no list.
            if (TextUtils.equals("1", state)) {
                // 未开赛的
                m.setState(0);
                beginMatch.add(m);
            } else if (STATE_PLAYING.contains(state)) {
                //进行中的
                m.setState(1);
                playingList.add(m);
                playingList2.add(m);
            } else if (TextUtils.equals("8", state)) {
                //已结束的
                m.setState(2);
                overMatch.add(m);
            } else if (STATE_DELAY.contains(state)) {
                //待定和延期
                m.setState(3);
                delayList.add(m);
            }
        }
        // 对比赛进行排序
        sortByStateAndDateForLeague(playingList);
        // 对比赛进行排序
        sortByStateAndDateForLeague(playingList2);
        // 对比赛进行排序
        sortByStateAndDateForLeague(beginMatch);
        // 未开赛的放在进行中的下面
        playingList2.addAll(beginMatch);
        // 添加组抬头
        makeSectionList("1,", beginMatches, playingList);
        // 添加组抬头
        makeSectionList("1,", shamBeginMatches, playingList2);
        // 待定和延期的放到已结束的下面
        overMatch.addAll(delayList);
        // 已结束和延期的数据排序
        sortByStateAndDateForLeague(overMatch);
        // 添加抬头
        makeSectionList("3,", overMatches, overMatch);
        // 将每个分类内的数据分配到各个组
        allMatches.clear();
        // 添加进行中和未开赛的数据
        if (!playingList2.isEmpty()) {
            allMatches.putAll(shamBeginMatches);
        }
        // 添加已结束
        if (!overMatch.isEmpty()) {
            // isNeedOverTitle returns false here, so no title entry is added unless a subclass
            // overrides it.
            if (isNeedOverTitle()) {
                overTitle.put("", new ArrayList<>());
                allMatches.putAll(overTitle);
            }
            allMatches.putAll(overMatches);
        }
        mMap.put("", overallfiltrateAllltrates);
        mMap.put("", northFiltrateAllltrates);
        mMap.put(SCREEN_COMPETITIVE, competitiveMatches);
        mMap.put(SCREEN_BASKETBALL_COMPETITIVE, tBasketballCompetitiveMatches);
        mMap.put(SCREEN_NORTH, bd);
        mMap.put(SCREEN_FOOTBALL, overallfiltrateAllltrates2);
        mMap.put("", northFiltrateAllltrates2);
        mMap.put("", competitiveMatches2);
        // Refreshes run on background threads, so the callback is posted to the main looper; the
        // listener is read when the post runs, so one set after the refresh began still fires.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onDataHandleFinishListener != null) {
                    onDataHandleFinishListener.onDataHandleFinish();
                }
            }
        });
    }

    public boolean isNeedOverTitle() {
        return false;
    }

    public void setHasQuickSelectScreenFootball(boolean hasQuickSelectScreenFootball) {
        this.hasQuickSelectScreenFootball = hasQuickSelectScreenFootball;
    }

    /**
     * Bound to the main looper so callbacks reach UI code on the UI thread.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Last snapshot passed to refreshData; updateEvent edits its rows in place and refreshes from
     * it.
     */
    public AllBean mData;

    public void setOnDataHandleFinishListener(DataHandleFinishListener onDataHandleFinishListener) {
        this.onDataHandleFinishListener = onDataHandleFinishListener;
    }

    public DataHandleFinishListener onDataHandleFinishListener;

    /**
     * Returns without work for a null event, an empty event list or no snapshot with matches.
     */
    public void updateEvent(EventBean event) {
        if (event == null) {
            return;
        }
        // Gathers only unexpired event types and is handed to refreshData after all rows are
        // applied.
        Map<String, String> eventType = new HashMap<>();
        List<List<Object>> data = event.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        if (mData == null || mData.getMatches() == null || mData.getMatches().isEmpty()) {
            return;
        }
        ThreadPools.serialExecutorI.execute(new Runnable() {
            @Override
            public void run() {
                // Expiry is in seconds and becomes milliseconds for comparison with server time:
                // 120 becomes 120000.
                long end = event.getExpire() * 1000L;
                List<List<Object>> matches = mData.getMatches();
                for (int j = 0; j < data.size(); j++) {
                    // 赛况数据
                    List<Object> item = data.get(j);
                    // 比赛ID
                    String id = MatchListFilter.getValue(item, 0);
                    //版本号
                    String n1 = MatchListFilter.getValue(item, 8);
                    // A version that does not parse as an int counts as 0.
                    int newV = 0;
                    try {
                        newV = Integer.parseInt(n1);
                    } catch (Exception e) {
                    }
                    // The old version is read before being overwritten, and the map is updated
                    // even when updateUiData then skips the row.
                    Integer oldV = versions.get(id);
                    // 缓存版本
                    versions.put(id, newV);
                    // 设置事件
                    updateUiData(eventType, end, matches, item, id, newV, oldV);
                }
                // 刷新后的数据
                refreshData(mData, eventType);
            }
        });
    }

    /**
     * Latest version seen per match id, used to ignore stale or repeated event rows.
     */
    public Map<String, Integer> versions = new HashMap<>();

    /**
     * 版本更新时用赛况数据更新对应比赛，并记录未过期的eventType
     */
    public void updateUiData(Map<String, String> eventType, long end, List<List<Object>> matches, List<Object> item, String id, int newV, Integer oldV) {
        // Only newer versions apply: old 5 and new 5 is skipped, old 5 and new 6 is applied, and
        // an id seen for the first time is always applied.
        if (oldV != null && oldV.intValue() >= newV) {
            return;
        }
        // Linear scan over the snapshot; break stops at the first row with the same id.
        for (int index = 0; index < matches.size(); index++) {
            List<Object> match = matches.get(index);
            // 数据ID
            String matchId = getValue(match, 0);
            // 忽略不需要的ID
            if (!TextUtils.equals(id, matchId)) {
                continue;
            }
            // 设置eventType
            String type = getValue(item, 7);
            // The event type is kept only while the expiry lies after the current server time.
            if (end > ConfigManager.getServerTime()) {
                eventType.put(id, type);
            }
            String s = getValue(item, 1);
            String es2 = getValue(item, 2);
            String vm = getValue(item, 6);
            String vn = getValue(item, 12);
            // Event fields are copied into fixed positions of the match row, with state going to
            // index 2.
            setValue(match, 5, getObjValue(item, 3));
            setValue(match, 6, getObjValue(item, 4));
            String cc = getValue(item, 5);
            // 比赛状态
            setValue(match, 2, s);
            setValue(match, 4, es2);
            setValue(match, 17, vm);
            setValue(match, 8, cc);
            setValue(match, 20, vn);
            setValue(match, 26, getValue(item, 14));
            setValue(match, 27, getValue(item, 15));
            setValue(match, 29, getValue(item, 16));
            setValue(match, 30, getValue(item, 17));
            // 非空列表才覆盖
            Object value = getObjValue(item, 18);
            // Lists at event positions 18 and 19 replace match positions 31 and 32 only when
            // non-empty, so an empty list keeps the existing value.
            if (value instanceof List) {
                List<Object> oo = (List<Object>) value;
                if (!CollectionUtils.isEmpty(oo)) {
                    setValue(match, 31, value);
                }
            }

            value = getObjValue(item, 19);
            if (value instanceof List) {
                List<Object> oo = (List<Object>) value;
                if (!CollectionUtils.isEmpty(oo)) {
                    setValue(match, 32, value);
                }
            }
            // Each score entry at match index 7 is replaced only when the matching event value is
            // non-empty; an exception here is swallowed, leaving the fields set above in place.
            try {
                Object value2 = getObjValue(match, 7);
                if (value2 != null && value2 instanceof List) {
                    List<Object> score = (List<Object>) value2;
                    String h = getValue(item, 9);
                    String n = getValue(item, 10);
                    String a = getValue(item, 11);
                    if (!TextUtils.isEmpty(h)) {
                        setValue(score, 0, h);
                    }
                    if (!TextUtils.isEmpty(n)) {
                        setValue(score, 1, n);
                    }
                    if (!TextUtils.isEmpty(a)) {
                        setValue(score, 2, a);
                    }
                }
            } catch (Exception e) {
            }
            break;
        }
    }

    @Override
    public void refreshData(AllBean allBean) {
        // On the main thread the work moves to serialExecutorJ; on any other thread it runs inline
        // on the caller's thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            ThreadPools.serialExecutorJ.execute(new Runnable() {
                @Override
                public void run() {
                    refreshData(allBean, null);
                }
            });
        } else {
            refreshData(allBean, null);
        }
    }

    /**
     * Called on the main thread once per finished refresh.
     */
    public interface DataHandleFinishListener {
        void onDataHandleFinish();
    }
}

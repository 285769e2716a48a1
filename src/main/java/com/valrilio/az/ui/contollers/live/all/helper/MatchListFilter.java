/*
 * Filters and counts live matches, where each match is a positional List<Object> read by slot:
 * sport code at 19, rank at 9, a nested label list at 10, three content flags at 21, 22 and 24,
 * and play options at 31. setFilter stores the selected tab and league records, which the
 * isFilter* methods then read to decide whether a row is hidden. The statistics methods add to
 * shared synchronized counter maps and nothing in this class clears them, so counts keep growing
 * across calls. Static helpers sort MatchBean lists, group them into day sections, and copy or
 * recycle beans through MatchBeanPool.
 */
package com.valrilio.az.ui.contollers.live.all.helper;

import android.text.TextUtils;

import com.valrilio.az.entries.config.MatchFilterConfig;
import com.valrilio.az.entries.live.AllBean;
import com.valrilio.az.entries.live.DBMatchScheduleRecorder;
import com.valrilio.az.entries.live.MatchBean;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.app.utils.DateFormats;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;

/**
 * Abstract base that holds filter state and result maps; subclasses supply refreshData to rebuild
 * from an AllBean, and callers read the public maps directly.
 */
public abstract class MatchListFilter {

    /**
     * Suffixes appended to a "label-mid" key to form content-specific counter keys; when combined
     * they always appear in the order PLAN, BIG_DATA, VIP.
     */
    public static final String VIP = "-vip";
    public static final String BIG_DATA = "-bigData";
    public static final String PLAN = "-plan";

    /**
     * Tab labels, compared against mFilterTab with TextUtils.equals and also used as the prefix of
     * counter keys such as SCREEN_ALL + "-" + mid.
     */
    public static final String SCREEN_ALL = "全部";
    public static final String SCREEN_ONE = "一级";
    public static final String SCREEN_COMPETITIVE = LabelDecoder.getCompetitiveLabel();
    public static final String SCREEN_BASKETBALL_COMPETITIVE = "篮球" + LabelDecoder.getCompetitiveLabel();
    public static final String SCREEN_NORTH = LabelDecoder.getNorthLabel();
    public static final String SCREEN_FOOTBALL = LabelDecoder.getFootballLabel();
    public static final String SCREEN_BASKETBALL = "篮球";
    public static final String SCREEN_ESPORTS = "电竞";
    public static final String SCREEN_CONTENT = "内容";

    public static final String SCREEN_SOCCER = "综合";
    public static final String SCREEN_FOOTBALL_NEW = "传统";
    /**
     * 筛选：竞·足篮
     */
    public static final String SCREEN_COMPETITIVE_NEW = "竞·足篮";

    /**
     * Fixed sets of string state codes, filled once in the static block below and exposed to
     * subclasses.
     */
    protected static final List<String> STATE_PLAYING = new ArrayList<>();
    protected static final List<String> STATE_DELAY = new ArrayList<>();

    static {
        STATE_PLAYING.add("2");
        STATE_PLAYING.add("3");
        STATE_PLAYING.add("4");
        STATE_PLAYING.add("5");
        STATE_PLAYING.add("6");
        STATE_PLAYING.add("7");
        STATE_DELAY.add("0");
        STATE_DELAY.add("9");
        STATE_DELAY.add("10");
        STATE_DELAY.add("11");
        STATE_DELAY.add("12");
        STATE_DELAY.add("13");
    }

    /**
     * Selected tab, read by both sport filters; with a league list present and this null, the
     * football filter hides nothing.
     */
    public String mFilterTab;
    public String mFilterMatchTab;

    public Map<String, Map<String, List<String>>> mMap = Collections.synchronizedMap(
            new HashMap<String, Map<String, List<String>>>());
    /**
     * ConcurrentHashMap rejects null keys and values, so callers cannot store a null match list
     * here.
     */
    public Map<String, List<Object>> mMatchMap = new ConcurrentHashMap<>();//赛事信息

    /**
     * Section maps of MatchBean lists; under Collections.synchronizedMap rules, anyone iterating
     * them must hold the map's own lock.
     */
    public Map<String, List<MatchBean>> allMatches = Collections.synchronizedMap(new ArrayMap2<String, List<MatchBean>>());
    public Map<String, List<MatchBean>> beginMatches = Collections.synchronizedMap(new ArrayMap2<String, List<MatchBean>>());
    public Map<String, List<MatchBean>> shamBeginMatches = Collections.synchronizedMap(new ArrayMap2<String, List<MatchBean>>());
    public Map<String, List<MatchBean>> overMatches = Collections.synchronizedMap(new ArrayMap2<String, List<MatchBean>>());//完场
    public Map<String, List<MatchBean>> overTitle = Collections.synchronizedMap(new ArrayMap2<String, List<MatchBean>>());//完场
    public Map<String, List<MatchBean>> topMatches = Collections.synchronizedMap(new ArrayMap2<String, List<MatchBean>>());

    /**
     * Count of matches per "label-mid" key, raised by addLeaugeNum.
     */
    public Map<String, Integer> leaugeMatch = Collections.synchronizedMap(new HashMap<String, Integer>());
    /**
     * 联赛赛事数量，按内容类型统计
     */
    public Map<String, Integer> leaugeMatch2 = Collections.synchronizedMap(new HashMap<String, Integer>());
    /**
     * Content-suffixed counts for hot basketball, raised through addHotBasketballSeeLeagueNum.
     */
    public Map<String, Integer> hotBasketballSeeLeagueMatch = Collections.synchronizedMap(new HashMap<String, Integer>());
    public Map<String, Integer> hotBasketballLeagueMatch = Collections.synchronizedMap(new HashMap<String, Integer>());
    /**
     * League records set by setFilter and held by reference; getFilterLeauges reads their select
     * state at call time.
     */
    public List<DBMatchScheduleRecorder> mFilterLeauges = new ArrayList<>();

    private MatchGoalFilter mMatchGoalFilterHelper = MatchGoalFilter.getInstance();
    private MatchConditionFilter mMatchConditionFilterHelper = MatchConditionFilter.getInstance();

    /**
     * Subclasses rebuild the maps of this class from a fresh AllBean here.
     */
    public abstract void refreshData(AllBean data);

    /**
     * Looked up by league id in isFilterBaskballlMatch; clearBasketballCompetitiveMatches empties
     * it.
     */
    protected ConcurrentHashMap<String, List<String>> tBasketballCompetitiveMatches = new ConcurrentHashMap<>();

    public void clearBasketballCompetitiveMatches() {
        tBasketballCompetitiveMatches.clear();
    }

    /**
     * Leaves mFilterMatchTab unchanged, unlike the three-argument overload.
     */
    public void setFilter(String mFilterTab, List<DBMatchScheduleRecorder> mFilterLeauges) {
        this.mFilterTab = mFilterTab;
        this.mFilterLeauges = mFilterLeauges;
    }

    public void setFilter(String mFilterTab, String mFilterMatchTab, List<DBMatchScheduleRecorder> mFilterLeauges) {
        this.mFilterTab = mFilterTab;
        this.mFilterMatchTab = mFilterMatchTab;
        this.mFilterLeauges = mFilterLeauges;
    }

    /**
     * Increments one slot of a presized count list, treating a null slot as 0; a null list or an
     * index outside the current size is ignored, so the list must already have room.
     */
    private void addBallsNum(ArrayList<Integer> ballsNum, int index) {
        if (ballsNum != null && index >= 0 && index < ballsNum.size()) {
            Integer count = ballsNum.get(index);
            if (count == null) {
                ballsNum.set(index, 1);
            } else {
                ballsNum.set(index, count + 1);
            }
        }
    }

    /**
     * Increments a count, creating it at 1; an empty or null key is ignored. The three
     * hot-basketball and league counters below follow the same pattern on their own maps.
     */
    private void addLeaugeNum2(String key) {
        if (!TextUtils.isEmpty(key)) {
            Integer count = leaugeMatch2.get(key);
            if (count == null) {
                leaugeMatch2.put(key, 1);
            } else {
                leaugeMatch2.put(key, count + 1);
            }
        }
    }

    private void addHotBasketballLeagueNum(String key) {
        if (!TextUtils.isEmpty(key)) {
            Integer count = hotBasketballLeagueMatch.get(key);
            if (count == null) {
                hotBasketballLeagueMatch.put(key, 1);
            } else {
                hotBasketballLeagueMatch.put(key, count + 1);
            }
        }
    }

    private void addHotBasketballSeeLeagueNum(String key) {
        if (!TextUtils.isEmpty(key)) {
            Integer count = hotBasketballSeeLeagueMatch.get(key);
            if (count == null) {
                hotBasketballSeeLeagueMatch.put(key, 1);
            } else {
                hotBasketballSeeLeagueMatch.put(key, count + 1);
            }
        }
    }

    private void addLeaugeNum(String key) {
        if (!TextUtils.isEmpty(key)) {
            Integer count = leaugeMatch.get(key);
            if (count == null) {
                leaugeMatch.put(key, 1);
            } else {
                leaugeMatch.put(key, count + 1);
            }
        }
    }

    /**
     * Linear scan that returns true as soon as a config's index matches; an empty list returns
     * false.
     */
    private boolean isLocalDataInFilterConfigData(List<MatchFilterConfig> configs, int index) {
        for (MatchFilterConfig config : configs) {
            if (config.getIndex() == index) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the match ids of the records whose isSelect is true, in list order; with no records
     * it returns an empty list, never null.
     */
    public List<String> getFilterLeauges() {
        List<String> leaugesId = new ArrayList<>();
        if (mFilterLeauges != null) {
            for (int i = 0; i < mFilterLeauges.size(); i++) {
                DBMatchScheduleRecorder recorder = mFilterLeauges.get(i);
                if (recorder.isSelect()) {
                    leaugesId.add(recorder.getMatchId());
                }
            }
        }

        return leaugesId;
    }

    /**
     * 篮球过滤联赛
     *
     * @param leaugesId         指定联赛
     * @param isProjectProvider 未指定联赛时，为 false 则过滤
     */
    public boolean isFilterBaskballlMatch(List<String> leaugesId, List<Object> data, String couponMatchId, boolean isProjectProvider) {
        // With a league list, a basketball row is hidden when its id is not in the list, or when
        // the id is in tBasketballCompetitiveMatches, the tab is SCREEN_COMPETITIVE and nested
        // slot 10/0 is empty.
        if (leaugesId != null && !leaugesId.isEmpty()) {
            if (!leaugesId.contains(couponMatchId)) {
                return true;
            }

            if (tBasketballCompetitiveMatches.containsKey(couponMatchId)) {
                if (TextUtils.equals(mFilterTab, SCREEN_COMPETITIVE)) {
                    if (leaugesId == null || !leaugesId.contains(couponMatchId)) {
                        return true;
                    }

                    String name = getValue(data, 10, 0);
                    if (TextUtils.isEmpty(name)) {
                        return true;
                    }
                }
            }
        } else {
            // With no league list, the row is hidden when isProjectProvider is false or the tab is
            // SCREEN_COMPETITIVE.
            if (!isProjectProvider) {
                return true;
            }

            if (TextUtils.equals(mFilterTab, SCREEN_COMPETITIVE)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 普通球赛过滤联赛
     */
    public boolean isFilterFootballMatch(List<String> leaugesId, List<Object> data, String couponMatchId) {
        String name = "";
        // Rank is compared as the string "1", which also matches a Double 1.0 because getValue
        // truncates doubles to int text.
        String rank = getValue(data, 9);

        if (leaugesId != null && !leaugesId.isEmpty()) {
            // With a null tab none of the branches run, so the row stays visible even if its id is
            // not in the list.
            if (mFilterTab != null) {
                if (TextUtils.equals(mFilterTab, SCREEN_ALL)) {
                    if (!leaugesId.contains(couponMatchId)) {
                        return true;
                    }
                } else if (TextUtils.equals(mFilterTab, SCREEN_ONE)) {
                    // For example, with the league id in the list but a rank of "2", the
                    // SCREEN_ONE tab hides the row.
                    if (!leaugesId.contains(couponMatchId) || !TextUtils.equals("1", rank)) {
                        return true;
                    }
                } else if (TextUtils.equals(mFilterTab, SCREEN_COMPETITIVE)) {
                    if (!leaugesId.contains(couponMatchId)) {
                        return true;
                    }

                    // Nested slot 10 positions 0, 1 and 2 back the SCREEN_COMPETITIVE,
                    // SCREEN_NORTH and SCREEN_FOOTBALL tabs; an empty value there hides the row.
                    name = getValue(data, 10, 0);
                    if (TextUtils.isEmpty(name)) {
                        return true;
                    }
                } else if (TextUtils.equals(mFilterTab, SCREEN_NORTH)) {
                    if (!leaugesId.contains(couponMatchId)) {
                        return true;
                    }

                    name = getValue(data, 10, 1);
                    if (TextUtils.isEmpty(name)) {
                        return true;
                    }
                } else if (TextUtils.equals(mFilterTab, SCREEN_FOOTBALL)) {
                    if (!leaugesId.contains(couponMatchId)) {
                        return true;
                    }

                    name = getValue(data, 10, 2);
                    if (TextUtils.isEmpty(name)) {
                        return true;
                    }
                }
            }
        } else {
            // SCREEN_ALL adds no condition without a league list, and an unmatched tab also falls
            // through to not hidden.
            if (TextUtils.equals(mFilterTab, SCREEN_ALL)) {

            } else if (TextUtils.equals(mFilterTab, SCREEN_ONE)) {
                if (!TextUtils.equals("1", rank)) {
                    return true;
                }
            } else if (TextUtils.equals(mFilterTab, SCREEN_COMPETITIVE)) {
                name = getValue(data, 10, 0);
                if (TextUtils.isEmpty(name)) {
                    return true;
                }
            } else if (TextUtils.equals(mFilterTab, SCREEN_NORTH)) {
                name = getValue(data, 10, 1);
                if (TextUtils.isEmpty(name)) {
                    return true;
                }
            } else if (TextUtils.equals(mFilterTab, SCREEN_FOOTBALL)) {
                name = getValue(data, 10, 2);
                if (TextUtils.isEmpty(name)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 普通球赛、篮球过滤联赛
     */
    public boolean isFilterMatch(List<String> leaugesId, List<Object> data, String couponMatchId, boolean isProjectProvider) {
        boolean isFilter = false;

        // Sport code "2" takes the basketball rules; "1" and every other code take the football
        // rules.
        String sportId = getValue(data, 19);
        // Computed before the sport branch; because isFilterMatchContent passes three false flags,
        // this is false and the sport-specific result decides alone.
        boolean isFilterContent = isFilterMatchContent(leaugesId, data);
        if (TextUtils.equals("1", sportId)) {
            isFilter = isFilterFootballMatch(leaugesId, data, couponMatchId) || isFilterContent;
        } else if (TextUtils.equals("2", sportId)) {
            isFilter = isFilterBaskballlMatch(leaugesId, data, couponMatchId, isProjectProvider) || isFilterContent;
        } else {
            isFilter = isFilterFootballMatch(leaugesId, data, couponMatchId) || isFilterContent;
        }

        return isFilter;
    }

    /**
     * 仅指定那些球赛可以过滤
     */
    private boolean isFilterMatchContent(List<String> leaugesId, List<Object> data) {
        // All three request flags are false here, so isFilterCheckContent takes its no-request
        // path and returns false.
        boolean isFilterBigDataCmd = false;
        boolean isFilterPlanCmd = false;
        boolean isFilterLedCmd = false;
        boolean filterContent = isFilterCheckContent(data, isFilterBigDataCmd, isFilterPlanCmd, isFilterLedCmd);

        return filterContent;
    }

    public boolean isFilterMatchPlay(List<Object> data, Pair<Integer, Integer> pair) {
        // Any sport code other than "1" is hidden, as is a row whose slot 31 is not a List.
        String sportId = getValue(data, 19);
        if (!TextUtils.equals("1", sportId)) {
            return true;
        }

        Object targetList = getObjValue(data, 31);
        if (targetList instanceof List) {
            // pair.getFirst selects the entry in the slot 31 list and pair.getSecond selects one
            // of its three comma-separated parts.
            String playTemp = getValue(((List<Object>) targetList), pair.getFirst());
            // A missing entry gives "", which splits into one part and so is hidden by the length
            // check.
            String[] playArr = playTemp.split(",");
            if (playArr.length == 3) {
                // For example, with the entry "0,1,0" and a second value of 1, the part is "1" and
                // the row stays visible; with "1,0,0" it is hidden.
                return !TextUtils.equals(playArr[pair.getSecond()], "1");
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * 勾选的内容项全部为 "0" 时过滤
     */
    public boolean isFilterCheckContent(List<Object> data, boolean isFilterBigDataCmd, boolean isFilterPlanCmd, boolean isFilterLedCmd) {
        boolean isFilter = false;

        // The row is hidden only when every requested flag's field equals "0"; with no flag
        // requested the result is false.
        if (isFilterBigDataCmd || isFilterPlanCmd || isFilterLedCmd) {
            isFilter = true;
            if (isFilterBigDataCmd) {
                String strBigDataCmd = ScreenUtils2.getValue(data, 21);
                isFilter = TextUtils.equals(strBigDataCmd, "0");
                // Returns false at the first requested field that is not "0". For example, if big
                // data and plan are requested and slot 21 is "0" but slot 24 is "2", the row stays
                // visible.
                if (!isFilter) {
                    return isFilter;
                }
            }

            if (isFilterPlanCmd) {
                String strPlanCmd = ScreenUtils2.getValue(data, 24);
                isFilter = TextUtils.equals(strPlanCmd, "0");
                if (!isFilter) {
                    return isFilter;
                }
            }

            if (isFilterLedCmd) {
                String strLedCmd = ScreenUtils2.getValue(data, 22);
                // Reached only when the earlier requested checks all saw "0", so this last field
                // decides the result.
                isFilter = TextUtils.equals(strLedCmd, "0");
            }
        }

        return isFilter;
    }

    /**
     * 统计联赛赛事数量
     */
    public void statisticsNumForTabLeauge(Map<String, List<String>> leaugeMap, Map<String, List<String>> shamBeginMatches,
                                          Map<String, List<String>> beginMatches, Map<String, List<String>> overMatches,
                                          Map<String, List<String>> allMatches, Map<String, List<String>> topMatches,
                                          List<Object> data, String mid,
                                          Map<String, List<String>> mUsualMatches,
                                          Map<String, List<String>> eSportsMatches, boolean isHotBasketball,
                                          Map<String, List<String>> hotBasketballSeeLeague) {
        String mid_t;

        // Dispatches by sport code: "1" and unknown codes use the football tab counts, "2" counts
        // under basketball keys and "3" under e-sports keys.
        String sportId = getValue(data, 19);
        if (TextUtils.equals("1", sportId)) {
            statisticsNumForTabLeauge(leaugeMap, shamBeginMatches, beginMatches, overMatches,
                    allMatches, topMatches, data, mid);
        } else if (TextUtils.equals("2", sportId)) {
            // The basketball league list is stored in mUsualMatches, and both the plain and
            // content-suffixed counts are taken under "basketball label-mid".
            mid_t = SCREEN_BASKETBALL + "-" + mid;
            mUsualMatches.put(mid, leaugeMap.get(mid));
            addLeaugeNum(mid_t);
            statisticsNumForTabContentLeauge(data, mid_t);

            // When nested slot 10/0 is set, mid_t switches to the basketball-competitive key, so
            // the hot counts below use that key instead of the plain basketball one.
            String cName = getValue(data, 10, 0);
            if (!TextUtils.isEmpty(cName)) {
                mid_t = SCREEN_BASKETBALL_COMPETITIVE + "-" + mid;
                hotBasketballSeeLeague.put(mid, leaugeMap.get(mid));
            }

            // Hot-basketball counts are taken only when the caller asks, and always under
            // whichever key mid_t holds at this point.
            if (isHotBasketball) {
                addHotBasketballLeagueNum(mid_t);
                statisticsNumForHotBasketballLeauge(data, mid_t);
            }
        } else if (TextUtils.equals("3", sportId)) {
            // E-sports rows get the same plain and content counts under "e-sports label-mid" and
            // record their league list in eSportsMatches.
            mid_t = SCREEN_ESPORTS + "-" + mid;
            eSportsMatches.put(mid, leaugeMap.get(mid));
            addLeaugeNum(mid_t);
            statisticsNumForTabContentLeauge(data, mid_t);
        } else {
            statisticsNumForTabLeauge(leaugeMap, shamBeginMatches, beginMatches, overMatches,
                    allMatches, topMatches, data, mid);
        }
    }

    /**
     * Same flag-to-suffix scheme as statisticsNumForTabContentLeauge, but it writes to
     * hotBasketballSeeLeagueMatch.
     */
    private void statisticsNumForHotBasketballLeauge(List<Object> data, String mid_t) {
        boolean isLed = false;
        boolean isPlan = false;
        boolean needBigData = false;

        // Slot 21 drives the PLAN suffix, slot 24 the BIG_DATA suffix and slot 22 the VIP suffix;
        // any value other than "0", including empty, counts as set.
        String strBigDataCmd = ScreenUtils2.getValue(data, 21);
        isLed = !TextUtils.equals(strBigDataCmd, "0");

        String strPlanCmd = ScreenUtils2.getValue(data, 24);
        isPlan = !TextUtils.equals(strPlanCmd, "0");

        String strLedCmd = ScreenUtils2.getValue(data, 22);
        needBigData = !TextUtils.equals(strLedCmd, "0");

        if (isLed) {
            addHotBasketballSeeLeagueNum(mid_t + PLAN);
        }
        if (isPlan) {
            addHotBasketballSeeLeagueNum(mid_t + BIG_DATA);
        }
        if (needBigData) {
            addHotBasketballSeeLeagueNum(mid_t + VIP);
        }

        // Each combined key counts a match that has any one of its parts set, so a combined count
        // answers "matches with at least one of these".
        if (isLed || isPlan) {
            addHotBasketballSeeLeagueNum(mid_t + PLAN + BIG_DATA);
        }

        if (isLed || needBigData) {
            addHotBasketballSeeLeagueNum(mid_t + PLAN + VIP);
        }

        if (isPlan || needBigData) {
            addHotBasketballSeeLeagueNum(mid_t + BIG_DATA + VIP);
        }

        if (isLed || isPlan || needBigData) {
            addHotBasketballSeeLeagueNum(mid_t + PLAN + BIG_DATA + VIP);
        }
    }

    /**
     * Raises leaugeMatch2 for up to seven suffixed keys built from mid_t and the three content
     * flags.
     */
    private void statisticsNumForTabContentLeauge(List<Object> data, String mid_t) {
        boolean isLed = false;
        boolean isPlan = false;

        String strBigDataCmd = ScreenUtils2.getValue(data, 21);
        isLed = !TextUtils.equals(strBigDataCmd, "0");

        String strPlanCmd = ScreenUtils2.getValue(data, 24);
        isPlan = !TextUtils.equals(strPlanCmd, "0");

        String strLedCmd = ScreenUtils2.getValue(data, 22);
        boolean needBigData = !TextUtils.equals(strLedCmd, "0");

        if (isLed) {
            addLeaugeNum2(mid_t + PLAN);
        }
        if (isPlan) {
            addLeaugeNum2(mid_t + BIG_DATA);
        }
        if (needBigData) {
            addLeaugeNum2(mid_t + VIP);
        }

        if (isLed || isPlan) {
            addLeaugeNum2(mid_t + PLAN + BIG_DATA);
        }

        if (isLed || needBigData) {
            addLeaugeNum2(mid_t + PLAN + VIP);
        }

        if (isPlan || needBigData) {
            addLeaugeNum2(mid_t + BIG_DATA + VIP);
        }

        // For example, with mid_t "K" and only slot 24 non-"0", the keys K-bigData,
        // K-plan-bigData, K-bigData-vip and K-plan-bigData-vip each gain one.
        if (isLed || isPlan || needBigData) {
            addLeaugeNum2(mid_t + PLAN + BIG_DATA + VIP);
        }
    }

    /**
     * Same flag combinations as the tab counters, stored by position: 1 for slot 21, 2 for slot
     * 24, 3 for slot 22, 4 to 6 for pairs and 7 for any flag; position 0 is never touched, so the
     * list needs at least eight slots.
     */
    private void statisticsNumForBalls(List<Object> data, ArrayList<Integer> ballsNumAry) {
        boolean isLed = false;
        boolean isPlan = false;
        boolean needBigData = false;

        String strBigDataCmd = ScreenUtils2.getValue(data, 21);
        isLed = !TextUtils.equals(strBigDataCmd, "0");

        String strPlanCmd = ScreenUtils2.getValue(data, 24);
        isPlan = !TextUtils.equals(strPlanCmd, "0");

        String strLedCmd = ScreenUtils2.getValue(data, 22);
        needBigData = !TextUtils.equals(strLedCmd, "0");

        if (isLed) {
            addBallsNum(ballsNumAry, 1);
        }
        if (isPlan) {
            addBallsNum(ballsNumAry, 2);
        }
        if (needBigData) {
            addBallsNum(ballsNumAry, 3);
        }

        if (isLed || isPlan) {
            addBallsNum(ballsNumAry, 4);
        }

        if (isLed || needBigData) {
            addBallsNum(ballsNumAry, 5);
        }

        if (isPlan || needBigData) {
            addBallsNum(ballsNumAry, 6);
        }

        if (isLed || isPlan || needBigData) {
            addBallsNum(ballsNumAry, 7);
        }
    }


    /**
     * For one football row, records the league's list and counts under each tab it qualifies for:
     * rank "1" writes to the map passed as beginMatches, nested slot 10/0 to overMatches, 10/1 to
     * allMatches, 10/2 to topMatches, and every row to shamBeginMatches.
     */
    public void statisticsNumForTabLeauge(Map<String, List<String>> leaugeMap, Map<String, List<String>> shamBeginMatches,
                                          Map<String, List<String>> beginMatches, Map<String, List<String>> overMatches,
                                          Map<String, List<String>> allMatches, Map<String, List<String>> topMatches,
                                          List<Object> data, String mid) {
        String league;
        if (TextUtils.equals("1", getValue(data, 9))) {
            league = SCREEN_ONE + "-" + mid;
            beginMatches.put(mid, leaugeMap.get(mid));
            addLeaugeNum(league);
            statisticsNumForTabContentLeauge(data, league);
        }

        String cName = getValue(data, 10, 0);
        if (!TextUtils.isEmpty(cName)) {
            league = SCREEN_COMPETITIVE + "-" + mid;
            overMatches.put(mid, leaugeMap.get(mid));
            addLeaugeNum(league);
            statisticsNumForTabContentLeauge(data, league);
        }

        cName = getValue(data, 10, 1);
        if (!TextUtils.isEmpty(cName)) {
            league = SCREEN_NORTH + "-" + mid;
            allMatches.put(mid, leaugeMap.get(mid));
            addLeaugeNum(league);
            statisticsNumForTabContentLeauge(data, league);
        }

        cName = getValue(data, 10, 2);
        if (!TextUtils.isEmpty(cName)) {
            league = SCREEN_FOOTBALL + "-" + mid;
            topMatches.put(mid, leaugeMap.get(mid));
            addLeaugeNum(league);
            statisticsNumForTabContentLeauge(data, league);
        }

        // Every row is counted under SCREEN_ALL regardless of the checks above, so its count is at
        // least as large as any other tab's count for the same league.
        league = SCREEN_ALL + "-" + mid;
        shamBeginMatches.put(mid, leaugeMap.get(mid));
        addLeaugeNum(league);
        statisticsNumForTabContentLeauge(data, league);
    }

    /**
     * Sorts in place by changed state, then by ascending match time, then by the lottery label and
     * spell.
     */
    public static void sortByStateAndDateForLeague(List<MatchBean> data) {
        Collections.sort(data, comparatorByStateAndDateForLeague);
    }

    /**
     * Same ordering but with match time descending within a state group.
     */
    public static void sortByStateAndDateForResult(ArrayList<MatchBean> data) {
        Collections.sort(data, new Comparator<MatchBean>() {
            @Override
            public int compare(MatchBean lhs, MatchBean rhs) {
                return compareWithStateTimeLotteryLeague(lhs, rhs, true);
            }
        });
    }

    public static final Comparator<MatchBean> comparatorByStateAndDateForLeague = new Comparator<MatchBean>() {
        @Override
        public int compare(MatchBean lhs, MatchBean rhs) {
            return compareWithStateTimeLotteryLeague(lhs, rhs, false);
        }
    };

    /**
     * Orders by getChangeState ascending; within state 3, rows whose match slot 2 is "9" come
     * first, and ties then fall back to time, lottery label and spell.
     */
    public static int compareWithStateTimeLotteryLeague(MatchBean lhs, MatchBean rhs, boolean isDesc) {
        int lhState = getChangeState(lhs);
        int rhState = getChangeState(rhs);

        if (lhState == rhState) {
            if (lhState != 3) {
                return compareWithTimeLotteryLeague(lhs, rhs, isDesc);
            }

            String lhsNum = getValue(lhs.getMatch(), 2);
            String rhsNum = getValue(rhs.getMatch(), 2);

            if (TextUtils.equals(lhsNum, "9")) {
                if (!TextUtils.equals(rhsNum, "9")) {
                    return -1;
                }
            } else {
                if (TextUtils.equals(rhsNum, "9")) {
                    return 1;
                }
            }

            return compareWithTimeLotteryLeague(lhs, rhs, isDesc);
        } else {
            // Different states are ordered only by their changed value; for example, states 1, 0
            // and 2 map to 0, 1 and 2, so state 1 sorts first.
            return compareTo(lhState, rhState);
        }
    }

    /**
     * Unparseable dates count as 0, so they sort first in ascending order and last in descending
     * order.
     */
    private static int compareWithTimeLotteryLeague(MatchBean lhs, MatchBean rhs, boolean isDesc) {
        long lhsTime = ParseUtils.parseLongOrDefault(lhs.getMatchDate(), 0L);
        long rhsTime = ParseUtils.parseLongOrDefault(rhs.getMatchDate(), 0L);
        int result;
        if (isDesc) {
            result = compareTo(rhsTime, lhsTime);
        } else {
            result = compareTo(lhsTime, rhsTime);
        }

        if (result == 0) {
            result = compareWithLottery(lhs, rhs);
            if (result == 0) {
                // The final tie-break compares getSpell strings lexicographically.
                return lhs.getSpell().compareTo(rhs.getSpell());
            }
        }

        return result;
    }

    /**
     * Rows with a nested slot 10/0 label sort before rows without one, and two empty labels are
     * equal.
     */
    public static int compareWithLottery(MatchBean lhs, MatchBean rhs) {
        String lhsNum = ScreenUtils2.getNestedValue(lhs.getMatch(), 10, 0);
        String rhsNum = ScreenUtils2.getNestedValue(rhs.getMatch(), 10, 0);

        if (TextUtils.isEmpty(lhsNum) && TextUtils.isEmpty(rhsNum)) {
            return 0;
        } else if (!TextUtils.isEmpty(lhsNum) && TextUtils.isEmpty(rhsNum)) {
            return -1;
        } else if (TextUtils.isEmpty(lhsNum) && !TextUtils.isEmpty(rhsNum)) {
            return 1;
        } else {
            // Both labels drop their first two characters when longer than two before comparing
            // text; for example, "AB003" against "CD001" compares "003" with "001" and returns a
            // positive value.
            if (lhsNum.length() > 2) {
                lhsNum = lhsNum.substring(2);
            }
            if (rhsNum.length() > 2) {
                rhsNum = rhsNum.substring(2);
            }
        }

        return lhsNum.compareTo(rhsNum);
    }

    /**
     * Returns -1, 0 or 1 from the sign of x - y.
     */
    public static int compareTo(long x, long y) {
        if (x == y) {
            return 0;
        }

        if (x - y > 0) {
            return 1;
        }

        return -1;
    }

    /**
     * 状态 1 与 0 互换，其余不变
     */
    public static int getChangeState(MatchBean data) {
        // Swaps states 1 and 0 so that state 1 sorts ahead of 0 in ascending order; all other
        // states keep their value.
        int state = data.getState();
        if (state == 1) {
            return 0;
        } else if (state == 0) {
            return 1;
        }

        return state;
    }

    /**
     * Reads slot index, and if it holds a List, returns its entry at position through the
     * two-argument getValue; anything else gives "".
     */
    public static String getValue(List<? extends Object> data, int index, int position) {
        if (data == null || data.isEmpty() || data.size() <= index || index < 0) {
            return "";
        } else {
            String temp;
            Object object = data.get(index);
            if (object instanceof List) {
                temp = getValue((List<Object>) object, position);
            } else {
                return "";
            }
            return temp;
        }
    }

    /**
     * Writes into a nested list only when slot index holds a List; otherwise the data is left
     * unchanged.
     */
    public static void setValue(List<Object> data, int index, int position, String v) {
        if (data == null) {
            return;
        }

        Object object = data.get(index);
        if (object instanceof List) {
            setValue((List<Object>) object, position, v);
        }
    }

    /**
     * Any exception from set, such as an out-of-range index, is swallowed and the list stays
     * unchanged.
     */
    public static void setValue(List<Object> data, int index, String v) {
        if (data == null) {
            return;
        }

        try {
            data.set(index, v);
        } catch (Exception e) {
        }
    }

    /**
     * Returns Strings as they are and Doubles as truncated int text (for example, 2.0 gives "2"
     * and 3.7 gives "3"); nulls, other types and out-of-range indexes give "".
     */
    public static String getValue(List<? extends Object> data, int index) {
        if (data == null || data.isEmpty() || data.size() <= index || index < 0) {
            return "";
        } else {
            Object object = data.get(index);
            if (object instanceof String) {
                return (String) object;
            } else if (object instanceof Double) {
                Double dc = (Double) object;
                int temp = 0;
                try {
                    temp = dc.intValue();
                } catch (Exception e) {
                    return String.valueOf(0);
                }
                return String.valueOf(temp);
            } else {
                return "";
            }
        }
    }

    /**
     * Same as the String overload, but it stores any object, again swallowing exceptions from set.
     */
    public static void setValue(List<Object> data, int index, Object object) {
        if (data == null) {
            return;
        }

        try {
            data.set(index, object);
        } catch (Exception e) {
        }
    }

    /**
     * Returns null for a null or empty list or an out-of-range index, so callers must check the
     * type before casting.
     */
    public static Object getObjValue(List<? extends Object> data, int index) {
        if (data == null || data.isEmpty() || data.size() <= index || index < 0) {
            return null;
        } else {
            return data.get(index);
        }
    }

    /**
     * Hands every bean in every section list to MatchBeanPool.recycle; the map itself is not
     * cleared, so its lists still refer to those beans.
     */
    public static void releaseMatchBeans(Map<String, List<MatchBean>> allMatches) {
        Set<Map.Entry<String, List<MatchBean>>> set = allMatches.entrySet();
        Iterator<Map.Entry<String, List<MatchBean>>> iterator = set.iterator();
        Map.Entry<String, List<MatchBean>> entry;
        List<MatchBean> list;
        while (iterator.hasNext()) {
            entry = iterator.next();
            list = entry.getValue();
            if (!CollectionUtils.isEmpty(list)) {
                for (MatchBean bean : list) {
                    MatchBeanPool.getInstance().recycle(bean);
                }
            }
        }
    }

    public static void releaseMatchBeans(MatchBean bean) {
        MatchBeanPool.getInstance().recycle(bean);
    }

    /**
     * Builds a new ArrayMap2 with the same keys, filling each list with pooled beans that take
     * eight fields from the source beans.
     */
    public static ArrayMap2<String, List<MatchBean>> copy(Map<String, List<MatchBean>> thatMaps) {
        ArrayMap2<String, List<MatchBean>> newMaps = new ArrayMap2<>();

        Set<Map.Entry<String, List<MatchBean>>> set = thatMaps.entrySet();
        Iterator<Map.Entry<String, List<MatchBean>>> iterator = set.iterator();
        Map.Entry<String, List<MatchBean>> entry;
        List<MatchBean> list, newList;
        while (iterator.hasNext()) {
            entry = iterator.next();
            // Every key gets a fresh list, even when the source list is null or empty.
            newList = new ArrayList<>();
            newMaps.put(entry.getKey(), newList);

            list = entry.getValue();
            if (!CollectionUtils.isEmpty(list)) {
                for (MatchBean bean : list) {
                    MatchBean newBean = MatchBeanPool.getInstance().obtain();
                    newBean.setHindLine(bean.isHindLine());
                    newBean.setEventType(bean.getEventType());
                    newBean.setMatchDate(bean.getMatchDate());
                    newBean.setLeaugeColor(bean.getLeaugeColor());
                    newBean.setLeaugeName(bean.getLeaugeName());
                    newBean.setState(bean.getState());
                    newBean.setMatch(bean.getMatch());
                    newBean.setMatchId(bean.getMatchId());
                    newList.add(newBean);
                }
            }
        }
        return newMaps;
    }

    /**
     * Clears allMatches, then groups allBeans into day sections in input order, appending each
     * bean to the list for its key.
     */
    public static void makeSectionList(String match, Map<String, List<MatchBean>> allMatches, List<MatchBean> allBeans) {
        allMatches.clear();


        for (int i = 0; i < allBeans.size(); i++) {
            MatchBean bean = allBeans.get(i);
            long time = ParseUtils.parseLongOrDefault(bean.getMatchDate(), 0L);
            // Match dates are parsed as seconds and multiplied by 1000 for the date formatters; an
            // unparseable date becomes 0.
            time *= 1000;

            // The key is the match prefix, then the month-day text, a space and the weekday, so
            // beans on the same calendar day share one list.
            String key = match
                    + DateFormats.formatMonthDay(time) + " "
                    + DateFormats.getWeekday(time);

            List<MatchBean> beans = allMatches.get(key);
            if (beans == null) {
                beans = new ArrayList<>();
                allMatches.put(key, beans);
            }

            beans.add(bean);
        }
    }
}

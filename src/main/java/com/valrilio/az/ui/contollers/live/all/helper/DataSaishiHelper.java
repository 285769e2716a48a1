/*
 * Converts one day's match feed into MatchBean rows grouped under a display-date key in the
 * inherited allMatches map, and writes live event rows back into the raw match rows those beans
 * return. refreshData builds one bean per match row. It resolves league name and colour through a
 * league map that grows across calls, maps the status code to a state from 0 to 3, and then
 * inserts the day under a computed date label. updateEvent and updateEventNoCheck gather the rows
 * returned by every bean's getMatch(), then hand each event row to an updateUiData overload that
 * finds its match by id. Every path that gets past the early null and empty checks ends by calling
 * onDataHandleFinishListener on the calling thread.
 */
package com.valrilio.az.ui.contollers.live.all.helper;

import android.text.TextUtils;

import com.valrilio.az.entries.live.AllBean;
import com.valrilio.az.entries.live.EventBean;
import com.valrilio.az.entries.live.MatchBean;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.DateTimeUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 赛事数据帮助类
 */
public class DataSaishiHelper extends CommonDateMatchDataHelper implements Serializable {

    /**
     * The AllBean from the latest refreshData call that got past its null check.
     */
    public AllBean mData;

    /**
     * Raw match rows collected from refreshData. Foreground refreshes of a new date append to it;
     * background refreshes of a new date replace its contents.
     */
    private List<List<Object>> mMatches = new ArrayList<List<Object>>();

    /**
     * League rows by league id, merged with putAll on every refresh. Ids from earlier days stay
     * resolvable, and a repeated id takes the newest row.
     */
    private Map<String, List<String>> mLeauges = new HashMap<String, List<String>>();

    @Override
    public void refreshData(AllBean data, Map<String, String> eventMap) {
        // Passes isBackground as false, so a date not seen before is added with allMatches.put
        // rather than placed ahead of the existing dates.
        refreshData(data, eventMap, false);
    }

    /**
     * 更新datasaishi的state
     */
    @Override
    public void updateEvent(EventBean bean) {
        if (bean == null) {
            return;
        }
        HashMap<String, String> eventMap = new HashMap<String, String>();

        List<List<Object>> data = bean.getData();

        // An empty event batch returns before the listener is notified.
        if (data == null || data.isEmpty()) {
            return;
        }

        // With no loaded matches there are no rows for events to land in.
        if (allMatches == null || allMatches.isEmpty()) {
            return;
        }

        // The 1000L literal keeps the multiplication in long arithmetic, so an int expire value
        // cannot overflow here.
        long version = bean.getExpire() * 1000L;

        // 当前所有的比赛数
        List<List<Object>>  mMatches = new ArrayList<List<Object>>();

        // Flattens every date group into one list, so an event can reach a match on any loaded
        // day.
        Set<String> keySet = allMatches.keySet();

        for (String key : keySet){
            List<MatchBean> list = allMatches.get(key);
            if (list != null){
                for (int i = 0; i < list.size(); i++) {
                    MatchBean matchBean = list.get(i);
                    if (matchBean != null && matchBean.getMatch() !=null){
                        mMatches.add(matchBean.getMatch());
                    }
                }
            }
        }

        // 扫描event状态
        for (int i = 0; i < data.size(); i++) {
            List<Object> eventList = data.get(i);
            // Event index 0 is the match id; index 8 is read as this match's version number.
            String matchId = MatchListFilter.getValue(eventList, 0);
            String state = MatchListFilter.getValue(eventList, 8);
            int newVersion = 0;
            try {
                // A missing or non-numeric value leaves newVersion at 0.
                newVersion = Integer.parseInt(state);
            } catch (Exception exception) {
            }

            // Read before the put below, so this is the version from the previous event for this
            // match, or null the first time it is seen.
            Integer oldVersion = versions.get(matchId);

            versions.put(matchId, newVersion);

            // Both versions and the expire value go to the inherited overload, which decides what
            // to apply.
            updateUiData(eventMap,version,mMatches, eventList, matchId, newVersion, oldVersion);

        }

        if (onDataHandleFinishListener != null) {
            onDataHandleFinishListener.onDataHandleFinish();
        }
    }

    /**
     * 更新datasaishi的state
     */
    public void updateEventNoCheck(EventBean bean) {
        if (bean == null) {
            return;
        }
        HashMap<String, String> eventMap = new HashMap<String, String>();

        List<List<Object>> data = bean.getData();

        // Unlike updateEvent, this variant keeps no versions; every event row is applied.
        if (data == null || data.isEmpty()) {
            return;
        }

        if (allMatches == null || allMatches.isEmpty()) {
            return;
        }

        // 当前所有的比赛数
        List<List<Object>>  mMatches = new ArrayList<List<Object>>();

        Set<String> keySet = allMatches.keySet();

        for (String key : keySet){
            List<MatchBean> list = allMatches.get(key);
            if (list != null){
                for (int i = 0; i < list.size(); i++) {
                    MatchBean matchBean = list.get(i);
                    if (matchBean != null && matchBean.getMatch() !=null){
                        mMatches.add(matchBean.getMatch());
                    }
                }
            }
        }

        // 扫描event状态
        for (int i = 0; i < data.size(); i++) {
            List<Object> eventList = data.get(i);
            String matchId = MatchListFilter.getValue(eventList, 0);
            // The four-argument overload below applies the event without any version comparison.
            updateUiData(eventMap,mMatches, eventList, matchId);
        }

        if (onDataHandleFinishListener != null) {
            onDataHandleFinishListener.onDataHandleFinish();
        }
    }

    /**
     * Scans the rows for the first one whose index-0 id equals matchId and copies the event fields
     * into it in place. The copies are home score 1 to 2, away score 2 to 4, rank 6 to 17, rank 12
     * to 20, objects at 3 and 4 to 5 and 6, and state 5 to 8. If no row matches, nothing is
     * written and eventMap is left as it was.
     */
    public void updateUiData(Map<String, String> eventMap, List<List<Object>> matches, List<Object> eventList, String matchId) {

        for (int i = 0; i < matches.size(); i++) {
            List<Object> originalMatch = matches.get(i);

            if (!TextUtils.equals(matchId, MatchListFilter.getValue(originalMatch, 0))) {
                continue;
            }
            // Records event index 7 under the match id, only once a matching row is found.
            eventMap.put(matchId, MatchListFilter.getValue(eventList, 7));

            // 主队得分
            String scoreHome = MatchListFilter.getValue(eventList, 1);
            // 客队队得分
            String scoreAway = MatchListFilter.getValue(eventList, 2);
            // 主队排名
            String rankHome = MatchListFilter.getValue(eventList, 6);
            // 客队排名
            String rankAway = MatchListFilter.getValue(eventList, 12);

            // Indexes 3 and 4 are copied as objects through getObjValue, not as strings.
            MatchListFilter.setValue(originalMatch, 5, MatchListFilter.getObjValue(eventList, 3));
            MatchListFilter.setValue(originalMatch, 6, MatchListFilter.getObjValue(eventList, 4));

            String state = MatchListFilter.getValue(eventList, 5);

            // 主队得分
            MatchListFilter.setValue(originalMatch, 2, scoreHome);
            // 客队得分
            MatchListFilter.setValue(originalMatch, 4, scoreAway);
            // 主队排名
            MatchListFilter.setValue(originalMatch, 17, rankHome);
            // The event's index 5 becomes the row's index-8 state.
            MatchListFilter.setValue(originalMatch, 8, state);

            // 客队排名
            MatchListFilter.setValue(originalMatch, 20, rankAway);

            // The fields above are already written, so an exception here ends only the section
            // update.
            try {
                // The section scores are written only when index 7 of the row already holds a
                // List.
                Object halfsObj = MatchListFilter.getObjValue(originalMatch, 7);
                if (halfsObj != null && halfsObj instanceof List) {
                    List<Object> halfsList = (List<Object>) halfsObj;
                    // 第一节得分
                    String section1Score = MatchListFilter.getValue(eventList, 9);
                    // 第二节得分
                    String section2Score = MatchListFilter.getValue(eventList, 10);
                    // 第三节得分
                    String section3Score = MatchListFilter.getValue(eventList, 11);
                    // An empty section value keeps the score already in the list, so a partial
                    // event does not blank earlier sections.
                    if (!TextUtils.isEmpty(section1Score)) {
                        MatchListFilter.setValue(halfsList, 0, section1Score);
                    }

                    if (!TextUtils.isEmpty(section2Score)) {
                        MatchListFilter.setValue(halfsList, 1, section2Score);
                    }

                    if (!TextUtils.isEmpty(section3Score)) {
                        MatchListFilter.setValue(halfsList, 2, section3Score);
                    }
                }
            } catch (Exception exception) {
            }
            // Only the first row with this id is updated.
            break;
        }
    }

    public void refreshData(AllBean data, Map<String, String> eventMap, boolean isBackground) {
        // A null feed returns without notifying the listener.
        if (data == null) {
            return;
        }

        this.mData = data;
        this.mLeauges.putAll(data.getLeagues());

        List<List<Object>> mMatches = data.getMatches();

        Map<String, List<String>> leauges = mLeauges;

        ArrayList<MatchBean> matchTimes = new ArrayList<MatchBean>();

        // The inherited leaugeMatch map is emptied on every refresh.
        leaugeMatch.clear();

        for (int i = 0; i < mMatches.size(); i++) {
            MatchBean matchBean = new MatchBean();

            List<Object> mMatch = mMatches.get(i);

            String leaugeId = MatchListFilter.getValue(mMatch, 1);

            String matchId = MatchListFilter.getValue(mMatch, 0);
            matchBean.setMatchId(matchId);
            if (eventMap != null) {
                matchBean.setEventType(eventMap.get(matchId));
            }

            // The lookup uses the merged mLeauges, so a league sent in an earlier refresh still
            // resolves.
            List<String> leauge = leauges.get(leaugeId);
            String leaugeName = MatchListFilter.getValue(leauge, 0);
            matchBean.setLeaugeName(leaugeName);
            matchBean.setMatchDate(MatchListFilter.getValue(mMatch, 3));
            matchBean.setLeaugeColor(MatchListFilter.getValue(leauge, 5));

            matchBean.setMatch(mMatch);

            String status = MatchListFilter.getValue(mMatch, 2);
            // Status "1" maps to 0 and codes in STATE_PLAYING map to 1. Status "8" maps to 2 and
            // codes in STATE_DELAY map to 3. Any other status leaves the bean's state as the
            // MatchBean constructor set it.
            if (TextUtils.equals("1", status)) {
                matchBean.setState(0);
            } else if (MatchListFilter.STATE_PLAYING.contains(status)) {
                matchBean.setState(1);
            } else if (TextUtils.equals("8", status)) {
                matchBean.setState(2);
            } else if (MatchListFilter.STATE_DELAY.contains(status)) {
                matchBean.setState(3);
            }

            matchTimes.add(matchBean);
        }

        // A day with no matches gets no date key, but the listener is still notified.
        if (!matchTimes.isEmpty() ) {
            String date = null;
            try {
                //当前日期
                date = data.getCurrent_date();
                //兼容处理
                if (date.contains("月")){
                    date = "," + date;
                }else{
                    //转换为正常时间
                    Date curdate = DateTimeUtils.parseDate(date);
                    //根据 当前时间转换为相关的字符串格式
                    date = "," + DateTimeUtils.formatChineseMonthDay(curdate.getTime());

                    //获取日历属性
                    Calendar calendar = Calendar.getInstance();
                    //配置当前时间
                    calendar.setTime(curdate);
                    //week
                    String weekday = DateTimeUtils.getWeekdayName(calendar);

                    date += " " +weekday;
                }

                // For a new date, a background load builds a fresh ArrayMap2. It puts this date
                // first, then all existing groups, and this day's rows replace the mMatches field.
                // A foreground load adds the date with put and appends the rows to the field.
                if (!allMatches.containsKey(date)) {
                    if (isBackground) {
                        ArrayMap2<String, List<MatchBean>> temp = new ArrayMap2<String, List<MatchBean>>();
                        temp.put(date, matchTimes);
                        temp.putAll(allMatches);
                        allMatches = temp;
                        this.mMatches.clear();
                        this.mMatches.addAll(mMatches);
                    } else {
                        allMatches.put(date, matchTimes);
                        this.mMatches.addAll(mMatches);
                    }
                } else {
                    // A date already present has its bean list replaced; the mMatches field is
                    // left unchanged.
                    allMatches.put(date, matchTimes);
                }
            } catch (ParseException e) {
                // If the date cannot be parsed, the day is not added, but the listener below still
                // fires.
                e.printStackTrace();
            }
        }

        if (onDataHandleFinishListener != null) {
            onDataHandleFinishListener.onDataHandleFinish();
        }

    }
}

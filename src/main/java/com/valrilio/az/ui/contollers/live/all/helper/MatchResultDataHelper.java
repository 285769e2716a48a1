/*
 * Rebuilds the result list and per-tab league counts from a full feed, under the instance lock.
 * Each match row takes a MatchBean from MatchBeanPool. Every row is tallied for the tab counts
 * before the league filter runs. Filtered rows and rows with unlisted statuses return their bean
 * to the pool. The kept beans are sorted into playing, upcoming, ended and delayed lists. These
 * lists become sections in beginMatches, shamBeginMatches and overMatches, and allMatches is
 * rebuilt from those maps. The finish listener runs later through mHandler.post.
 */
package com.valrilio.az.ui.contollers.live.all.helper;

import android.text.TextUtils;

import com.valrilio.az.entries.live.AllBean;
import com.valrilio.az.entries.live.MatchBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchResultDataHelper extends CommonDateMatchDataHelper implements Serializable {

    @Override
    public synchronized void refreshData(final AllBean data,Map<String, String> eventMap) {

        if (data == null) {
            return;
        }

        this.mData = data;

        // Stored on the instance and also published under SCREEN_BASKETBALL_COMPETITIVE in mMap
        // below.
        this.tBasketballCompetitiveMatches = data.getCompetitiveMatches();

        List<List<Object>> matches = data.getMatches();
        final Map<String, List<String>> leagues = data.getLeagues();

        ArrayList<MatchBean> upBeans = new ArrayList<MatchBean>();
        ArrayList<MatchBean> playingBeans = new ArrayList<MatchBean>();
        ArrayList<MatchBean> shamBeginMatchBeans = new ArrayList<MatchBean>();
        ArrayList<MatchBean> overBeans = new ArrayList<MatchBean>();
        ArrayList<MatchBean> delayBeans = new ArrayList<MatchBean>();

        Map<String, List<String>> all = new HashMap<String, List<String>>();
        Map<String, List<String>> firstCount = new HashMap<String, List<String>>();
        Map<String, List<String>> competitiveCount = new HashMap<String, List<String>>();
        Map<String, List<String>> countinentCount = new HashMap<String, List<String>>();
        Map<String, List<String>> footballCount = new HashMap<String, List<String>>();
        Map<String, List<String>> basketCount = new HashMap<String, List<String>>();
        Map<String, List<String>> esportCount = new HashMap<String, List<String>>();

        leaugeMatch.clear();

        // The filter is fetched once and reused for every row.
        List<String> leaugeFilter = getFilterLeauges();

        for (int i = 0; i < matches.size(); i++) {

            // Each bean obtained here is either added to one of the state lists or released back
            // to the pool.
            MatchBean matchBean = MatchBeanPool.getInstance().obtain();

            List<Object> mMatch = matches.get(i);

            String leaugeId = MatchListFilter.getValue(mMatch, 1);

            List<String> leauge = leagues.get(leaugeId);

            // A league counts as major when its index-4 field is "1".
            boolean major = TextUtils.equals("1", MatchListFilter.getValue(leauge, 4));

            String matchId = MatchListFilter.getValue(mMatch, 0);
            matchBean.setMatchId(matchId);
            if (eventMap != null) {
                matchBean.setEventType(eventMap.get(matchId));
            }

            // <editor-fold defaultstate="collapsed" desc="分组">

            statisticsNumForTabLeauge(leagues, all, firstCount, competitiveCount, countinentCount, footballCount, mMatch, leaugeId, basketCount, esportCount, major,tBasketballCompetitiveMatches);

            // </editor-fold>

            if (isFilterMatch(leaugeFilter, mMatch, leaugeId, major)) {
                // The bean goes back to the pool before the row is skipped, so a filtered match
                // leaves no bean behind.
                MatchListFilter.releaseMatchBeans(matchBean);
                continue;
            }

            String leagueName = MatchListFilter.getValue(leauge, 0);
            //联赛名称
            matchBean.setLeaugeName(leagueName);
            //拼音
            matchBean.setSpell(text.pinyin.core.util.PinyinConverter.toPinyin(leagueName, ""));
            //比赛时间
            matchBean.setMatchDate(MatchListFilter.getValue(mMatch, 3));
            //联赛颜色
            matchBean.setLeaugeColor(MatchListFilter.getValue(leauge, 5));
            matchBean.setMatch(mMatch);

            String status = MatchListFilter.getValue(mMatch, 2);
            // Status values outside "0"–"13" send the bean back to the pool.
            if ("1".equals(status)) {
                //未开赛
                matchBean.setState(0);
                upBeans.add(matchBean);
            } else if ("2".equals(status) || "3".equals(status) || "4".equals(status)
                    || "5".equals(status) || "6".equals(status) || "7".equals(status)) {
                //进行中
                matchBean.setState(1);
                playingBeans.add(matchBean);
                // A playing bean sits in both lists: beginMatches holds only playing matches,
                // while shamBeginMatches holds playing then upcoming.
                shamBeginMatchBeans.add(matchBean);
            } else if ("8".equals(status)) {
                //已经结束
                matchBean.setState(2);
                overBeans.add(matchBean);
            } else if ("9".equals(status) || "0".equals(status) || "10".equals(status) || "11".equals(status)
                    || "12".equals(status) || "13".equals(status)) {
                //延期等
                matchBean.setState(3);
                delayBeans.add(matchBean);
            } else {
                MatchListFilter.releaseMatchBeans(matchBean);
            }
        }

        MatchListFilter.sortByStateAndDateForResult(playingBeans);
        MatchListFilter.sortByStateAndDateForResult(shamBeginMatchBeans);
        MatchListFilter.sortByStateAndDateForResult(upBeans);
        // The upcoming beans are appended after both lists are sorted, so every playing match
        // stays ahead of every upcoming one.
        shamBeginMatchBeans.addAll(upBeans);
        MatchListFilter.makeSectionList("1,", beginMatches, playingBeans);
        MatchListFilter.makeSectionList("1,", shamBeginMatches, shamBeginMatchBeans);
        // The delayed beans are merged before the sort, so ended and delayed matches are
        // interleaved by the sort rather than kept in blocks.
        overBeans.addAll(delayBeans);
        MatchListFilter.sortByStateAndDateForResult(overBeans);
        MatchListFilter.makeSectionList("3,", overMatches, overBeans);

        // Order of insertion is the sham-begin sections, then the optional "3,已结束" title entry
        // with an empty list, then the ended sections.
        allMatches.clear();
        if (!shamBeginMatchBeans.isEmpty()) {
            allMatches.putAll(shamBeginMatches);
        }
        if (!overBeans.isEmpty()) {
            if (isNeedOverTitle()){
                overTitle.put("3,已结束",new ArrayList<>());
                allMatches.putAll(overTitle);
            }
            allMatches.putAll(overMatches);
        }

        // <editor-fold defaultstate="collapsed" desc="分组">

        mMap.put("全部", all);
        // Each tab key is replaced on every refresh with counts from this feed only.
        mMap.put("一级", firstCount);
        mMap.put(MatchListFilter.SCREEN_COMPETITIVE, competitiveCount);
        mMap.put(MatchListFilter.SCREEN_BASKETBALL_COMPETITIVE, tBasketballCompetitiveMatches);
        mMap.put(MatchListFilter.SCREEN_NORTH, countinentCount);
        mMap.put(MatchListFilter.SCREEN_FOOTBALL, footballCount);
        mMap.put("篮球", basketCount);
        mMap.put("电竞", esportCount);

        // </editor-fold>

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onDataHandleFinishListener != null) {
                    onDataHandleFinishListener.onDataHandleFinish();
                }
            }
        });
    }
}

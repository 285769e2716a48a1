/*
 * Loads the complete live match table as one JSON file chosen by the language setting. `execute`
 * only fetches, for loop polling. `refresh` also rebuilds the filter helper's state: it clears the
 * helper's basketball competitive matches, fills `competitiveMatches` from the new data, then
 * passes the data to `helper.refreshData`. There is only one page, so `hasMore` is false and
 * `loadMore` returns null.
 */
package com.valrilio.az.biz.net.live2;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.live.AllBean;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @description 直播表数据源
 */
public class LiveAllDataSource implements LoopTaskHelper.DataSource2<AllBean>, IDataSource<AllBean> {
    private final String domain;

    private final MatchListFilter helper;

    public LiveAllDataSource(MatchListFilter helper) {
        this.domain = ConfigManager.getConfig().matchs.domain;
        this.helper = helper;
    }

    private AllBean fetchAll() throws Exception {
        AllBean allBean;
        String fetchUrl = HttpUtils.fetch(domain + getAllPath());
        try {
            allBean = GsonUtils.<AllBean>fromJsonByType(fetchUrl, new TypeToken<AllBean>() {
            }.getType());
        } catch (Exception e){
            throw e;
        }
        // A null parse result becomes an empty `AllBean`, so callers never receive null from here.
        return allBean == null ? new AllBean() : allBean;
    }

    /**
     * Uses the same language setting as the other live sources: 1 is traditional Chinese, 2 is
     * English, and anything else uses the default file.
     */
    private String getAllPath() {
        int position = LocalStorageProvider.settingsStorage().get("setting_int_change_language", 0);
        return position == 1 ? "/live/all_zht.htm"
                : position == 2 ? "/live/all_en.htm"
                : "/live/all.htm";
    }

    @Override
    public AllBean execute() throws Exception {
        return fetchAll();
    }

    @Override
    public AllBean refresh() throws Exception {
        // The order matters: competitive matches are cleared and refilled before `refreshData`, so
        // the helper sees the new map.
        AllBean allBean = fetchAll();
        helper.clearBasketballCompetitiveMatches();
        fillCompetitiveMatches(allBean);
        helper.refreshData(allBean);
        return allBean;
    }

    /**
     * Treats each match as a positional list, reading index 19 as the type, 1 as the league name
     * and 10 as the ID. For example, a row with type "2", league "A" and a non-empty ID copies
     * `leagues.get("A")` under key "A". Rows of other types are skipped.
     */
    public static void fillCompetitiveMatches(AllBean allBean) {
        if (allBean == null) return;
        List<List<Object>> matches = allBean.getMatches();
        Map<String, List<String>> leagues = allBean.getLeagues();
        if (CollectionUtils.isEmpty(matches)) return;
        int count = matches.size();
        ConcurrentHashMap<String, List<String>> competitiveMatches = allBean.getCompetitiveMatches();
        for (int i = 0; i < count; i++) {
            List<Object> match = matches.get(i);
            String matchType = MatchListFilter.getValue(match, 19);
            String leagueName = MatchListFilter.getValue(match, 1);
            // With no league map, every row is skipped and nothing is added.
            if (leagues == null) continue;
            if (!TextUtils.equals("2", matchType)) continue;
            String matchId = MatchListFilter.getValue(match, 10, 0);
            if (TextUtils.isEmpty(matchId)) continue;
            List<String> leagueRefs = leagues.get(leagueName);
            if (leagueRefs != null) {
                // Repeated matches in one league write the same key again with the same list, so
                // each league appears once.
                competitiveMatches.put(leagueName, leagueRefs);
            }
        }
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public AllBean loadMore() throws Exception {
        return null;
    }
}

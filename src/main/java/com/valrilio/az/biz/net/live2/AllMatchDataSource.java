/*
 * Fetches the match list from one endpoint, sending the date inherited from BaseDataSource when it
 * is set and a language code read from settings, and keeps the last parsed result for getData.
 * execute and refresh both make the request. refresh also clears the filter's basketball
 * competitive matches and passes the new data to the filter. There is no paging: loadMore returns
 * null and hasMore is false.
 */
package com.valrilio.az.biz.net.live2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valrilio.az.entries.live.AllBean;
import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 统一的列表数据源：支持日期参数与语言参数。
 */
public class AllMatchDataSource extends BaseDataSource {

    private final MatchListFilter helper;
    private AllBean cachedData;

    public AllMatchDataSource(MatchListFilter helper) {
        this.helper = helper;
    }
    @Override
    public AllBean getData() {
        return cachedData;
    }

    private AllBean fetchData() throws Exception {
        Map<String, Object> map = new HashMap<>();
        AllBean result;
        if (!TextUtils.isEmpty(date)) {
            map.put("date", date);
        }
        map.put("lang", getLanguage());
        String data = HttpUtils.fetchWithParams("https://follow.sportsapp.example/saishi/list", map);
        // The response body is unwrapped to its "data" field before Gson maps it to AllBean.
        data = JsonUtils.parseJsonObject(data).getString("data");
        result = new Gson().fromJson(data,AllBean.class);
        // cachedData is overwritten even by a null parse, so getData can then return null while
        // this method returns an empty bean.
        cachedData = result;
        return cachedData !=null ? cachedData : new AllBean();
    }
    @Override
    public AllBean execute() throws Exception {
        return fetchData();
    }

    @Override
    public AllBean loadMore() throws Exception {
        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public AllBean refresh() throws Exception {
        AllBean all = fetchData();
        helper.clearBasketballCompetitiveMatches();
        helper.refreshData(all);
        return all;
    }

    /**
     * Maps the stored setting: 1 gives "zht", 2 gives "en", and 0 or any other value falls back to
     * "cn".
     */
    private String getLanguage() {
        int type = LocalStorageProvider.settingsStorage().get(
                "setting_int_change_language",
                0);
        if (type == 1) {
            return "zht";
        } else if (type == 2) {
            return "en";
        }
        return "cn";
    }
}

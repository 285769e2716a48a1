/*
 * Fetches one page of the match list for the inherited `date` and the current `page`, with a
 * timestamp, a language code and a `sign` value in the query. The last parsed result is kept in
 * `bean` for `getData`. `refresh` fetches, clears the helper's basketball competitive matches and
 * then passes the data to `helper.refreshData`. There is no paging through `loadMore`; callers
 * change `page` with `setPage` instead.
 */
package com.valrilio.az.biz.net.live2;

import com.google.gson.Gson;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.live.AllBean;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;
import com.valrilio.az.utils.http.HttpUtils;

public class MatchListDataSource extends BaseDataSource {

    /**
     * Sent as the `n` query value; it is also concatenated after `date` in the sign input.
     */
    private int page;
    private final MatchListFilter helper;
    private AllBean bean;

    public MatchListDataSource(MatchListFilter helper) {
        this.helper = helper;
    }

    private AllBean fetchMatches() throws Exception {
        String matchs = ConfigManager.getConfig().matchs.domain;
        // Server time is in milliseconds and is sent in seconds; for example 5,000 ms becomes 5.
        long timestamp = ConfigManager.getServerTime() / 1000L;
        // The sign call receives the same date, page and timestamp that appear in the query.
        String resp = HttpUtils.fetch(matchs + "/match/list?date=" + date + "&n=" + page + "&timestamp=" + timestamp + "&lang=" + getLangCode() + "&sign=" + Zhibo8Utils.e(App.getContext(), date + page, timestamp));
        AllBean allBean = new Gson().fromJson(resp, AllBean.class);
        // `bean` keeps the raw parse result, which can be null, while callers of this method get
        // an empty `AllBean` instead.
        bean = allBean;
        return allBean == null ? new AllBean() : allBean;
    }

    private String getLangCode() {
        int position = LocalStorageProvider.settingsStorage().get("setting_int_change_language", 0);
        return position == 1 ? "zht"
                : position == 2 ? "en"
                : "cn";
    }

    @Override
    public AllBean getData() {
        return bean;
    }

    @Override
    public String getDate() {
        return date;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public AllBean execute() throws Exception {
        return fetchMatches();
    }

    @Override
    public AllBean refresh() throws Exception {
        AllBean data = fetchMatches();
        helper.clearBasketballCompetitiveMatches();
        helper.refreshData(data);
        return data;
    }

    @Override
    public AllBean loadMore() throws Exception {
        return null;
    }
}

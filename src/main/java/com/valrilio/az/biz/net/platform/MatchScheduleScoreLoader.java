/*
 * Polls one shared score list covering many matches and returns it keyed by match id, skipping the
 * download when nothing changed. execute first fetches a short change code and downloads the full
 * list only when no code is held yet or the code differs. The held code is taken from the list
 * response itself, not from the code file. A null from execute means the data returned earlier
 * still applies.
 */
package com.valrilio.az.biz.net.platform;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.platform.MatchScheduleScoreEntity;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.HashMap;
import java.util.List;

public class MatchScheduleScoreLoader implements LoopTaskHelper.DataSource2<HashMap<String, MatchScheduleScoreEntity.DataBean>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Code from the last parsed list; a null or empty value forces a full download on the next
     * execute.
     */
    private String lastCode = null;

    /**
     * A single map is reused for every result. fetchList clears and refills it, so a map returned
     * earlier changes under any caller that still holds it.
     */
    private HashMap<String, MatchScheduleScoreEntity.DataBean> dataMap = new HashMap<>();
    private String baseUrl = null;

    public MatchScheduleScoreLoader() {
        baseUrl = ConfigManager.getConfig().pgame.domain + "/file/";
    }

    @Override
    public HashMap<String, MatchScheduleScoreEntity.DataBean> execute() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2001, new Class[0], HashMap.class);
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        }
        // only download the full list when its code has changed
        String newCode = fetchListCode();
        // Example: with lastCode "a1", a code response of "a1" returns null and "b2" triggers
        // fetchList. The whole response body is compared as is.
        if (TextUtils.isEmpty(lastCode) || !lastCode.equals(newCode)) {
            return fetchList();
        }
        return null;
    }

    private String fetchListCode() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2003, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String response = HttpUtils.get(baseUrl + "list_code.htm");
        return response;
    }

    private HashMap<String, MatchScheduleScoreEntity.DataBean> fetchList() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2002, new Class[0], HashMap.class);
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        }
        dataMap.clear();
        String listUrl = baseUrl + "list.htm";
        String responseStr = HttpUtils.get(listUrl);
        Gson gson = new Gson();
        MatchScheduleScoreEntity scoreEntity = gson.fromJson(responseStr, MatchScheduleScoreEntity.class);
        // When the response does not parse, or is empty (Gson then yields null), an empty map is
        // returned and lastCode is left alone, so the next execute downloads again.
        if (scoreEntity == null) {
            return dataMap;
        }
        // Stored even when the list is empty, so an unchanged empty list is not downloaded again.
        lastCode = scoreEntity.code;
        List<MatchScheduleScoreEntity.DataBean> list = scoreEntity.data;
        if (list == null || list.size() <= 0) {
            return dataMap;
        }
        for (MatchScheduleScoreEntity.DataBean dataBean : scoreEntity.data) {
            // When two entries share an id, the later one replaces the earlier in the map.
            dataMap.put(dataBean.id, dataBean);
        }
        return dataMap;
    }
}

/*
 * Loads the lineup of one team as a single page. refresh requests /pg/team/lineup with the team id
 * as tid and parses the whole response body into a MatchTeamMemberEntity. There is no paging, so
 * hasMore is always false and loadMore returns null.
 */
package com.valrilio.az.biz.net.platform;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.platform.MatchTeamMemberEntity;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class MatchTeamLineupLoader implements IDataSource<MatchTeamMemberEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String teamId;

    public MatchTeamLineupLoader(String teamId) {
        this.teamId = teamId;
    }

    @Override
    public MatchTeamMemberEntity refresh() throws Exception {
        // When PatchProxy.proxy reports isSupported for this hook, its result is returned instead
        // of running the request below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2011, new Class[0], MatchTeamMemberEntity.class);
        if (proxyResult.isSupported) {
            return (MatchTeamMemberEntity) proxyResult.result;
        }
        String url = ConfigManager.getConfig().pgame.domain + "/pg/team/lineup";
        Map<String, Object> param = new HashMap<>();
        param.put("tid", teamId);
        String response = HttpUtils.get(url, param);
        Gson gson = new Gson();
        // The whole body is parsed, with no status or data wrapper as in the other loaders. An
        // empty body yields null.
        MatchTeamMemberEntity scheduleEntity = gson.fromJson(response, new TypeToken<MatchTeamMemberEntity>() {
        }.getType());
        return scheduleEntity;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public MatchTeamMemberEntity loadMore() throws Exception {
        return null;
    }
}

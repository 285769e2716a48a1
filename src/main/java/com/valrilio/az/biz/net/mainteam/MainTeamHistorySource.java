/*
 * Loads a team's history as a single entry: refresh builds a signed request URL for the team id
 * given at construction, fetches it as an observable, unwraps the BaseInfo payload and emits that
 * entry. There is no paging, so hasMore reports false and loadMore has nothing to return.
 */
package com.valrilio.az.biz.net.mainteam;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.biz.net.api.SearchRequestSigner;
import com.valrilio.az.mvc.PagedDataSource;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.mainteam.MainTeamHistoryEntry;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;

import io.reactivex.Observable;

public class MainTeamHistorySource implements PagedDataSource<MainTeamHistoryEntry> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String teamId;

    public MainTeamHistorySource(String teamId) {
        this.teamId = teamId;
    }

    @Override
    public Observable<MainTeamHistoryEntry> refresh() {
        // When PatchProxy reports the redirect as supported, its result is returned in place of
        // the body below; every proxied method here follows this pattern.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1953, new Class[0], Observable.class);
        if (patchProxyResult.isSupported) {
            return (Observable) patchProxyResult.result;
        }
        String url = "https://hometeam.scoreboard.example/index/history?";
        // The signature is derived from the team id, which is also sent as the id parameter below.
        url = SearchRequestSigner.appendSign(teamId, url);
        return HttpClientProvider.newCallBuilder()
                .url(url)
                .param("id", teamId)
                .observe(new TypeReference<BaseInfo<MainTeamHistoryEntry>>() {
                })
                // a missing response or payload yields an empty entry
                .map(baseInfo -> {
                    // The static redirect, with a null receiver, lets a patch replace the
                    // unwrapping step itself.
                    PatchProxyResult mapResult = PatchProxy.proxy(new Object[]{baseInfo}, null, changeQuickRedirect, true, 1954, new Class[]{BaseInfo.class}, MainTeamHistoryEntry.class);
                    return mapResult.isSupported ? (MainTeamHistoryEntry) mapResult.result : (baseInfo != null && baseInfo.getData() != null) ? baseInfo.getData() : new MainTeamHistoryEntry();
                });
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public Observable<MainTeamHistoryEntry> loadMore() {
        return null;
    }
}

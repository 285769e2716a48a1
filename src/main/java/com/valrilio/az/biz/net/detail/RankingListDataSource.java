/*
 * Pages a ranking list from the guess service, using the rank of the last entry as a cursor.
 * refresh clears lastRank and keeps the first page as rankingList. loadMore fetches the page after
 * the cursor, appends its entries to that same object and returns the accumulated list. fetchPage
 * posts type, last_rank and rank_type, then parses the response's data field with Gson inside a
 * GuessHelper Fetcher.
 */
package com.valrilio.az.biz.net.detail;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.GuessNewRankingListEntry;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

public class RankingListDataSource implements IDataSource<GuessNewRankingListEntry> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String rankType, lastRank;
    private String type;

    @Override
    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1425, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The cursor is emptied whenever a page comes back with no entries, so paging ends there.
        // A page ending at rank "20" leaves lastRank "20" and hasMore true.
        return !TextUtils.isEmpty(lastRank);
    }

    @Override
    public GuessNewRankingListEntry loadMore() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1423, new Class[0], GuessNewRankingListEntry.class);
        if (result.isSupported) {
            return (GuessNewRankingListEntry) result.result;
        }
        // Returns the whole accumulated object, not just the new page, so a caller holding the
        // object from refresh sees it grow.
        GuessNewRankingListEntry guessRankingListEntry = fetchPage(lastRank);
        rankingList.list.addAll(guessRankingListEntry.list);
        return rankingList;
    }

    @Override
    public GuessNewRankingListEntry refresh() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1422, new Class[0], GuessNewRankingListEntry.class);
        if (result.isSupported) {
            return (GuessNewRankingListEntry) result.result;
        }
        // Clearing the cursor first asks the server for the first page; if that fetch throws, the
        // cursor stays empty and hasMore reports false.
        lastRank = "";
        return rankingList = fetchPage("" + lastRank);
    }

    /**
     * Starts as an empty entry and is replaced by each refresh.
     */
    private GuessNewRankingListEntry rankingList = new GuessNewRankingListEntry();

    public RankingListDataSource(String rankType, String type) {
        this.rankType = rankType;
        this.type = type;
    }

    private GuessNewRankingListEntry fetchPage(String lastRank) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lastRank}, this, changeQuickRedirect, false, 1424, new Class[]{String.class}, GuessNewRankingListEntry.class);
        if (result.isSupported) {
            return (GuessNewRankingListEntry) result.result;
        }
        try {
            final Response response = HttpClientProvider.newRequest().post().url("https://guess.scoreboard.example/api/rank/list").addParam("type", type).addParam("last_rank", lastRank)
                    .addParam("rank_type", rankType).execute();
            // An OkHttp body can be read only once, so it is read here into a string that both
            // parseResponse and the Fetcher use.
            final String responseBody = response.body().string();
            GuessNewRankingListEntry rankingListEntry = GuessHelper.parseResponse(new GuessHelper.Fetcher<GuessNewRankingListEntry>() {
                @Override
                public GuessNewRankingListEntry fetch() throws Exception {
                    PatchProxyResult fetchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1426, new Class[0], GuessNewRankingListEntry.class);
                    if (fetchResult.isSupported) {
                        return (GuessNewRankingListEntry) fetchResult.result;
                    }
                    JSONObject json = new JSONObject(responseBody);
                    return new Gson().fromJson(json.getString("data"), GuessNewRankingListEntry.class);
                }
            }, response, responseBody);
            // This writes the field, not the parameter of the same name, so the next loadMore
            // starts after this page.
            List<GuessNewRankingListEntry.RankingList> list = rankingListEntry.list;
            // the rank of the last entry is the cursor for the next page
            this.lastRank = list != null && !list.isEmpty() ? list.get(list.size() - 1).rank : "";
            return rankingListEntry;
        } catch (Exception e) {
            // Any failure is logged and passed on to the caller. The cursor keeps its previous value.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}

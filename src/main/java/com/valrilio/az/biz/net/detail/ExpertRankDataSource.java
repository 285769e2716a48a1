/*
 * Pages through an expert ranking list chosen by type, rankType and an optional leagueId, with
 * lastRank as the cursor. refresh clears the cursor, and loadMore sends the stored one. Each fetch
 * reads the reply's data field with Gson. A non-empty list stores its last_rank as the next
 * cursor, while an empty or missing list clears it, so hasMore turns false. Without a league id,
 * each item's back text is also split into a number and a separate unit.
 */
package com.valrilio.az.biz.net.detail;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.ExpertRankListEntity;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class ExpertRankDataSource implements IDataSource<ExpertRankListEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String type;
    public String rankType;
    /**
     * The cursor: empty means the first page when sending and no more pages when read by hasMore.
     */
    public String lastRank;
    /**
     * Optional. When empty it is not sent, and the back values are split.
     */
    private String leagueId;

    public ExpertRankDataSource(String type, String rankType, String leagueId) {
        this.type = type;
        this.rankType = rankType;
        this.leagueId = leagueId;
    }

    @Override
    public ExpertRankListEntity refresh() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1407, new Class[]{}, ExpertRankListEntity.class);
        if (result.isSupported) {
            return (ExpertRankListEntity) result.result;
        }
        // The first page always goes out with an empty last_rank.
        lastRank = "";
        ExpertRankListEntity expertRankListEntity = fetchRank(lastRank);
        // An empty or null list becomes a new empty entity, so callers never get null here.
        if (expertRankListEntity == null || expertRankListEntity.getList() == null || expertRankListEntity.getList().size() <= 0) {
            return new ExpertRankListEntity();
        }
        return expertRankListEntity;
    }

    @Override
    public ExpertRankListEntity loadMore() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1408, new Class[]{}, ExpertRankListEntity.class);
        if (result.isSupported) {
            return (ExpertRankListEntity) result.result;
        }
        // Reuses the cursor stored by the previous fetch.
        ExpertRankListEntity expertRankListEntity = fetchRank(lastRank);
        if (expertRankListEntity == null || expertRankListEntity.getList() == null || expertRankListEntity.getList().size() <= 0) {
            return new ExpertRankListEntity();
        }
        return expertRankListEntity;
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1410, new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return !TextUtils.isEmpty(lastRank);
    }

    private ExpertRankListEntity fetchRank(String lastDate) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lastDate}, this, changeQuickRedirect, false, 1409, new Class[]{String.class}, ExpertRankListEntity.class);
        if (result.isSupported) {
            return (ExpertRankListEntity) result.result;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // last_rank is always sent, even when it is empty.
        params.put("last_rank", lastDate);
        params.put("rank_type", rankType);
        if (!TextUtils.isEmpty(leagueId)) {
            params.put("league_id", leagueId);
        }
        final Response resp = HttpClientProvider.newDataRequest().get().url("https://api.scoreapp.example/api/rank/listV3").params(params).execute();
        final String text = resp.body().string();

        ExpertRankListEntity dumpInfo = GuessHelper.executeForResponse(new GuessHelper.Fetcher<ExpertRankListEntity>() {
            @Override
            public ExpertRankListEntity fetch() throws Exception {
                PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1411, new Class[0], ExpertRankListEntity.class);
                if (patchResult.isSupported) {
                    return (ExpertRankListEntity) patchResult.result;
                }
                JSONObject jsonObj = new JSONObject(text);
                return new Gson().fromJson(jsonObj.getString("data"), ExpertRankListEntity.class);
            }
        }, resp, text);

        // Only a non-empty list updates the cursor and gets back values split.
        if (dumpInfo != null && !dumpInfo.getList().isEmpty()) {
            try {
                if (TextUtils.isEmpty(leagueId)) {
                    for (int i = 0; i < dumpInfo.getList().size(); i++) {
                        if (dumpInfo.getList().get(i).getBack() == null) {
                            continue;
                        }
                        // "65%" becomes back "65" with back_unit "%". This branch leaves
                        // back_times as it was, and the next branch leaves back_unit as it was.
                        if (dumpInfo.getList().get(i).getBack().contains("%")) {
                            dumpInfo.getList().get(i).setBack_unit("%");
                            dumpInfo.getList().get(i).setBack(dumpInfo.getList().get(i).getBack().replaceAll("%", ""));
                        } else if (dumpInfo.getList().get(i).getBack().contains("\u6b21")) {
                            dumpInfo.getList().get(i).setBack_times("\u6b21");
                            dumpInfo.getList().get(i).setBack(dumpInfo.getList().get(i).getBack().replaceAll("\u6b21", ""));
                        } else {
                            // A value with neither marker clears both unit fields and keeps back
                            // as it is.
                            dumpInfo.getList().get(i).setBack_times("");
                            dumpInfo.getList().get(i).setBack_unit("");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any error while splitting returns null and keeps the old lastRank. refresh and
                // loadMore then hand back an empty entity.
                return null;
            }
            // The next cursor comes from the reply, so the server decides where paging ends.
            lastRank = dumpInfo.getLast_rank();
            return dumpInfo;
        }
        // A missing or empty list clears the cursor, which ends paging.
        lastRank = "";
        return new ExpertRankListEntity();
    }
}

/*
 * Loads the odds-history detail for one match, paged by page number. refresh resets the page to 1
 * and picks its endpoint by whether a selection is set; loadMore raises the page and always calls
 * the history endpoint. Both pass a fetcher to GuessHelper.executeForResponse. The fetcher
 * requires "status" to be "success", parses the whole body as BaseInfo, and sets morePages from
 * whether the page held any history_odds. Any exception or unusable reply turns morePages off.
 */
package com.valrilio.az.biz.net.guess;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.guess.GuessUpsetIndexDetailEntity;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import okhttp3.Response;

public class UpsetIndexDetailDataSource implements IDataSource<GuessUpsetIndexDetailEntity> {
    static public ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to 1 by refresh and raised before each loadMore request; it is not lowered again when
     * that request fails.
     */
    private int page;
    private String saishiId;
    /**
     * Null means no selection, and refresh then uses the abnormal-detail endpoint instead of the
     * history one; the value is sent as selected on every request.
     */
    private String selected;
    /**
     * False until a page reports history odds; hasMore returns it directly.
     */
    private boolean morePages;

    public UpsetIndexDetailDataSource(String id) {
        this.saishiId = id;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    @Override // com.shizhefei.mvc.IDataSource
    public boolean hasMore() {
        return this.morePages;
    }

    @Override // com.shizhefei.mvc.IDataSource
    public GuessUpsetIndexDetailEntity loadMore() throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1764, new Class[0], GuessUpsetIndexDetailEntity.class);
        if (proxy.isSupported) {
            return (GuessUpsetIndexDetailEntity) proxy.result;
        }
        // Example: after refresh the page is 1, so the first loadMore asks for page 2 and the next
        // for page 3.
        this.page++;
        try {
            final Response response = HttpClientProvider.newDataRequest().enable(true).sync().url("https://guess.matchdata.example/api/bd/historyOdds").param("saishi_id", this.saishiId).param("selected", this.selected).param("page", String.valueOf(this.page)).execute();
            final String json = response.body().string();
            if (json != null) {
                GuessUpsetIndexDetailEntity loadMoreUpsetIndexDetailEntity = GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessUpsetIndexDetailEntity>() {
                    static public ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.valrilio.app.utils.GuessHelper.Fetcher
                    public GuessUpsetIndexDetailEntity fetch() {
                        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1766, new Class[0], GuessUpsetIndexDetailEntity.class);
                        if (proxy2.isSupported) {
                            return (GuessUpsetIndexDetailEntity) proxy2.result;
                        }
                        // A reply whose status is not "success" yields null, which makes loadMore
                        // turn morePages off and return an empty entity.
                        if (!TextUtils.equals(JsonUtils.parseJsonObject(json).getString("status"), "success")) {
                            return null;
                        }
                        BaseInfo<GuessUpsetIndexDetailEntity> historyEntity = (BaseInfo) new Gson().fromJson(json, new TypeToken<BaseInfo<GuessUpsetIndexDetailEntity>>() {
                        }.getType());
                        if (historyEntity == null) {
                            return null;
                        }
                        boolean hasMore = false;
                        // Paging continues while a page carries at least one history_odds entry;
                        // the first empty page stops it.
                        if (historyEntity.getData() != null && ListUtils.size(historyEntity.getData().history_odds) > 0) {
                            hasMore = true;
                        }
                        UpsetIndexDetailDataSource.this.morePages = hasMore;
                        // Unlike refresh, a reply with no data still returns an empty entity
                        // rather than null.
                        return historyEntity.getData() == null ? new GuessUpsetIndexDetailEntity() : historyEntity.getData();
                    }
                }, response, json);
                if (loadMoreUpsetIndexDetailEntity != null) {
                    return loadMoreUpsetIndexDetailEntity;
                }
            }
        } catch (Exception e) {
            // Paging is switched off before the exception propagates, so hasMore reports false
            // after any failure while the caller still receives the exception.
            this.morePages = false;
            throw e;
        }
        this.morePages = false;
        return new GuessUpsetIndexDetailEntity();
    }

    @Override // com.shizhefei.mvc.IDataSource
    public GuessUpsetIndexDetailEntity refresh() throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1763, new Class[0], GuessUpsetIndexDetailEntity.class);
        if (proxy.isSupported) {
            return (GuessUpsetIndexDetailEntity) proxy.result;
        }
        this.page = 1;
        try {
            boolean isHistory = false;
            // With no selection the first page comes from the abnormal-detail endpoint; with one
            // it comes from the same history endpoint that loadMore uses.
            if (this.selected == null) {
                isHistory = true;
            }
            final Response response = HttpClientProvider.newDataRequest().enable(true).sync().url(isHistory ? "https://guess.matchdata.example/api/bd/oddsAbnormalDetail" : "https://guess.matchdata.example/api/bd/historyOdds").param("saishi_id", this.saishiId).param("selected", this.selected).param("page", String.valueOf(this.page)).execute();
            final String json = response.body().string();
            if (json != null) {
                GuessUpsetIndexDetailEntity upsetIndexDetailEntity = GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessUpsetIndexDetailEntity>() {
                    static public ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.valrilio.app.utils.GuessHelper.Fetcher
                    public GuessUpsetIndexDetailEntity fetch() {
                        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1765, new Class[0], GuessUpsetIndexDetailEntity.class);
                        if (proxy2.isSupported) {
                            return (GuessUpsetIndexDetailEntity) proxy2.result;
                        }
                        if (!TextUtils.equals(JsonUtils.parseJsonObject(json).getString("status"), "success")) {
                            return null;
                        }
                        BaseInfo<GuessUpsetIndexDetailEntity> historyEntity = (BaseInfo) new Gson().fromJson(json, new TypeToken<BaseInfo<GuessUpsetIndexDetailEntity>>() {
                        }.getType());
                        if (historyEntity == null) {
                            return null;
                        }
                        boolean hasMore = false;
                        if (historyEntity.getData() != null && ListUtils.size(historyEntity.getData().history_odds) > 0) {
                            hasMore = true;
                        }
                        UpsetIndexDetailDataSource.this.morePages = hasMore;
                        // May be null when the reply has no data; morePages is already false in
                        // that case.
                        return historyEntity.getData();
                    }
                }, response, json);
                if (upsetIndexDetailEntity != null) {
                    return upsetIndexDetailEntity;
                }
            }
        } catch (Exception e) {
            this.morePages = false;
            throw e;
        }
        this.morePages = false;
        // Reached when the status check or the parse gave null; refresh returns null here, where
        // loadMore returns an empty entity.
        return null;
    }
}

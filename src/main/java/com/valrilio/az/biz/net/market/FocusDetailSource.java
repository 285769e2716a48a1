/*
 * Serves a detail page made of one article header followed by pages of discussion. refresh fetches
 * the article synchronously, stores it, and points the wrapped DiscussDataSource at the article's
 * filename. Later loadMore calls go to that source: the first one runs its refresh, and later ones
 * run its loadMore. refresh therefore has to run before loadMore, and getDetail returns null until
 * it has.
 */
package com.valrilio.az.biz.net.market;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.biz.net.discuss.DiscussDataSource;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.market.FocusDetailEntity;
import com.valrilio.az.entries.market.MarketDTO;
import com.valrilio.az.ui.mvc.TipException;
import com.valrilio.az.utils.http.client.HttpClientProvider;

public class FocusDetailSource implements IDataSource<DetailData> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * LOAD_HOT and LOAD_NEW are flag values of the kind the constructor receives; flags are
     * forwarded unchanged to the discussion source.
     */
    public static final int LOAD_HOT = 1;
    public static final int LOAD_NEW = 16;
    private FocusDetailEntity detail;
    private DiscussDataSource dataSource;
    private String newsId;

    public FocusDetailSource(Context context, String newsId, int flags) {
        this.newsId = newsId;
        // The discussion source starts with an empty filename until refresh or setKey replaces it.
        this.dataSource = new DiscussDataSource(context, "", flags);
    }

    private FocusDetailEntity fetchDetail() throws Exception {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1960, new Class[0], FocusDetailEntity.class);
        if (patchProxyResult.isSupported) {
            return (FocusDetailEntity) patchProxyResult.result;
        }
        Gson gson = new Gson();
        // The request runs synchronously on the calling thread, and the Gson type token makes data
        // come back typed as FocusDetailEntity.
        MarketDTO dto = (MarketDTO) gson.fromJson(HttpClientProvider.newCallBuilder().url("http://daogou.liveshop.example/api/news/detail/" + this.newsId).sync(true).execute().body().string(), new TypeToken<MarketDTO<FocusDetailEntity>>() {
        }.getType());
        // A response not marked successful surfaces as a TipException carrying a user-facing
        // message instead of returning data.
        if (!dto.isSuccess()) {
            throw new TipException("\u52a0\u8f7d\u6570\u636e\u5931\u8d25\u4e86~");
        }
        return (FocusDetailEntity) dto.data;
    }

    public FocusDetailEntity getDetail() {
        return this.detail;
    }

    public void setKey(String filename) {
        if (!PatchProxy.proxy(new Object[]{filename}, this, changeQuickRedirect, false, 1955, new Class[]{String.class}, Void.TYPE).isSupported) {
            this.dataSource.setFilename(filename);
        }
    }

    public String getKey() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1956, new Class[0], String.class);
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : this.dataSource.getFilename();
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1959, new Class[0], Boolean.TYPE);
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : this.dataSource.hasMore();
    }

    @Override
    public DetailData loadMore() throws Exception {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1958, new Class[0], DetailData.class);
        // isLoaded tells whether the discussion has started: after refresh clears it, the first
        // loadMore fetches the discussion's first page through its refresh, and later calls page
        // onward.
        return patchProxyResult.isSupported ? (DetailData) patchProxyResult.result : this.dataSource.isLoaded() ? this.dataSource.loadMore() : this.dataSource.refresh();
    }

    @Override
    public DetailData refresh() throws Exception {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1957, new Class[0], DetailData.class);
        if (patchProxyResult.isSupported) {
            return (DetailData) patchProxyResult.result;
        }
        this.detail = fetchDetail();
        // Clearing the loaded flag makes the next loadMore restart the discussion from its first
        // page for this article.
        this.dataSource.setLoaded(false);
        this.dataSource.setFilename(this.detail.filename);
        // The header item carries only the title and filename; the two empty strings and "0" fill
        // the remaining DetailObject fields, and the two null arguments leave DetailData's other
        // parts unset.
        return new DetailData(new DetailObject(this.detail.title, this.detail.filename, "", "", "0"), null, null);
    }
}

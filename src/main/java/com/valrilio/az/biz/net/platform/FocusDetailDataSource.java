/*
 * Shows one bulletin followed by its discussion. refresh loads the bulletin by id, stores it in
 * detail, and returns a DetailData holding only its title and filename. It also points the wrapped
 * DiscussDataSource at that filename as its cursor and marks it not loaded. Paging and hasMore are
 * then handed to that discussion source. Because of this, refresh must run before loadMore.
 */
package com.valrilio.az.biz.net.platform;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.discuss.DiscussDataSource;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.market.FocusDetailEntity;
import com.valrilio.az.entries.market.MarketDTO;
import com.valrilio.az.ui.mvc.TipException;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import okhttp3.Response;

public class FocusDetailDataSource implements IDataSource<DetailData> {
    public static final int LOAD_HOT = 1;
    public static final int LOAD_NEW = 1 << 4;
    public static ChangeQuickRedirect changeQuickRedirect;
    private String bulletinId;
    private DiscussDataSource client;
    private FocusDetailEntity detail;

    /**
     * The discussion source is created with an empty id. refresh later sets its cursor from the
     * bulletin's filename.
     */
    public FocusDetailDataSource(Context context, String bulletinId_, int code) {
        bulletinId = bulletinId_;
        client = new DiscussDataSource(context, "", code);
    }

    /**
     * Requests "/pg/bulletin/?bid=" on the configured domain. It parses the body as MarketDTO and
     * returns its data when the DTO reports success.
     */
    private FocusDetailEntity fetchDetail() throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2000, new Class[0], FocusDetailEntity.class);
        if (patchResult.isSupported) {
            return (FocusDetailEntity) patchResult.result;
        }

        final StringBuilder url = new StringBuilder(ConfigManager.getConfig().pgame.domain + "/pg/bulletin/?bid=");
        url.append(bulletinId);
        Response response = HttpClientProvider.newCallBuilder().url(url.toString()).setFlag(true).execute();
        final MarketDTO<FocusDetailEntity> tMarketDTO = new Gson().fromJson(response.body().string(), new TypeToken<MarketDTO<FocusDetailEntity>>() {
        }.getType());
        // A missing or failed DTO becomes a TipException carrying a user-facing message.
        if (tMarketDTO == null || !tMarketDTO.isSuccess()) {
            throw new TipException("加载数据失败了~");
        } else {
            return tMarketDTO.data;
        }


    }

    public FocusDetailEntity getDetail() {
        return detail;
    }

    public void setCursor(String cursor) {
        if (PatchProxy.proxy(new Object[]{cursor}, this, changeQuickRedirect, false, 1995, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        client.setCursor(cursor);
    }

    public String getCursor() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1996, new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return client.getCursor();
    }

    @Override
    public DetailData refresh() throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1997, new Class[0], DetailData.class);
        if (patchResult.isSupported) {
            return (DetailData) patchResult.result;
        }

        detail = fetchDetail();
        // Clearing the loaded flag makes the next loadMore call refresh on the discussion source
        // instead of loadMore. The discussion then starts from this bulletin's filename.
        client.setLoaded(false);
        client.setCursor(detail.filename);
        DetailObject detailObject = new DetailObject(detail.title, detail.filename, "", "", "0");
        return new DetailData(detailObject, null, null);
    }

    @Override
    public DetailData loadMore() throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1998, new Class[0], DetailData.class);
        if (patchResult.isSupported) {
            return (DetailData) patchResult.result;
        }
        // The first call after refresh starts the discussion, and later calls page it.
        if (client.isLoaded()) {
            return client.loadMore();
        } else {
            return client.refresh();
        }
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1999, new Class[0], boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }

        return client.hasMore();
    }


}

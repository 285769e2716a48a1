/*
 * Loads the data for a match pop-up in one blocking request keyed by match id. refresh sends
 * saishi_id, reads the body once and passes the response and the text to
 * GuessHelper.executeForResponse. Its fetcher parses "data" into a GuessLivePopupEntity. When the
 * entity is a VIP one with a non-empty list, the fetcher also marks every listed match as VIP.
 * There is no paging: hasMore is false and loadMore returns null.
 */
package com.valrilio.az.biz.net.guess;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.GuessLivePopupEntity;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * 赛事弹框
 */
public class LivePopupDataSource implements IDataSource<GuessLivePopupEntity> {
    static public ChangeQuickRedirect changeQuickRedirect;
    private final String saishiId;

    public LivePopupDataSource(String saishiId) {
        this.saishiId = saishiId;
    }

    @Override // com.shizhefei.mvc.IDataSource
    public GuessLivePopupEntity refresh() throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1653, new Class[0], GuessLivePopupEntity.class);
        if (proxy.isSupported) {
            return (GuessLivePopupEntity) proxy.result;
        }
        final Response response = HttpClientProvider.newDataRequest().sync().param("saishi_id", this.saishiId).url("https://guess.matchdata.example/api/live/scheme").execute();
        // Read once into a string here; the fetcher below parses this text, not the response body.
        final String json = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessLivePopupEntity>() {
            static public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.valrilio.app.utils.GuessHelper.Fetcher
            public GuessLivePopupEntity fetch() throws Exception {
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1654, new Class[0], GuessLivePopupEntity.class);
                if (proxy2.isSupported) {
                    return (GuessLivePopupEntity) proxy2.result;
                }
                GuessLivePopupEntity guessLivePopupEntity = (GuessLivePopupEntity) GsonUtils.fromJson(new JSONObject(json).getString("data"), new TypeToken<GuessLivePopupEntity>() {
                }.getType());
                // The VIP flag sits on the container but is copied onto each GuessSaishiEntry so
                // each entry carries it itself; a null entity, a non-VIP one or an empty list is
                // returned unchanged.
                if (guessLivePopupEntity != null && guessLivePopupEntity.is_vip && !CollectionUtils.isEmpty(guessLivePopupEntity.list)) {
                    for (GuessSaishiEntry guessSaishiEntry : guessLivePopupEntity.list) {
                        guessSaishiEntry.setIs_vip(true);
                    }
                }
                // May be null, since the guard above allows for a null parse result; callers must
                // handle that case.
                return guessLivePopupEntity;
            }
        }, response, json);
    }

    @Override // com.shizhefei.mvc.IDataSource
    public boolean hasMore() {
        return false;
    }

    @Override // com.shizhefei.mvc.IDataSource
    public GuessLivePopupEntity loadMore() throws Exception {
        return null;
    }
}

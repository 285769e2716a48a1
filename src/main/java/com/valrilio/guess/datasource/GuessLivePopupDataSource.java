/*
 * Fetches the live scheme popup for one saishiId in a single unpaged request. The response's data
 * field is mapped to GuessLivePopupEntity with Gson inside a GuessHelper.executeForResponse
 * fetcher. After mapping, the entity-level is_vip flag is pushed down onto every GuessSaishiEntry
 * in its list. hasMore is always false and loadMore returns null, so only refresh produces data.
 */
package com.valrilio.guess.datasource;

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

public class GuessLivePopupDataSource implements IDataSource<GuessLivePopupEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String saishiId;

    public GuessLivePopupDataSource(String saishiId) {
        this.saishiId = saishiId;
    }

    @Override
    public GuessLivePopupEntity refresh() throws Exception {
         PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2935, new Class[0], GuessLivePopupEntity.class);
         if (result.isSupported) {
             return (GuessLivePopupEntity) result.result;
         }
        // saishi_id is the only parameter sent.
        final Response response = HttpClientProvider.getInstance()
                .newRequest().param("saishi_id", saishiId)
                .url("https://guess.sportsdata.example/api/live/scheme")
                .execute();

        // Consumed once here. The resulting string is shared by the fetcher and
        // executeForResponse.
        final String body = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessLivePopupEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public GuessLivePopupEntity fetch() throws Exception {
                PatchProxyResult result1 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2936, new Class[0], GuessLivePopupEntity.class);
                if (result1.isSupported) {
                    return (GuessLivePopupEntity) result1.result;
                }
                JSONObject jsonObject = new JSONObject(body);
                // getString throws JSONException when the data key is absent, and that exception
                // leaves the fetcher.
                String data = jsonObject.getString("data");

                GuessLivePopupEntity entity = (GuessLivePopupEntity) GsonUtils.fromJson(data, new TypeToken<GuessLivePopupEntity>() {
                }.getType());
                // is_vip 时把所有赛事都标记为 VIP
                if (entity != null && entity.is_vip && !CollectionUtils.isEmpty(entity.list)) {
                    // Entries are only ever set to true. When is_vip is false, or the entity is
                    // null, or its list is empty, each entry keeps whatever flag Gson read.
                    for (GuessSaishiEntry saishi : entity.list) {
                        saishi.setIs_vip(true);
                    }

                }
                return entity;
            }
        }, response, body);
    }

    @Override
    public boolean hasMore() {
        // Single-request source with no paging.
        return false;
    }

    @Override
    public GuessLivePopupEntity loadMore() throws Exception {
        return null;
    }
}

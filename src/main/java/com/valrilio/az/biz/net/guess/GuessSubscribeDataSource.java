/*
 * Pages through the user's subscribed quiz schemes using a cursor. refresh clears nextId, and each
 * fetch sends the current cursor as next_id and stores the one returned by the response. Each page
 * that has a list also triggers a second blocking request for user center info, which is attached
 * to the returned entity, so such a page costs two requests. hasMore treats an empty cursor or "0"
 * as the end.
 */
package com.valrilio.az.biz.net.guess;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.GuessDataSourceEntity;
import com.valrilio.az.entries.guess.GuessHomeListEntry;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.entries.guess.GuessUserInfoEntity;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class GuessSubscribeDataSource implements IDataSource<GuessDataSourceEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cursor for the next page. It is null before the first response and after refresh, which
     * makes the request omit next_id.
     */
    private String nextId = null;

    @Override
    public GuessDataSourceEntity refresh() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1734, new Class[0], GuessDataSourceEntity.class);
        if (result.isSupported) {
            return (GuessDataSourceEntity) result.result;
        }
        nextId = null;
        return fetchSubscribePage();
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1738, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // For example, a next_id of "0", or a missing one, ends paging; any other string continues
        // it.
        return !TextUtils.isEmpty(nextId) && !TextUtils.equals("0", nextId);
    }

    @Override
    public GuessDataSourceEntity loadMore() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1735, new Class[0], GuessDataSourceEntity.class);
        if (result.isSupported) {
            return (GuessDataSourceEntity) result.result;
        }
        return fetchSubscribePage();
    }

    private GuessDataSourceEntity fetchSubscribePage() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1736, new Class[0], GuessDataSourceEntity.class);
        if (proxyResult.isSupported) {
            return (GuessDataSourceEntity) proxyResult.result;
        }
        Map<String, Object> params = new HashMap<>();

        if (!TextUtils.isEmpty(nextId)) {
            params.put("next_id", nextId);
        }
        Response response =
                HttpClientProvider.newDataRequest().get().params(params).url("https://quiz.example/api/ep/userSubscribeScheme").execute();
        // The body string is captured here, since the response stream can be read only once.
        final String body = response.body().string();

        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessDataSourceEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public GuessDataSourceEntity fetch() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1739, new Class[0], GuessDataSourceEntity.class);
                if (proxyResult.isSupported) {
                    return (GuessDataSourceEntity) proxyResult.result;
                }

                // A null body becomes an empty string. The JSONObject constructor rejects empty
                // input with a JSONException, which propagates out of fetch.
                String json = body == null ? "" : body;
                JSONObject result = new JSONObject(json);
                // optString returns an empty string when data is absent, and Gson parses empty
                // input to null, so the method then falls through to an empty entity.
                String data = result.optString("data");


                Gson gson = new Gson();
                GuessHomeListEntry homeListEntry = gson.fromJson(data, GuessHomeListEntry.class);

                if (homeListEntry != null) {
                    // The cursor advances whenever the entry parses, even if its list is null.
                    nextId = homeListEntry.next_id;

                    List<GuessSaishiEntry> schemaList = homeListEntry.list;
                    if (schemaList != null) {
                        GuessDataSourceEntity entity = new GuessDataSourceEntity(schemaList);

                        // Issues an extra blocking request for every page, loadMore pages
                        // included. An exception from it propagates out of this fetch and fails
                        // the whole page.
                        entity.setUserInfoEntity(fetchUserInfo());// 获取用户信息

                        return entity;
                    }
                }
                // A missing entry or list yields an empty entity, so the result here is never
                // null.
                return new GuessDataSourceEntity();
            }
        }, response, body);
    }

    /**
     * 用户信息
     */
    private GuessUserInfoEntity fetchUserInfo() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1737, new Class[0], GuessUserInfoEntity.class);
        if (proxyResult.isSupported) {
            return (GuessUserInfoEntity) proxyResult.result;
        }
        Response response =
                HttpClientProvider.newDataRequest().get().url("https://quiz.example/api/ep/center").execute();

        final String body = response.body().string();

        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessUserInfoEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public GuessUserInfoEntity fetch() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1740, new Class[0], GuessUserInfoEntity.class);
                if (proxyResult.isSupported) {
                    return (GuessUserInfoEntity) proxyResult.result;
                }

                // An empty body returns null, leaving the entity without user info. A body without
                // data parses to null in the same way.
                if (!TextUtils.isEmpty(body)) {
                    JSONObject result = new JSONObject(body);
                    String data = result.optString("data");

                    Gson gson = new Gson();

                    GuessUserInfoEntity homeListEntry = gson.fromJson(data, GuessUserInfoEntity.class);
                    return homeListEntry;
                }

                return null;
            }
        }, response, body);
    }
}

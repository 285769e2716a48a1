/*
 * Pages through favorites of one type with a cursor. Each request sends the type and the id of the
 * last item seen, and the id of the last returned item becomes the next cursor in lastId. refresh
 * clears the cursor and the top-up flag, loadMore continues from lastId, and hasMore is true while
 * lastId is non-empty.
 */
package com.valrilio.az.biz.net.request2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.menu.FavoriteDTO;
import com.valrilio.az.entries.menu.FavoriteEntity;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class FavoriteSource implements IDataSource<List<FavoriteEntity>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String lastId;
    /**
     * Set once a top-up request has been made; only refresh resets it, so at most one top-up
     * happens per refresh.
     */
    private boolean extraFetched;
    public String type;
    public String url;

    public FavoriteSource(String type, String url) {
        this.type = type;
        this.url = url;
    }

    private List<FavoriteEntity> fetchPage(String cursor) throws Exception {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{cursor}, this, changeQuickRedirect, false, 1965, new Class[]{String.class}, List.class);
        if (patchProxyResult.isSupported) {
            return (List) patchProxyResult.result;
        }
        ArrayList favorites = new ArrayList();
        Response response = HttpClientProvider.newFormRequest().url(this.url).param("type", this.type).param("last_id", cursor).build().execute();
        Gson gson = new Gson();
        FavoriteDTO favoriteDTO = (FavoriteDTO) gson.fromJson(response.body().string(), new TypeToken<FavoriteDTO<FavoriteDTO.FavoriteDataDTO>>() {
        }.getType());
        // An unsuccessful response returns an empty list but leaves lastId as it was, so hasMore
        // keeps its previous answer.
        if (!favoriteDTO.isSuccess()) {
            return favorites;
        }
        List<FavoriteEntity> entries = ((FavoriteDTO.FavoriteDataDTO) favoriteDTO.data).list;
        if (entries != null) {
            favorites.addAll(entries);
        }
        // An empty page sets lastId to "", which ends paging through hasMore.
        this.lastId = !favorites.isEmpty() ? ((FavoriteEntity) favorites.get(favorites.size() - 1)).id : "";
        // a short first page is topped up once with the following page
        if (favorites.size() > 0 && favorites.size() < 10 && !this.extraFetched) {
            // Setting the flag before the recursive call stops the inner fetch from topping up
            // again. For example, a page of 4 items sets lastId to the 4th id, then fetches the
            // next page and appends it; that inner call overwrites lastId with its own last id, or
            // with "" if its page was empty.
            this.extraFetched = true;
            // If the top-up throws, the exception is swallowed and the items already read are
            // returned, with lastId keeping the value set above.
            try {
                List<FavoriteEntity> fetchPage = fetchPage(this.lastId);
                if (fetchPage != null) {
                    favorites.addAll(fetchPage);
                }
            } catch (Exception unused) {
            }
        }
        return favorites;
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1966, new Class[0], Boolean.TYPE);
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : !TextUtils.isEmpty(this.lastId);
    }

    @Override
    public List<FavoriteEntity> loadMore() throws Exception {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1964, new Class[0], List.class);
        return patchProxyResult.isSupported ? (List) patchProxyResult.result : fetchPage(this.lastId);
    }

    @Override
    public List<FavoriteEntity> refresh() throws Exception {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1963, new Class[0], List.class);
        if (patchProxyResult.isSupported) {
            return (List) patchProxyResult.result;
        }
        this.extraFetched = false;
        this.lastId = "";
        return fetchPage(this.lastId);
    }
}

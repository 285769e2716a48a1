/*
 * Loads one un-paged list for saishiType. refresh fetches it and caches it, loadMore returns the
 * cached list, and hasMore is always false, so only refresh makes a request.
 */
package com.valrilio.az.biz.net.detail;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.GuessKingListEntry;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import okhttp3.Response;

import org.json.JSONObject;

public class GuessKingDataSource implements IDataSource<GuessKingListEntry> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String saishiType;
    /**
     * Starts as an empty entry, so a loadMore before any refresh returns an empty list rather than
     * null. refresh replaces it, with null when the fetch fails.
     */
    private GuessKingListEntry cachedList = new GuessKingListEntry();

    public GuessKingDataSource(String saishiType){
        this.saishiType = saishiType;
    }

    @Override
    public GuessKingListEntry refresh() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1412, new Class[]{}, GuessKingListEntry.class);
        if (result.isSupported) {
            return (GuessKingListEntry) result.result;
        }
        cachedList = fetchKingList();
        return cachedList;
    }

    @Override
    public GuessKingListEntry loadMore() throws Exception {
        // No paging: hands back the same list refresh stored.
        return cachedList;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    /**
     * Any exception is printed and swallowed, and the method returns null.
     */
    private GuessKingListEntry fetchKingList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1413, new Class[0], GuessKingListEntry.class);
        if (result.isSupported) {
            return (GuessKingListEntry) result.result;
        }
        try {
            // The only query parameter is type, taken from saishiType.
            final Response response = HttpClientProvider.newDataRequest().get().url("https://api.scoreapp.example/api/index/saishiList").param("type", this.saishiType).execute();
            final String text = response.body().string();

            // parse the server response
            return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessKingListEntry>() {
                @Override
                public GuessKingListEntry fetch() throws Exception {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1414, new Class[0], GuessKingListEntry.class);
                    if (patchResult.isSupported) {
                        return (GuessKingListEntry) patchResult.result;
                    }
                    JSONObject jsonObj = new JSONObject(text);
                    // Reads the reply's data field and maps it with Gson.
                    return new Gson().fromJson(jsonObj.getString("data"), GuessKingListEntry.class);
                }

            }, response, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getSaishiType() {
        return saishiType;
    }

    /**
     * Only stored; the new type is used from the next refresh, and the cached list keeps the old
     * data until then.
     */
    public void setSaishiType(String saishiType) {
        this.saishiType = saishiType;
    }
}

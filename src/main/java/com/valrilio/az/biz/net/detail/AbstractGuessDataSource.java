/*
 * Pages through a guess list for one saishiId, turning each reply into DATA. The first page can
 * come from an entry passed to the constructor, and every later page comes from an HTTP GET whose
 * query carries the filters and the cursor lastId. Subclasses convert each parsed
 * GuessComprehensiveEntry with convertEntry and pull the next cursor out of the result with
 * extractLastId. The base keeps that cursor in lastId, which both feeds the next request and
 * decides hasMore. refresh maps to loadInitial and loadMore to loadNextPage.
 */
package com.valrilio.az.biz.net.detail;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.guess.GuessComprehensiveEntry;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public abstract class AbstractGuessDataSource<DATA> implements IDataSource<DATA> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used at most once: loadInitial nulls it on first use, so every later refresh goes to the
     * network.
     */
    private GuessComprehensiveEntry initialEntry;
    private final String saishiId;
    /**
     * Paging cursor copied from extractLastId. When it is null or empty no last_id is sent and
     * hasMore is false, and the value "-1" also ends paging.
     */
    private String lastId;
    /**
     * Sent as "t"; filterT1 and filterT2 go out as "t1" and "t2", and any that are empty are left
     * out of the query.
     */
    private String filterT;
    private String filterT1;
    private String filterT2;

    public AbstractGuessDataSource(String saishiId, String filterT, GuessComprehensiveEntry initialEntry) {
        this.saishiId = saishiId;
        this.initialEntry = initialEntry;
        this.filterT = filterT;
    }

    /**
     * New filters apply from the next fetch. lastId is not touched here; only a first-page fetch
     * clears it.
     */
    public void setFilters(String t1, String t2) {
        filterT1 = t1;
        filterT2 = t2;
    }

    /**
     * Prefers the constructor's entry, then falls back to a network first page. A fetch exception
     * is swallowed, so callers get null both on failure and when conversion yields nothing.
     */
    public DATA loadInitial() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1415, new Class[0], Object.class);
        if (result.isSupported) {
            return (DATA) result.result;
        }
        if (initialEntry != null) {
            DATA data = convertEntry(initialEntry, true);
            // Cleared before the result is checked, so even an entry that converts to null is
            // never tried again.
            initialEntry = null;
            if (data != null) {
                // The cursor comes from the prefilled page, so the next loadNextPage continues
                // after it.
                lastId = extractLastId(data);
                return data;
            }
        }

        try {
            return fetchPage(true);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends the stored lastId. On an exception it returns null and leaves lastId as it was, so a
     * retry asks for the same page.
     */
    public DATA loadNextPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1416, new Class[0], Object.class);
        if (result.isSupported) {
            return (DATA) result.result;
        }
        try {
            return fetchPage(false);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * May return null. A null result makes the load return null and leaves lastId unchanged.
     */
    public abstract DATA convertEntry(@NonNull GuessComprehensiveEntry mesg, boolean isFirstPage);

    /**
     * Its result becomes the next last_id and feeds hasMore, with "-1" or empty meaning the end.
     */
    public abstract String extractLastId(@NonNull DATA data);

    private DATA fetchPage(boolean isFirstPage) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isFirstPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1417, new Class[]{Boolean.TYPE}, Object.class);
        if (result.isSupported) {
            return (DATA) result.result;
        }
        // Drops the old cursor so the first-page query carries no last_id.
        if (isFirstPage) {
            lastId = null;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("saishi_id", saishiId);
        if (!TextUtils.isEmpty(filterT1)) {
            params.put("t1", filterT1);
        }
        if (!TextUtils.isEmpty(filterT2)) {
            params.put("t2", filterT2);
        }
        if (!TextUtils.isEmpty(filterT)) {
            params.put("t", filterT);
        }
        if (!TextUtils.isEmpty(lastId)) {
            params.put("last_id", lastId);
        }
        final Response resp = HttpClientProvider.newDataRequest().url("https://api.scoreapp.example/api/n/rcd").withFlag(true).get().params(params).execute();
        // The whole body is read into text first, and GuessHelper receives both the response and
        // this text.
        final String text = resp.body().string();
        // parse the server response
        GuessComprehensiveEntry mesg = GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessComprehensiveEntry>() {
            @Override
            public GuessComprehensiveEntry fetch() {
                PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1421, new Class[0], GuessComprehensiveEntry.class);
                if (patchResult.isSupported) {
                    return (GuessComprehensiveEntry) patchResult.result;
                }
                // TypeToken keeps the generic BaseMesg<GuessComprehensiveEntry> type so Gson can
                // fill data with the right class.
                Type type = new TypeToken<BaseMesg<GuessComprehensiveEntry>>() {}.getType();
                BaseMesg<GuessComprehensiveEntry> mesg = GsonUtils.fromJson(text == null ? "" : text, type);
                GuessComprehensiveEntry obj = mesg != null ? mesg.getData() : null;
                // A reply with no data but status "success" becomes an empty entry, so an empty
                // page still goes to convertEntry. Any other reply without data yields null.
                if (obj == null) {
                    if (mesg != null && TextUtils.equals(mesg.getStatus(), "success")) {
                        obj = new GuessComprehensiveEntry();
                    }
                }
                return obj;
            }
        }, resp, text);

        // A null entry skips conversion, and lastId then keeps its old value.
        DATA data = mesg != null ? convertEntry(mesg, isFirstPage) : null;
        if (data != null) {
            lastId = extractLastId(data);
        }
        return data;
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1420, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // For example, lastId "123" gives true, while "-1", "" or null give false.
        return !TextUtils.isEmpty(lastId) && !TextUtils.equals("-1", lastId);
    }

    @Override
    public DATA loadMore() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1419, new Class[0], Object.class);
        if (result.isSupported) {
            return (DATA) result.result;
        }
        return loadNextPage();
    }

    @Override
    public DATA refresh() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1418, new Class[0], Object.class);
        if (result.isSupported) {
            return (DATA) result.result;
        }
        return loadInitial();
    }
}

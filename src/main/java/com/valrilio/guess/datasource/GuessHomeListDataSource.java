/*
 * Loads a home list from a URL supplied by the caller, paged by a next_id cursor string taken from
 * each response. The constructor fixes the usercode, saishi_type and t filters, and setType adds a
 * type filter for later requests; each filter that is non-empty is sent with every page. refresh
 * clears nextId and loadMore keeps it, and both call fetchHomeList. Its parser, run through
 * GuessHelper.executeForResponse, rewrites nextId from each parsed page, and hasMore reports
 * whether nextId is non-empty.
 */
package com.valrilio.guess.datasource;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.GuessHomeListEntry;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class GuessHomeListDataSource implements IDataSource<GuessHomeListEntry> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cursor for the next page; null before the first load and after a refresh or a page that
     * parses to null.
     */
    private String nextId = null;
    private String saishiType;
    private String timeParam;
    private String type;
    /**
     * Endpoint supplied by the caller, so any endpoint that returns this list shape can be paged
     * with this class.
     */
    private String url;
    private String userCode;

    public GuessHomeListDataSource(String userCode, String saishiType, String timeParam, String url) {
        this.userCode = userCode;
        this.saishiType = saishiType;
        this.timeParam = timeParam;
        this.url = url;
    }

    /**
     * Takes effect from the next request on; refresh does not clear it.
     */
    public void setType(String type) {
        this.type = type;
    }

    public boolean hasMore() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3009, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return !TextUtils.isEmpty(this.nextId);
    }

    private GuessHomeListEntry fetchHomeList() throws Exception {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3008, new Class[0], GuessHomeListEntry.class);
            if (proxy.isSupported) {
                return (GuessHomeListEntry) proxy.result;
            }
        }
        Map<String, Object> param = new HashMap();
        // Each parameter is added only when it is non-empty, so null and "" are treated alike and
        // the key is left out.
        if (!TextUtils.isEmpty(this.nextId)) {
            param.put("next_id", this.nextId);
        }
        if (!TextUtils.isEmpty(this.userCode)) {
            param.put("usercode", this.userCode);
        }
        if (!TextUtils.isEmpty(this.saishiType)) {
            param.put("saishi_type", this.saishiType);
        }
        if (!TextUtils.isEmpty(this.timeParam)) {
            param.put("t", this.timeParam);
        }
        if (!TextUtils.isEmpty(this.type)) {
            param.put("type", this.type);
        }
        // Synchronous call to the URL given at construction; failures pass to the caller.
        final Response response = HttpClientProvider.newCallBuilder().get().params(param).url(this.url).execute();
        final String body = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessHomeListEntry>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public GuessHomeListEntry fetch() throws Exception {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3010, new Class[0], GuessHomeListEntry.class);
                    if (proxy.isSupported) {
                        return (GuessHomeListEntry) proxy.result;
                    }
                }
                String dataString;
                // A null body becomes "", which JSONObject then rejects with a JSONException, so a
                // missing body fails with an exception instead of returning null.
                if (body == null) {
                    dataString = "";
                } else {
                    dataString = body;
                }
                // optString yields "" when data is missing. Gson returns null for empty input, so
                // nextId is cleared in that case.
                dataString = new JSONObject(dataString).optString("data");
                GuessHomeListEntry hyEntry = new Gson().fromJson(dataString, GuessHomeListEntry.class);
                // nextId is reset before the null check, so a page that parses to null ends paging
                // instead of keeping the previous cursor.
                GuessHomeListDataSource.this.nextId = null;
                if (hyEntry != null) {
                    // Example: next_id "1024" makes the next loadMore send next_id=1024.
                    GuessHomeListDataSource.this.nextId = hyEntry.next_id;
                }
                // May be null when the response had no data.
                return hyEntry;
            }
        }, response, body);
    }

    public GuessHomeListEntry loadMore() throws Exception {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3007, new Class[0], GuessHomeListEntry.class);
            if (proxy.isSupported) {
                return (GuessHomeListEntry) proxy.result;
            }
        }
        return fetchHomeList();
    }

    public GuessHomeListEntry refresh() throws Exception {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3006, new Class[0], GuessHomeListEntry.class);
            if (proxy.isSupported) {
                return (GuessHomeListEntry) proxy.result;
            }
        }
        this.nextId = null;
        // Clearing nextId first makes the request go out without next_id.
        return fetchHomeList();
    }
}

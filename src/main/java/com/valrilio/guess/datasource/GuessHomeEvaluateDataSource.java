/*
 * Pages through a user's evaluation list using a string page token that the server returns as
 * next_page. refresh clears the token and loadMore keeps it; both call fetchEvaluateList, which
 * sends the token and an optional usercode, reads the body and hands a parser to
 * GuessHelper.executeForResponse. The parser is the only code that writes nextPage after a
 * request, and hasMore reads it, so hasMore is false until a page with a token has been parsed.
 */
package com.valrilio.guess.datasource;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.GuessHomeEvaluateList;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class GuessHomeEvaluateDataSource implements IDataSource<GuessHomeEvaluateList> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null or empty means there is no further page, and also that the next request goes out
     * without a page parameter.
     */
    private String nextPage = null;
    /**
     * When this is null or empty, usercode is left out of every request.
     */
    private String userCode;

    public GuessHomeEvaluateDataSource(String userCode) {
        this.userCode = userCode;
    }

    public boolean hasMore() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3014, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Any non-empty token counts as more, including values such as "0".
        return !TextUtils.isEmpty(this.nextPage);
    }

    private GuessHomeEvaluateList fetchEvaluateList() throws Exception {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3013, new Class[0], GuessHomeEvaluateList.class);
            if (proxy.isSupported) {
                return (GuessHomeEvaluateList) proxy.result;
            }
        }
        Map<String, Object> param = new HashMap();
        // Right after a refresh nextPage is null, so the request carries no page parameter.
        if (!TextUtils.isEmpty(this.nextPage)) {
            param.put("page", this.nextPage);
        }
        if (!TextUtils.isEmpty(this.userCode)) {
            param.put("usercode", this.userCode);
        }
        // Synchronous call; it returns the Response directly and passes any failure on to the
        // caller.
        final Response response = HttpClientProvider.newCallBuilder().get().params(param).url("https://sports-tips.example/api/users/evaluate").execute();
        // The body is read into a string once and then used by both the parser and
        // executeForResponse.
        final String body = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessHomeEvaluateList>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public GuessHomeEvaluateList fetch() throws Exception {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3015, new Class[0], GuessHomeEvaluateList.class);
                    if (proxy.isSupported) {
                        return (GuessHomeEvaluateList) proxy.result;
                    }
                }
                // optString with a "" default returns an empty string when data is absent, so a
                // missing key falls through to the empty-result branch below instead of throwing.
                String data = new JSONObject(body).optString("data", "");
                if (!TextUtils.isEmpty(data)) {
                    GuessHomeEvaluateList evaluateList = GsonUtils.parseObject(data, GuessHomeEvaluateList.class);
                    // A null parse result clears nextPage, so paging stops, and null is returned
                    // to the caller.
                    if (evaluateList != null) {
                        // Example: next_page "3" makes hasMore true, and the next loadMore sends
                        // page=3.
                        GuessHomeEvaluateDataSource.this.nextPage = evaluateList.next_page;
                    } else {
                        GuessHomeEvaluateDataSource.this.nextPage = null;
                    }
                    return evaluateList;
                }
                // No data: stop paging and hand back an empty list
                GuessHomeEvaluateDataSource.this.nextPage = null;
                return new GuessHomeEvaluateList();
            }
        }, response, body);
    }

    public GuessHomeEvaluateList loadMore() throws Exception {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3012, new Class[0], GuessHomeEvaluateList.class);
            if (proxy.isSupported) {
                return (GuessHomeEvaluateList) proxy.result;
            }
        }
        // Continues from the stored token, or sends no page parameter if there is none.
        return fetchEvaluateList();
    }

    public GuessHomeEvaluateList refresh() throws Exception {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3011, new Class[0], GuessHomeEvaluateList.class);
            if (proxy.isSupported) {
                return (GuessHomeEvaluateList) proxy.result;
            }
        }
        this.nextPage = null;
        // Clearing the token first makes the request leave out page.
        return fetchEvaluateList();
    }
}

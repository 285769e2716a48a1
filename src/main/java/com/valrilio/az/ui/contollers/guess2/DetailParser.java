/*
 * Turns an already received response body into a GuessRecommendDetailEntry by Gson
 * deserialization, shaped as a GuessHelper.Fetcher so that RecommendDetailCallback can run it
 * through GuessHelper.executeWithErrorLog. The callback and body are fixed at construction, and
 * fetch reads only the body.
 */
package com.valrilio.az.ui.contollers.guess2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;

/**
 * Parses a response body that has already been received, so running it through GuessHelper only
 * covers conversion and its error logging.
 */
public class DetailParser extends GuessHelper.Fetcher<GuessRecommendDetailEntry> {
    public static ChangeQuickRedirect changeQuickRedirect;

    final RecommendDetailCallback callback;
    final String body;

    DetailParser(RecommendDetailCallback callback, String body) {
        super();
        this.callback = callback;
        this.body = body;
    }

    @Override
    public GuessRecommendDetailEntry fetch() throws Exception {
        // When PatchProxy reports a replacement for this method, its result is returned as the
        // entry and the JSON parse below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19591, new Class[0], GuessRecommendDetailEntry.class);
        if (proxyResult.isSupported) {
            return (GuessRecommendDetailEntry) proxyResult.result;
        }
        // Deserialization errors surface as exceptions from fetch, leaving their handling and
        // logging to the GuessHelper caller.
        return GsonUtils.fromJson(body, GuessRecommendDetailEntry.class);
    }
}

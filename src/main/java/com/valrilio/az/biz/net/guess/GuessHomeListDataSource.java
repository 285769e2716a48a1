/*
 * Pages through a guess home list at a caller-supplied URL with a `next_id` cursor. The
 * constructor fixes the user code, `saishi_type` and `t` filters, and `setType` can add a `type`
 * filter for later requests. `requestPage` sends each non-empty filter plus the cursor and lets
 * `GuessHelper.executeForResponse` run a fetcher over the body read once. The fetcher parses the
 * `data` field with Gson and stores the returned `next_id`, which `hasMore` and `loadMore` then
 * use.
 */
package com.valrilio.az.biz.net.guess;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.GuessHomeListEntry;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * 竞猜首页列表数据源
 */
public class GuessHomeListDataSource implements IDataSource<GuessHomeListEntry> {
    /**
     * True only while the last parsed entry carried a non-empty `next_id`.
     */
    @Override
    public boolean hasMore() {
        return !TextUtils.isEmpty(nextId);
    }

    private String url;
    private String nextId = null;
    private String userCode;

    private String saishiType;
    private String timeParam;
    private String type;

    //竞猜home列表
    public GuessHomeListDataSource(String userCode, String saishiType, String timeParam, String url) {
        this.userCode = userCode;
        this.saishiType = saishiType;
        this.timeParam = timeParam;
        this.url = url;
    }

    /**
     * Takes effect on the next `refresh` or `loadMore`; pages that were already loaded are not
     * refetched.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Map keys are the server's query names; for example a `type` of "1" with no cursor sends
     * `usercode`, `saishi_type`, `t` and `type` but not `next_id`.
     */
    private GuessHomeListEntry requestPage() throws Exception {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(nextId)) {
            params.put("next_id", nextId);
        }
        if (!TextUtils.isEmpty(userCode)) {
            params.put("usercode", userCode);
        }
        if (!TextUtils.isEmpty(saishiType)) {
            params.put("saishi_type", saishiType);
        }
        if (!TextUtils.isEmpty(timeParam)) {
            params.put("t", timeParam);
        }
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }

        Response response = HttpClientProvider.newDataRequest()
                .builder().params(params).url(url).execute();

        // The body is read into a string once and shared by the fetcher and `executeForResponse`.
        final String body = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessHomeListEntry>() {
            @Override
            public GuessHomeListEntry fetch() throws Exception {
                JSONObject json = new JSONObject(body == null ? "" : body);
                // `optString` gives "" when `data` is absent, and Gson returns null for an empty
                // string.
                String dataStr = json.optString("data");
                GuessHomeListEntry entry = new Gson().fromJson(dataStr, GuessHomeListEntry.class);
                // A null parse result clears nextId, so hasMore() reports no further pages.
                nextId = null;
                if (entry != null) {
                    nextId = entry.next_id;
                }
                return entry;
            }
        }, response, body);
    }

    @Override
    public GuessHomeListEntry loadMore() throws Exception {
        return requestPage();
    }

    @Override
    public GuessHomeListEntry refresh() throws Exception {
        // Clearing the cursor makes the next request fetch the first page.
        nextId = null;
        return requestPage();
    }
}

/*
 * Pages through the guess home evaluation list with a cursor. `requestPage` sends the stored
 * `nextPage` and the user code, reads the response body once, and hands parsing to
 * `GuessHelper.executeForResponse` through a `Fetcher`. The fetcher stores the server's
 * `next_page` back into the outer `nextPage`, which drives `hasMore` and the next `loadMore`.
 * `refresh` clears the cursor so the request starts again from the first page.
 */
package com.valrilio.az.biz.net.guess;

import android.text.TextUtils;

import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.GuessHomeEvaluateList;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * 竞猜首页评测列表数据源
 */
public class GuessHomeEvaluateDataSource implements IDataSource<GuessHomeEvaluateList> {

    /**
     * An empty or null `nextPage` means either that the last response gave no further page or that
     * nothing has been loaded yet.
     */
    @Override
    public boolean hasMore() {
        return !TextUtils.isEmpty(nextPage);
    }

    private String nextPage = null;
    private String userCode;

    public GuessHomeEvaluateDataSource(String userCode) {
        this.userCode = userCode;
    }

    /**
     * Each parameter is sent only when it is non-empty, so the first request after `refresh` has
     * no `page` key at all.
     */
    private GuessHomeEvaluateList requestPage() throws Exception {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(nextPage)) {
            params.put("page", nextPage);
        }
        if (!TextUtils.isEmpty(userCode)) {
            params.put("usercode", userCode);
        }

        Response response = HttpClientProvider.newDataRequest()
                .builder().params(params).url("https://guess.example/api/users/evaluate").execute();

        // The body string is passed both to the fetcher and to `executeForResponse`, because a
        // response body can only be read once.
        final String body = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessHomeEvaluateList>() {
            @Override
            public GuessHomeEvaluateList fetch() throws Exception {
                JSONObject json = new JSONObject(body);
                String dataStr = json.optString("data", "");
                if (!TextUtils.isEmpty(dataStr)) {

                    GuessHomeEvaluateList list = GsonUtils.fromJson(dataStr, GuessHomeEvaluateList.class);
                    if (list != null) {
                        // Whatever cursor the server returns replaces the old one, so a null
                        // `next_page` ends paging.
                        GuessHomeEvaluateDataSource.this.nextPage = list.next_page;
                    } else {
                        GuessHomeEvaluateDataSource.this.nextPage = null;
                    }
                    return list;

                } else {
                    // A missing or empty `data` field ends paging but still returns an empty list
                    // object instead of null.
                    GuessHomeEvaluateDataSource.this.nextPage = null;
                    return new GuessHomeEvaluateList();
                }
            }
        }, response, body);
    }

    @Override
    public GuessHomeEvaluateList loadMore() throws Exception {
        return requestPage();
    }

    @Override
    public GuessHomeEvaluateList refresh() throws Exception {
        // The cursor is cleared before the request so that `requestPage` omits `page`.
        nextPage = null;
        return requestPage();
    }
}

/*
 * Loads match notices synchronously, paging with a last_id cursor and filtering by type.
 * setNoticeType maps one of three display labels to the type parameter sent on every request.
 * refresh zeroes lastId and sends no cursor, while loadMore sends the stored id. Failures do not
 * throw: a network error, a missing body or a parse error each ends in a null result.
 */
package com.valrilio.az.biz.net.guess;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.GuessForecastNoticeEntity;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.app.utils.GuessHelper.Fetcher;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class NoticeDataSource implements IDataSource<GuessForecastNoticeEntity> {

    private int lastId;
    /**
     * Defaults to "timeline" until setNoticeType matches a label.
     */
    private String noticeType = "timeline";

    public void setNoticeType(String type) {
        // A label other than these three leaves the current type unchanged.
        if (TextUtils.equals("即时", type)) {
            noticeType = "timeline";
        } else if (TextUtils.equals("进行中", type)) {
            noticeType = "ing";
        } else if (TextUtils.equals("完赛", type)) {
            noticeType = "end";
        }
    }

    @Override
    public boolean hasMore() {
        return lastId > 0;
    }

    @Override
    public GuessForecastNoticeEntity refresh() throws Exception {
        // Zeroing the cursor makes hasMore false until the new response supplies an id.
        lastId = 0;
        return loadNotice(true);
    }

    @Override
    public GuessForecastNoticeEntity loadMore() throws Exception {
        return loadNotice(false);
    }


    public GuessForecastNoticeEntity loadNotice(boolean refresh) {
        Map<String, Object> map = new HashMap<>();
        if (!refresh) {
            map.put("last_id", lastId);
        }

        // The type filter goes on every request, refresh included.
        map.put("type", noticeType);
        Response response = null;
        try {
            response = HttpClientProvider.getInstance()
                    .get()
                    .params(map)
                    .url("https://guess.sportsdata.example/api/bd/news")
                    .execute();
        } catch (Exception e) {
            // The exception is only logged; response stays null, so the check below returns null.
            e.printStackTrace();
        }

        if (response == null || response.body() == null) {
            return null;
        }
        try {
            String body = response.body().string();
            return GuessHelper.executeForResponse(new Fetcher<GuessForecastNoticeEntity>() {
                @Override
                public GuessForecastNoticeEntity fetch() throws Exception {
                    GuessForecastNoticeEntity entity = GsonUtils.fromJson(new JSONObject(body).getString("data"), new TypeToken<GuessForecastNoticeEntity>() {
                    }.getType());
                    // Reached only after the parse succeeds; a parse error is caught below and
                    // leaves lastId at its old value.
                    lastId = entity.last_id;
                    return entity;
                }
            }, response, body);
        } catch (Exception e) {
            return null;
        }
    }
}

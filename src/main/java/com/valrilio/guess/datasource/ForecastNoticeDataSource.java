/*
 * Pages through forecast notices for one of three feeds, using a last_id cursor. setType chooses
 * the feed, and every request sends it as the type parameter. refresh zeroes the cursor and leaves
 * it out of the request, while loadMore sends the stored value. Every failure inside request ends
 * in a null result instead of an exception.
 */
package com.valrilio.guess.datasource;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.GuessForecastNoticeEntity;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class ForecastNoticeDataSource implements IDataSource<GuessForecastNoticeEntity> {
    private int lastId;
    /**
     * The feed value sent as the type parameter; it defaults to the timeline feed.
     */
    private String type = "timeline";

    public void setType(String type) {
        // Each of three fixed labels maps to one feed value. Any other label leaves the current
        // type as it is.
        if (TextUtils.equals("即时", type)) {
            this.type = "timeline";
        } else if (TextUtils.equals("进行中", type)) {
            this.type = "ing";
        } else if (TextUtils.equals("完赛", type)) {
            this.type = "end";
        }
    }

    @Override
    public boolean hasMore() {
        return lastId > 0;
    }


    public GuessForecastNoticeEntity request(boolean refresh) {
        Map<String, Object> params = new HashMap<>();
        if (!refresh) {
            params.put("last_id", lastId);
        }
        params.put("type", type);

        Response resp = null;
        try {
            resp = HttpClientProvider.newDataRequest()
                    .get().addParams(params)
                    .url("https://guess.forecast.example/api/bd/news")
                    .execute();
        } catch (Exception e) {
            // The exception is only printed. resp stays null, so the check below returns null.
            e.printStackTrace();
        }
        if (resp == null || resp.body() == null) {
            return null;
        }
        try {
            String body = resp.body().string();
            return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessForecastNoticeEntity>() {
                @Override
                public GuessForecastNoticeEntity fetch() throws Exception {
                    JSONObject jsonObject = new JSONObject(body);
                    String data = jsonObject.getString("data");
                    GuessForecastNoticeEntity forecastNoticeEntity = (GuessForecastNoticeEntity)
                            GsonUtils.fromJson(data, new TypeToken<GuessForecastNoticeEntity>() {
                            }.getType());
                    lastId = forecastNoticeEntity.last_id;
                    return forecastNoticeEntity;
                }
            }, resp, body);
        } catch (Exception e) {
            // Read and parse failures also give null, and lastId keeps its earlier value.
            return null;
        }
    }

    @Override
    public GuessForecastNoticeEntity loadMore() throws Exception {
        return request(false);
    }

    @Override
    public GuessForecastNoticeEntity refresh() throws Exception {
        // Zeroing lastId makes hasMore false until the first page's last_id arrives, even if this
        // request fails.
        lastId = 0;
        return request(true);
    }
}

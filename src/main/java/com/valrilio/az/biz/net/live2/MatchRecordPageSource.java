/*
 * Pages team-filtered finished-match records from the configured filter URL. Each request posts a
 * form with next_date and the JSON of calendar manager 1's selected teams. refresh clears the
 * cursor and each parsed response replaces it, so hasMore stays true while the server keeps
 * sending a non-empty next_date.
 */
package com.valrilio.az.biz.net.live2;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.detail.MatchRecordObjectList;
import com.valrilio.az.entries.live.MatchRecordObject;
import com.valrilio.az.ui.contollers.detail.view.calendar.CalendarManager;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class MatchRecordPageSource implements IDataSource<List<MatchRecordObject>> {
    /**
     * Starts null, which hasMore treats as empty, so hasMore is false until a page has been
     * loaded.
     */
    private String nextDate;

    public List<MatchRecordObject> loadPage(boolean refresh) throws Exception {
        if (refresh) {
            // An empty cursor asks for the newest page.
            nextDate = "";
        }

        Map<String, Object> params = new HashMap<>(2);
        params.put("next_date", nextDate);

        params.put("teams", GsonUtils.toJson(CalendarManager.getInstance(1).getTeams()));
        Response response = HttpClientProvider.newFormRequest()
                .url(ConfigManager.getConfig().record_match.filter.filter_url)
                .prepare()
                .params(params)
                .execute();

        // Any parse failure is passed to the caller and leaves nextDate as it was.
        try {
            String result = response.body().string();
            BaseInfo<MatchRecordObjectList> baseInfo = GsonUtils.fromJson(result, new
                    TypeToken<BaseInfo<MatchRecordObjectList>>() {
                    }.getType());
            nextDate = baseInfo.getData().next_date;
            // A missing list comes back as an empty list rather than null.
            return baseInfo.getData().list != null ? baseInfo.getData().list : new ArrayList<>();
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public boolean hasMore() {
        return !TextUtils.isEmpty(nextDate);
    }

    @Override
    public List<MatchRecordObject> loadMore() throws Exception {
        return loadPage(false);
    }

    @Override
    public List<MatchRecordObject> refresh() throws Exception {
        return loadPage(true);
    }
}

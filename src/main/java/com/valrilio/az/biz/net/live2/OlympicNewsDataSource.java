/*
 * Serves an Olympic module bean followed by news pages. refresh fetches the module JSON, then the
 * latest news page with no date; loadMore requests the page for prevDate. Every news fetch reads
 * data.list and data.prev_date from the response and stores the latter as the cursor, and hasMore
 * is true while that cursor is non-empty.
 */
package com.valrilio.az.biz.net.live2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.biz.net.ChannelExtendProvider;
import com.valrilio.az.entries.live.OlympicBean;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OlympicNewsDataSource implements IDataSource<OlympicBean>, ChannelExtendProvider {
    private String prevDate;

    /**
     * The data field is read as a string and parsed a second time; list is decoded with Gson, and
     * prev_date overwrites the cursor before the list is parsed.
     */
    public List<VideoItemInfo> fetchNewsByDate(String date) throws Exception {
        Map<String, Object> params = new HashMap<>();
        // With a null or empty date the parameter is left out, which requests the latest page.
        if (!TextUtils.isEmpty(date))
            params.put("date", date);
        String res = HttpUtils.getWithParams("https://api.scoreboard.example/application/app/?_url=/olympic_news/static",
                params);
        JSONObject json = new JSONObject(res);
        String data = json.getString("data");
        JSONObject dataJson = new JSONObject(data);
        String arrayObject = dataJson.getString("list");
        prevDate = dataJson.getString("prev_date");
        Gson gson = new Gson();
        List<VideoItemInfo> news = gson.fromJson(arrayObject, new TypeToken<List<VideoItemInfo>>() {
        }.getType());
        return news;
    }

    @Override
    public boolean hasMore() {
        return TextUtils.isEmpty(prevDate) ? false : true;
    }

    @Override
    public OlympicBean loadMore() throws Exception {
        OlympicBean bean = new OlympicBean();
        bean.list = fetchNewsByDate(prevDate);
        return bean;
    }

    @Override
    public OlympicBean refresh() throws Exception {
        String res = HttpUtils.getString("https://s.scoreboard.example/json/olympic/module_data.htm");
        Gson gson = new Gson();
        OlympicBean bean = gson.fromJson(res, OlympicBean.class);
        // An empty module response still yields a bean, so the news list can be attached.
        if (bean == null) {
            bean = new OlympicBean();
        }
        bean.list = fetchNewsByDate(null);
        return bean;
    }

    @Override
    public boolean hasFilterApplied() {
        // This source never applies a filter.
        return false;
    }
}

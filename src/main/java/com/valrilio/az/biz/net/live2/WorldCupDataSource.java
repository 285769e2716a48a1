/*
 * Loads the video list with a header and pages backwards by date. `refresh` fetches the header
 * from `base_url` and then the latest list with no date. Each `fetchVideos` call stores the
 * response's `prev_date`, and that value drives `hasMore` and the date used by the next
 * `loadMore`.
 */
package com.valrilio.az.biz.net.live2;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.ChannelExtendProvider;
import com.valrilio.az.entries.live.WorldCupBean;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WorldCupDataSource implements IDataSource<WorldCupBean>, ChannelExtendProvider {
    /**
     * The cursor for older pages; an empty value ends paging.
     */
    private String prevDate;

    public List<VideoItemInfo> fetchVideos(String date) throws Exception {
        // The `date` key is omitted for a null or empty date, which requests the latest list.
        Map<String, Object> params = new HashMap<>(1);
        if (!TextUtils.isEmpty(date)) {
            params.put("date", date);
        }
        String resp = HttpUtils.fetchWithParams(ConfigManager.getConfig().world_cup.info_url, params);
        // The `data` field holds a JSON string that is parsed again; `getString` throws a
        // `JSONException` if `data`, `list` or `prev_date` is missing.
        String data = new JSONObject(resp).getString("data");
        JSONObject dataObj = new JSONObject(data);
        String list = dataObj.getString("list");
        prevDate = dataObj.getString("prev_date");
        return GsonUtils.fromJsonByType(list, new TypeToken<List<VideoItemInfo>>() {
        }.getType());
    }

    @Override
    public boolean isEnabled() {
        return false;
    }


    @Override
    public boolean hasMore() {
        return !TextUtils.isEmpty(prevDate);
    }

    @Override
    public WorldCupBean loadMore() throws Exception {
        // Load-more results carry only `list`; `headerBean` stays unset.
        WorldCupBean bean = new WorldCupBean();
        bean.list = fetchVideos(prevDate);
        return bean;
    }

    @Override
    public WorldCupBean refresh() throws Exception {
        WorldCupBean bean = new WorldCupBean();
        String header = HttpUtils.fetch(ConfigManager.getConfig().world_cup.base_url);
        WorldCupBean.WorldCupHeaderBean worldCupHeaderBean = GsonUtils.<WorldCupBean.WorldCupHeaderBean>fromJsonByType(header, new TypeToken<WorldCupBean.WorldCupHeaderBean>() {
        }.getType());
        // A null header parse leaves `headerBean` at its default value, but the list is still
        // fetched.
        if (worldCupHeaderBean != null) {
            bean.headerBean = worldCupHeaderBean;
        }
        bean.list = fetchVideos(null);
        return bean;
    }
}

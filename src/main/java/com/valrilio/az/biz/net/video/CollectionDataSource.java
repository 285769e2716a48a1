/*
 * Fetches the videos of one collection in a single signed request and hands them to the list
 * framework as one page. refresh builds the id, time and sign parameters, parses the reply into a
 * BaseInfo wrapper and returns its list. hasMore is always false, so the empty list from loadMore
 * is never used for paging.
 */
package com.valrilio.az.biz.net.video;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.video.VideoCollectionDataBean;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectionDataSource implements IDataSource<ArrayList<VideoItemInfo>> {

    private final String collectionId;
    private final Gson gson;

    public CollectionDataSource(String collectionId) {
        this.collectionId = collectionId;
        gson = new Gson();
    }

    @Override
    public ArrayList<VideoItemInfo> refresh() throws Exception {
        String url = "https://svideo.videoapp.example/video/getCollectionDetail";
        HashMap<String, Object> params = new HashMap<>(3);
        // Seconds since the epoch; the same value is both signed and sent, so both must come from
        // this one variable.
        long time = System.currentTimeMillis() / 1000L;
        String sign = Zhibo8Utils.e(App.getContext(), collectionId,time);
        params.put("id", collectionId);
        params.put("time", time);
        params.put("sign", sign);
        BaseInfo<VideoCollectionDataBean> data = null;
        try {
            String result = HttpUtils.request(url, params);
            data = gson.fromJson(result,
                    new TypeToken<BaseInfo<VideoCollectionDataBean>>() {
                    }.getType());
            // A missing wrapper, missing data or empty list, as well as any exception from the
            // request or parsing, ends in a fresh empty list rather than null.
            if (data != null && data.getData() != null && !CollectionUtils.isEmpty(data.getData().getList())) {
                return data.getData().getList();
            }
        }catch (Exception e){}
        return new ArrayList<VideoItemInfo>();
    }


    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public ArrayList<VideoItemInfo> loadMore() throws Exception {
        return new ArrayList<>();
    }
}

/*
 * Fetches one video by id and presents it as a one-item list. The source never pages, so hasMore
 * is false and loadMore returns null. refresh resets errorMsg, requests the info endpoint, and
 * lets GuessHelper handle the response together with a fetcher that parses the body into a
 * BaseInfo wrapper.
 */
package com.valrilio.az.biz.net.video;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.ArrayList;

import okhttp3.Response;

public class SingleVideoDataSource implements IDataSource<ArrayList<VideoItemInfo>> {

    /**
     * Set only when the reply has no data and its status is "error"; cleared at the start of each
     * refresh.
     */
    public String errorMsg;
    private String videoId;

    public SingleVideoDataSource(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public ArrayList<VideoItemInfo> refresh() throws Exception {
        errorMsg = null;
        ArrayList<VideoItemInfo> ret = new ArrayList<>();
        try {
            final Response response = HttpClientProvider.newDataRequest()
                    .url("https://guess.videoapp.example/api/video/info")
                    .addParam("vid", videoId)
                    .execute();
            // The body is read once into a string so that both the fetcher and GuessHelper can use
            // it.
            final String body = response.body().string();
            final BaseInfo<VideoItemInfo> data = GuessHelper.executeForResponse(new GuessHelper.Fetcher<BaseInfo<VideoItemInfo>>() {
                @Override
                public BaseInfo<VideoItemInfo> fetch() {
                    return GsonUtils.fromJson(body, new TypeToken<BaseInfo<VideoItemInfo>>() {
                    }.getType());
                }
            }, response, body);
            if (data.getData() != null) {
                if (TextUtils.isEmpty(data.getData().thumb_handle)) {
                    data.getData().thumb_handle = "1";
                }
                ret.add(data.getData());
            } else if (TextUtils.equals("error", data.getStatus())) {
                errorMsg = data.getMsg();
            }
        } catch (Exception e) {
            throw e;
        }
        return ret;
    }

    @Override
    public ArrayList<VideoItemInfo> loadMore() throws Exception {
        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }
}

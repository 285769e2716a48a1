/*
 * Supplies a feed that starts with a given video and continues with recommended videos, paged by a
 * server-provided date cursor. refresh resets paging and, when a video is set, returns just that
 * video. loadMore then calls getRecommendUrl with the cursor and the starting video's comment name
 * and URL. It stores the reply's prev_date as the next cursor and clears moreAvailable once that
 * comes back empty. Subclasses change only the endpoint, by overriding getRecommendUrl.
 */
package com.valrilio.az.biz.net.video;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.video.HeadlineVideoInfo;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeadlineVideoDataSource implements IDataSource<ArrayList<VideoItemInfo>> {


    private Context context;
    private Calendar calendar;
    public String prevDate;
    private Gson gson;


    /**
     * Starts true and only becomes false after a parsed reply carries an empty prev_date; an
     * unparseable or data-less reply leaves it unchanged.
     */
    public boolean moreAvailable = true;
    public String comment;
    public String videoUrl;

    private String sourcePosition;
    private String sourceFrom;
    public String sourceTag;

    private List<String> sportsFilter;
    public VideoItemInfo video;

    /**
     * video is dereferenced here, so it must not be null; comment and videoUrl are copied once and
     * are not updated by setVideo.
     */
    public HeadlineVideoDataSource(Context context, VideoItemInfo video, String sourcePosition, String sourceFrom) {

        this.context = context;
        this.calendar = Calendar.getInstance();
        this.calendar.setTimeInMillis(ConfigManager.getServerTime());
        sportsFilter = ConfigManager.getConfig().all_sections.sections.labels.video.sports_filter;
        this.video = video;
        this.gson = new Gson();
        comment = video.pinglun;
        videoUrl = video.url;
        this.sourcePosition = sourcePosition;
        this.sourceFrom = sourceFrom;
    }

    public String getRecommendUrl() {
        return ConfigManager.getConfig().s_video.recommend_url;
    }

    @Override
    public boolean hasMore() {
        return moreAvailable;
    }

    public void setVideo(VideoItemInfo video) {
        this.video = video;
    }

    @Override
    public ArrayList<VideoItemInfo> loadMore() throws Exception {
        String url = getRecommendUrl();
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(prevDate)) {
            params.put("prev_date", prevDate);
        }
        if (!TextUtils.isEmpty(sourcePosition)) {
            params.put("source_position", sourcePosition);
        }
        if (!TextUtils.isEmpty(sourceFrom)) {
            params.put("source_from", sourceFrom);
        }
        // filename and url are put unconditionally and come from the video given to the
        // constructor, not from the current video field.
        params.put("filename", comment);
        params.put("url", videoUrl);
        String data = HttpUtils.get(url, params);
        HeadlineVideoInfo headlineVideoInfo = gson.fromJson(data,
                new TypeToken<HeadlineVideoInfo>() {
                }.getType());
        if (headlineVideoInfo != null && headlineVideoInfo.data != null) {
            // Example: a non-empty prev_date keeps moreAvailable true and is sent as prev_date on
            // the next loadMore; an empty one sets moreAvailable false so paging stops.
            prevDate = headlineVideoInfo.data.prev_date;
            moreAvailable = !TextUtils.isEmpty(prevDate);
            if (headlineVideoInfo.data.list != null) {
                return headlineVideoInfo.data.list;
            }
        }
        return new ArrayList<>();
    }

    @Override
    public ArrayList<VideoItemInfo> refresh() throws Exception {
        // Resetting here lets a pull-to-refresh restart paging; because prevDate was just cleared,
        // the request below never carries prev_date.
        moreAvailable = true;
        prevDate = null;

        ArrayList<VideoItemInfo> ret = new ArrayList<>();
        // With a video set, no request is made: the one-item list is returned and the following
        // loadMore fetches the first recommendation page.
        if (video != null) {
            ret.add(video);
        } else {
            String url = getRecommendUrl();
            Map<String, Object> params = new HashMap<>();
            if (!TextUtils.isEmpty(prevDate)) {
                params.put("prev_date", prevDate);
            }
            if (!TextUtils.isEmpty(sourcePosition)) {
                params.put("source_position", sourcePosition);
            }
            if (!TextUtils.isEmpty(sourceFrom)) {
                params.put("source_from", sourceFrom);
            }
            params.put("filename", comment);
            params.put("url", videoUrl);
            String data = HttpUtils.get(url, params);
            HeadlineVideoInfo headlineVideoInfo = gson.fromJson(data,
                    new TypeToken<HeadlineVideoInfo>() {
                    }.getType());
            if (headlineVideoInfo != null && headlineVideoInfo.data != null) {
                prevDate = headlineVideoInfo.data.prev_date;
                moreAvailable = !TextUtils.isEmpty(prevDate);
                if (headlineVideoInfo.data.list != null) {
                    return headlineVideoInfo.data.list;
                }
            }
        }
        return ret;
    }
}

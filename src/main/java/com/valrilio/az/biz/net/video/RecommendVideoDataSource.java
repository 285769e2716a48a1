/*
 * Loads a video section feed that picks its source by label. The literal label "推荐" uses a signed
 * up/down recommendation request; any other label goes through the inherited loadVideos with a
 * calendar set to server time. Paging state for the recommendation path lives in minId and
 * listIds, which callers set between loads, and the last reply's tip is kept in a public field.
 * hasMore reports the inherited loadable flag. A nested filter keeps followed videos, newest
 * first.
 */
package com.valrilio.az.biz.net.video;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.app.biz.AttentionManager;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.section.BaseFeedLoader;
import com.valrilio.az.entries.config.section.SectionApiItem;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RecommendVideoDataSource extends BaseFeedLoader implements
        IDataSource<ArrayList<VideoItemInfo>> {

    private Context context;
    private Calendar calendar;
    private String url;
    private String minId;
    private String listIds;
    private List<String> sportsFilter;
    public String tip;

    public RecommendVideoDataSource(Context context, String url) {
        super(context,"video");
        this.context = context;
        this.calendar = Calendar.getInstance();
        this.calendar.setTimeInMillis(ConfigManager.getServerTime());
        sportsFilter = ConfigManager.getConfig().all_sections.sections.labels.video.sports_filter;
        this.url = url;
    }

    @Override
    public String getBaseUrl() {
        return url;
    }

    /**
     * Returns true when the comma-separated label contains any whole entry from
     * BaseApplication.startupTasks, and true for any non-empty label when that list is null or
     * empty. Example: label "a,b,c" becomes ",a,b,c,"; entry "b" becomes ",b," and matches, while
     * entry "ab" becomes ",ab," and does not.
     */
    public boolean matchesLabel(String label) {

        List<String> basePlayDataMarkType = BaseApplication.startupTasks;
        if (TextUtils.isEmpty(label)) {
            return false;
        }
        if (basePlayDataMarkType == null || basePlayDataMarkType.isEmpty()) {
            return true;
        }
        // Labels are comma-separated; wrap in commas to match whole entries only
        final String lab_ = "," + label + ",";
        for (String item : basePlayDataMarkType) {
            final String item_ = "," + item + ",";
            if (lab_.contains(item_)) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<VideoItemInfo> loadRecommend(boolean isUp) {
        Map<String, Object> map = new HashMap<>();
        if (isUp) {
            map.put("updown", "up");
            // An upward load restarts from the newest items, so the saved cursor is cleared before
            // it is put in the map below.
            minId = "";
        } else {
            map.put("updown", "down");
        }
        map.put("type", "");
        map.put("min_id", TextUtils.isEmpty(minId) ? "" : minId);
        map.put("list_ids", TextUtils.isEmpty(listIds) ? "" : listIds);
        // The signed text joins updown, list_ids and min_id in that order, as read back from the
        // map, so the sign must be built after those three entries are final.
        map.put("sign", Zhibo8Utils.get00001(Zhibo8Utils.j(context,
                "" + map.get("updown") + map.get("list_ids") + map.get("min_id"))));
        String recommend_url = ConfigManager.getConfig().recommend_video.url;
        if (TextUtils.isEmpty(recommend_url)) {
            recommend_url = "https://api.videoapp.example/application/app/index.php?_url=/video/recommend";
        }
        String result = null;
        try {
            result = HttpUtils.get(recommend_url, map);
            // A bare "[]" reply is answered with an empty list before any JSON object parsing.
            if (TextUtils.equals(result, "[]")) {
                return new ArrayList<VideoItemInfo>();
            }
            String data = JsonUtils.parseJsonObject(result).getString("data");
            String list = JsonUtils.parseJsonObject(data).getString("list");
            tip = JsonUtils.parseJsonObject(data).getString("tip");
            ArrayList<VideoItemInfo> info = new Gson().fromJson(list, new TypeToken<ArrayList<VideoItemInfo>>() {
            }.getType());

            // Label filtering only applies when the configured sports filter is missing, empty or
            // includes "推荐"; otherwise the parsed list is returned as is.
            if (sportsFilter != null && !sportsFilter.isEmpty() && !sportsFilter.contains("推荐")) {
                return info;
            }
            Iterator<VideoItemInfo> it = info.iterator();

            ArrayList<VideoItemInfo> filtered = new ArrayList<VideoItemInfo>();
            while (it.hasNext()) {
                VideoItemInfo taskOp = it.next();
                if (matchesLabel(taskOp.label)) {
                    filtered.add(taskOp);
                }
            }
            return filtered;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }


    @Override
    public boolean hasMore() {
        return loadable;
    }

    public void setListIds(String listIds) {
        this.listIds = listIds;
    }

    public void setMinId(String minId) {
        this.minId = minId;
    }

    @Override
    public SectionApiItem buildSectionItem() {
        SectionApiItem item = super.buildSectionItem();
        // The section item built by the parent gets this source's URL, the same one getBaseUrl
        // returns.
        item.url = url;
        return item;
    }

    @Override
    public ArrayList<VideoItemInfo> loadMore() throws Exception {
        // label is inherited; passing false makes loadRecommend send updown=down with the current
        // minId.
        if (TextUtils.equals("推荐", label)) {
            return loadRecommend(false);
        } else {
            return loadVideos(false, calendar);
        }
    }

    @Override
    public ArrayList<VideoItemInfo> refresh() throws Exception {
        if (TextUtils.equals("推荐", label)) {
            return loadRecommend(true);
        } else {
            return loadVideos(true, calendar);
        }
    }

    /**
     * Keeps only videos whose non-empty label_ids are followed according to AttentionManager,
     * building a new list so srcList is left untouched.
     */
    public static final class VideoSortFilter implements VideoItemFilter {

        /**
         * 过滤出已关注的视频，并且按发布时间降序排序
         */
        @Override
        public List<VideoItemInfo> filter(@NonNull List<VideoItemInfo> srcList) {
            ArrayList<VideoItemInfo> tmplist = new ArrayList<>();
            for (VideoItemInfo info : srcList) {
                if (!TextUtils.isEmpty(info.label_ids)
                        && AttentionManager.getInstance().isFollowed(info.label_ids)) {
                    tmplist.add(info);
                }
            }
            Collections.sort(tmplist, new Comparator<VideoItemInfo>() {
                @Override
                public int compare(VideoItemInfo o1, VideoItemInfo o2) {
                    return o2.createtime.compareTo(o1.createtime);
                }
            });
            return tmplist;
        }
    }
}

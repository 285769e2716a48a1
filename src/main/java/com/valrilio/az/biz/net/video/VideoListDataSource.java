/*
 * Paged video feed loader for IDataSource. Each refresh or loadMore goes either to a
 * recommendation POST request or to the inherited loadVideos, depending on the current label. The
 * recommend path keeps paging cursors (prev_date, min_id, list_ids) in fields between calls. It
 * reads tips and counters with fastjson and the item list with Gson, then may filter items by
 * label. Server time from ConfigManager seeds the calendar handed to loadVideos, and the sports
 * filter from config decides whether label filtering applies.
 */
package com.valrilio.az.biz.net.video;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.app.biz.AttentionManager;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.Templates;
import com.valrilio.az.biz.net.section.BaseFeedLoader;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.az.ui.contollers.video.VideoFragment;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VideoListDataSource extends BaseFeedLoader implements IDataSource<ArrayList<VideoItemInfo>> {

    private Context context;
    private String minId;

    private String listIds;

    /**
     * Cursor the server returns as prev_date, sent back on the next request. Unlike minId, it is
     * not cleared on refresh.
     */
    public String prevDate2 = "";

    public String tip;
    private String refreshTip;
    private String noDataTip;
    /**
     * Read once in the constructor, so later config changes are not seen by this instance.
     */
    private List<String> sportsFilter;
    public VideoListDataSource(Context context) {
        super(context, "video");
        this.context = context;
        mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(ConfigManager.getServerTime());
        sportsFilter = ConfigManager.getConfig().all_sections.sections.labels.video.sports_filter;
    }

    private void extractJsonField(String refreshTip, String noDataTip) {
        this.refreshTip = refreshTip;
        this.noDataTip = noDataTip;
    }

    public ArrayList<VideoItemInfo> loadRecommendVideos(boolean refresh) {
        Map<String, String> params = new HashMap<String, String>();
        if (refresh) {
            params.put("updown", "up");
            // A refresh resets min_id so paging starts from the top. prev_date and list_ids are
            // still sent as they are.
            minId = "";
        } else {
            params.put("updown", "down");
        }

        params.put("type", "");
        params.put("prev_date", prevDate2);
        // Null or empty cursors are sent as empty strings, so every key is always present when the
        // signature is built.
        params.put("min_id", TextUtils.isEmpty(minId) ? "" : minId);
        params.put("list_ids", TextUtils.isEmpty(listIds) ? "" : listIds);

        // The signature input is updown, list_ids and min_id joined in that order and passed
        // through Zhibo8Utils.j and get00001. Changing any of these params after this line would
        // send values that differ from the signed ones.
        params.put("sign", Zhibo8Utils.get00001(Zhibo8Utils.j(context, "" + params.get("updown") + params.get("list_ids") + params.get("min_id"))));

        String url = ConfigManager.getConfig().recommend_video.url;
        // Falls back to a built-in endpoint when the config has no URL.
        if (TextUtils.isEmpty(url)) {
            url = "https://api.sportshub.example/application/app/index.php?_url=/video/recommend";
        }
        try {
            String json = HttpUtils.post(url, params);
            // A body that is exactly an empty JSON array returns null, not an empty list.
            if (TextUtils.equals(json, "[]")) {
                return null;
            }

            String data = JsonUtils.parseJsonObject(json).getString("data");

            int filterNum = 0;
            // filter_num and prev_date are read in separate try blocks, so a missing or malformed
            // one does not stop the other or the list parsing.
            try {
                JSONObject object = JsonUtils.parseJsonObject(data);
                if (object.containsKey("filter_num")) {
                    filterNum = object.getInteger("filter_num");
                }
            } catch (Exception ignore) {
            }

            try {
                JSONObject object = JsonUtils.parseJsonObject(data);
                if (object.containsKey("prev_date")) {
                    prevDate2 = object.getString("prev_date");
                }
            } catch (Exception ignore) {
            }

            // Once filtered is set, it stays true for this loader, even if a later response has
            // filter_num 0.
            if (!filtered) {
                filtered = filterNum > 0;
            }

            String list = JsonUtils.parseJsonObject(data).getString("list");
            tip = JsonUtils.parseJsonObject(data).getString("tip");
            // refresh_tip and nodata_tip are replaced only on refresh. tip is updated on every
            // response.
            if (refresh) {
                refreshTip = JsonUtils.parseJsonObject(data).getString("refresh_tip");
                noDataTip = JsonUtils.parseJsonObject(data).getString("nodata_tip");
                extractJsonField(refreshTip, noDataTip);
            }

            Gson gson = new Gson();
            ArrayList<VideoItemInfo> videoList = gson.fromJson(list, new TypeToken<ArrayList<VideoItemInfo>>() {
            }.getType());

            // Example: a filter of ["A"], which is non-empty and lacks the recommend label,
            // returns the list unfiltered. A null or empty filter, or one holding that label, runs
            // isLabelAllowed on each item.
            if (sportsFilter != null && !sportsFilter.isEmpty() && !sportsFilter.contains("推荐")) {
                return videoList;
            }

            Iterator<VideoItemInfo> iterator = videoList.iterator();
            ArrayList<VideoItemInfo> result = new ArrayList<>();
            while (iterator.hasNext()) {
                VideoItemInfo next = iterator.next();
                if (isLabelAllowed(next.label)) {
                    result.add(next);
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * While true, refresh calls loadRecommendVideos with refresh=false, so a "down" request is
     * sent and minId is kept.
     */
    private boolean refreshing;

    /**
     * Items with no label are rejected. If no labels are configured, every other item passes.
     * Otherwise commas around both sides force whole-token matches: label "a,bc" becomes ",a,bc,",
     * so a configured "b" misses and "bc" matches.
     */
    public boolean isLabelAllowed(String label) {
        List<String> filteredLabels = BaseApplication.startupTasks;
        if (TextUtils.isEmpty(label))
            return false;

        if (filteredLabels == null || filteredLabels.isEmpty())
            return true;

        String labelsStr = "," + label + ",";
        Iterator<String> iterator = filteredLabels.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (labelsStr.contains("," + next + ",")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasMore() {
        // loadable is state inherited from BaseFeedLoader.
        return loadable;
    }

    public void setListIds(String listIds) {
        this.listIds = listIds;
    }

    @Override
    public int getPageSize() {
        // The svideo style uses 20 items per page. Otherwise the base class decides.
        if (VideoFragment.isSvideoStyleEnabled()) {
            return 20;
        }
        return super.getPageSize();
    }

    public String getNoDataTip() {
        return noDataTip;
    }

    @Override
    public ArrayList<VideoItemInfo> loadMore() throws Exception {
        // Only the exact recommend label uses the recommend endpoint. Every other label uses the
        // inherited date-based loadVideos with the shared calendar.
        if (TextUtils.equals("推荐", label)) {
            return loadRecommendVideos(false);
        } else {
            return loadVideos(false, mCalendar);
        }
    }

    @Override
    public ArrayList<VideoItemInfo> refresh() throws Exception {
        if (TextUtils.equals("推荐", label)) {
            return loadRecommendVideos(!this.refreshing);
        } else {
            return loadVideos(true, mCalendar);
        }
    }

    public void setMinId(String minId) {
        this.minId = minId;
    }

    public String buildPageUrl(int pageNum) {
        if (TextUtils.isEmpty(refreshTip)) {
            return null;
        }
        // Returns null until a refresh has stored a refresh_tip. That text is then used as a
        // template, with Templates.num replaced by the page number.
        return Templates.create(refreshTip).addReplacement(Templates.num, String.valueOf(pageNum)).build();
    }

    @Override
    public String getBaseUrl() {
        return "http://m.livefeed.example/json/video/[[TYPE]]/[[DATE-]].htm";
    }

    private Calendar mCalendar;

    public static final class VideoLabelFilter implements BaseFeedLoader.VideoItemFilter {

        @Override
        public List<VideoItemInfo> filter(@NonNull List<VideoItemInfo> items) {
            // Builds a new list and leaves the input unchanged. Only items whose non-empty
            // label_ids AttentionManager reports as followed are kept.
            List<VideoItemInfo> result = new ArrayList<>();
            for (VideoItemInfo item : items) {
                if (!TextUtils.isEmpty(item.label_ids) && AttentionManager.getInstance().isFollowed(item.label_ids)) {
                    result.add(item);
                }
            }
            // Comparing rhs to lhs sorts by createtime in descending order, so the newest items
            // come first.
            Collections.sort(result, new Comparator<VideoItemInfo>() {
                @Override
                public int compare(VideoItemInfo lhs, VideoItemInfo rhs) {
                    return rhs.createtime.compareTo(lhs.createtime);
                }
            });
            return result;
        }
    }
}

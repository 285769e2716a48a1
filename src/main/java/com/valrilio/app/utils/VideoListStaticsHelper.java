/*
 * Sends impression statistics for a RecyclerView video list. The constructor registers a scroll
 * listener, and reportVisibleItems runs whenever scrolling settles or after scheduleReport's 100
 * ms delay. It reads the visible index range from the LinearLayoutManager, and collectVisibleItems
 * turns adapter rows into ExposureItem records, skipping any url already in exposedUrls.
 * sendStatistics packs them into one JSON array sent through StatisticsReporter with the tab and
 * event page. The exposedUrls list lives as long as the helper, so a url reported once is skipped
 * on later passes.
 */
package com.valrilio.app.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrilio.az.entries.statistics.StatisticsObjectParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.ui.adapters.adv.RecycleAdvAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表的数据上报统计帮助类
 */
public class VideoListStaticsHelper {

    public static String CLASS_NAME = "com.valrilio.az.utils.VideoListStaticsHelper";

    private RecyclerView recyclerView;
    /**
     * Sent as the tab of every report.
     */
    private String tab;
    private String sourceName;
    /**
     * Passed to StatisticsReporter as the page of each report.
     */
    private String eventPage;

    /**
     * Urls already reported. Lookups use contains, so each check is linear in the list size.
     */
    private List<String> exposedUrls = new ArrayList<>();
    /**
     * Bound to the main looper, so delayed reports run on the UI thread where the RecyclerView is
     * read.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public VideoListStaticsHelper(RecyclerView recyclerView, String tab, String sourceName, String eventPage){
        this.recyclerView =recyclerView;
        this.tab = tab;
        this.sourceName = sourceName;
        this.eventPage = eventPage;
        // Registered in the constructor, so reporting on scroll begins as soon as the helper
        // exists.
        registerScrollListener();

    }

    /**
     * 注册滚动的监听，在滚动完之后更新数据
     */
    private void registerScrollListener(){
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * 滚动的监听，在滚动停止时上报数据
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only the idle state triggers a report, so drags and flings in progress send nothing.
            if(newState == RecyclerView.SCROLL_STATE_IDLE){
                reportVisibleItems();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * 将可见的item的数据解析出来
     */
    private List<ExposureItem> collectVisibleItems(int startIndex, int endIndex, RecycleAdvAdapter<List<VideoItemInfo>> dataAdapter){
        List<ExposureItem> list = new ArrayList<>();
        int index = startIndex;
        // Any exception during the walk is printed, and the items gathered up to that point are
        // still returned.
        try {
            while(index <= endIndex){
                if(!dataAdapter.isDataItem(index)) {
                    if(index >= dataAdapter.getItemCountHF()){
                        break;
                    }
                    // Maps the adapter index to a position in the data list; that position, plus
                    // one, is what gets reported.
                    int pos = dataAdapter.getItemPosition(index);
                    VideoItemInfo data = dataAdapter.getData().get(pos);
                    // The url is recorded before reporting, so the same url is counted once even
                    // if it appears in several rows.
                    if (!exposedUrls.contains(data.url)) {
                        exposedUrls.add(data.url);
                        ExposureItem e = createExposureItem(data, pos);
                        list.add(e);
                    }
                }
                index++;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;

    }

    private void clearExposedUrls(){
        exposedUrls.clear();
    }

    /**
     * 上报可见item的统计数据，这里计入了url的判断，只有url不一样时，才需要将他归为可统计
     */
    public void reportVisibleItems() {
        try {
            // A null manager or one that is not a LinearLayoutManager throws here; the catch below
            // prints it and nothing is sent.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // Both indexes are RecyclerView.NO_POSITION (-1) when nothing is laid out.
            int startIndex = layoutManager.findFirstVisibleItemPosition();
            int endIndex = layoutManager.findLastVisibleItemPosition();
            // Other adapter types are ignored, since only RecycleAdvAdapter provides the
            // index-to-data mapping used below.
            if(adapter instanceof RecycleAdvAdapter) {
                List<ExposureItem> itemUrls = collectVisibleItems(startIndex, endIndex, (RecycleAdvAdapter<List<VideoItemInfo>>) adapter);
                sendStatistics(itemUrls);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * One instance is reused by every scheduleReport call, and cancelReports can remove its
     * pending posts.
     */
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            reportVisibleItems();
        }
    };
    /**
     * 延时100毫秒的统计
     */
    public void scheduleReport(){
        // Earlier posts are not removed, so quick repeated calls run several reports. The later
        // ones find only already-seen urls and send nothing.
        handler.postDelayed(refreshTask, 100);
    }

    private void sendStatistics(List<ExposureItem> urls){
        // Nothing is sent when every visible url was already reported.
        if(urls.isEmpty()){
            return;
        }
        JSONArray list = new JSONArray();
        for(int i=0; i<urls.size(); i++){
            ExposureItem item = urls.get(i);
            JSONObject row = new JSONObject();
            row.put("url", item.url);
            // The key "list" carries the one-based position string.
            row.put("list", item.position);
            row.put("content_type", item.contentType);
            list.add(row);
        }
        StatisticsObjectParams params = new StatisticsObjectParams();
        params.setTab(tab);
        params.setHeadInfo(list);
        // Sends one impression event for the whole batch, not one per item.
        StatisticsReporter.reportImpressView("\u66dd\u5149", eventPage, params);
    }

    /**
     * 构建一个Exposure对象
     */
    public static ExposureItem createExposureItem(VideoItemInfo data, int pos){
        ExposureItem e = new ExposureItem();
        // Null data gives an ExposureItem whose fields are all null.
        if(data == null){
            return e;
        }
        // Stored one-based: data position 0 is reported as "1".
        e.position = String.valueOf(pos + 1);
        e.url = data.url;
        // Example: model "movie" with detail_type "hd" gives "movie_hd"; an empty or null
        // detail_type gives just "movie".
        e.contentType = TextUtils.isEmpty(data.detail_type) ? data.model : data.model + "_" + data.detail_type;
        String debugInfo = "title = " + data.title + " list = " + e.position + " url=" + e.url +" content_type="+e.contentType;
        return e;
    }

    public void cancelReports(){
        // Passing null removes every pending callback and message on this handler, including
        // queued refreshTask posts.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 视频曝光实体类
     */
    public static class ExposureItem{
        public String position;//视频在列表各数据中的位置，由开始数1
        public String url;//视频的url
        /**
         * The model name, followed by an underscore and the detail type when one is present.
         */
        public String contentType;
    }
}

/*
 * Keeps a process-wide queue of headline video batches fetched from a configured endpoint and
 * hands them out one batch at a time, in two streams: one sorted by display position and one left
 * in server order. fetchCache sends the ids of every batch still queued, the ids recorded through
 * addOrderId and addDisorderId, and the ids marked expired during dequeuing. A successful reply
 * replaces all queues and clears those id lists. nextOrderList and nextDisorderList pop the head
 * batch and note its expired items for the next fetch. The two report methods post numbered url
 * lists of shown items to a separate exposure endpoint without waiting for a reply.
 */
package com.valrilio.az.biz.net.data.headline;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.config.ExposureConfig;
import com.valrilio.az.entries.config.SVideo;
import com.valrilio.az.entries.live.HeadlineCacheData;
import com.valrilio.az.entries.live.HeadlineItem;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.app.utils.ExposureReporter;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeadlineCache {
    /**
     * Created when the class initialises, so headlineConfig and exposureConfig are read from
     * ConfigManager at that moment; the shown code never reassigns them.
     */
    private static HeadlineCache INSTANCE = new HeadlineCache();

    /**
     * Each inner list is one batch, and nextOrderList always takes index 0 first.
     */
    public List<List<HeadlineItem>> orderLists = new ArrayList<>();//以展示位置排序
    public List<List<HeadlineItem>> disorderLists = new ArrayList<>(); //不需要排序
    /**
     * Holds the last successful reply; a fetch that throws sets it to null.
     */
    public HeadlineCacheData cacheData;
    //剩余缓存中被删除的id
    public List<String> expiredIds = new ArrayList<>();
    //剩余排序列表中的id
    public List<String> orderIds = new ArrayList<>();
    //剩余乱序列表中的id
    public List<String> disorderIds = new ArrayList<>();

    /**
     * Sent as headline_count on every fetch; the value comes from HeadlineCache2.
     */
    public static int getHeadlineCount() {
        return HeadlineCache2.getHeadlineDefaultNum();
    }

    public static HeadlineCache getInstance() {
        return INSTANCE;
    }

    public SVideo.SHeadline headlineConfig = ConfigManager.getConfig().s_video.headline;
    public ExposureConfig.ExposureHeadline exposureConfig = ConfigManager.getConfig().exposure.headline;

    /**
     * 是否首次请求
     */
    private boolean firstRequest = true;

    /**
     * A comma is added only once joined is non-empty, so ["a","b","c"] gives "a,b,c", null or an
     * empty list gives "", and leading empty ids leave no trace: ["","b"] gives "b".
     */
    private String joinIds(List<String> ids) {
        String joined = "";
        if (ids != null && ids.size() > 0) {
            for (String id : ids) {
                joined = joined + (TextUtils.isEmpty(joined) ? "" : ",") + id;
            }
        }
        return joined;
    }

    /**
     * 接口开启 而且配置正确 则为开启
     */
    private boolean isEnabled() {
        // The enable field must equal "enable" exactly and url must be non-empty; fetchCache and
        // both next methods do nothing otherwise.
        return headlineConfig != null && TextUtils.equals(headlineConfig.enable, "enable") && !TextUtils.isEmpty(headlineConfig.url);
    }

    /**
     * 请求头条缓存数据
     * 1.本地保持当前剩余数据
     * 2.请求超时时间为 2秒
     */
    public void fetchCache() {
        if (!isEnabled() || headlineConfig == null || orderLists == null || disorderLists == null) {
            return;
        }
        // Ids of the items still queued are sent together with the ids already held, including those
        // added through addOrderId and addDisorderId. They are cleared only when a successful
        // reply replaces the cache.
        List<String> sendOrderIds = new ArrayList<>(orderIds);
        for (List<HeadlineItem> items : orderLists) {
            for (HeadlineItem match : items) {
                sendOrderIds.add(match.videoItemInfo.cache_id);
            }
        }

        List<String> sendDisorderIds = new ArrayList<>(disorderIds);
        for (List<HeadlineItem> items : disorderLists) {
            for (HeadlineItem match : items) {
                sendDisorderIds.add(match.videoItemInfo.cache_id);
            }
        }

        Map<String, Object> params = new HashMap<>();
        // 参数
        params.put("headline_count", getHeadlineCount());
        // Stays 1 until a reply is accepted, so failed or non-success replies keep sending 1.
        params.put("is_first_request", firstRequest ? 1 : 0);
        params.put("expire_cache", joinIds(expiredIds));
        params.put("order_data", joinIds(sendOrderIds));
        params.put("disorder_data", joinIds(sendDisorderIds));

        try {
            // execute() blocks the calling thread until the whole body has been read.
            String body = HttpClientProvider.newFormRequest()
                    .url(headlineConfig.url)
                    .timeout(2000)
                    .params(params)
                    .execute().body().string();
            Type type = new TypeToken<BaseInfo<HeadlineCacheData>>() {
            }.getType();
            BaseInfo<HeadlineCacheData> result = GsonUtils.fromJson(body, type);
            // Any status other than exactly "success", or missing data, leaves queues and id lists
            // untouched, so the same ids are sent again on the next fetch.
            if (TextUtils.equals(result.getStatus(), "success") && result.getData() != null) {
                firstRequest = false;
                cacheData = result.getData();
                // All queued batches are dropped, and the id lists are emptied because this
                // request has just carried them.
                orderLists.clear();
                disorderLists.clear();
                expiredIds.clear();
                orderIds.clear();
                disorderIds.clear();
                // Each inner list of data.list becomes one batch in reply order; disorder_list
                // fills disorderLists the same way below.
                for (List<VideoItemInfo> infos : result.getData().list) {
                    List<HeadlineItem> list = new ArrayList<>();
                    for (VideoItemInfo item : infos) {
                        list.add(HeadlineItem.toHeadlineItem(item));
                    }
                    orderLists.add(list);
                }

                for (List<VideoItemInfo> infos : result.getData().disorder_list) {
                    List<HeadlineItem> list = new ArrayList<>();
                    for (VideoItemInfo item : infos) {
                        list.add(HeadlineItem.toHeadlineItem(item));
                    }
                    disorderLists.add(list);
                }
            }
        } catch (Exception e) {
            // Network errors, parse errors and a null result all land here; the queues stay as
            // they were and the exception reaches the caller wrapped as unchecked.
            cacheData = null;
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the head batch sorted by show_position, or null when disabled, empty or on any
     * exception. Expired items are still returned, but their cache_id is recorded for the next
     * fetch.
     */
    public List<HeadlineItem> nextOrderList() {
        if (isEnabled() && orderLists != null && orderLists.size() > 0) {
            try {

                List<HeadlineItem> cache = orderLists.get(0);
                // Server time is divided by 1000 to match expire_time, e.g. 5000 becomes 5, so an
                // item with expire_time 4 counts as expired and one with 5 does not.
                long currentTime = ConfigManager.getServerTime() / 1000;
                for (HeadlineItem item : cache) {
                    if (item.videoItemInfo.expire_time < currentTime) {
                        expiredIds.add(item.videoItemInfo.cache_id);
                    }
                }
                // The batch leaves the queue only after the expiry scan finishes; if the scan
                // throws, it stays at the head and null is returned.
                orderLists.remove(0);
                //使用展示位置排序
                Collections.sort(cache, new Comparator<HeadlineItem>() {
                    @Override
                    public int compare(HeadlineItem o1, HeadlineItem o2) {
                        if (o1.videoItemInfo != null && o2.videoItemInfo != null) {
                            // Subtraction gives ascending order, e.g. positions 3 and 1 yield 2,
                            // so position 1 comes first; a missing videoItemInfo on either side
                            // counts as equal.
                            return o1.videoItemInfo.show_position - o2.videoItemInfo.show_position;
                        }
                        return 0;
                    }
                });
                return cache;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Same as nextOrderList, except the batch is returned in the order it was received.
     */
    public List<HeadlineItem> nextDisorderList() {
        if (isEnabled() && disorderLists != null && disorderLists.size() > 0) {
            try {
                List<HeadlineItem> cache = disorderLists.get(0);

                long currentTime = ConfigManager.getServerTime() / 1000;
                for (HeadlineItem item : cache) {
                    if (item.videoItemInfo.expire_time < currentTime) {
                        expiredIds.add(item.videoItemInfo.cache_id);
                    }
                }
                disorderLists.remove(0);

                return cache;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public void addDisorderId(String id) {
        // Recorded ids are sent in disorder_data on every fetch until a reply is accepted.
        disorderIds.add(id);
    }

    public void addOrderId(String id) {
        // Recorded ids are sent in order_data on every fetch until a reply is accepted.
        orderIds.add(id);
    }

    /**
     * Returns early when the exposure config is off. Otherwise it numbers the item urls from 1 in
     * list order into a JSON map and collects video_id from HeadlineItems whose model is "video".
     * Duplicate urls keep the last number, so urls a, b, a give {a:3, b:2}.
     */
    public void reportExposure(List<MatchItem> headlineItemList, String fromTab) {
        if (exposureConfig == null || !TextUtils.equals(exposureConfig.enable, "enable") || TextUtils.isEmpty(exposureConfig.url)) {
            return;
        }
        long currentTime = ConfigManager.getServerTime() / 1000;

        //url_list
        Map<String, Object> urlMap = new HashMap<>();
        int index = 0;
        String videoIds = "";
        for (MatchItem item : headlineItemList) {
            urlMap.put(item.getUrl(), ++index);
            //这里只有视频的卡片才有视频Id 其他卡片
            if (item instanceof HeadlineItem) {
                HeadlineItem headlineItem = (HeadlineItem) item;
                if (TextUtils.equals(headlineItem.model, "video")) {
                    videoIds += "," + headlineItem.videoItemInfo.video_id;
                }
            }
        }
        // Every id is prefixed with a comma, so only the leading one is stripped: ",7,9" becomes
        // "7,9".
        if (videoIds.length() > 0 && videoIds.startsWith(",")) {
            videoIds = videoIds.substring(1, videoIds.length());
        }
        String urlList = JSON.toJSONString(urlMap);
        // The same urlList string and currentTime passed here are also sent as url_list and time.
        String sign = Zhibo8Utils.e(App.getContext(), urlList, currentTime);

        // 参数
        Map<String, Object> params = new HashMap<>();
        params.put("time", currentTime);
        params.put("url_list", urlList);
        params.put("sign", sign);
        params.put("video_ids", videoIds);
        params.put("from_tab", fromTab);
        // The request is queued asynchronously and both callbacks are empty, so its outcome is
        // ignored and nothing is retried.
        HttpClientProvider.newFormRequest().url(exposureConfig.url).params(params).timeout(2000).enqueue(new GsonCallback<Object>() {
            @Override
            public void onSuccess(int code, Object response) throws Exception {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Works like reportExposure, but every ExposureItem with a non-empty videoId contributes,
     * whatever its kind, and no from_tab is sent.
     */
    public void reportExposureItems(List<ExposureReporter.ExposureItem> exposureItemList) {

        if (exposureConfig == null || !TextUtils.equals(exposureConfig.enable, "enable") || TextUtils.isEmpty(exposureConfig.url)) {
            return;
        }
        long currentTime = ConfigManager.getServerTime() / 1000;

        //url_list
        Map<String, Object> urlMap = new HashMap<>();
        String videoIds = "";
        int index = 0;
        for (ExposureReporter.ExposureItem item : exposureItemList) {
            urlMap.put(item.url, ++index);
            if (!TextUtils.isEmpty(item.videoId)) {
                videoIds += "," + item.videoId;
            }
        }
        if (videoIds.length() > 0 && videoIds.startsWith(",")) {
            videoIds = videoIds.substring(1, videoIds.length());
        }
        String urlList = JSON.toJSONString(urlMap);
        String sign = Zhibo8Utils.e(App.getContext(), urlList, currentTime);

        // 参数
        Map<String, Object> params = new HashMap<>();
        params.put("time", currentTime);
        params.put("url_list", urlList);
        params.put("sign", sign);
        params.put("video_ids", videoIds);
        HttpClientProvider.newFormRequest().url(exposureConfig.url).params(params).timeout(2000).enqueue(new GsonCallback<Object>() {
            @Override
            public void onSuccess(int code, Object response) throws Exception {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Null before the first accepted reply and after any fetch that threw.
     */
    public HeadlineCacheData getCacheData() {
        return cacheData;
    }
}

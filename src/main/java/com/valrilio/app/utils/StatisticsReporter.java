/*
 * Builds statistics payloads and posts them as forms on ThreadPools.ioExecutor, without returning
 * anything to the caller. There are two core entry points. send wraps model, event and params in a
 * StatisticsData of type "event", and count wraps an event id and a label in one of type "count".
 * Most other public methods only forward to these, to formatDuration or secondsBetween, or to
 * PageSourceResolver. Each upload is a StatisticsUploadTask: its constructor serialises the data
 * with fastjson, fills the form fields "v" and "m" and lets PageSourceResolver add its fields, and
 * then only the post runs in the background.
 */
package com.valrilio.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valrilio.app.biz.ApiUrls;
import com.valrilio.az.entries.Statistics;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.statistics.StatisticsData;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.app.utils.Analytics.PageSourceResolver;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends statistics (page views, events, counted ids) as form posts on the IO executor. The caller
 * gets no result.
 */
public class StatisticsReporter {

    /**
     * The statistics endpoint for events (ApiUrls.statisAddUrl).
     */
    public static final String EVENT_URL = ApiUrls.statisAddUrl;
    /**
     * Type that send writes into StatisticsData; it pairs with model and event, so the payload
     * carries a page or module together with the action inside it.
     */
    public static final String TYPE_EVENT = "event";
    /**
     * Counted events named by an id (e.g. "click_news_topmenu"), with an optional label.
     */
    public static final String TYPE_COUNT = "count";

    /**
     * Sends one event: the page or module (model), what happened (event) and its parameters.
     * Nothing is sent when both model and event are empty.
     */
    public static void send(String model, String event, StatisticsParams params) {
        // Either field alone is enough, so ("home", "") and ("", "click") are both sent. Only when
        // both are null or empty does the call return silently, before any task or JSON is made.
        if (TextUtils.isEmpty(model) && TextUtils.isEmpty(event)) {
            return;
        }
        // A new task is made for each call. The JSON and form fields are built in the constructor
        // on the calling thread, and only the HTTP post runs on ThreadPools.ioExecutor, so the
        // call returns at once.
        new StatisticsUploadTask(EVENT_URL, new StatisticsData(TYPE_EVENT, model, event, params)).executeOnExecutor(ThreadPools.ioExecutor);
    }

    /**
     * Counts an event id, with an optional label, e.g. ("setting_click_night", "夜间模式").
     */
    public static void count(Context context, String eventId, String label) {
        // A null or empty id returns before a task is made. The label may be null.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        // The id takes the model slot and the label takes the event slot of StatisticsData, so the
        // task's "m" field is computed over id+label. For example, ("setting_click_night", null)
        // gives "setting_click_night" alone, because a null event becomes "".
        new StatisticsUploadTask(EVENT_URL, new StatisticsData(TYPE_COUNT, eventId, label, null)).executeOnExecutor(ThreadPools.ioExecutor);
    }

    /**
     * Seconds from start to end (milliseconds), as a float.
     */
    public static float secondsBetween(long start, long end) {
        // The long difference is divided by 1000f, so start=1000 and end=3500 give 2.5. An end
        // before the start gives a negative value rather than an error.
        return (end - start) / 1000f;
    }

    /**
     * The time from start to end (milliseconds) as the seconds text the statistics carry.
     */
    public static String formatDuration(long start, long end) {
        // This is String.valueOf on a float, so whole seconds still print a fraction: 2000 ms
        // gives "2.0" and 2500 ms gives "2.5". Values of 10^7 seconds or more come out in exponent
        // form, such as "1.0E7".
        return String.valueOf(secondsBetween(start, end));
    }

    /**
     * Same as send. This method and the three-argument methods that follow, down to
     * trackEventWithParams, differ only in name, so any change to filtering or to the payload
     * belongs in send.
     */
    public static void reportEvent(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void report(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void onEvent(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void trackEvent(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void reportClick(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void reportPage(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void trackPage(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void reportPageEvent(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void onPageEvent(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void trackClick(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void trackPageEvent(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void reportClickEvent(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void onClickEvent(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void trackClickEvent(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void reportPageView(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void track(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void reportPageEnter(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void reportHappenEvent(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void reportWithSource(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void reportEnter(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void reportPageExit(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void reportDurationEvent(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void reportExit(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void reportOnce(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void trackPageView(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void reportShow(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void reportExposure(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void reportAction(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void event(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void pv(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void sendEvent(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void d(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void logEvent(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    public static void trackEventWithParams(String model, String event, StatisticsParams params) {
        send(model, event, params);
    }

    /**
     * An event reported under one name only (e.g. "视频播放成功"); its parameters say the rest.
     */
    public static void report(String model, StatisticsParams params) {
        // Passes an empty event, so send's filter then rests on model alone: a null or empty model
        // drops the call. The two-argument trackEvent and trackPlayEvent below behave the same
        // way.
        send(model, "", params);
    }

    public static void trackEvent(String model, StatisticsParams params) {
        send(model, "", params);
    }

    public static void trackPlayEvent(String model, StatisticsParams params) {
        send(model, "", params);
    }

    public static void reportShare(String model, StatisticsParams params) {
        // The event text is fixed and never empty, so this call is posted even when model is null
        // or empty.
        send(model, "分享", params);
    }

    /**
     * Entering a page known only by its name.
     */
    public static void trackPage(String page) {
        // The event is fixed and params is null. Because the event is never empty, even a null
        // page name is posted.
        send(page, "进入页面", null);
    }

    public static void onPageStart(String page) {
        // Forwards to the single-argument trackPage, so the same fixed event is used.
        trackPage(page);
    }

    /**
     * Returns the same string as formatDuration. This method and the two-long methods after it,
     * down to trackDuration, only forward to it; none of them sends anything, despite names such
     * as reportDuration.
     */
    public static String getDuration(long start, long end) {
        return formatDuration(start, end);
    }

    public static String calcDuration(long start, long end) {
        return formatDuration(start, end);
    }

    public static String calculateDuration(long start, long end) {
        return formatDuration(start, end);
    }

    public static String computeDuration(long start, long end) {
        return formatDuration(start, end);
    }

    public static String duration(long start, long end) {
        return formatDuration(start, end);
    }

    public static String durationBetween(long start, long end) {
        return formatDuration(start, end);
    }

    public static String elapsedTime(long start, long end) {
        return formatDuration(start, end);
    }

    public static String formatElapsed(long start, long end) {
        return formatDuration(start, end);
    }

    public static String formatStayDuration(long start, long end) {
        return formatDuration(start, end);
    }

    public static String formatTimeRange(long start, long end) {
        return formatDuration(start, end);
    }

    public static String getDurationText(long start, long end) {
        return formatDuration(start, end);
    }

    public static String reportDuration(long start, long end) {
        return formatDuration(start, end);
    }

    public static String reportStayTime(long start, long end) {
        return formatDuration(start, end);
    }

    public static String trackDuration(long start, long end) {
        return formatDuration(start, end);
    }

    /**
     * Float form of the same value through secondsBetween; elapsedSeconds, getDurationSeconds and
     * elapsed give identical results.
     */
    public static float elapsedSeconds(long start, long end) {
        return secondsBetween(start, end);
    }

    public static float getDurationSeconds(long start, long end) {
        return secondsBetween(start, end);
    }

    public static float elapsed(long start, long end) {
        return secondsBetween(start, end);
    }

    /**
     * Count without a label. The two-argument Context methods down to recordClick, plus
     * report(Context, String), all forward to count with a null label, so an empty id is dropped
     * there.
     */
    public static void onEvent(Context context, String eventId) {
        count(context, eventId, null);
    }

    public static void trackEvent(Context context, String eventId) {
        count(context, eventId, null);
    }

    public static void track(Context context, String eventId) {
        count(context, eventId, null);
    }

    public static void logEvent(Context context, String eventId) {
        count(context, eventId, null);
    }

    public static void onPage(Context context, String eventId) {
        count(context, eventId, null);
    }

    public static void onPageEvent(Context context, String eventId) {
        count(context, eventId, null);
    }

    public static void onPageView(Context context, String eventId) {
        count(context, eventId, null);
    }

    public static void trackPage(Context context, String eventId) {
        count(context, eventId, null);
    }

    public static void trackPageView(Context context, String eventId) {
        count(context, eventId, null);
    }

    public static void recordEvent(Context context, String eventId) {
        count(context, eventId, null);
    }

    public static void recordPage(Context context, String eventId) {
        count(context, eventId, null);
    }

    public static void markPageEntered(Context context, String eventId) {
        count(context, eventId, null);
    }

    public static void markPageShown(Context context, String eventId) {
        count(context, eventId, null);
    }

    public static void recordClick(Context context, String eventId) {
        count(context, eventId, null);
    }

    /**
     * Written only by init. It is volatile, so a value stored on one thread is visible to other
     * threads.
     */
    private static volatile Context appContext;

    /**
     * Keeps the application context the reporter works with.
     */
    public static void init(Context context) {
        // A null context is ignored and leaves any earlier value in place. Otherwise the
        // application context is stored, falling back to the given context when
        // getApplicationContext returns null.
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static void setup(Context context) {
        // Same as init.
        init(context);
    }

    public static void report(Context context, String eventId) {
        count(context, eventId, null);
    }

    public static void onEventWithLabel(Context context, String eventId, String label) {
        // The label is passed through as given; onEventValue and trackEventWithValue with three
        // arguments do the same.
        count(context, eventId, label);
    }

    public static void onEventValue(Context context, String eventId, String label) {
        count(context, eventId, label);
    }

    public static void trackEventWithValue(Context context, String eventId, String value) {
        count(context, eventId, value);
    }

    /**
     * An id with attributes (key=value pairs joined by "&") and a counted value.
     */
    public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
        // Builds "k1=v1&k2=v2&value=N", with the pairs in the map's iteration order. For example,
        // {a=1} with value 5 gives "a=1&value=5", and a null or empty map gives just "value=5",
        // because '&' is only added after an attribute prefix.
        StringBuilder label = new StringBuilder(joinAttributes(attributes));
        if (label.length() > 0) {
            label.append('&');
        }
        label.append("value=").append(value);
        count(context, eventId, label.toString());
    }

    public static void track(Context context, String eventId, Map<String, String> attributes) {
        // The joined attributes alone become the label. A null or empty map gives "" as the label,
        // and the id is still counted.
        count(context, eventId, joinAttributes(attributes));
    }

    /**
     * A page shown, as recorded by the page source tracking.
     */
    public static void upload(Context context, Statistics statistics) {
        // No StatisticsUploadTask is built here; what gets recorded depends entirely on
        // PageSourceResolver.track.
        PageSourceResolver.track(context, statistics);
    }

    static String joinAttributes(Map<String, String> attributes) {
        StringBuilder sb = new StringBuilder();
        if (attributes != null) {
            for (Map.Entry<String, String> e : attributes.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Keys and values are appended as they are, without escaping, and a null key or
                // value appears as the text "null".
                sb.append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return sb.toString();
    }

    public static void reportImpressView(String type, String event, StatisticsParams params) {
        // Skips send's empty check and posts a "view" record to its own endpoint, with type in the
        // model slot and event in the event slot. reportBbsView does the same for a second
        // endpoint.
        new StatisticsUploadTask("http://impress.sportsnews.example/api/statis/add", new StatisticsData("view", type, event, params)).executeOnExecutor(ThreadPools.ioExecutor);
    }

    public static void reportBbsView(String type, String event, StatisticsParams params) {
        new StatisticsUploadTask("https://bbs.sportsnews.example/statis/add", new StatisticsData("view", type, event, params)).executeOnExecutor(ThreadPools.ioExecutor);
    }

    /**
     * One upload. It holds the target URL and the finished form map, both set in the constructor;
     * doInBackground then posts the map without changing it.
     */
    public static class StatisticsUploadTask extends AsyncTask<Void, Void, Void> {

        private String url;
        /**
         * Form fields: "v" carries the data, "m" holds a value computed from model+event, and
         * PageSourceResolver.attachSource adds its own fields.
         */
        private Map<String, Object> payload = new HashMap<>();

        public StatisticsUploadTask(String url, StatisticsData data) {
            this.url = url;
            // Serialised on the constructing thread, so StatisticsData is captured as it is at the
            // moment of the call, not when the post runs.
            String jsonData = JSON.toJSONString(data);
            // AppConstants.useRawPayload decides whether "v" gets the JSON unchanged or the result
            // of Zhibo8Utils.h applied to it with the app context.
            if (AppConstants.useRawPayload) {
                payload.put("v", jsonData);
            } else {
                payload.put("v", Zhibo8Utils.h(App.getContext(), jsonData));
            }
            // Nulls become "", so the concatenation never contains the text "null"; model "home"
            // with a null event yields "home".
            String type = data.model == null ? "" : data.model;
            String event = data.event == null ? "" : data.event;
            payload.put("m", Zhibo8Utils.get00001(type + event));
            // Runs after "v" and "m" are in the map, still on the constructing thread.
            PageSourceResolver.attachSource(payload);
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // Any exception from the post, including a network failure, is caught and printed.
                // Nothing is retried, and the task's result is always null.
                HttpUtils.postForm(url, payload);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}

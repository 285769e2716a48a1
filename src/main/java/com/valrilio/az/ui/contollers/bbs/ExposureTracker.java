/*
 * Measures how long three sections of a forum topic screen stay visible and reports each span
 * through StatisticsReporter, along with one-time impressions of listed topics. updateVisibility
 * turns scroll positions into three visibility flags. A flag turning on stamps that section's
 * start time, and a flag turning off reports the elapsed time and zeroes it. reportAllExposure
 * flushes all running timers but leaves the flags set, so a later startExposure restarts timing
 * only for sections still marked visible. Every report carries the statKey, from, tid, url and fid
 * given through the constructor and setFid, and trackThemeItems keeps its own record so each topic
 * id is sent at most once per tracker.
 */
package com.valrilio.az.ui.contollers.bbs;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.bbs.FThemeItem;
import com.valrilio.az.entries.statistics.StatisticsObjectParams;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：展示与曝光数据统计
 */
public class ExposureTracker {
    /**
     * Consulted by the PatchProxy.proxy check at the top of each method; when that call reports
     * itself as supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String statKey;
    private String from;
    private String fid;
    private String tid;
    private String url;
    /**
     * Start times in milliseconds; zero means the section is not being timed, and a report is made
     * only when the value is above zero.
     */
    private long topicStartTime;
    private long replyStartTime;
    private long listStartTime;
    /**
     * Topic ids already sent by trackThemeItems; nothing here clears it, so it grows for the
     * tracker's lifetime.
     */
    private List<Object> shownTids = new ArrayList<>();
    /**
     * Last visibility computed by updateVisibility; timers start or stop only when a newly
     * computed value differs from these.
     */
    private boolean topicVisible;
    private boolean replyVisible;
    private boolean listVisible;

    public ExposureTracker(String statKey, String from, String tid, String url) {
        this.statKey = statKey;
        this.from = from;
        this.tid = tid;
        this.url = url;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    /**
     * Flushes all three timers. The visible flags are kept so that startExposure can resume timing
     * the same sections afterwards.
     */
    public void reportAllExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5612, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        reportTopicExposure();
        reportReplyExposure();
        reportListExposure();
    }

    private void reportTopicExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5613, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long endTime = System.currentTimeMillis();
        if (topicStartTime > 0) {
            StatisticsParams params = buildParams();
            if (params != null) {
                // calcDuration turns the start and end times into a string; a result of "0" is
                // dropped so that empty spans are not reported.
                String duration = StatisticsReporter.calcDuration(topicStartTime, endTime);
                if (!TextUtils.equals(duration, "0")) {
                    params.setDuration(duration);
                    StatisticsReporter.reportImpressView(statKey, "主贴曝光时长", params);
                }
            }
            // Zeroing the start time stops a second call from reporting the same span again.
            topicStartTime = 0;
        }
    }

    private void reportReplyExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5614, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long endTime = System.currentTimeMillis();
        if (replyStartTime > 0) {
            StatisticsParams params = buildParams();
            if (params != null) {
                String duration = StatisticsReporter.calcDuration(replyStartTime, endTime);
                if (!TextUtils.equals(duration, "0")) {
                    params.setDuration(duration);
                    StatisticsReporter.reportImpressView(statKey, "回帖曝光时长", params);
                }
            }
        }
        replyStartTime = 0;
    }

    private void reportListExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5615, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long endTime = System.currentTimeMillis();
        if (listStartTime > 0) {
            StatisticsParams params = buildParams();
            if (params != null) {
                String duration = StatisticsReporter.calcDuration(listStartTime, endTime);
                if (!TextUtils.equals(duration, "0")) {
                    params.setDuration(duration);
                    StatisticsReporter.reportImpressView(statKey, "", params);
                }
            }
        }
        listStartTime = 0;
    }

    public void startExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5616, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only sections already marked visible and not currently timed get a fresh start, so a
        // span that is running is never reset.
        if (topicVisible && topicStartTime <= 0) {
            topicStartTime = System.currentTimeMillis();
        }
        if (replyVisible && replyStartTime <= 0) {
            replyStartTime = System.currentTimeMillis();
        }
        if (listVisible && listStartTime <= 0) {
            listStartTime = System.currentTimeMillis();
        }
    }

    public void trackThemeItems(List<FThemeItem> items, String keyName) {
        if (PatchProxy.proxy(new Object[]{items, keyName}, this, changeQuickRedirect, false, 5617, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The caller's list is edited in place: items with repeated tids are removed from it.
        List<FThemeItem> list = items;
        if (list != null) {
            // Walking backwards keeps remove(i) from shifting items not yet visited. Example: with
            // A already seen and items [A, B, B], index 2 records B, index 1 removes the earlier B
            // and index 0 removes A, leaving [B].
            for (int i = list.size() - 1; i >= 0; i--) {
                FThemeItem item = list.get(i);
                if (shownTids.contains(item.tid)) {
                    list.remove(i);
                } else {
                    shownTids.add(item.tid);
                }
            }
            // Nothing is reported when every item turned out to be a repeat.
            if (list.size() > 0) {
                JSONArray array = new JSONArray();
                // Each remaining item becomes one JSON object carrying its list position under
                // "list".
                for (FThemeItem item : list) {
                    JSONObject obj = new JSONObject();
                    obj.put("url", "https://bbs.forum.example/mobile/topic.html?tid=" + item.tid);
                    obj.put("list", item.mPos);
                    obj.put("content_type", "");
                    if (!TextUtils.isEmpty(item.fid)) {
                        obj.put("", item.fid);
                    }
                    obj.put("", item.tid);
                    array.add(obj);
                }
                StatisticsObjectParams params = new StatisticsObjectParams();
                params.setFrom(from);
                params.setTid(tid);
                params.setFid(fid);
                params.setHeadInfo(array);
                // The same params object goes to both the impression report and the view report.
                StatisticsReporter.reportImpressView(statKey, keyName, params);
                StatisticsReporter.reportBbsView(statKey, keyName, params);
            }
        }
    }

    public void updateVisibility(int firstPos, int topicEnd, int replyBegin, int replyEnd, int lastPos) {
        if (PatchProxy.proxy(new Object[]{new Integer(firstPos), new Integer(topicEnd), new Integer(replyBegin), new Integer(replyEnd), new Integer(lastPos)}, this, changeQuickRedirect, false, 5618, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        boolean topicNow = firstPos == 0;
        // Acts only on a change: becoming visible stamps the start time, and becoming hidden
        // reports the span and zeroes it.
        if (topicVisible != topicNow) {
            if (topicNow) {
                topicStartTime = System.currentTimeMillis();
            } else {
                reportTopicExposure();
            }
            topicVisible = topicNow;
        }
        // Replies count as visible when replyBegin is 0 to 2, or when replyEnd is 0 to 2 and
        // greater than replyBegin. Example: replyBegin -1 with replyEnd 2 gives true; replyBegin 3
        // with replyEnd 2 gives false.
        boolean replyNow = (replyBegin == 0 || replyBegin == 1 || replyBegin == 2 || (replyBegin < replyEnd && (replyEnd == 0 || replyEnd == 1 || replyEnd == 2))) ? true : false;
        if (replyVisible != replyNow) {
            if (replyNow) {
                replyStartTime = System.currentTimeMillis();
            } else {
                reportReplyExposure();
            }
            replyVisible = replyNow;
        }
        // The list section is visible when replyBegin or replyEnd is 3, or when replyEnd is 0 or
        // below and lastPos is 3.
        boolean listNow = (replyBegin == 3 || replyEnd == 3 || (replyEnd <= 0 && lastPos == 3)) ? true : false;
        if (listVisible != listNow) {
            if (listNow) {
                listStartTime = System.currentTimeMillis();
            } else {
                reportListExposure();
            }
            listVisible = listNow;
        }
    }

    /**
     * Builds a fresh params object on every call, so it picks up a fid that was set later through
     * setFid.
     */
    public StatisticsObjectParams buildParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5619, new Class[0], StatisticsObjectParams.class);
        if (proxy.isSupported) {
            return (StatisticsObjectParams) proxy.result;
        }
        StatisticsObjectParams params = new StatisticsObjectParams();
        params.fid = fid;
        params.url = url;
        params.tid = tid;
        params.from = from;
        return params;
    }
}

/*
 * Measures how long a news body stays visible and reports it as an impression event. Timing runs
 * only while both enabled and resumed are true. refreshTracking compares that with the stored
 * tracking value: it starts the clock on a false-to-true change and reports on a true-to-false
 * change. setPageInfo supplies the source and page url used in the report, and no report is sent
 * while the url is empty.
 */
package com.valrilio.az.ui.contollers.detail;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.statistics.StatisticsObjectParams;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.log.Logger;

/**
 * @description: 新闻正文时长统计
 */

public class NewsDurationTracker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = "";

    /**
     * Package-visible and true by default; writing it directly skips refreshTracking, so nothing
     * starts or reports until the next refresh call.
     */
    boolean enabled = true;
    /**
     * State seen at the last refreshTracking, used to detect transitions.
     */
    private boolean tracking;
    private boolean resumed;
    private long startTime;
    private String fromSource;
    private String pageUrl;

    /**
     * Returns null for an empty pageUrl, which makes reportDuration send nothing.
     */
    private StatisticsObjectParams buildStatisticsParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11400, new Class[0], StatisticsObjectParams.class);
        if (result.isSupported) {
            return (StatisticsObjectParams) result.result;
        }
        if (TextUtils.isEmpty(pageUrl)) {
            return null;
        }
        StatisticsObjectParams objectParams = new StatisticsObjectParams();
        objectParams.setUrl(pageUrl);
        return objectParams;
    }

    private boolean isTracking() {
        return enabled && resumed;
    }

    /**
     * The duration spans startTime to now. Exceptions are printed and swallowed, so a failed
     * report does not break the lifecycle call that triggered it.
     */
    private void reportDuration() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11398, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            StatisticsParams params = buildStatisticsParams();
            if (params != null) {
                params.setDuration(StatisticsReporter.getDuration(startTime, System.currentTimeMillis()));
                params.setFrom(fromSource);
                StatisticsReporter.reportImpressView("", "新闻正文时长", params);
            }
            Logger.debug(TAG, new Object[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startTiming() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11399, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startTime = System.currentTimeMillis();
        Logger.debug(TAG, new Object[]{});
    }

    public void setEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11396, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.enabled = enabled;
        refreshTracking();
    }

    public void pauseTracking() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11402, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resumed = false;
        refreshTracking();
    }

    public void resumeTracking() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11401, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resumed = true;
        refreshTracking();
    }

    /**
     * Example: with enabled true, resumeTracking turns tracking on and records startTime. A second
     * resumeTracking changes nothing and keeps that time. A later pauseTracking or
     * setEnabled(false) then reports exactly once.
     */
    public void refreshTracking() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11397, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean tracking = isTracking();
        if (this.tracking != tracking) {
            if (tracking) {
                startTiming();
            } else {
                reportDuration();
            }
        }
        // Stored even when the report was skipped for an empty url, so the same stop is not
        // reported again later.
        this.tracking = tracking;
    }

    /**
     * Also restarts the clock, so time before the new page info is not counted; the tracking state
     * itself is unchanged.
     */
    public void setPageInfo(String from, String pageUrl) {
        if (PatchProxy.proxy(new Object[]{from, pageUrl}, this, changeQuickRedirect, false, 11403, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.fromSource = from;
        this.pageUrl = pageUrl;
        startTime = System.currentTimeMillis();
    }
}

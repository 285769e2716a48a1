/*
 * Accumulates how long a news body is read and reports it once as an exposure event in whole
 * seconds. start sets the url, origin and baseline time. setVisible, onPause and onResume all feed
 * updateDuration, which adds elapsed time and sends the report when visible is true.
 * reportDuration sends whatever has accumulated so far.
 */
package com.valrilio.az.ui.contollers.detail;

import android.text.TextUtils;

import com.valrilio.az.entries.statistics.StatisticsObjectParams;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.app.utils.StatisticsReporter;

/**
 * 阅读时长上报器
 */
public class ReadDurationTracker {
    private long startTime;
    private long durationMillis = 0;   // 累计的毫秒数
    boolean visible;
    private boolean paused;
    /**
     * Set before sending, so at most one report goes out across reportDuration and updateDuration,
     * even when the url is empty and nothing is sent.
     */
    private boolean reported;

    private String from;
    private String url;

    /**
     * 更新可见状态
     * @param visible true 可见，false 不可见
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        updateDuration();
    }

    public void reportDuration() {
        if (!reported) {
            reported = true;
            StatisticsParams params = buildStatisticsParams();
            if (params != null) {
                // Milliseconds are truncated to seconds; for example, 2999 ms reports 2.
                params.setDuration(String.valueOf(durationMillis / 1000));
                StatisticsReporter.report("曝光", "新闻看完正文时长", params);
            }
        }
    }

    public void onPause() {
        this.paused = false;
        updateDuration();
    }

    public void onResume() {
        this.paused = true;
        updateDuration();
    }

    public void updateDuration() {
        if (reported) return;
        if (visible) {
            this.durationMillis += System.currentTimeMillis() - this.startTime;
            reported = true;
            StatisticsParams params = buildStatisticsParams();
            if (params != null) {
                params.setDuration(String.valueOf(durationMillis / 1000));
                StatisticsReporter.report("曝光", "新闻看完正文时长", params);
            }
        } else {
            if (paused) {
                this.startTime = System.currentTimeMillis();
            } else {
                this.durationMillis += System.currentTimeMillis() - this.startTime;
            }
        }
    }

    private StatisticsObjectParams buildStatisticsParams() {
        // An empty url, including before start runs, yields null, and the caller then skips
        // sending.
        if (TextUtils.isEmpty(url)) return null;
        StatisticsObjectParams statParams = new StatisticsObjectParams();
        statParams.setUrl(url);
        statParams.setFrom(from);
        return statParams;
    }

    public void start(String from, String url) {
        this.from = from;
        this.url = url;
        this.startTime = System.currentTimeMillis();
    }
}

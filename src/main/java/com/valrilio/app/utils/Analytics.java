package com.valrilio.app.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.statistics.StatisticsParams;

import java.util.Map;

/**
 * The app's statistics, under the names the screens use: Analytics itself,
 * Analytics.StatisticsReporter, Analytics.Tracker and the reporter/INSTANCE fields all report
 * through the one StatisticsReporter. PageSourceResolver keeps the page being shown, which later
 * reports carry as their source.
 */
public class Analytics extends com.valrilio.app.utils.StatisticsReporter {

    public static final StatisticsReporter reporter = new StatisticsReporter();
    public static final StatisticsReporter INSTANCE = reporter;
    public static final StatisticsReporter tracker = reporter;

    public static class StatisticsReporter extends com.valrilio.app.utils.StatisticsReporter {
    }

    public static class Tracker extends com.valrilio.app.utils.StatisticsReporter {
    }

    public static class PageTracker {
        /**
         * The page described by statistics starts being shown.
         */
        public static void startAt(Context context, Statistics statistics) {
            PageSourceResolver.track(context, statistics);
        }
    }

    /**
     * Remembers the page shown last (its statistics name, url and match) and reports each page
     * shown. Later reports and requests carry that page as their source.
     */
    public static class PageSourceResolver {

        /**
         * The referer used when no page is known yet (as Statistics' one-argument form uses).
         */
        public static final String DEFAULT_SOURCE = "其他界面";
        private static volatile Statistics current;

        public static void track(Context context, Statistics statistics) {
            if (statistics == null || TextUtils.isEmpty(statistics.getPageName())) {
                return;
            }
            current = statistics;
            StatisticsParams params = new StatisticsParams()
                    .setFrom(statistics.getReferer())
                    .setUrl(statistics.getPageUrl())
                    .setMatchId(statistics.getMatchId());
            send(statistics.getPageName(), "进入页面", params);
        }

        public static void record(Context context, Statistics statistics) {
            track(context, statistics);
        }

        public static void sendStatistics(Context context, Statistics statistics) {
            track(context, statistics);
        }

        public static Statistics getCurrent() {
            return current;
        }

        /**
         * The name of the page the user came from: the activity's own statistics when it has
         * them, else the page shown last, else DEFAULT_SOURCE.
         */
        public static String resolve(Context context) {
            if (context instanceof Activity) {
                try {
                    Object st = context.getClass().getMethod("onStatistics").invoke(context);
                    if (st instanceof Statistics && !TextUtils.isEmpty(((Statistics) st).getPageName())) {
                        return ((Statistics) st).getPageName();
                    }
                } catch (Exception ignored) {
                }
            }
            Statistics s = current;
            return s != null && !TextUtils.isEmpty(s.getPageName()) ? s.getPageName() : DEFAULT_SOURCE;
        }

        /**
         * Adds the current page ("page" and, when known, "page_url") to the params of an upload.
         */
        public static void attachSource(Map<String, Object> params) {
            if (params == null) {
                return;
            }
            Statistics s = current;
            params.put("page", s != null ? s.getStatisticsName() : DEFAULT_SOURCE);
            if (s != null && !TextUtils.isEmpty(s.getPageUrl())) {
                params.put("page_url", s.getPageUrl());
            }
        }

        public static void addParams(Map<String, Object> params) {
            attachSource(params);
        }
    }
}

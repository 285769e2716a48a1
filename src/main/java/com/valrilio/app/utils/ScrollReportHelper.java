package com.valrilio.app.utils;

import android.text.TextUtils;
import android.view.View;

import com.valrilio.az.entries.statistics.StatisticsParams;

import java.util.HashSet;
import java.util.Set;

/**
 * Reports that an article was read to its end: once per article url, the first time its page
 * can't scroll further down.
 */
public class ScrollReportHelper {

    private final Set<String> reported = new HashSet<>();

    public void onScroll(View scrollingView, String url) {
        if (scrollingView == null || TextUtils.isEmpty(url) || reported.contains(url)
                || scrollingView.canScrollVertically(1)) {
            return;
        }
        reported.add(url);
        StatisticsReporter.reportEvent("新闻内页", "阅读到底", new StatisticsParams().setUrl(url));
    }
}

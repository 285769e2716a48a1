package com.valrilio.app.utils;

import android.text.TextUtils;
import android.widget.AbsListView;

import com.valrilio.az.entries.statistics.StatisticsParams;

import java.util.HashSet;
import java.util.Set;

/**
 * Reports that an article's comment list came into view: once per article url, the first time the
 * list shows any of its rows.
 */
public class ExposureHelper {

    private final Set<String> reported = new HashSet<>();

    public void checkExposure(AbsListView listView, String url) {
        if (listView == null || TextUtils.isEmpty(url) || reported.contains(url)
                || listView.getChildCount() == 0 || !listView.isShown()) {
            return;
        }
        reported.add(url);
        StatisticsReporter.reportExposure("新闻内页", "评论区曝光", new StatisticsParams().setUrl(url));
    }
}

/*
 * Times a span for one fixed source value. begin() stamps the start, getDuring() measures from
 * that stamp to now through StatisticsReporter, and generateParams() wraps the source in new
 * parameters.
 */
package com.valrilio.az.entries.statistics;

import com.valrilio.app.utils.Analytics.StatisticsReporter;

public class StaticsPagerHelper {

    private long mStartTime;
    private String mFrom;

    public StaticsPagerHelper(String from) {
        mFrom = from;
    }

    public void begin() {
        mStartTime = System.currentTimeMillis();
    }

    /**
     * If begin() was never called, the start is still 0, so the duration runs from the epoch.
     */
    public String getDuring(){
        return StatisticsReporter.calcDuration(mStartTime,System.currentTimeMillis());
    }

    public StatisticsParams generateParams(){
        StatisticsParams statisticsParams = new StatisticsParams();
        statisticsParams.setFrom(mFrom);
        return statisticsParams;
    }

    public String getFrom(){
        return mFrom;
    }
}

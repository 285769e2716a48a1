package com.valrilio.az.ui.contollers.play;

import com.valrilio.az.entries.statistics.StatisticsParams;

/**
 * Gives a player the statistics params it reports with: one set when a play starts, one when it
 * fails (the same ones unless an implementer gives other). Each call builds new params, which the caller may change before reporting.
 */
public interface IStatisticsPlayStatues {

    StatisticsParams getStatisticsParams();

    default StatisticsParams getPlayStatisticsParams() {
        return getStatisticsParams();
    }

    default StatisticsParams getReportStatisticsParams() {
        return getPlayStatisticsParams();
    }

    default StatisticsParams getPlaySuccessParams() {
        return getStatisticsParams();
    }

    default StatisticsParams getPlayFailedParams() {
        return getPlayStatisticsParams();
    }

    default StatisticsParams getErrorStatisticsParams() {
        return getPlayStatisticsParams();
    }
}

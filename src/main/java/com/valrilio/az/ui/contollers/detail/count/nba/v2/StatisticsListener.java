/*
 * Defines one callback that receives statistics parameters.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2;

import com.valrilio.az.entries.statistics.StatisticsParams;

public interface StatisticsListener {
    void onStatistics(StatisticsParams params);
}

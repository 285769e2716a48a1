/*
 * Declares a reportStatistics call taking StatisticsParams, plus getters for page, title and id
 * strings.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import com.valrilio.az.entries.statistics.StatisticsParams;

/**
 * 统计上报控制接口
 */
public interface StatisticsReporter {
    
    /**
     * 上报统计数据
     * @param params 统计参数
     */
    void reportStatistics(StatisticsParams params);
    

    String getStatisticsPage();
    

    String getStatisticsTitle();
    

    String getStatisticsId();
}

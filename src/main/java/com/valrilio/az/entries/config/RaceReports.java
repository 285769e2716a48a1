package com.valrilio.az.entries.config;

/**
 * 赛事战报相关
 *
 */

public class RaceReports {
    //战报页面对应的js，每隔2s更新一次
    public int interval = 2;
}

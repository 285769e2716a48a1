/*
 * Two public int timings whose defaults apply until they are assigned.
 */
package com.valrilio.az.entries.config;

public class Videolive {
    /**
     * 直播开启倒计时范围，单位秒，默认5分钟
     */
    public int before_start = 300;
    /**
     * 重试间隔，单位秒，默认2秒
     */
    public int try_interval = 2;
}

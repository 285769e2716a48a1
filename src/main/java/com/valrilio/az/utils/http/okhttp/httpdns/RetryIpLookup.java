/*
 * Asks the HTTPDNS service for one host's IP up to maxTimes times, pausing intervalMillis between
 * attempts, and returns the first non-empty answer. HttpChangeManger picks it over HostIpLookup
 * only when both settings are positive.
 */
package com.valrilio.az.utils.http.okhttp.httpdns;

import android.text.TextUtils;

import com.alibaba.sdk.android.httpdns.HttpDnsService;

import java.util.concurrent.Callable;

public final class RetryIpLookup implements Callable<String> {

    private final String host;
    private final HttpDnsService service;

    private final int maxTimes;
    private final int intervalMillis;

    public RetryIpLookup(HttpDnsService httpDnsService, String host, int maxTimes, int intervalMillis) {
        this.host = host;
        this.service = httpDnsService;
        this.maxTimes = maxTimes;
        this.intervalMillis = intervalMillis;
    }

    /**
     * 解析域名到 IP
     *
     * @return ip 或者 空
     */
    @Override
    public String call() throws Exception {
        if (!TextUtils.isEmpty(host) && service != null) {
            // With maxTimes 3 and 500 ms there are at most three calls and two pauses, about one
            // second of sleep; no pause follows the last attempt.
            for (int i = 0; i < maxTimes; i++) {
                String ip = service.getIpByHostAsync(host);
                if (!TextUtils.isEmpty(ip)) {
                    return ip;
                }

                // 睡眠后继续
                if (i < maxTimes - 1) {
                    try {
                        Thread.sleep((long) intervalMillis);
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}

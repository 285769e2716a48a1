/*
 * Callable that asks the HTTPDNS service once for the IP of one host, so HttpChangeManger can run
 * it inline or on its executor with a timeout.
 */
package com.valrilio.az.utils.http.okhttp.httpdns;

import android.text.TextUtils;

import com.alibaba.sdk.android.httpdns.HttpDnsService;

import java.util.concurrent.Callable;

public final class HostIpLookup implements Callable<String> {
    private final String host;
    private final HttpDnsService service;

    public HostIpLookup(HttpDnsService httpDnsService, String host) {
        this.host = host;
        this.service = httpDnsService;
    }

    /**
     * 解析域名到 IP
     *
     * @return ip 或者 空
     */
    @Override
    public String call() throws Exception {
        // An empty host or a missing service yields null without calling the service.
        if (!TextUtils.isEmpty(host) && service != null) {
            return service.getIpByHostAsync(host);
        }
        return null;
    }
}

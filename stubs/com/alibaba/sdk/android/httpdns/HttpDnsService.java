/*
 * Stand-in for the HTTP DNS service: getIpByHostAsync answers at once from what it has resolved
 * before (null the first time) and resolves the host in the background for a later call. Here
 * the lookup uses the system resolver; a host it can't resolve stays unanswered (null), and the
 * app then uses the system DNS itself.
 */
package com.alibaba.sdk.android.httpdns;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HttpDnsService {

    private final String accountId;
    private final Map<String, String> resolved = new ConcurrentHashMap<>();
    private final Map<String, Boolean> pending = new ConcurrentHashMap<>();

    HttpDnsService(String accountId) {
        this.accountId = accountId;
    }

    public String getIpByHostAsync(final String host) {
        if (host == null || host.isEmpty()) {
            return null;
        }
        String ip = resolved.get(host);
        if (ip == null && pending.putIfAbsent(host, Boolean.TRUE) == null) {
            Thread lookup = new Thread(() -> {
                try {
                    resolved.put(host, InetAddress.getByName(host).getHostAddress());
                } catch (Exception e) {
                    // unresolved: the next call tries again
                } finally {
                    pending.remove(host);
                }
            }, "httpdns-" + host);
            lookup.setDaemon(true);
            lookup.start();
        }
        return ip;
    }
}

/*
 * A process-wide singleton okhttp3.Dns that answers lookups from a host-to-IP map filled by
 * resolveAndCache, and falls back to system DNS for hosts it has no IP for. It also keeps a
 * whitelist of hosts added through updateWhitelist, which callers read with isWhitelisted. Both
 * collections are concurrent, so interceptors on different threads can call these methods without
 * extra locking.
 */
package com.valrilio.az.utils.net.interceptor;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.http.okhttp.httpdns.HttpChangeManger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Dns;

public class HttpDnsResolver implements Dns {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * INSTANCE is created when the JVM initializes this nested class on the first getInstance
     * call, and class initialization makes that creation thread-safe.
     */
    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final HttpDnsResolver INSTANCE = new HttpDnsResolver();

        private SingletonHolder() {
        }
    }

    /**
     * Holds only non-empty IPs, because a failed or empty resolution removes the host's entry.
     */
    private final Map<String, String> hostIpMap = new ConcurrentHashMap<>();
    private final List<String> hostWhitelist = new CopyOnWriteArrayList(); // 允许的host列表

    /**
     * 检查host是否在白名单中（不解析时可直接使用）
     */
    public boolean isWhitelisted(String host) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 35029, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (TextUtils.isEmpty(host)) return false;
        return hostWhitelist.contains(host);
    }

    /**
     * 解析host并更新缓存
     *
     * @return <isNewHost, hasIp>
     */
    public Pair<Boolean, Boolean> resolveAndCache(String host) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 35030, new Class[]{String.class}, Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        String ip = "";
        try {
            // Any exception from resolveIp is printed and treated as no IP, so this method does
            // not throw on a resolution failure.
            ip = HttpChangeManger.getInstance().resolveIp(host);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Read before the map changes. For example, the first call for a host that resolves gives
        // (true, true) and a second call gives (false, true). If it then resolves empty, the
        // result is (false, false) and the entry is removed, so the next call reports true again.
        boolean isNewHost = !hostIpMap.containsKey(host);
        boolean hasIp = !TextUtils.isEmpty(ip);

        if (hasIp) {
            hostIpMap.put(host, ip);
        } else {
            hostIpMap.remove(host);
        }
        return new Pair<>(isNewHost, hasIp);
    }

    /**
     * 更新host的白名单状态
     */
    public void updateWhitelist(String host, boolean isAdd) {
        if (PatchProxy.proxy(new Object[]{host, new Byte(isAdd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35031, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(host)) return;
        // isAdd false leaves the list as it is; nothing in this class removes a host.
        if (isAdd) {
            if (!hostWhitelist.contains(host)) {
                hostWhitelist.add(host);
            }
        }
    }

    @NonNull
    @Override
    public List<InetAddress> lookup(@NonNull String host) throws UnknownHostException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 35032, new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // 检查缓存中是否有IP
        String ip = hostIpMap.get(host);
        if (!TextUtils.isEmpty(ip)) {
            // The cached value goes through getAllByName, which returns a literal IP without a
            // network lookup.
            return Arrays.asList(InetAddress.getAllByName(ip));
        }

        // 回退到系统DNS
        return Dns.SYSTEM.lookup(host);
    }


    // 私有构造函数
    private HttpDnsResolver() {
    }

    public static HttpDnsResolver getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35033, new Class[0], HttpDnsResolver.class);
        if (result.isSupported) {
            return (HttpDnsResolver) result.result;
        }
        return HttpDnsResolver.SingletonHolder.INSTANCE;
    }
}

/*
 * Resolves hostnames to IPs through HTTPDNS with a database cache, rewrites request URLs to
 * alternate hosts and to the configured scheme, and answers WebView requests by fetching them with
 * OkHttp. resolveIp reads the httpdns config and checks the DnsDomainDao cache. On a miss it runs
 * a HostIpLookup or RetryIpLookup, either inline or on a shared pool with a timeout, then stores
 * the new result. interceptRequest fetches a URL and converts a successful reply through
 * toWebResourceResponse.
 */
package com.valrilio.az.utils.http.okhttp.httpdns;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.DnsDomainDao;
import com.valrilio.az.entries.config.Httpdns;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Response;

public class HttpChangeManger {

    /**
     * Shared by every resolveIp call that has a positive timeout, so that future.get can bound the
     * wait.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Maps an original host to its replacement; rewriteHost applies the suffix rewrites to these
     * values afterwards, so most of them end up under -zq.backup.example.
     */
    private static final Map<String, String> domainRewriteMap = new HashMap<String, String>() {
        {
            put("tongji.portal.example", "tongji.mirror.example");
            put("msg.portal.example", "msg.mirror.example");
            put("cache.portal.example", "cache.mirror.example");
            put("pl.portal.example", "pl.mirror.example");
            put("guanzhu.portal.example", "guanzhu.mirror.example");
            put("bbs.portal.example", "bbs.mirror.example");
            put("fk.portal.example", "fk.mirror.example");
            put("dan.portal.example", "dan.mirror.example");
            put("vote.portal.example", "vote.mirror.example");
            put("iu.portal.example", "iu.mirror.example");
            put("daogou.portal.example", "daogou.mirror.example");
            put("mdown.portal.example", "mdown.cdn.example");
            put("guess.portal.example", "guessing.mirror.example");
            put("shang.portal.example", "shang.mirror.example");
        }
    };

    private HttpDnsService httpDnsService;
    private DnsDomainDao dnsCache;
    /**
     * Both are overwritten from config on each enabled resolveIp call. If parsing fails they keep
     * their previous values, starting at 0, which means no timeout and no caching.
     */
    private int timeoutSeconds = 0;
    private int cacheExpireSeconds = 0;

    public static HttpChangeManger getInstance() {
        return SingletonHolder.instance;
    }

    public static class SingletonHolder {
        private static final HttpChangeManger instance = new HttpChangeManger();

        private SingletonHolder() {}
    }

    private HttpChangeManger() {
        Context context = App.getContext();
        httpDnsService = HttpDns.getService(context, "YOUR_HTTPDNS_ACCOUNT_ID");
        dnsCache = new DnsDomainDao(context);
    }

    /**
     * 解析一个不带端口的域名，返回一个 IP 或者 null
     *
     * @param hostname 域名
     * @return IP 或 null
     */
    public String resolveIp(String hostname) throws Exception {
        Httpdns httpdns = ConfigManager.getConfig().httpdns;
        // Any value other than exactly "enable" turns HTTPDNS off, and the caller gets null.
        if (!TextUtils.equals("enable", httpdns.enable)) return null;

        try {
            timeoutSeconds = Integer.parseInt(httpdns.timeout);
            cacheExpireSeconds = Integer.parseInt(httpdns.expire);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String ip = dnsCache.resolveIp(hostname);
        // Recorded before the lookup so that a cache hit can be told apart from a fresh result
        // when deciding whether to save.
        boolean fromCache = !TextUtils.isEmpty(ip);
        Callable<String> task;
        if (TextUtils.isEmpty(ip)) {
            task = createLookupTask(httpDnsService, hostname);
            // With a timeout, future.get throws TimeoutException after timeoutSeconds, and that
            // exception leaves this method. With 0 or less, the lookup runs on the calling thread
            // with no bound.
            if (timeoutSeconds > 0) {
                Future<String> future = executor.submit(task);
                ip = future.get(timeoutSeconds, TimeUnit.SECONDS);
            } else {
                ip = task.call();
            }
        }

        // A cache hit also reaches here but is not saved again, so its deadline stays.
        if (!TextUtils.isEmpty(ip)) {
            // For example, expire "600" gives now plus 600000 ms; the long literal keeps the
            // product from overflowing int.
            final long deadline = System.currentTimeMillis() + cacheExpireSeconds * 1000L;
            DNSDomain domain = new DNSDomain(hostname, deadline, ip);
            if (cacheExpireSeconds > 0 && !fromCache) {
                dnsCache.saveDomain(domain, deadline, ip);
            }
            return ip;
        }
        return null;
    }

    /**
     * Example: bbs.portal.example maps to bbs.mirror.example, then becomes bbs.backup.example,
     * then bbs-zq.backup.example. mdown.portal.example maps to mdown.cdn.example, which matches
     * neither suffix and stays. The path, query and scheme are kept.
     */
    public static HttpUrl rewriteHost(HttpUrl oldUrl) {
        HttpUrl newUrl = oldUrl;
        if (TextUtils.equals(oldUrl.host(), "m.portal.example")) {
            String path = oldUrl.encodedPath();
            if (!TextUtils.isEmpty(path)) {
                if (path.endsWith(".htm") || path.endsWith(".json")) {

                    HttpUrl.Builder builder = oldUrl.newBuilder();
                    newUrl = builder.host("s.mirror.example").build();
                }
                if (path.endsWith(".php") || path.endsWith(".jsonp")) {
                    HttpUrl.Builder builder = oldUrl.newBuilder();
                    newUrl = builder.host("a.mirror.example").build();
                }
            }
        }

        // The map is keyed by the original host, so m.portal.example, which has no entry, keeps
        // the host chosen above.
        String newHost = domainRewriteMap.get(oldUrl.host());
        if (TextUtils.isEmpty(newHost)) {
            newHost = newUrl.host();
        }

        // 统一替换二级域名
        newHost = newHost.replace("mirror.example", "backup.example").replace("partner-api.example", "backup.example");

        // 统一使用 -zq 域名
        if (newHost.contains(".backup.example") && !newHost.contains("-zq.backup.example")) {
            newHost = newHost.replace(".backup.example", "-zq.backup.example");
        }

        HttpUrl.Builder builder = newUrl.newBuilder();
        return builder.host(newHost).build();
    }

    public static HttpUrl rewriteScheme(HttpUrl oldUrl) {
        if (!UrlParamParser.isAppHost(oldUrl.host())) {
            return oldUrl;
        }

        String protocol = ConfigManager.getConfig().connect.protocol;
        if (TextUtils.equals(protocol, "https") && oldUrl.isHttps()) {
            return oldUrl;
        }
        if (TextUtils.equals(protocol, "http") && !oldUrl.isHttps()) {
            return oldUrl;
        }

        HttpUrl.Builder builder = oldUrl.newBuilder();
        return builder.scheme(TextUtils.equals(protocol, "https") ? "https" : "http").build();
    }

    public WebResourceResponse interceptRequest(String url) {
        // A null result means no response was produced: for URLs without a scheme, URLs that are
        // filtered out, failures, and non-2xx replies.
        if (TextUtils.isEmpty(url) || Uri.parse(url).getScheme() == null || !UrlParamParser.shouldIntercept(url)) {
            return null;
        }

        Response response = null;
        try {
            response = HttpClientProvider.newCallBuilder()
                    .url(url)
                    .build()
                    .execute();
            // On success the response stays open, because its body stream becomes the
            // WebResourceResponse data; it is closed below only when it is not returned.
            if (response.isSuccessful()) {
                return toWebResourceResponse(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (response != null) {
            response.close();
        }
        return null;
    }

    public static WebResourceResponse toWebResourceResponse(Response response) throws Exception {
        Headers headers = response.headers();
        String contentType = stripContentTypeParams(headers.get("Content-Type"));
        MediaType mediaType = response.body().contentType();
        // The charset comes from the body's media type, so "text/html; charset=utf-8" gives
        // "UTF-8" and a type without a charset gives null.
        String contentEncoding = mediaType != null && mediaType.charset() != null ? mediaType.charset().name() : null;
        InputStream data = response.body().byteStream();
        String reasonPhrase = response.message();
        if (TextUtils.isEmpty(reasonPhrase)) {
            reasonPhrase = "OK";
        }

        // API 21 added the constructor that takes status, reason and headers; older versions get
        // only the type, encoding and data.
        if (Build.VERSION.SDK_INT >= 21) {
            Map<String, String> responseHeaders = new HashMap<>();
            // A header repeated with several values keeps only its last value, since the map holds
            // one value per name.
            for (String name : headers.toMultimap().keySet()) {
                for (String value : headers.toMultimap().get(name)) {
                    responseHeaders.put(name, value);
                }
            }
            return new WebResourceResponse(contentType, contentEncoding, response.code(), reasonPhrase, responseHeaders, data);
        } else {
            return new WebResourceResponse(stripContentTypeParams(contentType), contentEncoding, data);
        }
    }

    /**
     * Example: "text/html; charset=utf-8" returns "text/html", and null or empty input returns "".
     */
    public static String stripContentTypeParams(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        String[] values = value.split(";");
        if (values != null && values.length >= 1) {
            return values[0];
        }
        return "";
    }

    private Callable<String> createLookupTask(HttpDnsService httpDnsService, String hostname) {
        // For example, 3 times with 500 ms gives up to three attempts; either value at 0 or below
        // falls back to a single attempt.
        final int maxTimes = ConfigManager.getConfig().dev.dns_strategy_obtain_times_664;
        final int intervalMillis = ConfigManager.getConfig().dev.dns_strategy_obtain_interval_664;
        if (maxTimes <= 0 || intervalMillis <= 0) {
            return new HostIpLookup(httpDnsService, hostname);
        } else {
            return new RetryIpLookup(httpDnsService, hostname, maxTimes, intervalMillis);
        }
    }
}

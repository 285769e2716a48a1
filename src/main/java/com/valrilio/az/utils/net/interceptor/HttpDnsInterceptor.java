/*
 * Handles requests whose URL host is an IP address: HttpChangeManger rewrites their host and
 * scheme, and they are then tried in stages. Other requests pass on unchanged. Before privacy
 * consent, or below Android 10, the rewritten request is sent once. Otherwise a host not yet on
 * HttpDnsResolver's whitelist is first tried directly. Only if that attempt fails does the
 * resolver look up and cache an IP, and a successful retry then puts the host on the whitelist.
 * Cancellation errors are rethrown; others are logged and lead to a final plain attempt.
 */
package com.valrilio.az.utils.net.interceptor;

import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.views.dialog.PrivacyHelper;
import com.valrilio.az.utils.http.okhttp.httpdns.HttpChangeManger;
import com.valrilio.az.utils.http.okhttp.log.HttpLogManager;
import com.valrilio.az.utils.http.okhttp.log.ReportLogger;
import com.valrilio.az.utils.net.http.tag.RequestTag;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpDnsInterceptor implements Interceptor {


    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Decides which exceptions go straight to the caller instead of being logged and followed by
     * another attempt. The test itself is UrlParamParser.isIgnorableError.
     */
    private boolean isCancelError(Exception e) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 35035, new Class[]{Exception.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return UrlParamParser.isIgnorableError(e);
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 35034, new Class[]{Chain.class}, Response.class);
        if (proxyResult.isSupported) {
            return (Response) proxyResult.result;
        }
        Request originalRequest = chain.request();
        HttpUrl originalUrl = originalRequest.url();
        // request starts as the original, so the outer catch and the final attempt have a request
        // to log and send even if the rewrite throws.
        Request request = originalRequest;
        try {

            if (!UrlParamParser.isIpAddress(originalUrl.host())) {
                return chain.proceed(originalRequest);
            }

            HttpUrl newUrl = rewriteUrl(originalRequest, originalUrl);
            newUrl = HttpChangeManger.rewriteScheme(newUrl);
            request = originalRequest.newBuilder()
                    .url(newUrl)
                    .build();
            // 小于29直接返回
            if (!PrivacyHelper.isPrivacyAgreed() || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return chain.proceed(request);
            }

            if (!HttpDnsResolver.getInstance().isWhitelisted(newUrl.host())) {
                // 直接请求一次，如果失败，再走解析
                try {
                    Response response = chain.proceed(request);
                    // Any https response, whatever its status, ends the direct attempt. For http
                    // only a status accepted by isRetryStatus is returned; anything else is closed
                    // before the resolver path is tried.
                    if (TextUtils.equals(newUrl.scheme(), "https")) {
                        return response;
                    }

                    if (TextUtils.equals(newUrl.scheme(), "http")) {
                        if (UrlParamParser.isRetryStatus(response.code())) {
                            return response;
                        }
                    }
                    response.close();

                } catch (Exception e) {
                    if (isCancelError(e)) {
                        throw e;
                    }
                    HttpLogManager.logHttpError(0, request, e);
                }
            }

            // Whitelisted hosts reach here without a direct attempt. The first flag is true when
            // the host had no cached IP before this call, and that triggers one report.
            Pair<Boolean, Boolean> pair = HttpDnsResolver.getInstance().resolveAndCache(newUrl.host());
            boolean isResolveNewHost = pair.first;
            boolean hasIp = pair.second;
            if (isResolveNewHost) {
                ReportLogger.getInstance().reportRequest(request, hasIp);
            }
            // 有IP才执行HttpDNS
            if (hasIp) {
                try {
                    Response response = chain.proceed(request);
                    // A 2xx response adds the host to the whitelist. A failed status leaves the
                    // whitelist as it was, since updateWhitelist only ever adds.
                    HttpDnsResolver.getInstance().updateWhitelist(newUrl.host(), response.isSuccessful());
                    return response;
                } catch (IOException e) {
                    if (isCancelError(e)) {
                        throw e;
                    }
                    HttpLogManager.logHttpErrorDetail(0, request, e, "执行HttpDns");
                }
            }
        } catch (Exception e) {
            if (isCancelError(e)) {
                throw e;
            }
            HttpLogManager.logHttpError(0, request, e);
        }
        // Reached when the resolver found no IP, when the resolved attempt threw a non-cancel
        // error, or when an earlier step failed. The request is sent once more, and its exceptions
        // now reach the caller.
        return chain.proceed(request);
    }

    // web 来源的请求不用覆盖
    private HttpUrl rewriteUrl(Request req, HttpUrl url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{req, url}, this, changeQuickRedirect, false, 35036, new Class[]{Request.class, HttpUrl.class}, HttpUrl.class);
        if (proxyResult.isSupported) {
            return (HttpUrl) proxyResult.result;
        }
        Object tagObj = req.tag();
        if (tagObj instanceof RequestTag) {
            RequestTag tag = (RequestTag) tagObj;
            if (TextUtils.equals("web", tag.getSource())) {
                return url;
            }
        }
        // Non-web requests get whatever host HttpChangeManger.rewriteHost maps the URL to.
        return HttpChangeManger.rewriteHost(url);
    }


}

/*
 * An OkHttp interceptor that adds stored cookies to outgoing requests and stores Set-Cookie values
 * from responses in a CookieJar2. intercept first asks UrlParamParser whether the URL takes part
 * in cookie handling. It then loads matching cookies from the jar, joins them into one Cookie
 * header with buildCookieHeader, and proceeds. Finally it hands the response headers to
 * saveCookies, which normalizes the URL and uses parseCookies to turn each Set-Cookie value into a
 * Cookie2. The static saveCookies and parseCookies keep no state of their own and work with any
 * jar passed in.
 */
package com.valrilio.az.utils.net.interceptor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.cookie.jar.Cookie2;
import com.valrilio.az.utils.cookie.jar.CookieJar2;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.CookieJar;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CookieInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CookieJar2 cookieStore;

    public CookieInterceptor(CookieJar2 cookieStore) {
        this.cookieStore = cookieStore;
    }


    /**
     * Constructs a `Cookie` header string containing {@code cookies}.
     */
    private String buildCookieHeader(List<Cookie2> cookies) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cookies}, this, changeQuickRedirect, false, 35026, new Class[]{List.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder cookieHeader = new StringBuilder();
        // Pairs are joined with "; " and there is no trailing separator: cookies a=1 and b=2 give
        // "a=1; b=2".
        for (int i = 0, size = cookies.size(); i < size; i++) {
            if (i > 0) {
                cookieHeader.append("; ");
            }
            Cookie2 cookie = cookies.get(i);
            cookieHeader.append(cookie.getName()).append('=').append(cookie.getValue());
        }
        return cookieHeader.toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 35025, new Class[]{Chain.class}, Response.class);
        if (proxyResult.isSupported) {
            return (Response) proxyResult.result;
        }
        Request originalRequest = chain.request();
        // 判断是否需要添加cookie
        if (originalRequest != null && !UrlParamParser.shouldHandleCookies(originalRequest.url())) {
           return chain.proceed(originalRequest);
        }
        Request.Builder query = originalRequest.newBuilder();
        List<Cookie2> cookies = cookieStore.loadForRequest(originalRequest.url());
        if (!cookies.isEmpty()) {
            String cookieHeader = buildCookieHeader(cookies);
            // header() replaces any Cookie header already on the request rather than adding a
            // second one. With no stored cookies the request keeps its own headers untouched.
            query.header("Cookie", cookieHeader);
        }
        Response response = chain.proceed(query.build());
        saveCookies(cookieStore, originalRequest.url(), response.headers());
        // The returned response points at the request as it came in, so callers see it without the
        // added Cookie header.
        return response.newBuilder().request(originalRequest).build();
    }

    /**
     * Stores cookies received from a server response into the provided {@link CookieJar}. If the
     * {@link CookieJar} is the default placeholder, this method will do nothing.
     */

    public static void saveCookies(CookieJar2 cookieJar, HttpUrl url, Headers headers) {
        if (PatchProxy.proxy(new Object[]{cookieJar, url, headers}, null, changeQuickRedirect, true, 35027, new Class[]{CookieJar2.class, HttpUrl.class, Headers.class}, Void.TYPE).isSupported) {
            return;
        }
        // 如果是忽略Cookie的请求  则忽略cookie保存
        if (cookieJar == CookieJar.NO_COOKIES) {
            return;
        }
        // Parsing and saving both use this one normalized URL. An empty parse result returns
        // before the jar is touched.
        HttpUrl url2 = UrlParamParser.normalizeUrl(url);
        List<Cookie2> cookies = parseCookies(url2, headers);
        if (cookies.isEmpty()) {
            return;
        }
        cookieJar.saveFromResponse(url2, cookies);
    }

    /**
     * Parse all cookies from the response headers..
     *
     * @param url     响应地址
     * @param headers 头部
     * @return List<Cookie2>
     */
    public static List<Cookie2> parseCookies(HttpUrl url, Headers headers) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, headers}, null, changeQuickRedirect, true, 35028, new Class[]{HttpUrl.class, Headers.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<Cookie2> cookies = null;
        // headers.values gives every Set-Cookie value in order. A value that Cookie2.parse rejects
        // with null is skipped, and the list is only allocated once a cookie parses.
        List<String> cookieStrings = headers.values("Set-Cookie");
        for (int i = 0, size = cookieStrings.size(); i < size; i++) {
            Cookie2 cookie = Cookie2.parse(url, cookieStrings.get(i));
            if (cookie == null) continue;
            if (cookies == null) cookies = new ArrayList<>();
            cookies.add(cookie);
        }
        // Callers get an unmodifiable list, or a shared empty one when nothing parsed, so they
        // must not add to it.
        return cookies != null
                ? Collections.unmodifiableList(cookies)
                : Collections.<Cookie2>emptyList();
    }

}

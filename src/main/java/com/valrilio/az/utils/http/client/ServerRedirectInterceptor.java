package com.valrilio.az.utils.http.client;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Points every request at one server, keeping path and query, when a server is set: through
 * {@link HttpClientProvider#setServerUrl(String)} or the system property {@value #PROPERTY}
 * (for example "http://127.0.0.1:8080"). The original host goes along in the header
 * {@value #HEADER_HOST}. With no server set, requests go where their urls say.
 */
public class ServerRedirectInterceptor implements Interceptor {

    public static final String PROPERTY = "app.server.url";
    public static final String HEADER_HOST = "X-Original-Host";

    static volatile String serverUrl;

    public static String getServerUrl() {
        String url = serverUrl;
        return TextUtils.isEmpty(url) ? System.getProperty(PROPERTY) : url;
    }

    @NonNull
    @Override
    public okhttp3.Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String server = getServerUrl();
        HttpUrl target = TextUtils.isEmpty(server) ? null : HttpUrl.parse(server);
        if (target == null || (request.url().host().equals(target.host()) && request.url().port() == target.port())) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        return chain.proceed(request.newBuilder()
                .url(url)
                .header(HEADER_HOST, request.url().host())
                .build());
    }
}

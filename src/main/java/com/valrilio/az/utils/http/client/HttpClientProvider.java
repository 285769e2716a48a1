/*
 * Builds two shared OkHttp clients and a set of static factories that hand out new request
 * builders. The intercepted client adds HTTP DNS resolution, a hostname verifier, retry, timing
 * and server-redirect interceptors, then cookie and monitoring network interceptors. The basic
 * client only redirects to the server set by setServerUrl. Each client is built on first use under
 * a lock on the class and then reused. The deprecated helpers chain a builder through execute and
 * read the whole body as a String.
 */
package com.valrilio.az.utils.http.client;

import com.efs.sdk.net.OkHttpInterceptor;
import com.efs.sdk.net.OkHttpListener;
import com.valrilio.az.utils.http.okhttp.listener.ProgressListener;
import com.valrilio.az.utils.http.ProgressMultipartEntity;
import com.valrilio.az.utils.cookie.jar.CookieManager2;
import com.valrilio.az.utils.net.hostname.CacheHostnameVerifier;
import com.valrilio.az.utils.net.interceptor.CookieInterceptor;
import com.valrilio.az.utils.net.interceptor.HttpDnsInterceptor;
import com.valrilio.az.utils.net.interceptor.HttpDnsResolver;
import com.valrilio.az.utils.net.interceptor.RetryInterceptor;
import com.valrilio.az.utils.net.interceptor.TimingInterceptor;
import com.valrilio.az.utils.http.request.DownloadRequest;
import com.valrilio.az.utils.http.request.FormRequest;
import com.valrilio.az.utils.http.request.GetRequest;
import com.valrilio.az.utils.http.request.GetRequest2;
import com.valrilio.az.utils.http.request.MultipartRequest;
import com.valrilio.az.utils.http.request.MultipartRequest2;
import com.valrilio.az.utils.http.request.PlainFormRequest;
import com.valrilio.az.utils.http.request.PostRequest;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientProvider {

    /**
     * Timeouts are in milliseconds: 10 000 ms to connect and 20 000 ms for each read or write.
     * Every client made through createBuilder gets them.
     */
    public static final int CONNECT_TIMEOUT = 1000 * 10;
    public static final int READ_TIMEOUT = 1000 * 20;
    public static final int WRITE_TIMEOUT = 1000 * 20;

    /**
     * These clients are shared, built on first request and reused. The getters pass 0, so neither
     * client has an overall call timeout.
     */
    private static OkHttpClient interceptedClient;
    private static OkHttpClient basicClient;

    private static OkHttpClient getInterceptedClient() {
        if (interceptedClient == null) {
            // The second null check runs under the class lock, so threads racing on the first call
            // build only one client.
            synchronized (HttpClientProvider.class) {
                if (interceptedClient == null) {
                    interceptedClient = createInterceptedClient(0);
                }
            }
        }
        return interceptedClient;
    }

    /**
     * Callers who just want a client get the intercepted one, with DNS, retry, timing and cookie
     * handling.
     */
    public static OkHttpClient getClient() {
        return getInterceptedClient();
    }

    /**
     * This is for requests that should skip the DNS, retry, timing and cookie interceptors; only
     * the server redirect stays.
     */
    public static OkHttpClient getBasicClient() {
        if (basicClient == null) {
            synchronized (HttpClientProvider.class) {
                if (basicClient == null) {
                    basicClient = createBasicClient(0);
                }
            }
        }
        return basicClient;
    }

    /**
     * Points every request of the app at serverUrl (scheme, host and port; path and query are
     * kept), or back at the hosts in the urls when null.
     */
    public static void setServerUrl(String serverUrl) {
        ServerRedirectInterceptor.serverUrl = serverUrl;
    }

    /** A new GET request; set its url, params and headers, then send it. */
    public static GetRequest getInstance() {
        // Each factory below returns a new, unshared builder, and several differently named ones
        // return the same GetRequest type.
        return new GetRequest();
    }

    public static GetRequest newRequest() {
        return new GetRequest();
    }

    public static GetRequest newBuilder() {
        return new GetRequest();
    }

    public static GetRequest request() {
        return new GetRequest();
    }

    public static GetRequest create() {
        return new GetRequest();
    }

    public static GetRequest clientBuilder() {
        return new GetRequest();
    }

    public static GetRequest get() {
        return new GetRequest();
    }

    /** A new form POST request. */
    public static FormRequest post() {
        return new FormRequest();
    }

    /** A new signed POST request to the app's API. */
    public static com.valrilio.az.utils.http.request.signed.PostRequest apiRequest() {
        // apiRequest and upload only delegate, so they behave exactly like newParamsBuilder and
        // newFileParamsBuilder.
        return newParamsBuilder();
    }

    /** A new signed multipart upload. */
    public static com.valrilio.az.utils.http.request.signed.MultipartRequest upload() {
        return newFileParamsBuilder();
    }

    public static GetRequest newCallBuilder() {
        return new GetRequest();
    }

    public static PostRequest newDataRequest() {
        return new PostRequest();
    }

    public static FormRequest newFormRequest() {
        return new FormRequest();
    }

    public static com.valrilio.az.utils.http.request.signed.PostRequest newParamsBuilder() {
        return new com.valrilio.az.utils.http.request.signed.PostRequest();
    }

    /**
     * This is the same builder as newParamsBuilder, but signing is turned off before it is handed
     * out. newFlaggedFileParamsBuilder does the same for the multipart builder.
     */
    public static com.valrilio.az.utils.http.request.signed.PostRequest newFlaggedParamsBuilder() {
        com.valrilio.az.utils.http.request.signed.PostRequest builder = new com.valrilio.az.utils.http.request.signed.PostRequest();
        builder.setSignEnabled(false);
        return builder;
    }

    public static com.valrilio.az.utils.http.request.signed.MultipartRequest newFileParamsBuilder() {
        return new com.valrilio.az.utils.http.request.signed.MultipartRequest();
    }

    public static com.valrilio.az.utils.http.request.signed.MultipartRequest newFlaggedFileParamsBuilder() {
        com.valrilio.az.utils.http.request.signed.MultipartRequest builder = new com.valrilio.az.utils.http.request.signed.MultipartRequest();
        builder.setSignEnabled(false);
        return builder;
    }

    public static PlainFormRequest newRequestBuilder() {
        return new PlainFormRequest();
    }

    public static MultipartRequest newGetRequest() {
        return new MultipartRequest();
    }

    public static MultipartRequest2 newPostRequest() {
        return new MultipartRequest2();
    }

    public static GetRequest2 newPutRequest() {
        return new GetRequest2();
    }

    public static DownloadRequest newSimpleRequest() {
        return new DownloadRequest();
    }


    @Deprecated
    public static String requestString(String url, Map<String, Object> params, Map<String, String> headers, boolean signEnabled, int cacheMode) throws Exception {
        // Builds a GET with the given cache mode and signing, runs it on the calling thread and
        // reads the whole body into a String. Any failure in execute or in reading propagates as
        // an exception.
        return HttpClientProvider.newCallBuilder()
                .setCacheMode(cacheMode)
                .setSignEnabled(signEnabled)
                .url(url)
                .params(params)
                .headers(headers)
                .execute()
                .body()
                .string();
    }

    @Deprecated
    public static String uploadString(String url, Map<String, String> headers, Map<String, Object> params, Map<String, File> files, final ProgressMultipartEntity.ProgressListener listener) throws Exception {
        // With no files there is nothing to upload, so the params go as a plain form POST and the
        // listener is never called.
        if (files == null) {
            return HttpClientProvider.newFormRequest()
                    .url(url)
                    .params(params)
                    .headers(headers)
                    .execute()
                    .body()
                    .string();
        }
        return HttpClientProvider.newGetRequest()
                .setFiles(files)
                .setListener(new ProgressListener() {
                    @Override
                    public void onProgress(long bytesRead, long totalBytes, boolean done) {
                        if (listener != null) {
                            // The upload callback takes the total first.
                            listener.onProgress(totalBytes, bytesRead);
                        }
                    }
                })
                .url(url)
                .params(params)
                .headers(headers)
                .execute()
                .body()
                .string();
    }


    public static OkHttpClient createBasicClient(int readTimeout) {
        OkHttpClient.Builder builder = createBuilder(readTimeout);
        // Sends every request to the server set by setServerUrl, when one is set.
        builder.interceptors().add(new ServerRedirectInterceptor());
        return builder.build();
    }

    public static OkHttpClient.Builder createBuilder(int readTimeout) {
        // The parameter caps the whole call, not each read. For example, createBuilder(30000)
        // keeps 10 s to connect and 20 s per read or write, but fails any call that runs past 30
        // s. A value of 0 or less adds no cap.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.MILLISECONDS);

        if (readTimeout > 0) {
            builder.callTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }

        return builder;
    }

    public static OkHttpClient createInterceptedClient(int readTimeout) {
        OkHttpClient.Builder builder = createBuilder(readTimeout);
        // DNS answers come from HttpDnsResolver, certificates are checked by
        // CacheHostnameVerifier, and HttpDnsInterceptor is the first application interceptor.
        builder.dns(HttpDnsResolver.getInstance())
                .hostnameVerifier(new CacheHostnameVerifier())
                .interceptors()
                .add(new HttpDnsInterceptor());
        // Application interceptors run once per call in the order added, so retry and timing wrap
        // everything added after them, including the redirect below.
        builder.interceptors().add(new RetryInterceptor());
        builder.interceptors().add(new TimingInterceptor());
        // Last of the application interceptors, so the others see the urls' own hosts: sends every
        // request to the server set by setServerUrl, when one is set.
        builder.interceptors().add(new ServerRedirectInterceptor());
        // Network interceptors run for each request that goes over the network once a connection
        // exists, so cookie handling sees the request actually sent.
        builder.networkInterceptors().add(new CookieInterceptor(CookieManager2.getInstance()));
        // 性能链路数据上报
        builder.eventListenerFactory(OkHttpListener.get());
        // Added last, this interceptor sits closest to the network: it sees the request after the
        // cookie interceptor has acted, and sees the response before that interceptor does.
        builder.networkInterceptors().add(new OkHttpInterceptor());
        return builder.build();
    }
}

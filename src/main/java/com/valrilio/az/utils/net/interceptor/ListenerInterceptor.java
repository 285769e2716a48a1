/*
 * Keeps a static map from exact URL strings to ProgressListener objects. As an OkHttp interceptor
 * it tells a listener that is also a RequestStateListener when its request starts and when its
 * response arrives. Listeners stay in the map from registerListener until unregisterListener.
 * intercept wraps each response body in a TaggedResponseBody carrying the request URL, the same
 * string used as the map key, and getListener exposes the map to other code.
 */
package com.valrilio.az.utils.net.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.http.okhttp.listener.ProgressListener;
import com.valrilio.az.utils.http.okhttp.listener.RequestStateListener;
import com.valrilio.az.utils.http.okhttp.progress.TaggedResponseBody;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ListenerInterceptor implements Interceptor {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The synchronized wrapper lets registration and lookup run on different threads. Keys must
     * equal request.url().toString() exactly, so a URL written differently, such as with another
     * parameter order, finds no listener.
     */
    private static final Map<String, ProgressListener> listeners = Collections.synchronizedMap(new HashMap<>());

    public static void registerListener(String url, ProgressListener listener) {
        if (PatchProxy.proxy(new Object[]{url, listener}, null, changeQuickRedirect, true, 35038, new Class[]{String.class, ProgressListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty URL is ignored, and a second registration for the same URL replaces the
        // first.
        if (!TextUtils.isEmpty(url)) {
            listeners.put(url, listener);
        }
    }

    public static void unregisterListener(String url) {
        if (PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 35039, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        listeners.remove(url);
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 35040, new Class[]{Chain.class}, Response.class);
        if (proxyResult.isSupported) {
            return (Response) proxyResult.result;
        }
        Request request = chain.request();
        notifyRequestStart(request);

        // An exception from proceed propagates before notifyRequestEnd runs, so a listener can get
        // a start without an end.
        Response originalResponse = chain.proceed(request);
        String requestUrl = request.url().toString();

        ResponseBody originalBody = originalResponse.body();

        // 构造新Response
        Response newResponse = originalResponse.newBuilder()
                .body(new TaggedResponseBody(requestUrl, originalBody))
                .build();
        // The end call happens as soon as the response headers are in, before the body is read.
        // success only means the status is 2xx.
        notifyRequestEnd(request, originalResponse);
        return newResponse;
    }


    private void notifyRequestStart(Request request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 35041, new Class[]{Request.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String url = request.url().toString();
            ProgressListener l = listeners.get(url);
            if (l instanceof RequestStateListener) {
                RequestStateListener p = (RequestStateListener) l;
                p.onRequestStart();
            }
        } catch (Exception ignored) {

        }
    }

    private void notifyRequestEnd(Request request, Response response) {
        if (PatchProxy.proxy(new Object[]{request, response}, this, changeQuickRedirect, false, 35042, new Class[]{Request.class, Response.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String url = request.url().toString();
            ProgressListener l = listeners.get(url);
            if (l instanceof RequestStateListener) {
                RequestStateListener p = (RequestStateListener) l;
                boolean success = response != null && response.isSuccessful();
                p.onResponseEnd(success);
            }
        } catch (Exception ignored) {

        }
    }


    // 获取url对应的Listener
    public static ProgressListener getListener(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 35043, new Class[]{String.class}, ProgressListener.class);
        if (proxyResult.isSupported) {
            return (ProgressListener) proxyResult.result;
        }
        return listeners.get(url);
    }
}

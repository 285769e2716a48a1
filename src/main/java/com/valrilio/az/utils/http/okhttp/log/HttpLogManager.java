/*
 * Writes HTTP failures to the error log with enough request detail to trace them. logHttpError
 * delegates to logHttpErrorDetail without a title. That method filters out 404 responses and
 * exceptions that UrlParamParser deems ignorable, then builds a multi-line message from the
 * request and hands it, with the exception, to Logger. Off the main thread it also resolves the
 * request host through resolveHost and appends the address.
 */
package com.valrilio.az.utils.http.okhttp.log;

import android.Manifest;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.BaseEntity;
import com.valrilio.app.utils.PermissionUtil;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

import java.net.HttpURLConnection;
import java.net.InetAddress;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class HttpLogManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Appended after the title and after the stripped URL, marking those lines as separate
     * sections of the message.
     */
    public static final String SEPARATOR = "｜分割｜";

    public static class LogObject extends BaseEntity {
        public int code;
        public Request request;
        public Throwable e;

        public LogObject(int code, Request request, Throwable e) {
            this.code = code;
            this.request = request;
            this.e = e;
        }
    }

    public static void logHttpError(int code, Request request, Throwable e) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), request, e}, null, changeQuickRedirect, true, 35067, new Class[]{Integer.TYPE, Request.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        logHttpErrorDetail(code, request, e, null);
    }

    public static void logHttpErrorDetail(int code, Request request, Throwable e, String title) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), request, e, title}, null, changeQuickRedirect, true, 35068, new Class[]{Integer.TYPE, Request.class, Throwable.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (code == HttpURLConnection.HTTP_NOT_FOUND) return;
        if (UrlParamParser.isIgnorable(e)) return;

        // Without a request there is no URL, method or headers to report, so only the exception is
        // logged, with an empty message.
        if (request == null) {
            Logger.e("http", "", e);
            return;
        }

        StringBuilder builder = new StringBuilder();
        HttpUrl httpUrl = request.url();
        if (!TextUtils.isEmpty(title)) {
            builder.append(title + SEPARATOR + "\n");
        }

        String strippedParamsURL = UrlParamParser.stripParams(httpUrl.toString());
        builder.append(strippedParamsURL + SEPARATOR + "\n");
        builder.append("完整URL：" + httpUrl.toString() + "\n");
        // A code of 0 prints as an empty value, so a failure that has no response shows the label
        // with nothing after it.
        builder.append("响应Code：" + (code != 0 ? code : "") + "\n");
        builder.append("请求方式：" + request.method() + "\n");
        builder.append("头部信息（headers）：" + request.headers().toString() + "\n");
        // 主线程不做DNS解析
        if (Looper.myLooper() != Looper.getMainLooper()) {
            String host = httpUrl.toString();
            Uri u = Uri.parse(host);
            String hostName = u.getHost();
            String ip = resolveHost(hostName);
            builder.append("请求IP：" + ip + "\n");
        }

        Logger.e("http", builder.toString(), e);
    }

    public static String resolveHost(String host) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{host}, null, changeQuickRedirect, true, 35069, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            if (!PermissionUtil.hasPermission(App.getContext(), Manifest.permission.INTERNET)) {
                return "";
            }

            // Blocks until the host resolves, and the result reads as host name, slash, literal
            // address. Any failure, including an unknown host, is printed and yields an empty
            // string, as does missing INTERNET permission.
            InetAddress address = InetAddress.getByName(host);
            return address.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

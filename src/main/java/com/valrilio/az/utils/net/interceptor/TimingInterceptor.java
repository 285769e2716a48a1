/*
 * Times requests that ReportLogger marks as tracked and reports only the failures: a non-2xx
 * response or an IOException, each with wall-clock start and end times in milliseconds. Untracked
 * requests pass straight through, and exceptions are rethrown after reporting.
 */
package com.valrilio.az.utils.net.interceptor;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.http.okhttp.log.ReportLogger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimingInterceptor implements Interceptor {

    public static ChangeQuickRedirect changeQuickRedirect;


    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 35037, new Class[]{Chain.class}, Response.class);
        if (proxyResult.isSupported) {
            return (Response) proxyResult.result;
        }
        Request request = chain.request();
        if (!ReportLogger.getInstance().isTrackedRequest(request)) {
            return chain.proceed(request);
        }

        // For example, a tracked request that gets a 404 after 300 ms is reported with the
        // response and a null exception. A timeout is reported with a null response and the
        // IOException.
        long startTime = System.currentTimeMillis();
        try {
            Response response = chain.proceed(request);
            long endTime = System.currentTimeMillis();
            // 成功时不进行上报
            if (response.isSuccessful()) {
                return response;
            }
            ReportLogger.getInstance().reportTimedException(startTime, endTime, request, response, null);
            return response;
        } catch (IOException e) {
            long endTime = System.currentTimeMillis();
            ReportLogger.getInstance().reportTimedException(startTime, endTime, request, null, e);
            throw e;
        }
    }

}

/*
 * Runs caller-supplied work, usually Gson parsing of a response or an OkHttp call, and reports
 * failures to the ReportLogger singleton before rethrowing them. The work is wrapped in a Fetcher,
 * RequestCall or ResponseCall. Each execute method first decides whether reporting applies: a null
 * or empty config, a null response, or the logger's tracked or headline URL checks can rule it
 * out, in which case the work simply runs. resolveUrl normalises URLs through
 * HttpChangeManger.rewriteHost before those checks. Reporting never swallows a throwable: each
 * catch that reports rethrows the same one.
 */
package com.valrilio.app.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrilio.az.utils.http.okhttp.httpdns.HttpChangeManger;
import com.valrilio.az.utils.http.okhttp.log.ReportLogger;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/*
   包装 JSON 解析和网络请求，出错时通过 ReportLogger 上报。
 */
public class GuessHelper {

    /**
     * Unit of work whose result or failure the execute methods observe; fetch may throw any
     * Exception, and unchecked errors also pass through the callers' catch blocks.
     */
    public abstract static class Fetcher<T> {
        public abstract T fetch() throws Exception;
    }

    /**
     * Adapts side-effect-only work to Fetcher: fetch runs perform and returns null, so generic
     * callers get a null Void result.
     */
    public abstract static class VoidFetcher extends Fetcher<Void> {
        @Override
        public Void fetch() {
            perform();
            return null;
        }
        public abstract void perform();
    }

    /**
     * URL, params, method and body forwarded to ReportLogger on failure; params and body may be
     * null.
     */
    public static class RequestConfig {
        public static final String METHOD_POST = "POST";
        public static final String METHOD_GET = "GET";
        private final String url;
        private Map<String, Object> params;
        private String body;
        private final String method;

        public RequestConfig(String url, String method) {
            this.url = url;
            this.method = method;
        }

        public RequestConfig(String url, Map<String, Object> params, String method, String body) {
            this(url, method);
            this.params = params;
            this.body = body;
        }

    }

    /**
     * Timing and outcome of one fetchAndParse attempt, handed to RecordCallback. Times are
     * System.currentTimeMillis values; error is set only on failure, and response and body stay
     * null if the failure came before they were read.
     */
    public static class CallRecord {
        private Request request;
        private Response response;
        private long endTime;
        private long startTime;
        private String body;
        private Throwable error;

        public void setResponse(Response response) {
            this.response = response;
        }

        public Request getRequest() {
            return request;
        }

        public String getBody() {
            return body;
        }

        public Response getResponse() {
            return response;
        }

        public long getStartTime() {
            return startTime;
        }

        public Throwable getError() {
            return error;
        }

        public void setError(Throwable error) {
            this.error = error;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setRequest(Request request) {
            this.request = request;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * fetchAndParse calls createRequest first, only to record and report that Request, and then
     * execute, which alone performs the call; both must describe the same request for the record
     * to match.
     */
    public static abstract class RequestCall {
        public abstract Request createRequest() throws Exception;
        public abstract Response execute() throws Exception;
    }

    public static abstract class RecordCallback {
        public abstract void onRecord(CallRecord record);
    }

    /**
     * Network step for executeRequest: its IOException is reported and rethrown, while a non-2xx
     * Response is reported and still returned.
     */
    public static abstract class ResponseCall {
        public abstract Response execute() throws Exception;
    }

    /**
     * The JSON text itself becomes the config body, with null params and method, so a parse
     * failure on a tracked URL reports the raw JSON.
     */
    public static <T> T getByType(@NonNull String target, @NonNull TypeToken<T> type, String url) throws Exception {
        return getByTypeWithConfig(target, type, new RequestConfig(url, null, null, target));
    }

    public static <T> T getByClass(@NonNull String target, @NonNull Class<T> type, String url) throws Exception {
        return getByClassWithConfig(target, type, new RequestConfig(url, null, null, target));
    }

    /**
     * Parsing is deferred into a Fetcher so that executeWithErrorLog can catch and report a
     * GsonUtils failure.
     */
    public static <T> T getByTypeWithConfig(@NonNull final String target, @NonNull final TypeToken<T> type, RequestConfig config) throws Exception {
        return executeWithErrorLog(new Fetcher<T>() {
            @Override
            public T fetch() {
                return GsonUtils.fromJsonByType(target, type.getType());
            }
        }, config);
    }

    public static <T> T getByClassWithConfig(@NonNull final String target, @NonNull final Class<T> type, RequestConfig config) throws Exception {
        return executeWithErrorLog(new Fetcher<T>() {
            @Override
            public T fetch() {
                return GsonUtils.fromJson(target, type);
            }
        }, config);
    }

    /**
     * A null config just runs the fetcher. Otherwise the URL is resolved first, so isTrackedUrl
     * and reportError see the rewritten URL. A failure is reported with the config's params, body
     * and method only for a non-empty tracked URL; untracked URLs run unguarded.
     */
    public static <T> T executeWithErrorLog(@NonNull Fetcher<T> fetcher, RequestConfig config) throws Exception {
        if (config == null) {
            return fetcher.fetch();
        }
        String actualUrl = resolveUrl(config.url);
        if (!TextUtils.isEmpty(actualUrl) && ReportLogger.getInstance().isTrackedUrl(actualUrl)) {
            try {
                return fetcher.fetch();
            } catch (Throwable e) {
                ReportLogger logger = ReportLogger.getInstance();
                logger.reportError(actualUrl, config.params, config.body, config.method, e);
                throw e;
            }
        }
        return fetcher.fetch();
    }

    public static <T> T parseResponse(@NonNull Fetcher<T> fetcher, Response response, String responseBody) throws Exception {
        return executeForResponse(fetcher, response, responseBody);
    }

    /**
     * Same pattern as executeWithErrorLog, but the URL comes from the Response's own request, and
     * the report carries the request, the response and the already-read body text.
     */
    public static <T> T executeForResponse(@NonNull Fetcher<T> fetcher, Response response, String responseBody) throws Exception {
        if (response == null) {
            return fetcher.fetch();
        }
        String actualUrl = null;
        Request request = null;
        // Any failure reading the request or its URL leaves actualUrl null. It stays null after
        // resolveUrl, so the fetcher runs without reporting.
        try {
            request = response.request();
            actualUrl = request.url().toString();
        } catch (Throwable ignored) {
        }
        actualUrl = resolveUrl(actualUrl);
        if (!TextUtils.isEmpty(actualUrl) && ReportLogger.getInstance().isTrackedUrl(actualUrl)) {
            try {
                return fetcher.fetch();
            } catch (Throwable e) {
                ReportLogger.getInstance().reportResponseError(request, response, responseBody, e);
                throw e;
            }
        }
        return fetcher.fetch();
    }

    /**
     * createRequest runs before the try, so its exceptions propagate with no record, callback or
     * report.
     */
    public static <T> T fetchAndParse(RequestCall requestCall, Class<T> responseType, RecordCallback recordCallback) throws Exception {

        long startTime = System.currentTimeMillis();
        String responseBody = null;
        Response response = null;
        Request request = requestCall.createRequest();
        String url = resolveUrl(request.url().toString());
        CallRecord record = new CallRecord();
        record.setRequest(request);
        record.setStartTime(startTime);
        try {
            response = requestCall.execute();
            record.setResponse(response);
            // OkHttp's string() reads the whole body and closes it, so the text is kept in
            // responseBody for the record and any report.
            responseBody = response.body().string();
            record.setBody(responseBody);
            Gson gson = new Gson();
            T data = gson.fromJson(responseBody, responseType);
            long endTime = System.currentTimeMillis();
            record.setEndTime(endTime);
            if(recordCallback!=null){
                recordCallback.onRecord(record);
            }
            return data;
        } catch (Throwable e) {
            long endTime = System.currentTimeMillis();
            if(ReportLogger.getInstance().isHeadlineUrl(url)) {
                ReportLogger.getInstance().reportTimedResponse(startTime, endTime, request, response, responseBody, e);
            }
            record.setError(e);
            record.setEndTime(endTime);
            if(recordCallback!=null){
                recordCallback.onRecord(record);
            }
            throw e;
        }
    }

    /**
     * This method has no URL resolution or tracked check: any non-empty config.url enables
     * reporting. A throwable skips the report only when ExceptionMatcher.matches accepts it
     * against ignoredExceptionClasses, and every throwable is rethrown.
     */
    public static <T> T executeUnlessIgnored(@NonNull Fetcher<T> fetcher, RequestConfig config, Class<?>... ignoredExceptionClasses) throws Exception {
        if (config == null || TextUtils.isEmpty(config.url)) {
            return fetcher.fetch();
        }
        try {
            return fetcher.fetch();
        } catch (Throwable e) {
            if (!ExceptionMatcher.matches(e, ignoredExceptionClasses)) {
                ReportLogger logger = ReportLogger.getInstance();
                logger.reportError(config.url, config.params, config.body, config.method, e);
            }
            throw e;
        }
    }

    /**
     * A null config or empty URL runs the call untimed. Otherwise a completed Response whose code
     * is outside 200 to 299 is reported with its timings and still returned. An IOException is
     * reported from config's URL, body and params, since no response exists, and is rethrown;
     * other exceptions pass through unreported.
     */
    public static Response executeRequest(@NonNull ResponseCall responseCall, RequestConfig config) throws Exception {
        if (config == null || TextUtils.isEmpty(config.url)) {
            return responseCall.execute();
        }
        long startTime = System.currentTimeMillis();
        try {
            Response response = responseCall.execute();
            long endTime = System.currentTimeMillis();
            if (!response.isSuccessful()) {
                ReportLogger logger = ReportLogger.getInstance();
                Request request = response.request();
                logger.reportTimedException(startTime, endTime, request, response, null);
            }
            return response;
        } catch (IOException e) {
            long endTime = System.currentTimeMillis();
            ReportLogger logger = ReportLogger.getInstance();
            logger.reportTimedError(startTime, endTime, config.url, config.body, config.params, null, e);
            throw e;
        }
    }

    /**
     * If parsing yields null, rewriteHost returns null, or anything throws, the input comes back
     * unchanged, so null stays null.
     */
    private static String resolveUrl(String url) {
        try {
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (httpUrl != null) httpUrl = HttpChangeManger.rewriteHost(httpUrl);
            if (httpUrl != null) {
                url = httpUrl.url().toString();
            }
        } catch (Exception ex) {
        }
        return url;

    }
}

package com.valrilio.az.utils.net.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a GET again when it failed on the connection (an IOException) or got a server error
 * (5xx), up to maxRetries more times. Other methods go out once.
 */
public class RetryInterceptor implements Interceptor {

    private static volatile int maxRetries = 1;

    /** Sets the retry count for every client built after (and before) this call. */
    public static void init() {
        maxRetries = 1;
    }

    public static void setMaxRetries(int retries) {
        maxRetries = Math.max(0, retries);
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        int left = "GET".equals(request.method()) ? maxRetries : 0;
        while (true) {
            try {
                Response response = chain.proceed(request);
                if (response.code() < 500 || left <= 0) {
                    return response;
                }
                response.close();
            } catch (IOException e) {
                if (left <= 0 || "Canceled".equalsIgnoreCase(e.getMessage())) {
                    throw e;
                }
            }
            left--;
        }
    }
}

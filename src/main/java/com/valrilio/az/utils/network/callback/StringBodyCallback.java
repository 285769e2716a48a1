/*
 * Delivers the raw response body as a String without transforming it. Any exception from onSuccess
 * is reported together with that body before being rethrown.
 */
package com.valrilio.az.utils.network.callback;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.valrilio.az.utils.http.okhttp.log.ReportLogger;

import okhttp3.Response;

public abstract class StringBodyCallback extends ResultCallback<String> {
    public StringBodyCallback() {
        this(Looper.getMainLooper());
    }

    @Override
    public void callSuccess(Response response, String body) throws Exception {
        try {
            super.callSuccess(response, body);
        } catch (Exception e) {
            ReportLogger.getInstance().reportException(response, e, getStrBody());
            throw e;
        }

    }

    /**
     * @param looper 将解析后的数据通过该 {@link Looper} 传递给上层调用
     */
    public StringBodyCallback(@NonNull Looper looper) {
        this(new Handler(looper));
    }

    public StringBodyCallback(@NonNull Handler handler) {
        super(handler);
    }

    @Override
    public String parse(Response response) throws Exception {
        String body = response.body().string();
        // Stored so the reports in callSuccess and the JSON error log can include it.
        setStrBody(body);
        return body;
    }
}

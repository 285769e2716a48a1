/*
 * Delivers a response as the string form of what RequestParamsDecryptor.parseParams makes of the
 * body, keeping the raw body for error reports.
 */
package com.valrilio.az.utils.network.callback;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.valrilio.az.ui.contollers.menu.account.RequestParamsDecryptor;
import com.valrilio.az.utils.http.okhttp.log.ReportLogger;

import okhttp3.Response;

public abstract class JsonStringCallback extends ResultCallback<String> {
    public JsonStringCallback() {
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
    public JsonStringCallback(@NonNull Looper looper) {
        this(new Handler(looper));
    }

    public JsonStringCallback(@NonNull Handler handler) {
        super(handler);
    }

    @Override
    public String parse(Response response) throws Exception {
        String body = response.body().string();
        setStrBody(body);
        // A null result would throw here, and onResponse then reports it through
        // responseFailureEvent.
        String value=RequestParamsDecryptor.parseParams(body).toString();
        return value;
    }
}

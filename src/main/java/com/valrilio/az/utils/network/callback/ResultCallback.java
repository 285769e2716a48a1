/*
 * Core OkHttp callback: onResponse runs parse on the calling thread, then posts either onSuccess
 * (through callSuccess) or onFailure to the handler, whose looper defaults to the main one.
 * Subclasses provide parse and store the raw body with setStrBody so JSON errors can be logged
 * with it. Every failure path, including exceptions from callSuccess, ends in onFailure on the
 * handler.
 */
package com.valrilio.az.utils.network.callback;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.utils.http.okhttp.log.HttpLogManager;
import com.valrilio.az.utils.log.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class ResultCallback<T> implements Callback {
    private Handler mHandler;
    /**
     * Starts empty so getStrBody never returns null before a parse stores the body.
     */
    private String strBody = "";

    public ResultCallback() {
        this(Looper.getMainLooper());
    }

    public ResultCallback(@NonNull Looper looper) {
        this(new Handler(looper));
    }

    public ResultCallback(@NonNull Handler handler) {
        mHandler = handler;
    }

    public abstract T parse(Response response) throws Exception;

    public abstract void onSuccess(int code,T data) throws  Exception;
    public abstract void onFailure(Throwable error);

    /**
     * Hook that subclasses wrap to report exceptions. Anything thrown here is caught in the posted
     * runnable and sent to responseFailureEvent.
     */
    public void callSuccess(Response response,T data) throws  Exception{
       onSuccess(response.code(), data);
    }

    public  String getStrBody() {
        return strBody;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        responseFailureEvent(e);
    }


    @Override
    public void onResponse(final Call call, final Response response) throws IOException{
        try {
            // A 404 is handled before parsing: the response is closed unread, and the error
            // carries an empty URL.
            if (response.code() == 404) {
                response.close();
                responseFailureEvent(new NetworkExeption("", response.code()));
                return;
            }
            final T parsed = parse(response);
            // A non-2xx status fails even when parse produced a value, and a null parse result
            // fails even on 2xx.
            if (!response.isSuccessful() || parsed == null) {
                responseFailureEvent(new NetworkExeption(response.request().url().toString(), response.code()));
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callSuccess(response,parsed);
                        } catch (Exception e) {
                            responseFailureEvent(e);
                        }
                    }
                });
            }
        }catch (Exception e) {
            // Gson syntax errors take a separate path that logs the stored body and URL before
            // onFailure.
            if (e instanceof JsonSyntaxException && response != null) {
                String body = getStrBody();
                responseJsonFailureEvent(e, response.request().url().toString(), body);
            } else {
                responseFailureEvent(e);
            }
        }
    }

    public  void responseFailureEvent(final Throwable error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Exceptions from onFailure are printed rather than rethrown, so they do not
                // escape the handler's looper.
                HttpLogManager.logHttpError(0,null,error);
                try {
                    onFailure(error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public  void responseJsonFailureEvent(final Throwable error, final String url, final String body) {
        Logger.error("json", body + "\n" + url + "\n" + error.getMessage());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(error);
            }
        });
    }

    public  void setStrBody(String body) {
        this.strBody = body;
    }
}

package com.valrilio.az.biz.net.lifecycle;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;

import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells an ad's tracking urls that it was shown or tapped. The urls may carry the usual macros,
 * which are filled in first: __WIDTH__, __HEIGHT__ (the ad's size), __DOWN_X__, __DOWN_Y__,
 * __UP_X__, __UP_Y__ (where the tap went down and up, -999 when unknown) and __TS__ (time in ms).
 * Nothing is done with the answers.
 */
public class PingSender {
    static final String UNKNOWN = "-999";

    public static void sendExposurePings(Context context, String[] urls, Rect adRect) {
        send(urls, adRect, null, null);
    }

    public static void sendClickPings(Context context, String[] urls, Point down, Point up, Rect adRect) {
        send(urls, adRect, down, up);
    }

    private static void send(String[] urls, Rect adRect, Point down, Point up) {
        if (urls == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            String filled = fill(url, adRect, down, up, now);
            Request request;
            try {
                request = new Request.Builder().url(filled).build();
            } catch (IllegalArgumentException e) {
                continue;
            }
            HttpClientProvider.getClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                }
            });
        }
    }

    static String fill(String url, Rect adRect, Point down, Point up, long time) {
        return url.replace("__WIDTH__", adRect == null ? UNKNOWN : String.valueOf(adRect.width()))
                .replace("__HEIGHT__", adRect == null ? UNKNOWN : String.valueOf(adRect.height()))
                .replace("__DOWN_X__", down == null ? UNKNOWN : String.valueOf(down.x))
                .replace("__DOWN_Y__", down == null ? UNKNOWN : String.valueOf(down.y))
                .replace("__UP_X__", up == null ? UNKNOWN : String.valueOf(up.x))
                .replace("__UP_Y__", up == null ? UNKNOWN : String.valueOf(up.y))
                .replace("__TS__", String.valueOf(time));
    }
}

package com.valrilio.az.biz.net;

import android.content.Context;

import com.google.gson.Gson;

import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.Map;

/**
 * Base of the app's blocking API requests: each call sends on the calling thread (never the main
 * one) and returns the response body as text, or throws when the request fails or the server
 * answers outside 2xx.
 */
public class BaseHttpRequest {

    protected final Context context;
    protected final Context appContext;
    protected final Gson gson = new Gson();

    public BaseHttpRequest(Context context) {
        this.context = context;
        this.appContext = context == null ? null : context.getApplicationContext();
    }

    /** GET url, with params in the query string (the app's hosts also get the common params). */
    public String request(String url, Map<String, Object> params) throws Exception {
        return HttpClientProvider.newCallBuilder().setUrl(url).setParams(params).executeString();
    }

    public String request(String url) throws Exception {
        return request(url, null);
    }

    public String doGet(String url, Map<String, Object> params) throws Exception {
        return request(url, params);
    }

    public String doGet(String url) throws Exception {
        return request(url, null);
    }

    /** POST url with params as a form body. */
    public String postParams(String url, Map<String, Object> params) throws Exception {
        return HttpClientProvider.newFormRequest().setUrl(url).setParams(params).executeString();
    }
}

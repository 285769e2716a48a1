/*
 * Hands out OkHttp calls for a client index. Index 0 goes to the shared client from
 * HttpClientProvider; any other index goes to an intercepted client built on first use and cached
 * per index. The factory is a lazily created singleton held in InstanceHolder.
 */
package com.valrilio.az.utils.http.request;

import android.util.SparseArray;

import com.valrilio.az.utils.http.client.HttpClientProvider;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * http call 的工厂方法
 */

public class HttpCallFactory{

    public static class InstanceHolder {
        private static HttpCallFactory instance = new HttpCallFactory();

        private InstanceHolder() {
        }
    }

    public static HttpCallFactory getInstance(){
        return InstanceHolder.instance;
    }

    private SparseArray<OkHttpClient> clients = new SparseArray<>();
    private HttpCallFactory() {
    }

    public Call newCall2(int clientIndex,Request request) {
       if (clientIndex == 0) {
           return HttpClientProvider.getClient().newCall(request);
       } else {
          return getClient(clientIndex).newCall(request);
       }
    }


    /**
     * Synchronized so that concurrent first requests for one index create and cache only one
     * client.
     */
    private synchronized OkHttpClient getClient(int clientIndex) {
        OkHttpClient client = clients.get(clientIndex);
        if (client == null) {
            client = HttpClientProvider.createInterceptedClient(clientIndex);
            clients.put(clientIndex,client);
        }
        return client;
    }
}

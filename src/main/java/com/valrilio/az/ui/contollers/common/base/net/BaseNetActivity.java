/*
 * Tags every request sent through sendRequest with this activity's identity string, so that
 * onDestroy can cancel any queued or running call carrying it. The wrapped callback then drops the
 * failures caused by that cancellation and forwards everything else.
 */
package com.valrilio.az.ui.contollers.common.base.net;

import com.valrilio.az.ui.contollers.common.base.BaseActivity;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.request.GetRequest;
import com.valrilio.az.utils.network.callback.GsonCallback;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class BaseNetActivity extends BaseActivity {

    /**
     * Object.toString identity string, compared with equals against each call's tag.
     */
    private String requestTag = toString();

    /**
     * Volatile so the thread delivering callbacks sees the value written in onDestroy.
     */
    private volatile boolean destroyed;

    private void cancelPendingRequests() {
        OkHttpClient okHttpClient = HttpClientProvider.getClient();

        // Both lists are scanned: calls still waiting for a dispatcher slot and calls already
        // executing.
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (call.request().tag().equals(requestTag)) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (call.request().tag().equals(requestTag)) {
                call.cancel();
            }
        }
    }

    public <D> void sendRequest(GetRequest getRequest,  final GsonCallback<D> gsonCallback) {
        getRequest.setTag(requestTag).enqueue(new GsonCallback<D>() {
            @Override
            public void onSuccess(int statusCode, D result) throws Exception {
                gsonCallback.onSuccess(statusCode, result);
            }

            @Override
            public void onFailure(Throwable e) {
                // failures of closed or cancelled calls after destroy are not reported
                if (destroyed && ((e.toString().contains("closed")) || (e.toString().contains("Canceled")))) return;
                gsonCallback.onFailure(e);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before cancelling so failures raised by the cancel are already suppressed.
        destroyed = true;
        cancelPendingRequests();
    }

}

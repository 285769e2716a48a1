/*
 * Same tag-and-cancel scheme as the activity base, but tied to the lazy view's destruction, which
 * can happen repeatedly. A generation counter decides which cancellation failures to drop, so
 * requests made for a later view still report theirs.
 */
package com.valrilio.az.ui.contollers.common.base.net;

import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.request.GetRequest;
import com.valrilio.az.utils.network.callback.GsonCallback;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class BaseNetFragment extends LazyFragment {

    private String requestTag = toString();

    /** Incremented each time this fragment cancels its pending requests. */
    private volatile int cancelGeneration;

    private void cancelPendingRequests() {
        OkHttpClient okHttpClient = HttpClientProvider.getClient();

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
        // Captured at send time: a request sent at generation 0 fails with Canceled after the view
        // is destroyed (generation 1), so 0 != 1 and the failure is dropped; a request sent
        // afterwards captures 1 and reports normally.
        final int generation = cancelGeneration;
        getRequest.setTag(requestTag).enqueue(new GsonCallback<D>() {
            @Override
            public void onSuccess(int statusCode, D result) throws Exception {
                gsonCallback.onSuccess(statusCode, result);
            }

            @Override
            public void onFailure(Throwable e) {
                // failures of calls cancelled by this fragment are not reported
                if (generation != cancelGeneration
                        && ((e.toString().contains("closed")) || (e.toString().contains("Canceled")))) return;

                gsonCallback.onFailure(e);
            }
        });
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Bumped before cancelling so the cancelled calls already see a changed generation.
        cancelGeneration++;
        cancelPendingRequests();
    }

}

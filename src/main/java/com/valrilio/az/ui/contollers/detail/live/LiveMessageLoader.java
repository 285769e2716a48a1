/*
 * Downloads the message snapshot for one room and hands it to a LiveMessageListener in reversed
 * order, together with the caller's request id. loadBlocking runs the request on the calling
 * thread and posts the outcome to the main looper. loadAsync enqueues the request after cancelling
 * any earlier async call, and reports from its callback. release cancels the async call, drops
 * queued main-thread posts and clears the listener, so no later result reaches it.
 */
package com.valrilio.az.ui.contollers.detail.live;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.entries.detail.textlive.LiveMessage;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Live消息加载
 */
public class LiveMessageLoader {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final String url;

    /**
     * Main-looper handler that moves loadBlocking results off the calling thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LiveMessageListener listener;

    /**
     * Latest async request, kept only so a new loadAsync or release can cancel it.
     */
    private Call call;

    public LiveMessageLoader(String roomId) {
        this.url = "https://data.livetext.example/livetext/data/cache/livetext_" + roomId + "_0.json";
    }

    private void notifyFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15219, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Copying the field into a local means a release between the null check and the call
        // cannot cause a null dereference.
        final LiveMessageListener listener = this.listener;
        if (listener != null) {
            listener.onFailure();
        }
    }

    /**
     * 阻塞式获取数据
     */
    public void loadBlocking(final int requestId) {
        if (PatchProxy.proxy(new Object[]{requestId}, this, changeQuickRedirect, false, 15215, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        try {
            // execute blocks until the response arrives, so this method belongs on a background
            // thread.
            final Response response = HttpClientProvider.request().url(url).execute();

            final ResponseBody body = response.body();
            // With a null body, neither listener callback runs.
            if (body != null) {
                List<LiveMessage> result = GsonUtils.fromJson(body.string(), new TypeToken<List<LiveMessage>>() {
                }.getType());
                // A null parse result is replaced with an empty list, so the listener never
                // receives null.
                if (result == null) {
                    result = new ArrayList<>();
                }
                // The server order is reversed before delivery; the async path does the same, so
                // both paths give one order.
                Collections.reverse(result);
                postMessages(requestId, result);
            }
        } catch (Exception e) {
            handler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15222, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    notifyFailure();
                }
            });
        }

    }

    /**
     * 非阻塞式请求数据
     */
    public void loadAsync(final int requestId) {
        if (PatchProxy.proxy(new Object[]{requestId}, this, changeQuickRedirect, false, 15216, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Cancelling first keeps one async request alive, so a superseded request cannot deliver
        // after a newer one starts.
        cancelCall();
        call = HttpClientProvider.request().url(url).enqueue(new GsonCallback<List<LiveMessage>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(int statusCode, List<LiveMessage> result) {
                if (PatchProxy.proxy(new Object[]{statusCode, result}, this, changeQuickRedirect, false, 15223, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (result == null) {
                    result = new ArrayList<>();
                }
                Collections.reverse(result);
                // Unlike loadBlocking, the result is delivered straight from the callback, with no
                // post through the handler.
                notifyMessages(result, requestId);
            }

            public void onFailure(Throwable ex) {
                if (PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 15224, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                notifyFailure();
            }
        });
    }

    private void notifyMessages(List<LiveMessage> messages, int requestId) {
        if (PatchProxy.proxy(new Object[]{messages, requestId}, this, changeQuickRedirect, false, 15217, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final LiveMessageListener listener = this.listener;
        if (listener != null) {
            listener.onMessages(requestId, messages);
        }
    }


    private void postMessages(final int requestId, final List<LiveMessage> messages) {
        if (PatchProxy.proxy(new Object[]{requestId, messages}, this, changeQuickRedirect, false, 15218, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15225, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                notifyMessages(messages, requestId);
            }
        });
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15221, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cancelCall();
        // Passing null removes every pending post from this handler, including queued message and
        // failure deliveries.
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private void cancelCall() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15220, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The reference is cleared only when this call cancels it; an already cancelled call stays
        // referenced.
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
    }

    public void setListener(LiveMessageListener listener) {
        this.listener = listener;
    }

    /**
     * requestId is whatever the caller passed to the load method, so the receiver can match a
     * result to its request.
     */
    public interface LiveMessageListener {
        void onMessages(int requestId, List<LiveMessage> messages);

        void onFailure();
    }
}

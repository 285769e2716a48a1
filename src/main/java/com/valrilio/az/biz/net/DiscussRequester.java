/*
 * Fetches the reply count of a discussion key on a new daemon thread and hands the count and its
 * text to up to three listeners on the main thread. request stores the key and clears the
 * cancelled flag before the thread starts. deliver checks both on the main thread, so an answer
 * for a key that has since been replaced, or one that arrives after cancel, is dropped.
 */
package com.valrilio.az.biz.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.utils.http.HttpUtils;

/**
 * Fetches the comment count of a discussion key in the background and tells the listeners on the
 * main thread: the count and its text (the count, or "" when there are none).
 */
public class DiscussRequester {

    public interface Callback {
        void onResult(int count, String text);
    }

    public interface ResultListener {
        void onResult(int count, String text);
    }

    public interface ReplyCountListener {
        void onReplyCount(int count, String text);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile Callback callback;
    private volatile ResultListener resultListener;
    private volatile ReplyCountListener replyCountListener;
    private volatile String discussKey;
    private volatile boolean cancelled;

    public DiscussRequester setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public DiscussRequester setResultListener(ResultListener listener) {
        this.resultListener = listener;
        return this;
    }

    public DiscussRequester setReplyCountListener(ReplyCountListener listener) {
        this.replyCountListener = listener;
        return this;
    }

    /** Sets the key and fetches its count. */
    public DiscussRequester setDiscussKey(String key) {
        request(key);
        return this;
    }

    public void request(final String key) {
        // Stored before the thread starts so that an earlier key's answer, arriving later, fails
        // the key check in deliver.
        this.discussKey = key;
        this.cancelled = false;
        // An empty or null key starts no fetch. Because discussKey is already replaced, any answer
        // still pending for the old key is dropped.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Thread thread = new Thread(() -> {
            int count = 0;
            try {
                Discuss.Info info = new Gson().fromJson(HttpUtils.get(String.format(CommentFetcher.COUNT_URL, key)), Discuss.Info.class);
                // A failed request or parse leaves count at 0, which is delivered the same as "no
                // replies".
                count = info == null ? 0 : info.all_num;
            } catch (Exception e) {
                e.printStackTrace();
            }
            final int result = count;
            handler.post(() -> deliver(key, result));
        }, "discuss-count");
        thread.setDaemon(true);
        thread.start();
    }

    private void deliver(String key, int count) {
        if (cancelled || !TextUtils.equals(key, discussKey)) {
            return;
        }
        // For example, 12 gives "12", while 0 or a negative count gives "".
        String text = count > 0 ? String.valueOf(count) : "";
        // Each volatile field is read once into a local, so a concurrent setter cannot null it
        // between the check and the call.
        Callback c = callback;
        if (c != null) {
            c.onResult(count, text);
        }
        ResultListener r = resultListener;
        if (r != null) {
            r.onResult(count, text);
        }
        ReplyCountListener l = replyCountListener;
        if (l != null) {
            l.onReplyCount(count, text);
        }
    }

    /** Drops the answer of the fetch under way. */
    public void cancel() {
        // This only stops answers not yet delivered. The next request clears the flag again.
        cancelled = true;
    }
}

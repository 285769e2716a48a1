/*
 * Background loop that polls match info for one match id and hands each result to a listener on
 * the main thread through a main-looper Handler. Each pass fetches, posts, sleeps for loopInterval
 * milliseconds, then blocks while paused. pause, resumeRefresh and stopRefresh change volatile
 * flags from other threads and share pauseLock to wake the loop. Before any fetch has succeeded,
 * it also posts a placeholder MatchInfo once the server time reaches startTime.
 */
package com.valrilio.az.ui.contollers.detail.score;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.detail.DetailHttpRequest;
import com.valrilio.az.entries.detail.MatchInfo;
import com.valrilio.az.utils.log.Logger;

public class ScoreRefreshThread extends Thread {
    /**
     * 30000 ms, i.e. 30 seconds between fetches unless setLoopInterval changes it.
     */
    public static final int DEFAULT_LOOP_TIME = 30000;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int MSG_REFRESH = 1132424;
    private Context context;
    /**
     * Runs handleMessage on the main thread, so the listener may touch views; the listener is read
     * at delivery time, so messages still queued after setListener(null) reach no one.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 16074, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only MSG_REFRESH carries a MatchInfo; other codes are ignored.
            switch (msg.what) {
                case ScoreRefreshThread.MSG_REFRESH:
                    if (ScoreRefreshThread.this.listener != null) {
                        ScoreRefreshThread.this.listener.onMatchInfo((MatchInfo) msg.obj);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    };
    private volatile OnMatchInfoListener listener;
    private volatile int loopInterval = 30000;
    /**
     * Set after the first posted result, placeholder or fetched, so the placeholder is posted at
     * most once and never after a successful fetch.
     */
    private volatile boolean loaded = false;
    private String matchId;
    private volatile boolean paused = false;
    private Object pauseLock = new Object();
    private volatile boolean running = true;
    private long startTime;

    public interface OnMatchInfoListener {
        void onMatchInfo(MatchInfo matchInfo);
    }

    public OnMatchInfoListener getListener() {
        return this.listener;
    }

    public ScoreRefreshThread(Context context, long startTime, String matchId) {
        this.matchId = matchId;
        this.context = context;
        this.startTime = startTime;
    }

    /**
     * Takes effect only after the current fetch and sleep finish; the loop then waits on pauseLock
     * until resumeRefresh.
     */
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16071, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.paused = true;
        Logger.debug("score", new Object[]{"score pause"});
    }

    public void resumeRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16072, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.paused = false;
        synchronized (this.pauseLock) {
            this.pauseLock.notifyAll();
        }
        Logger.debug("score", new Object[]{"score resume"});
    }

    public void stopRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16073, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resume first so a loop waiting on pauseLock wakes up; nothing interrupts the sleep, so
        // the loop may finish its sleep, or run one more fetch, before it sees running false.
        resumeRefresh();
        this.running = false;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16070, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Thread.run does nothing here, since the thread was built without a Runnable.
        super.run();
        DetailHttpRequest detailHttpRequest = new DetailHttpRequest(this.context);
        while (this.running) {
            // once the start time has passed, post an "in progress" status before the first real result
            if (ConfigManager.getServerTime() >= this.startTime && !this.loaded) {
                // Example: if a fetch before the start time already succeeded, no placeholder is
                // sent; if the first fetch after it fails, the placeholder has still been posted
                // in that pass.
                MatchInfo matchInfo = new MatchInfo();
                matchInfo.status = "进行中";
                Message msg = this.handler.obtainMessage(MSG_REFRESH, matchInfo);
                this.handler.sendMessage(msg);
                this.loaded = true;
            }
            try {
                // A failed fetch is only logged; loaded keeps its value and the loop sleeps and
                // retries.
                MatchInfo matchInfo2 = detailHttpRequest.fetchMatchInfo(this.matchId);
                Message msg2 = this.handler.obtainMessage(MSG_REFRESH, matchInfo2);
                this.handler.sendMessage(msg2);
                this.loaded = true;
            } catch (Exception e) {
                Logger.debug("http", new Object[]{"LoadScoreTask", e});
            }
            try {
                // Reads loopInterval on each pass, so setLoopInterval applies from the next sleep;
                // an interrupt ends the sleep early but does not stop the loop.
                Thread.sleep(this.loopInterval);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
            // Checked only after the sleep, so a pause never cuts a fetch or sleep short; the flag
            // is read again after each wakeup, which also covers spurious wakeups.
            while (this.paused) {
                synchronized (this.pauseLock) {
                    try {
                        // Read again under the lock, so a resume between the loop's check and
                        // here is not missed.
                        if (this.paused) {
                            this.pauseLock.wait();
                        }
                    } catch (InterruptedException e3) {
                        e3.printStackTrace();
                    }
                }
            }
        }
        Logger.debug("http", new Object[]{"score stop"});
    }

    public int getLoopInterval() {
        return this.loopInterval;
    }

    /**
     * Must not be negative: Thread.sleep would throw IllegalArgumentException, which run does not
     * catch, ending the thread.
     */
    public void setLoopInterval(int loopInterval) {
        this.loopInterval = loopInterval;
    }

    public void setListener(OnMatchInfoListener listener) {
        this.listener = listener;
    }
}

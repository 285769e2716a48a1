/*
 * Calls a listener's onTick on the main thread every interval milliseconds until stop is called.
 * start, stop and setPaused only adjust one Runnable posted to a main-looper Handler.
 */
package com.valrilio.app.utils;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 在主线程按固定间隔重复回调的计时器
 */

public class RepeatTimer {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Delay in milliseconds, read at each repost, so a new value takes effect from the next
     * scheduled tick.
     */
    private int interval = 5000;
    private Handler handler = new Handler(Looper.getMainLooper());
    private TickListener listener;
    private boolean paused;

    public RepeatTimer(TickListener listener) {
        this.listener = listener;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34099, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Removing the pending tick first means calling start twice still leaves only one pending
        // tick.
        handler.removeCallbacks(tickRunnable);
        handler.postDelayed(tickRunnable, interval);
    }

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34101, new Class[0], Void.TYPE).isSupported) {
                return;
            }

            // Rescheduling before onTick lets a listener cancel the next tick by calling stop
            // inside onTick. While paused, the runnable keeps reposting but skips the callback.
            handler.removeCallbacks(tickRunnable);
            handler.postDelayed(tickRunnable, interval);
            if (listener != null && !paused) {
                listener.onTick();
            }
        }
    };

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34100, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        handler.removeCallbacks(tickRunnable);
    }
}

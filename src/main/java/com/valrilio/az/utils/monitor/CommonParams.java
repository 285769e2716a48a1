/*
 * Takes battery-current readings on the main looper. start posts a self-rescheduling Runnable that
 * reads the value, adds it to a shared list and reposts itself every interval until the next run
 * would pass the end time. It then hands the listener the list as an array. stop cancels the
 * pending run, so the listener is not called.
 */
package com.valrilio.az.utils.monitor;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Samples the battery's current (BatteryManager.BATTERY_PROPERTY_CURRENT_NOW) at a fixed interval
 * for a while and hands the samples to a listener on the main thread.
 */
public class CommonParams {

    public abstract static class BaseDataAdapter {
        /**
         * The samples taken, oldest first.
         */
        public abstract void onSampled(Integer[] value);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Integer> samples = new ArrayList<>();
    private Runnable sampling;

    public CommonParams(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Samples every intervalMs for durationMs, then reports; a running sampling is stopped first.
     */
    public void start(final long intervalMs, final long durationMs, final BaseDataAdapter listener) {
        stop();
        samples.clear();
        final long end = System.currentTimeMillis() + durationMs;
        sampling = new Runnable() {
            @Override
            public void run() {
                Integer value = read();
                if (value != null) {
                    samples.add(value);
                }
                // The first reading happens at once. With interval 1000 and duration 3000, runs
                // fall near 0, 1000, 2000 and 3000 ms, giving four readings, before the 4000 check
                // fails and the report goes out.
                if (System.currentTimeMillis() + intervalMs <= end) {
                    handler.postDelayed(this, intervalMs);
                } else {
                    sampling = null;
                    if (listener != null) {
                        listener.onSampled(samples.toArray(new Integer[0]));
                    }
                }
            }
        };
        handler.post(sampling);
    }

    public void stop() {
        if (sampling != null) {
            handler.removeCallbacks(sampling);
            sampling = null;
        }
    }

    private Integer read() {
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        if (bm == null) {
            return null;
        }
        int current = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
        // Integer.MIN_VALUE is what getIntProperty gives when the property can't be read, so such
        // a reading adds no sample.
        return current == Integer.MIN_VALUE ? null : current;
    }
}

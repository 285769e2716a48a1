package com.valrilio.az.ui.views.guess;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Counts down to a moment, once a second: onTick gets the seconds left and {"HH", "mm", "ss"}.
 * The moment is given as seconds left (setRestTime) or as an epoch time in seconds
 * (setTargetTime); at zero the ticking stops after a last tick.
 */
public abstract class CountDownTicker {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long targetMillis;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, (targetMillis - System.currentTimeMillis() + 999) / 1000);
            onTick(left, split(left));
            if (left > 0 && running) {
                handler.postDelayed(this, 1000);
            } else {
                running = false;
            }
        }
    };

    public abstract void onTick(long restSeconds, String[] values);

    public void setRestTime(long restSeconds) {
        targetMillis = System.currentTimeMillis() + Math.max(0, restSeconds) * 1000;
    }

    public void setRestTime(String restSeconds) {
        setRestTime(parse(restSeconds));
    }

    public void setTargetTime(long epochSeconds) {
        targetMillis = epochSeconds * 1000;
    }

    public void setTargetTime(String epochSeconds) {
        setTargetTime(parse(epochSeconds));
    }

    public void start() {
        handler.removeCallbacks(tick);
        running = true;
        tick.run();
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void stop() {
        cancel();
    }

    public boolean isRunning() {
        return running;
    }

    private static long parse(String s) {
        try {
            return TextUtils.isEmpty(s) ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String[] split(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return new String[]{two(h), two(m), two(s)};
    }

    private static String two(long v) {
        return v < 10 ? "0" + v : String.valueOf(v);
    }
}

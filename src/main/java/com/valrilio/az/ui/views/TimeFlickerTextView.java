package com.valrilio.az.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.valrilio.app.biz.ConfigManager;

/**
 * The running minute of a football match in a match list, refreshed on each tick of the shared
 * timer. Status "2" is the first half and "4" the second; the clock counts from the start of the
 * current half (a timestamp in seconds, against server time), capped at "45+" / "90+". A
 * stoppage-time value replaces the count. When the match isn't running, it shows "中场" for half
 * time (status "3") and otherwise the section score.
 */
public class TimeFlickerTextView extends TimerUpdateTextView {
    private boolean running;
    private String matchStatus;
    private String stoppageTime;
    private long halfStartSeconds;
    private String sectionScore;

    public TimeFlickerTextView(Context context) {
        super(context);
    }

    public TimeFlickerTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeFlickerTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param running      whether the clock runs (status 2 or 4)
     * @param matchStatus  the match status code
     * @param stoppageTime stoppage-time text (e.g. "45+2"), shown instead of the count when set
     * @param timestamp    start of the current half, in seconds (0 when unknown)
     * @param sectionScore text shown when the clock doesn't run
     */
    public void setFlicker(boolean running, String matchStatus, String stoppageTime, long timestamp,
                           String sectionScore) {
        this.running = running;
        this.matchStatus = matchStatus;
        this.stoppageTime = stoppageTime;
        this.halfStartSeconds = timestamp;
        this.sectionScore = sectionScore;
        refresh();
    }

    /** The text for the current state, at the given server time in milliseconds. */
    String buildText(long nowMillis) {
        if (!running) {
            if (TextUtils.equals("3", matchStatus)) {
                return "中场";
            }
            return sectionScore == null ? "" : sectionScore.trim();
        }
        if (!TextUtils.isEmpty(stoppageTime)) {
            return stoppageTime;
        }
        if (halfStartSeconds <= 0) {
            return "";
        }
        long minute = Math.max(0, (nowMillis / 1000 - halfStartSeconds) / 60) + 1;
        boolean secondHalf = TextUtils.equals("4", matchStatus);
        if (secondHalf) {
            minute += 45;
            return minute > 90 ? "90+" : String.valueOf(minute);
        }
        return minute > 45 ? "45+" : String.valueOf(minute);
    }

    private void refresh() {
        String text = buildText(ConfigManager.getServerTime());
        if (!TextUtils.equals(getText(), text)) {
            setText(text);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (running) {
            refresh();
        }
    }
}

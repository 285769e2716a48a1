/*
 * Counts headline refreshes twice over. One count lives in a static field for the current process
 * only. The other is a per-day count persisted in record storage, together with a timestamp that
 * marks the day. Both counts go up together and are returned as one pair.
 */
package com.valrilio.az.ui.contollers.live;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class HeadlineRefreshCounter {

    /**
     * Kept only in memory, so it starts again from 0 whenever the class is loaded in a new
     * process.
     */
    private static int sessionRefreshCount = 0;

    private HeadlineRefreshCounter() {
    }

    @NonNull
    public static Pair<Integer, Integer> recordRefresh() {
        long lastTime = LocalStorageProvider.recordStorage().get(
                "last_head_line_refresh_time", 0L);
        long curTime = ConfigManager.getServerTime();
        int todayCount;
        // Days are compared using server time, not device time. Example: if the stored count is 5
        // for the same day, it is stored as 6 and the method returns (session, 6). If the stored
        // time falls on an earlier day, the count is reset to 1.
        if (DateTimeUtils.isSameDay(curTime, lastTime)) {
            int todayRefreshCount = LocalStorageProvider.recordStorage().get(
                    "head_line_refresh_count", 0);
            todayRefreshCount++;
            LocalStorageProvider.recordStorage().putAndCommit("head_line_refresh_count", todayRefreshCount);
            todayCount = todayRefreshCount;
        } else {
            // The stored time changes only when the day rolls over, so it records the first
            // refresh of each day rather than the latest one.
            LocalStorageProvider.recordStorage().putAndCommit("last_head_line_refresh_time", curTime);
            LocalStorageProvider.recordStorage().putAndCommit("head_line_refresh_count", 1);
            todayCount = 1;
        }
        sessionRefreshCount++;
        return new Pair<>(sessionRefreshCount, todayCount);
    }
}

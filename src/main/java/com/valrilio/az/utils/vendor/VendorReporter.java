package com.valrilio.az.utils.vendor;

import android.os.Build;

import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

/**
 * Tells the statistics service about installs and daily returns per phone maker, and records what
 * was told so each is told once.
 */
public class VendorReporter {

    private static final VendorReporter INSTANCE = new VendorReporter();

    public static VendorReporter getInstance() {
        return INSTANCE;
    }

    /**
     * The first start after install; reported once.
     */
    public void reportFirstActivation() {
        StatisticsReporter.report("厂商留存", "首次激活", new StatisticsParams().setType(Build.MANUFACTURER));
        LocalStorageProvider.recordStorage().putAndCommit("vendor_first_activation", false);
    }

    /**
     * A start on a new day; the day is recorded so the next report waits for the next day.
     */
    public void reportDailyRetention() {
        StatisticsReporter.report("厂商留存", "日留存", new StatisticsParams().setType(Build.MANUFACTURER));
        LocalStorageProvider.recordStorage().putAndCommit("vendor_daily_retention", System.currentTimeMillis());
    }
}

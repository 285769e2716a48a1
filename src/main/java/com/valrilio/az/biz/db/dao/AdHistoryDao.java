/*
 * Reads and writes per-ad counts in the AdHistory table of the main database, keyed by ad id.
 * saveTimes stamps the record with today's server date in the form yyyy-MM-dd. getTodayTimes
 * returns the stored count only when that stamp equals the current server date, so a count saved
 * the day before reads as 0. getTimes returns the stored count whatever its date, and 0 when no
 * record exists.
 */
package com.valrilio.az.biz.db.dao;

import android.content.Context;
import android.text.format.DateFormat;

import com.shizhefei.db.DBExecutor;
import com.shizhefei.db.sql.SqlFactory;
import com.shizhefei.db.sql.WhereSql;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.DatabaseProvider;
import com.valrilio.az.biz.db.tables.AdHistory;

public class AdHistoryDao {
    public static int getTodayTimes(Context context, String adId) {
        DBExecutor executor = DatabaseProvider.getMainExecutor(context);
        AdHistory history = executor.findById(AdHistory.class, adId);
        if (history != null) {
            // Both this method and saveTimes format ConfigManager.getServerTime with the same
            // pattern. A record stamped 2-digit-day X therefore stops matching as soon as the
            // formatted server date rolls over to the next day.
            String t = String.valueOf(DateFormat.format("yyyy-MM-dd", ConfigManager.getServerTime()));
            if (String.valueOf(t).equals(history.getCountDate())) {
                return history.getTimes();
            }
        }
        return 0;
    }

    public static int getTimes(Context context, String adId) {
        DBExecutor executor = DatabaseProvider.getMainExecutor(context);
        AdHistory history = executor.findById(AdHistory.class, adId);
        if (history != null) {
            return history.getTimes();
        }
        return 0;
    }

    @Deprecated
    public static void saveHistory(Context context, AdHistory history) {
        DBExecutor executor = DatabaseProvider.getMainExecutor(context);
        executor.updateOrInsertById(history);
    }

    public static void saveTimes(Context context, String adId, int times) {
        String t = String.valueOf(DateFormat.format("yyyy-MM-dd", ConfigManager.getServerTime()));
        DBExecutor executor = DatabaseProvider.getMainExecutor(context);
        // updateOrInsertById replaces any earlier record for this ad, so the count passed in is
        // stored as it is, not added to the old one.
        executor.updateOrInsertById(new AdHistory(adId, t, times));
    }

    @Deprecated
    public static void deleteExpired(Context context) {
        WhereSql sql = SqlFactory.delete(AdHistory.class)
                .where("saveTime", "<", System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L);
        DatabaseProvider.getMainExecutor(context).execute(sql);
    }
}
